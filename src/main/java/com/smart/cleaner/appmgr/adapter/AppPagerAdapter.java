/*
 * Feeds a ViewPager with two fragments obtained from LockTabManager: page 0 is the "appmgr"
 * fragment and page 1 is the fragment for the manager's current tab. The pager calls startUpdate,
 * then instantiateItem and destroyItem, which collect their work in one shared
 * FragmentTransaction, and finally finishUpdate, which commits it. Fragments are tagged by tab
 * name and only detached when a page goes away, so instantiateItem can find and reattach them by
 * tag. Because getItemPosition returns POSITION_NONE, refresh() rebuilds the fragment list and
 * every page is recreated.
 */
package com.smart.cleaner.appmgr.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.applist.LockTabManager;

import java.util.ArrayList;
import java.util.List;

public class AppPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened by the first instantiateItem or destroyItem of an update pass and set back to null by
     * finishUpdate.
     */
    private FragmentTransaction transaction = null;
    /**
     * The fragment last made primary; every other fragment gets its menu and user-visible hint
     * turned off.
     */
    private Fragment currentFragment = null;
    private final int[] tabTitleIds = new int[]{
        AppMgrString.appmgr_uninstall,
        AppMgrString.lock_app_name
    };
    private List<Fragment> fragments = new ArrayList<Fragment>(2);
    private String[] tabTitles;

    public AppPagerAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        tabTitles = new String[]{
            context.getResources().getString(tabTitleIds[0]),
            context.getResources().getString(tabTitleIds[1])
        };
        reloadFragments();
    }

    private String getTabTitle(int position) {
        // Positions at or beyond the number of titles get an empty title.
        int cacheSize = tabTitles != null ? tabTitles.length : 0;
        return (cacheSize > 0 && position < cacheSize) ? tabTitles[position] : "";
    }

    private void reloadFragments() {
        fragments.clear();
        fragments.add(LockTabManager.getInstance().getFragment("appmgr"));
        // Page 1 takes whatever tab is current at load time, so refresh() is needed to pick up a
        // different tab's fragment.
        fragments.add(LockTabManager.getInstance().getFragment(LockTabManager.getInstance().getCurrentTab()));
    }

    public void refresh() {
        reloadFragments();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        // Detaching rather than removing keeps the fragment in the manager under its tag, ready to
        // be reattached.
        this.transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // The batched work runs synchronously; a failed commit is logged, and the finally
            // block drops the transaction so the next pass starts a new one.
            if (this.transaction != null) {
                this.transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception ex) {
            // commit errors are logged
            Log.w("AppPagerAdapter", "commit failed", ex);
        } finally {
            this.transaction = null;
        }
    }

    @Override
    public int getCount() {
        // The page count comes from LockTabManager.getVersion(), while getItem indexes the
        // fragments list, so the count must not exceed that list's size.
        return LockTabManager.getInstance().getVersion();
    }

    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return getTabTitle(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        String name = getTabName(position);

        // An existing fragment found by its tag is reattached; otherwise the list's fragment is
        // added to the container under the tab name.
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            this.transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            this.transaction.add(container.getId(), fragment, name);
        }

        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * saveState returns null and restoreState ignores its input, so the adapter carries no state
     * of its own across recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added to the container by its id, so a pager without an id is rejected.
        if (container.getId() == View.NO_ID)
            throw new IllegalStateException("ViewPager with adapter " + this
                + " requires a view id");
    }

    private String getTabName(int pos) {
        return pos == 0 ? "appmgr" : LockTabManager.getInstance().getCurrentTab();
    }

    /**
     * Empties the list; until refresh() refills it, getItem fails for any page whose fragment is
     * not found by tag.
     */
    public void clearFragments() {
        fragments.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
