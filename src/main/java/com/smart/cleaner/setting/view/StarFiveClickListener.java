/*
 * Handles a tap on the fifth star once the stars are tappable. It lights all five stars, replays
 * the show animation on the fifth star and records five in selectedStars.
 */
package com.smart.cleaner.setting.view;

import android.view.View;

import com.smart.phone.cleaner.R;

class StarFiveClickListener implements View.OnClickListener{
    final StarResetRunnable resetRunnable;
    StarFiveClickListener(StarResetRunnable resetRunnable){
        this.resetRunnable = resetRunnable;
    }
    @Override
    public void onClick(View v) {
        resetRunnable.animationListener.scoreDialog.star1.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star2.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star3.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star4.setImageResource(R.drawable.star_yellow);
        resetRunnable.animationListener.scoreDialog.star5.setImageResource(R.drawable.star_yellow);
        // When this animation ends, ScoreAnimationListener sees selectable false, calls
        // rateOnMarket and dismisses the dialog; selectedStars is already 5 by then.
        resetRunnable.animationListener.scoreDialog.animateStar(resetRunnable.animationListener.dialog, resetRunnable.animationListener.scoreDialog.star5);
        resetRunnable.animationListener.scoreDialog.selectedStars = 5;
    }
}
