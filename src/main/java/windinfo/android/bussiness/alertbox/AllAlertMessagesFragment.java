package windinfo.android.bussiness.alertbox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import java.util.ArrayList;
import java.util.List;

import alertbox.AlertBoxUtil;
import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;
import windinfo.android.bussiness.home.alert.AlertComponentAdapter;
import windinfo.android.bussiness.home.alert.AlertMessageManager;
import windinfo.android.bussiness.home.alert.AlertPushMessage;

/**
 * The alert box's "All" tab: every offline alert message that AlertMessageManager loads, in its
 * order; a tap opens the message as the home alert card does. It is built with the alert types
 * (module code to AlertTypeModel, as JSON), kept in its arguments.
 */
public class AllAlertMessagesFragment extends Fragment {
    protected static final String ARG_FILTER = "alert_filter";

    private AlertComponentAdapter adapter;

    public static AllAlertMessagesFragment newInstance(String alertTypesJson) {
        return withArgument(new AllAlertMessagesFragment(), alertTypesJson);
    }

    protected static <T extends Fragment> T withArgument(T fragment, String json) {
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ListView listView = new ListView(requireContext());
        adapter = new AlertComponentAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                AlertBoxUtil.handlePushMessage(requireContext(), adapter.getMessage(position)));
        TextView emptyView = new TextView(requireContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(windinfo.android.brimelin.R.string.alert_box_empty);
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageChannel.getDefault().register(this);
        new AlertMessageManager(requireContext()).loadMessages();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void setData(AlertPushMessage messages) {
        if (adapter == null || messages == null || messages.getOfflineMessages() == null) {
            return;
        }
        List<OfflineMessage> shown = new ArrayList<>();
        for (OfflineMessage message : messages.getOfflineMessages()) {
            if (message != null && isShown(message)) {
                shown.add(message);
            }
        }
        adapter.setItems(new ArrayList<>(shown));
        adapter.notifyDataSetChanged();
    }

    /** Whether the tab lists the message; the "All" tab lists every one. */
    protected boolean isShown(OfflineMessage message) {
        return true;
    }

    @Override
    public void onDestroyView() {
        MessageChannel.getDefault().unregister(this);
        super.onDestroyView();
    }
}
