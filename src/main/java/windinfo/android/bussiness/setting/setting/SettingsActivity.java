/*
 * Builds the general settings screen. onCreate inflates the settings layout into a RelativeLayout
 * root. init looks up each SettingsItem row, attaches a SelectionRange listener with a numeric
 * code, and gives the row a SettingModel. applyTheme then fills in right-hand labels and walks the
 * view tree to give each SettingsItem a themed background. The item fields are shared state: init
 * sets them, and applyTheme, onResume and onActivityResult read them, so init must run first.
 * onActivityResult either saves the up/down colour choice to KLineConfig or recreates the screen
 * when asked to refresh the theme, and onBack hands a refresh request back to its caller.
 */
package windinfo.android.bussiness.setting.setting;

import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import app.config.ResourceUtils2;

import app.tablet.TabletManager;

import ui.UITextView;
import ui.view.settingitem.SettingItemView;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;

import feature.NewsFeatureHelper;

import theme.ThemeUtils;
import theme.ThemeHelper;
import theme.ThemeColors;

import base.ColorRes2;

import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.f5.kline.KLineConfig;
import windinfo.android.f5.kline.KLineConfigModel;

public class SettingsActivity extends BaseActivity4WindInfo {

    /**
     * Looked up from rootLayout in init and given theme backgrounds in applyTheme.
     */
    public LinearLayout layoutMain;
    public ScrollView scrollView;
    /**
     * Rows bound in init. onResume, applyTheme and onActivityResult dereference languageItem,
     * styleItem, tabletItem and highLowItem, so those must be bound before any of them run.
     */
    public SettingsItem highLowItem,
                languageItem,
                styleItem, // 主题切换
                tabletItem, // 平板设置
                displaySettingItem, // 展示设置
                clearCacheItem, // 清除缓存
                serverInfoItem, // 服务信息
                quotationManagementItem, //行情管理
                defaultWebItem, //默认交易端
                addOptItem, //通过行情对标的加入自选
                bulletinAlertItem, //资讯快讯提醒
                aliceChatThinkItem,//爱丽丝深度思考
                aliceFullScreenItem,//爱丽丝全屏问答，
                speechSpeedItem,//播放语音的语速
                privacySettingItem; // 隐私设置

    public RelativeLayout rootLayout;
    /**
     * Holder whose up/down colour onActivityResult sets before handing it to
     * KLineConfig.setConfigModel.
     */
    public KLineConfigModel configModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here wraps its body in a try that logs any Throwable under the class name.
        // A failure part way through leaves the screen partly built instead of crashing it.
        try {
            super.onCreate(savedInstanceState);
            UserActionTracker.trackPage("PAGE_IWIND_SET", null);
            navigationBar.setTitle(getString(StringRes2.settings_common_setting));
            // The root is built in code with MATCH_PARENT params and set as the content view
            // first, so the inflated layout below lands inside it and findViewById on rootLayout
            // reaches every row.
            rootLayout = new RelativeLayout(this);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setContentView(rootLayout);

            LayoutInflater.from(this).inflate(LayoutRes2.layout_settings, rootLayout);
            // init must run before applyTheme, because applyTheme reads the item fields that init
            // fills.
            init();
            applyTheme();
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A result with no Intent carries nothing to apply, so both branches are skipped.
            if (data == null) {
                return;
            }
            // Request code 16 carries the chosen colour in the upDownColor extra, and a missing
            // extra reads as 0. For example, 0 is stored and shows the red-green label, while 1 or
            // any other value shows the green-red label.
            if (requestCode == 16) {
                int updownColor = data.getIntExtra("upDownColor", 0);
                configModel.setUpdowncolor(updownColor);
                // 保存配置
                KLineConfig.getInstance().setConfigModel(configModel);
                // update runs after setConfigModel so it acts on the model just handed over.
                KLineConfig.getInstance().update();

                highLowItem.setRightText(updownColor == 0
                    ? ResourceUtils2.getString(StringRes2.settings_red_green)
                    : ResourceUtils2.getString(StringRes2.settings_green_red));
            } else {
                // For any other request code the activity is recreated only when the refreshTheme
                // extra equals "refresh". The null check comes before equals so an absent extra
                // does nothing.
                if(data.getExtras().getString("refreshTheme")!=null){
                    if (data.getExtras().getString("refreshTheme").equals("refresh")){
                        recreate();
                    }
                }
            }
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    /**
     * Each row follows the same steps: find it by id on rootLayout, set a SelectionRange listener
     * holding this activity and a code, then call setItemModel with type 2.
     */
    public void init(){
        try {
            layoutMain = (LinearLayout) rootLayout.findViewById(ViewIds.layout_main);
            scrollView = (ScrollView) rootLayout.findViewById(ViewIds.scrollview);
            languageItem = ((SettingsItem) rootLayout.findViewById(ViewIds.language)).setListener(new SelectionRange(this, 21));
            setItemModel(languageItem, 2);
            styleItem = ((SettingsItem) rootLayout.findViewById(ViewIds.style)).setListener(new SelectionRange(this, 9));
            // The style row is read again by id; its listener and model are attached only in the
            // else branch below.
            styleItem = ((SettingsItem) rootLayout.findViewById(ViewIds.style));
            tabletItem = ((SettingsItem) rootLayout.findViewById(ViewIds.tablet));
            // With NewsFeatureHelper enabled, the theme and tablet rows are hidden and get no
            // listener or model here.
            if (NewsFeatureHelper.isEnabled()){
                styleItem.setVisibility(View.GONE);
                tabletItem.setVisibility(View.GONE);
            } else {
                styleItem.setListener(new SelectionRange(this, 9));
                setItemModel(styleItem, 2);
                setItemModel(tabletItem, 2);
                // The tablet row is made visible and given a listener only when TabletManager
                // reports that split mode is supported; otherwise it keeps the layout's visibility
                // and has no listener.
                if (!TabletManager.INSTANCE.isSplitUnsupported()) {
                    tabletItem.setVisibility(View.VISIBLE);
                    tabletItem.setListener(new SelectionRange(this, 27));
                }
            }
            highLowItem = ((SettingsItem) rootLayout.findViewById(ViewIds.high_low)).setListener(new SelectionRange(this, 10));
            setItemModel(highLowItem, 2);
            displaySettingItem = ((SettingsItem) rootLayout.findViewById(ViewIds.display_setting)).setListener(new SelectionRange(this, 29));
            setItemModel(displaySettingItem, 2);
            clearCacheItem =((SettingsItem) rootLayout.findViewById(ViewIds.clear_cache)).setListener(new SelectionRange(this, 12));
            setItemModel(clearCacheItem, 2);
            serverInfoItem =((SettingsItem) rootLayout.findViewById(ViewIds.server_info)).setListener(new SelectionRange(this, 13));
            setItemModel(serverInfoItem, 2);
            quotationManagementItem =((SettingsItem) rootLayout.findViewById(ViewIds.quotation_management)).setListener(new SelectionRange(this, 31));
            setItemModel(quotationManagementItem, 2);
            defaultWebItem =((SettingsItem) rootLayout.findViewById(ViewIds.defaultWeb_setting)).setListener(new SelectionRange(this, 22));
            setItemModel(defaultWebItem, 2);
            addOptItem =((SettingsItem) rootLayout.findViewById(ViewIds.add_opt_setting)).setListener(new SelectionRange(this, 25));
            setItemModel(addOptItem, 2);
            bulletinAlertItem =((SettingsItem) rootLayout.findViewById(ViewIds.bulletin_alert_setting)).setListener(new SelectionRange(this, 18));
            setItemModel(bulletinAlertItem, 2);

            aliceChatThinkItem = ((SettingsItem) rootLayout.findViewById(ViewIds.alice_chat_think_setting));
            aliceFullScreenItem = ((SettingsItem) rootLayout.findViewById(ViewIds.alice_full_screen_setting));
            // The two alice rows are shown, wired and given a model only when the RomUtils ROM
            // check passes; on any other ROM they are hidden with no listener.
            if (RomUtils.isHuawei()){
                aliceChatThinkItem.setVisibility(View.VISIBLE);
                aliceChatThinkItem.setListener(new SelectionRange(this, 34));
                setItemModel(aliceChatThinkItem, 2);

                aliceFullScreenItem.setVisibility(View.VISIBLE);
                aliceFullScreenItem.setListener(new SelectionRange(this, 35));
                setItemModel(aliceFullScreenItem, 2);
            }else {
                aliceChatThinkItem.setVisibility(View.GONE);
                aliceFullScreenItem.setVisibility(View.GONE);
            }

            privacySettingItem = ((SettingsItem) rootLayout.findViewById(ViewIds.privacy_setting)).setListener(new SelectionRange(this, 23));
            setItemModel(privacySettingItem, 2);

            speechSpeedItem = ((SettingsItem) rootLayout.findViewById(ViewIds.speech_speed_setting)).setListener(new SelectionRange(this, 20));
            setItemModel(speechSpeedItem, 2);
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    // 设置 item 的类型
    private void setItemModel(SettingsItem item, int type){
        try {
            // A null item is ignored. Otherwise each call creates its own SettingModel, so no two
            // rows share a model.
            if (null == item) {
                return;
            }
            SettingModel model = new SettingModel(type);
            item.setModel(model);
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Runs on every resume, so a language chosen on another screen shows here on return.
            languageItem.setRightText(AppLanguageUtils.getLanguageName());
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    @Override
    public void onBack(){
        try {
            // Result code 1 with refreshTheme set to "refresh" is the same extra this class's
            // onActivityResult checks, so a caller that handles results the same way recreates
            // itself.
            Intent intent = new Intent();
            intent.putExtra("refreshTheme", "refresh");
            setResult(1, intent);
            super.onBack();
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
    }

    /**
     * 应用主题
     */
    public void applyTheme() {
        try {
            ThemeHelper.setThemeStyle(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            // Each setThemeBackground call gets a black-theme and a white-theme colour for the
            // view.
            ThemeUtils.setThemeBackground(layoutMain,
                ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg),
                ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg_w)
            );
            ThemeUtils.setThemeBackground(scrollView,
                ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg),
                ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg_w)
            );
            rootLayout.setBackgroundColor(ThemeColors.getColor("view_bg", getResources().getColor(ColorIds.view_bg)));
            languageItem.setRightText(AppLanguageUtils.getLanguageName());
            String rightText = ResourceUtils2.getString(StringRes2.settings_black_style);
            // The label defaults to black style. STYLE_WHITE and STYLE_FOLLOW replace it, so any
            // other type shows the black label.
            CommonValue.StyleType type = ThemeHelper.getStyleType();
            if (type == CommonValue.StyleType.STYLE_WHITE) {
                rightText = ResourceUtils2.getString(StringRes2.settings_white_style);
            } else if(type == CommonValue.StyleType.STYLE_FOLLOW){
                rightText = ResourceUtils2.getString(StringRes2.follow_system);
            }
            styleItem.setRightText(rightText);
            tabletItem.setRightText(getResources().getString(StringRes2.settings_tablet_settings));
            // Derived from the global CommonValue.colorType: RED_RISE_GREEN_DECLINE shows
            // red-green, and every other value shows green-red.
            highLowItem.setRightText(CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE
                    ? ResourceUtils2.getString(StringRes2.settings_red_green)
                    : ResourceUtils2.getString(StringRes2.settings_green_red));
            // Runs last, after the labels are set. It reads each row's model, which init assigned,
            // to pick the background type.
            applyItemBackgrounds(rootLayout);
        } catch (Throwable b) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity", b);
        }

    }

    /**
     * Depth-first walk over the view tree. A SettingsItem gets a ShapeDrawable built from the
     * theme background and divider colours and 10 dp converted to pixels, and the walk does not
     * descend into it. Its background type comes from its model, or 0 when it has none. Other
     * ViewGroups are walked recursively, and plain views are skipped.
     */
    private void applyItemBackgrounds(ViewGroup rootView) {
        try {
            if (rootView == null) {
                return;
            }
            // Each colour is picked from a black/white pair once per call and reused for every
            // child at this level; each recursive call looks the colours up again.
            int borderColor = ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);
            int color = ResourceUtils2.getThemeColor(ColorRes2.bg_black_color, ColorRes2.bg_white_color);
            int textColor = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View childAt = rootView.getChildAt(i);
                if ((childAt instanceof SettingsItem)) {
                    ShapeDrawable shape = SettingItemView.getShape("translucent_background",
                            color,
                            "",
                            borderColor,
                            SizeUtils.dp2px(10), ((SettingsItem) childAt).getModel() != null ? ((SettingsItem) childAt).getModel().getBgType() : 0);
                    if (((SettingsItem) childAt).getChildAt(1) instanceof UITextView) {
                        ((UITextView) ((SettingsItem) childAt).getChildAt(0)).setTextColor(textColor);
                    }
                    childAt.setBackgroundDrawable(shape);
                } else if ((childAt instanceof ViewGroup)) {
                    applyItemBackgrounds(((ViewGroup)childAt));
                }
            }
        } catch (Throwable b) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity", b);
        }
    }

    @Override
    public boolean overFinishSwipe() {
        try {
            onBack();
            return true;
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingsActivity",b);
        }
        return false;
    }
}
