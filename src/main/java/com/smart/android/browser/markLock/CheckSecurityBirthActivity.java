/*
 * Lets the user replace the lock's security answer after proving they know the lock password. The
 * confirm button runs confirm, which checks the typed password with LockPasswordManager and
 * rejects a blank birthday. Only when both checks pass does it store the new answer, report
 * RESULT_OK and close.
 */
package com.smart.android.browser.markLock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.android.browser.markLock.util.LockPasswordManager;
import com.smart.phone.cleaner.R;

/**
 * Changes the security answer of the lock: the user enters the password, then the new birthday.
 */
public class CheckSecurityBirthActivity extends Activity {

    public static final String EXTRA_FROM = "from";

    private EditText mPassword;
    private EditText mBirth;

    public static void launch(Context context, int from) {
        Intent intent = new Intent(context, CheckSecurityBirthActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_security_birth);
        mPassword = (EditText) findViewById(R.id.mark_lock_password);
        mBirth = (EditText) findViewById(R.id.mark_lock_birth);
        findViewById(R.id.mark_lock_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    void confirm() {
        LockPasswordManager m = LockPasswordManager.getInstance();
        // checkPassword is false when no password is stored, so without a lock the answer can
        // never be changed here.
        if (!m.checkPassword(mPassword.getText().toString())) {
            Toast.makeText(this, R.string.mark_lock_password_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed so that input of only spaces counts as empty; the manager normalizes the answer
        // further before hashing it.
        String birth = mBirth.getText().toString().trim();
        if (birth.isEmpty()) {
            Toast.makeText(this, R.string.mark_lock_security_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        m.setSecurityAnswer(birth);
        Toast.makeText(this, R.string.mark_lock_set_success, Toast.LENGTH_SHORT).show();
        // The result only reaches a caller that started this screen for a result, and launch uses
        // plain startActivity.
        setResult(RESULT_OK);
        finish();
    }
}
