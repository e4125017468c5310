/*
 * A compound search box with a text input, an optional voice button and a go button, backed by a
 * SearchService. Pressing Enter or tapping go calls performSearch, which hides the keyboard and
 * suggestions, shows a progress popup and calls requestSearch. requestSearch registers a result
 * callback and starts a paged query. Results go to the OnSearchListener and then to handler
 * messages 7 and 5, which hide the progress popup and drop the result window below the view.
 * Typing schedules message 8 through SearchTextWatcher, and message 8 runs updateSuggestions,
 * which shows a suggestion popup and fills its adapter from a local-mode query. Timer threads and
 * service callbacks report back through the handler, and the paging, lock and hidden-result flags
 * are shared across all these paths.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter;
import com.lorletec.wfcinfo.manager.SearchService;
import com.selmetix.base.MainUIActivity;
import com.selmetix.log.log1.Logger;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.config.ToastUtils2;

import listener.OnItemClickListener2;

import search.SearchOptions;

import res.MiddlewareResourceIds;

import windinfo.android.brimelin.R;

/**
 * 自定义搜索框控件，加入语音搜索<br>
 * 增加搜索条件的设置 {@link WFCSearchView#setSearchType(SearchOptions)}<br>
 * 增加前后翻页<br>
 * 自定义搜索结果展示界面 {@link WFCSearchView#setPwResult(SearchResultView)}<br>
 * 提供了默认加载提示，可设置为自定义 {@link WFCSearchView#setUseDefaultProgress(boolean)}
 * 
 * @see WFCSearchView#setUseDefaultProgress(boolean)
 * @see WFCSearchView#setSearchType(SearchOptions)
 * @see WFCSearchView#setPwResult(SearchResultView)
 * @see WFCSearchView#nextPage(View)
 * @see WFCSearchView#previousPage(View)
 * */
public class WFCSearchView extends LinearLayout implements View.OnClickListener {
    private AutoCompleteTextView searchInput = null;// 搜索输入文本框
    private ImageView voiceButton = null;// 语音搜索按钮
    private ImageView goButton = null;// GO按钮
    private ProgressBar progressBar = null;// 默认进度条
    private boolean voiceSearchEnabled = false;// 是否允许语音搜索
    private SearchResultView resultWindow;// 搜索结果窗口
    private ViewGroup resultView;// 自定义的搜索结果视图
    private ArrayList<String> suggestData = null;// 搜索建议关键字数据源
    private PopupWindow progressPopup = null;// 默认进度条对话框
    private SearchService searchManager = null;// 搜索服务管理
    /**
     * Zero-based page sent to the service. Enter and go reset it to 0, nextPage adds one, and
     * previousPage subtracts one but stops at 0.
     */
    private int pageNo = 0;// 页码
    private int pageSize = 20;// 页大小
    private int suggestPageSize = 20;// 搜索建议页大小
    /**
     * Set to true when Back closes the result window. The next search result then skips showing
     * the window and clears the flag again.
     */
    private boolean resultHidden = false;// 隐藏或显示搜索结果
    private boolean showSuggestion = false;// 是否显示搜索建议
    /**
     * Set after an Enter-key search and cleared by a timer LockTime later. The go button reads
     * this flag but does not set it.
     */
    private boolean keyLocked = false;// 回车键是否已锁定，以避免频繁搜索
    private boolean useDefaultProgress = true;// 是否使用默认的进度条样式
    /**
     * Holds either a colour or a drawable resource id; updateSuggestions decides which one by
     * calling isSameHexPrefix.
     */
    private int suggestBackground = 0;// 搜索建议界面背景色
    private SearchOptions searchType;// 搜索类型
    private SuggestionView suggestPopup = null;// 搜索建议弹出对话框
    private OnSearchListener onSearchListener;// 搜索监听器
    private OnTextChangeListener onTextChangeListener = null;// 搜索文本框内容变化监听器
    private LinearLayout suggestView = null;// 搜索建议视图
    private ListView listView = null;// 搜索建议列表
    private SearchSuggestionAdapter suggestAdapter = null;// 搜索建议适配器
    private LayoutInflater inflater = null;// 布局填充器
    private boolean textChanged = false;// 输入框内容是否有变化
    /**
     * Sent as the environment code both to full searches and to suggestion queries.
     */
    private String productSuffix = "OF";// 产品代码后缀
    /**
     * When false, showPopup shows no window at all, and the suggestion path skips
     * MainUIActivity.setExit(false).
     */
    private boolean showPopWindow = true; // 是否显示popwindow;

    /**
     * Receives the raw suggestion result. When this listener is set, updateSuggestions also shows
     * or hides the result window and resets the page to 0.
     */
    public interface OnSuggestListener {
        public void onSuggestResult(SkyResult sr);
    }

    /**
     * onSearchStart is called with the trimmed input before the empty check. onSearchResult is
     * called from the service callback set in requestSearch.
     */
    public interface OnSearchListener {
        public void onSearchResult(Object data);

        public void onSearchStart(String keywords);
    }

    /**
     * Fed by SearchTextWatcher with the whole input text, once before and once after each edit.
     */
    public interface OnTextChangeListener {
        public void onBeforeTextChanged(String s);

        public void onAfterTextChanged(String s);
    }

    public interface OnVoiceClickListener {

    }

    /**
     * Without attributes the field defaults stay in force, so the voice button is hidden and
     * suggestions are off.
     */
    public WFCSearchView(Context context) {
        super(context);
        initView();
    }

    public WFCSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position in the styled attribute array, and each one falls back to
        // the given default when it is missing. For example, voice search defaults to enabled here
        // even though the field itself starts as false. The finally block recycles the array even
        // if reading fails.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                MiddlewareResourceIds.SearchView);
        try {
            this.voiceButtonRes = ta.getResourceId(24, 0);
            this.goButtonRes = ta.getResourceId(16, 0);
            this.hint = ta.getString(9);
            autoSearch = ta.getBoolean(4, false);
            showSuggestion = ta.getBoolean(11, false);
            // If the attribute is absent the "OF" default is kept.
            String suffix = ta.getString(21);
            if (suffix != null) {
                productSuffix = suffix;
            }
            // The default is the opaque light grey 0xFFEEEEEE, which isSameHexPrefix treats as a
            // colour.
            suggestBackground = ta.getInteger(22, Color.rgb(238, 238, 238));
            highlightColor = ta.getInteger(15, Color.rgb(238, 238, 238));
            voiceSearchEnabled = ta.getBoolean(19, true);
        } catch (UnsupportedOperationException usex) {
            usex.getMessage();
        } finally {
            ta.recycle();
        }
        // Called after the attributes are read so that the hint, the icon resources and the voice
        // flag take effect during inflation.
        initView();
    }

    private int voiceButtonRes;// 语音搜索按钮资源
    private int goButtonRes;// GO按钮资源
    private String hint;// 搜索输入框提示信息

    private boolean autoSearch = false;// 是否点击搜索建议后自动搜索

    /**
     * When true, tapping a suggestion puts it into the input and searches from page 0.
     */
    public void setAutoSearch(boolean autoSearch) {
        try {
            this.autoSearch = autoSearch;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Handles, on the looper of the thread that built the view, the codes posted from Timer
     * threads and service callbacks. The codes are 0 to show results, 1 to re-enable input, 3 to
     * rebind the suggestion list, 4 to attach the custom result view, 5 to show results, 6 and 7
     * to show and hide progress, and 8 to refresh suggestions. Any other code is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0: {
                        toggleResult(WFCSearchView.this, true);
                        break;
                    }
                    case 1: {
                        // performSearch posts this code 800 ms after each non-empty search.
                        searchInput.setEnabled(true);
                        searchInput.setFocusable(true);
                        break;
                    }
                    case 3: {
                        listView.setAdapter(getSuggestAdapter());
                        getSuggestAdapter().notifyDataSetChanged();
                        break;
                    }
                    case 4: {
                        if (resultWindow != null) {
                            if (!resultWindow.isShowing()) {
                                // The custom result view is attached only while the window is
                                // closed, so it is not added to a window that is already on
                                // screen.
                                ViewGroup viewGroup = resultWindow.getResultLayout();
                                if (resultView != null) {
                                    viewGroup.addView(resultView);
                                }
                            }
                        }
                        break;
                    }
                    case 5: {
                        if (resultWindow != null) {
                            showPopup(resultWindow, WFCSearchView.this);
                        }
                        break;
                    }
                    case 6: {
                        showProgress();
                        break;
                    }
                    case 7: {
                        hideProgress();
                        break;
                    }
                    case 8: {
                        // 搜索建议
                        updateSuggestions(searchInput.getText().toString()
                                        .trim(), productSuffix);
                        break;
                    }

                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$1", e);
            }
        }
    };
    /**
     * 回车Click事件锁定的时长
     */
    private long LockTime = 1000;
    private boolean searchEnabled = true;
    private int highlightColor;

    /**
     * 初始化控件
     */
    public void initView() {
        try {
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            inflater.inflate(R.layout.wfc_searchview, WFCSearchView.this);

            // Footer
            listView = new ListView(getContext());
            listView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView footer = new TextView(getContext());
            footer.setText(getResources().getString(R.string.xlistview_footer_hint_normal));
            footer.setGravity(Gravity.CENTER);
            listView.addFooterView(footer);

            // 初始化按钮和输入框
            voiceButton = (ImageView) findViewById(R.id.search_voice_button);
            searchInput = (AutoCompleteTextView) findViewById(com.selmetix.lib.w3c.R.id.search_src_text);
            goButton = (ImageView) findViewById(R.id.search_go_icon);
            // An empty or missing hint attribute keeps whatever hint the inflated layout already
            // has.
            if (hint != null && !hint.equals("")) {
                searchInput.setHint(hint);
            }
            if (voiceButtonRes > 0) {
                voiceButton.setImageResource(voiceButtonRes);
            }
            if (goButtonRes > 0) {
                goButton.setImageResource(goButtonRes);
            }
            if (voiceButton != null) {
                // Visibility is applied here; setVoiceSearch after construction applies it again.
                if (voiceSearchEnabled) {
                    voiceButton.setVisibility(VISIBLE);
                    voiceButton.setOnClickListener(this);
                } else {
                    voiceButton.setVisibility(GONE);
                }
            }
            if (goButton != null) {
                goButton.setOnClickListener(this);
            }
            // requestSearch and updateSuggestions each register their own callback on this manager
            // and switch its local mode before starting a query.
            searchManager = SearchService.getInstance(getContext());
            searchManager.setMaxRetries(3);// 设置超时后重新搜索次数

            if (searchInput != null) {
                // Makes the keyboard show a search action; the search itself is started by the
                // Enter branch of the key listener.
                searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                setupListeners();
            }
            // Runs last because building the suggestion view needs the inflater set at the top of
            // this method.
            setShowSuggestion(showSuggestion);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Attaches the watcher that schedules suggestion refreshes and the key handler for Back,
     * Escape and Enter.
     */
    public final void setupListeners() {
        try {
            if (searchInput != null) {
                searchInput.addTextChangedListener(new SearchTextWatcher(this));
                searchInput.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            // Back or Escape first closes the suggestions, and otherwise the
                            // result window. The key is consumed only when something was closed,
                            // so when nothing is open the key goes on to the activity.
                            if (keyCode == KeyEvent.KEYCODE_ESCAPE
                                    || keyCode == KeyEvent.KEYCODE_BACK) {
                                if (suggestPopup != null && suggestPopup.isShowing()) {
                                    dismissSuggestions();
                                    return true;
                                }
                                if (resultWindow != null && resultWindow.isShowing()) {
                                    dismissPopup(resultWindow);
                                    // Stops a search result that is still on its way from
                                    // reopening the window the user just closed.
                                    resultHidden = true;
                                    return true;
                                }
                                return false;
                            } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                if (!keyLocked) {// 如果没有锁定
                                    setTextChanged(true);
                                    setPageNo(0);
                                    performSearch(v, getPageNo(), getPageSize());// 触发执行查询
                                    // 锁定回车键
                                    keyLocked = true;
                                }
                                // 开启LockTime毫秒延时，之后解除锁定
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            keyLocked = false;
                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$6$1", e);
                                        }
                                    }
                                };

                                new Timer().schedule(task, LockTime);
                            }
                            // Returning false lets the input still handle the key itself.
                            return false;
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$6", e);
                            return false;
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Builds a full-screen translucent popup with a spinner on the first call and reuses it
     * afterwards. Each call also schedules message 7, which hides the popup after progressDelay.
     */
    public final void showProgress() {
        try {
            if (progressPopup == null) {
                LinearLayout progressLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                progressLayout.setBackgroundColor(Color.argb(150, 0, 0, 0));// 设置半透明
                progressLayout.setLayoutParams(params);
                progressBar = new ProgressBar(getContext());
                progressBar.setMax(100);
                progressLayout.addView(progressBar);
                progressLayout.setGravity(Gravity.CENTER);
                progressPopup = new PopupWindow(progressLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                progressBar.setFocusableInTouchMode(true);
                progressBar.setFocusable(true);
            }
            // Centres the popup over the window that contains this view.
            progressPopup.showAtLocation(this, Gravity.CENTER, 0, 0);
            TimerTask t = new TimerTask() {
                public void run() {
                    try {
                        handler.sendEmptyMessage(7);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$2", e);
                    }
                }
            };
            new Timer().schedule(t, progressDelay);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 查询结果超时时间，默认为5秒
     */
    private long progressDelay = 5 * 1000;

    /**
     * 改变搜索结果显示状态
     *
     * @param anchor
     *            参考点
     * @param show
     *            是否显示
     */
    public void toggleResult(View anchor, boolean show) {
        try {
            if (show) {
                showPopup(resultWindow, anchor);
            } else {
                dismissPopup(resultWindow);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public final void dismissPopup(PopupWindow window) {
        try {
            // Acts only on a window that is showing, so calling it twice or with null does
            // nothing. MainUIActivity.setExit(true) here pairs with setExit(false) in showPopup.
            if (window != null && window.isShowing()) {
                MainUIActivity.setExit(true);
                window.dismiss();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 显示搜索建议或结果
     * @param window
     * @param anchor
     */
    public void showPopup(PopupWindow window, View anchor) {
        try {
            if (window == null) {
                resultWindow = new SearchResultView(new View(getContext()),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, false);
            } else {
                if(showPopWindow){
                    MainUIActivity.setExit(false);
                    window.showAsDropDown(anchor);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    // 隐藏进度条
    public final void hideProgress() {
        try {
            dismissPopup(progressPopup);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 执行查询操作
     */
    public final void performSearch(View anchor, int pageNo, int pageSize) {
        try {
            String s = searchInput.getText().toString().trim();
            if (onSearchListener != null) {
                onSearchListener.onSearchStart(s);
            }
            // Blank or whitespace-only input only shows a toast; no progress or query follows.
            if (s == null || s.equals("")) {
                ToastUtils2.show(getResources().getString(
                        R.string.keywords_empty_toast), Toast.LENGTH_SHORT);

            } else {
                setPageNo(pageNo);
                // Clears any earlier Back dismissal so that this search's result opens the window.
                resultHidden = false;
                TimerTask taskNoClick = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            handler.sendEmptyMessage(1);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$7", e);
                        }
                    }
                };
                // Message 1 re-enables the input and makes it focusable 800 ms after the search
                // starts.
                new Timer().schedule(taskNoClick, 800);
                // progressPopup is null until the first showProgress; the keyboard and suggestions
                // are hidden on the very first search too.
                if (progressPopup == null || !progressPopup.isShowing()) {
                    // 隐藏软键盘和搜索建议
                    inputMethodManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    dismissSuggestions();
                }
                if (useDefaultProgress) {
                    showDefaultProgress();
                }
                // Reads the input again, which gives the same trimmed text unless the input
                // changed after the first read.
                requestSearch(searchInput.getText().toString().trim(),
                        productSuffix);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    private InputMethodManager inputMethodManager;

    /**
     * 发送搜索请求
     */
    public final void requestSearch(String s, final String environmentCode) {
        try {
            searchManager.setResultCallback(new SearchService.ResultCallback() {
                @Override
                public void onResult(final Object result) {
                    try {
                        if (onSearchListener != null) {
                            onSearchListener.onSearchResult(result);
                        }

                        if (!resultHidden) {
                            handler.sendEmptyMessage(7);
                            handler.sendEmptyMessage(5);
                        }
                        // Reset after every result, so a Back press suppresses the window for one
                        // result only.
                        resultHidden = false;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$8", e);
                    }
                }
            });
            // Full searches run with local mode off; suggestion queries in updateSuggestions turn
            // it on.
            searchManager.setLocalMode(false);
            // A missing search type is replaced by the default options from setSearchType(null)
            // before the query starts.
            if (searchType == null) {
                NullPointerException ex = new NullPointerException(
                        "SearchType: you must call setSearchType() function at least.");
                ex.getMessage();
                setSearchType(null);
            }
            // A null suffix is sent as an empty string.
            if (environmentCode == null) {
                searchManager.startSearch(s, pageNo, pageSize, "", searchType);
            } else {
                searchManager.startSearch(s, pageNo, pageSize, environmentCode,
                        searchType);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 显示默认的进度条
     */
    public void showDefaultProgress() {
        try {
            if (useDefaultProgress) {
                handler.sendEmptyMessage(6);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 下一页
     *
     * @param anchor 参考点
     */
    public void nextPage(View anchor) {
        try {
            setTextChanged(false);
            performSearch(anchor, ++pageNo, pageSize);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 上一页
     *
     * @param anchor 参考点
     */
    public void previousPage(View anchor) {
        // From page 0 this stays on 0 and requests page 0 again.
        try {
            setTextChanged(false);
            // The page does not go below 0.
            pageNo = Math.max(pageNo - 1, 0);
            performSearch(anchor, pageNo, pageSize);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 更新搜索建议
     *
     * @param keyword     关键字
     * @param environment 环境代码
     */
    public void updateSuggestions(final String keyword, final String environment) {
        try {
            if (keyword == null || keyword.equals("")) {

                if (suggestView != null && suggestPopup != null) {
                    dismissPopup(suggestPopup);
                }
                if (onSuggestListener != null) {
                    toggleResult(this, false);
                }
            } else {
                if (suggestPopup == null && suggestView != null) {
                    // Matching the first four hex digits of a drawable id means the value is used
                    // as a background resource. The default 0xFFEEEEEE gives "ffee" and is applied
                    // as a colour.
                    if (isSameHexPrefix(suggestBackground, R.drawable.wfc_sound)) {
                        suggestView.setBackgroundResource(suggestBackground);
                    } else {
                        suggestView.setBackgroundColor(suggestBackground);
                    }
                    suggestPopup = new SuggestionView(suggestView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, false);
                    if (searchInput != null) {
                        // Touching the input closes the suggestion popup. Returning false still
                        // lets the input take the touch and place the cursor.
                        searchInput.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                try {
                                    if (suggestPopup != null
                                            && suggestPopup.isShowing()) {
                                        dismissPopup(suggestPopup);
                                    }
                                    return false;
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$3", e);
                                    return false;
                                }
                            }
                        });
                    }

                }
                if (onSuggestListener != null) {
                    toggleResult(this, true);
                }
                // When suggestView is set, suggestPopup was created just above, so it is not null
                // here.
                if (suggestView != null) {
                    suggestPopup.setAnchor(suggestView);
                    suggestPopup.setText(keyword);
                    if (!suggestPopup.isShowing()) {
                        // 获取搜索框本身在屏幕上的x、y位置
                        int[] location = new int[2];
                        this.getLocationOnScreen(location);
                        if (showPopWindow) {
                            MainUIActivity.setExit(false);
                        }
                        showPopup(suggestPopup, this);
                    }
                }
            }
            // 获取搜索建议的本地模式返回值
            SearchService.ResultListener listener = new SearchService.ResultListener() {
                private ArrayList<String> suggestions = null;

                @Override
                public void onResult(Object result) {
                    try {
                        if (result instanceof SkyResult) {
                            // A new list for each result; a result that is not a SkyResult leaves
                            // the list null for this listener.
                            suggestions = new ArrayList<String>();
                            SkyResult sr = (SkyResult) result;
                            if (sr != null&& sr.data != null && sr.data.size() > 0) {
                                // The first data element is cast to String[] and upper-cased in
                                // place, so "abc" becomes "ABC" both in the list and in the
                                // result's own array.
                                String[] array = (String[]) sr.data.get(0);
                                for (int i = 0; i < array.length; i++) {
                                    array[i] = array[i].toUpperCase();
                                    suggestions.add(array[i]);
                                }
                            }
                            if (onSuggestListener != null) {
                                onSuggestListener.onSuggestResult(sr);
                            }
                        }
                        // With suggestions off, the OnSuggestListener is still called but the
                        // adapter is left alone.
                        if (!showSuggestion) {
                            return;
                        }
                        if (getSuggestAdapter() == null) {
                            setSuggestAdapter(new SearchSuggestionAdapter(
                                    getContext(), R.layout.wfc_item));
                            getSuggestAdapter()
                                    .setFirstTextViewId(R.id.subject);
                            getSuggestAdapter()
                                    .setSecondTextViewId(R.id.code);
                        }
                        // The click handler below indexes this listener's own list, so positions
                        // match the suggestions that were shown.
                        getSuggestAdapter().setSuggestions(suggestions);
                        // 设置建议适配器的集合项点击事件监听器
                        getSuggestAdapter().setItemClickListener(
                                new OnItemClickListener2() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        try {
                                            // Setting the text fires SearchTextWatcher, which
                                            // schedules yet another suggestion refresh.
                                            searchInput.setText(
                                                    suggestions.get(position));
                                            if(autoSearch) {
                                                performSearch(v, 0, getPageSize());
                                            }
                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$4$1", e);
                                        }
                                    }
                                });
                        handler.sendEmptyMessage(3);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$4", e);
                    }

                }
            };
            // The listener and local mode are set before the query so that its reply reaches this
            // listener.
            searchManager.setListener(listener);
            searchManager.setLocalMode(true);
            // Only with a suggest listener is the page reset. Suggestions are always queried from
            // the first page.
            if (onSuggestListener != null) {
                setTextChanged(true);
                setPageNo(0);
            }
            searchManager.searchProducts(keyword, 0, suggestPageSize,
                    environment, searchType);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 隐藏搜索建议视图
     */
    public void dismissSuggestions() {
        try {
            if (suggestPopup != null && suggestPopup.isShowing()) {
                dismissPopup(suggestPopup);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Compares the first four characters of the two numbers' hex forms. A value with fewer than
     * four hex digits, such as 0x123 ("123"), makes substring throw, and the method returns false.
     */
    public final boolean isSameHexPrefix(int one, int two) {
        try {
            String oneString = Integer.toHexString(one);
            String twoString = Integer.toHexString(two);
            CharSequence oneCharSequence = oneString.subSequence(0, 4);
            String twoStringg = twoString.substring(0, 4);
            return oneCharSequence.toString().equals(twoStringg);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return false;
        }
    }

    /**
     * True after an Enter, go or suggestion-listener reset; false after nextPage or previousPage.
     */
    public boolean isTextChanged() {
        try {
            return this.textChanged;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return false;
        }
    }

    /**
     * Only the go icon starts a search; a click on the voice button does nothing here.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() != R.id.search_voice_button && v.getId() == R.id.search_go_icon) {
                if (!keyLocked) {// 如果没有锁定
                    setTextChanged(true);
                    // 不是下一页搜索
                    setPageNo(0);
                    performSearch(v, getPageNo(), getPageSize());// 触发执行查询
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    @Override
    public void setFocusableInTouchMode(boolean focusable) {
        try {
            if (searchInput != null) {
                searchInput.setFocusableInTouchMode(focusable);
                if (focusable) {
                    searchInput.requestFocus();
                } else {
                    searchInput.clearFocus();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public ArrayList<String> getDataSource() {
        try {
            return suggestData;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public OnSearchListener getOnSearchListener() {
        try {
            return onSearchListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public OnSuggestListener getOnSuggestListener() {
        try {
            return onSuggestListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public OnTextChangeListener getOnTextChangeListener() {
        try {
            return onTextChangeListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public OnVoiceClickListener getOnVoiceClickListener() {
        return null;
    }

    public int getPageNo() {
        try {
            return pageNo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return 0;
        }
    }

    public int getPageSize() {
        try {
            return pageSize;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return 0;
        }
    }

    public String getProductSuffix() {
        try {
            return productSuffix;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public SearchResultView getPwResult() {
        try {
            return resultWindow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public ViewGroup getResultView() {
        try {
            return resultView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public SearchOptions getSearchType() {
        try {
            return searchType;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public SearchSuggestionAdapter getSuggestAdapter() {
        try {
            return suggestAdapter;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    public View getSuggestView() {
        try {
            return suggestView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    private OnSuggestListener onSuggestListener;

    public void setOnSuggestListener(OnSuggestListener onSuggestListener) {
        try {
            this.onSuggestListener = onSuggestListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 设置搜索输入框的文本信息.
     */
    public void setText(String t) {
        try {
            text = t;
            searchInput.setText(t);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public String getText() {
        try {
            return text;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    private String text;

    public void setSuggestData(ArrayList<String> suggestData) {
        try {
            this.suggestData = suggestData;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        try {
            this.onSearchListener = onSearchListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setOnTextChangeListener(
            OnTextChangeListener onTextChangeListener) {
        try {
            this.onTextChangeListener = onTextChangeListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setOnVoiceClickListener(
            OnVoiceClickListener onVoiceClickListener) {
    }

    public void setPageNo(int pageNo) {
        try {
            this.pageNo = pageNo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setPageSize(int pageSize) {
        try {
            this.pageSize = pageSize;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * A null suffix is stored as an empty string.
     */
    public void setProductSuffix(String productSuffix) {
        try {
            this.productSuffix = (productSuffix == null ? "" : productSuffix);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Read by toggleResult and by handler messages 4 and 5.
     */
    public void setPwResult(SearchResultView pwResult) {
        try {
            this.resultWindow = pwResult;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Null builds fresh default options with mode 0 and the default primary and secondary filters;
     * any other value is stored as given.
     */
    public void setSearchType(SearchOptions options) {
        try {
            if (options == null) {
                this.searchType = new SearchOptions();
                this.searchType.setMode(0);
                this.searchType.setPrimaryFilter(SearchOptions.DEFAULT_PRIMARY_FILTER);
                this.searchType.setSecondaryFilter(SearchOptions.DEFAULT_SECONDARY_FILTER);
            } else {
                this.searchType = options;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }

    }

    public void setTextChanged(boolean textChanged) {
        try {
            this.textChanged = textChanged;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setUseDefaultProgress(boolean useDefaultProgress) {
        try {
            this.useDefaultProgress = useDefaultProgress;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Needs the inflater from initView. Each true call inflates a new suggestion layout with a new
     * list, while a suggestion popup that was already created keeps the view it was built with.
     */
    public void setShowSuggestion(boolean showSuggestion) {
        try {
            this.showSuggestion = showSuggestion;
            if (showSuggestion) {
                suggestView = (LinearLayout) inflater.inflate(
                        R.layout.wfc_search_suggestion_view, null);
            } else {
                suggestView = null;
            }
            if (suggestView != null) {
                listView = new ListView(getContext());
                listView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                suggestView.addView(listView);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * Updates visibility and the click listener together, so a hidden button also stops reporting
     * clicks.
     */
    public void setVoiceSearch(boolean enabled) {
        try {
            voiceSearchEnabled = enabled;
            if (voiceButton != null) {
                voiceButton.setVisibility(enabled ? VISIBLE : GONE);
                voiceButton.setOnClickListener(enabled ? this : null);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    /**
     * 设置搜索建议适配器
     *
     * @param suggestAdapter 搜索建议适配器
     */
    public void setSuggestAdapter(SearchSuggestionAdapter suggestAdapter) {
        try {
            this.suggestAdapter = suggestAdapter;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setSuggestView(LinearLayout suggestView) {
        try {
            this.suggestView = suggestView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    public void setShowPopWindow(boolean showPopWindow) {
        try {
            this.showPopWindow = showPopWindow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
        }
    }

    // 供搜索框文本监听器访问
    public static Handler getHandler(WFCSearchView view) {
        try {
            return view.handler;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }

    /**
     * Lets SearchTextWatcher reach the text-change listener, which may be null.
     */
    public static OnTextChangeListener getOnTextChangeListener2(WFCSearchView view) {
        try {
            return view.onTextChangeListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView", e);
            return null;
        }
    }
}
