/*
 * Builds and shows a five-star rating dialog and carries out the chosen rating. The constructor
 * inflates the layout once and keeps the star views, which ScoreAnimationListener,
 * StarResetRunnable and the star click listeners reach through package-visible fields. show starts
 * an intro in which the stars light up in turn, and then the user taps a star. The end of that
 * star's animation calls submitScore or rateOnMarket, and both notify the optional listener, raise
 * a stored click counter and report a page event.
 */
package com.smart.cleaner.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.setting.feedback.FeedbackActivity;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.phone.cleaner.R;

public class ScoreDialog {

    private final Context context;
    private Dialog dialog;

    private View dialogView;

    private OnScoreSelectedListener scoreListener;
    private TextView messageView;

    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    /**
     * It is created on the constructing thread, so the delayed star animations run on that
     * thread's looper.
     */
    final Handler handler;
    LinearLayout starsLayout;

    /**
     * This is true during the intro chain and false once StarResetRunnable has made the stars
     * tappable; ScoreAnimationListener branches on it.
     */
    boolean selectable;
    /**
     * The star click listeners set this to a value from 1 to 5; it stays 0 if no star was tapped.
     */
    int selectedStars = 0;

    public ScoreDialog(Context context) {
        this.context = context;
        handler = new Handler();
        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        dialogView = inflater.inflate(R.layout.dialog_score, null);
        star1 = (ImageView) dialogView.findViewById(R.id.iv_score1);
        star2 = (ImageView) dialogView.findViewById(R.id.iv_score2);
        star3 = (ImageView) dialogView.findViewById(R.id.iv_score3);
        star4 = (ImageView) dialogView.findViewById(R.id.iv_score4);
        star5 = (ImageView) dialogView.findViewById(R.id.iv_score5);
        starsLayout = (LinearLayout) dialogView.findViewById(R.id.ll_stars);
        messageView = (TextView) dialogView.findViewById(R.id.dialog_score_msg);
    }

    public void show() {
        // The dialog and its intro are built only on the first call; later calls reuse them and
        // only clear selectedStars.
        selectedStars = 0;
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
            builder.setView(dialogView);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (scoreListener != null) {
                        scoreListener.onScoreSelected(0);
                    }
                    // A cancel after a star was tapped skips this toast, but the listener above
                    // still receives 0.
                    if(selectedStars == 0)
                    Toast.makeText(context, context.getString(R.string.dialog_score_toast_0_star),Toast.LENGTH_SHORT).show();
                    Log.d("score", "score dialog onCancel ");
                }
            });
            dialog = builder.create();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            windowParams.gravity = Gravity.TOP;

            // Places the dialog a fifth of the screen down from the top, for example 384 px down
            // on a display 1920 px tall.
            windowParams.y = (int) (display.getHeight()* 0.2);
            dialog.getWindow().setAttributes(windowParams);
            dialog.setCanceledOnTouchOutside(true);
            // stars light up one after another until the intro animation finishes
            selectable = true;
            // Starts the intro 500 ms after the dialog is created; from then on, the end of each
            // star's animation lights the next star.
            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    star1.setImageResource(R.drawable.star_yellow);
                                    animateStar(dialog, star1);
                                }
                            }, 500);

            starsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectable){
                    }
                }
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setOnScoreSelectedListener(OnScoreSelectedListener listener) {
        this.scoreListener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(context.getResources().getString(R.string.dialog_score_content, message));
    }

    /**
     * Loads a fresh star_show animation on each call and attaches a new ScoreAnimationListener, so
     * the end of this star's animation decides what happens next.
     */
    public void animateStar(final Dialog dialog, ImageView star) {

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.star_show);
        animation.setAnimationListener(new ScoreAnimationListener(this,star,dialog));
        star.startAnimation(animation);
    }

    public void submitScore(int score) {
        // feedback
        if (null != scoreListener) {
            // Passes selectedStars, which the tap handlers set to the same number that
            // ScoreAnimationListener passes as score.
            scoreListener.onScoreSelected(selectedStars);
        }
        // A one-star rating opens FeedbackActivity for a result with request code 0; context is
        // cast here, so it must be an Activity.
        if(score == 1){
            Intent intent = new Intent(context, FeedbackActivity.class);
            ActivityUtil.startIntentForResultWithReport(((Activity) context), intent, 0, FeedbackActivity.class.getName(), "5001", ((Activity) context).getClass().getName());
            Toast.makeText(context, context.getString(R.string.dialog_score_toast_star),Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(context, context.getString(R.string.dialog_score_toast_0_star),Toast.LENGTH_LONG).show();
        }
        // Counts each completed rating in preferences, whatever the score.
        PreferenceUtil.setScoreDialogStarClick(PreferenceUtil.getScoreDialogStarClick() + 1);
        PageEvent pageEvent = new PageEvent("", "1003", "3", "", score + "");
        DataReporter.getInstance().report(pageEvent);

    }

    public void rateOnMarket() {
        // Opens the store page for a fixed package name through ApkUtil, then handles the result
        // as a five-star rating.
        ApkUtil.openAppInMarket(context, "com.air.cleaner.booster.app");
        if (null != scoreListener) {
            scoreListener.onScoreSelected(selectedStars);
        }
        Toast.makeText(context, context.getString(R.string.dialog_score_toast_5_star),Toast.LENGTH_LONG).show();
        PreferenceUtil.setScoreDialogStarClick(PreferenceUtil.getScoreDialogStarClick() + 1);
        PageEvent pageEvent = new PageEvent("", "1003", "3", "", "5");
        DataReporter.getInstance().report(pageEvent);
    }

    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }
}
