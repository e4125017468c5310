/*
 * Android screen that shows a short single-choice list for one of several settings, picked by the
 * int extra "function". In onCreate a builder chosen by functionType fills rowItems, places the
 * check icon on the current value, and binds rowItems to optionList. touchEvent then sends the
 * tapped row index on ACTION_UP to the apply method for the same functionType. That method stores
 * the choice, swaps the row icons in place and notifies the adapter. Types 27 and 34 ask for
 * confirmation in a dialog first, and type 25 waits for a server reply delivered through
 * AsyncRunner. Every apply method expects the row count its builder produced.
 */
package windinfo.android.bussiness.setting.setting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.cache.ToolBarCache;
import com.selmetix.base.config.appelt.GroupReportService;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.component.ActivityTracker;
import com.selmetix.init.iface.IReInitConfig;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.MyAccount;
import com.selmetix.sky.business.responseMod.SkyGetUserDataModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.base.bussiness.interfaces.IThemeChangeListener;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ColorIds;
import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StyleIds;
import app.event.EventNames;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.FeatureGate;
import app.config.FontScale;
import app.tablet.TabletManager;
import login.LoginApi;
import core.AppContextHolder;

import skydata.SkyResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import ui.RoundRectList;
import ui.UILinearLayout;
import ui.adapter.RoundRectListAdapter;
import ui.data.ImageViewModel;
import ui.data.RowItemModel;
import ui.data.TextViewModel;
import ui.listener.TouchEventListener;
import ui.wui.dialog.CommonAlertDialog;

import pu.AsyncRunner;

import v6.NewsFeatureHelper;

import v7.ListStyles;
import v7.SkinColors;
import theme.ThemeColors;
import v7.ThemeUtils;
import theme.ThemeHelper;

import wind.android.f5.view.element.kline.BaseHelp;
import wind.android.org.org.business.popup.FloatViewService;

import windinfo.android.bussiness.home.component.model.MyComponentModule;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.f5.kline.KLineConfig;
import windinfo.android.f5.kline.KLineConfigModel;

/**
 * Row taps arrive through touchEvent because onCreate registers this activity as the list's
 * TouchEventListener.
 */
public class SwitchSettingActivity extends BaseActivity4WindInfo implements TouchEventListener {
    /**
     * Root layout. onCreate and applySkinTheme both set its background from the toolbar colour
     * pair for the current style.
     */
    public UILinearLayout mainView;
    /**
     * List view bound to rowItems. Apply methods edit rowItems in place and then call
     * optionList.adapter.notifyDataSetChanged() so the new icons are drawn.
     */
    public RoundRectList optionList;
    /**
     * Row models for the current screen, replaced by each builder. It stays null when functionType
     * matches no case in onCreate, and setList then receives null.
     */
    public List<RowItemModel> rowItems = null;
    /**
     * Screen selector taken from the "function" extra. It stays 0 when the intent has no extras,
     * and 0 matches no case in onCreate or touchEvent.
     */
    public int functionType = 0;


    /**
     * The caller gets result code 1 together with the extra "refreshTheme" set to "refresh".
     * setResult runs before super.onBack, so the result is already stored whatever the base class
     * does on back.
     */
    @Override
    public void onBack() {
        try {
            Intent intent = new Intent();
            intent.putExtra("refreshTheme","refresh");
            setResult(1,intent);
            super.onBack();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Row data must exist before the list is bound: the switch below fills rowItems, and setList
     * further down reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.skin_setting);
            // Both checks cover an activity started without extras. Bundle.getInt returns 0 when
            // the "function" key is missing, which leaves functionType at 0.
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                functionType = bundle.getInt("function");
            }
            // Each case sets the title and fills rowItems. touchEvent uses the same numbers to
            // route taps, so a new type needs a case in both switches, or its rows will show but
            // do nothing when tapped.
            switch (functionType) {
                case 26:
                    navigationBar.setTitle(getString(StringRes2.settings_font_szie_title));
                    buildFontItems();
                    break;
                case 9:
                    navigationBar.setTitle(getString(StringRes2.settings_style_title));
                    buildStyleItems();
                    // Only the skin screen records a user action when it opens.
                    UserActionTracker.track(EventNames.skinSetting);
                    break;
                case 10:
                    navigationBar.setTitle(getString(StringRes2.settings_zd_style));
                    buildColorItems();
                    break;
                case 22:
                    navigationBar.setTitle(ResourceUtils2.getString(StringRes2.default_opening_method_of_webpage));
                    buildWebOpenItems();

                    break;
                case 27:
                    navigationBar.setTitle(getString(StringRes2.settings_tablet_title));
                    buildTabletItems();
                    break;

                case 25:
                    navigationBar.setTitle(ResourceUtils2.getString(StringRes2.add_optional_setting));
                    buildOptionalItems();
                    // The rows first show the choice stored in ConfigStore, then the server is
                    // asked. If the server answers with data, the check mark can move to the row
                    // it reports.
                    requestOptionalConfig();
                    break;
                case 30:
                    navigationBar.setTitle(ResourceUtils2.getString(StringRes2.screen_display));
                    buildScreenDisplayItems();
                    break;

                case 34:
                    navigationBar.setTitle(ResourceUtils2.getString(StringRes2.alice_chat_setting));
                    buildDeepSeekItems();
                    break;

                case 35:
                    navigationBar.setTitle(ResourceUtils2.getString(StringRes2.alice_full_screen_setting));
                    buildFullScreenItems();
                    break;

            }


            // Views are looked up only after setContentView and after rowItems has been built, so
            // the list is bound to the finished row data.
            mainView = (UILinearLayout) findViewById(ViewIds.mainView);
            mainView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg,ColorIds.windinfo_toolbar_bg_w));
            optionList = (RoundRectList) findViewById(ViewIds.skinList);
            optionList.setDividerHeight(new ColorDrawable(0xff434343), 2);
            // Each row is the screen width minus 20dp wide and 50dp high. For example, a
            // 1080px-wide screen at density 3 gives rows 1080 − 60 = 1020px wide and 150px high.
            optionList.setList(rowItems, UIScreen.getScreenWidth(SwitchSettingActivity.this) - SizeUtils.dp2px(20), SizeUtils.dp2px(50));
            // Registering the activity as touch listener is what routes row taps into touchEvent.
            optionList.setTouchListener(SwitchSettingActivity.this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * 构建页面行元素数据
     */
    public final void buildColorItems() {
        // Builds two rows, red-rise first. The check icon goes on row 0 only when
        // CommonValue.colorType is RED_RISE_GREEN_DECLINE; any other value checks row 1. This
        // order has to match applyColorType, where position 0 means red-rise.
        try {
            rowItems = new ArrayList<RowItemModel>();
            if (CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE)//红涨绿跌
            {
                RowItemModel redUpItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_red_green), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, redUpItem);
                RowItemModel greenUpItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_green_red), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, greenUpItem);
            } else {
                RowItemModel redUpItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_red_green), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, redUpItem);
                RowItemModel greenUpItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_green_red), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, greenUpItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * 构建页面行元素数据
     */
    public final void buildStyleItems() {
        // Builds three rows in the fixed order follow-system, black, white, and checks the one
        // matching the saved style. applySkinTheme relies on this order, mapping 0, 1 and 2 to
        // those styles.
        try {
            // Reads the style saved under SKIN_SELECT. The second argument is the default passed
            // in case nothing is saved.
            CommonValue.StyleType styleType = ThemeUtils.getStyle(CommonValue.StyleType.SKIN_SELECT, NewsFeatureHelper.getDefaultStyle());
            rowItems = new ArrayList<RowItemModel>();
            if (styleType == CommonValue.StyleType.STYLE_BLACK)//黑色
            {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.follow_system), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_black_style), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
                RowItemModel thirdItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_white_style), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, thirdItem);
            } else if (styleType == CommonValue.StyleType.STYLE_WHITE)//白色
            {
                RowItemModel fourthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.follow_system), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, fourthItem);
                RowItemModel fifthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_black_style), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, fifthItem);
                RowItemModel sixthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_white_style), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, sixthItem);
            } else if (styleType == CommonValue.StyleType.STYLE_FOLLOW)//跟随系统
            {
                RowItemModel fourthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.follow_system), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, fourthItem);
                RowItemModel fifthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_black_style), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, fifthItem);
                RowItemModel sixthItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_white_style), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, sixthItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Nothing is saved until the user confirms. The tapped row index is captured by the confirm
     * lambda, so it is still available when the confirm button is pressed later.
     */
    public final void showMultiScreenDialog(int selectItemPosition) {
        try {
            CommonAlertDialog dialog = CommonAlertDialog.createDialog(StringRes2.tips, StringRes2.switch_multscreen_relaunch_app_message);
            dialog.setCancelListener(v -> onMultiScreenCancel(v));
            dialog.setConformListener(v -> onMultiScreenConfirm(selectItemPosition, v));
            dialog.showDialog(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }


    /**
     * Cancelling leaves the stored landscape setting and the row icons unchanged.
     */
    public static void onMultiScreenCancel(View v) {

    }

    /**
     * Row 0 turns the landscape setting on and any other row turns it off. The value is saved at
     * once. MultiScreenSwitchTask is then posted to the UI thread with a 1000 ms delay. The row
     * icons are not updated here.
     */
    public final void onMultiScreenConfirm(int selectItemPosition, View v) {
        try {
            TabletManager.INSTANCE.saveLandscapeEnabled(selectItemPosition == 0);
            ThreadUtils.runOnUiThreadDelayed(new MultiScreenSwitchTask(this), 1000L);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }


    /**
     * 构建页面行元素数据
     */
    public final void buildFontItems() {
        // Rows are always normal, large, small. The stored scale is compared by exact float
        // equality with 1.15, 0.9 and 1.0. For example, a stored 1.15 checks row 1. Any other
        // stored scale leaves rowItems empty.
        try {
            float fontScale = FontScale.get();
            rowItems = new ArrayList<RowItemModel>();
            if (fontScale == 1.15F)//大字体
            {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_normal), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_large), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
                RowItemModel thirdItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_small), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, thirdItem);
            } else if (fontScale == 0.9F) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_normal), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_large), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
                RowItemModel thirdItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_small), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, thirdItem);
            } else if (fontScale == 1.0F) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_normal), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_large), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
                RowItemModel thirdItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.settings_font_small), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, thirdItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * 构建 web 打开方式列表
     */
    public final void buildWebOpenItems() {
        // The comparison ignores case. Any other stored value, including null, checks row 1,
        // because equalsIgnoreCase(null) returns false.
        try {
            rowItems = new ArrayList<RowItemModel>();
            if ("wind".equalsIgnoreCase(CommonValue.webOpenType)) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_in_Wind_AI_Text_explorer), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_in_original_web_page), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_in_Wind_AI_Text_explorer), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_in_original_web_page), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * 构建开关列表
     */
    public final void buildTabletItems() {
        // Row 0 means enabled and row 1 disabled, matching onMultiScreenConfirm, where position 0
        // enables. Unlike the other builders, this one adds rows with rowItems.add, and the
        // unchecked row gets true as the last constructor argument.
        try {
            rowItems = new ArrayList<RowItemModel>();
            if (TabletManager.INSTANCE.isLandscapeEnabled()) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel("启用平行窗口", -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                rowItems.add(firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel("禁用平行窗口", -1, -1, 18, 0, 0, 0, 0), null, null, true);
                rowItems.add(secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel("启用平行窗口", -1, -1, 18, 0, 0, 0, 0), null, null, true);
                rowItems.add(firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel("禁用平行窗口", -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                rowItems.add(secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * 构建开关列表
     */
    public final void buildOptionalItems() {
        try {
            // CommonValue.optionalType is refreshed from ConfigStore first, with "end" as the
            // default. Only "start", in any letter case, checks row 0.
            rowItems = new ArrayList<RowItemModel>();
            CommonValue.optionalType = ConfigStore.getInstance().getString("OPTIONAL_TYPE_VALUE", "end");
            if ("start".equalsIgnoreCase(CommonValue.optionalType)) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.add_optional_to_list_start), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.add_optional_to_list_end), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.add_optional_to_list_start), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.add_optional_to_list_end), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * A stored 0, which is also the default, checks row 0; any other stored int checks row 1. The
     * type-34 confirm handler stores the tapped row index, so the stored value and the checked row
     * stay equal.
     */
    public final void buildDeepSeekItems() {
        try {
            rowItems = new ArrayList<RowItemModel>();
            boolean isOpen = ConfigStore.getInstance().getInt("ALICE_CHAT_DEEP_SEEK_VALUE", 0) == 0;
            if (isOpen) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.close_alice_chat_deep_seek), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_alice_chat_deep_seek), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.close_alice_chat_deep_seek), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_alice_chat_deep_seek), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Uses the same rule for its own key: 0 or nothing stored checks row 0, and anything else
     * checks row 1. updateFullScreenIcons writes the tapped index to this key.
     */
    public final void buildFullScreenItems() {
        try {
            rowItems = new ArrayList<RowItemModel>();
            boolean isOpen = ConfigStore.getInstance().getInt("ALICE_CHAT_FULL_SCREEN_VALUE", 0) == 0;
            if (isOpen) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.close_alice_full_screen), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_alice_full_screen), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.close_alice_full_screen), -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel(getString(StringRes2.open_alice_full_screen), -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Row 0 is checked when the flag is on. applyToggleSetting writes true for row 0 and false for
     * row 1, so the checked row follows the stored flag.
     */
    public final void buildScreenDisplayItems() {
        try {
            boolean isOpen = ConfigIds.INSTANCE.isEnabled();
            rowItems = new ArrayList<RowItemModel>();
            if (isOpen) {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel("启用", -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel("不启用", -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, secondItem);
            } else {
                RowItemModel firstItem = new RowItemModel(null, new TextViewModel("启用", -1, -1, 18, 0, 0, 0, 0), null, null, false);
                ListUtils.add(rowItems, firstItem);
                RowItemModel secondItem = new RowItemModel(null, new TextViewModel("不启用", -1, -1, 18, 0, 0, 0, 0), null, new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20)), false);
                ListUtils.add(rowItems, secondItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Picks the check drawable from CommonValue.styleType at the time of the call. STYLE_BLACK
     * gets the plain variant, and every other style, follow-system included, gets the _w variant.
     * Icons built after a skin change therefore use the new style. It returns 0 only if the lookup
     * throws.
     */
    public final int getCheckedIcon() {
        try {
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                return DrawableRes2.checked_setting_used;
            } else {
                return DrawableRes2.checked_setting_used_w;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
            return 0;
        }
    }

    @Override
    public void touchEvent(View view, MotionEvent event) {
        try {
            Object object = view.getTag();
            // Only views tagged with the adapter's ViewHolder count as rows. Taps on any other
            // view are ignored.
            if (object instanceof RoundRectListAdapter.ViewHolder) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Only ACTION_UP acts; DOWN and MOVE are ignored. A completed tap therefore
                    // causes one apply call.
                    case MotionEvent.ACTION_UP:
                        RoundRectListAdapter.ViewHolder vh = (RoundRectListAdapter.ViewHolder) object;
                        // itemIndex is the row's index in rowItems, and every apply method below
                        // takes it as its position.
                        int position = vh.itemIndex;
                        // This switch must cover the same function types as onCreate. Types 27 and
                        // 34 go through a confirmation dialog, and type 25 goes through a server
                        // save.
                        switch (functionType) {
                            case 26:
                                applyFontSize(position);
                                break;
                            case 9:
                                applySkinTheme(position);
                                break;
                            case 10:
                                applyColorType(position);
                                break;
                            case 22:
                                applyWebOpenType(position);
                                break;
                            case 27:
                                showMultiScreenDialog(position);
                                break;
                            case 25:
                                saveOptionalType(position);
                                break;
                            case 30:
                                applyToggleSetting(position);
                                break;

                            case 34:
                                showDeepSeekDialog(position);
                                break;

                            case 35:
                                updateFullScreenIcons(position);
                                break;
                        }
                        break;

                    default:
                        break;
                }
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Saves and applies the chosen style, moves the check among the three rows, re-reads
     * theme-dependent colours, restyles the views, and then either relaunches the app or notifies
     * theme listeners.
     */
    public final void applySkinTheme(int position) {
        try {
            // Starts as STYLE_FOLLOW. A position outside 0 to 2 skips all three branches, but the
            // refresh steps after them still run.
            CommonValue.StyleType styleType = CommonValue.StyleType.STYLE_FOLLOW;
            if (position == 0) {
                ThemeUtils.saveStyle(CommonValue.StyleType.SKIN_SELECT, styleType);
                ThemeHelper.setStyleType(styleType);
                // The unchecked rows get a transparent icon model rather than null.
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 2).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            } else if (position == 1) {
                UserActionTracker.track("MINE_SETTING_BLANK");
                styleType = CommonValue.StyleType.STYLE_BLACK;
                ThemeUtils.saveStyle(CommonValue.StyleType.SKIN_SELECT, styleType);
                ThemeHelper.setStyleType(styleType);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 2).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                // Only the black and white branches reload the skin palette and set the
                // light-theme flag in this method.
                SkinColors.applyDefaultBlack();
                ThemeColors.setLightTheme(false);
            } else if (position == 2) {
                UserActionTracker.track("MINE_SETTING_WHITE");
                styleType = CommonValue.StyleType.STYLE_WHITE;
                ThemeUtils.saveStyle(CommonValue.StyleType.SKIN_SELECT, styleType);
                ThemeHelper.setStyleType(styleType);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 2).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                SkinColors.applyStyle(CommonValue.styleType);
                ThemeColors.setLightTheme(true);
            }

            // After the style change, the K-line up, down and neutral colours are read again by
            // theme key, with the literal passed as the second argument.
            BaseHelp.up_Color = ThemeColors.getColor("common_red_up_color", 0xffdc1000);
            BaseHelp.down_Color = ThemeColors.getColor("common_green_down_color", 0xff00d64c);
            BaseHelp.huibai_Color = ThemeColors.getColor("common_text_color", 0xff737373);
            // The shared toolbar home icon is switched to the variant for the new style.
            ToolBarCache.homeButton.iconNormal = ThemeUtils.pickByStyle(DrawableRes2.common_home,DrawableRes2.common_home_white);
            // rowItems icons were replaced in place, so the adapter has to be notified before the
            // list shows them.
            optionList.adapter.notifyDataSetChanged();
            optionList.setItemBackGroundBg(ListStyles.getItemBackground());
            mainView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg,ColorIds.windinfo_toolbar_bg_w));
            optionList.setDividerHeight(new ColorDrawable(0xff434343), 2);
            // Reapplies the activity theme resource: black or white, depending on the current
            // style.
            ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            refreshNavigationBar();

            // The login layer receives 1 for black and 0 for every other style, follow-system
            // included.
            if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                LoginApi.instance.changeCurrentThemeType(1);
            }else{
                LoginApi.instance.changeCurrentThemeType(0);
            }

            // When landscape mode is enabled or the screen is large, the whole app is relaunched.
            // Otherwise IThemeChangeListener implementations are notified through
            // AppContextHolder, and the process keeps running.
            if (TabletManager.INSTANCE.isLandscapeEnabled() || UIScreen.isLargeScreen(this) ) {
                AppUtils.relaunchApp(true);
            } else {
                AppContextHolder.getInstance()
                        .notifyListeners(IThemeChangeListener.class, IThemeChangeListener::onThemeChange);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Restyles the navigation bar for the current style and then always updates the status bar
     * colour.
     */
    public final void refreshNavigationBar() {
        try {
            if (FeatureGate.useBackView()) {
                navigationBar.resetBackView();
                // The home button is reset only in portrait, where orientation 1 is
                // Configuration.ORIENTATION_PORTRAIT. It also needs at least three tracked
                // activities or an enabled group-report service.
                if ((ActivityTracker.getInstance().getActivityCount() >= 3 || GroupReportService.isEnabled(this)) && this.getResources().getConfiguration().orientation == 1) {
                    navigationBar.resetHomeButton(this.getStyleType());
                }
            } else if (FeatureGate.useStockToolbar()) {
                // On the stock toolbar path, only STYLE_BLACK gets the dark toolbar colour; every
                // other style gets the other colour.
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    navigationBar.setBackGroundColor(getResources().getColor(ColorIds.windstock_toolbar_bg));
                } else {
                    navigationBar.setBackGroundColor(getResources().getColor(ColorIds.red_bg_for_stock));
                }
            }
            setWindInfoStatusBarColor();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Position 0 selects red-rise and any other position green-rise. The choice goes to
     * ThemeHelper and to the K-line config before the row icons are swapped.
     */
    public final void applyColorType(int position) {
        try {
            CommonValue.ColorType colorType;
            if (position == 0) {
                colorType = CommonValue.ColorType.RED_RISE_GREEN_DECLINE;
            } else {
                colorType = CommonValue.ColorType.GREEN_RISE_RED_DECLINE;
            }
            ThemeHelper.setColorType(colorType);
            // The K-line model is read, changed, written back, and then update() is called. It
            // stores 0 for red-rise and 1 for green-rise, so tapping row 1 stores 1.
            KLineConfigModel model = KLineConfig.getInstance().getConfigModel();
            int upDownColor = colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE ? 0 : 1; // 0表示红涨绿跌,1表示绿涨红跌
            model.setUpdowncolor(upDownColor);
            KLineConfig.getInstance().setConfigModel(model);
            KLineConfig.getInstance().update();
            // A position other than 0 or 1 still changes the colour type and K-line config above,
            // but it leaves the icons and BaseHelp colours unchanged.
            if (position == 1) {
                UserActionTracker.track("MINE_SETTING_GREEN");
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                //绿涨红跌
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {//黑色主题
                    SkinColors.applyColorType(CommonValue.colorType);
                } else {
                    SkinColors.applyStyle(CommonValue.styleType);
                }
                SkinColors.applyColorType(CommonValue.colorType);
                //设置k线红绿涨跌颜色
                BaseHelp.up_Color = ThemeColors.getColor("common_red_up_color", 0xff00d64c);
                BaseHelp.down_Color = ThemeColors.getColor("common_green_down_color", 0xffdc1000);
            } else if (position == 0) {
                UserActionTracker.track("MINE_SETTING_RED");
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                //红涨绿跌
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {//黑色主题
                    SkinColors.applyDefaultBlack();
                } else {
                    SkinColors.applyStyle(CommonValue.styleType);
                }
                //设置k线红绿涨跌颜色
                BaseHelp.up_Color = ThemeColors.getColor("common_red_up_color", 0xffdc1000);
                BaseHelp.down_Color = ThemeColors.getColor("common_green_down_color", 0xff00d64c);
            }

            // The adapter is notified once, after whichever branch changed the icons.
            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Row 0 sets scale 1.0, row 1 sets 1.15 and row 2 sets 0.9. These are exactly the values
     * buildFontItems compares, so the same row is checked the next time the screen opens.
     */
    public final void applyFontSize(int position) {
        try {
            if (position == 0) {
                FontScale.set(1F);
                ListUtils.get(rowItems, 2).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                // The checked icon goes on the tapped row and both other rows are cleared, so
                // exactly one row shows the check.
                ListUtils.get(rowItems, position).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            } else if (position == 1) {
                FontScale.set(1.15F);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 2).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, position).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            } else if (position == 2) {
                FontScale.set(0.9F);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, position).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            }

            optionList.adapter.notifyDataSetChanged();

            // Unlike applySkinTheme, only the landscape setting forces a relaunch here; a large
            // screen alone leads to listener notification.
            if (TabletManager.INSTANCE.isLandscapeEnabled()) {
                AppUtils.relaunchApp(true);
            } else {
                AppContextHolder.getInstance().notifyListeners(IThemeChangeListener.class, IThemeChangeListener::onThemeChange);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Position 0 stores the literal that buildWebOpenItems checks for, and any other position
     * stores the other literal. The new value is uploaded through KLineConfig before the icons are
     * swapped.
     */
    public final void applyWebOpenType(int position) {
        try {
            CommonValue.webOpenType = position == 0 ? "wind" : "original";
            KLineConfig.getInstance().uploadWebOpenType();
            if (position == 1) {
                UserActionTracker.track("MINE_NEWS_WEB");
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            } else if (position == 0) {
                UserActionTracker.track("MINE_NEWS_SHORTCUT");
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            }

            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Nothing is stored until the user confirms. The confirm lambda captures the tapped row index.
     */
    public final void showDeepSeekDialog(int selectItemPosition) {
        try {
            CommonAlertDialog dialog = CommonAlertDialog.createDialog(StringRes2.tips, StringRes2.deep_seek_relaunch_app_message);
            dialog.setCancelListener(v -> onDialogCancel(v));
            dialog.setConformListener(v -> onDeepSeekConfirm(selectItemPosition, v));
            dialog.showDialog(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Cancelling leaves the stored value and the check icons unchanged.
     */
    public static void onDialogCancel(View v) {
    }

    /**
     * The tapped index is stored first. Then, in order, the method moves the icons, reloads the
     * component module, reapplies the app language, re-initialises IReInitConfig services,
     * refreshes the float view and restarts the tracked activities. If one of these steps throws
     * an Exception, the inner catch logs it and skips the remaining steps, but the stored value
     * stays. The outer catch only receives throwables that are not Exceptions.
     */
    public final void onDeepSeekConfirm(int selectItemPosition, View v) {
        try {
            try {
                ConfigStore.getInstance().putInt("ALICE_CHAT_DEEP_SEEK_VALUE", selectItemPosition);
                updateDeepSeekIcons(selectItemPosition);
                MyComponentModule.getInstance().load();
                // 切换语言
                AppLanguageUtils.applyLanguage(AppContextHolder.getApplication().getBaseContext());
                AppContextHolder.notifyServices(IReInitConfig.class, IReInitConfig::reInitConfig);
                FloatViewService.refresh();
                ActivityTracker.getInstance().restartActivities();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Index 1 checks row 1; index 0, or any other index, checks row 0. Each of the two models is
     * built once and assigned to one row.
     */
    public final void updateDeepSeekIcons(int selectItemPosition) {
        try {
            ImageViewModel openModel = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            ImageViewModel closeModel = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            if (selectItemPosition == 1) {
                ListUtils.get(rowItems, 1).iconRight = openModel;
                ListUtils.get(rowItems, 0).iconRight = closeModel;

            } else {
                ListUtils.get(rowItems, 0).iconRight = openModel;
                ListUtils.get(rowItems, 1).iconRight = closeModel;
            }
            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Unlike type 34, there is no confirmation. The tapped index is stored immediately and the
     * icons move, using the same rule: 1 checks row 1 and anything else checks row 0.
     */
    public final void updateFullScreenIcons(int selectItemPosition) {
        try {
            ConfigStore.getInstance().putInt("ALICE_CHAT_FULL_SCREEN_VALUE", selectItemPosition);
            ImageViewModel openModel = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            ImageViewModel closeModel = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            if (selectItemPosition == 1) {
                ListUtils.get(rowItems, 1).iconRight = openModel;
                ListUtils.get(rowItems, 0).iconRight = closeModel;

            } else {
                ListUtils.get(rowItems, 0).iconRight = openModel;
                ListUtils.get(rowItems, 1).iconRight = closeModel;
            }
            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }


    /**
     * Only rows 0 and 1 change the flag and icons. For any other position the adapter is still
     * notified, but nothing changes.
     */
    public final void applyToggleSetting(int position) {
        try {
            if (position == 0) {
                ConfigIds.INSTANCE.setEnabled(true);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            } else if (position == 1) {
                ConfigIds.INSTANCE.setEnabled(false);
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            }

            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    /**
     * Index 0 saves "start" and any other index saves "end", to both the CommonValue cache and
     * ConfigStore. buildOptionalItems therefore checks the same row next time. Indexes 0 and 1
     * move the icon; any other index only persists the value.
     */
    public final void applyOptionalIcons(int checkedIndex) {
        try {
            CommonValue.optionalType = checkedIndex == 0 ? "start" : "end";
            ConfigStore.getInstance().putString("OPTIONAL_TYPE_VALUE", CommonValue.optionalType);
            if (checkedIndex == 1) {
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            } else if (checkedIndex == 0) {
                ListUtils.get(rowItems, 0).iconRight = new ImageViewModel(getCheckedIcon(), getCheckedIcon(), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                ListUtils.get(rowItems, 1).iconRight = new ImageViewModel(DrawableRes2.transparent_icon, DrawableRes2.transparent_icon, 20, 28);
            }
            optionList.adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    //请求加入自选股位置的配置，并刷新选中项
    public void requestOptionalConfig() {
        // A failed request is ignored, so the rows built from local config stay as they were.
        try {
            MyAccount.GetUserDataRequest("WFT_ADD_TO_MYSELECT", new SkyLogInfo("请求加入自选股选择的配置"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult data) {
                    try {
                        // Only the first entry of a non-empty result list is read. An empty or
                        // null list leaves the local rows unchanged.
                        if (data.dataList != null && !ListUtils.isEmpty(data.dataList)) {

                            // The returned bytes become a string with the platform default
                            // charset, which is UTF-8 on Android and matches the encoding in
                            // saveOptionalType.
                            String configJson = new String(((SkyGetUserDataModel) ListUtils.get(data.dataList, 0)).getA_data());
                            Logger.getInstance().writeLog("face", "requestOptionalConfig configJson = " + configJson);
                            // An empty reply falls back to "end". That means row 1 gets checked.
                            final String optionValue = TextUtils.isEmpty(configJson) ? "end" : configJson;
                            // The icon update runs in the AsyncRunner message handler, not
                            // directly inside this network callback.
                            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                                @Override
                                public void handleMessage(Message msg) {
                                    try {
                                        // Only an exact, case-sensitive "start" maps to index 0;
                                        // any other text maps to 1. applyOptionalIcons then saves
                                        // the mapped choice locally, so the server value replaces
                                        // the local one.
                                        applyOptionalType(SwitchSettingActivity.this, "start".equals(optionValue) ? 0 : 1);
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$2$1", e);
                                    }
                                }
                            }).send(0);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$2", e);
                    }
                }

                @Override
                public void OnSkyError(int state, int sky_err_code) {
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

    //保存选择
    public void saveOptionalType(final int checkedIndex) {
        // Sends "start" for index 0 and "end" otherwise. Nothing changes locally here:
        // SaveOptionalCallback swaps the icons and stores the choice only after the server reports
        // success, and on error it shows a toast instead.
        try {
            String optionStr = checkedIndex == 0 ? "start" : "end";
            // The array starts empty, so if encoding throws, the length check below returns
            // without sending a request.
            byte[] optionValue = new byte[0];
            try {
                optionValue = optionStr.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            if (optionValue.length == 0) return;

            // The checked index goes into the callback so the success path can apply that same row
            // later.
            MyAccount.SaveUserDataRequest("WFT_ADD_TO_MYSELECT", optionValue, new SkyLogInfo("更新加入自选股选择的配置"), new SaveOptionalCallback(this, checkedIndex));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }


    //设置加入自选股选项类型
    public static void applyOptionalType(SwitchSettingActivity activity, int checkedIndex) {
        // Static entry point for the async handlers. They hold only an activity reference, so they
        // pass it in and this method forwards to applyOptionalIcons.
        try {
            activity.applyOptionalIcons(checkedIndex);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity", e);
        }
    }

}
