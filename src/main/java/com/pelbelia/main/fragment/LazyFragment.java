package com.pelbelia.main.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the shop page's tabs: a page loads its data only once it is shown. isVisible follows
 * the ViewPager's user-visible hint, and lazyLoad() runs each time the page becomes visible;
 * subclasses also call it at the end of onCreateView, since the hint can arrive before the view
 * exists.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Turns false again when the page leaves the screen.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every showing, not once; a subclass that loads once must guard itself.
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
