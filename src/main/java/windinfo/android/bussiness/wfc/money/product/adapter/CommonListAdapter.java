/*
 * Generic base for list adapters: keeps the rows in its own list along with a context, and answers
 * count, item and id lookups from that list, leaving getView to subclasses. Each method catches
 * any Throwable, logs it and returns a neutral value.
 */
package windinfo.android.bussiness.wfc.money.product.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<T>();
    public Context context;

    public CommonListAdapter(Context context) {
        this.context = context;
    }
    
	/**
	 * Copies the rows into the owned list rather than keeping the caller's list, then asks
	 * attached views to redraw; a null argument fails in addAll after the clear and is only
	 * logged.
	 */
	public void setItems(List<T> items) {
    	try {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(CommonListAdapter.class.getCanonicalName(), mErrors);};
    }
    
 	public int getCount() {
 		try {
            return items.size();
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(CommonListAdapter.class.getCanonicalName(), mErrors);} return 0;
    }
    
    /**
     * A position outside the list is caught and logged, and null is returned.
     */
    public T getItem(final int position) {
    	try {
            return items != null ? items.get(position) : null;
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(CommonListAdapter.class.getCanonicalName(), mErrors);} return null;

    }
    
    public long getItemId(int position) {
    	try {
            return items != null ? position : 0;
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(CommonListAdapter.class.getCanonicalName(), mErrors);} return 0;
    }
}
