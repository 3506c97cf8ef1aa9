/*
 * Runs 700 ms after the intro's last star finishes and switches the rating dialog from its intro
 * to user input. All five stars turn grey, and each star gets a click listener that lights that
 * many stars.
 */
package com.smart.cleaner.setting.view;

import com.smart.phone.cleaner.R;

class StarResetRunnable implements Runnable {
    final ScoreAnimationListener animationListener;

    StarResetRunnable(ScoreAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void run() {
        animationListener.scoreDialog.star1.setImageResource(R.drawable.star_grey);
        animationListener.scoreDialog.star2.setImageResource(R.drawable.star_grey);
        animationListener.scoreDialog.star3.setImageResource(R.drawable.star_grey);
        animationListener.scoreDialog.star4.setImageResource(R.drawable.star_grey);
        animationListener.scoreDialog.star5.setImageResource(R.drawable.star_grey);
        animationListener.scoreDialog.star1.setOnClickListener(new StarOneClickListener(this));
        animationListener.scoreDialog.star2.setOnClickListener(new StarTwoClickListener(this));
        animationListener.scoreDialog.star3.setOnClickListener(new StarThreeClickListener(this));
        animationListener.scoreDialog.star4.setOnClickListener(new StarFourClickListener(this));
        animationListener.scoreDialog.star5.setOnClickListener(new StarFiveClickListener(this));
        // With selectable false, the next animation end is treated as a choice and submits a score
        // instead of lighting the next star.
        animationListener.scoreDialog.selectable = false;
        animationListener.scoreDialog.starsLayout.setOnClickListener(null);
    }
}
