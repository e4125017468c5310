/*
 * Feeds a list of bond futures rows into an Android list view, one row per BondItem, showing its
 * rate name, its code and two yield texts. The owning view pushes a fresh list through
 * updateItems, which replaces the backing list and triggers a redraw. getView then binds each row,
 * reusing inflated rows through a ViewHolder kept in the view's tag. Tapping a row stores that
 * bond's code in the shared F5Session and opens a detail route.
 */
package windinfo.android.bussiness.home.c55TBondFutures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.base.cache.F5Session;
import com.selmetix.log.log1.Logger;

import app.config.ListUtils;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import model.BondItem;

import v7.ColorUtils2;

import java.util.ArrayList;
import java.util.List;

public class C55BondFuturesAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: updateItems clears it and adds the new items into it rather than
     * keeping the caller's list.
     */
    private List<BondItem> items = new ArrayList<>();

    public C55BondFuturesAdapter(Context context) {
        this.context =context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public BondItem getBond(int position) {
        return items.get(position);
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen and no redraw
     * happens; any non-empty list replaces every row.
     */
    public void updateItems(List<BondItem> newItems) {
        if (newItems != null && ListUtils.size(newItems) != 0) {
            items.clear();
            ListUtils.addAll(items, newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return getBond(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated, its four text views
        // are found once, and the holder is stored as the tag so recycled rows skip those lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes2.bond_c55_adapter_ex_item, null);
            viewHolder = new ViewHolder(view);
            viewHolder.setRateName((TextView)view.findViewById(ViewIds.tvRateName)).
                    setWindCode((TextView)view.findViewById(ViewIds.tvWindCode)).
                    setYtm1((TextView)view.findViewById(ViewIds.tvYtm1)).
                    setYtm3((TextView)view.findViewById(ViewIds.tvYtm3));
            
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Binding errors are logged and swallowed so one bad row can't crash the list; in that
        // case the returned row may keep text from the position it showed before.
        try {
            BondItem bondItem = getBond(i);
            viewHolder.getRateName().setText(bondItem.getRateName());
            viewHolder.getWindCode().setText(bondItem.getWindCode());
            viewHolder.getYtm1().setText(bondItem.getYtm1Text());
            // Both yield texts take one color, derived from the trend value passed as a string to
            // the color helper.
            viewHolder.getYtm1().setTextColor(ColorUtils2.getColorByValue(String.valueOf(bondItem.getTrendValue())));
            viewHolder.getYtm3().setText(bondItem.getYtm3Text());
            viewHolder.getYtm3().setTextColor(ColorUtils2.getColorByValue(String.valueOf(bondItem.getTrendValue())));
            // The listener is reattached on every bind, so a recycled row always opens the bond it
            // now shows.
            viewHolder.getRootView().setOnClickListener(v -> openDetail(bondItem,v));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        return view;
    }
    
    /**
     * Uses no adapter state: the detail screen gets the code through the session singleton, and
     * position 0 points at the one-element code array just stored there.
     */
    public static void openDetail(BondItem bondItem, View view) {
        F5Session.getInstance().setWindCodes(new String[] {bondItem.getWindCode()});
        ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation();
    }

    /**
     * Holds the row's views; the setters return the holder so they can be chained right after
     * inflation.
     */
    public class ViewHolder {
        private TextView rateName;
        private TextView windCode;
        private TextView ytm1;
        private TextView ytm3;
        private View rootView;

        public ViewHolder(View rootView){
            this.rootView = rootView;
        }

        View getRootView() {
            return rootView;
        }

        TextView getRateName() {
            return rateName;
        }

        ViewHolder setRateName(TextView rateName) {
            this.rateName = rateName;
            return this;
        }

        TextView getWindCode() {
            return windCode;
        }

        ViewHolder setWindCode(TextView windCode) {
            this.windCode = windCode;
            return this;
        }

        TextView getYtm1() {
            return ytm1;
        }

        ViewHolder setYtm1(TextView ytm1) {
            this.ytm1 = ytm1;
            return this;
        }

        TextView getYtm3() {
            return ytm3;
        }

        ViewHolder setYtm3(TextView ytm3) {
            this.ytm3 = ytm3;
            return this;
        }
    }
}
