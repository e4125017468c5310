/*
 * Shows a card of up to five fixed rows, each with a title and a time, for one list of news,
 * notices or reports. updateData records the list type and picks a card title. Then bindNewsItems
 * or bindReportItems stores the list in dataList, shows one row per item up to five, and colors
 * each title by its read state. dataType and dataList are shared with the click path: a row click
 * greys that title, and openItemDetail builds a detail request for the row's position, marks the
 * item read and opens the detail screen with the whole list. The card starts hidden, and binding a
 * null or empty list hides it again.
 */
package windinfo.android.bussiness.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import readstate.ChangeColorUtils;

import theme.ThemeColors;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.setting.FindViewModel.DataType;

import service.ServiceLocator;
import navigation.ChatNavigator;

public class FindHotView extends HomeComponentView {

    public Context context ;


    /**
     * Every constructor stores the context and builds the rows, so the card is wired the same way
     * however it is created.
     */
    public FindHotView(Context context) {
        super(context);
        this.context=context;
        initViews(context);
    }

    public FindHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews(context);
    }

    public FindHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews(context);
    }

    /**
     * Rows 0 to 4. Each row layout is the click target, its title and time views are filled by the
     * bind methods, and applyTheme recolors them.
     */
    public RelativeLayout itemLayout0;
    public TextView itemTime0, itemTitle0;
    public RelativeLayout itemLayout1;
    public TextView itemTime1, itemTitle1;
    public RelativeLayout itemLayout2;
    public TextView itemTime2, itemTitle2;
    public RelativeLayout itemLayout3;
    public TextView itemTime3, itemTitle3;
    public RelativeLayout itemLayout4;
    public TextView itemTime4, itemTitle4;

    /**
     * Set by updateData and by both bind methods. It selects the branch in openItemDetail and
     * onMoreClick, so it must match the element type held in dataList.
     */
    public DataType dataType;
    /**
     * Holds NewsTitleModel items for news and notices, or SimpleDocumentInfo items for reports.
     * Positions 0 to 4 map to the five rows, and the whole list is handed on when a detail screen
     * opens.
     */
    public ArrayList dataList;

    /**
     * The row views must be looked up before bindClickListeners and applyTheme run, because both
     * use them. A failure at any step is logged, and the steps after it are skipped.
     */
    public void initViews(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(LayoutRes2.view_find_hot, this);

            itemLayout0 = findViewById(ViewIds.item_0);
            itemTime0 = findViewById(ViewIds.item_time_0);
            itemTitle0 = findViewById(ViewIds.item_title_0);

            itemLayout1 = findViewById(ViewIds.item_1);
            itemTime1 = findViewById(ViewIds.item_time_1);
            itemTitle1 = findViewById(ViewIds.item_title_1);

            itemLayout2 = findViewById(ViewIds.item_2);
            itemTime2 = findViewById(ViewIds.item_time_2);
            itemTitle2 = findViewById(ViewIds.item_title_2);

            itemLayout3 = findViewById(ViewIds.item_3);
            itemTime3 = findViewById(ViewIds.item_time_3);
            itemTitle3 = findViewById(ViewIds.item_title_3);

            itemLayout4 = findViewById(ViewIds.item_4);
            itemTime4 = findViewById(ViewIds.item_time_4);
            itemTitle4 = findViewById(ViewIds.item_title_4);
            bindClickListeners();
            applyTheme();
            // The card stays hidden until updateData or a bind method shows it.
            setVisibility(GONE);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }


    public final void openItemDetail(int pos){
        try {
            // A position past the end of the list returns before any tracking or navigation. For
            // example, pos 3 with a three-item list opens nothing.
            if(dataList==null|| ListUtils.size(dataList)<=pos){
                return ;
            }
            // newsRankId holds the row position, and the same value is passed as the start index
            // to jumpInfoActivity.
            NewsDetilToNextModel detilToNextModel  = new NewsDetilToNextModel();
            detilToNextModel.newsRankId = pos;//位置
            detilToNextModel.preActivity = "NewsTitleListView";
            // This default title is kept for notices; the news and report branches replace it.
            String activityName="公告详情";
            if(dataType==DataType.Data_News){
                UserActionTracker.track("ACTION_HOTNEWS_CLICK");
                // The cast expects news data to hold NewsTitleModel items; any other type throws
                // and is logged.
                detilToNextModel.newsTitleId = ((NewsTitleModel)ListUtils.get(dataList,pos)).newsId;
                detilToNextModel.newsmodel="news";
                detilToNextModel.setNewsTypeName(ResourceUtils2.getString(StringRes2.find_hot_word));
                activityName=ResourceUtils2.getString(StringRes2.find_hot_word);
            }else if(dataType==DataType.Data_Notice){
                UserActionTracker.track("ACTION_HOTNOTICE_CLICK");
                NewsTitleModel item=(NewsTitleModel)ListUtils.get(dataList,pos);
                detilToNextModel.newsTitleId = item.newsId;
                detilToNextModel.newsmodel="bulletinsummary";
                // Empty notice content gets the attachment prompt first. A notice with no
                // attachments then has its content set to null, so the prompt stays only when
                // attachments exist. Both edits are made on the item taken from dataList before
                // dataList is handed to the detail screen.
                if(TextUtils.isEmpty(item.content)){
                    item.content= ResourceUtils2.getString(StringRes2.please_browse_attachment2);
                }
                if(item.getAttechmentList()==null||ListUtils.isEmpty(item.getAttechmentList())){
                    item.content=null;
                }
            }else if(dataType==DataType.Data_Report||dataType==DataType.Data_Recommend_Report) {
                UserActionTracker.track("ACTION_HOTREPORT_CLICK");

                detilToNextModel.setNewsTypeName("研报");
                activityName="研报详情";

                // The document id becomes a string through concatenation. This matches the
                // getDocId() + "" key that bindReportItems checks with isRead.
                detilToNextModel.newsTitleId ="" + ((SimpleDocumentInfo) dataList.get(pos)).getDocId();
                detilToNextModel.newsmodel="researchModel";
            }else {
                return ;
            }
            // Marking the item read makes the next bind draw this title in the read color.
            ChangeColorUtils.markRead(detilToNextModel.newsTitleId);

            // The whole list and the clicked position are passed on, so the detail screen receives
            // every item and not just the clicked one.
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("01",dataList, activityName, 5, detilToNextModel.newsRankId);
       }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
       }
    }

    /**
     * All five rows share onItemClick, which tells them apart by comparing the clicked view with
     * the stored row layouts.
     */
    public final void bindClickListeners() {
        try {
            itemLayout0.setOnClickListener(v -> onItemClick(v));
            itemLayout1.setOnClickListener(v -> onItemClick(v));
            itemLayout2.setOnClickListener(v -> onItemClick(v));
            itemLayout3.setOnClickListener(v -> onItemClick(v));
            itemLayout4.setOnClickListener(v -> onItemClick(v));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }

    public final void onItemClick(View v) {
        try {
            // A view that matches no row leaves pos at 0, which opens the first item.
            int pos = 0;
            if (v == itemLayout0) {
                // The title takes the read color immediately, without waiting for a rebind.
                itemTitle0.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                pos = 0;
            } else if (v == itemLayout1) {
                itemTitle1.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                pos = 1;
            } else if (v == itemLayout2) {
                itemTitle2.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                pos = 2;
            } else if (v == itemLayout3) {
                itemTitle3.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                pos = 3;
            } else if (v == itemLayout4) {
                itemTitle4.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                pos = 4;
            }
            // openItemDetail checks the position against the current list, so only rows backed by
            // an item navigate.
            openItemDetail(pos);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }

    /**
     * The card is made visible first, and a bind method hides it again for a null or empty list.
     * News and notices go to bindNewsItems, and both report types go to bindReportItems, each with
     * its own card title. Any other type leaves the card visible and the rows as they were.
     */
    public void updateData(DataType dataType, Object dataList) {
        try {
            this.dataType = dataType;
            setVisibility(VISIBLE);

            if (dataType == DataType.Data_News) {
                setTitle(ResourceUtils2.getString(StringRes2.find_hot_info));
                bindNewsItems(dataType, dataList);
            } else if (dataType == DataType.Data_Notice) {
                setTitle(ResourceUtils2.getString(StringRes2.find_hot_bulletin));
                bindNewsItems(dataType, dataList);
            } else if (dataType == DataType.Data_Report) {
                setTitle(ResourceUtils2.getString(StringRes2.find_hot_report));
                bindReportItems(dataType, dataList);
            } else if (dataType == DataType.Data_Recommend_Report) {
                setTitle(ResourceUtils2.getString(StringRes2.recommend_report));
                bindReportItems(dataType, dataList);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }

    //显示报告
    public final void bindReportItems(DataType dataType, Object dataList) {
        // The list is cast to ArrayList without a check. Each row below casts its item to
        // SimpleDocumentInfo, and a wrong element type throws, is logged, and stops binding at
        // that row.
        try {
            this.dataType = dataType;
            this.dataList = (ArrayList) dataList;
            if (this.dataList == null || ListUtils.size(this.dataList) == 0) {
                setVisibility(GONE);
                return;
            }
            // Unlike bindNewsItems, every row, row 0 included, is hidden first, and then one row
            // is reopened per item. A three-item list shows rows 0 to 2 and leaves rows 3 and 4
            // hidden. Items after the fifth are never shown.
            itemLayout0.setVisibility(GONE);
            itemLayout1.setVisibility(GONE);
            itemLayout2.setVisibility(GONE);
            itemLayout3.setVisibility(GONE);
            itemLayout4.setVisibility(GONE);
            /*0*/
            if (ListUtils.size(this.dataList) > 0) {
                itemLayout0.setVisibility(VISIBLE);
                SimpleDocumentInfo item = (SimpleDocumentInfo) ListUtils.get(this.dataList, 0);
                // Read state is keyed by the document id as a string, which is the same key
                // openItemDetail passes to markRead.
                if (ChangeColorUtils.isRead(item.getDocId() + "")) {
                    itemTitle0.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle0.setTextColor(unreadTitleColor());
                }
                itemTitle0.setText(item.getDocTitle());
                // formatTime shortens the time when it can be converted; otherwise the string is
                // shown as given.
                itemTime0.setText(formatTime(item.getItemTime()));
            }
            /*1*/
            if (ListUtils.size(this.dataList) > 1) {
                itemLayout1.setVisibility(VISIBLE);
                SimpleDocumentInfo item = (SimpleDocumentInfo) ListUtils.get(this.dataList, 1);
                if (ChangeColorUtils.isRead(item.getDocId() + "")) {
                    itemTitle1.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle1.setTextColor(unreadTitleColor());
                }
                itemTitle1.setText(item.getDocTitle());
                itemTime1.setText(formatTime(item.getItemTime()));
            }
            /*2*/
            if (ListUtils.size(this.dataList) > 2) {
                itemLayout2.setVisibility(VISIBLE);
                SimpleDocumentInfo item = (SimpleDocumentInfo) ListUtils.get(this.dataList, 2);
                if (ChangeColorUtils.isRead(item.getDocId() + "")) {
                    itemTitle2.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle2.setTextColor(unreadTitleColor());
                }
                itemTitle2.setText(item.getDocTitle());
                itemTime2.setText(formatTime(item.getItemTime()));
            }
            /*3*/
            if (ListUtils.size(this.dataList) > 3) {
                itemLayout3.setVisibility(VISIBLE);
                SimpleDocumentInfo item = (SimpleDocumentInfo) ListUtils.get(this.dataList, 3);
                if (ChangeColorUtils.isRead(item.getDocId() + "")) {
                    itemTitle3.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle3.setTextColor(unreadTitleColor());
                }
                itemTitle3.setText(item.getDocTitle());
                itemTime3.setText(formatTime(item.getItemTime()));
            }
            /*4*/
            if (ListUtils.size(this.dataList) > 4) {
                itemLayout4.setVisibility(VISIBLE);
                SimpleDocumentInfo item = (SimpleDocumentInfo) ListUtils.get(this.dataList, 4);
                if (ChangeColorUtils.isRead(item.getDocId() + "")) {
                    itemTitle4.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle4.setTextColor(unreadTitleColor());
                }
                itemTitle4.setText(item.getDocTitle());
                itemTime4.setText(formatTime(item.getItemTime()));
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }

    //显示新闻和公告
    public final void bindNewsItems(DataType dataType, Object dataList) {
        try {
            this.dataType = dataType;
            // The list is cast without a check, and each row below casts its item to
            // NewsTitleModel.
            this.dataList = (ArrayList) dataList;
            // An empty news or notice list hides the whole card.
            if (this.dataList == null || ListUtils.size(this.dataList) == 0) {
                setVisibility(GONE);
                return;
            }
            // This reshows a card that an earlier empty bind hid, even when this method is called
            // without updateData.
            setVisibility(VISIBLE);

            // Rows 1 to 4 are reset to GONE here. Row 0 is always shown for a non-empty list.
            itemLayout1.setVisibility(GONE);
            itemLayout2.setVisibility(GONE);
            itemLayout3.setVisibility(GONE);
            itemLayout4.setVisibility(GONE);
            if (ListUtils.size(this.dataList) > 0) {
                NewsTitleModel item = (NewsTitleModel) ListUtils.get(this.dataList, 0);
                // Titles are switched to the read color or back to the theme's unread color here.
                if (ChangeColorUtils.isRead(item.newsId)) {
                    itemTitle0.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle0.setTextColor(unreadTitleColor());
                }
                itemTitle0.setText(item.title);
                // News and notices read the time from getNewsTime, and reports read it from
                // getItemTime.
                itemTime0.setText(formatTime(item.getNewsTime()));
            }


            // Each further row is shown only if the list reaches its index. With two items, rows 0
            // and 1 show and rows 2 to 4 stay hidden.
            if (ListUtils.size(this.dataList) > 1) {
                itemLayout1.setVisibility(VISIBLE);
                NewsTitleModel item = (NewsTitleModel) ListUtils.get(this.dataList, 1);
                if (ChangeColorUtils.isRead(item.newsId)) {
                    itemTitle1.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle1.setTextColor(unreadTitleColor());
                }
                itemTitle1.setText(item.title);
                itemTime1.setText(formatTime(item.getNewsTime()));
            }

            if (ListUtils.size(this.dataList) > 2) {
                itemLayout2.setVisibility(VISIBLE);
                NewsTitleModel item = (NewsTitleModel) ListUtils.get(this.dataList, 2);
                if (ChangeColorUtils.isRead(item.newsId)) {
                    itemTitle2.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle2.setTextColor(unreadTitleColor());
                }
                itemTitle2.setText(item.title);
                itemTime2.setText(formatTime(item.getNewsTime()));
            }

            if (ListUtils.size(this.dataList) > 3) {
                itemLayout3.setVisibility(VISIBLE);
                NewsTitleModel item = (NewsTitleModel) ListUtils.get(this.dataList, 3);
                if (ChangeColorUtils.isRead(item.newsId)) {
                    itemTitle3.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle3.setTextColor(unreadTitleColor());
                }
                itemTitle3.setText(item.title);
                itemTime3.setText(formatTime(item.getNewsTime()));
            }

            if (ListUtils.size(this.dataList) > 4) {
                itemLayout4.setVisibility(VISIBLE);
                NewsTitleModel item = (NewsTitleModel) ListUtils.get(this.dataList, 4);
                if (ChangeColorUtils.isRead(item.newsId)) {
                    itemTitle4.setTextColor(ThemeColors.getColor("news_read",0xff7d7d7d).intValue());
                } else {
                    itemTitle4.setTextColor(unreadTitleColor());
                }
                itemTitle4.setText(item.title);
                itemTime4.setText(formatTime(item.getNewsTime()));
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
        }
    }

    /**
     * Converts a time from the yyyy-MM-dd HH:mm:ss pattern to MM-dd HH:mm, dropping the year and
     * the seconds. An empty result from Assist.getDateByFormat keeps the original string. An
     * exception returns null, which setText shows as empty text.
     */
    private String formatTime(String startTime) {
        try {
            String format = "yyyy-MM-dd HH:mm:ss";
            String end = "MM-dd HH:mm";
            String reTime = Assist.getDateByFormat(startTime, format, end);
            if (TextUtils.isEmpty(reTime)) {
                return startTime;
            } else {
                return reTime;
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
            return null;
        }
    }

    /** The black-style title color, or the white-style one for STYLE_WHITE. */
    private int unreadTitleColor() {
        // CommonValue.styleType is read on every call, so a style change is picked up at the next
        // bind or applyTheme.
        int cTitle = ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_black);
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            cTitle = ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_white);
        }
        return cTitle;
    }

    @Override
    public void onMoreClick() {
       try {
           super.onMoreClick();
           if (dataType == DataType.Data_News) {
               JumpRouter.instance.build("80230002", postcard -> {
                   postcard.withString("codestr", "N11013");
               }).navigate(getContext());

               // The tracking event is sent after navigation starts and only for the news and
               // report branches.
               UserActionTracker.track("ACTION_HOTNEWS_LIST");
           } else if (dataType == DataType.Data_Report || dataType == DataType.Data_Recommend_Report) {//更多研报列表
               JumpRouter.instance.build("922600950001", postcard -> {
                   postcard.withInt("selectIndex", 2);
               }).navigate(getContext());
               UserActionTracker.track("ACTION_HOTREPORT_LIST");
           }
       }catch (Throwable e){
           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
       }
    }

    @Override
    public void applyTheme() {
       try {
           super.applyTheme();

           // The title takes the unread color (unreadTitleColor). Divider lines use the black
           // drawable only for STYLE_BLACK; every other style gets the white one.
           int cTitle = unreadTitleColor();
           if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
               findViewById(ViewIds.lineView0).setBackgroundResource(DrawableRes2.bg_dot_line_black);
               findViewById(ViewIds.lineView1).setBackgroundResource(DrawableRes2.bg_dot_line_black);
               findViewById(ViewIds.lineView2).setBackgroundResource(DrawableRes2.bg_dot_line_black);
               findViewById(ViewIds.lineView3).setBackgroundResource(DrawableRes2.bg_dot_line_black);
               findViewById(ViewIds.lineView4).setBackgroundResource(DrawableRes2.bg_dot_line_black);
           } else {
               findViewById(ViewIds.lineView0).setBackgroundResource(DrawableRes2.bg_dot_line_white);
               findViewById(ViewIds.lineView1).setBackgroundResource(DrawableRes2.bg_dot_line_white);
               findViewById(ViewIds.lineView2).setBackgroundResource(DrawableRes2.bg_dot_line_white);
               findViewById(ViewIds.lineView3).setBackgroundResource(DrawableRes2.bg_dot_line_white);
               findViewById(ViewIds.lineView4).setBackgroundResource(DrawableRes2.bg_dot_line_white);
           }
           // Rows hidden by a bind are recolored too, so they already match the theme when later
           // shown.
           itemTitle0.setTextColor(cTitle);
           itemTitle1.setTextColor(cTitle);
           itemTitle2.setTextColor(cTitle);
           itemTitle3.setTextColor(cTitle);
           itemTitle4.setTextColor(cTitle);

           itemTime0.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white));
           itemTime1.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white));
           itemTime2.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white));
           itemTime3.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white));
           itemTime4.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white));

       }catch (Throwable e){
           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.FindHotView", e);
       }
    }


}
