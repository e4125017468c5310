/*
 * Shows two short lists of hot research reports, one for openUpType 10 and one for openUpType 9,
 * and opens a report's detail screen when a row is tapped. loadData clears both failure flags and
 * asks MyRppDynamicManager for both types. onDataLoaded and onError store the rows or a failure
 * flag and post message 100 or 101 through AsyncRunner. handleMessage then binds an adapter or
 * hides a section, and hides the whole view once both sections have failed. With pageType 3 the
 * trimmed rows also go into CacheManager, and listeners on the same keys refill the lists from
 * cached JSON.
 */
package windinfo.android.bussiness.home.myreport;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.ListUtils;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.JsonUtils2;
import app.config.ResourceUtils2;
import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import adf.AdfColorIds;

import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.BalanceSheetStringIds;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.model.SkyResearchReport;

import java.util.ArrayList;
import java.util.List;

import cache.CacheManager;

import model.RppDynamicBean;
import service.ServiceLocator;
import navigation.ChatNavigator;
import skydata.SkyResult;
import async.AsyncRunner;

import ui.bell.NoScrollListView;

import wind.android.news.model.ResearchDetailJsonBaseModel;

/**
 * 封装我关注的热门研报，同行热门研报的显示
 */
public class MyRppDynamicView extends LinearLayout implements MyRppDynamicManager.HotDataCallback, AsyncRunner.MessageCallback, AdapterView.OnItemClickListener {

    public TextView myHotTitle;
    public NoScrollListView myHotList;
    public LinearLayout industryHotLayout;
    public LinearLayout myHotLayout;
    public MyRppDynamicAdapter myHotAdapter;
    /**
     * Rows bound to myHotAdapter; refilled in place by onDataLoaded and updateMyHot, and read by
     * onItemClick so a tap position indexes this same list.
     */
    public List<RppDynamicBean> myHotData;
    public TextView industryHotTitle;
    public NoScrollListView industryHotList;
    public MyRppDynamicAdapter industryHotAdapter;
    /**
     * Rows bound to industryHotAdapter, kept the same way as myHotData for the type 9 section.
     */
    public List<RppDynamicBean> industryHotData;
    public int pageType;// 显示条数上限；为 3 时同时读写缓存
    /**
     * handleMessage reads both flags together, so the other section's state decides whether the
     * whole view or only one layout is hidden.
     */
    public boolean myHotFailed = false;
    public boolean industryHotFailed = false;

    public MyRppDynamicView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and gives each list its own adapter. It tags myHotList
     * with 10 and industryHotList with 9 so onItemClick can pick the matching data list, then
     * applies the default theme.
     */
    private void initViews(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(getContext()).inflate(LayoutRes2.my_report_view_layout, this);
            myHotTitle = findViewById(ViewIds.my_hot_rpp_title);
            myHotLayout = findViewById(ViewIds.my_hot_rpp_layout);
            industryHotLayout = findViewById(ViewIds.industry_hot_layout);
            myHotList = findViewById(ViewIds.my_hot_rpp_list);
            myHotAdapter = new MyRppDynamicAdapter(getContext());
            myHotList.setScrollAble(false);
            myHotList.setAdapter(myHotAdapter);
            myHotList.setTag(10);//我关注的热门tag
            myHotList.setOnItemClickListener(this);
            industryHotTitle = findViewById(ViewIds.industry_hot_title);
            industryHotList = findViewById(ViewIds.industry_hot_list);
            industryHotAdapter = new MyRppDynamicAdapter(getContext());
            industryHotList.setScrollAble(false);
            industryHotList.setAdapter(industryHotAdapter);
            industryHotList.setTag(9);//同行热门tag
            industryHotList.setOnItemClickListener(this);

            setTheme(false);
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    public MyRppDynamicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyRppDynamicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 从缓存的 JSON 恢复“同行热门”列表
     */
    private void updateIndustryHot(String json) {
        try {
            // Empty JSON or an empty parsed list leaves the current rows in place instead of
            // clearing the section.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            List<RppDynamicBean> dataList = JsonUtils2.parseList(json, RppDynamicBean.class);
            if (ListUtils.isEmpty(dataList)) {
                return;
            }
            if (industryHotData == null) {
                industryHotData = new ArrayList<>();
            }
            industryHotData.clear();
            ListUtils.addAll(industryHotData, dataList);

            // Rows from the cache are not trimmed to pageType here. industryHotFailed is not
            // touched, so a section already marked failed stays hidden when message 101 is
            // handled.
            AsyncRunner.getDispatcher(this).sendMessage(101);
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    // 监听缓存中的热门研报数据
    private void registerDataListeners() {
        // The keys match those onDataLoaded writes when pageType is 3. Cached JSON for each key is
        // routed to the matching update method.
        try {
            CacheManager.getInstance().register("MY_HOT_RPP", json -> {
                updateMyHot(json);
            });
            CacheManager.getInstance().register("INDUSTRY_HOT_RPP", json -> {
                updateIndustryHot(json);
            });
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onDataLoaded(int type, List<RppDynamicBean> rppDynamicBeanList) {
        try {
        // Type 9 fills the industry section, and a null or empty list counts as failure. Rows are
        // trimmed to pageType: with 5 rows and pageType 3 the first 3 are copied; with 2 rows both
        // are kept.
        if (type == 9) {
            if (rppDynamicBeanList == null || ListUtils.size(rppDynamicBeanList) == 0) {
                industryHotFailed = true;
            } else {
                if (industryHotData == null) {
                    industryHotData = new ArrayList<>();
                }
                industryHotData.clear();
                if (ListUtils.size(rppDynamicBeanList) >= pageType) {
                    List<RppDynamicBean> tempList = rppDynamicBeanList.subList(0, pageType);
                    ListUtils.addAll(industryHotData, tempList);
                } else {
                    ListUtils.addAll(industryHotData, rppDynamicBeanList);
                }
                industryHotFailed = false;
                // Only a view loaded with pageType 3 saves its trimmed rows to the cache.
                if (pageType == 3) {
                    CacheManager.getInstance().put("INDUSTRY_HOT_RPP", industryHotData);
                }
            }
            // Posted on success and failure alike, so handleMessage can either bind the rows or
            // hide the section.
            AsyncRunner.getDispatcher(this).sendMessage(101);

        }
        // Type 10 takes the same steps for its own section, cache key and message 100.
        if (type == 10) {
            if (rppDynamicBeanList == null || ListUtils.size(rppDynamicBeanList) == 0) {
                myHotFailed = true;
            } else {
                if (myHotData == null) {
                    myHotData = new ArrayList<>();
                }
                myHotData.clear();
                if (ListUtils.size(rppDynamicBeanList) >= pageType) {
                    List<RppDynamicBean> tempList = rppDynamicBeanList.subList(0, pageType);
                    ListUtils.addAll(myHotData, tempList);
                } else {
                    ListUtils.addAll(myHotData, rppDynamicBeanList);
                }
                myHotFailed = false;
                if (pageType == 3) {
                    CacheManager.getInstance().put("MY_HOT_RPP", myHotData);
                }
            }
            AsyncRunner.getDispatcher(this).sendMessage(100);
        }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onError(int type) {
        // Marks the failing section and posts its message. handleMessage hides that section, or
        // the whole view if the other section has failed too.
        try {
        if (type == 9) {
            industryHotFailed = true;
            AsyncRunner.getDispatcher(this).sendMessage(101);
        }
        if (type == 10) {
            myHotFailed = true;
            AsyncRunner.getDispatcher(this).sendMessage(100);
        }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        try {
        // Message 100 drives the type 10 section and 101 the type 9 section. If both have failed,
        // the whole view is hidden; if only this section failed, just its layout is hidden.
        // Otherwise the whole view is made visible again, since an earlier double failure may have
        // hidden it. Example: the industry request fails first, so 101 hides only
        // industryHotLayout; if my-hot then fails, 100 sees both flags and hides everything.
        switch (msg.what) {
            case 100://我关注的热门
                if (myHotFailed && industryHotFailed) {
                    setVisibility(GONE);
                } else if (myHotFailed) {
                    myHotLayout.setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    myHotLayout.setVisibility(VISIBLE);
                    myHotAdapter.setData(myHotData);
                    myHotAdapter.notifyDataSetChanged();
                }
                break;
            case 101://同行热门
                if (myHotFailed && industryHotFailed) {
                    setVisibility(GONE);
                } else if (industryHotFailed) {
                    industryHotLayout.setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    industryHotLayout.setVisibility(VISIBLE);
                    industryHotAdapter.setData(industryHotData);
                    industryHotAdapter.notifyDataSetChanged();
                }
                break;
        }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Lists are matched by the Integer tag set in initViews, and a list without one is
            // ignored. position is used directly as the index into the matching data list.
            if (parent.getTag() == null || !(parent.getTag() instanceof Integer)) {
                return;
            }
            if (10 == (Integer) parent.getTag()) {//我关注的热门
                openDocumentDetail(myHotData, position);
            } else if (9 == (Integer) parent.getTag()) {//同行热门
                openDocumentDetail(industryHotData, position);
            }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    /**
     * Builds one SimpleDocumentInfo from the row at index with permission type 1, then navigates.
     * A null list or an index at or past its size does nothing.
     */
    public final void openDocumentDetail(List<RppDynamicBean> list, int index) {
        try {
        if (list == null || ListUtils.size(list) <= index) {
            return;
        }

        final ArrayList<SimpleDocumentInfo> selectDoc = new ArrayList<>();

        SimpleDocumentInfo doc = new SimpleDocumentInfo();
        doc.setDocId(String.valueOf(ListUtils.get(list, index).getId()));
        doc.setDocTitle(ListUtils.get(list, index).getTitle());
        doc.setPermissionType((short) 1);
        doc.setDocStoreTime(ListUtils.get(list, index).getStoreTime());
        doc.setDocAuthorName(ListUtils.get(list, index).getAuthorName());

        // 标题含“#”时先请求详情接口，补全 info_source_id 与 url
        if (!TextUtils.isEmpty(doc.getDocTitle()) && doc.getDocTitle().contains("#")) {
            // The detail request asks for the id, title, url and info_source_id fields. In this
            // branch navigation happens only inside the callbacks, after the reply arrives.
            SkyResearchReport.getReportInfoByDocIdV2(doc.getDocId(), BalanceSheetStringIds.REPORT_TYPE, "id,title,url,info_source_id", new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                    if (result != null) {
                        if (result.responses != null) {
                            ResearchDetailJsonBaseModel data = null;
                            try {
                                // The first response's bytes are read as UTF-8 JSON. A decode or
                                // parse exception is printed and leaves data null, and the
                                // document then opens with only the row's fields.
                                String string = new String(((SkyNewsResponse) ListUtils.get(result.responses, 0)).getA_bytes(), "UTF-8");
                                data = JsonUtils2.parseObject(string, ResearchDetailJsonBaseModel.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data != null && !ListUtils.isEmpty(data.getDocs())) {
                                if (ListUtils.get(data.getDocs(), 0) != null && !ListUtils.isEmpty(ListUtils.get(data.getDocs(), 0).getInfo_source_id())) {
                                    // The first info_source_id of the first doc is parsed to an
                                    // int. Only if it equals 9999 and the doc has a URL does the
                                    // document get that first URL, hasWebSite "1" and permission
                                    // type 11 in place of 1.
                                    doc.setInfo_source_id(NumberUtils2.parseInt(ListUtils.get(ListUtils.get(data.getDocs(), 0).getInfo_source_id(), 0)));
                                    if (doc.info_source_id == 9999) {
                                        if (!ListUtils.isEmpty(ListUtils.get(data.getDocs(), 0).getUrl())) {
                                            doc.setWebSiteUrls(ListUtils.get(ListUtils.get(data.getDocs(), 0).getUrl(), 0));
                                            doc.setHasWebSite("1");
                                            doc.setPermissionType((short) 11);
                                        }
                                    }
                                }
                            }
                            ListUtils.add(selectDoc,doc);
                            jumpToInfoActivity(selectDoc);
                        }
                    }
                    }catch(Throwable e){
                        Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName() + "$1", e);
                    }
                }

                // On a request error the document opens with only the fields copied from the row.
                @Override
                public void OnSkyError(int cmdId, int errorNo) {
                    ListUtils.add(selectDoc,doc);
                    jumpToInfoActivity(selectDoc);
                }
            });

        } else {
            // Titles without '#' navigate at once, with no extra request.
            ListUtils.add(selectDoc,doc);
            jumpToInfoActivity(selectDoc);
        }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    public final void jumpToInfoActivity(final ArrayList<SimpleDocumentInfo> selectDoc) {
        try {
            // The selection is copied into a new list before being handed to the ChatNavigator
            // from ServiceLocator, together with the research string resource.
            final ArrayList<SimpleDocumentInfo> selectDocs = new ArrayList<SimpleDocumentInfo>();
            ListUtils.addAll(selectDocs, selectDoc);
            ChatNavigator navigator = ServiceLocator.get(ChatNavigator.class);
            navigator.jumpInfoActivity("05", selectDocs, ResourceUtils2.getString(StringRes2.research), 1, 0);
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    /**
     * Does nothing until a role is stored under role_key plus the user id; the -1 default means
     * none is stored. Otherwise it records pageType as the row limit, registers cache listeners
     * when pageType is 3, and requests type 9 and then type 10.
     */
    public void loadData(int pageType) {
        try {
            String key = "role_key" + SkyProcessor.getInstance().getUserId();
            int role = ConfigStore.getInstance().getInt(key, -1);
            if (role == -1) {
                return;
            }
            this.pageType = pageType;
            if (pageType == 3) {
                registerDataListeners();
            }
            // Cleared before the requests so a failure from an earlier load cannot hide a section
            // that now succeeds.
            myHotFailed = false;
            industryHotFailed = false;
            MyRppDynamicManager.requestHotData(9, this);
            MyRppDynamicManager.requestHotData(10, this);
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    /**
     * 从缓存的 JSON 恢复“我关注的热门”列表
     */
    public final void updateMyHot(String json) {
        try {
            // Follows the same steps as updateIndustryHot for the type 10 section and posts
            // message 100. myHotFailed is left unchanged, so a section marked failed stays hidden.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            List<RppDynamicBean> dataList = JsonUtils2.parseList(json, RppDynamicBean.class);
            if (ListUtils.isEmpty(dataList)) {
                return;
            }
            if (myHotData == null) {
                myHotData = new ArrayList<>();
            }
            myHotData.clear();
            ListUtils.addAll(myHotData, dataList);

            AsyncRunner.getDispatcher(this).sendMessage(100);
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    /**
     * Redraws both lists with their current rows; each adapter is null-checked before use.
     */
    public void notifyAdapters() {
        try {
            if (myHotAdapter != null) {
                myHotAdapter.notifyDataSetChanged();
            }
            if (industryHotAdapter != null) {
                industryHotAdapter.notifyDataSetChanged();
            }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }

    /**
     * Picks one divider colour from CommonValue.styleType and applies it to both lists at 1 pixel
     * high, then colours the two line views. It redraws the adapters so rows pick up the theme and
     * colours both titles. isQuotation also sets the titles to 17dp bold.
     */
    public void setTheme(boolean isQuotation) {
        try {
            ColorDrawable divider;
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                divider = new ColorDrawable(ResourceUtils2.getColor(AdfColorIds.adf_list_divider_color_black));
            } else {
                divider = new ColorDrawable(ResourceUtils2.getColor(AdfColorIds.adf_list_divider_color_white));
            }
            findViewById(ViewIds.lineView4).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.wind_market_divider_color_black, ColorIds.wind_market_divider_color_white));
            findViewById(ViewIds.lineView5).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.wind_market_divider_color_black, ColorIds.wind_market_divider_color_white));

            myHotList.setDivider(divider);
            myHotList.setDividerHeight(1);
            industryHotList.setDivider(divider);
            industryHotList.setDividerHeight(1);

            notifyAdapters();
            if (isQuotation) {
                myHotTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                industryHotTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                myHotTitle.setTypeface(Typeface.DEFAULT_BOLD);
                industryHotTitle.setTypeface(Typeface.DEFAULT_BOLD);
                myHotTitle.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
                industryHotTitle.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
            } else {
                myHotTitle.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
                industryHotTitle.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
            }
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog(MyRppDynamicView.class.getCanonicalName(), e);
        }
    }
}
