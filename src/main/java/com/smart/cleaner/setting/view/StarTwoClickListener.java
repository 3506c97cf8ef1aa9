/*
 * Handles a tap on the second star once the stars are tappable. It lights two stars, greys the
 * last three, replays the show animation on the second star and records two in selectedStars.
 */
package com.smart.cleaner.setting.view;

import android.view.View;

import com.smart.phone.cleaner.R;

class StarTwoClickListener implements View.OnClickListener{
    final StarResetRunnable resetRunnable;
    StarTwoClickListener(StarResetRunnable resetRunnable){
        this.resetRunnable = resetRunnable;
    }
    @Override
    public void onClick(View v) {
        resetRunnable.animationListener.scoreDialog.star1.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star2.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star3.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star4.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star5.setImageResource(R.drawable.star_grey);
        // When this animation ends, ScoreAnimationListener calls submitScore(2) and dismisses the
        // dialog.
        resetRunnable.animationListener.scoreDialog.animateStar(resetRunnable.animationListener.dialog, resetRunnable.animationListener.scoreDialog.star2);
        resetRunnable.animationListener.scoreDialog.selectedStars = 2;
    }
}
