package com.selmetix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import com.selmetix.account.MyWindActivity;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.SkyProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import appcontext.AppContextHolder;
import localservers.LocalServers;
import localservers.TestSession;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import windinfo.android.bussiness.setting.MineActivity;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.utils.SpeechSessionManager;
import speech.SpeechRecognitionManager;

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
    public void voiceInputIsTranscribedByTheSpeechServerAndATooShortOneIsRefused() throws Exception {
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
        // a chat page listens on its speech session; its script's start and stop go to the session manager
        List<String> heard = new ArrayList<>();
        String key = SpeechRecognitionManager.createSession("test_chat");
        SpeechRecognitionManager.attach(key, new SpeechRecognitionManager.Callback() {
            @Override
            public void onRecordingStopped() {
                heard.add("stopped");
            }

            @Override
            public void onTranscriptionResult(boolean isLast, String result) {
                heard.add(result);
            }

            @Override
            public void onRawData(Object result) {
            }

            @Override
            public void onError(String errorCode) {
                heard.add(errorCode);
            }
        });
        try {
            SpeechSessionManager.getInstance().start();
            SpeechSessionManager.getInstance().stop(false);
            assertEquals(Arrays.asList("说话时间太短", "stopped"), heard);
            heard.clear();

            played.set(0);
            SpeechSessionManager.getInstance().start();
            for (int i = 0; i < 100 && played.get() < 64000; i++) {
                Thread.sleep(20);
            }
            SpeechSessionManager.getInstance().stop(false);
            for (int i = 0; i < 100 && !heard.contains("stopped"); i++) {
                Thread.sleep(50);
                idle(i < 2 ? 6 : 0);
            }
            assertEquals(Arrays.asList("今天市场怎么样", "stopped"), heard);
        } finally {
            SpeechRecognitionManager.detach(key);
        }
    }

    @Test
    public void aHybridPagesCallsReachTheHandlerRegisteredForThemAndItsDelegate() {
        List<String> calls = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("stock_commom_url", "hot");
        args.putString("h5_module", "hot");
        RtcWebFragment page = new RtcWebFragment();
        page.setArguments(args);
        page.addJsHandler("openDataTags", params -> calls.add((String) params[0]));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("navi=hot"));
        WDObjectJavaScriptInterface wdobject = (WDObjectJavaScriptInterface) shadowOf(page.getWebView()).getJavascriptInterface("wdobject");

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
