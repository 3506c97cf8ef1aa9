/*
 * Builds a dialog fragment that pulls the store url from its arguments and, on the positive
 * button, turns it into a package name for GPUtil.jumpToGP. Create it through newInstance, so the
 * url survives fragment re-creation in the arguments bundle.
 */
package com.smart.android.browser.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.smart.android.browser.util.GPUtil;
import com.smart.phone.cleaner.R;

/**
 * Tells the user of the new privacy browser app and opens its store page ("...?id=package").
 */
public class NewClientDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the url and onCreateDialog reads it back.
     */
    static final String ARG_URL = "pro_url";

    public static NewClientDialog newInstance(String proUrl) {
        NewClientDialog dialog = new NewClientDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, proUrl);
        dialog.setArguments(args);
        return dialog;
    }

    /** The package named after "id=" in a store url, or null. */
    static String packageOf(String url) {
        if (url == null) {
            return null;
        }
        // For "store?id=com.a.b&hl=en" the split gives "store?" and "com.a.b&hl=en". A url without
        // "id=", or one ending in it, leaves a single piece, so null is returned.
        String[] split = url.split("id=");
        if (split.length < 2) {
            return null;
        }
        // Cuts the following query parameters: in "com.a.b&hl=en" the '&' is at index 7, giving
        // "com.a.b"; with no '&' the whole piece is the package.
        int amp = split[1].indexOf('&');
        return amp < 0 ? split[1] : split[1].substring(0, amp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing arguments bundle gives a null url, which packageOf turns into null, so the
        // button then does nothing.
        final String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_client_title)
                .setMessage(R.string.new_client_message)
                .setPositiveButton(R.string.new_client_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package is worked out on the click, not when the dialog is built.
                        String pkg = packageOf(url);
                        if (pkg != null) {
                            GPUtil.jumpToGP(pkg);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
