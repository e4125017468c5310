package com.selmetix.base;

/**
 * Base of the pages of an F9 screen (F9SeriesActivityV2 shows them in its content under the tab
 * strip), e.g. the finance statement pages.
 */
public class F9BaseFragment extends BaseFragment {

    /** Asks the page to show its data again; a page that keeps data overrides it. */
    public void refreshData() {
    }
}
