/*
 * Builds the personal-center screen and handles what happens when its rows are tapped. onCreate
 * inflates the layout, binds each settings row to a SettingAction carrying an action code, and
 * fills name, account and company from WMDataCenter and SkyProcessor auth data. It then themes the
 * views and fires two HTTP requests whose callbacks update the avatar and the account-migration
 * entry. Row taps go through SettingAction.perform, which debounces on the shared lastClickTime
 * and dispatches by code. Account rows are gated on connectivity and accountInitStep, routing to
 * showAccountInitDialog, then startAccountInit, then AccountInitResultHandler. Nearly every method
 * catches Throwable and only logs it through Logger.tryCatchLog.
 */
package windinfo.android.bussiness.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmetix.account.MyWindActivity;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.api.data.AuthData;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import app.event.EventNames;
import app.event.UrlConstants;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import login.LoginApi;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

import network.NetworkState;

import feature.NewsFeatureHelper;

import launcher.ActivityLauncher;

import baseres.ColorRes2;

import share.view.ShareViewHelper;

import wind.wm.manager.WMDataCenter;

import session.LoginManager2;

import ui.UITextView;
import ui.view.settingitem.IListener;
import ui.view.settingitem.SettingItemView;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;
import ui.wui.dialog.CommonAlertDialog;
import ui.wui.dialog.WAlertDialog;

import wind.wm.activity.addressbook.WMUserAvatarActivity;
import wind.wm.widget.WMAvatarView;

import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.bussiness.home.component.model.MyComponentModule;
import windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity;
import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.login.PrivacyWebViewActivity;
import windinfo.android.bussiness.setting.about.AboutActivity;
import windinfo.android.bussiness.setting.mywind.activity.MyPersonalInfoActivity;
import windinfo.android.bussiness.setting.service.CustomerServiceActivity;
import windinfo.android.bussiness.setting.setting.SettingsActivity;
import windinfo.android.bussiness.setting.setting.privacy.PrivacySettingNewActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.utils.DecimalUtils;

/**
 * 用户信息页面
 */

public class MineActivity extends AppeltActivity {

    /**
     * Container of the settings rows. applyTheme passes it to applyItemTheme, which walks it
     * recursively to restyle every SettingsItem inside.
     */
    public LinearLayout settingLayout;
    public TextView usernameView;
    public TextView accountView;
    public TextView exitButton;
    public TextView companyView;
    public WMAvatarView avatarView;
    /**
     * Holds the most recent logout confirmation dialog built by showLogoutDialog; each tap on the
     * exit button replaces it.
     */
    public CommonAlertDialog alertDialog;
    /**
     * Third-party SDK list page opened by openSdkList outside lite mode. Its host comes from
     * ServerConfig's MOB_SERVER entry and is resolved once, when the activity object is
     * constructed.
     */
    public final String sdkListUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.MOB_SERVER) + "/Mob.WFT.Web/M/#/protocol/SDKList";
    /**
     * Lite-mode variant of the SDK list page, chosen by openSdkList when
     * NewsFeatureHelper.isLiteMode() is true. It is also resolved at construction time.
     */
    public final String sdkListUrlWx = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/WFC-WEB/protocol/SDKList.html";
    /**
     * Drawable-scheme address built from the default_user resource id. initAvatar shows it in lite
     * mode instead of the user's own avatar.
     */
    public final String defaultAvatarUrl = "drawable://" + DrawableRes2.default_user;
    /**
     * Time in milliseconds of the last accepted settings-row tap. It is shared by every
     * SettingAction of this activity, so taps on different rows debounce together.
     */
    public long lastClickTime = 0;
    /**
     * Looked up once per activity instance. AccountInitResultHandler reaches it through
     * getAccountService and calls refresh after initialization succeeds.
     */
    public final RalraTorApi accountService = ServiceLocator.get(RalraTorApi.class);

    /**
     * Overridden so that any layout set on this activity also has its iv_logo view handed to
     * setLogoWH. onCreate reaches this method through setContentView(LayoutRes2.activity_mine).
     */
    @Override
    public void setContentView(int layoutResID) {
        try {
            super.setContentView(layoutResID);
            final ImageView mLogoImageView = (ImageView) findViewById(ViewIds.iv_logo);
            setLogoWH(mLogoImageView);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Steps run in a fixed order. The layout and rows come first, then the view fields are
     * assigned, and only then run the helpers and request callbacks that write to those fields. A
     * throwable at any step skips every later step and is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            UserActionTracker.track("PERSONAL_CENTER");
            // The flag defaults to false. Only launches that pass it true get the navigation right
            // view and the personal-center title.
            if (getIntent().getBooleanExtra("adfAppeltNavRightViewHide", false)) {
                setRightNavVisible(true);
                setNavigationTitle(ResourceUtils2.getString(StringRes2.personal_center));
            }
            setContentView(LayoutRes2.activity_mine);
            settingLayout = findViewById(ViewIds.setting);
            // Every row gets background type 2, which applyItemTheme later reads back from its
            // model, plus the action code that SettingAction.perform switches on. Rows absent from
            // the layout are skipped by initSettingItem's null check.
            initSettingItem(findViewById(ViewIds.my_account), 2,
                    SettingAction.ACTION_MINE_INFO);// 我的信息
            initSettingItem(findViewById(ViewIds.account_safe), 2,
                    SettingAction.ACTION_MINE_ACCOUNT_SAFE);//账户安全
            initSettingItem(findViewById(ViewIds.sys_setting), 2,
                    SettingAction.ACTION_MINE_SETTING);// 设置
            initSettingItem(findViewById(ViewIds.services), 2,
                    SettingAction.ACTION_MINE_SERVICES);// 客服中心
            // Kept in locals because lite mode hides these two rows further down.
            SettingsItem favourite = findViewById(ViewIds.favourite);
            initSettingItem(favourite, 2,
                    SettingAction.ACTION_MINE_FAVOURITE);//收藏夹
            SettingsItem friendInvite = findViewById(ViewIds.friendInvite);
            initSettingItem(friendInvite, 2,
                    SettingAction.ACTION_MINE_FRIEND_INVITE);//邀请好友
            initSettingItem(findViewById(ViewIds.privacy_setting), 2,
                    SettingAction.ACTION_MINE_PRIVACY_SETTING);//隐私设置
            initSettingItem(findViewById(ViewIds.itemPrivacyPolicy), 2,
                    SettingAction.ACTION_MINE_SETTING_PRIVACY_POLICY);//隐私声明
            initSettingItem(findViewById(ViewIds.itemAgreement), 2,
                    SettingAction.ACTION_MINE_SETTING_AGREEMENT);
            initSettingItem(findViewById(ViewIds.itemInfoList), 2,
                    SettingAction.ACTION_MINE_SETTING_INFO_LATER);//信息清单
            initSettingItem(findViewById(ViewIds.itemThirdParty), 2,
                    SettingAction.ACTION_MINE_SETTING_THIRD_PARTY);//第三方SDK列表
            initSettingItem(findViewById(ViewIds.itemModel), 2,
                    SettingAction.ACTION_MINE_SETTING_ABOUT_MODEL);//关于机型
            initSettingItem(findViewById(ViewIds.itemAbout), 2,
                    SettingAction.ACTION_MINE_SETTING_ABOUT_APP);//关于应用
            if (NewsFeatureHelper.isLiteMode()) {
                favourite.setVisibility(View.GONE);
                friendInvite.setVisibility(View.GONE);
            }
            // The exit text uses the theme's red, chosen from a dark and a light variant. The
            // button is hidden when AppConfigFlags.hideExit is set.
            exitButton = findViewById(ViewIds.tv_exit);
            exitButton.setTextColor(ResourceUtils2.getThemeColor(ColorIds.font_color_red, ColorIds.font_color_red_w));
            if (AppConfigFlags.hideExit) {
                exitButton.setVisibility(View.GONE);
            }
            exitButton.setOnClickListener(this::showLogoutDialog);
            usernameView = findViewById(ViewIds.tv_username);
            accountView = findViewById(ViewIds.tv_useraccount);
            companyView = findViewById(ViewIds.tv_usercompany);
            avatarView = findViewById(ViewIds.iv_userIcon);
            // The name comes from WMDataCenter for the logged-in user id. If it is empty,
            // getAuthUserName falls back to AuthData.UserName, which can itself be null and leave
            // the view blank.
            String username = WMDataCenter.INSTANCE.getUserName(WMDataCenter.INSTANCE.getLoginUserId());
            usernameView.setText(TextUtils.isEmpty(username) ? getAuthUserName() : username);
            // These calls must follow the field assignments above, because each one writes to
            // usernameView, accountView, companyView or avatarView. refreshUserInfo also reads the
            // name text set just before.
            initAvatar();
            refreshUserInfo();
            applyTheme();
            loadPersonalInfo();
            checkAccountMigration();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Fills the company and account lines from SkyProcessor's AuthData and does nothing when there
     * is no auth data. It compares against and may hide usernameView, so the name must already be
     * set.
     */
    private void refreshUserInfo() {
        try {
            AuthData authData = SkyProcessor.getInstance().getAuthData();
            if (authData != null) {
                // The company name is shown only for logged-in users. Its click listener is
                // cleared so the line does not react to taps.
                if (LoginManager2.getInstance().isLoggedIn()) {
                    companyView.setText(authData.CompanyName);
                    companyView.setOnClickListener(null);
                }
                String wsid = SkyProcessor.getInstance().userAccount;
                // Prefers AuthData.loginName and otherwise falls back to SkyProcessor.userAccount.
                // If the fallback equals the displayed name ignoring case, for example both read
                // user01, the account line is hidden rather than repeating it. When neither value
                // is set, the line keeps its layout text.
                if (!TextUtils.isEmpty(authData.loginName)) {
                    accountView.setText(DecimalUtils.format(authData.loginName, 2));
                } else if (!TextUtils.isEmpty(wsid)) {
                    if (wsid.equalsIgnoreCase(usernameView.getText().toString())) {
                        accountView.setText("");
                        accountView.setVisibility(View.GONE);
                    } else {
                        accountView.setText(DecimalUtils.format(wsid, 3));
                    }
                }

                // An empty name hides its line entirely. This check only runs inside the non-null
                // AuthData branch.
                if ("".equals(usernameView.getText().toString())) {
                    usernameView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }

    }

    /**
     * Requests personal info from the PAC server, sending the session id under two header names.
     * On a parsable response it points the avatar at the returned headPortrait path and caches the
     * full URL in ConfigStore under USER_HEAD_PHOTO. A failed request does nothing. A response
     * missing data or headPortrait throws inside the inner try and is swallowed, so the current
     * avatar stays.
     */
    public final void loadPersonalInfo() {
        try {
            String requestUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.PAC_SERVER) + "/pac-web/api/personal/getPersonalInfo";
            Map<String, String> header = new HashMap<>();
            header.put("wind.sessionid", SkyProcessor.getInstance().getSessionId());
            header.put("windsessionid", SkyProcessor.getInstance().getSessionId());
            HttpClient.request(requestUrl, null, header, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onFailure(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        Logger.getInstance().writeLog("Log", "response = " + response);
                        try {
                            JSONObject jsonResponse = JsonUtils2.parseObject(response);
                            // The URL is the PAC server base, plus a fixed upload path, plus
                            // data.headPortrait appended as-is with no separator added.
                            String headPortrait = ServerConfig.getInstance().getServerUrl(ServerConfig.PAC_SERVER) + "/pac-web/wfcUpload/windFiles"
                                    + ((JSONObject) jsonResponse.get("data")).get("headPortrait").toString();
                            // Both the avatar view and Glide receive the same URL. Glide shows
                            // default_user while loading and crops the image to a circle.
                            avatarView.setAvatarUrl(headPortrait, MineActivity.this);
                            Glide.with(MineActivity.this).load(headPortrait)
                                    .placeholder(DrawableRes2.default_user).apply(RequestOptions.circleCropTransform())
                                    .into(avatarView);
                            ConfigStore.getInstance().putString("USER_HEAD_PHOTO", headPortrait);
                        } catch (Exception e) {

                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$2", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }


    /**
     * Returns AuthData.UserName when auth data exists and the name is non-empty, and null in every
     * other case, including a thrown exception. onCreate uses it only when WMDataCenter has no
     * name.
     */
    public final String getAuthUserName() {
        try {
            String userName = null;
            try {

                com.selmetix.sky.api.data.AuthData authData = com.selmetix.sky.SkyProcessor
                        .getInstance().getAuthData();
                if (authData != null) {
                    userName = authData.UserName;
                    if (!TextUtils.isEmpty(userName)) {
                        return userName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            return null;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
            return null;
        }
    }

    /**
     * Asks the PAC server whether the PersonalCompanyUpdateIsShow page mode is on. Only when
     * data.mode.description equals the string "1" does it wire up the tv_change_source entry to
     * open the account-migration web page. Request failures are logged at debug level, and any
     * other outcome leaves the entry as the layout defines it.
     */
    public final void checkAccountMigration() {
        try {
            String requestUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.PAC_SERVER)+ "/pac-web/api/admin/isDefinedPageMode?mode=PersonalCompanyUpdateIsShow";
            Map<String, String> header = new HashMap<>();
            header.put("wind.sessionid", SkyProcessor.getInstance().getSessionId());
            header.put("windsessionid", SkyProcessor.getInstance().getSessionId());
            // Only the header names are logged, not the session id values.
            Logger.getInstance().writeLog("Log", "params = " + header.keySet());
            HttpClient.request(requestUrl, null, header, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onFailure(Call call, Exception e) {
                    try {
                        String TAG = "isDefinedPageMode";
                        LogHelper.d(TAG,e);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$3", throwable);
                    }
                }
                @Override
                public void onResponse(String response) {
                    try {
                        Logger.getInstance().writeLog("Log", "isDefinedPageMode response = " + response);
                        try {
                            JSONObject responseObj  = JsonUtils2.parseObject(response);
                            // A null parse result skips everything. A missing data or mode object
                            // throws inside the inner try and is logged there.
                            if(responseObj != null) {
                                JSONObject data = responseObj.getJSONObject("data");
                                try {
                                    JSONObject mode = data.getJSONObject("mode");
                                    if (TextUtils.equals("1", mode.getString("description"))) {
                                        // View work is posted through ThreadUtils.runOnUiThread,
                                        // so it runs on the main thread whichever thread delivers
                                        // the response.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The entry becomes visible only for logged-in
                                                    // users, while the click listener below is installed
                                                    // either way.
                                                    if(LoginManager2.getInstance().isLoggedIn()){
                                                        findViewById(ViewIds.tv_change_source).setVisibility(View.VISIBLE);
                                                    }
                                                    final String url = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/WFC-WEB/WFCH5/accountMigration/index.html";
                                                    findViewById(ViewIds.tv_change_source).setOnClickListener(v -> {
                                                        try {
                                                            NewsFeatureHelper.openUrl(url, MineActivity.this);
                                                        } catch (Throwable throwable) {
                                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$3$1", throwable);
                                                        }
                                                    });
                                                } catch (Throwable throwable) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$3$1", throwable);
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    Logger.getInstance().saveThrowableLog(ShareViewHelper.class.getName(), e);
                                }
                            }
                        } catch (Exception e) {

                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$3", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Bound to the exit button. Cancel only closes the dialog. Confirm records the event, notifies
     * MyComponentModule of the logout, then hands the logout itself to logoutInBackground.
     */
    public final void showLogoutDialog(View v) {
        try {
            alertDialog = CommonAlertDialog.createDialog(StringRes2.tips, StringRes2.whether_log_out);
            alertDialog.setCancelListener(v1 -> {

            });
            alertDialog.setConformListener(v1 -> {
                try {
                    UserActionTracker.track("ACTION_EXIT_LOGIN");
                    MyComponentModule.getInstance().onLogout();
                    logoutInBackground();
                } catch (Throwable throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
                }
            });
            alertDialog.showDialog(this);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Passes doLogout to ThreadUtil.execute. The confirm listener in showLogoutDialog reaches the
     * logout only through here.
     */
    public static void logoutInBackground() {
        try {
            ThreadUtil.execute(MineActivity::doLogout);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Ordinary exceptions from LoginManager.logout are printed and saved under the MineActivity
     * class name. Any other throwable goes to tryCatchLog.
     */
    public static void doLogout() {
        try {
            try {
                LoginManager.INSTANCE.logout();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(MineActivity.class.getName(), e);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Reloads the avatar from WMDataCenter's login user id. chooseAvatar hands this method to
     * WMUserAvatarActivity as its callback, so the view refreshes whenever that activity invokes
     * it.
     */
    public final Unit refreshAvatar() {
        try {
            avatarView.loadAvatar(WMDataCenter.INSTANCE.getLoginUserId(), MineActivity.this);
            return null;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
            return null;
        }
    }

    /**
     * Click handler that initAvatar installs only outside lite mode.
     */
    public final void chooseAvatar(View v) {
        try {
            WMUserAvatarActivity.Companion.start(this, WMDataCenter.INSTANCE.getLoginUserId(), this::refreshAvatar);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Outside lite mode the avatar shows the user's own image, and tapping it opens the avatar
     * chooser. In lite mode it shows the bundled default image, and taps are disabled by clearing
     * the listener.
     */
    public final void initAvatar() {
        try {
            if (!NewsFeatureHelper.isLiteMode()) {
                avatarView.setSelfAvatar(this);
                avatarView.setOnClickListener(this::chooseAvatar);
            } else {
                avatarView.setAvatarUrl(defaultAvatarUrl, MineActivity.this);
                avatarView.setOnClickListener(null);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Recolors the screen through ResourceUtils2.getThemeColor, which receives a dark and a light
     * variant for each color. It relies on the view fields set in onCreate and ends by restyling
     * every settings row.
     */
    public void applyTheme() {
        try {
            // The navigation widget is updated only when it exists and is currently visible.
            if (topNavigationWidget != null && topNavigationWidget.getVisibility() == View.VISIBLE) {
                topNavigationWidget.updateTheme();
            }
            findViewById(ViewIds.contain_view).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg, ColorIds.windinfo_toolbar_bg_w));
            findViewById(ViewIds.top_layout).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg, ColorIds.windinfo_toolbar_bg_w));
            int contentNewsColor = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            int bgNewsColor = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
            // A highlighted company line uses a fixed blue whatever the theme; otherwise it shares
            // the account and name text color.
            if (LoginManager2.getInstance().isHighlightCompany()) {
                companyView.setTextColor(getResources().getColor(ColorIds.color_txt_blue));
            } else {
                companyView.setTextColor(contentNewsColor);
            }
            accountView.setTextColor(contentNewsColor);
            usernameView.setTextColor(contentNewsColor);
            findViewById(ViewIds.view_line2).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white));
            exitButton.setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg, ColorIds.windinfo_toolbar_bg_w));
            applyItemTheme(settingLayout);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Walks the view tree depth-first. Each SettingsItem gets a freshly built shape background,
     * and its second child, when it is a UITextView, takes the theme text color. Other ViewGroups
     * are searched recursively, while a SettingsItem's own children are not descended into. A null
     * parent returns at once.
     */
    public final void applyItemTheme(ViewGroup parent) {
        try {
            if (parent == null) {
                return;
            }
            int textColor = ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            int strokeColor = ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);
            int solidColor = ResourceUtils2.getThemeColor(ColorRes2.bg_black_color, ColorRes2.bg_white_color);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof SettingsItem) {
                    // The shape type comes from the row's model. Rows set up by initSettingItem
                    // carry bgType 2, and rows without a model use 0. The size argument is 10dp
                    // converted to pixels.
                    ShapeDrawable drawable = SettingItemView.getShape("translucent_background", solidColor, "", strokeColor, SizeUtils.dp2px(10), ((SettingsItem) child).getModel() != null ? ((SettingsItem) child).getModel().getBgType() : 0);
                    if (((SettingsItem) child).getChildAt(1) instanceof UITextView) {
                        ((UITextView) ((SettingsItem) child).getChildAt(1)).setTextColor(textColor);
                    }
                    child.setBackgroundDrawable(drawable);
                } else if (child instanceof ViewGroup) {
                    applyItemTheme((ViewGroup) child);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Attaches a SettingModel carrying bgType and a SettingAction carrying actionType. A null
     * view, for example when the layout lacks that id, is silently skipped.
     */
    public final void initSettingItem(SettingsItem view, int bgType, int actionType) {
        try {
            if (view == null) {
                return;
            }
            view.setModel(new SettingModel(bgType));
            view.setListener(new SettingAction(actionType));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Delegates to the parent handler; this class adds no message-specific behaviour.
            super.handleMessage(msg);
            Object obj = msg.obj;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Minimum gap in milliseconds between accepted row taps, checked in SettingAction.perform
     * against lastClickTime.
     */
    private static final long AUTO_REFRESH_INTERVAL = 300;

    /**
     * Click listener for one settings row. itemType holds one of the ACTION_MINE_* codes declared
     * below and selects the branch in perform.
     */
    public class SettingAction implements IListener {
        public int itemType;

        public SettingAction(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public void perform(Event event) {
            try {
                // Debounce: a tap less than 300 ms after the last accepted tap on any row is
                // dropped. For taps at 1000, 1200 and 1350 ms, the one at 1200 is dropped because
                // the gap is 200. The one at 1350 is accepted because the gap to 1000 is 350, and
                // it becomes the new reference.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < AUTO_REFRESH_INTERVAL) {
                    return;
                }
                lastClickTime = currentTime;
                // A code with no matching case does nothing, but it still counts as an accepted
                // tap for the debounce.
                switch (itemType) {

                    case SettingAction.ACTION_MINE_INFO:
                        UserActionTracker.track("MINE_INFO");
                        openPersonalInfoSafely(MineActivity.this);
                        break;
                    case SettingAction.ACTION_MINE_ACCOUNT_SAFE:
                        UserActionTracker.track("MINE_SAFE");
                        openMyWindSafely(MineActivity.this, true);
                        break;
                    case SettingAction.ACTION_MINE_SETTING: //设置
                        UserActionTracker.track("MINE_SETTING_NORMAL");
                        // Started with request code 0 so onActivityResult can recognise the
                        // settings screen and recreate this activity when it reports a theme
                        // refresh.
                        Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                    case SettingAction.ACTION_MINE_FAVOURITE: //收藏夹
                        UserActionTracker.track("MINE_FAVORITE");
                        startActivity(new Intent(getBaseContext(), MyFavouriteMainActivity.class));
                        break;
                    case SettingAction.ACTION_MINE_SERVICES: //客服中心
                        UserActionTracker.track(EventNames.actionSettingInFeedback);
                        startActivity(new Intent(getBaseContext(), CustomerServiceActivity.class));
                        break;
                    case SettingAction.ACTION_MINE_MY_RITE: //权益
                        UserActionTracker.track("MINE_RITE");
                        // Opens the rights page through ARouter, passing its URL, title and
                        // navigation flags as extras.
                        ARouter.getInstance().build("/windinfo/congfigWebview")
                                .withString("stock_commom_url", UrlConstants.MY_RIGHTS_URL)
                                .withBoolean("hastitlebar", true)
                                .withBoolean("adfAppeltNavRightViewHide", true)
                                .withBoolean("hassearchbtn", false)
                                .withString("title", ResourceUtils2.getString(StringRes2.my_rights))
                                .navigation();
                        break;
                    case SettingAction.ACTION_MINE_FRIEND_INVITE: //邀请朋友
                        UserActionTracker.track(EventNames.actionSettingInRecommend);
                        // The invite page is resolved by JumpRouter from a fixed id.
                        JumpRouter.INSTANCE.jumpById(MineActivity.this, "802300080006");
                        break;
                    case SettingAction.ACTION_MINE_PRIVACY_SETTING:
                        UserActionTracker.track("MINE_PRIVACY_SETTING");
                        startActivity(new Intent(getBaseContext(), PrivacySettingNewActivity.class));
                        break;
                    case SettingAction.ACTION_MINE_SETTING_PRIVACY_POLICY:
                        openPrivacyPolicySafely(MineActivity.this);
                        break;
                    case SettingAction.ACTION_MINE_SETTING_ABOUT_APP:
                        startActivity(new Intent(MineActivity.this, AboutActivity.class));
                        break;
                    case ACTION_MINE_SETTING_AGREEMENT:
                        openAgreementSafely(MineActivity.this);
                        break;
                    case ACTION_MINE_SETTING_THIRD_PARTY:
                        openThirdPartyList(MineActivity.this);
                        break;
                    case ACTION_MINE_SETTING_INFO_LATER:
                        UserInfoListActivity.Companion.start(MineActivity.this);
                        break;
                    case ACTION_MINE_SETTING_ABOUT_MODEL:
                        // Informational dialog whose confirm button only closes it.
                        CommonAlertDialog dialog = CommonAlertDialog.createDialog(StringRes2.about_menu_model, StringRes2.about_model_content);
                        dialog.setConformListener(v -> {
                        });
                        dialog.showDialog(MineActivity.this);
                }
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$SettingAction", throwable);
            }
        }

        /**
         * Action codes passed to initSettingItem. They must stay distinct because perform switches
         * on them.
         */
        public final static int ACTION_MINE_INFO = 11;
        public final static int ACTION_MINE_SETTING = 12;
        public final static int ACTION_MINE_SERVICES = 13;
        public final static int ACTION_MINE_FAVOURITE = 14;
        public final static int ACTION_MINE_FRIEND_INVITE = 15;
        public final static int ACTION_MINE_MY_RITE = 21;
        public final static int ACTION_MINE_PRIVACY_SETTING = 20;
        public final static int ACTION_MINE_ACCOUNT_SAFE = 19;
        public final static int ACTION_MINE_SETTING_THIRD_PARTY = 26;
        public final static int ACTION_MINE_SETTING_INFO_LATER = 25;
        public final static int ACTION_MINE_SETTING_AGREEMENT = 24;
        public final static int ACTION_MINE_SETTING_PRIVACY_POLICY = 23;
        public final static int ACTION_MINE_SETTING_ABOUT_APP = 27;
        public final static int ACTION_MINE_SETTING_ABOUT_MODEL = 28;
    }

    /**
     * Positive-button handler of the account-init dialog. For a user who is not logged in it
     * returns without even dismissing the dialog. Otherwise it launches the account.init action
     * with the current accountInitStep as key_step and lets AccountInitResultHandler record the
     * outcome.
     */
    public final void startAccountInit(DialogInterface dialog, int which) {
        try {
            if (!LoginManager2.getInstance().isLoggedIn()) {
                return;
            }
            dialog.dismiss();
            final Intent intent = new Intent();
            // Restricting the intent to this app's package keeps the implicit action from
            // resolving to another app's activity.
            intent.setPackage(getPackageName());
            intent.setAction("windinfo.android.account.init");
            int step = SkyProcessor.getInstance().accountInitStep;
            intent.putExtra("key_step", step);
            ActivityLauncher.getInstance().startForResult(this, intent, new AccountInitResultHandler(this));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Request code 0 belongs to the settings screen started in perform. If that screen returns
     * refreshTheme=refresh, the activity is recreated to apply the new theme; every other request
     * code goes to the base class. A null result intent for code 0 throws and is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 0) {
                if (data.getExtras() != null && data.getExtras().getString("refreshTheme") != null && "refresh".equals(data.getExtras().getString("refreshTheme"))) {
                    recreate();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Always returns result code 1 with refreshTheme=refresh before leaving. That is the same
     * extra this activity's own onActivityResult reacts to.
     */
    @Override
    public void onBack() {
        try {
            Intent data = new Intent();
            data.putExtra("refreshTheme", "refresh");
            setResult(1, data);
            super.onBack();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * A static accessor so AccountInitResultHandler can reach this activity's RalraTorApi.
     */
    public static RalraTorApi getAccountService(MineActivity activity) {
        // Returns null only when reading the field throws, for instance when activity is null.
        try {
            return activity.accountService;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
            return null;
        }
    }

    /**
     * When offline it only shows a retry toast. Otherwise it asks the user to confirm, routing the
     * positive button to startAccountInit and cancel to dismissDialog.
     */
    public final void showAccountInitDialog() {
        try {
            if (!NetworkState.isAvailable()) {
                ToastUtils2.show(getString(StringRes2.find_reconnection_retry), Toast.LENGTH_SHORT);
                return;
            }
            new WAlertDialog.Builder(this)
                    .setTitle(StringRes2.mine_notice)
                    .setMessage(StringRes2.mine_account_init_tip)
                    .setPositiveButton(StringRes2.sure, this::startAccountInit)
                    .setNegativeButton(ResourceUtils2.getString(StringRes2.text_cancel), MineActivity::dismissDialog)
                    .show();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Opens MyWindActivity only after two gates. A disconnected SkyProcessor shows a failure
     * toast. A logged-in user whose accountInitStep is not 3, the value the result handler sets on
     * success, gets the account-init dialog instead. The account-safety row always passes
     * resetAccount as true, which adds key_account_safe.
     */
    public final void openMyWind(boolean resetAccount) {
        try {
            if (!SkyProcessor.getInstance().isConnected()) {
                ToastUtils2.show(getString(StringRes2.iwind_service_failure), Toast.LENGTH_SHORT);
                return;
            }
            if (LoginManager2.getInstance().isLoggedIn() && (SkyProcessor.getInstance().accountInitStep != 3)) {
                // 账户初始化未完成时先提示
                showAccountInitDialog();
                return;
            }
            final Intent intent = new Intent(getBaseContext(), MyWindActivity.class);
            if (resetAccount) {
                intent.putExtra("key_account_safe", true);
            }
            startActivity(intent);
            // Tracked only after the activity was actually started.
            UserActionTracker.track("ACTION_IWIND_IN");
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * A disconnected SkyProcessor blocks both paths. Lite mode opens a web page through
     * NewsFeatureHelper without any init check. Otherwise a logged-in user with a non-zero
     * userType and accountInitStep other than 3 must finish account init first. Unlike in
     * openMyWind, users with userType 0 skip that gate and go straight to MyPersonalInfoActivity.
     */
    public final void openPersonalInfo() {
        try {
            if (!SkyProcessor.getInstance().isConnected()) {
                ToastUtils2.show(getString(StringRes2.iwind_service_failure), Toast.LENGTH_SHORT);
                return;
            }
            if (NewsFeatureHelper.isLiteMode()) {
                NewsFeatureHelper.openPage("/biographicalNotes/index.html#/personInfo", this);
            } else {
                if (LoginManager2.getInstance().isLoggedIn()
                        && SkyProcessor.getInstance().userType != 0
                        && (SkyProcessor.getInstance().accountInitStep != 3)) {
                    // 账户初始化未完成时先提示
                    showAccountInitDialog();
                    return;
                }
                startActivity(new Intent(getBaseContext(), MyPersonalInfoActivity.class));
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * This and the static wrappers below let SettingAction call into the activity through a second
     * catch-and-log layer. Each one forwards to the matching instance method.
     */
    public static void openThirdPartyList(MineActivity activity) {
        try {
            activity.openSdkList();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    public static void openPersonalInfoSafely(MineActivity activity) {
        try {
            activity.openPersonalInfo();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    public static void openMyWindSafely(MineActivity activity, boolean resetAccount) {
        try {
            activity.openMyWind(resetAccount);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    public static void openPrivacyPolicySafely(MineActivity activity) {
        try {
            activity.openPrivacyPolicy();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    public static void openAgreementSafely(MineActivity activity) {
        try {
            activity.openAgreement();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Opens the user agreement URL from ServicePrivacyDialogFragment in ConfigSettingActivity. The
     * URL goes under stock_commom_url, the adfAppeltNavRightViewHide flag is set, and the intent
     * is pinned to this package.
     */
    public final void openAgreement() {
        try {
            Intent i = new Intent(this, ConfigSettingActivity.class);
            i.putExtra("stock_commom_url", ServicePrivacyDialogFragment.agreementUrl);
            i.putExtra("adfAppeltNavRightViewHide", true);
            i.setPackage(getPackageName());
            startActivity(i);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * Uses the same launch pattern as openAgreement, choosing sdkListUrlWx in lite mode and
     * sdkListUrl otherwise. Ordinary exceptions are only printed, not logged.
     */
    public final void openSdkList() {
        try {
            try {
                Intent i = new Intent(this, ConfigSettingActivity.class);
                if (NewsFeatureHelper.isLiteMode()) {
                    i.putExtra("stock_commom_url", sdkListUrlWx);
                } else {
                    i.putExtra("stock_commom_url", sdkListUrl);
                }
                i.putExtra("adfAppeltNavRightViewHide", true);
                i.setPackage(getPackageName());
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }

    /**
     * When LoginManager reports a remote agreement, the localized URL from LoginApi's agreement
     * config is shown in PrivacyWebViewActivity. Otherwise
     * ServicePrivacyDialogFragment.privacyRegisterUrl is shown in ConfigSettingActivity. Any
     * exception while resolving the URL or starting the activity is printed, and nothing opens.
     */
    public final void openPrivacyPolicy() {
        try {
            try {
                String url;
                Intent i;;
                if (LoginManager.INSTANCE.isRemoteAgreement()) {
                    url = LoginApi.instance.getAgreementConfig().getUserPrivacyMata().getUrlWithLang();
                    i = new Intent(this, PrivacyWebViewActivity.class);
                } else {
                    url = ServicePrivacyDialogFragment.privacyRegisterUrl;
                    i = new Intent(this, ConfigSettingActivity.class);
                }
                i.putExtra("stock_commom_url", url);
                i.putExtra("adfAppeltNavRightViewHide", true);
                i.setPackage(getPackageName());
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity", throwable);
        }
    }
}
