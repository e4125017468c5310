/*
 * The same link search as the search activity, built as a back-stack fragment. The live id comes
 * from the "liveId" argument. Text changes and editor actions send keyword searches through
 * SmartWindSearchApi, and the searchSeq counter drops any response that is no longer the newest.
 * The network callbacks reach the UI thread through the host activity and do nothing once the
 * fragment has no activity. The back button, the back key and a successful result for request code
 * 12288 all end up popping the fragment manager's back stack.
 */
package com.selmetix.peacall.live.smartwind;

import am.JsonParser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bm.Logger2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selmetix.lib.active.smartwind.data.SmartWindDataHelper;
import com.selmetix.lib.active.smartwind.data.SmartWindSearchData;
import com.selmetix.lib.common.base.PeacallBaseFragment;
import com.selmetix.lib.pui.IMyTextWatcher;
import com.selmetix.peacall.network.Ignored;

import cp.IdRes2;
import cp.LayoutRes2;

import ak.SmartWindSearchApi;

import app.search.SearchItemAdapter;

import dk.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

import backpress.BackPressHandler;

import util.KeyboardHelper;
import statusbar.StatusBarHelper;

/**
 * The view fields are null until onViewCreated runs initView.
 */
@Deprecated
public class SmartSearchFragment extends PeacallBaseFragment implements BackPressHandler {

    public ViewGroup topLayout;
    public ImageView backButton;
    public EditText searchEdit;
    public RecyclerView chatList;
    public SearchItemAdapter adapter;
    public View divider;
    public String logTag = "Corwin/SmartSearchFragment";

    /**
     * This uses the argument key "liveId", not the "live_id" extra that the activities read; it
     * stays 0 without arguments.
     */
    public int liveId;

    private int searchSeq;

    /**
     * Attached to both the back button and the search field, though only a click on the back
     * button acts.
     */
    public View.OnClickListener clickListener = view -> onBackButtonClick(view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getInt("liveId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_smart_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // Focus is requested only when a host activity and an input method service exist; the
        // manager is not otherwise used.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                searchEdit.requestFocus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(searchEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        // Top padding equal to the status bar height keeps the header below the status bar.
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(getContext()), 0, 0);
        topLayout = view.findViewById(IdRes2.fragment_smart_search_layout_top);
        backButton = view.findViewById(IdRes2.fragment_smart_search_img_back);
        searchEdit = view.findViewById(IdRes2.fragment_smart_search_ed_search);
        chatList = view.findViewById(IdRes2.rtc_smart_wind_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        // onCreate has already run by this point, so the adapter receives the id read from the
        // arguments.
        adapter = new SearchItemAdapter(this, liveId);
        chatList.setAdapter(adapter);
        chatList.setOnTouchListener((v, motionEvent) -> onChatListTouch(v, motionEvent));
        divider = view.findViewById(IdRes2.line_smart_search);
        backButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);

        searchEdit.addTextChangedListener(new IMyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Bumping the counter stops a pending response from refilling the list just
                    // cleared.
                    searchSeq++;
                    adapter.clearData();
                } else {
                    searchKeyword(s.toString());
                }
            }
        });

        searchEdit.setOnEditorActionListener(
                (textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
    }

    private boolean onChatListTouch(View view, MotionEvent motionEvent) {
        KeyboardHelper.hideKeyboard(searchEdit);
        return false;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Logger2.debug(logTag, "onEditorAction s:" + searchEdit.getText().toString());
        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_DONE
                || i == EditorInfo.IME_ACTION_SEARCH) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardHelper.hideKeyboard(searchEdit);
                }
            }, 500);
            String text = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                searchKeyword(text);
            }
            return true;
        }
        return false;
    }

    public final void updateEmptyState(boolean show) {
    }

    public final void searchKeyword(String s) {
        // For searches "a" then "ab", seq takes the values 1 and 2. A late response to "a" then
        // compares 1 with 2 and is discarded.
        final int seq = ++searchSeq;
        SmartWindSearchApi.search(s, 5, new JsonResultCallback<Ignored>() {
            private void updateList(List list) {
                if (seq != searchSeq) {
                    return;
                }
                adapter.setData(list);
                // Receives true whenever the list is empty, including the empty list passed after
                // an error.
                updateEmptyState(list.size() == 0);
            }

            @Override
            public boolean callJsonStrEx(String json) {
                Logger2.debug(logTag, "updateDataList callJsonStrEx json:" + json);
                // A response that arrives after the fragment has left its activity is dropped
                // without parsing.
                Activity activity = getActivity();
                if (activity != null) {
                    SmartWindSearchData searchData = JsonParser.fromJson(json, SmartWindSearchData.class);
                    List list = SmartWindDataHelper.getKeyData(activity, searchData);
                    activity.runOnUiThread(() -> updateList(list));
                }
                return true;
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                Logger2.debug(logTag, "updateDataList callJsonStrEx errorCode:" + errorCode + "/errorMsg:" + errorMsg);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> updateList(new ArrayList()));
                }
            }
        });
    }

    private void onBackButtonClick(View view) {
        if (view == backButton) {
            KeyboardUtils.hideSoftInput(searchEdit);
            // With an empty back stack the click only hides the keyboard.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12288
                && resultCode == Activity.RESULT_OK) {
            // An OK result for request code 12288 is forwarded to the host activity's back
            // handling.
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return false;
    }
}
