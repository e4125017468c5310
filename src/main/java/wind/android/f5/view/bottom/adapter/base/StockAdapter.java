package wind.android.f5.view.bottom.adapter.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * The rows under a security's tabs on the detail screens (news, notices, ...): switchTab shows the
 * rows of another tab for the security, loadMore adds its next rows, onItemClick opens a row.
 */
public abstract class StockAdapter extends BaseAdapter {

    /** Shows the rows of tab index for windCode. */
    public abstract void switchTab(String windCode, int index);

    /** Adds the next rows of tab index for windCode. */
    public abstract void loadMore(String windCode, int index);

    /** Opens the row at position (counted in this adapter's rows). */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /** Asks for the rows of the tab shown. */
    public abstract void requestData();

    /** Renews the quote subscriptions of the rows shown (the page came back). */
    public abstract void refreshSubscription();

    /** Ends the quote subscriptions of the rows (the page went out of sight). */
    public abstract void unsubscribe();

    /** Lets go of the rows and what they hold (the page goes). */
    public abstract void dispose();
}
