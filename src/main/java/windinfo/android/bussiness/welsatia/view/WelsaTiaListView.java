/*
 * Shows paged lists of bulletin titles in a themed Android view that wraps a NewsTitleListViewEx,
 * fed from one of three sources: the user's collected items through CollectHelper, a
 * WelsaTiaListRequester built from bulletin options, or a bulletin Q&A search. For the search, a
 * query string is assembled from a subscription's indicators. A load on page 1 (and every
 * setSectorData call) first empties the list adapter, then results come back through callbacks
 * that fill or append the list and end its refresh state. The listView and requester fields are
 * shared by all paths, and release drops the paging callback and requester. pageSize both sizes
 * each request and decides whether another page may exist.
 */
package windinfo.android.bussiness.welsatia.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.HeaderViewListAdapter;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.info.collect.model.CollectInfoModel;
import com.selmetix.sky.utils.Assist;
import com.milerix.android.adapter.NewsTitleListAdapter;
import com.milerix.android.repository.BulletinQaRequestModel;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.JsonUtils2;
import app.config.ListUtils;

import welsatia.net.WelsaTiaListRequester;

import collect.CollectCallback;
import collect.CollectHelper;

import ui.toolbox.simpleTraditionalTrans.ChineseTransUtil;

import theme.ThemeUtils;

import model.BulletinOption;

import wind.android.f9.model.BulletinQaModel;
import wind.android.f9.presenters.BulletinQaListPresenter;
import wind.android.news.SubscriptionModel;
import wind.android.org.org.view.CustomViewWithTheme;
import wind.android.selfstocknews.news.views.NewsTitleListViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 *  ============================================================================        <br>
 *  Title:     所有公告列表自定义View
 * ============================================================================          <br>
 */
public class WelsaTiaListView extends CustomViewWithTheme {
    /**
     * Rows per page. Sent as the collect and Q&A page size, and compared with each Q&A result to
     * decide whether more pages can follow.
     */
    public final int pageSize = 20 ;
    /**
     * The one list every load path writes into. It is set in the constructor, so it is non-null
     * for the view's life.
     */
    public NewsTitleListViewEx listView ;
    /**
     * Only set by setSectorData once at least one report type or sector code is found. release
     * sets it back to null.
     */
    public WelsaTiaListRequester requester ;

    public WelsaTiaListView(Context context) {
        super(context);
        // Inflates through the themed inflater so the layout picks up the current theme before the
        // list is looked up by id.
        getLayoutInflater4Theme().inflate(LayoutRes2.layout_welsatia_listview, this);
        listView = (NewsTitleListViewEx) findViewById(ViewIds.all_bulletin_list);
        // The list must be initialised before its refresh, background or adapter calls below are
        // used.
        listView.init();
        // Pull-to-refresh is turned off, so new pages only come from the load methods and their
        // paging callbacks.
        listView.setPull2RefreshEnable(false);
        // ThemeUtils gets two colour resources and applies the list background according to the
        // active theme.
        ThemeUtils.applyBackground(listView,getResources().getColor(ColorIds.view_bg_black_windinfo),
                getResources().getColor(ColorIds.white));
    }

    /** Lets go of the page that closes: no paging callback and no requester are held any more. */
    public void release() {
        listView.setRefreshStateCallBack(null);
        requester = null;
    }

    /**
     * Loads one page of the user's collected items and shows it. The caller's callback is
     * installed first so the list can ask for the next page through it.
     */
    public void refreshCollectList(int pageIndex, NewsTitleListViewEx.RefreshStateCallBack callback){
        listView.setRefreshStateCallBack(callback);
        // The collect callback converts CollectInfoModel items to NewsTitleModel rows. It passes
        // !isLastPage as the "more pages" flag and always ends the refresh, even for an empty
        // page.
        CollectHelper.loadCollectList(pageSize, pageIndex, new CollectCallback() {
            @Override
            public void onCollectList(List<CollectInfoModel> result, boolean isLastPage) {
                List<NewsTitleModel> newsTitleModels = new ArrayList<>();
                ListUtils.addAll(newsTitleModels, CollectHelper.toNewsTitleModels(result));
                listView.setNewsList(newsTitleModels, !isLastPage);
                listView.getRefreshListView().onRefreshComplete();
            }
        });
        // For page 1 the current rows are wiped, so a fresh first page does not sit under rows
        // from an earlier list.
        if(pageIndex == 1) {
            if(listView.getRefreshListView().getAdapter() instanceof NewsTitleListAdapter) {
                ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).clearData();
                ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).notifyDataSetChanged();
            }
            // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, so
            // the real NewsTitleListAdapter is reached through getWrappedAdapter. Both cases are
            // checked so clearing works either way.
            if (listView.getRefreshListView().getAdapter() instanceof HeaderViewListAdapter) {
                if (((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter() instanceof NewsTitleListAdapter) {
                    ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).clearData();
                    ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a WelsaTiaListRequester from the given bulletin options and hands it to the list,
     * which then loads pages itself. The list is always emptied first, unlike the page-1-only
     * clearing of the other load paths.
     */
    public void setSectorData(List<BulletinOption> bulletinModelList, String collectKey) {
        // With a null or empty option list the method returns at once and the current list and
        // requester stay as they are.
        if(ListUtils.size(bulletinModelList) == 0){
            return;
        }
        List<String> reportTypeList = new ArrayList<>();
        List<String> sectorCodeList = new ArrayList<>();
        List<String> topicCodeList = new ArrayList<>();
        // Each option adds its code, sectorCode and topicCode to the matching list only when that
        // value is non-empty. An option with only a topicCode therefore adds to one list only.
        for(BulletinOption bulletinModel : bulletinModelList){
            if(!TextUtils.isEmpty(bulletinModel.code)){
                ListUtils.add(reportTypeList, bulletinModel.code);
            }
            if(!TextUtils.isEmpty(bulletinModel.sectorCode)){
                ListUtils.add(sectorCodeList, bulletinModel.sectorCode);
            }
            if(!TextUtils.isEmpty(bulletinModel.topicCode)){
                ListUtils.add(topicCodeList, bulletinModel.topicCode);
            }
        }
        // Topic codes alone are not enough. If no option gave a report type or sector code,
        // nothing is requested and the old requester is kept.
        if(ListUtils.size(reportTypeList) == 0 && ListUtils.size(sectorCodeList) == 0){
            return;
        }
        requester = new WelsaTiaListRequester("more", reportTypeList, sectorCodeList, topicCodeList);
        if(listView.getRefreshListView().getAdapter() instanceof NewsTitleListAdapter) {
            ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).clearData();
            ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).notifyDataSetChanged();
        }
        if (listView.getRefreshListView().getAdapter() instanceof HeaderViewListAdapter) {
            if (((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter() instanceof NewsTitleListAdapter) {
                ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).clearData();
                ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
            }
        }
        // The paging callback is dropped so that paging is driven by the requester passed just
        // below, not by a callback left from an earlier collect or Q&A load.
        listView.setRefreshStateCallBack(null);
        requester.setCurrentTabName(collectKey);
        listView.setRequester(requester, false);
    }

    /**
     * Single-option form: a null option is ignored, otherwise it is wrapped in a one-element list
     * and the list overload above does the work.
     */
    public void setSectorData(BulletinOption bulletinModel, String collectKey){
        if(bulletinModel == null){
            return;
        }
        List<BulletinOption> list = new ArrayList<>();
        ListUtils.add(list, bulletinModel);
        setSectorData(list, collectKey);
    }


    /**
     * Searches bulletin Q&A for one page, using the indicators of the subscription whose node id
     * equals sectorNode. Results arrive through bulletinQaView. If no query can be built, it
     * returns without requesting, setting the callback or clearing.
     */
    public void loadBulletinQa(List<BulletinOption> listData, List<SubscriptionModel> subscriptionModels, String sectorNode, int pageIndex, NewsTitleListViewEx.RefreshStateCallBack callback) {
        if(ListUtils.size(subscriptionModels) == 0){
            return;
        }
        BulletinQaRequestModel requestModel = new BulletinQaRequestModel();
        // Newest first: sorted by date1 descending, ties broken by rpgendatetime descending.
        requestModel.sort = "date1 desc, rpgendatetime desc";
        requestModel.pageIndex = pageIndex;
        requestModel.pageNum = pageSize;
        requestModel.setHfields("title");
        // Comma-separated list of fields the search should return for each hit.
        requestModel.setrFields("id,snap,title,sitename,date1,rpgendatetime,language,alias,attechmenturl,attechmentname,attechmentname-en,abstract");
        // Every subscription is checked. If more than one has the matching node id, the last
        // usable one overwrites param_v2.
        for (SubscriptionModel subscription : subscriptionModels) {
            if (!TextUtils.isEmpty(subscription.getNodeID())) {
                if (TextUtils.equals(sectorNode, subscription.getNodeID())) {
                    if (!TextUtils.isEmpty(subscription.getIndicators())) {
                        // Indicators are parsed only when they contain a comma. A single-value
                        // indicator string leaves param_v2 unset, so no request is sent.
                        if (subscription.getIndicators().contains(",")) {

                            // The indicators parse as a JSON array read by position: element 0
                            // holds title keywords, 1 content keywords, 2 an option name for
                            // languages, and 3 sector codes. Elements 0, 1 and 2 each have their
                            // fixed prefix stripped first.
                            JSONArray dataArray = JsonUtils2.parseArray(subscription.getIndicators());

                            /**
                             * 取出所有指标，判断标题，摘要在哪个位置
                             */
                            String titleString = "";
                            if (dataArray.size() > 0) {
                                String string = ListUtils.get(dataArray, 0).toString().replace("2007=", "");
                                if (!TextUtils.isEmpty(string)) {
                                    String[] split = string.split(",");
                                    if (ListUtils.length(split) > 0) {
                                        titleString += " (";
                                        // Each keyword yields two OR-ed clauses, the keyword as
                                        // given and its traditional-Chinese form. For "2007=A,B"
                                        // this gives " (title:A OR title:A' OR title:B OR
                                        // title:B')", where A' is the converted A.
                                        for (int i = 0; i < split.length; i++) {
                                            if (i != split.length - 1) {
                                                titleString += "title:" + split[i] + " OR ";
                                                //繁体
                                                titleString += "title:" + ChineseTransUtil.simple2Tradi(split[i]) + " OR ";
                                            }else {
                                                titleString += "title:" + split[i] + " OR ";
                                                //繁体
                                                titleString += "title:" + ChineseTransUtil.simple2Tradi(split[i]);
                                            }
                                        }
                                        titleString += ")";
                                    }
                                }
                            }
                            String extrainfoString = "";
                            if (dataArray.size() > 1) {
                                // Same pattern for content keywords on the extrainfo field, joined
                                // to the title part with " AND (".
                                String string = ListUtils.get(dataArray, 1).toString().replace("contents=", "");
                                String[] split = string.split(",");
                                if (ListUtils.length(split) > 0) {
                                    extrainfoString += " AND (";
                                    for (int i = 0; i < split.length; i++) {
                                        if (i != split.length - 1) {
                                            extrainfoString += "extrainfo:" + split[i] + " OR ";
                                            extrainfoString += "extrainfo:" + ChineseTransUtil.simple2Tradi(split[i]) + " OR ";
                                        } else {
                                            extrainfoString += "extrainfo:" + split[i] + " OR ";
                                            extrainfoString += "extrainfo:" + ChineseTransUtil.simple2Tradi(split[i]);
                                        }
                                    }
                                    extrainfoString += ")";
                                }
                            }

                            //公告语言
                            String bulletinLangCodes = "";
                            if (dataArray.size() > 2){
                                // The stripped element is an option name. findSectorCode returns
                                // that option's sectorCode, which is used here as a
                                // comma-separated language list. A sectorCode "a,b" becomes " AND
                                // (language:a OR language:b)", with no traditional-Chinese
                                // variants.
                                String bulletinLang = findSectorCode(listData, ListUtils.get(dataArray, 2).toString().replace("1900=", ""));
                                if(!TextUtils.isEmpty(bulletinLang)){
                                    String[] split = bulletinLang.split(",");
                                    if (ListUtils.length(split) > 0) {
                                        bulletinLangCodes += " AND (";
                                        for (int i = 0; i < split.length; i++) {
                                            if (i != split.length - 1) {
                                                bulletinLangCodes += "language:" + split[i] + " OR ";
                                            } else {
                                                bulletinLangCodes += "language:" + split[i];
                                            }
                                        }
                                        bulletinLangCodes += ")";
                                    }
                                }
                            }

                            //板块Code
                            String sectorCodes = "";
                            if(dataArray.size() > 3){
                                String string = ListUtils.get(dataArray, 3).toString().replace("2006=", "");
                                if(!TextUtils.isEmpty(string)){
                                    // Sector codes are kept as one string and inserted verbatim,
                                    // without splitting on commas.
                                    sectorCodes = string;
                                }
                            }
                            if (dataArray.size() > 0) {
                                // The non-empty parts are joined in a fixed order: title, content,
                                // language, sector. A full query reads " (title:...) AND
                                // (extrainfo:...) AND (language:...) AND (sectercode:S)".
                                requestModel.param_v2 = (TextUtils.isEmpty(titleString) ? "" : titleString)
                                        + (TextUtils.isEmpty(extrainfoString) ? "" : extrainfoString)
                                        + (TextUtils.isEmpty(bulletinLangCodes) ? "" : bulletinLangCodes)
                                        + (TextUtils.isEmpty(sectorCodes) ? "" : " AND (sectercode:" + sectorCodes + ")");
                            }
                        }
                    }
                }
            }
        }
        // When no subscription matched or no usable indicators were found, param_v2 is still empty
        // and nothing is requested.
        if(TextUtils.isEmpty(requestModel.param_v2)){
            return;
        }
        // A new presenter is made for each call, but they all report into the same bulletinQaView,
        // which writes into listView.
        BulletinQaListPresenter presenter = new BulletinQaListPresenter(bulletinQaView);
        presenter.requestBulletinQa(requestModel);
        listView.setRefreshStateCallBack(callback);
        // Page-1 clearing happens after the request is issued, the same way as in
        // refreshCollectList.
        if(pageIndex == 1) {
            if(listView.getRefreshListView().getAdapter() instanceof NewsTitleListAdapter) {
                ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).clearData();
                ((NewsTitleListAdapter) listView.getRefreshListView().getAdapter()).notifyDataSetChanged();
            }
            if (listView.getRefreshListView().getAdapter() instanceof HeaderViewListAdapter) {
                if (((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter() instanceof NewsTitleListAdapter) {
                    ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).clearData();
                    ((NewsTitleListAdapter) ((HeaderViewListAdapter) listView.getRefreshListView().getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the sectorCode of the last option whose name equals postName. It returns "" when
     * listData is null or empty or no name matches.
     */
    public String findSectorCode(List<BulletinOption> listData, String postName){
        String value = "";
        if(ListUtils.isNotEmpty(listData)){
            for(BulletinOption bulletinModel : listData){
                if(TextUtils.equals(postName, bulletinModel.name)){
                    value = bulletinModel.sectorCode;
                }
            }
        }
        return value;
    }

    /**
     * Receiver for the Q&A presenter. setData replaces the list, appendData adds to it, and every
     * error callback only ends the refresh state, leaving existing rows in place.
     */
    public BulletinQaListPresenter.BulletinQaView bulletinQaView = new BulletinQaListPresenter.BulletinQaView() {
        @Override
        public void setData(@Nullable List<BulletinQaModel> listdata) {
            List<NewsTitleModel> resultList = convertToNewsTitles(listdata);
            // More pages are assumed only when exactly pageSize rows came back: 20 gives true, 7
            // gives false, and 0 gives false.
            boolean bulletinFlag = ListUtils.size(resultList) > 0 && ListUtils.size(resultList) == pageSize;
            listView.setNewsList(resultList, bulletinFlag);
            listView.getRefreshListView().onRefreshComplete();
        }

        @Override
        public void appendData(@Nullable List<BulletinQaModel> listdata) {
            List<NewsTitleModel> resultList = convertToNewsTitles(listdata);
            boolean bulletinFlag = ListUtils.size(resultList) > 0 && ListUtils.size(resultList) == pageSize;
            listView.appendNewsList(resultList, bulletinFlag);
        }

        @Override
        public void showLoadMoreError() {
            listView.getRefreshListView().onRefreshComplete();
        }

        @Override
        public void showFirstPageError() {
            listView.getRefreshListView().onRefreshComplete();
        }

        @Override
        public void showError(int index) {
            // The error index is not used. Any error just stops the refresh indicator.
            listView.getRefreshListView().onRefreshComplete();
        }
    };

    /**
     * Guarded against a null listView, though the constructor always sets it.
     */
    public void clearList(){
        if(listView != null){
            listView.clearData();
        }
    }

    /**
     * Converts search hits to list rows. A null input gives an empty list rather than null.
     */
    public List<NewsTitleModel> convertToNewsTitles(List<BulletinQaModel> bulletinQaModels) {
        List<NewsTitleModel> resultList  = new ArrayList<NewsTitleModel>();
        if (bulletinQaModels == null) {
            return resultList;
        }
        for (BulletinQaModel bulletinQaModel : bulletinQaModels) {
            NewsTitleModel newsTitleModel = new NewsTitleModel();
            // Each hit keeps only the first title and the first rpgendatetime value.
            newsTitleModel.title = ListUtils.get(bulletinQaModel.getSource().getTitle(), 0).toString();
            // The time is reformatted from the search's "yyyy-MM-dd'T'HH:mm:ss'Z'" pattern to
            // "yyyy-MM-dd HH:mm:ss" for display.
            newsTitleModel.newsTime = Assist.getDateByFormat2(ListUtils.get(bulletinQaModel.getSource().getRpgendatetime(), 0), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss");
            // The hit id becomes the row's news id, which identifies the bulletin the row stands
            // for.
            newsTitleModel.setNewsId(bulletinQaModel.getId());
            resultList.add(newsTitleModel);
        }

        return resultList;
    }

}
