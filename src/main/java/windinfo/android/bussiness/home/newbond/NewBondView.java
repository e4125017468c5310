/*
 * Home card "32" (RemoteComponentUtils.createView), which the first commit names but does not hold:
 * the day's new bond issues that NewBondIssueManager loads (its cache first, else the report
 * Bond.PrimaryMarket.NewBondIssueView30) and posts on the message channel, one line a bond (its
 * short name, type and planned amount); none shows the "no data" line. Its title and line form
 * are this build's.
 */
package windinfo.android.bussiness.home.newbond;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwner;

import app.tellaria.NewBondIssueManager;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.newbondissues.model.NewBondIssueModel;
import windinfo.android.bussiness.home.newbondissues.model.NewBondIssuesData;

public class NewBondView extends HomeComponentView {
    private final LinearLayout rows;

    public NewBondView(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        setTitle("新债发行");
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showEmpty();
    }

    @Override
    public void onComponentResume() {
        MessageChannel.getDefault().register(this);
        NewBondIssueManager.getInstance().subscribeCachedData();
    }

    @Override
    public void onComponentPause() {
        MessageChannel.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        NewBondIssueManager.getInstance().requestTellaRia();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onNewBondIssues(NewBondIssuesData data) {
        rows.removeAllViews();
        if (data == null || data.listModels == null || data.listModels.isEmpty()) {
            showEmpty();
            return;
        }
        for (NewBondIssueModel model : data.listModels) {
            TextView line = new TextView(getContext());
            line.setText(model.bondShortName + "  " + model.bondType + "  " + model.planIssueAmount);
            rows.addView(line);
        }
        showContent();
    }
}
