/*
 * Handles a tap on the third star once the stars are tappable. It lights three stars, greys the
 * last two, replays the show animation on the third star and records three in selectedStars.
 */
package com.smart.cleaner.setting.view;

import android.view.View;

import com.smart.phone.cleaner.R;

class StarThreeClickListener implements View.OnClickListener{
    final StarResetRunnable resetRunnable;
    StarThreeClickListener(StarResetRunnable resetRunnable){
        this.resetRunnable = resetRunnable;
    }
    @Override
    public void onClick(View v) {
        resetRunnable.animationListener.scoreDialog.star1.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star2.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star3.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star4.setImageResource(R.drawable.star_grey);
        resetRunnable.animationListener.scoreDialog.star5.setImageResource(R.drawable.star_grey);
        // When this animation ends, ScoreAnimationListener calls submitScore(3) and dismisses the
        // dialog.
        resetRunnable.animationListener.scoreDialog.animateStar(resetRunnable.animationListener.dialog, resetRunnable.animationListener.scoreDialog.star3);
        resetRunnable.animationListener.scoreDialog.selectedStars = 3;
    }
}
