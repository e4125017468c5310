package chatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.live.media.LiveRoomHost;
import res.IdRes2;
import res.LayoutRes2;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;

/**
 * The live room's chat list, oldest first: each row shows the sender's name (or id) and the text.
 * A message that arrives while the list is scrolled up is added without a jump, and the
 * new-message callback runs; reaching the bottom tells the scroll listener. Nothing is bound while
 * the page part is not active.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    /** Whether the list's page part is showing. */
    public interface ActiveStateProvider {
        boolean isActive();
    }

    /** Hears that the list was scrolled to its newest message. */
    public interface ScrollListener {
        void hideNewMsgTip();
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private final LiveRoomHost room;
    private final List<IShowMessage> messages = new ArrayList<>();
    private ActiveStateProvider stateListener;
    private Runnable newMessageCallback;
    private ScrollListener scrollListener;
    private boolean speakerMode;

    public ChatAdapter(Context context, RecyclerView recyclerView, LiveRoomHost room) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.room = room;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (scrollListener != null && isAtBottom()) {
                    scrollListener.hideNewMsgTip();
                }
            }
        });
    }

    public void setStateListener(ActiveStateProvider stateListener) {
        this.stateListener = stateListener;
    }

    public void setNewMessageCallback(Runnable newMessageCallback) {
        this.newMessageCallback = newMessageCallback;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** A speaker's list: the rows say which messages are the speaker's own. */
    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
        notifyDataSetChanged();
    }

    /** Adds a new message at the bottom; the list follows it only when it was at the bottom. */
    public void append(IShowMessage message) {
        boolean follow = isAtBottom();
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        if (follow) {
            recyclerView.scrollToPosition(messages.size() - 1);
        } else if (newMessageCallback != null) {
            newMessageCallback.run();
        }
    }

    /** Puts a message at the top (an older one) or at the bottom. */
    public void insert(IShowMessage message, boolean atBottom) {
        if (atBottom) {
            append(message);
        } else {
            messages.add(0, message);
            notifyItemInserted(0);
        }
    }

    /** A message fetched for the top (isLoadMore) or one that arrived. */
    public void add(IShowMessage message, boolean isLoadMore) {
        insert(message, !isLoadMore);
    }

    public void refresh(List<IShowMessage> list) {
        setMessages(list);
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    public void setMessages(List<IShowMessage> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    private boolean isAtBottom() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || messages.isEmpty()) {
            return true;
        }
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= messages.size() - 1
                || ((LinearLayoutManager) manager).findLastVisibleItemPosition() == RecyclerView.NO_POSITION;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutRes2.lib_live_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (stateListener != null && !stateListener.isActive()) {
            return;
        }
        IShowMessage message = messages.get(position);
        String name = message.getFromUserId();
        String text = "";
        if (message instanceof RtcMessage) {
            RtcMessage msg = (RtcMessage) message;
            if (msg.getName() != null && !msg.getName().isEmpty()) {
                name = msg.getName();
            }
            text = msg.getMsg() == null ? "" : msg.getMsg();
        }
        boolean own = speakerMode && room != null && room.isAnchor()
                && message.getFromUserId() != null && message.getFromUserId().equals(channel.ChannelInfo.getUserId());
        holder.name.setText(own ? name + " ★" : name);
        holder.msg.setText(text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView msg;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(IdRes2.rtc_chat_name);
            msg = itemView.findViewById(IdRes2.rtc_chat_msg);
        }
    }
}
