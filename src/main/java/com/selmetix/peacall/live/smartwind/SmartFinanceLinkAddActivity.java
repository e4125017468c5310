/*
 * A search screen for adding links to a live, shown as an activity. It reads the live id from the
 * "live_id" extra and closes at once if the id is not positive. Each change to the search text
 * sends a request to SmartWindSearchApi. The response is parsed into SmartWindSearchData and
 * converted by SmartWindDataHelper into items for SearchItemAdapter. The shared counter searchSeq
 * marks the newest search so that late responses are dropped. A successful result from another
 * activity started with request code 12288 closes the screen.
 */
package com.selmetix.peacall.live.smartwind;

import am.JsonParser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bm.Logger2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selmetix.lib.active.smartwind.data.SmartWindDataHelper;
import com.selmetix.lib.active.smartwind.data.SmartWindSearchData;
import com.selmetix.lib.common.base.PeacallSimpleActivity;
import com.selmetix.lib.pui.IMyTextWatcher;
import com.selmetix.peacall.network.Ignored;

import cp.IdRes2;
import cp.LayoutRes2;

import ak.SmartWindSearchApi;

import app.search.SearchItemAdapter;

import dk.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

import util.KeyboardHelper;
import statusbar.StatusBarHelper;

public class SmartFinanceLinkAddActivity extends PeacallSimpleActivity {

    public ViewGroup topLayout;
    public ImageView backButton;
    public EditText searchEdit;
    public RecyclerView chatList;
    public SearchItemAdapter adapter;
    public View divider;
    public String logTag = "SmartFinanceLinkAddActivity";

    /**
     * Stays 0 when the intent or its extras are missing, which makes onCreate finish the activity.
     */
    public int liveId;

    /**
     * Bumped by every new search and also by clearing the text. Any callback holding an older
     * value therefore leaves the list alone.
     */
    private int searchSeq;

    /**
     * Shared by the back button and the search field, but only a click on the back button does
     * anything.
     */
    public View.OnClickListener clickListener = view -> handleClick(view);

    private void handleClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fragment_smart_search);
        readLiveId();
        // The layout is already set when this runs. initView is skipped for a rejected id, because
        // the adapter is built with liveId.
        if (liveId <= 0) {
            finish();
            return;
        }
        initView();
    }

    private void readLiveId() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when the key is absent, which the caller treats as invalid.
        liveId = bundle.getInt("live_id");
    }

    private void searchLinks(String keyword) {
        // Nothing is cancelled between searches; only the response to the newest search fills the
        // list.
        final int seq = ++searchSeq;
        // The keyword and the value 5 are passed as they are. Both callbacks move to the UI thread
        // through runOnUiThread before touching the adapter.
        SmartWindSearchApi.search(keyword, 5, new JsonResultCallback<Ignored>() {
            private void updateList(List list) {
                // Typing "a" and then "ab" gives seq 1 and 2. If the response for "a" lands after
                // "ab" was sent, 1 != 2 and it is ignored.
                if (seq != searchSeq) {
                    return;
                }
                adapter.setData(list);
            }

            @Override
            public boolean callJsonStrEx(String json) {
                Logger2.debug(logTag, "updateDataList callJsonStrEx json:" + json);
                SmartWindSearchData searchData = JsonParser.fromJson(json, SmartWindSearchData.class);
                // Parsing and conversion run on the callback's own thread; only the adapter update
                // is posted to the UI thread.
                List list = SmartWindDataHelper.getKeyData(SmartFinanceLinkAddActivity.this, searchData);
                runOnUiThread(() -> updateList(list));
                return true;
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                Logger2.debug(logTag, "updateDataList callJsonStrEx errorCode:" + errorCode + "/errorMsg:" + errorMsg);
                // A failed request empties the list, but only when it belongs to the newest
                // search.
                runOnUiThread(() -> updateList(new ArrayList()));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(searchEdit);
    }

    private void initView() {

        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        topLayout = findViewById(IdRes2.fragment_smart_search_layout_top);
        backButton = findViewById(IdRes2.fragment_smart_search_img_back);
        searchEdit = findViewById(IdRes2.fragment_smart_search_ed_search);
        chatList = findViewById(IdRes2.rtc_smart_wind_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter needs liveId, which is why readLiveId has to run before initView.
        adapter = new SearchItemAdapter(this, liveId);
        chatList.setAdapter(adapter);
        // The listener returns false so the list still scrolls; touching it only hides the
        // keyboard.
        chatList.setOnTouchListener((view, motionEvent) -> onChatListTouch(view, motionEvent));
        divider = findViewById(IdRes2.line_smart_search);
        backButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);

        searchEdit.addTextChangedListener(new IMyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // The counter is bumped so that a request still in flight cannot refill the
                    // list just cleared.
                    searchSeq++;
                    adapter.clearData();
                } else {
                    // Every text change sends a request, so typing a word sends one request per
                    // keystroke.
                    searchLinks(s.toString());
                }
            }
        });

        searchEdit.setOnEditorActionListener(
                (textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
        searchEdit.requestFocus();
    }

    private boolean onChatListTouch(View view, MotionEvent motionEvent) {
        KeyboardHelper.hideKeyboard(searchEdit);
        return false;
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Logger2.debug(logTag, "onEditorAction s:" + searchEdit.getText().toString());
        // Unspecified, done and search actions are consumed with true; any other action returns
        // false so the default handling applies.
        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_DONE
                || i == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard is hidden half a second later through a Handler on the listener's
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardHelper.hideKeyboard(searchEdit);
                }
            }, 500);
            String text = searchEdit.getText().toString().trim();
            // Whitespace-only text sends no request. Other text is searched again in trimmed form,
            // which bumps the counter past the watcher's untrimmed search.
            if (!TextUtils.isEmpty(text)) {
                searchLinks(text);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the search screen open.
        if (requestCode == 12288
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
