/*
 * Builds and refreshes the pages of a ViewPager that shows SKmodel entries, each in an inflated
 * item view with an SSHKtrendView and two value labels. The constructor sets pageSize from the
 * screen type, so a phone page holds one entry and a tablet page holds two side by side, and
 * getCount and instantiateItem both follow that split. instantiateItem inflates each entry's view,
 * stores it in itemViews under the entry's list index and calls refreshItem. refreshItem reads the
 * same map to fill the title, the text colors, the trend chart and the latest values.
 */
package windinfo.android.bussiness.home.sshk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import format.NumberFormatter;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import task.AsyncRunner;

import ui.bell.ViewPagerAdapter;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import wind.android.f9.view.base.FinancingTrendData;

import windinfo.android.bussiness.home.sshk.model.SKmodel;

public class SSHKadapter extends ViewPagerAdapter {
    /**
     * Entries per page. The constructor replaces this default through initPageSize with 1 on
     * phones and 2 on tablets.
     */
    public int pageSize = 2;
    /**
     * Stays false if the tablet check throws, which leaves one entry per page and getCount equal
     * to count.
     */
    public boolean isTablet = false;
    public Context context;
    /**
     * Item views are keyed by entry index in the list, not by page index, so refreshItem can look
     * up a single entry directly.
     */
    public final SparseArray<View> itemViews = new SparseArray<>();

    public SSHKadapter(Context context) {
        super(context);
        this.context = context;
        initPageSize();
    }

    /**
     * Target of the message posted by refreshItem when it runs off the main looper. The message
     * itself is ignored and the refresh is retried for the same index.
     */
    public final void handleRefresh(int position, Message msg) {
        try {
            refreshItem(position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
        }
    }

    /**
     * Fills the stored view for entry index from its SKmodel. It returns without changes when list
     * is null, when the entry is not an SKmodel, when no view has been stored for that index yet,
     * or when the model's list does not hold exactly two non-null series.
     */
    public void refreshItem(int index) {
        try {
            // Views may only be touched on the main thread
            if (Looper.getMainLooper() != Looper.myLooper()) {
                AsyncRunner.create(msg -> SSHKadapter.this.handleRefresh(index, msg)).sendEmptyMessage(0);
                return;
            }
            if (list == null) return;
            String yiSuffix = ResourceUtils2.getString(StringRes2.yuan_rmb);
            Object data = ListUtils.get(list, index);
            if (!(data instanceof SKmodel)) {
                return;
            }
            SKmodel model = (SKmodel) data;
            View view = itemViews.get(index);
            if (view == null) return;

            TextView tvHeaderTitle = view.findViewById(ViewIds.header_sshk_title_id);
            tvHeaderTitle.setText(model.getTitle());

            TextView tvShTitle = view.findViewById(ViewIds.sh_title_id);
            TextView tvShNum = view.findViewById(ViewIds.sh_value_id);
            TextView tvSzNum = view.findViewById(ViewIds.ss_value_id);
            TextView tvSzTitle = view.findViewById(ViewIds.sz_title_id);
            SSHKtrendView sshKtrendView = view.findViewById(ViewIds.sshkTrendView);
            int color = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            tvHeaderTitle.setTextColor(color);
            tvShTitle.setTextColor(color);
            tvShNum.setTextColor(color);
            tvSzTitle.setTextColor(color);
            tvSzNum.setTextColor(color);

            Logger.getInstance().writeLog(getClass().getSimpleName(), "刷新页面1"+ model+","+ ListUtils.size(model.list));

            List<FinancingTrendData> datas = null;

            // Copying model.list throws when it is null. The exception is logged, datas stays
            // null, and the check below returns before the chart is touched.
            try {
                datas = new ArrayList<>(model.list);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }

            // Series 0 feeds the sh value label and series 1 feeds the sz value label.
            if (datas == null || ListUtils.size(datas) != 2 || datas.get(0) == null || ListUtils.get(datas,1) == null) {
                return;
            }

            sshKtrendView.setDataList(datas);
            Logger.getInstance().writeLog(getClass().getSimpleName(), "刷新页面2"+ model+","+ ListUtils.size(datas));
            FinancingTrendData trendData = ListUtils.get(datas, 0);
            if (trendData != null && trendData.getDataList() != null && ListUtils.size(trendData.getDataList()) > 0) {
                // The newest value is the last element of the series, so for [3.2, 4.5] it is 4.5.
                Double newestShClose = ListUtils.get(trendData.getDataList(), ListUtils.size(trendData.getDataList()) - 1);
                // A null value shows "--". Otherwise the value is multiplied by 100000000,
                // formatted with 2 passed as the digits argument, and given the suffix, so 1.5
                // becomes 150000000 before formatting.
                String shameNumStr = newestShClose == null ? "--" : NumberFormatter.format(newestShClose * 100000000, 2) + yiSuffix;
                tvShNum.setText(shameNumStr);
            }

            // Same steps for the second series, written to the sz value label.
            trendData = ListUtils.get(datas, 1);
            if (trendData != null && trendData.getDataList() != null && ListUtils.size(trendData.getDataList()) > 0) {
                Double newestSzClose = ListUtils.get(trendData.getDataList(), ListUtils.size(trendData.getDataList()) - 1);
                String sameNumStr = newestSzClose == null ? "--" : NumberFormatter.format(newestSzClose * 100000000, 2) + yiSuffix;
                tvSzNum.setText(sameNumStr);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            Logger.getInstance().writeLog("SSHKadapter", "移除View, container: " + container + ", view : " + object);
            ((ViewPager) container).removeView((View) object);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
        }
    }

    /**
     * Runs once from the constructor, so an adapter keeps its split for its whole lifetime.
     */
    public void initPageSize() {
        try {
            isTablet = UIScreen.isTablet();
            pageSize = isTablet ? 2 : 1;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
        }
    }

    @Override
    public int getCount() {
        // Tablet pages round up: 3 entries give (3+1)/2 = 2 pages and 2 entries give 1 page.
        try {
            // On tablets two items share one page
            return isTablet ? (count + 1) / 2 : count;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // One horizontal container per page. Each entry gets zero width and weight 1, so two
            // entries on a tablet share the width evenly.
            LinearLayout v = new LinearLayout(context);
            container.addView(v);

            for (int i = 0; i < pageSize; i++) {
                // Maps page and slot to a list index: on a tablet, page 1 slot 0 is entry 2 and
                // slot 1 is entry 3.
                int realPos = pageSize * position + i;
                // The loop stops at the end of the list or at the first non-SKmodel entry, so the
                // last tablet page may hold only one entry.
                if (realPos >= ListUtils.size(list)) break;
                if (!(list.get(realPos) instanceof SKmodel)) break;
                View itemView = LayoutInflater.from(context).inflate(LayoutRes2.layout_sshk_stockview_item, null);
                SSHKtrendView sshKtrendView = itemView.findViewById(ViewIds.sshkTrendView);
                // Only entries 0 and 1 get click handlers. Each handler records the click, sets a
                // single code in F5Session and then starts WindInfoSpeedDetailActivity with
                // position 0.
                if (realPos == 0) {
                    // The touch listener returns false, so the touch is not consumed here and
                    // normal handling continues.
                    sshKtrendView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });
                    sshKtrendView.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                UserActionTracker.track("HOME_SSHK_CLICK");
                                Intent intent = new Intent(context, WindInfoSpeedDetailActivity.class);
                                intent.putExtra("position", 0);
                                F5Session.getInstance().setWindCodes(new String[]{"000159.SH"});
                                context.startActivity(intent);
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter$2", e);
                            }
                        }
                    };


                } else if (realPos == 1) {

                    sshKtrendView.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                UserActionTracker.track("HOME_SSHK_CLICK");
                                Intent intent = new Intent(context, WindInfoSpeedDetailActivity.class);
                                intent.putExtra("position", 0);
                                F5Session.getInstance().setWindCodes(new String[]{"H50069.CSI"});
                                context.startActivity(intent);
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter$3", e);
                            }
                        }
                    };

                }

                // The view is stored before refreshItem runs, so the lookup by realPos finds it.
                itemViews.put(realPos, itemView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1f);
                v.addView(itemView, layoutParams);
                refreshItem(realPos);
            }
            Logger.getInstance().writeLog("SSHKadapter", "加载View, container: " + container + ", view = " + v);
            return v;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKadapter", e);
        }
        // Reached only when a step above throws.
        return null;
    }

}
