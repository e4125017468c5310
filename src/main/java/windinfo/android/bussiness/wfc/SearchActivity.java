/*
 * Runs a fund search screen whose text box toggles between a history panel (empty text, mode 0)
 * and a paged suggestion list (any text, mode 1). Results from the embedded search view's
 * listeners are upper-cased into the shared suggestions list and posted as MSG_REFRESH_VIEWS;
 * handleMessage then pushes them to the adapter and picks the list footer state. Tapping a
 * suggestion or history row either hands it back to the caller (searchtype "2") or opens a detail
 * page, and tapped suggestions are saved as history through CommDao. Add buttons put a code into
 * the CPC product pool and redraw the visible list when the manager answers.
 */
package windinfo.android.bussiness.wfc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import tracking.EventTracker;

import async.AsyncRunner;

import com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter;
import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.model.FundInfo;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.lorletec.wfcinfo.view.PurchaseTextView;
import com.lorletec.wfcinfo.view.WFCSearchView;
import com.selmetix.db.CommDao;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;

import search.SearchOptions;

import app.config.ToastUtils2;

import ui.bell.listview.DragRefreshListView;

import windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter;
import windinfo.android.bussiness.wfc.model.ProductInfo;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.brimelin.R;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity4WindInfo implements AsyncRunner.MessageCallback,
        DragRefreshListView.DragRefreshListViewListener
{
    /**
     * Sent by both search listeners; handleMessage reacts to it by copying the current suggestions
     * into the adapter and updating the footer.
     */
    private static final int MSG_REFRESH_VIEWS = 0;

    /**
     * History rows shown by historyAdapter, most recent first after saveHistory; the same list
     * instance is handed to the adapter and set to null in onDestroy.
     */
    public List<ProductInfo> products = new ArrayList<ProductInfo>();

    public Button cancelButton;

    /**
     * Whole panel shown only in mode 0; layoutHistory inside it is hidden whenever there are no
     * history rows.
     */
    public View layoutHotHistory;
    public View layoutHistory;
    public ListView historyList;
    public View clearHistoryButton;
    public SearchHistoryAdapter historyAdapter;

    public DragRefreshListView searchListView;
    public WFCSearchView searchView;
    public SearchSuggestionAdapter suggestionAdapter;

    /**
     * Each entry is "code subject" separated by a space, which createView and the add button split
     * apart; the field is replaced by new lists, so handleMessage must set it on the adapter
     * again.
     */
    public ArrayList<String> suggestions;

    /**
     * 0,空文本；1，有文本
     */
    public int mode = 0;
    public ImageView clearIcon;
    public AutoCompleteTextView searchText;
    /**
     * Opaque value echoed back in every result intent; when null, back and cancel set no result.
     */
    public String callback;
    /**
     * The value "2" puts the screen in selection mode, where picking a row returns it instead of
     * opening details.
     */
    public String searchType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wfc_search_list_screen);

        // initView and initHistory create the views and historyAdapter that bindSearchListeners
        // and readIntentExtras dereference, so they must run first.
        initView();
        initHistory();
        bindSearchListeners();
        readIntentExtras();
        EventTracker.track("922601870008");
        // Fetches the user's pool asynchronously; the callback redraws the lists so add buttons
        // reflect containsWindCode once the pool is known.
        loadPool();
    }

    /**
     * 读取intent中的参数
     */
    public final void readIntentExtras()
    {
        // Either extra may be absent; null callback and null searchType mean normal browse mode.
        callback = getIntent().getStringExtra("callback");
        searchType = getIntent().getStringExtra("searchtype");
        // Passes the same type on to the history adapter as its mode.
        historyAdapter.mode = searchType;
    }

    @Override
    public void onBack()
    {
        // With a callback, the caller gets RESULT_OK carrying only the callback extra and no
        // "result" extra; the keyboard is hidden only in this branch.
        if (callback != null)
        {
            Intent intent = new Intent();
            intent.putExtra("callback", callback);
            setResult(Activity.RESULT_OK, intent);
            hideKeyboard();
        }
        super.onBack();
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        hideNavigationBar(true);
        navigationBar.setTitle("搜索");
        SearchOptions options = new SearchOptions();
        options.setLevel(3);
        options.setPrimaryType(SearchOptions.PRIMARY_TYPE);
        options.setSecondaryType(SearchOptions.SECONDARY_TYPE);

        searchView = (WFCSearchView) findViewById(R.id.searchview);
        searchView.setProductSuffix("OF,LC");
        searchView.setSearchType(options);
        searchView.setUseDefaultProgress(false);
        // The search view shows neither its own progress nor its suggestion popup; results are
        // rendered in searchListView instead.
        searchView.setShowSuggestion(false);

        searchListView = (DragRefreshListView) findViewById(R.id.dlv_searchlist);
        searchListView.setDragRefreshListViewListener(this);
        searchListView.setHeaderViewEnable(false);
        // Starts in footer state 2, the same state handleMessage sets when the last page is not
        // full.
        searchListView.setFooterViewState(2);
        searchListView.setFooterViewColor(Color.BLACK);
        // Shared touch listener hides the keyboard once a drag passes the threshold in
        // dispatchTouch.
        searchListView.setOnTouchListener(touchListener);

        suggestionAdapter = new SearchSuggestionAdapter(this, R.layout.wfc_item_search);
        suggestions = new ArrayList<String>();
        // Field and adapter start on the same list; later listeners assign new lists to the field
        // only.
        suggestionAdapter.setSuggestions(suggestions);
        suggestionAdapter.setItemViewProvider(suggestionListener);
        searchListView.setAdapter(suggestionAdapter);
        // 不使用默认SearchView联想弹出窗口
        searchView.setShowPopWindow(false);
        cancelButton = (Button) findViewById(R.id.cancle);

        // The search view's go icon is reused as the clear-text button and starts hidden.
        clearIcon = (ImageView) searchView.findViewById(R.id.search_go_icon);
        searchText = (AutoCompleteTextView) searchView.findViewById(com.selmetix.lib.w3c.R.id.search_src_text);
        ImageView voicebtn = (ImageView) searchView.findViewById(R.id.search_voice_button);
        // Voice input is not offered on this screen.
        voicebtn.setVisibility(View.GONE);

        clearIcon.setImageResource(R.drawable.wfc_edittext_del_n);
        clearIcon.setVisibility(View.GONE);
    }

    /**
     * 绑定事件监听
     */
    public final void bindSearchListeners()
    {
        searchView.setOnSearchListener(new WFCSearchView.OnSearchListener()
        {
            @Override
            public void onSearchStart(String word)
            {
            }

            @Override
            public void onSearchResult(Object result)
            {
                // A negative code counts as a failure: the list shows its timeout state and the
                // existing suggestions stay as they are.
                if (((SkyResult) result).code < 0)
                {
                    searchListView.loadTimeout(true);
                    return;
                }
                // The first element of data is cast to a string array of "code subject" rows.
                String[] data = (String[]) ((SkyResult) result).data.get(0);
                // Appends for paging and starts over when the text changed, e.g. page 0 with 20
                // rows then nextPage with 20 more for the same text gives 40 rows.
                if (suggestions == null || searchView.isTextChanged())
                {
                    suggestions = new ArrayList<String>();
                }
                for (int i = 0; i < data.length; i++)
                {
                    // Each row is upper-cased, and the change is also written back into the result
                    // array.
                    data[i] = data[i].toUpperCase();
                    suggestions.add(data[i]);
                }

                // The adapter is not touched here; handleMessage does it when this message is
                // handled.
                sendEmptyMessage(MSG_REFRESH_VIEWS);
            }

        });

        searchView.setOnSuggestListener(new WFCSearchView.OnSuggestListener()
        {
            @Override
            public void onSuggestResult(SkyResult result)
            {
                if (result.code < 0)
                {
                    searchListView.loadTimeout(true);
                    return;
                }
                // Unlike search results, a suggest result always replaces the whole list.
                suggestions = new ArrayList<String>();
                String[] data = (String[]) result.data.get(0);
                for (int i = 0; i < data.length; i++)
                {
                    data[i] = data[i].toUpperCase();
                    suggestions.add(data[i]);
                }
                sendEmptyMessage(MSG_REFRESH_VIEWS);
            }
        });

        searchView.setOnTextChangeListener(new WFCSearchView.OnTextChangeListener()
        {
            @Override
            public void onBeforeTextChanged(String text)
            {
            }

            @Override
            public void onAfterTextChanged(String text)
            {
                // Empty text returns to mode 0, which also reloads history; any text switches to
                // the suggestion list.
                if (TextUtils.isEmpty(text))
                {
                    setMode(0);
                    clearIcon.setVisibility(View.GONE);
                }
                else
                {
                    setMode(1);
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                searchText.setText("");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Like onBack, but the keyboard is hidden even without a callback and the activity
                // always finishes.
                hideKeyboard();
                if (callback != null)
                {
                    Intent intent = new Intent();
                    intent.putExtra("callback", callback);
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
            }
        });
    }

    /**
     * 设置模式
     */
    public final void setMode(int mode)
    {
        // refreshAdapters reads this field to decide which adapter to notify.
        this.mode = mode;
        if (this.mode == 0)
        {
            // 空文本
            layoutHotHistory.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            // Reloads from the database each time the text becomes empty, so rows saved meanwhile
            // appear.
            loadHistory();
        }
        else
        {
            // 有文本
            layoutHotHistory.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从本地读取历史记录
     */
    public void loadHistory()
    {
        // Returns an untyped list; a null or empty result leaves products empty.
        List list = CommDao.getInstance().queryForAll(ProductInfo.class);
        // The list is cleared and refilled in place, so the adapter keeps the same instance.
        products.clear();
        if (list != null && list.size() > 0)
        {
            products.addAll(list);
        }
        historyAdapter.setProducts(products);
        historyAdapter.notifyDataSetChanged();
        // Only the history block is hidden when empty; the surrounding panel stays visible in mode
        // 0.
        if (historyAdapter.getCount() > 0)
        {
            layoutHistory.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 打开产品详情
     * 
     * @param windcode
     */
    public final void openDetail(String windcode)
    {
        // The code is appended as a query parameter, e.g. windcode "123.XY" gives
        // ...fund_details/index.html?windcode=123.XY under the plugin directory.
        String url = "file://" + WfcSysUtil.getPluginDir()
                + "WFCMobile/fund_details/index.html?windcode=" + windcode;
        // 打开新界面
        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 清除历史记录
     */
    public void clearHistoryDb()
    {
        // Removes stored ProductInfo records; the click handler clears the in-memory list and
        // hides the panel itself.
        CommDao.getInstance().delete(ProductInfo.class);
    }

    private void initHistory()
    {
        layoutHotHistory = findViewById(R.id.layout_historyhot);
        layoutHistory = findViewById(R.id.layout_history);
        historyList = (ListView) findViewById(R.id.listView_history);
        historyList.setFadingEdgeLength(0);
        historyAdapter = new SearchHistoryAdapter(SearchActivity.this);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // arg2 is the clicked row's position in historyAdapter.
                ProductInfo bean = historyAdapter.getProduct(arg2);
                if (searchType != null && searchType.equals("2"))
                {
                    Intent intent = new Intent();
                    // Selection mode returns "code name", the same space-separated shape as a
                    // suggestion row.
                    intent.putExtra("result", bean.getFundCode() + " " + bean.getFundName());
                    intent.putExtra("callback", callback);
                    setResult(Activity.RESULT_OK, intent);
                    hideKeyboard();
                    SearchActivity.this.finish();
                }
                else
                {
                    openDetail(bean.getFundCode());
                }
            }
        });
        // Add buttons in history rows go through the same pool logic as suggestion rows.
        historyAdapter.setListener(new SearchHistoryAdapter.OnAddFundListener()
        {
            @Override
            public void onAddFund(String subject, String windcode)
            {
                addToPool(subject, windcode);
            }
        });
        historyList.setOnTouchListener(touchListener);
        clearHistoryButton = findViewById(R.id.view_clearHistory);
        clearHistoryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearHistoryDb();
                products.clear();
                historyAdapter.setProducts(products);
                historyAdapter.notifyDataSetChanged();
                layoutHistory.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Moves an entry with the same fund code to the front, or inserts the new one there, then
     * persists at most the first 20 entries.
     */
    public void saveHistory(ProductInfo product)
    {
        int pos = -1;
        for (int i = 0, count = products.size(); i < count; i++)
        {
            if (products.get(i).getFundCode().equals(product.getFundCode()))
            {
                pos = i;
                break;
            }
        }
        if (pos != -1)
        {
            products.remove(pos);
        }
        products.add(0, product);
        List<ProductInfo> list = new ArrayList<ProductInfo>();
        // Caps the written rows, e.g. 25 entries in memory write only indices 0 to 19.
        for (int i = 0, count = products.size() > 20 ? 20 : products.size(); i < count; i++)
        {
            list.add(products.get(i));
        }
        if (list.size() > 0)
        {
            CommDao.getInstance().createOrUpdateAll(list, ProductInfo.class);
        }
    }

    private void refreshAdapters()
    {
        // Posts to the UI thread so the CPC manager callbacks can call it; only the adapter of the
        // current mode is notified, so the visible add buttons redraw.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mode == 0)
                {
                    historyAdapter.notifyDataSetChanged();
                }
                else
                {
                    suggestionAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs after onCreate and after returning from a detail page, so entries saved on the way
        // out are shown.
        loadHistory();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Lists are emptied and dropped after the base class teardown.
        if (suggestions != null)
        {
            suggestions.clear();
            suggestions = null;
        }

        if (products != null)
        {
            products.clear();
            products = null;
        }

    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Only this message code is handled; other codes go to the base class alone.
        if (msg.what == MSG_REFRESH_VIEWS)
        {
            suggestionAdapter.setSuggestions(suggestions);
            suggestionAdapter.notifyDataSetChanged();
            // Ends any drag refresh or load-more in progress before choosing the footer.
            searchListView.refreshComplete(false, 0L);

            // No rows gives state 3; a count equal to full pages gives state 0, e.g. pageNo 1 and
            // pageSize 20 with 40 rows; any other count, such as 35 rows, gives state 2.
            if (suggestionAdapter.getCount() == 0)
            {
                searchListView.setFooterViewState(3);
            }
            else if (suggestionAdapter.getCount() == (searchView.getPageNo() + 1)
                    * searchView.getPageSize())
            {
                searchListView.setFooterViewState(0);
            }
            else
            {
                searchListView.setFooterViewState(2);
            }
        }
    }

    /**
     * 添加基金到产品池
     */
    public final void addToPool(final String subject, final String code)
    {
        // A code already in the pool only shows a toast and sends no request.
        if (CPCManager.getInstance().containsWindCode(code))
        {
            ToastUtils2.showToast("已在产品池中", Toast.LENGTH_LONG);
            return;
        }

        // The result redraws the lists whatever the outcome; a non-zero state also shows the
        // manager's message.
        CPCManager.getInstance().addProduct(code, new CPCManager.CPCCallback()
        {
            @Override
            public void onUserProductsLoaded(int state, int errcode, String message, List<FundInfo> products)
            {
            }

            @Override
            public void onAddResult(int state, int errcode, String message)
            {
                refreshAdapters();
                if (state != 0)
                {
                    ToastUtils2.showToast(message, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * 加载组合
     */
    public void loadPool()
    {
        // Only the loaded callback acts; it redraws the lists so add buttons can reflect pool
        // membership.
        CPCManager.getInstance().fetchUserProducts(new CPCManager.CPCCallback()
        {

            @Override
            public void onUserProductsLoaded(int state, int errcode, String message, List<FundInfo> products)
            {
                refreshAdapters();
            }

            @Override
            public void onAddResult(int state, int errcode, String message)
            {

            }
        });
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the base class's mainBody window token to hide the soft keyboard.
        imm.hideSoftInputFromWindow(mainBody.getWindowToken(), 0);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            dispatchTouch(v, event);
            // Returns false so the list still handles its own scrolling and clicks.
            return false;
        }
    };

    public int downX = 0;
    public int downY = 0;

    /**
     * 列表滑动超过一定距离时隐藏键盘
     */
    public final void dispatchTouch(View v, MotionEvent event)
    {
        // Keeps the down point; any move more than 20 pixels from it on either axis hides the
        // keyboard, e.g. down at (100,100) and move to (100,125) gives dy 25. Other actions reset
        // the point.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int xX = x - downX;
            int yY = y - downY;
            if (Math.abs(xX) > 20 || Math.abs(yY) > 20)
            {
                hideKeyboard();
            }

        }
        else
        {
            downX = 0;
            downY = 0;
        }

    }

    /**
     * Builds suggestion rows with a view-holder stored in each inflated view's tag.
     */
    public SearchSuggestionAdapter.ItemViewProvider suggestionListener = new SearchSuggestionAdapter.ItemViewProvider()
    {
        public class ItemViewHolder
        {
            public TextView subjectView = null;
            public TextView codeView = null;
            public PurchaseTextView addButton = null;
        }

        // Shared field overwritten on every createView call, so click handlers read positions from
        // view tags rather than from it.
        public ItemViewHolder holder;

        @Override
        public View createView(final View v, final int position)
        {
            View convertView = v;
            if (convertView == null)
            {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.wfc_item_search, null);
                // 代码
                holder.codeView = (TextView) convertView.findViewById(R.id.code);
                // 名称
                holder.subjectView = (TextView) convertView.findViewById(R.id.subject);

                holder.addButton = (PurchaseTextView) convertView.findViewById(R.id.addFund);
                // In selection mode the add button is hidden, since a row is only picked there.
                if (searchType != null && searchType.equals("2"))
                {
                    // 选择模式下隐藏添加自选按钮
                    holder.addButton.setVisibility(View.GONE);
                }
                // Set only once per inflated view, so it reads the row position from the button
                // tag rather than capturing it.
                holder.addButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View btn)
                    {
                        // The tag is refreshed on each bind, so a recycled view adds the row it
                        // currently shows.
                        Integer tag = (Integer) btn.getTag();
                        if (tag != null)
                        {
                            int position = tag.intValue();
                            String windcode = suggestionAdapter
                                    .getSuggestionAt(position);
                            String[] strs = windcode.split(" ");
                            // Rows without a space-separated subject are ignored by the add
                            // button.
                            if (strs != null && strs.length > 1)
                            {
                                String code = strs[0];
                                String subject = strs[1];
                                addToPool(subject, code);

                            }
                        }
                    }
                });

                convertView.setTag(holder);
            }
            else
            {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // Stored on every bind so the shared click listener knows the current row.
            holder.addButton.setTag(Integer.valueOf(position));
            String windcode = null;
            if (suggestionAdapter.getSuggestions() != null)
            {
                String code = null;
                String subject = null;
                // Part 0 is the full code; part 1, if present, is the name.
                String[] tempData = suggestionAdapter.getSuggestionAt(
                        position).split(" ");
                windcode = tempData[0];
                if (holder.codeView != null)
                {
                    code = windcode;
                    if (code != null && !code.equals(""))
                    {
                        // Only the part before the first dot is shown, e.g. "123.XY" displays
                        // "123", while the full code is used for pool checks and details.
                        if (code.indexOf(".") != -1)
                        {
                            code = code.substring(0, code.indexOf("."));
                        }
                        holder.codeView.setText(code);
                    }
                }

                if (holder.subjectView != null)
                {
                    if (tempData.length > 1)
                    {
                        subject = tempData[1];
                        holder.subjectView.setText(subject);
                    }
                }
                boolean isAdded = CPCManager.getInstance().containsWindCode(windcode);
                // The button is enabled only when the code is not already in the pool.
                holder.addButton.setCanAdd(!isAdded);
            }

            // A new listener per bind captures this call's position.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // 进入产品详情
                    String windcode = suggestionAdapter.getSuggestionAt(position)
                            .split(" ")[0];
                    String[] parts = suggestionAdapter.getSuggestionAt(position).split(" ");
                    // A row without a space gives an empty name for the saved history entry.
                    String subject = parts.length > 1 ? parts[1] : "";
                    if (searchType != null && searchType.equals("2"))
                    {
                        Intent intent = new Intent();
                        // Selection mode returns the full suggestion row and closes the screen.
                        intent.putExtra("result", suggestionAdapter.getSuggestionAt(position));
                        intent.putExtra("callback", callback);
                        setResult(Activity.RESULT_OK, intent);
                        hideKeyboard();
                        SearchActivity.this.finish();
                    }
                    else
                    {
                        openDetail(windcode);
                    }

                    // Both branches then save the tapped row as history, after the result is set
                    // or the detail page is started.
                    ProductInfo bean = new ProductInfo();
                    bean.setFundCode(windcode);
                    bean.setFundName(subject);
                    saveHistory(bean);
                }
            });
            return convertView;
        }
    };

    @Override
    public void onRefresh()
    {
        // Paging goes through the search view with a fresh View as the argument; the results come
        // back through onSearchResult.
        searchView.previousPage(new View(SearchActivity.this));
    }

    @Override
    public void onLoadMore()
    {
        // The next page appends to suggestions in onSearchResult unless the text changed.
        searchView.nextPage(new View(SearchActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // With a callback, the back key sets RESULT_OK with the callback and finishes; otherwise
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && callback != null)
        {
            Intent intent = new Intent();
            intent.putExtra("callback", callback);
            setResult(Activity.RESULT_OK, intent);
            hideKeyboard();
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
