/*
 * Stand-in for the pull-to-refresh library's RefreshLayout interface (SmartRefreshLayout, in the
 * shrunk form this app names it by, which no registry serves): the layout as its listeners see it.
 */
package refreshapi;

import android.view.ViewGroup;

public interface FinanceDataHolder {
    /** The layout itself. */
    ViewGroup getLayout();
}
