package windinfo.android.bussiness.setting;

import static localservers.Screens.idle;
import static localservers.Screens.layOut;
import static localservers.Screens.started;
import static localservers.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appcontext.AppContextHolder;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.selmetix.sky.ServerConfig;
import localservers.TestSession;
import ui.view.settingitem.SettingsItem;
import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import windinfo.android.bussiness.setting.about.AboutActivity;
import windinfo.android.bussiness.setting.service.CustomerServiceActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The "me" page's rows of a signed-in start: about the app, customer service (its hotline), and the
 * personal information list with the information collected.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    private MineActivity mine;

    @Before
    public void signedInMePage() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        mine = openMine();
    }

    /** The main screen's "me" tab (4), then its title bar's settings button (tag 300), opens the "me" page. */
    static MineActivity openMine() throws InterruptedException {
        Intent start = new Intent().putExtra("showWelcome", false).setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity main = Robolectric.buildActivity(WFCMainLaunchActivity.class, start).setup().get();
        idle();
        main.selectTab(4);
        idle();
        main.meFragment.navigationBar.findViewWithTag(300).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        MineActivity mine = (MineActivity) started(MineActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened besides
        }
        return mine;
    }

    /** The row's tap starts the next screen, which is built as the system would. */
    private <T extends android.app.Activity> T open(android.app.Activity from, View row, Class<T> type) {
        row.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheServiceAgreement() {
        AboutActivity about = open(mine, mine.findViewById(R.id.itemAbout), AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.textview_version)).getText().toString().startsWith("1.0"));

        about.findViewById(R.id.service).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(ConfigSettingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ServicePrivacyDialogFragment.agreementUrl, page.getStringExtra(ConfigSettingActivity.URL_KEY));
    }

    /** The about page's upgrade check puts the bundled web pages in place of older local ones. */
    @Test
    public void aboutUpgradeCheckReplacesOlderLocalPagesWithTheBundledOnes() throws Exception {
        AboutActivity about = open(mine, mine.findViewById(R.id.itemAbout), AboutActivity.class);
        java.io.File config = new java.io.File(WfcSysUtil.getPluginDir() + "WFCMobile/config.json");
        config.getParentFile().mkdirs();
        java.nio.file.Files.write(config.toPath(), "{\"version\": \"0.9.0\"}".getBytes("UTF-8"));

        about.findViewById(R.id.about_check_upgrade).performClick();
        assertEquals("1.0.0", WfcSysUtil.getLocalPluginVersion());
    }

    @Test
    public void agreementPageKeepsItsLinksAndSendsBrowserHostLinksToTheBrowser() {
        AboutActivity about = open(mine, mine.findViewById(R.id.itemAbout), AboutActivity.class);
        ConfigSettingActivity page = open(about, about.findViewById(R.id.service), ConfigSettingActivity.class);
        WebView web = page.webView;
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        int before = page.visitedUrls.size();
        client.onPageStarted(web, "https://m.example/terms", null);
        client.onPageStarted(web, "https://m.example/terms/privacy", null);
        client.onPageStarted(web, "https://m.example/terms", null);
        assertEquals(before + 1, page.visitedUrls.size());
        assertEquals("https://m.example/terms", page.visitedUrls.get(before));
        assertFalse(page.isFinishing());

        String download = "https://" + ServerConfig.browserHost + "/app.apk";
        client.onPageStarted(web, download, null);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(download), browser.getData());
        assertTrue(page.isFinishing());
    }

    /**
     * Customer service and feedback: its hotline row dials the hotline; its mail row writes the feedback mail
     * (to the feedback addresses, the app's name, version and "feedback" in the subject, the device in the
     * text) and offers it to the mail apps that the device has.
     */
    @Test
    public void customerServiceDialsTheHotlineAndWritesTheFeedbackMail() throws Exception {
        CustomerServiceActivity service = open(mine, mine.findViewById(R.id.services), CustomerServiceActivity.class);

        row(service.container, service.getString(R.string.mobile_call)).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // A mail app on the device.
        android.content.ComponentName mailApp = new android.content.ComponentName("mail.example", "mail.example.Compose");
        android.content.IntentFilter mails = new android.content.IntentFilter(Intent.ACTION_SEND);
        mails.addCategory(Intent.CATEGORY_DEFAULT);
        mails.addDataType("message/rfc822");
        shadowOf(service.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(service.getPackageManager()).addIntentFilterForActivity(mailApp, mails);
        row(service.container, service.getString(R.string.email_send)).performClick();
        Intent chooser = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(java.util.Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("mobile-feedback@mail.example"));
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.startsWith("【" + service.getString(R.string.wind_financial_terminal))
                && subject.contains("】" + service.getString(R.string.user_feedback)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
    }

    /** Sharing the logs packs the log folder into an archive locked with the password "windlog". */
    @Test
    public void sharedLogsArePackedWithThePassword() throws Exception {
        CustomerServiceActivity service = open(mine, mine.findViewById(R.id.services), CustomerServiceActivity.class);
        java.io.File log = new java.io.File(com.selmetix.log.log2.WLog2.getLogTopDir(service), "day/app.log");
        log.getParentFile().mkdirs();
        java.nio.file.Files.write(log.toPath(), "started".getBytes("UTF-8"));
        List<String> before = texts(service.uploadLogItem);
        service.compressWindLogs();
        for (int i = 0; i < 250 && texts(service.uploadLogItem).equals(before); i++) {
            Thread.sleep(20);
            idle();
        }
        net.lingala.zip4j.ZipFile archive = new net.lingala.zip4j.ZipFile(service.logFile, "windlog".toCharArray());
        assertTrue("archive is encrypted", archive.isEncrypted());
        archive.extractFile("wlog/day/app.log", service.getCacheDir().getPath(), "app.log");
        assertEquals("started", new String(java.nio.file.Files.readAllBytes(new java.io.File(service.getCacheDir(), "app.log").toPath()), "UTF-8"));
    }

    @Test
    public void personalInfoListShowsTheInformationCollected() {
        UserInfoListActivity list = open(mine, mine.findViewById(R.id.itemInfoList), UserInfoListActivity.class);
        CheckCollectUserInfoActivity collected = open(list, list.findViewById(R.id.checkCollectItem), CheckCollectUserInfoActivity.class);

        View rows = collected.findViewById(R.id.infoList);
        layOut(rows);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains(collected.getString(R.string.WM_00000191)));
        assertTrue(shown.toString(), shown.contains(collected.getString(R.string.WM_00000143)));
        assertTrue(shown.toString(), shown.contains(collected.getString(R.string.WM_00000151)));
    }

    /** The log-out prompt, shown over a page that the system makes again after a rotation. */
    @Test
    public void logOutPromptMadeAgainAfterARotationClosesRatherThanAskWithoutItsWords() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> page =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        ui.wui.dialog.CommonAlertDialog.createDialog(R.string.tips, R.string.whether_log_out).showDialog(page.get());
        idle();
        page.recreate();
        idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(ui.wui.dialog.CommonAlertDialog.TAG));
    }

    private static SettingsItem row(android.view.ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child instanceof SettingsItem && texts(child).contains(text)) {
                return (SettingsItem) child;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
