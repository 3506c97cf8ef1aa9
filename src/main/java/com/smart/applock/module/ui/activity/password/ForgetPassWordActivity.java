/*
 * Lets a user who forgot the lock code prove their identity and go on to set new protection info.
 * If a recovery email is stored, the page shows it along with a send button and an answer field.
 * The send button requests a password email for that address and is then blocked by a 60-second
 * countdown, and the field's text must match the stored security answer. Without an email,
 * pressing next asks the system to confirm the device's Google account credentials. Either kind of
 * success opens SplashSetProtectInfoActivity, finishes this page and posts IntHolder(2) on the
 * EventBus.
 */
package com.smart.applock.module.ui.activity.password;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.device.buildprop.GoogleAccountHelper;
import app.lock.core.ColorResources;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.report.PageEventReporter;
import net.sydalor.RetrieveInfoBean;
import app.lock.core.config.LockConfig;

import com.smart.applock.module.ui.activity.SplashSetProtectInfoActivity;
import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.utils.Logger2;
import com.smart.applock.utils.NetworkUtil;
import com.smart.applock.utils.http.AppLockHttpUtil;

import de.greenrobot.event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener{
    private String email;
    private Button sendButton;
    private AppCompatEditText answerEditText;
    /**
     * True when no recovery email is stored; it selects Google credential confirmation instead of
     * the security answer.
     */
    private boolean useGoogleAccount;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer sendCountdownTimer;

    public ForgetPassWordActivity() {
        new Handler();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The page name is set before super.onCreate so onStart and the back handlers report under
        // it.
        setPageName("a508");
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);



        // setContentView runs BaseActivity.init, which applies the translucent status bar and
        // wires the back view.
        setContentView(LayoutRes.applock_activity_forget_password);
        setupViews();
        final Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(StringRes.forget_password);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow reports a result of false, while the home menu item goes
                // through onBackPressed, which reports true.
                finish();
                PageEventReporter.reportPageResult(getPageName(), false);
            }
        });
    }

    private void hideLoading() {
        findViewById(IdRes.loading_view).setVisibility(View.GONE);
    }

    private CountDownTimer createCountdownTimer() {

        // Runs for 60 seconds with a tick each second; integer division shows whole seconds, so
        // 42,500 ms left shows 42s.
        return new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long l) {
                sendButton.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resetSendButton();
            }
        };
    }

    private void setupViews() {
        Button button = findViewById(IdRes.bt_next);
        button.setOnClickListener(this);
        email = LockConfig.getInstance(this).getEmail();
        // A null or empty email inflates the Google-account stub, and sendButton and
        // answerEditText then stay null, so the email-only paths run only when useGoogleAccount is
        // false.
        if (TextUtils.isEmpty(email)) {
            ((ViewStub)findViewById(IdRes.view_stub_google)).inflate();
            button.setText(StringRes.next);
            useGoogleAccount = true;
        } else {
            ViewStub viewStub = findViewById(IdRes.view_stub_email);
            viewStub.inflate();

            if (!TextUtils.isEmpty(email)) {
                TextView emailTextView = findViewById(IdRes.email_address);
                emailTextView.setText(email);
            }
            sendButton = findViewById(IdRes.bt_send);
            answerEditText = findViewById(IdRes.edit_text);
            sendButton.setOnClickListener(this);
            button.setText(StringRes.reset_passcode);
            useGoogleAccount = false;
        }

    }


    private void resetSendButton() {
        // Restores the click listener and accent colour that disableSendButton removed, and
        // replaces the countdown text.
        sendButton.setOnClickListener(this);
        sendButton.setTextColor(getResources().getColor(ColorResources.lock_colorAccent));
        sendButton.setText(getString(StringRes.send));
    }

    private void showLoading() {
        findViewById(IdRes.loading_view).setVisibility(View.VISIBLE);
    }

    private void verifyGoogleAccount() {
        // Runs off the main thread because future.getResult blocks until the user completes or
        // cancels the credential prompt that confirmCredentials starts with this activity.
        new Thread() {

            public Account getAccount() {
                String accountName = GoogleAccountHelper.getAccountName(ForgetPassWordActivity.this);
                // With no Google account name, the thread returns without showing any message.
                if(TextUtils.isEmpty(accountName)) {
                    return null;
                }
                return new Account(accountName, "com.google");
            }

            @Override
            public void run() {
                AccountManagerFuture<Bundle> future = null;
                try {
                    final Account mAccount = getAccount();
                    if(mAccount == null){
                        return;
                    }
                    future = AccountManager
                            .get(ForgetPassWordActivity.this)
                            .confirmCredentials(mAccount, null,
                                    ForgetPassWordActivity.this.getContext(), null, null);
                    Bundle bundle = future.getResult();
                    final boolean success = bundle.getBoolean(
                            AccountManager.KEY_BOOLEAN_RESULT);
                    // Success follows the same path as a correct answer: open the protect-info
                    // setup, close this page and post IntHolder(2).
                    if (success) {
                        SplashSetProtectInfoActivity.start((Context) ForgetPassWordActivity.this);
                        finish();
                        EventBus.getDefault().post(new IntHolder(2));
                    }
                } catch (final OperationCanceledException e) {
                    // Cancelling releases the pending request; the cancellation itself is only
                    // logged.
                    if (future != null) {
                        future.cancel(true);
                    }
                    Logger2.logError("googleAccount", e.getMessage());

                } catch (final Exception e) {
                    Logger2.logError("googleAccount", e.getMessage());

                }
            }
        }.start();
    }

    private void disableSendButton() {
        // Removing the listener blocks repeat sends while the countdown runs, and the grey text
        // shows the disabled state.
        sendButton.setOnClickListener(null);
        sendButton.setTextColor(getResources().getColor(ColorResources.gray4));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.bt_next) {
            // The event codes are passed to PageEventReporter as given.
            PageEventReporter.reportPageState(getPageName(), "124");
            if (!useGoogleAccount) {
                if (!TextUtils.isEmpty(answerEditText.getText())) {

                    String answer = LockConfig.getInstance(ForgetPassWordActivity.this).getAnswer();
                    // An exact, case-sensitive match against the stored answer; on a match, the
                    // stored answer is set to empty before the setup screen opens.
                    if (answerEditText.getText().toString().equals(answer)) {
                        LockConfig.getInstance(ForgetPassWordActivity.this).setAnswer("");
                        SplashSetProtectInfoActivity.start((Context) ForgetPassWordActivity.this);
                        finish();
                        EventBus.getDefault().post(new IntHolder(2));
                    } else {
                        // A wrong answer and an empty one get the same feedback: the error text is
                        // shown and the field background is tinted red with SRC_ATOP.
                        findViewById(IdRes.error_text).setVisibility(View.VISIBLE);
                        answerEditText.getBackground().setColorFilter(
                                getResources().getColor(ColorResources.red1), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    findViewById(IdRes.error_text).setVisibility(View.VISIBLE);
                    answerEditText.getBackground().setColorFilter(
                            getResources().getColor(ColorResources.red1), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                verifyGoogleAccount();
            }
        } else if (view.getId() == IdRes.bt_send) {
            PageEventReporter.reportPageState(getPageName(), "123");
            showLoading();
            if (NetworkUtil.isNetworkAvailable(this)) {
                // The timer is created before the request so the callback can stop it on failure.
                final CountDownTimer countDownTimer = createCountdownTimer();
                sendCountdownTimer = countDownTimer;
                disableSendButton();
                AppLockHttpUtil.INSTANCE.requestPasswordEmail(ForgetPassWordActivity.this, email, new Function1<RetrieveInfoBean, Unit>() {
                    @Override
                    public Unit invoke(RetrieveInfoBean retrieveInfoBean) {
                        hideLoading();
                        if (retrieveInfoBean != null && retrieveInfoBean.isSuccess()) {
                            Toast.makeText(ForgetPassWordActivity.this, StringRes.send_successful, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetPassWordActivity.this, StringRes.send_failed, Toast.LENGTH_SHORT).show();
                            countDownTimer.cancel();
                            // Calling onFinish directly restores the send button at once instead
                            // of waiting out the 60 seconds.
                            countDownTimer.onFinish();
                        }
                        return null;
                    }
                });
                // Started after the request is issued, so the button shows the countdown while the
                // reply is pending.
                countDownTimer.start();
            } else {
                hideLoading();
                Toast.makeText(ForgetPassWordActivity.this, StringRes.network_error,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Null when send was never pressed, and always null in Google mode.
        if (sendCountdownTimer != null) {
            sendCountdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BaseActivity getContext() {
        return ForgetPassWordActivity.this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

}
