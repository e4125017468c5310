package windinfo.android.bussiness.setting;

import static localservers.Screens.layOut;
import static localservers.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import appcontext.AppContextHolder;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.selmetix.sky.ServerConfig;
import localservers.TestSession;
import ui.view.settingitem.SettingsItem;
import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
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
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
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

    @Test
    public void customerServiceDialsTheHotline() {
        CustomerServiceActivity service = open(mine, mine.findViewById(R.id.services), CustomerServiceActivity.class);

        row(service.container, service.getString(R.string.mobile_call)).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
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
