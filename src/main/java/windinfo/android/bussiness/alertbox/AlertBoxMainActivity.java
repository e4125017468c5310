package windinfo.android.bussiness.alertbox;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import alertbox.AlertBoxUtil;
import app.config.ResourceUtils2;

import java.util.ArrayList;

import windinfo.android.bussiness.home.alert.AlertComponentAdapter;
import windinfo.android.bussiness.home.alert.AlertMessageManager;
import windinfo.android.bussiness.home.alert.AlertPushMessage;

/**
 * The alert box page (home alert card's "more", function 922601750054): every offline alert message that
 * AlertMessageManager loads, newest merge first; a tap opens the message like the home card does.
 */
public class AlertBoxMainActivity extends BaseActivity {
    private AlertComponentAdapter adapter;
    private ListView listView;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (navigationBar != null) {
                navigationBar.setTitle(ResourceUtils2.getString(windinfo.android.brimelin.R.string.alert_box_title));
            }
            FrameLayout root = new FrameLayout(this);
            listView = new ListView(this);
            adapter = new AlertComponentAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) ->
                    AlertBoxUtil.handlePushMessage(this, adapter.getMessage(position)));
            emptyView = new TextView(this);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText(windinfo.android.brimelin.R.string.alert_box_empty);
            root.addView(listView);
            root.addView(emptyView);
            listView.setEmptyView(emptyView);
            setContentView(root);
            MessageChannel.getDefault().register(this);
            new AlertMessageManager(this).loadMessages();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxMainActivity", t);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void setData(AlertPushMessage messages) {
        if (messages == null || messages.getOfflineMessages() == null) {
            return;
        }
        adapter.setItems(new ArrayList<>(messages.getOfflineMessages()));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        MessageChannel.getDefault().unregister(this);
        super.onDestroy();
    }
}
