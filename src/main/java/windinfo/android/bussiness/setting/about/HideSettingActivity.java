/*
 * Builds a debug settings screen where each control reads a current value and shows it, and a
 * listener writes changes back so they apply at once. Values come from ConfigStore, AppConfigFlags
 * statics or a manager singleton. onCreate inflates the layout, wires its own buttons and assigns
 * debtButton, then calls init() for most toggles and initData() for the server dropdown. init()
 * depends on debtButton already being set. The crash popup flips the static crashOnLifecycle,
 * which makes the next instance throw in onCreate, and LogDirPermissionListener handles the
 * storage-permission result for the log directory box.
 */
package windinfo.android.bussiness.setting.about;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import debugtools.BondStockDistributionViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.account.AccountInitializeActivity;
import com.selmetix.account.view.SpinerAdapter;
import com.selmetix.account.view.SpinerPopWindow;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.monkey.MonkeyTest;
import com.selmetix.base.config.myapp.manager.FinanceDataHolder;
import com.selmetix.base.config.systempopserver.SystemPopManager;
import com.selmetix.base.config.systempopserver.base.SystemPopItem;
import com.selmetix.base.config.whitepage.WhitePagesManager;
import com.selmetix.bondbase.permission.BondPermissionManager;
import com.selmetix.f5.common.ConfigIds;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.jump.JumpTest;
import com.selmetix.interfaces.plugin.PluginManager;
import com.selmetix.interfaces.popwindow.PopWindService;
import com.selmetix.log.activelog.MethodTimeLogger;
import com.selmetix.log.crash.CrashHandler;
import com.selmetix.log.crash.IgnoreHandlerFilter;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.business.SkyBusinessManager;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.util.DisplayUtil;
import com.selmetix.util.permission.PermissionHelper;
import com.milerix.android.PermissionStringIds;

import app.ids.ViewIds;
import app.ids.StringRes2;
import app.ids.LayoutRes2;
import app.ids.DrawableRes2;

import appcontext.AppContextHolder;
import auth.AutoDisposer;
import bond.BondRightConfig;
import channel.ChannelManager;
import ede.EdeDataParser;
import async.AsyncRunner;
import network.NetworkState;
import env.AppEnv;
import theme.ThemeUtils;
import threeclog.ThreeCLogSender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.ToastUtils2;

import capture.MessageParser;
import capture.MessageSender;

import ui.wui.dialog.PermissionDialogHelper;

import wind.push.obj.PrivateChannelInfo;

import windinfo.android.bussiness.edb.AMTGLinkViewModel;
import windinfo.android.bussiness.favTest.FavTestActivity;
import windinfo.android.bussiness.setting.func.FunctionFloatView;
import windinfo.android.bussiness.setting.mywind.activity.FacePrepareActivity;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.push.MoreCfgActivity;

/**
 * 隐藏设置
 */
public class HideSettingActivity extends BaseActivity4WindInfo implements OnClickListener, CompoundButton.OnCheckedChangeListener, SpinerAdapter.OnItemClickListener {


    /**
     * 是否抓包
     */
    public static boolean capPackageEnabled = false;

    /**
     * Shared timestamp pattern used to label the capture session when packet capture is switched
     * on; being static, one instance serves every instance of the screen.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");

    /**
     * 是否要求各子生命周期崩溃
     */
    public static boolean crashOnLifecycle=false;

    /**
     * Text typed here is wrapped as a one-element array into F5Session before the detail route is
     * opened.
     */
    public EditText inputCodeEdit;
    public Button clickButton;

    public CheckBox refreshNewsTopicBox;
    public TextView baiduDetailText;
    /**
     * Filled once in init from SkyProcessor's server info and not refreshed while the screen stays
     * open.
     */
    public TextView skyIpText;  //天空ip地址和当前链接
    public TextView speedIpText;//行情ip地址和当前链接
    public Button bottomJumpButton;
    public Button debtButton;

    /**
     * Edited as separate host and port fields: onCreate fills them by splitting the stored
     * "host:port" text, and saveCosmosAddr joins them back on leaving.
     */
    public EditText cosmosIpEdit, cosmosPortEdit;
    public SpinerPopWindow spinerPopWindow;
    /**
     * Display list for the server dropdown. Index 0 is "all", then there is one "ip port" entry
     * per configured sky server block, so position 1 picks the first block.
     */
    public List<String> serverNames = new ArrayList<>();
    public TextView selectWayText;
    public SpinerAdapter spinerAdapter;
    /**
     * Last position picked in the dropdown; the same number goes to AppConfigFlags.skyServerPos
     * and the "SKY_SERVER_POS" entry.
     */
    public int selectedPosition = 0;

    public CheckBox eagleMainBox;
    public CheckBox eagleTestBox;

    public CheckBox hideKeyboardBox;
    public CheckBox easyUpBox;
    public CheckBox castScreenBox;
    public CheckBox monkeyTestBox; //monkey test
    public CheckBox reqLogBox; //日志
    public CheckBox unlockBox; // 自动解锁
    public CheckBox sslBox;
    public CheckBox capPackageBox; // 是否抓包
    public CheckBox groupAccountBox;

    public EditText monkeyTimeEdit; //monkey时间

    public Button sendCrashButton; // 上传崩溃日志跳转
    public CheckBox repeatLogBox; //追加日志

    /**
     * 网络检查时是否临时打开了日志开关，退出时需要关闭
     */
    public boolean netCheckStarted = false;

    /**
     * Only writes the "isEnableHomeShowAllComm" entry; nothing on screen is refreshed here.
     */
    public static void saveHomeShowAllComm(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance().putBoolean("isEnableHomeShowAllComm", isChecked);
    }

    /**
     * Maps the checked radio id to the stored "IP_CONFIG_FLAG_V2" code: IPv4 gives "1", IPv6 gives
     * "2", and any other id, including the all option, gives "3". These are the codes
     * initIpTestSwitch reads back.
     */
    public static void saveIpConfigFlag(RadioGroup group, int checkedId) {
        String value = "3";
        if (checkedId == ViewIds.enable_ipv4_test) {
            value = "1";
        } else if (checkedId == ViewIds.enable_ipv6_test) {
            value = "2";
        }
        ConfigStore.getInstance().putString("IP_CONFIG_FLAG_V2", value);
    }

    /**
     * 是否开启新资讯
     */
    public static void saveNewInfoSwitch(RadioGroup group, int checkedId) {
        // Open gives "1", close gives "2", and anything else (the auto option) gives "0";
        // initNewInfoSwitch also treats any unknown code as auto.
        String value = "0";
        if (checkedId == ViewIds.new_info_open) {
            value = "1";
        } else if (checkedId == ViewIds.new_info_close) {
            value = "2";
        }
        ConfigStore.getInstance().putString("NewInfoSwitch", value);
    }

    /**
     * 是否开启自选新公告
     */
    public static void saveSelfNewInfoSwitch(RadioGroup group, int checkedId) {
        // Same code scheme as the new-info switch: open "1", close "2", otherwise "0", read back
        // by initSelfNewInfoSwitch.
        String value = "0";
        if (checkedId == ViewIds.self_new_info_open) {
            value = "1";
        } else if (checkedId == ViewIds.self_new_info_close) {
            value = "2";
        }
        ConfigStore.getInstance().putString("SelfNewInfoSwitch", value);
    }

    public static void saveEnableSkyClient(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance().putBoolean("ENABLE_SKY_CLIENT", isChecked);
    }

    public static void saveEnableAccountActivation(CompoundButton buttonView, boolean isChecked) {
        // Both branches write the checkbox state, so the stored flag always equals isChecked.
        if (isChecked) {
            ConfigStore.getInstance().putBoolean("isEnableAccountActivation", true);
        } else {
            ConfigStore.getInstance().putBoolean("isEnableAccountActivation", false);
        }
    }

    public static void saveShowCloseMarket(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance().putBoolean("isShowCloseMarket", isChecked);
    }

    /**
     * Unlike the other save helpers this goes through PluginManager rather than ConfigStore, and
     * init reads the state back from PluginManager too.
     */
    public static void saveEnableLocalConfig(CompoundButton button, boolean isChecked) {
        PluginManager.Companion.setLocalConfigEnabled(isChecked);
    }

    /**
     * Reaches throwTestCrash, whose integer division by zero throws ArithmeticException on the
     * main thread.
     */
    private void onTryCatchClicked(View view) {
        throwTestCrash();
    }

    /**
     * Registers a floating entry with id "W_RZ" through PopWindService; shareLogFile is the click
     * entry that calls this.
     */
    private void onFloating() {
        ShareLogFloating shareLogFloating = new ShareLogFloating();
        shareLogFloating.setFloatId("W_RZ");
        shareLogFloating.setTitle("一键分享日志");
        PopWindService.getService().addFloatV(shareLogFloating);
    }

    /**
     * Called once from onCreate after debtButton is assigned. The debt button listener below
     * dereferences that field, so calling init earlier would throw a NullPointerException.
     */
    @SuppressLint("SetTextI18n")
    private void init() {

        // Most switches in this method follow one order: read the stored value with a default, set
        // the box, then attach the listener, so the initial setChecked never writes the value
        // back.
        boolean ocean_cache = ConfigStore.getInstance().getBoolean("ocean_cache",false);
        CheckBox cb_transparent_transmission = findViewById(ViewIds.cb_transparent_transmission);
        cb_transparent_transmission.setChecked(ocean_cache);
        cb_transparent_transmission.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ConfigStore.getInstance().putBoolean("ocean_cache",true);
                }else{
                    ConfigStore.getInstance().putBoolean("ocean_cache",false);
                }
            }
        });
        boolean retry3c = ConfigStore.getInstance().getBoolean("3c_retry",false);
        CheckBox cb_3c_repeat = findViewById(ViewIds.cb_3c_repeat);
        cb_3c_repeat.setChecked(retry3c);
        cb_3c_repeat.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ConfigStore.getInstance().putBoolean("3c_retry",true);
                }else{
                    ConfigStore.getInstance().putBoolean("3c_retry",false);
                }
            }
        });

        boolean useNew3C = ConfigStore.getInstance().getBoolean("forceNew3c", false);
        CheckBox cb_new_3c = findViewById(ViewIds.cb_new_3c);
        cb_new_3c.setChecked(useNew3C);
        cb_new_3c.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ConfigStore.getInstance().putBoolean("forceNew3c",true);
                }else{
                    ConfigStore.getInstance().putBoolean("forceNew3c",false);
                }
            }
        });

        initNewInfoSwitch();
        initSelfNewInfoSwitch();

        // The listener's two branches amount to putBoolean("IWIND_SEND_REPEAT", isChecked).
        boolean isSendRepeat = ConfigStore.getInstance().getBoolean("IWIND_SEND_REPEAT",false);
        repeatLogBox = (CheckBox)findViewById(ViewIds.cb_repeat_log);
        repeatLogBox.setChecked(isSendRepeat);
        repeatLogBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ConfigStore.getInstance().putBoolean("IWIND_SEND_REPEAT",true);
                }else{
                    ConfigStore.getInstance().putBoolean("IWIND_SEND_REPEAT",false);
                }
            }
        });

        // From here each toggle sets an AppConfigFlags field for the running process and also
        // writes a ConfigStore key such as "EASY_UP_CHECK", so both the live flag and the stored
        // entry change together.
        easyUpBox = (CheckBox) findViewById(ViewIds.easyup_check);
        easyUpBox.setChecked(AppConfigFlags.easyUpCheck);
        easyUpBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.easyUpCheck = isChecked;
                ConfigStore.getInstance().putBoolean("EASY_UP_CHECK", isChecked);
            }
        });

        groupAccountBox = (CheckBox)findViewById(ViewIds.enable_group_account);
        // The box shows the inverse of WhitePagesManager's restricted state. Checking it lifts the
        // restriction and stores "1"; unchecking it restricts and stores an empty string.
        groupAccountBox.setChecked(!WhitePagesManager.INSTANCE.isRestricted());
        groupAccountBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WhitePagesManager.INSTANCE.setRestricted(!isChecked);
                ConfigStore.getInstance().putString("enableGroupAccount", isChecked ? "1" : "");
            }
        });

        hideKeyboardBox = (CheckBox) findViewById(ViewIds.hide_keyboard_id);
        hideKeyboardBox.setChecked(AppConfigFlags.hideKeyboard);
        hideKeyboardBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.hideKeyboard = isChecked;
                ConfigStore.getInstance().putBoolean("HIDE_KEYBOARD", isChecked);
            }
        });

        castScreenBox = (CheckBox) findViewById(ViewIds.cast_screen_id);
        castScreenBox.setChecked(AppConfigFlags.needScreen);
        castScreenBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.needScreen = isChecked;
                ConfigStore.getInstance().putBoolean("IS_NEED_SCREEN", isChecked);
            }
        });

        //重启后读取上次保存的monkey时间
        monkeyTimeEdit = (EditText) findViewById(ViewIds.monkey_time);
        // The stored test time is in milliseconds while the field shows seconds, so 30000 shows as
        // "30"; zero or less leaves the field as laid out.
        if (MonkeyTest.getTestTime() > 0) {
            String time = String.format("%d", MonkeyTest.getTestTime() / 1000);
            monkeyTimeEdit.setText(time);
        }

        monkeyTestBox = (CheckBox) findViewById(ViewIds.monkey_test_id);
        monkeyTestBox.setChecked(AppConfigFlags.monkeyTest);
        monkeyTestBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.monkeyTest = isChecked;
                ConfigStore.getInstance().putBoolean("IS_MONKEY_TEST", isChecked);
                // The field is read only when the box is toggled, so editing it afterwards has no
                // effect until the next toggle.
                String str = monkeyTimeEdit.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    int time = NumberUtils2.parseInt(str);
                    // Entries under 5 seconds are raised: typing "3" sets MonkeyTest to 5000 ms
                    // and stores 5, while typing "30" stores 30 and makes no MonkeyTest call here.
                    if (time < 5) {
                        MonkeyTest.setTestTime(5000); //测试时间少于5s的返回默认5s
                        time = 5;
                    }
                    ConfigStore.getInstance().putInt("MONKEY_TEST_TIME", time);
                }
            }
        });

        unlockBox = (CheckBox) findViewById(ViewIds.cb_unlock_id);
        unlockBox.setChecked(AppConfigFlags.unlockAct);
        unlockBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.unlockAct = isChecked;
                ConfigStore.getInstance().putBoolean("UNLOCK_ACT", isChecked);
            }
        });

        // 打印日志
        reqLogBox = (CheckBox) findViewById(ViewIds.cb_req_log);

        reqLogBox.setChecked(AppConfigFlags.logSwitch);
        reqLogBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Goes through the setter, unlike checkNetWorker and onDestroy, which assign
                // AppConfigFlags.logSwitch directly.
                AppConfigFlags.setLogSwitch(isChecked);
                ConfigStore.getInstance().putBoolean("SWITCH_LOGO", isChecked);
            }
        });

        // 证书
        sslBox = (CheckBox) findViewById(ViewIds.cb_ssl_id);
        sslBox.setChecked(AppConfigFlags.sslSwitch);
        sslBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigFlags.sslSwitch = isChecked;
                ConfigStore.getInstance().putBoolean("SSL_SWITCH", isChecked);
            }
        });

        capPackageBox = (CheckBox) findViewById(ViewIds.cb_cap_package);
        capPackageBox.setChecked(capPackageEnabled);
        capPackageBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // MessageParser.prepare runs in both states. Turning capture on then starts
                // MessageSender with the current time formatted by dateFormat; turning it off
                // stops the sender.
                HideSettingActivity.setCapPackageEnabled(isChecked);
                MessageParser.prepare(HideSettingActivity.this);
                String dateStr = HideSettingActivity.getDateFormat().format(new Date());
                if (isChecked) {
                    MessageSender.start(HideSettingActivity.this, dateStr);
                } else {
                    MessageSender.stop();
                }
            }
        });

        baiduDetailText = (TextView) findViewById(ViewIds.baidu_detail);
        // Clicks go to this activity's onClick, which opens MoreCfgActivity; the text itself is
        // set in onResume from getUserInfoText.
        baiduDetailText.setOnClickListener(this);
        skyIpText = (TextView) findViewById(ViewIds.tv_skyip);
        speedIpText = (TextView) findViewById(ViewIds.tv_speedip);

        skyIpText.setText(SkyProcessor.getInstance().getServerInfo());
        // Two lines: the quote server address with a success or failure word from isConnected(),
        // then the current address and its detail.
        String ip = QuoteManager.getInstance().serverAddress + " " + ResourceUtils2.getString(QuoteManager.getInstance().isConnected() ? StringRes2.success : StringRes2.failure) + '\n'
                + QuoteManager.getInstance().currentAddress + "  " + QuoteManager.getInstance().currentDetail;
        speedIpText.setText(ip);

        refreshNewsTopicBox = (CheckBox) findViewById(ViewIds.cb_refresh_newstopic);
        // The listener is attached before setChecked. If the stored value differs from the
        // layout's state, the shared onCheckedChanged fires at once, writes the same value back
        // and shows its toast.
        refreshNewsTopicBox.setOnCheckedChangeListener(this);

        boolean refreshBoolean = ConfigStore.getInstance().getBoolean("KEY_GETTOPIC_SWITCH", false);
        refreshNewsTopicBox.setChecked(refreshBoolean);

        final RadioGroup ocean_interface_switch = findViewById(ViewIds.ocean_interface_switch);
        final RadioButton ocean_interface_auto = findViewById(ViewIds.ocean_interface_auto);
        final RadioButton ocean_interface_open = findViewById(ViewIds.ocean_interface_open);
        final RadioButton ocean_interface_close = findViewById(ViewIds.ocean_interface_close);
        // The listener is attached before the saved button is selected below, so opening the
        // screen can call setOceanInterfaceSwitch again with the stored code.
        ocean_interface_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Open maps to "1", close to "2", and auto or any other id to "0".
                String interfaceSwitch = "0";
                if (checkedId == ViewIds.ocean_interface_open) {
                    interfaceSwitch = "1";
                } else if (checkedId == ViewIds.ocean_interface_close) {
                    interfaceSwitch = "2";
                }
                SkyBusinessManager.setOceanInterfaceSwitch(interfaceSwitch);
            }
        });

        String interfaceSwitch = SkyBusinessManager.getOceanInterfaceSwitch();
        // Any code other than "1" or "2", including "0", selects auto.
        switch (interfaceSwitch) {
            case "1":
                ocean_interface_open.setChecked(true);
                break;
            case "2":
                ocean_interface_close.setChecked(true);
                break;
            default:
                ocean_interface_auto.setChecked(true);
                break;
        }

        // Same listener-then-value order as the news box. Both eagle switches default to on when
        // nothing is stored.
        eagleMainBox = (CheckBox) findViewById(ViewIds.cb_eagle_main_report);
        eagleMainBox.setOnCheckedChangeListener(this);
        boolean tipMainCheck = ConfigStore.getInstance().getBoolean("SWITCH_EAGLECMAIN", true);
        eagleMainBox.setChecked(tipMainCheck);

        eagleTestBox = (CheckBox) findViewById(ViewIds.cb_eagle_test_report);
        eagleTestBox.setOnCheckedChangeListener(this);
        boolean tipTestCheck = ConfigStore.getInstance().getBoolean("SWITCH_EAGLECTEST", true);
        eagleTestBox.setChecked(tipTestCheck);

        CheckBox cloudBox = (CheckBox) findViewById(ViewIds.cb_wfc_test_update);
        findViewById(ViewIds.funcjump_cloud).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HideSettingActivity.this, HideTestCloudActivity.class);
                HideSettingActivity.this.startActivity(intent);
            }
        });

        findViewById(ViewIds.funcjump_test).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HideSettingActivity.this, HideTestActivity.class);
                HideSettingActivity.this.startActivity(intent);
            }
        });

        findViewById(ViewIds.funcjump_clearedb).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls release on the AMTGLinkViewModel singleton; no feedback is shown.
                AMTGLinkViewModel.getInstance().release();
            }
        });

        debtButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDebtTest flips on each tap and the label names the next action: while on it
                // offers close, while off it offers open. onCreate applies the same rule at start.
                isDebtTest = !isDebtTest;
                if (isDebtTest) {
                    debtButton.setText(ResourceUtils2.getString(StringRes2.settings_debug_close));
                } else {
                    debtButton.setText(ResourceUtils2.getString(StringRes2.settings_debug_open));
                }
            }
        });

        sendCrashButton = (Button) findViewById(ViewIds.btn_sendcrash);
        sendCrashButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCrash = new Intent(HideSettingActivity.this, SendCrashActivity.class);
                HideSettingActivity.this.startActivity(intentCrash);
            }
        });

        // Each target method takes the clicked View, matching View.OnClickListener.onClick.
        findViewById(ViewIds.btn_send3clog).setOnClickListener((View.OnClickListener) this::sendThreeCLog);
        findViewById(ViewIds.btn_speed_buy).setOnClickListener((View.OnClickListener) this::openSpeedBuyPage);
        findViewById(ViewIds.btn_to_collect).setOnClickListener((View.OnClickListener) this::openFavTestPage);
        findViewById(ViewIds.btn_account_init).setOnClickListener((View.OnClickListener) this::openAccountInit);
        findViewById(ViewIds.httpRequest).setOnClickListener((View.OnClickListener) this::showHttpTestDialog);
        findViewById(ViewIds.iwindSubList).setOnClickListener((View.OnClickListener) this::openIWindSubList);
        initEnableSkyClient();

        // These boxes read with a default, setChecked, then attach the lambda, so opening the
        // screen writes nothing.
        CheckBox enableShowAllComponents = findViewById(ViewIds.enable_show_all_commponents);
        boolean isEnableAllComm = ConfigStore.getInstance().getBoolean("isEnableHomeShowAllComm", false);
        enableShowAllComponents.setChecked(isEnableAllComm);
        enableShowAllComponents.setOnCheckedChangeListener((buttonView, isChecked) -> saveHomeShowAllComm(buttonView, isChecked));

        CheckBox enableUEToolComponents = findViewById(ViewIds.enable_uetool);
        boolean showUETool = ConfigStore.getInstance().getBoolean("isShowUETool", false);
        enableUEToolComponents.setChecked(showUETool);
        enableUEToolComponents.setOnCheckedChangeListener((buttonView, isChecked) -> saveShowUETool(buttonView, isChecked));

        CheckBox enableReportBulletLog = findViewById(ViewIds.enable_reportbulletlog);
        boolean writeReportBulletLog = ConfigStore.getInstance().getBoolean("writeReportBulletLog", false);
        enableReportBulletLog.setChecked(writeReportBulletLog);
        enableReportBulletLog.setOnCheckedChangeListener((buttonView, isChecked) -> saveWriteReportBulletLog(buttonView, isChecked));

        CheckBox enableScreenShot = findViewById(ViewIds.enable_shot);
        // The screenshot switch defaults to on when nothing is stored, unlike its neighbours.
        boolean enableShot = ConfigStore.getInstance().getBoolean("isEnableShot", true);
        enableScreenShot.setChecked(enableShot);
        enableScreenShot.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnableShot(buttonView, isChecked));

        CheckBox enableShowPlatform = findViewById(ViewIds.enable_show_platform);
        boolean isEnablePlatform = ConfigStore.getInstance().getBoolean("isEnablePlatform", false);
        enableShowPlatform.setChecked(isEnablePlatform);
        enableShowPlatform.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnablePlatform(buttonView, isChecked));

        initIpTestSwitch();

        CheckBox enableLogTest = findViewById(ViewIds.enable_log_test);
        boolean isEnableTestLog = ConfigStore.getInstance().getBoolean("isEnableTestLog", false);
        enableLogTest.setChecked(isEnableTestLog);
        enableLogTest.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnableTestLog(buttonView, isChecked));

        CheckBox enableActivation = findViewById(ViewIds.enable_activation_test);
        boolean isEnableActivation = ConfigStore.getInstance().getBoolean("isEnableAccountActivation", false);
        enableActivation.setChecked(isEnableActivation);
        enableActivation.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnableAccountActivation(buttonView, isChecked));

        //收盘行情
        CheckBox enableShowCloseMarket = findViewById(ViewIds.enable_show_close_market);
        boolean isEnableCloseMarketShow = ConfigStore.getInstance().getBoolean("isShowCloseMarket", false);
        enableShowCloseMarket.setChecked(isEnableCloseMarketShow);
        enableShowCloseMarket.setOnCheckedChangeListener((buttonView, isChecked) -> saveShowCloseMarket(buttonView, isChecked));

        CheckBox enableLocalConfig = findViewById(ViewIds.enable_local_config);
        // This state lives in PluginManager, not in ConfigStore.
        enableLocalConfig.setChecked(PluginManager.Companion.isLocalConfigEnabled());
        enableLocalConfig.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnableLocalConfig(buttonView, isChecked));

        boolean isDownloadLogPath = WLog2.isSettingsLogParentPath(this);
        CheckBox enableDownloadLogPath = findViewById(ViewIds.enable_download_log_path);
        enableDownloadLogPath.setChecked(isDownloadLogPath);
        // The box is passed along so the permission callback can uncheck it when storage access is
        // refused.
        enableDownloadLogPath.setOnCheckedChangeListener((buttonView, isChecked) -> onDownloadLogPathChanged(enableDownloadLogPath,buttonView, isChecked));
    }

    /**
     * Checking first shows an explanation dialog built from two joined tip strings, and only its
     * callback can lead to the runtime request. Unchecking resets the log directory at once, with
     * no dialog.
     */
    public final void onDownloadLogPathChanged(CheckBox enableDownloadLogPath,CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PermissionDialogHelper.showPermissionDialog(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, ResourceUtils2.getString(PermissionStringIds.permission_file_alert_tip) + ResourceUtils2.getString(PermissionStringIds.permission_downloadfile_alert_tip),
                    granted -> requestStoragePermission(enableDownloadLogPath,granted));
        } else {
            WLog2.resetLogTopParentDir(this);
        }
    }

    /**
     * Receives the dialog's answer; the system permission request is made only when granted is
     * true, and LogDirPermissionListener handles its outcome.
     */
    public final void requestStoragePermission(CheckBox enableDownloadLogPath, boolean granted) {
        if (granted) {
            PermissionHelper.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new LogDirPermissionListener(this,enableDownloadLogPath), "需要获取内部存储权限");
        }
    }

    /**
     * Called once from onCreate after init. serverNames is only appended to, so a second call
     * would list "all" and every block again.
     */
    private void initData() {
        List<SkyServerBlock> skyServerBlocks = new ArrayList<>(AppEnv.INSTANCE.getSkyServerBlocks());
        ListUtils.safeAdd(serverNames, "all");
        for (SkyServerBlock block : skyServerBlocks) {
            ListUtils.safeAdd(serverNames, block.ip + " " + block.port);
        }
        spinerAdapter = new SpinerAdapter(this, serverNames);
        spinerAdapter.refreshData(serverNames, 0);

        selectWayText = (TextView) findViewById(ViewIds.select_way_name);
        // Shows the entry at the saved position, where 0 is "all".
        selectWayText.setText(ListUtils.safeGet(serverNames, AppConfigFlags.skyServerPos));

        View slectDownView = findViewById(ViewIds.slect_down_id);
        ThemeUtils.setBackgroundRes(slectDownView, DrawableRes2.bg_down_rect_b, DrawableRes2.bg_down_rect_w);

        spinerPopWindow = new SpinerPopWindow(this);

        spinerPopWindow.setAdapter(spinerAdapter);
        // Item picks come back to this activity through onItemClick.
        spinerPopWindow.setItemListener(this);
        slectDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showServerDropDown();
            }
        });
    }

    /**
     * Opens a screen by implicit action with a URL built from ConfigIds.webBaseUrl plus fixed
     * query parameters. If startActivity throws, for example ActivityNotFoundException when
     * nothing handles the action, a sending-error toast is shown instead.
     */
    private void openSpeedBuyPage(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("wind.android.ConfigSettingActivity");
            intent.putExtra("stock_commom_url", ConfigIds.webBaseUrl + "?id=ac4494dc286c4fbebcf398407f14483b&wxpay=1");
            intent.putExtra("isFinish", true);
            this.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showShort(ResourceUtils2.getString(StringRes2.settings_sending_error));
        }
    }

    private void openFavTestPage(View view) {
        startActivity(new Intent(HideSettingActivity.this, FavTestActivity.class));
    }

    private void openAccountInit(View view) {
        Intent intent = new Intent(HideSettingActivity.this, AccountInitializeActivity.class);
        intent.putExtra("key_step", 0);
        startActivity(intent);

    }

    /**
     * Writes "ip:port" only when both fields are non-empty, so clearing either field keeps the
     * previously stored address. In this class only onBack calls it.
     */
    public final void saveCosmosAddr() {
        String ip = cosmosIpEdit.getText().toString();
        String port = cosmosPortEdit.getText().toString();
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            ConfigStore.getInstance().putString("COSMOS_ADDR", ip + ":" + port);
        }
    }

    /**
     * Gives "调试设置: pad  MODEL: X" on a tablet and "调试设置 MODEL: X" otherwise; a null view is
     * ignored.
     */
    public final void showDeviceInfo(TextView deviceTxt) {
        if (deviceTxt != null) {
            String str = "调试设置";
            if (DisplayUtil.isTablet(this)) {
                str += ": pad ";
            }
            deviceTxt.setText(str + " MODEL: " + Build.MODEL);
        }
    }

    /**
     * Builds three parts: the user id, the forced channel, then the private channel info, or a
     * wait-for-refresh string when there is none. The channel calls sit inside try, so on an
     * exception the error is logged and the text built so far is returned, which always includes
     * the user id line.
     */
    public final String getUserInfoText() {
        String str = " userId = " + SkyProcessor.getInstance().getUserId();
        try {
            String forceChannel = ChannelManager.getForceChannel();
            str += ";\n forceChannel = " + forceChannel;
            PrivateChannelInfo info = ChannelManager.getPrivateChannelInfo();
            str += ";\n " + (info == null ? ResourceUtils2.getString(StringRes2.settings_wait_refresh) : info.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        return str;
    }

    /**
     * Deliberate crash: 3 / 0 on ints throws ArithmeticException before c is ever used.
     */
    public final void throwTestCrash() {
        int a = 3;
        int b = 0;
        int c = a / b;
    }



    /**
     * The popup takes the anchor's current width each time it opens, so it matches the anchor
     * after layout.
     */
    public final void showServerDropDown() {
        spinerPopWindow.setWidth(findViewById(ViewIds.slect_down_id).getWidth());
        spinerPopWindow.showAsDropDown(findViewById(ViewIds.slect_down_id));
    }

    /**
     * Reads the auth data text and writes it to the log under the "AuthData" tag. The progress
     * indicator is shown and hidden around this work on the calling thread.
     */
    public final void dumpAuthData() {
        showProgressMum();
        String authData = AutoDisposer.getAuthDataText();
        Logger.getInstance().writeLog("AuthData", "authData:\n" + authData + "\n\n");
        hideProgressMum();
    }

    public final void initIpTestSwitch() {
        // Stored code "1" selects IPv4, "2" selects IPv6, and anything else, with "3" as default,
        // selects all. The buttons are set before the listener is attached, so opening the screen
        // does not rewrite the value.
        String ipConfigFlag2 = ConfigStore.getInstance().getString("IP_CONFIG_FLAG_V2", "3");

        RadioGroup ipTestSwitch = findViewById(ViewIds.ip_test_switch);
        RadioButton enableV4IpTest = findViewById(ViewIds.enable_ipv4_test);
        RadioButton enableV6IpTest = findViewById(ViewIds.enable_ipv6_test);
        RadioButton enableALlV6PIpTest = findViewById(ViewIds.enable_ipall_test);
        if ("1".equals(ipConfigFlag2)) {
            enableV4IpTest.setChecked(true);
        } else if ("2".equals(ipConfigFlag2)) {
            enableV6IpTest.setChecked(true);
        } else {
            enableALlV6PIpTest.setChecked(true);
        }

        ipTestSwitch.setOnCheckedChangeListener((group, checkedId) -> saveIpConfigFlag(group, checkedId));
    }

    public final void initNewInfoSwitch() {

        TextView newinfo = (TextView) findViewById(ViewIds.tv_new_info);
        // The label suffix shows the server-side "EnableInfov2" value: "(1)" only when it equals
        // "1", and "(0)" otherwise, including when it is missing.
        if (TextUtils.equals("1", FinanceDataHolder.getInstance().getConfigValue("EnableInfov2"))) {
            newinfo.setText("新资讯切换" + "(1)");
        } else {
            newinfo.setText("新资讯切换" + "(0)");
        }


        // Local override, separate from the server value above: "1" open, "2" close, anything else
        // auto.
        String newInfoSwitch = ConfigStore.getInstance().getString("NewInfoSwitch", "0");

        RadioGroup newInfoSwitchRadioButton = findViewById(ViewIds.new_info_switch);
        RadioButton newInfoAuto = findViewById(ViewIds.new_info_auto);
        RadioButton newInfoOpen = findViewById(ViewIds.new_info_open);
        RadioButton newInfoClose = findViewById(ViewIds.new_info_close);

        if ("1".equals(newInfoSwitch)){
            newInfoOpen.setChecked(true);
        }else if ("2".equals(newInfoSwitch)){
            newInfoClose.setChecked(true);
        }else{
            newInfoAuto.setChecked(true);
        }

        newInfoSwitchRadioButton.setOnCheckedChangeListener(((group, checkedId) -> saveNewInfoSwitch(group, checkedId)));
    }

    public final void initSelfNewInfoSwitch() {
        //后台控制是否开启新资讯
        TextView selfnewinfo = (TextView) findViewById(ViewIds.tv_self_new_info);
        // The label shows "(1)" only when "EnableSelfInfov2" equals "1", and "(0)" otherwise.
        String selfNewPB = FinanceDataHolder.getInstance().getConfigValue("EnableSelfInfov2");
        if (TextUtils.equals("1", selfNewPB)) {
            selfnewinfo.setText("自选新公告切换" + "(1)");
        } else {
            selfnewinfo.setText("自选新公告切换" + "(0)");
        }
        //自定义控制是否开启新资讯
        String selfNewInfoSwitch = ConfigStore.getInstance().getString("SelfNewInfoSwitch", "0");
        RadioGroup selfNewInfoSwitchRadioButton = findViewById(ViewIds.self_new_info_switch);
        RadioButton selfNewInfoAuto = findViewById(ViewIds.self_new_info_auto);
        RadioButton selfNewInfoOpen = findViewById(ViewIds.self_new_info_open);
        RadioButton selfNewInfoClose = findViewById(ViewIds.self_new_info_close);

        if ("1".equals(selfNewInfoSwitch)) {
            selfNewInfoOpen.setChecked(true);
        } else if ("2".equals(selfNewInfoSwitch)) {
            selfNewInfoClose.setChecked(true);
        } else {
            selfNewInfoAuto.setChecked(true);
        }

        selfNewInfoSwitchRadioButton.setOnCheckedChangeListener(((group, checkedId) -> saveSelfNewInfoSwitch(group, checkedId)));
    }

    public final void initEnableSkyClient() {
        CheckBox enableSkyClient = findViewById(ViewIds.enable_sky_client2);
        // Defaults to off, and the box is set before its listener is attached, so opening the
        // screen writes nothing.
        boolean isEnableSkyClient = ConfigStore.getInstance().getBoolean("ENABLE_SKY_CLIENT", false);
        enableSkyClient.setChecked(isEnableSkyClient);
        enableSkyClient.setOnCheckedChangeListener((buttonView, isChecked) -> saveEnableSkyClient(buttonView, isChecked));
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * 网络检查，检查期间临时打开日志开关
     */
    public void checkNetWorker(View view) {
        // Turns logging on only if it was off and records that in netCheckStarted. onDestroy then
        // switches it off again, while a switch the user had already turned on stays on.
        if (!AppConfigFlags.logSwitch) {
            netCheckStarted = true;
            AppConfigFlags.logSwitch = true;
        }
        // With no network a long toast warns, but the check still runs.
        if (!NetworkState.isNetworkAvailable()) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.settings_net_error), Toast.LENGTH_LONG);
        }
        new NetworkChecker().check();
    }

    public void netWorkSpeedTest(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HideNetWorkSpeedTestActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBack() {
        // In this class the cosmos address is saved only on this back path.
        saveCosmosAddr();
        super.onBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shared by the three boxes that init registers with this, each matched by identity. The
        // news box also shows a toast for its new state; any other button is ignored.
        if (buttonView != null) {
            if (buttonView == refreshNewsTopicBox) {
                ConfigStore.getInstance().putBoolean("KEY_GETTOPIC_SWITCH", isChecked);
                if (isChecked) {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.settings_refresh_column_btn), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.settings_hide_column_btn), Toast.LENGTH_SHORT);
                }
            } else if (buttonView == eagleMainBox) {
                ConfigStore.getInstance().putBoolean("SWITCH_EAGLECMAIN", isChecked);
            } else if (buttonView == eagleTestBox) {
                ConfigStore.getInstance().putBoolean("SWITCH_EAGLECTEST", isChecked);
            }
        }
    }

    /**
     * 设置isCapPackage参数
     *
     * @return setted value
     */
    public static boolean setCapPackageEnabled(boolean capPackageEnabled) {
        // Returns the value just written, which is always the argument.
        HideSettingActivity.capPackageEnabled = capPackageEnabled;
        return HideSettingActivity.capPackageEnabled;
    }

    /**
     * 设置崩溃策略
     */
    public static boolean setCrashOnLifecycle(boolean crashOnLifecycle) {
        HideSettingActivity.crashOnLifecycle = crashOnLifecycle;
        return HideSettingActivity.crashOnLifecycle;
    }

    /**
     * 保存是否显示UETool
     */
    public static void saveShowUETool(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance().putBoolean("isShowUETool", isChecked);
        // Besides storing the choice, shows or dismisses the UETool overlay through
        // BondStockDistributionViewModel right away.
        if (isChecked) {
            BondStockDistributionViewModel.showUETool();
        } else {
            BondStockDistributionViewModel.dismissUETool();
        }
    }

    /**
     * 保存上报的log到日志列表
     */
    public static void saveWriteReportBulletLog(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance().putBoolean("writeReportBulletLog", isChecked);
    }

    /**
     * 保存是否开启截屏
     */
    public static void saveEnableShot(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ConfigStore.getInstance().putBoolean("isEnableShot", true);
        } else {
            ConfigStore.getInstance().putBoolean("isEnableShot", false);
        }
    }

    /**
     * 保存是否平台
     */
    public static void saveEnablePlatform(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ConfigStore.getInstance().putBoolean("isEnablePlatform", true);
        } else {
            ConfigStore.getInstance().putBoolean("isEnablePlatform", false);
        }
    }

    /**
     * 是否打印测试日志
     */
    public static void saveEnableTestLog(CompoundButton buttonView, boolean isChecked) {
        // Also switches MethodTimeLogger printing, so the change applies to the running process as
        // well as to the stored flag.
        if (isChecked) {
            ConfigStore.getInstance().putBoolean("isEnableTestLog", true);
            MethodTimeLogger.setEnablePrintLog(true);
        } else {
            ConfigStore.getInstance().putBoolean("isEnableTestLog", false);
            MethodTimeLogger.setEnablePrintLog(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Only the user-info text is registered with this listener; clicks from other views do
            // nothing here.
            if (v.getId() == ViewIds.baidu_detail) {
                startActivity(new Intent(this, MoreCfgActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(LayoutRes2.activity_hide_setting);

        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.settings_hide_option));

        inputCodeEdit = (EditText) findViewById(ViewIds.inputCode_id);
        clickButton = (Button) findViewById(ViewIds.clickButton_id);
        clickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputCode = inputCodeEdit.getText().toString();
                // An empty code does nothing. Otherwise the code becomes the only entry in
                // F5Session and the detail route opens at position 0.
                if (TextUtils.isEmpty(inputCode)) {
                    return;
                }
                F5Session.getInstance().setWindCodes(new String[]{inputCode});
                ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation();

            }
        });

        TextView deviceTxt = (TextView) findViewById(ViewIds.device_info);
        showDeviceInfo(deviceTxt);

        cosmosIpEdit = (EditText) findViewById(ViewIds.cosmos_ip);
        cosmosPortEdit = (EditText) findViewById(ViewIds.cosmos_port);
        // The value must be "host:port". It is split on ':' and used only when exactly two parts
        // result, so "h:1" fills both fields, while a value with extra colons leaves the fields as
        // laid out.
        String cosmosAddrStr = ConfigStore.getInstance().getString("COSMOS_ADDR", "203.0.113.10:443");
        if (!TextUtils.isEmpty(cosmosAddrStr) && cosmosAddrStr.contains(":")) {
            String[] tmps = cosmosAddrStr.split(":");
            if (tmps != null && tmps.length == 2) {
                String ip = tmps[0];
                String port = tmps[1];
                cosmosIpEdit.setText(ip);
                cosmosPortEdit.setText(port);
            }
        }

        bottomJumpButton = (Button) findViewById(ViewIds.funcjump_buttom);
        debtButton = (Button) findViewById(ViewIds.funcjump_debt);

        // The label reflects BaseActivity.isDebtTest at open time; the click handler attached in
        // init flips it afterwards.
        if (BaseActivity.isDebtTest) {
            debtButton.setText(ResourceUtils2.getString(StringRes2.settings_debug_close));
        } else {
            debtButton.setText(ResourceUtils2.getString(StringRes2.settings_debug_open));
        }

        final View button = findViewById(ViewIds.funcjump_bond_permission);
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        // The button is enabled only when the user holds the admin product right, but its click
        // handler is attached either way.
        if (authData != null && authData.productRights != null && authData.productRights.contains("BD_QM_BBQ_ADMIN")) {
            button.setEnabled(true);
        }
        // The click does nothing unless the typed text equals the fixed keyword. It then offers
        // the admin rights BondPermissionManager adds for admins, each configured extra right the
        // user already holds, and "BD_DC_CSIV" when enabled. The list can be empty, which gives an
        // empty dialog.
        button.setOnClickListener(v -> {
            final EditText editText = findViewById(ViewIds.input_bond_permission);
            if (!"bonddebug".equals(editText.getText().toString())) {
                return;
            }
            final List<String> rightNames = new ArrayList<>();
            final AuthData authData1 = SkyProcessor.getInstance().getAuthData();
            if (authData1 != null && authData1.productRights != null) {
                if (authData1.productRights.contains("BD_QM_BBQ_ADMIN")) {
                    BondPermissionManager.INSTANCE.addAdminRights(rightNames);
                }
                if (BondRightConfig.hasExtraRights()) {
                    for (String permission : BondRightConfig.extraRights) {
                        if (authData1.productRights.contains(permission)) {
                            rightNames.add(permission);
                        }
                    }
                }
            }
            if (BondRightConfig.isCsivEnabled()) {
                rightNames.add("BD_DC_CSIV");
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The click listener is null because each row handles its own taps.
            builder.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return rightNames.size();
                }

                @Override
                public String getItem(int position) {
                    return rightNames.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses the recycled row when one is given, otherwise inflates the platform's
                    // checked list item.
                    CheckedTextView textView = (CheckedTextView) convertView;
                    if (textView == null) {
                        textView = (CheckedTextView) LayoutInflater.from(parent.getContext())
                                .inflate(android.R.layout.simple_list_item_checked, parent, false);
                    }

                    final String right = getItem(position);
                    textView.setText(right);
                    // Auth data is fetched again for each row so the check mark matches the
                    // current rights. Without auth data the row is disabled.
                    AuthData authData = SkyProcessor.getInstance().getAuthData();
                    if (authData != null && authData.productRights != null) {
                        textView.setChecked(authData.productRights.contains(right));
                        textView.setOnClickListener(v -> {
                            CheckedTextView textView1 = (CheckedTextView) v;
                            // The state before the tap decides the edit: a checked row removes the
                            // right, and an unchecked row adds it unless already present, so this
                            // never adds a duplicate. The row's mark flips even when auth data is
                            // gone by then.
                            boolean isChecked = textView1.isChecked();
                            textView1.setChecked(!isChecked);
                            AuthData authData1 = SkyProcessor.getInstance().getAuthData();
                            if (authData1 != null && authData1.productRights != null) {
                                if (isChecked) {
                                    authData1.productRights.remove(right);
                                } else if (!authData1.productRights.contains(right)) {
                                    authData1.productRights.add(right);
                                }
                            }
                        });
                    } else {
                        textView.setEnabled(false);
                    }
                    return textView;
                }
            }, null);
            builder.show();
        });

        findViewById(ViewIds.btn_compressimg).setOnClickListener(v -> {
            startActivity(new Intent(HideSettingActivity.this, HideTestImgActivity.class));
        });
        findViewById(ViewIds.layout_speeddetail).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", "speed");
            intent.setClass(HideSettingActivity.this, HideSettingServerDetailActivity.class);
            startActivity(intent);
        });

        findViewById(ViewIds.parse_ede_data_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the parser twice in sequence, first with false and then with true, starting
                // the second only from the first one's callback. The progress indicator is hidden
                // and a toast shown only after the second finishes.
                showProgressMum();
                new EdeDataParser(false, new EdeDataParser.Callback() {
                    @Override
                    public void onBack() {
                        new EdeDataParser(true, new EdeDataParser.Callback() {
                            @Override
                            public void onBack() {
                                hideProgressMum();
                                ToastUtils2.showShort("EDE data completed");
                            }
                        }).start();
                    }
                }).start();
            }
        });

        findViewById(ViewIds.export_auth_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dumpAuthData();
            }
        });

        findViewById(ViewIds.to_face_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HideSettingActivity.this, FacePrepareActivity.class);
                startActivity(intent);
            }
        });

        findViewById(ViewIds.to_alice_chat).setOnClickListener(v -> ARouter.getInstance().build("/windinfo/aliceChat").withString("page", "SettingPage").navigation());

        findViewById(ViewIds.btn_trycatch).setOnClickListener(v -> onTryCatchClicked(v));

        // Order matters: init needs debtButton from above, initData fills the dropdown after it,
        // and the crash test below fires only once the screen is fully wired.
        init();
        initData();
        // With the flag set, every new instance of this screen throws here; the restart button in
        // the crash popup uses this.
        if (crashOnLifecycle) {
            //模拟各子生命周期崩溃测试
            throw new IllegalStateException(" onCreate crash test");
        }
    }

    @Override
    public void onDestroy() {
        // Logging is switched off only if checkNetWorker turned it on. The destroy crash test also
        // requires a debug build, unlike the onCreate one.
        super.onDestroy();
        if (netCheckStarted) {
            AppConfigFlags.logSwitch = false;
        }
        if (AppContextHolder.isDebug() && crashOnLifecycle) {
            //模拟各子生命周期崩溃测试
            throw new IllegalStateException(" onDestroy crash test");
        }
    }

    @Override
    public void onItemClick(int pos) {
        // The dropdown calls this with the picked index; memory, store and label are updated
        // together, and index 0 is "all".
        selectedPosition = pos;
        AppConfigFlags.skyServerPos = selectedPosition;
        ConfigStore.getInstance().putInt("SKY_SERVER_POS", selectedPosition);
        selectWayText.setText(ListUtils.safeGet(serverNames, AppConfigFlags.skyServerPos));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so channel info that arrived meanwhile shows when returning
        // to the screen.
        baiduDetailText.setText(getUserInfoText());
    }

    /**
     * 崩溃测试入口
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void openCrashText(View view) {
        // The popup is three quarters of the screen width and half its height; a 1080-pixel-wide
        // screen gives 810. Taps outside can dismiss it.
        PopupWindow crashText = new PopupWindow(UIScreen.getScreenWidth(this, true) * 3 / 4, ScreenUtils.getScreenHeight() / 2);
        crashText.setOutsideTouchable(true);
        View crashViews = LayoutInflater.from(this).inflate(LayoutRes2.crash_test_view, null);
        crashText.setContentView(crashViews);
        CheckBox setCrashHandler = crashViews.findViewById(ViewIds.crash_handler_ex);
        // The box reflects whether CrashHandler holds an IgnoreHandlerFilter. Checking adds a new
        // one and unchecking removes it by class.
        setCrashHandler.setChecked(CrashHandler.getInstance().contains(IgnoreHandlerFilter.class));
        setCrashHandler.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CrashHandler.getInstance().addIgnoredFilter(new IgnoreHandlerFilter());
                } else {
                    CrashHandler.getInstance().removeIgnoredFilter(IgnoreHandlerFilter.class);
                }
            }
        });
        CheckBox crwashBtnOnDestroy = crashViews.findViewById(ViewIds.crash_btn_ondestroy);
        // The flag takes effect for the next instance created, such as the one the restart button
        // below opens.
        crwashBtnOnDestroy.setChecked(crashOnLifecycle);
        crwashBtnOnDestroy.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HideSettingActivity.setCrashOnLifecycle(isChecked);
            }
        });
        crashViews.findViewById(ViewIds.crash_btn_ativity_handler).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throwing task is posted through AsyncRunner, so the crash arises inside that
                // runner's execution path.
                AsyncRunner.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        throw new IllegalStateException(" ActivityHandler crash test");
                    }
                });
            }
        });
        crashViews.findViewById(ViewIds.crash_btn_safe_runnable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test, with the task posted through ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        throw new IllegalStateException(" SafeRunnable crash test");
                    }
                });
            }
        });
        crashViews.findViewById(ViewIds.crash_btn_handler).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //Runnable run中以崩溃形式发送，每次点击依次抛出不同的异常
                        Integer tag = (Integer) v.getTag(ViewIds.crash_btn_ativity_handler);
                        // The tag, keyed by another button's id, holds the next index. Each click
                        // throws one type and advances it: 0 RuntimeException, 1 InflateException,
                        // 2 IllegalStateException, 3 IndexOutOfBoundsException, 4
                        // NullPointerException, and 5 throws IllegalStateException and resets to
                        // 0, so six clicks cover the cycle. The tag is set before each throw so
                        // the next click still advances.
                        int index = tag == null ? 0 : tag;
                        switch (index) {
                            case 0:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 1);
                                throw new RuntimeException("test Exception");
                            case 1:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 2);
                                throw new InflateException("test");
                            case 2:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 3);
                                throw new IllegalStateException("test");
                            case 3:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 4);
                                throw new IndexOutOfBoundsException("test");
                            case 4:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 5);
                                throw new NullPointerException("test");
                            default:
                                v.setTag(ViewIds.crash_btn_ativity_handler, 0);
                                throw new IllegalStateException(" Handler crash test");
                        }
                    }
                });
            }
        });
        crashViews.findViewById(ViewIds.crash_btn_life_ex).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the lifecycle flag is on, the new copy of this screen throws in its
                // onCreate.
                Intent intent = new Intent(HideSettingActivity.this, HideSettingActivity.class);
                startActivity(intent);
            }
        });

        crashViews.findViewById(ViewIds.crash_btn_peacall_ex).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        crashText.showAtLocation(getContentView(), Gravity.TOP, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openPopWindow(View view) {
        SystemPopManager spm = SystemPopManager.INSTANCE;
        // Toggle: shows the FunctionFloatView pop when none is found under its class name,
        // otherwise dismisses it.
        if (spm.findPop(FunctionFloatView.class.getName()) == null) {
            spm.showPop(new SystemPopItem(FunctionFloatView.class));
        } else {
            spm.dismissPop(FunctionFloatView.class);
        }
    }

    /**
     * Matched in onActivityResult to recognise the return from the overlay settings screen.
     */
    private static final int MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 1;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openSubscribeWindow(View view) {
        // Without overlay permission, opens the system overlay settings for this package and waits
        // for the result; with it, the floating log service starts at once.
        if (!Settings.canDrawOverlays(this)) {
            ToastUtils2.showShort("当前无权限，请授权");
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
        } else {
            FloatingLogService.start(this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            // The result code is not used: the permission itself is checked again to choose
            // between a failure toast and starting the service.
            if (!Settings.canDrawOverlays(this)) {
                //权限没有授权成功
                ToastUtils2.showShort("授权失败");
            } else {
                //悬浮窗权限授权成功返回
                FloatingLogService.start(this);
            }
        }
    }


    /**
     * 发送3c log
     */
    public final void sendThreeCLog(final View view) {
        // Any exception from sending becomes a toast instead of a crash.
        try {
            ThreeCLogSender.send(HideSettingActivity.this);
        } catch (Exception e) {
            ToastUtils2.showShort(ResourceUtils2.getString(StringRes2.settings_sending_error));
        }
    }

    /**
     * 显示一键分享日志悬浮窗
     */
    public void shareLogFile(View view) {
        onFloating();
    }

    /**
     * 功能跳转测试
     */
    public void startfunctionjump(View view) {
        JumpTest.INSTANCE.start();
    }

    /**
     * http接口测试
     */
    public final void showHttpTestDialog(View view) {
        HttpTestDialogFragment httpTestDialog = new HttpTestDialogFragment();
        // Shown through the support fragment manager under the tag "Http测试".
        httpTestDialog.show(getSupportFragmentManager(), "Http测试");
    }

    public final void openIWindSubList(View v){
        startActivity(new Intent(HideSettingActivity.this, HideIWindSubListAcitivity.class));
    }

}
