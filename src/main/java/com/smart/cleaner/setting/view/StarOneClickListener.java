/*
 * Handles a tap on the first star once the stars are tappable. It lights only the first star,
 * greys the other four, replays the show animation on the first star and records one in
 * selectedStars.
 */
package com.smart.cleaner.setting.view;

import android.view.View;

import com.smart.phone.cleaner.R;

class StarOneClickListener implements View.OnClickListener{
    final StarResetRunnable resetRunnable;
    StarOneClickListener(StarResetRunnable resetRunnable){
        this.resetRunnable = resetRunnable;
    }
    @Override
    public void onClick(View v) {
        resetRunnable.animationListener.scoreDialog.star1.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star2.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star3.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star4.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star5.setImageResource(R.drawable.star_grey);
        // When this animation ends, ScoreAnimationListener calls submitScore(1), which opens the
        // feedback screen, and then dismisses the dialog.
        resetRunnable.animationListener.scoreDialog.animateStar(resetRunnable.animationListener.dialog, resetRunnable.animationListener.scoreDialog.star1);
        resetRunnable.animationListener.scoreDialog.selectedStars = 1;
    }
}
