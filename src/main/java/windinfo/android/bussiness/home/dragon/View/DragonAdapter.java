/*
 * Binds a list of DragonStock rows to list item views for an Android list widget. setStocks
 * refills the backing list and triggers a redraw; getCount, getItem and getStock read that list,
 * and getView inflates or reuses a row layout, caches its child views in a ViewHolder kept as the
 * view tag, then fills in name, code, price, change, purchase ratio and a seat-type label. Most
 * adapter methods wrap their work in try/catch blocks that log through Logger and return a
 * fallback (null or 0) instead of throwing.
 */
package windinfo.android.bussiness.home.dragon.View;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import v7.ColorUtils2;
import v7.ThemeUtils;

import windinfo.android.bussiness.home.dragon.model.DragonStock;

/**
 * 龙虎榜适配器
 */
public class DragonAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount and getStock; setStocks clears and refills this same instance
     * rather than replacing the reference.
     */
    public List<DragonStock> stocks=new ArrayList<>();
    public Context context;

    public DragonAdapter(Context context){
        this.context=context;
    }

    /**
     * Any Throwable from ListUtils.get is logged and turned into null, so callers such as getView
     * must cope with a null stock.
     */
    public DragonStock getStock(int position) {
        try {
            return ListUtils.get(stocks,position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
            return null;
        }
    }

    public void setStocks(List<DragonStock> stocks) {
        try {
            // A null or empty input is ignored, so the rows already shown stay on screen; an empty
            // result never clears the list.
            if (stocks!=null && ListUtils.size(stocks)!=0) {
                this.stocks.clear();
                ListUtils.addAll(this.stocks,stocks);
                // Issued after the refill so the widget asks getCount and getView again against
                // the new contents.
                notifyDataSetChanged();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
        }
    }

    /**
     * Passes both color ids and the context resources to ThemeUtils; if that fails, the error is
     * logged and the text keeps whatever color it already had.
     */
    public final void setThemeTextColor(TextView textView, int colorOne, int colorTwo) {
        try {
            ThemeUtils.setThemeTextColor(textView,context.getResources(),colorOne,colorTwo);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
        }
    }

    @Override
    public int getCount() {
        try {
            return ListUtils.size(stocks);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return getStock(position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids refer to slots rather than to particular stocks and
        // shift whenever setStocks changes the order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A null view means no recycled row is available, so the layout is inflated and its
            // child views are looked up once here.
            if (view==null){
                viewHolder = new ViewHolder();
                view= LayoutInflater.from(context).inflate(LayoutRes2.dragon_adapter_ex_item,null);
                viewHolder.setIcon((ImageView)view.findViewById(ViewIds.self_stock_icon_id));
                viewHolder.setName((TextView) view.findViewById(ViewIds.stock_name_id));
                viewHolder.setCode((TextView) view.findViewById(ViewIds.stock_code_id));
                viewHolder.setPrice((TextView) view.findViewById(ViewIds.stock_price_id));
                viewHolder.setChange((TextView) view.findViewById(ViewIds.stock_change_id));
                viewHolder.setPurchase((TextView) view.findViewById(ViewIds.stock_purchase_id));
                viewHolder.setType((TextView) view.findViewById(ViewIds.stock_type_id));
                // The holder is stored as the tag so that later recycled calls reach the child
                // views through getTag without repeating findViewById.
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)view.getTag();
            }
            // Binding failures, such as a null stock or a non-numeric seat code, are logged here
            // and the row is still returned, possibly holding values from the item it last showed.
            try{
                DragonStock stock = getStock(position);
                if (AppLanguageUtils.isEnglish()){
                    viewHolder.getName2().setText(stock.getEnName());
                }else {
                    viewHolder.getName2().setText(stock.getName());
                }
                viewHolder.getCode().setText(stock.getWindCode());
                viewHolder.getPrice().setText(stock.getNewPrice());
                // Price and change text both take their color from the same change value.
                viewHolder.getPrice().setTextColor(ColorUtils2.getChangeColor(stock.getChangeValue()));
                viewHolder.getChange().setText(stock.getChangeRange());
                viewHolder.getChange().setTextColor(ColorUtils2.getChangeColor(stock.getChangeValue()));
                //设置股票名称颜色
                if(stock.isRalraTor){
                    viewHolder.getName2().setTextColor(context.getResources().getColor(ColorIds.color_blue_style));
                }else {
                    setThemeTextColor(viewHolder.getName2(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
                }
                viewHolder.getPurchase().setText(stock.getPurchaseRatio());
                // Cleared first so that a recycled row does not keep the previous stock's label
                // when this stock has no seats.
                viewHolder.getType().setText("");
                if (TextUtils.isEmpty(stock.seats)==false){
                    // Only the first comma-separated entry picks the label; for example "2,1"
                    // gives the institution label. A non-numeric first entry makes parseInt throw,
                    // and the inner catch then leaves the type empty and skips the purchase color
                    // below.
                    String[] seatType = stock.seats.split(",");
                    // The check matters because splitting a non-empty string such as "," on commas
                    // yields an empty array, which would leave no first entry to read.
                    if (ListUtils.isNotEmpty(seatType)){
                        int type = Integer.parseInt(seatType[0]);
                        String str = "";
                        switch (type){
                            case 1:
                                str = ResourceUtils2.getString(StringRes2.high_seat_type);
                                break;
                            case 2:
                                str = ResourceUtils2.getString(StringRes2.institution_seat_type);
                                break;
                            case 3:
                                str = ResourceUtils2.getString(StringRes2.hot_seat_type);
                                break;
                            // Any other number, for example 0 or 7, falls back to the common seat
                            // label.
                            default:
                                str = ResourceUtils2.getString(StringRes2.common_seat_type);
                                break;
                        }
                        viewHolder.getType().setText(str);
                    }
                }
                setThemeTextColor(viewHolder.getPurchase(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
            }
            return view;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.DragonAdapter", e);
            // Returning null here hands the list widget no row view when the outer setup fails.
            return null;
        }
    }

    /**
     * Non-static inner holder that caches one row's child views; each setter stores its argument
     * and returns it, and getName2 is the getter for the name field.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView code;
        public TextView price;
        public TextView change;
        public TextView purchase;
        public TextView type;

        public ImageView setIcon(ImageView icon) {
            this.icon = icon;
            return icon;
        }

        public TextView getName2() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public TextView getCode() {
            return code;
        }

        public TextView setCode(TextView code) {
            this.code = code;
            return code;
        }

        public TextView getPrice() {
            return price;
        }

        public TextView setPrice(TextView price) {
            this.price = price;
            return price;
        }

        public TextView getChange() {
            return change;
        }

        public TextView setChange(TextView change) {
            this.change = change;
            return change;
        }

        public TextView getPurchase() {
            return purchase;
        }

        public TextView setPurchase(TextView purchase) {
            this.purchase = purchase;
            return purchase;
        }

        public TextView getType() {
            return type;
        }

        public TextView setType(TextView type) {
            this.type = type;
            return type;
        }
    }
}
