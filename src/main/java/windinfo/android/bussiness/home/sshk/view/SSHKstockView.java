/*
 * A home-screen component that shows SKmodel entries in a paging view through SSHKadapter, with a
 * more button and an empty area that both open a routed screen. onBind loads cached entries into
 * an empty list, requests data with keys "1" and "2", and applies theme colors. onReceive collects
 * delivered models in pendingList and swaps them into dataList only once two are present.
 * responseCache.categoryNames acts as a gate: loadCache sets it non-null and onUnbind nulls it, so
 * models delivered after unbind are ignored. Each data change calls pager.setData and then
 * refreshAllItems.
 */
package windinfo.android.bussiness.home.sshk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cache.CacheManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import java.util.ArrayList;
import java.util.List;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import theme.ThemeUtils;

import ui.bell.ViewPagerScroll;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import windinfo.android.bussiness.home.base.BaseComponentView;
import windinfo.android.bussiness.home.sshk.model.BondStockDistributionViewModel;
import windinfo.android.bussiness.home.sshk.model.SKResponseModel;
import windinfo.android.bussiness.home.sshk.model.SKmodel;

public class SSHKstockView extends BaseComponentView {
    public ViewPagerScroll pager;
    /**
     * The last selected page, restored after onReceive swaps in new data.
     */
    public int currentPage;
    public SSHKadapter adapter;
    /**
     * The entries shown by the pager, filled either from the cache or from pendingList.
     */
    public final List<Object> dataList = new ArrayList<>();
    /**
     * Collects up to two received models before they replace dataList.
     */
    public final List<Object> pendingList = new ArrayList<>();
    /**
     * Issues the requests and saves the cache. A non-null categoryNames marks the view as bound
     * for onReceive.
     */
    public BondStockDistributionViewModel responseCache = new BondStockDistributionViewModel();

    public SSHKstockView(Context context) {
        super(context);
        initView();
    }

    public SSHKstockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SSHKstockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by every constructor. The page indicator is shown only on phones, and each page
     * change records an event, remembers the page and refreshes all entries.
     */
    private void initView() {
        try {
            inflate(getContext(), LayoutRes2.sshk_view_layout, this);
            pager = findViewById(ViewIds.sshk_pager_id);
            adapter = new SSHKadapter(getContext());
            pager.setAdapter(adapter);
            pager.setShowBottom(!UIScreen.isTablet());
            pager.setPageSelectedListener(new ViewPagerScroll.PageSelectedListener() {
                @Override
                public void onPageSelected(int position, ViewPager pager) {
                    try {
                        UserActionTracker.track("HOME_SSHK_DETAIL");
                        currentPage = position;
                        refreshAllItems();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView$1", e);
                    }
                }
            });
            findViewById(ViewIds.more_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openMoreDetail();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView$2", e);
                    }
                }
            });
            // The empty area runs the same action as the more button.
            findViewById(ViewIds.last_empty_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openMoreDetail();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView$3", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    private void loadCache() {
        try {
            // An empty result or an empty parsed array leaves the view unchanged.
            CacheManager.getInstance().load("sshkCacheName", new CacheManager.Callback() {
                @Override
                public void onLoad(String result) {
                    try {
                        if (TextUtils.isEmpty(result)) return;
                        List<SKmodel> array = JsonUtils2.parseArray(result, SKmodel.class);
                        if (array == null || ListUtils.size(array) <= 0) {
                            return;
                        }
                        // Cached data only fills an empty view
                        if (ListUtils.size(dataList) == 0) {
                            ListUtils.addAll(dataList, array);
                            pager.setData(dataList, 0);
                            refreshAllItems();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView$4", e);
                    }
                }
            });
            // Setting categoryNames opens the gate in onReceive before the two requests are
            // issued.
            responseCache.categoryNames = new SKResponseModel();
            responseCache.requestData("1");
            responseCache.requestData("2");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    /**
     * The empty configuration that openMoreDetail passes to the router, so the route is built
     * without extras.
     */
    public static void configurePostcard(Postcard card) {
    }


    private void setTextColorById(int id, int black, int white) {
        try {
            TextView txt = findViewById(id);
            ThemeUtils.setTextColor(txt, getResources(), black, white);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    /**
     * The black style gets indicator type 0 and the dark more-button drawable. Any other style
     * gets type 1 and the white drawable.
     */
    private void applyTheme() {
        try {
            //更多
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                pager.setCircleType(0);
            }else{
                pager.setCircleType(1);
            }
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                findViewById(ViewIds.more_id).setBackgroundResource(DrawableRes2.wui_group_more);
            } else {
                findViewById(ViewIds.more_id).setBackgroundResource(DrawableRes2.wui_group_more_white);
            }

            //背景颜色
            setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.view_bg_black_windinfo, ColorIds.view_bg_white_windinfo));

            //标题
            setTextColorById(ViewIds.textView_title, ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);

            //线的颜色
            ThemeUtils.setBackgroundColor(findViewById(ViewIds.lineView), getResources(), ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    @Override
    public void onBind() {
        try {
            Logger.getInstance().writeLog("SSHKstockView", this.getClass() + " : onBind");
            super.onBind();
            loadCache();
            applyTheme();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    @Override
    public void onUnbind() {
        try {
            super.onUnbind();
            // The cache is written only with a complete pair of entries. categoryNames is then
            // nulled so onReceive drops later models.
            if (dataList != null && ListUtils.size(dataList) == 2) {
                responseCache.saveCache(dataList);
            }
            responseCache.categoryNames = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceive(SKmodel model) {
        try {
            if (responseCache.categoryNames != null) {

                // A full pair is cleared first, so a third model starts a new pair and dataList
                // keeps the old pair until a fourth model arrives.
                if (ListUtils.size(pendingList) == 2) pendingList.clear();
                // A type "2" model is placed at the end, any other at the head
                if ("2".equals(model.type)) {
                    pendingList.add(model);
                } else {
                    pendingList.add(0, model);
                }
                // The delivered entry is added on each call. dataList is replaced only when the
                // total is exactly two.

                if (ListUtils.size(pendingList) == 2) {
                    dataList.clear();
                    ListUtils.addAll(dataList, pendingList);
                    pager.setData(dataList, 0);
                    refreshAllItems();
                    // setData is passed 0, so a nonzero currentPage is selected again afterwards,
                    // without animation.
                    if (currentPage != 0) {
                        pager.setCurrentItem(currentPage, false);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // A new adapter repeats the tablet check in its constructor, so the per-page split
            // follows the new size. This step is skipped until two entries are present.
            if (pager != null && ListUtils.size(dataList) == 2) {
                adapter = new SSHKadapter(getContext());
                adapter.setList(dataList);
                pager.setAdapter(adapter);
                pager.setShowBottom(!UIScreen.isTablet());
                pager.setData(dataList, 0);
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    /**
     * Refreshes every entry index of dataList. Indexes whose views have not been created yet
     * return early inside refreshItem.
     */
    public final void refreshAllItems() {
        try {
            if (adapter != null) {
                int count = dataList == null ? 0 : ListUtils.size(dataList);
                for (int i = 0; i < count; i++) {
                    adapter.refreshItem(i);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }

    public final void openMoreDetail() {
        try {
            UserActionTracker.track("HOME_SSHK_MORE_DETAIL");
            // Records the event and then navigates to a fixed route code using the empty postcard
            // configuration.
            JumpRouter.routeBuilder.build("922300030042", SSHKstockView::configurePostcard).navigate(getContext());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sshk.view.SSHKstockView", e);
        }
    }
}
