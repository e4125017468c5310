/*
 * Base for list adapters that keep one shared DataCallback; whoever sets it receives a code and
 * name pair when a subclass calls onResult.
 */
package windinfo.android.bussiness.limitupseizeup.adapter;

import android.content.Context;

import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;

public abstract class BaseLimitUpAdapter <T> extends CommonAdapter<T> {

    public interface DataCallback{
        void onResult(String code, String name);
    }
    public DataCallback callback;

    public BaseLimitUpAdapter(Context mContext) {
        super(mContext);
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
}
