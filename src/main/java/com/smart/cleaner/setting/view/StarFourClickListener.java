/*
 * Handles a tap on the fourth star once the stars are tappable. It lights four stars, greys the
 * fifth, replays the show animation on the fourth star and records four in selectedStars.
 */
package com.smart.cleaner.setting.view;

import android.view.View;

import com.smart.phone.cleaner.R;

class StarFourClickListener implements View.OnClickListener{
    final StarResetRunnable resetRunnable;
    StarFourClickListener(StarResetRunnable resetRunnable){
        this.resetRunnable = resetRunnable;
    }
    @Override
    public void onClick(View v) {
        resetRunnable.animationListener.scoreDialog.star1.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star2.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star3.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star4.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star5.setImageResource(R.drawable.star_grey);
        // When this animation ends, ScoreAnimationListener calls submitScore(4) and dismisses the
        // dialog.
        resetRunnable.animationListener.scoreDialog.animateStar(resetRunnable.animationListener.dialog, resetRunnable.animationListener.scoreDialog.star4);
        resetRunnable.animationListener.scoreDialog.selectedStars = 4;
    }
}
