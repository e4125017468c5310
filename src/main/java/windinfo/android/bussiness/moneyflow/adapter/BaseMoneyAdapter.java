package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import moneyflow.model.MoneyFlowDetailModel;

/**
 * Base of the money flow lists' ListView adapters: the rows shown (items), the list type they belong to
 * (dataType, which picks the model fields a row shows) and the header row whose horizontal scroll the
 * rows follow.
 */
public abstract class BaseMoneyAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List<MoneyFlowDetailModel> items = new ArrayList<>();
    protected int dataType;

    public BaseMoneyAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<MoneyFlowDetailModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /** false lets the next bind rewrite each row's cells; true only realigns their scroll. */
    public abstract void setInitialized(boolean initialized);

    /** The header row whose scrollX the rows follow. */
    public abstract void setTitleView(LinearLayout titleView);
}
