/*
 * Drives the star rating dialog from the end of each star's show animation. While
 * ScoreDialog.selectable is true, the end of one star's animation lights and animates the next
 * star, chaining star1 through star5, and the end of star5 schedules StarResetRunnable to make the
 * stars tappable. Once selectable is false, the end of a tapped star's animation is the final
 * action: one to four stars go to submitScore, five go to rateOnMarket, and the dialog is
 * dismissed.
 */
package com.smart.cleaner.setting.view;

import android.app.Dialog;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.smart.phone.cleaner.R;

class ScoreAnimationListener implements Animation.AnimationListener {
    final ScoreDialog scoreDialog;
    final ImageView starView;
    final Dialog dialog;

    ScoreAnimationListener(ScoreDialog scoreDialog, ImageView imageView, Dialog dialog) {
        this.scoreDialog = scoreDialog;
        this.starView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {


        // ScoreDialog.show sets selectable to true and StarResetRunnable clears it, so the flag
        // separates the intro chain from a user's choice.
        if(scoreDialog.selectable) {

            switch (starView.getId()) {
                case R.id.iv_score1:
                    scoreDialog.star2.setImageResource(R.drawable.star_yellow);
                    scoreDialog.animateStar(dialog, scoreDialog.star2);
                    break;
                case R.id.iv_score2:
                    scoreDialog.star3.setImageResource(R.drawable.star_yellow);
                    scoreDialog.animateStar(dialog, scoreDialog.star3);
                    break;
                case R.id.iv_score3:
                    scoreDialog.star4.setImageResource(R.drawable.star_yellow);
                    scoreDialog.animateStar(dialog, scoreDialog.star4);
                    break;
                case R.id.iv_score4:
                    scoreDialog.star5.setImageResource(R.drawable.star_yellow);
                    scoreDialog.animateStar(dialog, scoreDialog.star5);
                    break;
                case R.id.iv_score5:
                    // Ends the chain without animating another star, and the 700 ms pause keeps
                    // all five stars yellow before they are reset to grey.
                    scoreDialog.handler.postDelayed(new StarResetRunnable(this),  700);

                    break;

            }
        }
        else{
            // starView is the star the user tapped, so its id maps straight to the score; for
            // example, tapping the third star animates iv_score3, which submits 3.
            switch (starView.getId()) {
                case R.id.iv_score1:
                    scoreDialog.submitScore(1);
                    dialog.dismiss();

                    break;
                case R.id.iv_score2:
                    scoreDialog.submitScore(2);
                    dialog.dismiss();

                    break;
                case R.id.iv_score3:
                    scoreDialog.submitScore(3);
                    dialog.dismiss();

                    break;
                case R.id.iv_score4:
                    scoreDialog.submitScore(4);
                    dialog.dismiss();

                    break;
                case R.id.iv_score5:
                    scoreDialog.rateOnMarket();
                    dialog.dismiss();

                    break;

            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
