/*
 * Lets the user draw an unlock pattern twice and stores it once both drawings match. The listener
 * on the pattern view drives a two-step flow held in firstPattern: the first valid drawing is
 * remembered and the second is compared with it. A mismatch, or a drawing that is too short,
 * resets the flow to the first step. On a match the pattern is saved, the lock type is set, and an
 * IntHolder(1) event is posted on the default EventBus shortly after; doubleMode only changes
 * which hint texts are shown.
 */
package app.lock.ui.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import de.greenrobot.event.EventBus;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.lock.ui.setup.base.BaseSetupFragment;
import app.model.IntHolder;

import java.util.List;

public class PatternSetupFragment extends BaseSetupFragment {

    private LockPatternView patternView;
    private TextView hintView;

    public static PatternSetupFragment newInstance() {
        Bundle args = new Bundle();
        PatternSetupFragment fragment = new PatternSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read by updateHint and onPatternDetected, so set it before the views are created or the page
     * becomes visible if the first hint is to match.
     */
    private boolean doubleMode = false;

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_set_patternlock;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initViews() {
        hintView = (TextView) rootView.findViewById(IdRes.set_pwd_hint);
        patternView = (LockPatternView) rootView.findViewById(IdRes.set_pattern_lock_view);

        updateHint();

        patternView.setOnPatternListener(mPatternListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the flow restarts at the first drawing; hintView is
        // null until initViews has run, hence the check.
        if (isVisibleToUser) {
            firstPattern = null;
            if (hintView != null) updateHint();
        }
    }

    private void updateHint() {
        if (doubleMode) {
            hintView.setText(StringRes.pwdset_hint_newpwd_pattern);
        } else {
            hintView.setText(StringRes.lockpattern_recording_intro_header);
        }
    }

    public void setDoubleMode(boolean mode) {
        doubleMode = mode;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Null or empty means the next accepted drawing is the first one; otherwise it holds the
     * string form of the first drawing, waiting for confirmation.
     */
    private String firstPattern;

    private LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            hintView.setText(StringRes.pattern_release_finger);
        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.PatternCell> cells) {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.PatternCell> cells) {
            // Drawings of fewer than four cells are rejected, and during confirmation this also
            // discards the first drawing: a stored 5-cell pattern followed by a 3-cell one sends
            // the user back to the start.
            if (cells.size() < 4) {
                if (TextUtils.isEmpty(firstPattern)) {
                    hintView.setText(StringRes.pattern_error_hint);
                } else {
                    hintView.setText(StringRes.pattern_error);
                    firstPattern = null;
                }
                showErrorPattern();
                return;
            }

            String pattern = LockPatternView.patternToString(cells);
            if (TextUtils.isEmpty(firstPattern)) {
                firstPattern = pattern;
                if (doubleMode) {
                    hintView.setText(StringRes.pwdset_hint_double_pattern);
                } else {
                    hintView.setText(StringRes.pattern_confirm);
                }
                resetPatternDelayed();
            } else {
                if (firstPattern.equals(pattern)) {
                    hintView.setText(StringRes.pattern_continue);
                    if (getActivity() != null) {
                        PasswordManager.getInstance(getActivity()).setPatternPwd(pattern);
                        // Saving is skipped when the fragment has no activity, but the setup event
                        // below is still posted.
                        LockConfig.getInstance(getActivity()).setLockType(2);
                    }
                    postSetupEvent();
                } else {
                    hintView.setText(StringRes.pattern_error);
                    firstPattern = null;
                    showErrorPattern();
                }
            }
        }

        private void showErrorPattern() {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The drawing stays on screen in wrong mode for 600 ms before the view is cleared.
            patternView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (patternView != null) patternView.clearPattern();
                }
            }, 600);
        }

        private void resetPatternDelayed() {
            // Clears the first drawing after 300 ms so that the user can draw the confirmation.
            patternView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (patternView != null) patternView.clearPattern();
                }
            }, 300);
        }

        private void postSetupEvent() {
            patternView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new IntHolder(1));
                }
            }, 100);
        }
    };
}
