/*
 * Builds an alert message screen from a scrollable tab header and a container into which a
 * message-list fragment is swapped. When the activity is created, it sets up the navigation bar,
 * wires the tab listener and fetches the alert scene types. Each type with parent id 0 becomes a
 * tab after a leading "all" tab, and child types are grouped under their parent's id. Selecting a
 * tab replaces the container with either an all-messages fragment, which is given the full type
 * map as JSON, or a single-category fragment, which is given that tab's child codes. The network
 * callback fills the maps that showContentFragment later reads.
 */
package windinfo.android.bussiness.alertbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.base.BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.util.AppLanguageUtils;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.event.EventNames;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import stats.ActionRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.Call;

import ui.data.ImageViewModel;
import ui.data.TextViewModel;
import ui.listener.TouchEventListener;
import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import windinfo.android.bussiness.setting.setting.AlertManageActivity;

/**
 * 消息推送
 */

public class AlertNewMessageFragment extends BaseFragment {
    /**
     * Every loaded type, top-level or child, keyed by module code; a repeated code overwrites the
     * earlier entry.
     */
    private Map<Integer, AlertTypeModel> alertTypeMap = new HashMap<>();
    /**
     * Child module codes grouped under their parent id, in response order.
     */
    private Map<Integer, List<Integer>> childCodesByParent = new HashMap<>();
    /**
     * Module codes of top-level types in tab order; tabModuleCodes index i belongs to tab i+1
     * because tab 0 is the "all" tab.
     */
    private List<Integer> tabModuleCodes = new ArrayList<>();
    private ScrollStockTabView tabView;
    /**
     * 0 selects the "all" tab; any other value indexes tabModuleCodes after subtracting one.
     */
    private int selectedIndex;
    private Fragment allMessagesFragment;
    private Fragment singleMessagesFragment;
    private FrameLayout container;

    /**
     * Returns early when detached; otherwise replaces whatever fragment is in the container
     * through the activity's fragment manager.
     */
    private void showContentFragment() {
        if (getActivity() == null) return;
        if (selectedIndex == 0) {
            allMessagesFragment = AllAlertMessagesFragment.newInstance(JsonUtils2.toJson(alertTypeMap));
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.container, allMessagesFragment).commit();

        } else {
            // Example: with tabs [All, A, B] and tabModuleCodes [10, 20], index 2 reads
            // tabModuleCodes.get(1)=20 and then childCodesByParent.get(20); a parent with no
            // children yields null, which is serialized as is.
            List<Integer> childCodesFilter = null;
            if (tabModuleCodes.size() > 0) {
                childCodesFilter = childCodesByParent.get(tabModuleCodes.get(selectedIndex - 1));
            }
            singleMessagesFragment = SingleAlertMessagesFragment.newInstance(JsonUtils2.toJson(childCodesFilter));
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.container, singleMessagesFragment).commit();
        }

    }

    /**
     * getView() must already hold the inflated layout, so this runs after setContentView in
     * onActivityCreated.
     */
    private void initView() {
        tabView = (ScrollStockTabView) getView().findViewById(ViewIds.tab);
        container = (FrameLayout) getView().findViewById(ViewIds.container);
        tabView.setBottomLine(false);
        tabView.refreshDrawableState();
        tabView.setForceWrapContent(true);
        tabView.setItemSelectListener(new RainbowHeaderView.OnItemSelectListener() {
            @Override
            public void onItemSelected(String title, int position) {
                // Takes the index from the tab view rather than the callback's position argument.
                selectedIndex = tabView.getSelectedIndex();
                showContentFragment();
            }
        });
        // initView itself does not call showContentFragment; the container is filled only when the
        // selection listener fires.
        selectedIndex = 0;
        loadAlertTypes();

    }


    /**
     * Issues an asynchronous request; the maps and tabs change only inside the response callback.
     */
    public final void loadAlertTypes() {
        HttpClient.request(ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/alertWeb/scene/getAll",
                new HttpCallbacks.ResponseCallback<String>() {
                    @Override
                    public void onFailure(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject object = JsonUtils2.parseObject(result);
                            // Continues only on a parsed object whose status field is 200;
                            // anything else leaves state untouched.
                            if (object != null && object.getIntValue("status") == 200) {
                                List<AlertTypeModel> types = JsonUtils2.parseArray(object.getString("data"), AlertTypeModel.class);
                                if (ListUtils.size(types) > 0) {

                                    // The list starts with the localized "all" label, which is why
                                    // tab positions run one ahead of tabModuleCodes.
                                    Vector<String> items = new Vector<>();
                                    String all = ResourceUtils2.getString(StringRes2.tab_name_all);//全部
                                    ListUtils.add(items, all);
                                    // The two loops differ only in whether the English or the
                                    // default name becomes the tab title.
                                    if (AppLanguageUtils.isEnglish()) {
                                        for (AlertTypeModel type : types) {
                                            if (type.getParentId() == 0) {
                                                ListUtils.add(items, type.getNameEN());
                                                ListUtils.add(tabModuleCodes, type.getModuleCode());
                                            } else {
                                                // Get-or-create the parent's child list, then store
                                                // it back under the parent id.
                                                List<Integer> children = childCodesByParent.get(type.getParentId());
                                                if (children == null) {
                                                    children = new ArrayList<>();
                                                }
                                                children.add(type.getModuleCode());
                                                childCodesByParent.put(type.getParentId(), children);
                                            }
                                            alertTypeMap.put(type.getModuleCode(), type);
                                        }
                                    } else {
                                        for (AlertTypeModel type : types) {
                                            if (type.getParentId() == 0) {
                                                ListUtils.add(items, type.getName());
                                                ListUtils.add(tabModuleCodes, type.getModuleCode());
                                            } else {
                                                List<Integer> children = childCodesByParent.get(type.getParentId());
                                                if (children == null) {
                                                    children = new ArrayList<>();
                                                }
                                                children.add(type.getModuleCode());
                                                childCodesByParent.put(type.getParentId(), children);
                                            }
                                            alertTypeMap.put(type.getModuleCode(), type);
                                        }
                                    }


                                    // All titles are added in one call after the whole response is
                                    // parsed, so tab order follows response order.
                                    tabView.addItem(items);
                                }

                            }
                        } catch (Exception e) {
                            // A parse failure is logged, and any entries already put into the maps
                            // stay in place.
                            Logger.getInstance().tryCatchLog(AlertNewMessageFragment.class.getName(), e);
                        }
                    }
                }
        );
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideNavigationBar(true);
        // The layout must be set before initView looks up the tab and container views.
        setContentView(LayoutRes2.fragment_alert_new_message);

        navigationBar.setTitle("Alert");
        navigationBar.setDefaultBack();
        initView();
        TextViewModel validArea = new TextViewModel("");
        validArea.normalColor = Color.WHITE;
        validArea.focusColor = Color.parseColor("#0080FF");
        // The icon is sized to two-thirds of the bar's content height using integer math, e.g.
        // 48*2/3 = 32.
        navigationBar.setRightView(new ImageViewModel(DrawableRes2.calendar_set,DrawableRes2.calendar_set_click,
                navigationBar.contentHeight*2/3,navigationBar.contentHeight*2/3), validArea);
        navigationBar.setListener(new TouchEventListener() {
            @Override
            public void touchEvent(View source, MotionEvent ev) {
                // The instanceof check guards the unboxing cast; only a source whose tag is 300
                // opens AlertManageActivity.
                if (source.getTag() != null && source.getTag() instanceof Integer && (int) source.getTag() == 300) {
                    Intent toManage = new Intent(getContext(), AlertManageActivity.class);
                    startActivity(toManage);
                }
            }
        });
        // Records the screen opening with both the user-action tracker and the action recorder.
        UserActionTracker.track(EventNames.actionAlertBox);
        ActionRecorder.getInstance().record(EventNames.actionAlertBox);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references to the child fragments so they are not held past this fragment's
        // lifetime.
        allMessagesFragment = null;
        singleMessagesFragment = null;
    }


}
