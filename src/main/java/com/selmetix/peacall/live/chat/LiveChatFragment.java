/*
 * Shows the live room's chat list and text input, and acts as the view that chatCase (fetched from
 * the room host under "IChatCase") pushes messages and chat state into. onCreate takes the shared
 * LiveRoomViewModel and the session from the activity, so the activity must implement
 * SessionProvider before onViewCreated builds the views, registers this fragment as presenter and
 * observes roomInfo and liveStatus. Room info chooses between the apply button and the input bar,
 * while chatCase's isRecording and isCameraOn flags lock the input with a closed or muted hint.
 * Sending runs checkCanSend, then sendMessage, which validates the trimmed text and passes it to
 * chatCase.showToast.
 */
package com.selmetix.peacall.live.chat;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.ChatContract;

import com.blankj.util.SizeUtils;
import com.selmetix.lib.pui.RtcRecyclerView;
import com.selmetix.lib.pui.softinput.SoftInputKt;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.SimpleEmptyView;
import com.selmetix.peacall.live.room.BaseLiveContentFragment;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.LiveStatus;
import com.selmetix.peacall.live.room.api.data.RoomMeta;
import com.selmetix.peacall.live.room.SessionProvider;
import com.selmetix.peacall.live.room.LiveRoomViewModel;
import com.selmetix.peacall.live.twoelements.TwoElementsVerifier;

import res.DrawableRes2;
import res.IdRes2;
import res.LayoutRes2;
import res.StringRes2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rtc.api.command.IShowMessage;

import app.live.media.LiveRoomHost;
import app.live.media.MeetingControlView;

import util.KeyboardHelper;

import chatlist.ChatAdapter;

import drawable.LoadingDrawable;

/**
 * Serves as ChatContract.View for chatCase callbacks and as the adapter's state and scroll hooks;
 * the adapter reads isActive to know whether the view hierarchy is alive.
 */
public class LiveChatFragment extends BaseLiveContentFragment implements ChatContract.View, View.OnClickListener,
        ChatAdapter.ActiveStateProvider, ChatAdapter.ScrollListener{

    public RtcRecyclerView chatList;
    public EditText inputView;
    public View moreButton;
    public ChatAdapter chatAdapter;
    public ImageView progressMore;
    public View newMsgTip;
    public ViewGroup bottomView;
    public TextView applyView;
    public LinearLayout moreVoteLayout;

    public SimpleEmptyView emptyView;
    public LiveRoomViewModel viewModel;

    public MeetingControlView chatCase;
    public LiveRoomHost roomContext;

    /**
     * Stays true until the first visible setUserVisibleHint call, which clears chatCase once and
     * then resets it, so later visibility changes keep the chat.
     */
    public boolean firstShow = true;
    /**
     * Set true at the end of onViewCreated and false in onDestroyView; isActive returns it.
     */
    public boolean active;

    public LiveChatActionMoreSheet actionMoreSheet;

    /**
     * Needs roomContext from onCreate, because chatCase and the adapter both come from it; the
     * adapter listeners must be set after initAdapter, which creates chatAdapter.
     */
    private void initView(View view) {
        inputView = view.findViewById(IdRes2.rtc_chat_edit);
        moreButton = view.findViewById(IdRes2.chat_more);
        moreButton.setOnClickListener(this);
        chatList = view.findViewById(IdRes2.chat_list);
        chatList.setOnTouchListener(this::onChatListTouch);
        emptyView = view.findViewById(IdRes2.live_chat_empty);
        applyView = view.findViewById(IdRes2.apply);
        bottomView = view.findViewById(IdRes2.bottom_view);

        moreVoteLayout = view.findViewById(IdRes2.chat_more_vote_layout);

        applyView.setOnClickListener(this);

        // The cast throws ClassCastException if the host registers a different type under this
        // key.
        chatCase = (MeetingControlView) roomContext.getCase("IChatCase");

        initAdapter();
        initInputListener();

        chatAdapter.setStateListener(this);
        chatAdapter.setNewMessageCallback(() -> showNewMsgTip());
        chatAdapter.setScrollListener(this);

        emptyView.withImg(DrawableRes2.live_chat_empty);
        emptyView.withText(getString(StringRes2.live_no_chat));

        // Pushes the empty-state text 30dp away from its image.
        emptyView.setViewMargin(emptyView.getTextView(), SizeUtils.dp2px(30));

        progressMore = view.findViewById(IdRes2.lib_live_chat_progress_more);
        // The spinner stays hidden until onLoadMoreStart shows and animates it.
        progressMore.setImageDrawable(new LoadingDrawable());
        progressMore.setVisibility(View.GONE);

        newMsgTip = view.findViewById(IdRes2.new_msg_tip);
        newMsgTip.setOnClickListener(this::onNewMsgTipClick);
    }

    /**
     * Hides the keyboard on every touch and returns false, so the RecyclerView still receives the
     * event and scrolls normally.
     */
    public final boolean onChatListTouch(View view, MotionEvent event) {
        KeyboardHelper.hideKeyboard(getActivity());
        return false;
    }

    /**
     * Only the IME send action is consumed and runs checkCanSend; any other action returns false
     * and the EditText handles it itself.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            checkCanSend();
            return true;
        }
        return false;
    }

    @Override
    public void addMessage(IShowMessage message) {
        chatAdapter.append(message);
    }

    @Override
    public void insertMessage(IShowMessage message) {
        chatAdapter.insert(message, false);
    }

    public final void showNewMsgTip() {
        newMsgTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewMsgTip() {
        newMsgTip.setVisibility(View.GONE);
    }

    @Override
    public void onMessageAdded(IShowMessage message, boolean isLoadMore) {
        chatAdapter.add(message, isLoadMore);
    }

    @Override
    public void onRefreshMessages(List<IShowMessage> messages) {
        chatAdapter.refresh(messages);
    }

    /**
     * v is newMsgTip, so the tip hides itself after jumping to the newest message.
     */
    public final void onNewMsgTipClick(View v) {
        scrollToBottom();
        v.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == applyView) {
            // Registration is offered only before the live starts; after that the click does
            // nothing.
            if (roomContext.getLiveStatus().isBefore()) {
                viewModel.registerRoadshow("直播互动页");
            }
        } else if (view == moreButton) {
            // The gates run in order, so while recording only the closed-chat toast shows, even if
            // the camera flag is also set.
            if (chatCase.isRecording()) {
                PUIToast.showShortToast(StringRes2.rtc_live_close_chat);
                return;
            }

            if (chatCase.isCameraOn()) {
                // 禁言状态，不弹出更多面板
                PUIToast.showShortToast(StringRes2.rtc_live_muted);
                return;
            }

            if (getActivity() == null) {
                return;
            }

            // Unverified users are sent to verification and the sheet is not opened on this click.
            if (!TwoElementsVerifier.isVerified()) {
                TwoElementsVerifier.verify(getActivity());
                return;
            }

            // With the keyboard open it is only hidden and speaker mode is left unchanged; in both
            // branches the sheet is then shown.
            if (KeyboardHelper.isKeyboardShowing(getActivity())) {
                // 收起键盘
                KeyboardHelper.hideKeyboard(getActivity());
            } else {
                chatAdapter.setSpeakerMode(true);
            }
            // 显示更多BottomSheet
            actionMoreSheet = new LiveChatActionMoreSheet();
            actionMoreSheet.show(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity shares one LiveRoomViewModel with the other fragments of the
        // room.
        viewModel = new ViewModelProvider(getActivity()).get(LiveRoomViewModel.class);
        // Throws ClassCastException if the hosting activity does not implement SessionProvider.
        roomContext = ((SessionProvider) getActivity()).getSession();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        chatCase.addPresenter(this);
        // Observing with the view lifecycle owner stops these callbacks after onDestroyView, so
        // they never touch released views.
        viewModel.roomInfo.observe(getViewLifecycleOwner(), this::updateRoomState);
        viewModel.liveStatus.observe(getViewLifecycleOwner(), this::onLiveStatusChanged);
        active = true;
        // Fills the list with the messages chatCase already holds, so a recreated view shows the
        // earlier history.
        chatAdapter.refresh(chatCase.getMessages());
        SoftInputKt.setWindowSoftInput(this, bottomView, view, inputView);
    }

    @Override
    public void onDataChanged() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreStart() {
        // Without a room there is nothing to load, so the spinner stays hidden.
        if (roomContext.getRoom() == null) {
            return;
        }
        // The spinner and setMicEnabled(false) apply only while chatCase reports isMuted.
        if (chatCase.isMuted()) {
            progressMore.setVisibility(View.VISIBLE);
            Drawable drawable = progressMore.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            chatCase.setMicEnabled(false);
        }
    }

    @Override
    public void onMessagesLoaded(List<IShowMessage> messages, boolean firstLoad) {
        // Replaces the adapter contents with the loaded list rather than appending.
        chatAdapter.setMessages(messages);
        if (firstLoad) {
            scrollToBottom();
        } else {
            // On later loads the list is nudged up by 30dp instead of jumping to the newest
            // item. The first load scrolls to the bottom.
            chatList.scrollBy(0, -SizeUtils.dp2px(30));
        }
        // Hides and stops the spinner even if onLoadMoreStart never showed it.
        progressMore.setVisibility(View.GONE);
        Drawable drawable = progressMore.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        active = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatCase is set only in initView, so it is null if no view was ever created; the
        // presenter stays registered between onDestroyView and onDestroy, when isActive already
        // returns false.
        if (chatCase != null) {
            chatCase.removePresenter(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // inputView is null when the view was never created.
        if (inputView != null) {
            inputView.clearFocus();
        }
        if (getActivity() == null) {
            return;
        }
        if (KeyboardHelper.isKeyboardShowing(getActivity())) {
            KeyboardHelper.hideKeyboard(getActivity());
        }
    }

    /**
     * Can be called before the view exists, hence the null checks on inputView and the activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Clearing focus only when hidden keeps a visible page's focus intact.
        if (!isVisibleToUser) {
            if (inputView != null) {
                inputView.clearFocus();
            }
        }

        // 收起键盘
        if (getActivity() == null) {
            return;
        }

        if (KeyboardHelper.isKeyboardShowing(getActivity())) {
            KeyboardHelper.hideKeyboard(getActivity());
        }

        if (isVisibleToUser) {
            // Runs once on the first visible call; later visible calls keep the messages.
            if (firstShow) {
                chatCase.clear();
                firstShow = false;
            }
        }
    }

    /**
     * 滚动到最下方
     */
    public final void scrollToBottom() {
        // Targets the last index, e.g. 12 items scroll to position 11.
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    public final void initAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter(getActivity(), chatList, roomContext);
        chatList.setAdapter(chatAdapter);

        // Keeps the empty view in step with the item count; onChanged covers refresh and
        // notifyDataSetChanged, and range-changed or moved events are not handled because they
        // leave the count unchanged.
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyView.setVisibility(chatAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                emptyView.setVisibility(chatAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyView.setVisibility(chatAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * A null value is ignored and leaves the current layout.
     */
    public final void updateRoomState(LiveRoomInfo roomState) {
        if (roomState == null) {
            return;
        }
        RoomMeta meta = roomState.getLiveMeta();

        // Example: a non-speaker, progress 1, with no meta or not subscribed, sees only the apply
        // button; a speaker, any other progress, or a subscribed member gets the input bar.
        if (!roomState.isSpeakerRole && roomContext.getLiveStatus().getProgress() == 1 && (meta == null || !meta.getLiveMember().getIsSubscribe())){
            applyView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        } else {
            applyView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }

        // Only speakers get the more button.
        if (roomState.isSpeakerRole) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // The closed hint wins over the muted hint; when neither flag is set the input is left as
        // it is and is not re-enabled here.
        if (chatCase.isRecording()) {
            setChatClosedHint();
        } else if (chatCase.isCameraOn()) {
            setInputMuted(true);
        }
    }

    public void onLiveStatusChanged(LiveStatus liveStatus) {
        // A null status is ignored; the swap runs only if the apply button is showing, so a hidden
        // bar set by updateRoomState for other reasons is untouched otherwise.
        if (liveStatus != null && !liveStatus.isBefore()) {
            if (applyView.getVisibility() == View.VISIBLE){
                applyView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same gate order as the more button, minus the speaker-mode step.
     */
    public final void checkCanSend() {
        if (chatCase.isRecording()) {
            PUIToast.showShortToast(StringRes2.rtc_live_close_chat);
            return;
        }

        if (chatCase.isCameraOn()) {
            PUIToast.showShortToast(StringRes2.rtc_live_muted);
            return;
        }

        if (!TwoElementsVerifier.isVerified()) {
            TwoElementsVerifier.verify(getActivity());
            return;
        }

        // The event is tracked before sendMessage validates the text, so an empty or too-long
        // input is still recorded.
        Map<String, String> params = new HashMap<>();
        params.put("Page", "路演-互动-发文字");
        roomContext.trackEvent("922603190135", params);

        sendMessage();
    }

    public final void sendMessage() {
        // The first check catches an empty field; the second catches whitespace-only text after
        // trimming, e.g. "   " passes the first and fails the second.
        if (TextUtils.isEmpty(inputView.getText())) {
            PUIToast.showShortToast(StringRes2.rtc_input_null);
            return;
        }
        String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PUIToast.showShortToast(StringRes2.rtc_input_null);
            return;
        }

        // The limit counts trimmed characters: 500 is accepted, 501 is rejected and the text stays
        // in the field so it can be shortened.
        if (content.length() > 500) {
            PUIToast.showShortToast(StringRes2.rtc_input_more);
            return;
        }

        // The field is cleared before the text is handed to chatCase.
        inputView.setText("");

        chatCase.showToast(content, "MSG");
        KeyboardHelper.hideKeyboard(getActivity());
    }

    public final void initInputListener() {
        inputView.setHorizontallyScrolling(false);
        inputView.setMaxLines(5);
        inputView.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void setInputMuted(boolean mute) {
        // Returns early while recording so the closed hint is not overwritten by the muted hint or
        // by re-enabling.
        if (chatCase.isRecording()) {
            return;
        }

        if (mute) {
            // setText with a resource id loads the string as the field's text; the field is then
            // disabled so it cannot be edited.
            inputView.setText(StringRes2.rtc_live_muted);
            inputView.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_disable);
            inputView.setGravity(Gravity.CENTER);
            inputView.setEnabled(false);
        } else {
            // Same steps as setInputEnabled.
            inputView.setText("");
            inputView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            inputView.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_new);
            inputView.setEnabled(true);
        }
    }

    /**
     * Unlike setInputMuted, this applies regardless of recording state.
     */
    public final void setChatClosedHint() {
        inputView.setText(StringRes2.rtc_live_close_chat);
        inputView.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_disable);
        inputView.setGravity(Gravity.CENTER);
        inputView.setEnabled(false);
    }

    /**
     * Restores the start-aligned, editable input with the normal background.
     */
    public final void setInputEnabled() {
        inputView.setText("");
        inputView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        inputView.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_new);
        inputView.setEnabled(true);
    }

    @Override
    public void onChatStateChanged(boolean open) {
        // Example: open with the camera flag set gives the muted hint, open without it re-enables
        // input, and closed always shows the closed hint.
        if (open) {
            if (chatCase.isCameraOn()) {
                // 禁言状态
                setInputMuted(true);
            } else {
                // 开启状态
                setInputEnabled();
            }
        } else {
            // 关闭
            setChatClosedHint();
        }
    }
}
