/*
 * Feeds two setup pages to a ViewPager: position 0 gets a pattern setup fragment and any other
 * position a PIN setup fragment, each given the locked flag through setDoubleMode.
 */
package com.smart.applock.module.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.lock.ui.setup.PatternSetupFragment;
import app.lock.ui.setup.PinSetupFragment;

public class AppPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set once in the constructor and passed to every fragment getItem creates.
     */
    private boolean locked = false;

    public AppPagerAdapter(FragmentManager fm, boolean locked) {
        super(fm);
        this.locked = locked;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            PatternSetupFragment fragment = PatternSetupFragment.newInstance();
            fragment.setDoubleMode(locked);
            return fragment;
        }
        PinSetupFragment fragment = PinSetupFragment.newInstance();
        fragment.setDoubleMode(locked);
        return fragment;
    }

    @Override
    public int getCount() {
        // getItem only tells position 0 apart, so a higher count would add more PIN pages.
        return 2;
    }
}
