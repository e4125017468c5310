/*
 * Shows the thematic data list taken from ThematicDataManager, drawing it with ThematicDataAdapter
 * and handling row clicks itself. onCreate applies the theme before super.onCreate, then sets the
 * layout and title, wires the list in init and records the page visit. A click routes on the row's
 * function id: five known ids open dedicated screens. Any other id builds a URL from a server base
 * plus the row's address and opens ConfigSettingActivity with the title, id and URL as extras.
 * Each method logs any Throwable and returns instead of crashing.
 */
package windinfo.android.bussiness.thematicdata;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import eventbus.EventBus;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import styles.BalanceSheetStringIds;

import thematic.ThematicDataManager;

import theme.ThemeUtils;

import app.event.EventNames;

import wind.android.market.business.sectortop.SectorMonitorHsActivity;

import windinfo.android.bussiness.f5.windindustry.WindIndustrySelectActivity;
import windinfo.android.bussiness.home.dragon.TopTenNewActivity;
import windinfo.android.bussiness.limitupseizeup.LimitUpSeizeActivity;
import windinfo.android.bussiness.monitor.activities.ShortElfMonitorActivity2;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

@Deprecated
public class ThematicDataDynamicLoadingActivity extends AppeltActivity implements
        AdapterView.OnItemClickListener {

    public ListView listView;
    public ThematicDataAdapter adapter;
    /**
     * The same list reference is handed to the adapter, so a click position indexes exactly the
     * row that was drawn.
     */
    public List<ThematicDataItem> items;

    private void init() {
        try {
            listView = (ListView) findViewById(ViewIds.listview_id);
            adapter = new ThematicDataAdapter(this);
            listView.setAdapter(adapter);
            // Fetched once during creation; nothing in this activity reloads it.
            items = ThematicDataManager.getInstance().getItems();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataDynamicLoadingActivity", e);
            return;
        }
    }

    @Override
    public void onBack() {
        try {
            // Default back handling runs only when onPageBack returns false.
            if (!EventBus.getInstance().onPageBack(EventNames.THEMATIC_DATA, this)) {
                super.onBack();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataDynamicLoadingActivity", e);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is applied before super.onCreate and setContentView so the inflated layout
            // picks up its attributes.
            ThemeUtils.applyTheme(this, BalanceSheetStringIds.AppTheme_F5_black,
                    BalanceSheetStringIds.AppTheme_F5_white);

            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_thematic_data_dynamic);
            setNavigationTitle(ResourceUtils2.getString(StringRes2.thematic_data_title));
            // Fixed id for this screen itself, separate from the per-row ids checked in
            // onItemClick.
            setFunctionId("922601750041");
            init();
            UserActionTracker.track(EventNames.THEMATIC_DATA);
            EventBus.getInstance().onPageCreate(EventNames.THEMATIC_DATA);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataDynamicLoadingActivity", e);
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // These guards ignore clicks when there is no data or the position lies past the end.
            // For example, a list of size 3 ignores position 3.
            if (items == null || ListUtils.size(items) == 0)
                return;
            if (position >= ListUtils.size(items))
                return;
            String functionId = ListUtils.get(items, position).getFunctionId();
            // A row without a function id does nothing, not even user-action tracking.
            if (TextUtils.isEmpty(functionId))
                return;
            UserActionTracker.track(functionId);
            Intent intent = null;
            // Each of these five ids opens a built-in screen directly, and the row's server and
            // address fields are ignored.
            if ("922601750042".equals(functionId)) {
                // 板块监控
                intent = new Intent(this, SectorMonitorHsActivity.class);
            } else if ("922601750043".equals(functionId)) {
                // 风云板块
                intent = new Intent(this, WindIndustrySelectActivity.class);
            } else if ("922601750044".equals(functionId)) {
                // 妖股监控
                intent = new Intent(this, ShortElfMonitorActivity2.class);
            } else if ("922601750089".equals(functionId)) {
                // 涨跌速递
                intent = new Intent(this, LimitUpSeizeActivity.class);
            } else if ("922601000001".equals(functionId)) {
                // 龙虎十日新股
                intent = new Intent(this, TopTenNewActivity.class);
            } else {
                // The base URL is resolved first through ServerConfig using the server name. If
                // there is no name or the lookup is empty, defaultServer is used. The address is
                // then appended, so base X with address /y gives X/y.
                String common_url = "";

                if (!TextUtils.isEmpty(ListUtils.get(items, position).getServerName())) {
                    common_url = ServerConfig.getInstance()
                            .getServerUrl(ListUtils.get(items, position).getServerName());
                }

                if (TextUtils.isEmpty(common_url)) {
                    common_url = ListUtils.get(items, position).getDefaultServer();
                }

                // Without a base or an address, the click is dropped and no screen opens.
                if (TextUtils.isEmpty(common_url)
                        || TextUtils.isEmpty(ListUtils.get(items, position).getAddress()))
                    return;

                // 后缀地址;
                common_url += ListUtils.get(items, position).getAddress();
                intent = new Intent(this, ConfigSettingActivity.class);
                // ConfigSettingActivity receives these three extras under these exact key strings.
                intent.putExtra("adfAppeltTitleKey",
                        ListUtils.get(items, position).getTitle());
                intent.putExtra("adfAppeltFuncitonId",
                        ListUtils.get(items, position).getFunctionId());
                intent.putExtra("stock_commom_url", common_url);
            }

            // Limits resolution of the intent to this app's own package.
            intent.setPackage(this.getPackageName());
            startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataDynamicLoadingActivity", e);
            return;
        }
    }

}
