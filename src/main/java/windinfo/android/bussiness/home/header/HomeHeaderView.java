/*
 * Shows a home-screen header whose search strip rotates through search words, and opens the search
 * or mine screens on taps. loadData fills adMap from the shared ad list and then, if a session id
 * exists, sends a request whose callback fills hotSearchMap, splices the ad words into it and
 * gives at most ten keys to the flipper. If the request fails, the strip falls back to the ad
 * words, or to the single placeholder word when there are no ads. Words that arrive before the
 * flipper is set up wait in pendingWords. Attach and detach toggle the detached flag, which the
 * posted steps check before they touch the flipper.
 */
package windinfo.android.bussiness.home.header;

import ad.BondStockDistributionViewModel;
import ad.model.OrderAdListBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.RequestBundle;

import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.StringRes2;
import app.ids.ColorIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.JsonUtils2;

import kotlin.Unit;

import v7.ThemeUtils;

import wind.android.selfstocknews.news.search.model.HomeHotSearchBean;

import ui.MessageParser;
import ui.ChatSendSource;

public class HomeHeaderView extends RelativeLayout {

    /**
     * Ads keyed by the URL that findAdUrl returns, in the order the ad list gives them; these are
     * the fallback words and the entries spliced into the hot-search words.
     */
    private final LinkedHashMap<String, OrderAdListBean> adMap = new LinkedHashMap<>();
    /**
     * Hot-search sentences mapped to empty beans, with the ad entries later inserted among them;
     * passed whole to openSearchWithAd so a tapped word can be matched to its bean.
     */
    private final LinkedHashMap<String, OrderAdListBean> hotSearchMap = new LinkedHashMap<>();

    private HotSearchViewFlipper flipper;
    /**
     * True only once setupFlipper has configured a non-null flipper; reset on detach so the next
     * attach configures it again.
     */
    private boolean initialized = false;
    /**
     * Set on detach and cleared on attach; network callbacks and delayed runnables read it so that
     * work finishing after the view has left the window does nothing.
     */
    private boolean detached = false;
    /**
     * Holds only the latest word list queued before initialization, because each early call
     * replaces it; setupFlipper replays it once and then drops it.
     */
    private List<String> pendingWords = null;

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the child views, applies the theme's icon and search background, configures the
     * flipper and binds the clicks, in that order; the whole body shares one catch, so a missing
     * view stops the later steps without breaking inflation.
     */
    @Override
    public void onFinishInflate() {
        try {
            super.onFinishInflate();

            flipper = findViewById(ViewIds.normal_hotSearchFlipper);

            ImageView searchIcon = findViewById(ViewIds.iv_logo_flipper_left);
            TextView hotSearchBtn = findViewById(ViewIds.hot_search_btn);

            searchIcon.setImageResource(
                    ThemeUtils.selectByTheme(DrawableRes2.home_search_small_b, DrawableRes2.home_search_small_w));

            int searchBgRes = ThemeUtils.selectByTheme(DrawableRes2.default_search_bg_b, DrawableRes2.default_search_bg_w);
            findViewById(ViewIds.normal_hotSearchLayout).setBackgroundResource(searchBgRes);

            // padMineButton is passed in as a callback together with the mine layout.
            ChatSendSource.configure(findViewById(ViewIds.normal_mine_layout), this::padMineButton);

            setupFlipper();
            bindClickListeners(hotSearchBtn);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Returns null where a Unit is expected; any failure inside is logged and swallowed.
     */
    private Unit padMineButton(MessageParser parser) {
        try {
            parser.expand(findViewById(ViewIds.normal_mine_button), 20);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return null;
    }

    /**
     * Starts the strip with the placeholder word alone, so something shows before any data
     * arrives.
     */
    private void setupFlipper() {
        try {
            try {
                List<String> collection = new ArrayList<>();
                collection.add(ResourceUtils2.getString(StringRes2.wind_search));
                if (null != flipper) {
                    flipper.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    flipper.setFlipInterval(3000);
                    flipper.setEllipsizeStyle(TextUtils.TruncateAt.END);
                    flipper.setMTextSize(15.0f);
                    flipper.setMColor(ResourceUtils2.getThemeColor(ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_w_3));
                    flipper.setData(collection, null);
                    // This must be set before the pending words are replayed: queueWords would
                    // otherwise store them again as pending, and the next line would then discard
                    // them.
                    initialized = true;
                    if (null != pendingWords) {
                        queueWords(pendingWords);
                        pendingWords = null;
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * The mine button is bound after the flipper, so an exception on an earlier binding leaves the
     * later ones unbound; the exception is only logged.
     */
    private void bindClickListeners(TextView hotSearchBtn) {
        try {
            try {
                hotSearchBtn.setOnClickListener(this::onFlipperClick);
                flipper.setItemListener(this::onItemClick);
                findViewById(ViewIds.normal_mine_button).setOnClickListener(this::onMineClick);
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Opens search with the word now showing, taken from the first TextView inside the current
     * flipper child. The placeholder word is turned into an empty query, so tapping while only the
     * placeholder shows opens a blank search.
     */
    private void onFlipperClick(View view) {
        try {
            try {
                String currentWord = "";

                if (null != flipper && null != flipper.getCurrentView()) {
                    // Each flipper child is expected to be a LinearLayout; any other view type
                    // throws here and lands in the fallback below.
                    LinearLayout container = (LinearLayout) flipper.getCurrentView();

                    if (null != container && 0 != container.getChildCount()) {
                        TextView textView = null;

                        for (int i = 0; i < container.getChildCount(); i++) {
                            View child = container.getChildAt(i);
                            if (child instanceof TextView) {
                                textView = (TextView) child;
                                break;
                            }
                        }
                        if (null != textView) {
                            currentWord = textView.getText().toString();
                            if (TextUtils.equals(currentWord, ResourceUtils2.getString(StringRes2.wind_search))) {
                                currentWord = "";
                            }
                        }
                    }
                }
                HomeHeaderViewUtil.Companion.openSearchActivity(getContext(), currentWord);

            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                // When reading the current word fails, search still opens, with an empty query.
                HomeHeaderViewUtil.Companion.openSearchActivity(getContext(), "");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * The tapped item's tag holds its word; a missing tag gives an empty word, and the helper gets
     * the full hotSearchMap to look up that word's bean.
     */
    private void onItemClick(View view) {
        try {
            try {
                String wdname;
                if (null != view.getTag()) {
                    wdname = view.getTag().toString();
                } else {
                    wdname = "";
                }
                HomeHeaderViewUtil.Companion.openSearchWithAd(getContext(), wdname, hotSearchMap);
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private void onMineClick(View view) {
        try {
            try {
                HomeHeaderViewUtil.Companion.openMineActivity(getContext());
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Needs a flipper, a finished setup and an attached view; calls made before setup or after
     * detach do nothing.
     */
    public void startFlipping() {
        try {
            try {
                if (null != flipper && initialized && !detached) {
                    flipper.startFlippingIfIdle();
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Unlike startFlipping, this does not require initialized, but it does nothing once the view
     * is marked detached.
     */
    public void stopFlipping() {
        try {
            try {
                if (null != flipper && !detached) {
                    flipper.stopFlippingSafely();
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Clears detached first so the steps that follow and the posted resume are allowed to run.
     * After an earlier detach reset initialized, setupFlipper runs again and restores the
     * placeholder word before flipping resumes 300 later.
     */
    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            try {
                detached = false;
                if (!initialized && null != flipper) {
                    setupFlipper();
                }
                if (initialized && null != flipper) {
                    postDelayed(this::resumeFlipping, 300);
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Runs after the attach delay; it rechecks detached, so a detach inside that delay keeps
     * flipping off.
     */
    private void resumeFlipping() {
        try {
            if (!detached) {
                startFlipping();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Marks the view detached first, so that late callbacks see the flag. It then resets
     * initialized and drops pendingWords so the next attach starts from the placeholder, and it
     * clears both maps so the next loadData rebuilds them.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            try {
                detached = true;
                stopFlipping();
                initialized = false;
                pendingWords = null;
                if (null != adMap) {
                    adMap.clear();
                }
                if (null != hotSearchMap) {
                    hotSearchMap.clear();
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Public entry point for loading words; ignored while detached.
     */
    public void loadData() {
        try {
            try {
                if (!detached) {
                    loadAds();
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Rebuilds both maps from scratch, so words from an earlier load never mix with new ones. Ads
     * that are null or have no URL key are skipped; an ad whose key repeats replaces the earlier
     * value but keeps the earlier position, because a LinkedHashMap keeps the first insertion
     * order on a re-put.
     */
    private void loadAds() {
        try {
            try {
                List<OrderAdListBean> adDataList = BondStockDistributionViewModel.getInstance().getAdList();
                adMap.clear();
                hotSearchMap.clear();

                if (ListUtils.isNotEmpty(adDataList)) {
                    for (OrderAdListBean ad : adDataList) {
                        if (ad == null) {
                            continue;
                        }
                        String key = HomeHeaderViewUtil.Companion.findAdUrl(ad);
                        if (!TextUtils.isEmpty(key)) {
                            adMap.put(key, ad);
                        }
                    }
                    Logger.getInstance().writeLog("HomeHeaderView", "广告位：" + JsonUtils2.toJson(adMap));
                }

                // Without a session id the method stops after the ads, and nothing is queued, so
                // the strip keeps whatever words it already shows.
                if (TextUtils.isEmpty(SkyProcessor.getInstance().getSessionId())) {
                    Logger.getInstance().writeLog("HomeHeaderView", "SessionID is Null");
                    return;
                }

                requestHotSearch();

            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private void requestHotSearch() {
        try {
            try {
                JSON params = HomeHeaderViewUtil.Companion.buildRecommendSearchParams();

                // Built as an anonymous subclass, which keeps HugeString in its generic superclass
                // type.
                new RequestBundle<HugeString>() {
                }
                    .setAppClass(1573)
                    .setCommandId(21966)
                    .setRequestData(params.toJSONString())
                    .setSkyLog(new SkyLogInfo("Wind热搜词结果返回"))
                    .setListener(new IRequestCall<HugeString>() {
                        // Checks the response one level at a time and sends each failure to error
                        // with its own code: -1 for an empty body, -2 for a body that does not
                        // parse to an object, -3 for no result object, -4 for no hits array, -5
                        // for a null converted list and -6 for any exception.
                        @Override
                        public void call2(HugeString result, int serialNum) {
                            try {
                                try {
                                    // The response can arrive after the view has been detached,
                                    // and in that case it is ignored.
                                    if (isDetached()) {
                                        return;
                                    }

                                    if (null == result || TextUtils.isEmpty(result.getValue())) {
                                        error(-1, serialNum);
                                        return;
                                    }

                                    JSONObject responseObj = JSON.parseObject(result.getValue());
                                    if (null == responseObj) {
                                        error(-2, serialNum);
                                        return;
                                    }

                                    JSONObject dataObj = responseObj.getJSONObject("result");
                                    if (null == dataObj) {
                                        error(-3, serialNum);
                                        return;
                                    }
                                    if (!dataObj.containsKey("hits") || null == dataObj.getJSONArray("hits")) {
                                        error(-4, serialNum);
                                        return;
                                    }

                                    List<HomeHotSearchBean> dataList =
                                            dataObj.getJSONArray("hits").toJavaList(HomeHotSearchBean.class);
                                    if (null == dataList) {
                                        error(-5, serialNum);
                                        return;
                                    }

                                    for (HomeHotSearchBean item : dataList) {
                                        if (null == item) {
                                            continue;
                                        }
                                        String sentence = item.getSentence();
                                        // Empty sentences are skipped, and a repeated sentence
                                        // keeps its first position; for hits "a", "b", "a" the map
                                        // holds a then b.
                                        if (!TextUtils.isEmpty(sentence) && !hotSearchMap.containsKey(sentence)) {
                                            hotSearchMap.put(sentence, new OrderAdListBean());
                                        }
                                    }

                                    Logger.getInstance().writeLog("HomeHeaderView", "热搜" + JsonUtils2.toJson(hotSearchMap));

                                    // The merge and the word update run on the view's queue after
                                    // 50, and detached is checked again there.
                                    postDelayed(() -> {
                                        try {
                                            if (!isDetached()) {
                                                refreshAdWordsSafely();
                                            }
                                        } catch (Throwable throwable) {
                                            Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                                        }
                                    }, 50);

                                } catch (Exception e) {
                                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                                    error(-6, serialNum);
                                }
                            } catch (Throwable throwable) {
                                Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                            }
                        }

                        // Logs the code and serial number, then on the view's queue shows either
                        // the placeholder alone, when there are no ads, or the first ten ad keys;
                        // hot-search words are not used on this path.
                        @Override
                        public void error(int errorCode, int serialNum) {
                            try {
                                LogHelper.e("HomeHeaderView", "serialNum = " + serialNum + ",error = " + errorCode);
                                post(() -> {
                                    try {
                                        if (isDetached()) {
                                            return;
                                        }
                                        if (getAdMap().isEmpty()) {
                                            List<String> collection = new ArrayList<>();
                                            collection.add(ResourceUtils2.getString(StringRes2.wind_search));
                                            queueWordsSafely(collection);
                                        } else {
                                            queueMapKeysSafely(getAdMap());
                                        }
                                    } catch (Throwable throwable) {
                                        Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                                    }
                                });
                            } catch (Throwable throwable) {
                                Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                            }
                        }
                    })
                    .postRequest();

            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private boolean isDetached() {
        try {
            return detached;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return false;
    }

    /**
     * Returns the live map rather than a copy.
     */
    private LinkedHashMap<String, OrderAdListBean> getAdMap() {
        try {
            return adMap;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return null;
    }

    /**
     * The three Safely wrappers catch every Throwable, so the posted lambdas that call them never
     * throw out onto the main looper.
     */
    private void queueWordsSafely(List<String> words) {
        try {
            queueWords(words);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private void queueMapKeysSafely(LinkedHashMap<String, OrderAdListBean> sourceMap) {
        try {
            queueMapKeys(sourceMap);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private void refreshAdWordsSafely() {
        try {
            refreshAdWords();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Picks the words to show: only the ad words if there are no hot-search words, only the
     * hot-search words if there are no ads, and otherwise the ads spliced into the hot-search map
     * itself. After the merge, hotSearchMap holds both kinds, and item clicks find ad beans for ad
     * words and empty beans for plain ones.
     */
    private void refreshAdWords() {
        try {
            try {
                if (detached) {
                    return;
                }

                // When both maps are empty, queueMapKeys returns at once and the strip is left
                // unchanged.
                if (hotSearchMap.isEmpty()) {
                    queueMapKeys(adMap);
                    return;
                }

                if (adMap.isEmpty()) {
                    queueMapKeys(hotSearchMap);
                    return;
                }

                // Insert each ad word into the hot-search words at the ad's index
                try {
                    for (Map.Entry<String, OrderAdListBean> entry : adMap.entrySet()) {
                        if (null != entry && null != entry.getValue()) {
                            OrderAdListBean ad = entry.getValue();
                            String key = entry.getKey();
                            // The position comes from the ad's own index; how an index beyond the
                            // map size is handled is up to insertEntryAt.
                            int position = entry.getValue().getIndex();
                            HomeHeaderViewUtil.Companion.insertEntryAt(hotSearchMap, position, key, ad);
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }

                Logger.getInstance().writeLog("HomeHeaderView", "热搜+广告" + JsonUtils2.toJson(hotSearchMap));
                queueMapKeys(hotSearchMap);
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Takes the keys in insertion order and keeps at most the first ten; with 14 keys, keys 0 to 9
     * are shown. The sublist is copied so that later map changes cannot alter the list handed on.
     */
    private void queueMapKeys(LinkedHashMap<String, OrderAdListBean> sourceMap) {
        try {
            if (null == sourceMap || sourceMap.isEmpty()) {
                return;
            }

            try {
                List<String> keys = new ArrayList<>(sourceMap.keySet());
                List<String> limitedKeys = keys.size() > 10 ? new ArrayList<>(keys.subList(0, 10)) : keys;
                queueWords(limitedKeys);
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Empty or null lists are ignored. Before setup, a copy is kept as pendingWords, replacing any
     * earlier one. After setup, the update is posted unless the view is detached.
     */
    private void queueWords(List<String> words) {
        try {
            if (ListUtils.isEmpty(words)) {
                return;
            }

            if (!initialized) {
                pendingWords = new ArrayList<>(words);
                return;
            }

            if (!detached) {
                post(() -> restartFlipperWords(words));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Stops the flipper first and sets the new words 100 later; the delayed step checks detached
     * again, so a detach in between leaves the old data in place.
     */
    private void restartFlipperWords(List<String> words) {
        try {
            try {
                if (!detached && null != flipper) {
                    flipper.stopFlippingSafely();
                    postDelayed(() -> setFlipperWords(words), 100);
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    private void setFlipperWords(List<String> words) {
        try {
            if (!detached && null != flipper) {
                flipper.setData(words, null);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }
}
