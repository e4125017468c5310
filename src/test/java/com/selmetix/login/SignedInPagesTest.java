package com.selmetix.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;

import com.selmetix.account.MyWindActivity;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.peacall.home.PeacallHomeActivity;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.sky.SkyProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ids.StringRes2;
import appcontext.AppContextHolder;
import localservers.LocalServers;
import localservers.Screens;
import localservers.TestSession;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import windinfo.android.bussiness.alice.AliceChatActivity;
import windinfo.android.bussiness.alicechat.ConfigSettingsJsInterface;
import windinfo.android.bussiness.setting.MineActivity;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;

/**
 * The login part's jobs on the main screen of a signed-in start (the session opened as a completed
 * login would): editing my account, speech to text and a hybrid web page's calls to native handlers
 * (the JS bridge).
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInPagesTest {

    private WFCMainLaunchActivity main;
    private LocalServers servers;

    @Before
    public void mainScreenWithASession() throws Exception {
        servers = LocalServers.start();
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class).putExtra("showWelcome", false);
        main = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle(1);
    }

    @After
    public void signOut() throws Exception {
        SkyProcessor.getInstance().accountInitStep = 0;
        SkyProcessor.getInstance().logout();
        ShadowAudioRecord.clearSource();
        servers.close();
    }

    @Test
    public void myAccountOpensFromTheMePageAndItsPasswordChangeNeedsTheAccountService() {
        assertTrue("connected, as after a login", SkyProcessor.getInstance().getConnection().connect());
        SkyProcessor.getInstance().accountInitStep = 3;
        // the main page's "me" call opens the "me" page, whose account safety row opens my account
        new WFCShellDelegate(main, new ShellWebView(main)).jumpToTab(Collections.singletonMap("jsonData", "{\"name\":\"self\"}"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        mine.findViewById(R.id.account_safe).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyWindActivity.class.getName(), next.getComponent().getClassName());
        MyWindActivity account = Robolectric.buildActivity(MyWindActivity.class, next).setup().get();

        account.passwordItem.performClick();
        assertEquals(account.getString(R.string.service_not_userful), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void aliceChatVoiceInputAsksForTheMicrophoneAndItsPageGetsTheSpeechServersText() throws Exception {
        servers.http.put("/audio/transcribe", Collections.emptyMap(), "{\"text\":\"今天市场怎么样\"}");
        // the microphone hears nothing at first; later two seconds of a tone
        AtomicInteger played = new AtomicInteger(64000);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, 64000 - played.get());
                for (int i = 0; i + 1 < n; i += 2) {
                    data[offset + i + 1] = (byte) ((i / 2) % 16 < 8 ? 0x10 : 0xF0);
                }
                played.addAndGet(n);
                return n;
            }
        });
        // the main page's assistant call opens the Alice chat, whose page's script reaches the app as wdobject
        new WFCShellDelegate(main, new ShellWebView(main)).openWfcAliceWeb(ParamsKey.map("https://alice.example/chat"));
        AliceChatActivity chat = (AliceChatActivity) Screens.started(AliceChatActivity.class);
        WebView page = chat.page.webView;
        ConfigSettingsJsInterface script = (ConfigSettingsJsInterface) shadowOf(page).getJavascriptInterface("wdobject");

        // without the microphone permission the start explains why it is needed, then asks the system
        script.startSpeechRecognition();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(StringRes2.permission_record_audio_tip), shadowOf(sheet).getMessage().toString());
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        // the recording the page began on opening is under a second: refused
        script.stopSpeechRecognition();
        assertEquals(Arrays.asList("javascript:window.speechRecognitionSocketStatusChanged(2,'录音出错')",
                "javascript:window.speechRecognitionSocketStatusChanged(0,'录音停止')"), scriptsRun(page));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        played.set(0);
        script.startSpeechRecognition();
        for (int i = 0; i < 100 && played.get() < 64000; i++) {
            Thread.sleep(20);
        }
        script.stopSpeechRecognition();
        assertEquals(Arrays.asList("javascript:window.capturedBySpeechRecognition(\"今天市场怎么样\",'1')",
                "javascript:window.speechRecognitionSocketStatusChanged(0,'录音停止')"), scriptsRun(page));
    }

    /** The scripts (javascript: links) that the page is given, one main-thread task at a time, until the end of a recording. */
    private static List<String> scriptsRun(WebView page) throws InterruptedException {
        List<String> run = new ArrayList<>();
        for (int i = 0; i < 500 && !String.valueOf(run.isEmpty() ? null : run.get(run.size() - 1)).contains("录音停止"); i++) {
            String before = shadowOf(page).getLastLoadedUrl();
            shadowOf(Looper.getMainLooper()).runOneTask();
            String now = shadowOf(page).getLastLoadedUrl();
            if (now != before && now.startsWith("javascript:")) {
                run.add(now);
            } else {
                Thread.sleep(10);
            }
        }
        return run;
    }

    @Test
    public void liveHomesHotPagesCallsReachTheHandlerRegisteredForThemAndItsDelegate() throws Exception {
        // the WFC pages' live entry opens the live home, whose first tab's "hot" option shows the hybrid hot page
        JumpRouter.jump(main, "0");
        new WFCShellDelegate(main, new ShellWebView(main)).gotoW3CNativeAll();
        PeacallHomeActivity home = (PeacallHomeActivity) Screens.started(PeacallHomeActivity.class);
        Fragment index = home.getSupportFragmentManager().findFragmentByTag("index");
        ((ViewGroup) index.getView().findViewById(res.R.id.home_main_options)).getChildAt(1).performClick();
        idle(0);
        RtcWebFragment page = (RtcWebFragment) index.getChildFragmentManager().findFragmentByTag("hot")
                .getChildFragmentManager().findFragmentById(res.R.id.content_hot);
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("navi=hot"));
        WDObjectJavaScriptInterface wdobject = (WDObjectJavaScriptInterface) shadowOf(page.getWebView()).getJavascriptInterface("wdobject");

        List<String> calls = new ArrayList<>();
        page.addJsHandler("openDataTags", params -> calls.add((String) params[0]));
        wdobject.shellreq("{\"cmd\":\"openDataTags\",\"params\":{\"windCode\":\"600000.SH\"}}");
        idle(0);
        assertEquals(Collections.singletonList("{\"windCode\":\"600000.SH\"}"), calls);
        assertEquals("hot", JSON.parseObject(wdobject.shellreq("{\"cmd\":\"getArguments\",\"sync\":true}")).getString("h5_module"));
        assertEquals("", wdobject.shellreq("{\"cmd\":\"noSuchCall\",\"sync\":true}"));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
