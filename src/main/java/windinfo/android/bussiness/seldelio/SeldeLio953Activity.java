/*
 * Hosts the two call-auction pages behind a bottom tab bar. onCreate sets the layout and title and
 * calls init, which fills the bar with two labels and routes its touches to onTabTouch. onTabTouch
 * reads the selected index, creates the matching fragment on first use and passes it to
 * showFragment, which hides the current fragment and adds or shows the new one, recording it in
 * the inherited fragment field. The activity also supplies its menu entries and maps a
 * three-finger slide to a cast command.
 */
package windinfo.android.bussiness.seldelio;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import command.CastCommand;

import com.selmetix.base.BaseFragment;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import windinfo.android.f5.view.ScrollTabView;

/**
 * @describe 953集合竞价页
 */
public class SeldeLio953Activity extends AppeltActivity {

    /**
     * Created on first selection of their tab and reused afterwards, so each page keeps its state
     * while hidden.
     */
    public IndicesFragment indicesFragment;
    public IndividualStockFragment individualStockFragment;
    public ScrollTabView tabView;

    private void init() {
        try {
            Vector<String> tabs = new Vector<>();
            ListUtils.add(tabs, ResourceUtils2.getString(StringRes2.auction_indices));
            ListUtils.add(tabs, ResourceUtils2.getString(StringRes2.auction_individual_stock));
            // The label order must match onTabTouch: position 0 is indices and position 1 is
            // individual stocks.
            tabView = ((ScrollTabView) findViewById(ViewIds.bottomTabView));
            tabView.setBottomLine(false);
            tabView.addItem(tabs, false);
            tabView.setTouchListener(this::onTabTouch);
            tabView.setIndex(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", e);
        }
    }

    /**
     * Returns null only if building the list throws.
     */
    @Override
    public ArrayList<String> getMenuList() {
        try {
            ArrayList<String> list = new ArrayList<>();
            ListUtils.add(list, appeltShareStr);
            ListUtils.add(list, appeltShortcutStr);
            ListUtils.add(list, appeltCastScreen);
            ListUtils.add(list, appeltFloatingStr);
            return list;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", throwable);
        }
        return null;
    }

    @Override
    public boolean isSupportThreeFingerSliding() {
        return true;
    }

    /**
     * The touch arguments are ignored; the bar's current selection decides, and an index other
     * than 0 or 1 changes nothing.
     */
    public final void onTabTouch(View view, MotionEvent motionEvent) {
        try {
            //标签Tab的选择和取消事件
            int tabFocus = tabView.getSelectedIndex();
            if (tabFocus == 0) { //指数
                if (indicesFragment == null) {
                    indicesFragment = new IndicesFragment();
                }
                showFragment(indicesFragment);
                UserActionTracker.track("CALL_AUCTION_INDICES");
            } else if (1 == tabFocus) { //个股
                if (individualStockFragment == null) {
                    individualStockFragment = new IndividualStockFragment();
                }
                showFragment(individualStockFragment);
                UserActionTracker.track("CALL_AUCTION_INDIVIDUAL_STOCK");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout must be set before init, which looks up the tab bar by id.
            setContentView(LayoutRes2.activity_call_auction953);
            setFunctionId("922300070196");
            setNavigationTitle(ResourceUtils2.getString(StringRes2.auction));
            init();
            //点击集合竞价入口
            UserActionTracker.track("CALL_AUCTION_ENTRANCE_JUMP");
            UserActionTracker.track("CALL_AUCTION_ENTRANCE");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", e);
        }
    }

    @Override
    public void onThreeFingerSliding() {
        try {
            super.onThreeFingerSliding();
            // The concatenation yields cmdid=165,path='ExecuteCmd(CMDID=21513)'.
            CastCommand.execute("cmdid=" + 165 + ",path='ExecuteCmd(CMDID=" + 21513 + ")'");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", e);
        }
    }

    /**
     * Selecting the fragment already shown returns early. Otherwise the previous fragment is
     * hidden, not removed, in the same transaction; the new one is added to content_contain the
     * first time and only shown after that. It is recorded as current only after the commit, so a
     * throw leaves the old one recorded.
     */
    @Override
    public void showFragment(BaseFragment fragment) {
        try {
            if (fragment == this.fragment)
                return;
            FragmentTransaction action = mFragMgr.beginTransaction();
            //隐藏之前的Fragment
            if (this.fragment != null) {
                action.hide(this.fragment);
            }
            if (!fragment.isAdded()) {
                action.add(ViewIds.content_contain, fragment).commit();
            } else {
                action.show(fragment).commit();
            }
            this.fragment = fragment;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android." + "bussiness.seldelio." + "CallAuction953Activity", e);
        }
    }
}
