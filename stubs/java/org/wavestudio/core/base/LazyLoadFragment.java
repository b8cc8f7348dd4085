// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base;

/**
 * Calls lazyLoadData once per view, the first time the fragment is resumed. In a pager that resumes
 * only the current page, that is the first time the page is shown.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    protected void lazyLoadData() {
    }
}
