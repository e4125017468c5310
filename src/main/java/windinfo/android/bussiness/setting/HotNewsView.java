/*
 * Shows a home-screen block of hot news: a flipper that rotates express-news titles, and three
 * fixed rows of important news. Lists come from two places: JSON cached by CacheManager, and
 * HotDataModel messages that MessageChannel delivers on the main thread once onStart has
 * registered the view. The express cache load is started before requestLiveData, and important
 * data is requested only from the important-cache callback; each live list that arrives is saved
 * back to the cache. The newsLoaded flag lets only the first title list, from cache or live, fill
 * the flipper until onStop or onResume clears it. Tapping a title or a row opens an info screen
 * through ChatNavigator.
 */
package windinfo.android.bussiness.setting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import cache.CacheManager;

import changecolor.ChangeColorUtils;

import component.ComponentLifecycle;

import java.util.ArrayList;
import java.util.List;

import menu.SelectionMenu;

import navigator.ChatNavigator;

import newsres.NewsColors;
import newsres.NewsDrawables;
import newsres.NewsStrings;
import newsres.NewsViewIds;

import service.ServiceLocator;

import ui.CTextView;
import ui.listener.OnRowClickListener;
import ui.wui.weight.viewflipper.MyViewFlipper;

import v7.ThemeUtils;

import wind.android.selfstocknews.news.adapter.NewsImportAdapter;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.component.model.HotDataModel;

/**
 * Acts as a home component with lifecycle callbacks and as the row-click listener of its own
 * adapter.
 */
public class HotNewsView extends HomeComponentView implements ComponentLifecycle, OnRowClickListener {
    
    public MyViewFlipper flipper;
    public FindViewModel viewModel;
    /**
     * Created lazily by bindItem the first time a type 1 or 4 item needs its time formatted.
     */
    public SelectionMenu timeFormatter;
    /**
     * Set only through setData; onShow opens a route only while it is Data_Live.
     */
    public FindViewModel.DataType dataType;
    /**
     * The three row containers that bindImportantItems fills, in order, from a three-item list.
     */
    public FrameLayout item1, item2, item3;
    /**
     * Both colours are resolved once per instance from the theme: unread titles use the normal
     * colour, and read titles and times use the second colour.
     */
    public final int normalTextColor = ResourceUtils2.getThemeColor(NewsColors.wind_neutral_normal_text_color_black, NewsColors.wind_neutral_normal_text_color_white);
    public final int secondTextColor = ResourceUtils2.getThemeColor(NewsColors.wind_neutral_second_text_color_black, NewsColors.wind_neutral_second_text_color_white);
    public boolean newsLoaded = false; // 标记是否已加载过新闻数据
    /**
     * Created in initView with this view as its row listener; onRowClick reads its data list.
     */
    public NewsImportAdapter adapter;
    /**
     * Runs before initView in every constructor, so viewModel exists before any cache callback can
     * request data. The view is hidden first, but setData sets it VISIBLE again, so it leaves here
     * visible with dataType Data_Live.
     */
    private void initData() {
        setVisibility(GONE);
        viewModel = new FindViewModel(getContext());
        setData(FindViewModel.DataType.Data_Live);
        setTitle(ResourceUtils2.getString(app.ids.StringRes2.find_hot_info));
    }

    /**
     * Used as the postcard callback in onShow to attach the fixed section parameter to the route.
     */
    public static void putSectionParam(Postcard postcard) {
        postcard.withString("section", "N800105");
    }

    /**
     * Single entry point for reloading, shared by onStart, onRefresh and onResume.
     */
    private void loadCache() {
        subscribeCache();
    }

    /**
     * All three constructors run the same initData then initView sequence after the superclass
     * constructor.
     */
    public HotNewsView(Context context) {
        super(context);
        initData();
        initView(context);
    }

    public HotNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public HotNewsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    /**
     * The layout is inflated with this view as its parent, so its children are looked up directly
     * on this view.
     */
    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes2.view_hot_news, this);

        TextView tvLabel = findViewById(ViewIds.tv_label);
        item1 = findViewById(ViewIds.item_1);
        item2 = findViewById(ViewIds.item_2);
        item3 = findViewById(ViewIds.item_3);
        flipper = findViewById(ViewIds.hotSearchFlipper);
        setupFlipper();
        
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            tvLabel.setTextColor(ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black));
        }else {
            tvLabel.setTextColor(ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_white));
        }

        // The adapter is built only when none exists and is given no initial list.
        if (adapter == null) {
            adapter = new NewsImportAdapter(getContext(), null, true);
        }
        adapter.setRowClickListener(this);
        ColorDrawable drawable = new ColorDrawable(ResourceUtils2.getColor(ColorIds.translucent_background));

    }

    /**
     * Clears any old title views, sets a 3000 ms flip interval, a text colour matching the black
     * or white style and a 13 sp size, then starts flipping.
     */
    public final void setupFlipper() {
        flipper.removeAllViews();
        flipper.setFlipInterval(3000);
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            flipper.setMColor(ColorIds.wind_neutral_normal_text_color_black);
        }else {
            flipper.setMColor(ColorIds.wind_neutral_normal_text_color_white);
        }

        flipper.setMTextSize(13f);
        if (flipper != null) {
            flipper.startFlipping();
        }
    }

    /**
     * Handles every HotDataModel posted on the channel, running on the main thread as the
     * annotation requests. The type field decides which part of the view the list updates.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void OnReceiveHotData(HotDataModel data) {
        // A null or empty list changes nothing, unless it is flagged over the limit: then the view
        // is shown with the over-limit state.
        if (data == null || data.list == null || ListUtils.size(data.list) == 0) {
            if (data != null && data.isOverLimit) {
                setVisibility(VISIBLE);
                showOverLimit();
                if (data.type == FindViewModel.DataType.Data_News) {
                    setTitle(ResourceUtils2.getString(app.ids.StringRes2.find_hot_info));
                }
            }
            return;
        }
        // From here the list has at least one item.
        setVisibility(VISIBLE);
        if (data.type == FindViewModel.DataType.Data_News) {
            // A news list only records its type and stays visible; its items are not bound here.
            setData(FindViewModel.DataType.Data_News);
        } else if (data.type == FindViewModel.DataType.Data_Live) {
            // The listener captures this message, so a flipper position indexes this data.list
            // until a later live message replaces it.
            flipper.setOnItemClickListener((v, position) -> onFlipperItemClick(data, v, position));
            ArrayList<String> titleList = new ArrayList<>();
            // Only NewsTitleModel items add a title; any other item is skipped.
            for (Object item : data.list) {
                if (item instanceof NewsTitleModel) {
                    ListUtils.add(titleList, ((NewsTitleModel) item).title);
                }
            }
            // 存入缓存
            saveExpressCache(titleList);
            // 只有未加载过时才刷新UI
            if (!newsLoaded) {
                setFlipperData(titleList);
                newsLoaded = true;
            }
        } else if (data.type == FindViewModel.DataType.Data_Important) {
            // Each kept item is given type 1, so bindItem takes the formatted-time branch, and
            // that value is also what gets cached.
            ArrayList<NewsTitleModel> important = new ArrayList<>();
            for (Object item : data.list) {
                if (item instanceof NewsTitleModel) {
                    ((NewsTitleModel) item).type = 1;
                    ListUtils.add(important, (NewsTitleModel) item);
                }
            }
            // 存入缓存
            saveImportantCache(important);
            bindImportantItems(important);
        }
    }

    @Override
    public void onRefresh() {
         // A refresh repeats the whole cache-then-request cycle.
         loadCache();
    }

    /**
     * Position is the index of the tapped title in the flipper.
     */
    public final void onFlipperItemClick(HotDataModel data, View v, int position) {
        jumpToNewsDetail(data, position);
    }

    /**
     * Marks the item read both in ChangeColorUtils and on the model, then greys its three text
     * views at once without rebinding. The list is copied and opened with mode 5, starting at the
     * tapped position.
     */
    public final void onNewsItemClick(NewsTitleModel item, FrameLayout root, List<NewsTitleModel> items, int position, View v) {
        ChangeColorUtils.markRead(item.newsId);
        item.isReaded = true;
        ((CTextView) root.findViewById(NewsViewIds.title)).setTextColor(secondTextColor);
        ((TextView) root.findViewById(NewsViewIds.tv_title)).setTextColor(secondTextColor);
        ((TextView) root.findViewById(NewsViewIds.textView_newTime)).setTextColor(secondTextColor);
        ArrayList<NewsTitleModel> objects = new ArrayList<>();
        ListUtils.addAll(objects, items);
        ServiceLocator.get(ChatNavigator.class)
                .jumpInfoActivity("01", objects, ResourceUtils2.getString(app.ids.StringRes2.find_hot_word), 5, position);
    }

    /**
     * Synchronized with the two save methods, so a save does not interleave with this pair of
     * loads.
     */
    public final synchronized void subscribeCache() {
        CacheManager.getInstance().load("HOT_NEWS_EXPRESS_CACHE", this::onExpressCacheLoaded);
        if (viewModel != null) {
            viewModel.requestLiveData();
        }
        CacheManager.getInstance().load("HOT_NEWS_IMPORTANT_CACHE", this::onImportantCacheLoaded);
    }

    /**
     * Empty lists are not saved, so the cache keeps the last non-empty list.
     */
    public final synchronized void saveExpressCache(ArrayList<String> titles) {
        if (ListUtils.isEmpty(titles)) return;
        CacheManager.getInstance().save("HOT_NEWS_EXPRESS_CACHE", titles);
    }

    public final synchronized void saveImportantCache(ArrayList<NewsTitleModel> items) {
        if (ListUtils.isEmpty(items)) return;
        CacheManager.getInstance().save("HOT_NEWS_IMPORTANT_CACHE", items);
    }

    /**
     * The cached value is a JSON array of titles. It fills the flipper only while newsLoaded is
     * false, so cached titles arriving after live titles are ignored.
     */
    public final void onExpressCacheLoaded(String value) {
        if (!TextUtils.isEmpty(value)) {
            List<String> list = JsonUtils2.parseArray(value, String.class);
            if (list != null && !ListUtils.isEmpty(list)) {
                ArrayList<String> titleList = new ArrayList<>(list);
                if (!newsLoaded) {
                    setFlipperData(titleList);
                    newsLoaded = true;
                }
            }
        }
    }
    /**
     * A non-empty cached list is bound first, and the important data request is made either way,
     * so a live fetch always follows the cache attempt.
     */
    public final void onImportantCacheLoaded(String value) {
        if (!TextUtils.isEmpty(value)) {
            List<NewsTitleModel> list = JsonUtils2.parseArray(value, NewsTitleModel.class);
            if (list != null && !ListUtils.isEmpty(list)) {
                bindImportantItems(new ArrayList<>(list));
            }
        }
        if (viewModel != null) {
            viewModel.requestImportantData();
        }
    }

    /**
     * Opens a one-item list holding a copy with only the id, title and sourcetype 1, using mode
     * 11111 and start index 0. A cast failure or null model throws inside the try block and is
     * printed and logged, so the click does nothing.
     */
    public final void jumpToNewsDetail(HotDataModel data, int position) {
        try {
            NewsTitleModel model = (NewsTitleModel) ListUtils.get(data.list, position);
            ArrayList<NewsTitleModel> list = new ArrayList<>();
            NewsTitleModel copy = new NewsTitleModel();
            copy.newsId = model.newsId;
            copy.sourcetype = 1;
            copy.title = model.title;
            ListUtils.add(list, copy);
            ServiceLocator.get(ChatNavigator.class)
                    .jumpInfoActivity("01", list,
                            ResourceUtils2.getString(app.ids.StringRes2.find_hot_word), 11111, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    public final void setFlipperData(ArrayList<String> titleList) {
        flipper.setData(titleList);
    }

    /**
     * Rows are bound only when exactly three items arrive; with two or four items the rows keep
     * their previous content.
     */
    public final void bindImportantItems(ArrayList<NewsTitleModel> items) {
        if (ListUtils.size(items) == 3) {
            bindItem(item1, 0, items);
            bindItem(item2, 1, items);
            bindItem(item3, 2, items);
        }
    }

    /**
     * Fills one row from items[position] and attaches its click handler. The time text depends on
     * item.type: 1 or 4 use the formatter, 3 shows newsTime as is, and 2 shows characters 5 to 9
     * of newsTime, which throws if the string is shorter than ten characters. Any other type
     * leaves the time views unchanged.
     */
    public final void bindItem(FrameLayout root, int position, List<NewsTitleModel> items) {
        NewsTitleModel item = ListUtils.get(items, position);
        LinearLayout newsReadLayout = root.findViewById(NewsViewIds.layout);
        TextView newsReadSourceTime = root.findViewById(NewsViewIds.textView_newTime);
        CTextView newsRead = root.findViewById(NewsViewIds.tv_title);
        TextView newsAbstract = root.findViewById(NewsViewIds.subject);
        TextView dateFormat2 = root.findViewById(NewsViewIds.newtime_1);
        TextView orientation = root.findViewById(NewsViewIds.source_type_id);
        ImageView newsImage = root.findViewById(NewsViewIds.news_item_image);
        CTextView title = root.findViewById(NewsViewIds.title);
        TextView name = root.findViewById(NewsViewIds.name);
        TextView code = root.findViewById(NewsViewIds.code);
        TextView newTime = root.findViewById(NewsViewIds.time);
        TextView giftList = root.findViewById(NewsViewIds.otheryear);
        // A picture URL that is non-blank after trimming is loaded with a themed placeholder and
        // error image, then centre-cropped and rounded by 5 dp.
        if (item.picsmall != null && !item.picsmall.trim().isEmpty()) {
            Glide.with(root.getContext())
                    .load(item.picsmall)
                    .placeholder(ThemeUtils.pickByTheme(
                            NewsDrawables.icon_news_recommend_big_b, NewsDrawables.icon_news_recommend_big_w))
                    .error(ThemeUtils.pickByTheme(NewsDrawables.icon_news_recommend_big_b, NewsDrawables.icon_news_recommend_big_w))
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(SizeUtils.dp2px(5))))
                    .into(newsImage);
            newsImage.setVisibility(VISIBLE);
            if (item.abstractStr != null && !item.abstractStr.isEmpty()) {
                newsAbstract.setVisibility(GONE);
                newsAbstract.setText(item.abstractStr);
                newsAbstract.setTextColor(-9997958);
            } else {
                newsAbstract.setVisibility(GONE);
            }
        } else {
            newsImage.setVisibility(GONE);
            newsAbstract.setVisibility(GONE);
        }

        title.setText(item.title);
        // The stock code shows only the part before the first dot, so a code such as ABC.XY is
        // shown as ABC.
        if (item.windCode == null) {
            name.setText("");
            code.setText("");
        } else {
            name.setText(item.stockName);
            code.setText(item.windCode.split("\\.")[0]);
        }
        if (item.type == 1 || item.type == 4) {
            if (timeFormatter == null) {
                timeFormatter = new SelectionMenu();
            }
            String t = timeFormatter.formatTime(item.newsTime);
            newTime.setText(t);
            dateFormat2.setText(t);
            dateFormat2.setTextColor(ResourceUtils2.getThemeColor(
                    NewsColors.wind_neutral_three_text_color_black,
                    NewsColors.wind_neutral_three_text_color_white));
            // 预警
            String suffix = ListUtils.contains(item.mktsentimentList, "TITLEFM0402") ?
                    ResourceUtils2.getString(NewsStrings.news_early_warning) : "";
            orientation.setText(TextUtils.isEmpty(item.sitename) ?
                    "" : item.sitename + (suffix));
            orientation.setTextColor(ResourceUtils2.getThemeColor(
                    NewsColors.wind_neutral_three_text_color_black,
                    NewsColors.wind_neutral_three_text_color_white));
            newsReadSourceTime.setText(t);
            // 预警
            if (orientation.getVisibility() != VISIBLE) {
                // This reads the source view's visibility as left by the previous binding, because
                // it is set VISIBLE only further down.
                newsRead.setText(TextUtils.isEmpty(item.title) ? "" : (suffix + item.title));
            } else {
                newsRead.setText(TextUtils.isEmpty(item.title) ? "" : (item.title));
            }

        } else if (item.type == 3) {
            newTime.setText(item.newsTime);
            dateFormat2.setText(item.newsTime);
            orientation.setText(TextUtils.isEmpty(item.sitename) ? "" : item.sitename);
            newsReadSourceTime.setText(item.newsTime);
        } else if (item.type == 2) {
            newTime.setText(item.newsTime.substring(5, 10));
            dateFormat2.setText(item.newsTime.substring(5, 10));
            orientation.setText(TextUtils.isEmpty(item.sitename) ? "" : item.sitename);
            newsReadSourceTime.setText(item.newsTime.substring(5, 10));
        }
        // The source time always uses the second colour; only the two title views change with read
        // state.
        if (ChangeColorUtils.isRead(item.newsId)) {
            newsReadSourceTime.setTextColor(secondTextColor);
            newsRead.setTextColor(secondTextColor);
            title.setTextColor(secondTextColor);
        } else {
            title.setTextColor(normalTextColor);
            newsRead.setTextColor(normalTextColor);
            newsReadSourceTime.setTextColor(secondTextColor);
        }
        newTime.setVisibility(INVISIBLE);
        if (title.getRealLines() <= 1) {
            dateFormat2.setVisibility(VISIBLE);
            orientation.setVisibility(VISIBLE);
        } else {
            dateFormat2.setVisibility(VISIBLE);
            orientation.setVisibility(VISIBLE);
        }
        // The handler captures this item, its list and its position, so the next bind replaces it
        // for this row.
        root.setOnClickListener(v -> onNewsItemClick(item, root, items, position, v));
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering the view twice.
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this);
        }
        // Registering before loading lets live messages triggered by the requests reach
        // OnReceiveHotData.
        loadCache();
        this.onDestroy();
    }

    @Override
    public void onStop() {
        // Unregistering stops channel messages while the view is stopped.
        if (MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().unregister(this);
        }
        if (flipper != null) {
            flipper.stopFlipping();
        }
        // Clearing the flag lets the first list after the next start fill the flipper again.
        newsLoaded = false;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Navigation happens only while dataType is Data_Live, with putSectionParam adding the
        // section.
        if (dataType == FindViewModel.DataType.Data_Live) {
            JumpRouter.INSTANCE.build("800000017", HotNewsView::putSectionParam).navigate(getContext());
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping pauses together with the host and is restarted in onResume.
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flipper != null) {
            flipper.removeAllViews();
            flipper.startFlipping();
        }
        // Titles shown before the pause were removed above, so the cache or live data fills the
        // flipper again. With none shown yet, what onStart asked for still fills it.
        if (newsLoaded) {
            newsLoaded = false;
            loadCache();
        }
    }


    @Override
    public void onNextPage(int page) {

    }

    @Override
    public void onRowClick(View itemView, int position) {
        if (adapter != null && ListUtils.isNotEmpty(adapter.getDataList())) {
            // The row position is shifted down by one both to look up the item and as the start
            // index, so row 1 maps to item 0; an empty slot returns early.
            NewsTitleModel selected = (NewsTitleModel) adapter.getItemData(position - 1);
            if (selected == null) return;
            List<NewsTitleModel> validList = adapter.getDataList();
            ArrayList<NewsTitleModel> objects = new ArrayList<>();
            ListUtils.addAll(objects, validList);
            ServiceLocator.get(ChatNavigator.class)
                    .jumpInfoActivity("01", objects,
                            ResourceUtils2.getString(app.ids.StringRes2.find_hot_word), 5, position-1);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // 传入数据类型
    public void setData(FindViewModel.DataType dataType) {
        // Called from initData with Data_Live and from OnReceiveHotData for news lists; it records
        // the type and makes the view visible.
        this.dataType = dataType;
        setVisibility(VISIBLE);
    }
}
