/*
 * Builds and shows AlertDialogs for a page's http authentication requests, its page information
 * with an optional certificate view, and SSL certificate errors. Each dialog is kept in a field
 * while it is open. The auth and SSL dialogs clear their field when the user proceeds, cancels or
 * dismisses. On each of those paths they answer the WebView handler once, so the pending request
 * gets a reply.
 */
package com.smart.android.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * The dialogs a page needs: http authentication, page information and certificate errors.
 */
public class PageDialogsHandler {

    private final Context mContext;
    private final Controller mController;
    private AlertDialog mHttpAuthDialog;
    private AlertDialog mPageInfoDialog;
    private AlertDialog mSSLCertificateOnErrorDialog;

    public PageDialogsHandler(Context context, Controller controller) {
        mContext = context;
        mController = controller;
    }

    void onConfigurationChanged(Configuration config) {
        // the dialogs are plain AlertDialogs and keep their state across a rotation
    }

    /** Asks for a user name and password for a host and realm. */
    void showHttpAuthentication(final Tab tab, final HttpAuthHandler handler, final String host,
                                final String realm) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText user = new EditText(mContext);
        user.setHint(R.string.username);
        final EditText password = new EditText(mContext);
        password.setHint(R.string.password);
        // The combined input type hides the typed characters.
        password.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(user);
        layout.addView(password);
        // The title fills the sign_in_to string with the host and the realm.
        mHttpAuthDialog = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.sign_in_to, host, realm))
                .setView(layout)
                .setPositiveButton(R.string.action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = user.getText().toString();
                        String pass = password.getText().toString();
                        // The credentials are stored on the tab's current web view for this host
                        // and realm before proceeding. If the tab has no web view, the login still
                        // proceeds but nothing is stored.
                        WebView w = tab.getCurrentBrowserWebView();
                        if (w != null) {
                            w.setHttpAuthUsernamePassword(host, realm, name, pass);
                        }
                        handler.proceed(name, pass);
                        mHttpAuthDialog = null;
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        mHttpAuthDialog = null;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Back or a tap outside cancels just like the negative button, so the request
                    // is answered on every way out of the dialog.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                        mHttpAuthDialog = null;
                    }
                })
                .create();
        mHttpAuthDialog.show();
    }

    /** Shows the title and url of a tab's page and, for https, its certificate. */
    void showPageInfo(final Tab tab, final boolean fromShowSSLCertificateOnError, final String certPrompt) {
        // A null tab shows nothing.
        if (tab == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_info, null);
        ((TextView) view.findViewById(R.id.title)).setText(tab.getTitle());
        ((TextView) view.findViewById(R.id.address)).setText(tab.getUrl());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(R.string.page_info)
                .setView(view)
                .setPositiveButton(R.string.ok, null);
        final SslCertificate cert = tab.getCertificate();
        // The certificate button appears only when the tab reports a certificate, as for an https
        // page; a page without one shows just its title and url.
        if (cert != null) {
            builder.setNeutralButton(R.string.view_certificate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showCertificate(cert);
                }
            });
        }
        mPageInfoDialog = builder.create();
        mPageInfoDialog.show();
    }

    private void showCertificate(SslCertificate cert) {
        // Shows the distinguished names of the subject and the issuer, each on its own line after
        // its label.
        String text = mContext.getString(R.string.issued_to) + " " + cert.getIssuedTo().getDName() + "\n"
                + mContext.getString(R.string.issued_by) + " " + cert.getIssuedBy().getDName();
        new AlertDialog.Builder(mContext).setTitle(R.string.ssl_certificate)
                .setMessage(text).setPositiveButton(R.string.ok, null).show();
    }

    /** Warns about a certificate error; the user may go on or go back. */
    void showSSLCertificateOnError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // The message shows the failing url but not which error occurred.
        mSSLCertificateOnErrorDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.security_warning)
                .setMessage(error.getUrl())
                .setPositiveButton(R.string.ssl_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Proceeding lets this request load despite the certificate error.
                        handler.proceed();
                        mSSLCertificateOnErrorDialog = null;
                    }
                })
                .setNegativeButton(R.string.ssl_go_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        mSSLCertificateOnErrorDialog = null;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Dismissing counts as going back, so the handler is still answered.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                        mSSLCertificateOnErrorDialog = null;
                    }
                })
                .create();
        mSSLCertificateOnErrorDialog.show();
    }
}
