package windinfo.android.bussiness.home.cba;

import android.os.Bundle;
import android.widget.GridView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.selfstockapi.model.SelfGroup;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import ph0.ConvertibleBondManager;
import ralrator.RalraTorManager;
import windinfo.android.bussiness.home.convertibleBond.model.BondListModel;
import windinfo.android.bussiness.home.convertibleBond.model.CbModelRefresh;
import windinfo.android.bussiness.home.convertibleBond.view.CbAdapter;

/**
 * The convertible-bond quote page (home convertible-bond card's title and "more", function
 * 922601750081): the convertible bonds of the current watch-list group with their live price and
 * change percent, as ConvertibleBondManager collects and subscribes them.
 */
public class CBASpeedActivity extends BaseActivity {
    private final ConvertibleBondManager bondManager = new ConvertibleBondManager();
    private CbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (navigationBar != null) {
                navigationBar.setTitle(ResourceUtils2.getString(StringRes2.my_convertible_bond));
            }
            GridView gridView = new GridView(this);
            gridView.setNumColumns(3);
            adapter = new CbAdapter(this);
            gridView.setAdapter(adapter);
            setContentView(gridView);
            MessageChannel.getDefault().register(this);
            RalraTorManager manager = RalraTorManager.getInstance();
            SelfGroup group = manager.getCurrentGroup();
            String groupId = manager.getCurrentGroupId();
            bondManager.loadChildren(manager.buildChild(groupId), null, groupId,
                    group != null ? group.sectorName : "");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.cba.CBASpeedActivity", t);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onGetData(BondListModel dataResult) {
        if (dataResult == null || adapter == null) {
            return;
        }
        adapter.setData(dataResult.listModel);
        adapter.notifyDataSetChanged();
        bondManager.unsubscribe();
        bondManager.subscribe();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceivePush(CbModelRefresh refresh) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        MessageChannel.getDefault().unregister(this);
        bondManager.unsubscribe();
        super.onDestroy();
    }
}
