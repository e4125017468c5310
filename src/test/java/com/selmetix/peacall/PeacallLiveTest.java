package com.selmetix.peacall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.widget.TextView;

import java.util.Collections;

import appcontext.AppContextHolder;
import com.selmetix.peacall.live.alpt.ALPTRecordActivity;
import com.selmetix.peacall.live.alpt.ALPTMainActivity;
import com.selmetix.peacall.live.amtg.link.AMTGLinkActivity;
import com.selmetix.peacall.live.anchor.detail.AnchorInstActivity;
import com.selmetix.peacall.live.analyst.SpeakerLiveAdapter;
import com.selmetix.peacall.live.analyst.api.data.SpeakerLiveLabel;
import com.selmetix.peacall.live.analyst.detail.FamousSpeakerDetailActivity;
import androidx.recyclerview.widget.RecyclerView;
import localservers.LocalServers;
import com.selmetix.peacall.live.audit.LiveAuditDetailActivity;
import com.selmetix.peacall.live.audit.LiveAuditListActivity;
import com.selmetix.peacall.live.edit.LiveEditActivity;
import com.selmetix.peacall.live.setup.SetupRoadshowActivity;
import hm.WebViewFragment;
import router.LiveRouter;
import com.selmetix.peacall.windlive.WindLiveComponentView;
import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.base.RemoteComponentUtils;
import windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.init.jump.interceptor.JumpInterceptors;
import com.selmetix.lib.active.live.list.LiveListAdapter;
import com.selmetix.peacall.home.HomeFragmentMain;
import com.selmetix.peacall.home.main.modules.follow.HomeMainFollowFragment;
import com.selmetix.peacall.home.main.modules.follow.HomeMainFollowSpeakerFragment;
import androidx.fragment.app.Fragment;
import com.selmetix.peacall.home.PeacallHomeActivity;
import com.selmetix.shell.ShellWebView;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import com.selmetix.peacall.live.room.link.LinkRoomHelper;
import com.selmetix.peacall.live.smartwind.SmartNormalLinkAddActivity;
import org.robolectric.shadows.ShadowActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import android.view.ViewGroup;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.peacall.live.detail.CommonLiveHandle;
import com.selmetix.peacall.live.detail.LiveHandleFactory;
import com.selmetix.peacall.live.pip.LiveRoomPipActivity;
import com.selmetix.peacall.live.room.LiveRoomViewModel;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;
import com.selmetix.peacall.live.room.SessionProvider;
import com.selmetix.peacall.live.chat.LiveChatFragment;
import app.live.media.LiveRoomHost;
import livecases.ChatContract;
import rtc.api.command.RtcMessage;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import org.robolectric.shadows.ShadowToast;
import android.widget.ListView;
import com.selmetix.peacall.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel;
import subtitle.SubtitleParser;
import com.selmetix.peacall.live.detail.def.LiveRoomDetailFragment;
import com.selmetix.peacall.live.detail.W3CLiveDetailActivity;
import com.selmetix.peacall.live.detail.fullscreen.FullscreenParams;
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenViewHolder;
import com.selmetix.peacall.live.room.LiveBottomContentSheetWithoutNavi;
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel;
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem;
import com.selmetix.peacall.live.room.api.data.LiveStatus;
import com.selmetix.peacall.live.cache.LiveMedia;
import com.selmetix.peacall.live.cache.list.LiveCacheListActivity;
import com.selmetix.lib.common.db.LiveProgressContract;
import com.selmetix.peacall.live.room.api.data.RecordInfo;
import com.selmetix.lib.player.superplayer.SuperPlayerImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The live part's jobs, from the entry the app gives each: the home page's Wind Live card, the live router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeacallLiveTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Idles the main looper until done holds, for answers that come back from OkHttp's threads. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void windLiveCardAsksForTheShowOnAirAndHidesWithoutOne() throws Exception {
        HomeComponentView card = RemoteComponentUtils.createView("50", activity, activity);
        assertTrue(card instanceof WindLiveProxyComponent);
        assertEquals("Wind Live", card.getTitle());
        View live = ((WindLiveProxyComponent) card).getView();
        assertTrue(live instanceof WindLiveComponentView);
        activity.setContentView(card);
        assertEquals(View.VISIBLE, live.getVisibility());

        // No live server answers here: the card's live view is taken away.
        card.onBind();
        idleUntil(() -> live.getVisibility() == View.GONE);
        assertEquals(View.GONE, live.getVisibility());
        assertEquals("02:05", WindLiveComponentView.Companion.formatTime(125000L));
    }

    /**
     * The roadshow's create page (the live server's H5 page "liveCreate"; nothing in the first commit
     * opens it, the test starts it): back, with no page history, asks the page first, and only a
     * page that does not take it is asked to leave the creation.
     */
    @Test
    public void roadshowCreatePageLoadsItsFormAndBackAsksThePageBeforeLeaving() {
        SetupRoadshowActivity page = Robolectric.buildActivity(SetupRoadshowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowWebView web = shadowOf(page.getWebView());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("&navi=liveCreate"));

        page.onBackPressed();
        assertEquals("javascript:onSystemBack()", web.getLastEvaluatedJavascript());
        assertTrue(!page.isFinishing());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals("javascript:onSystemExitLiveCreate()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void auditDetailFromTheLiveRouterLoadsTheRoadshowsCheckPage() {
        LiveRouter.getInstance().getNavigator().goLiveAuditDetail(activity, 12);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveAuditDetailActivity.class.getName(), started.getComponent().getClassName());

        LiveAuditDetailActivity page = Robolectric.buildActivity(LiveAuditDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(windinfo.android.brimelin.R.id.content);
        WebView view = web.getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("#/H5/hybrid?"));
        assertTrue(url, url.endsWith("&navi=liveCheck&liveId=12"));
    }

    /**
     * The meeting recorder, as the AI meeting page's "startRecord" opens it for a result: with the
     * microphone granted it records, counts the time, asks before leaving a recording, and on finish
     * hands back the recording's file.
     */
    @Test
    public void meetingRecorderRecordsCountsTheTimeAndHandsBackItsFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ALPTRecordActivity page = Robolectric.buildActivity(ALPTRecordActivity.class).setup().get();
        TextView button = page.findViewById(cp.IdRes2.btnRecord);
        TextView elapsed = page.findViewById(cp.IdRes2.chronometer);
        assertEquals("00:00.00", elapsed.getText().toString());
        assertEquals(page.getString(cp.StringRes2.lib_live_alpt_start_record), button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1250));
        assertTrue(elapsed.getText().toString(), elapsed.getText().toString().startsWith("00:01."));
        String remaining = ((TextView) page.findViewById(cp.IdRes2.tvRemainingTime)).getText().toString();
        assertTrue(remaining, remaining.startsWith(page.getString(cp.StringRes2.lib_live_alpt_record_remain_time_prefix, "59:58.")));
        View finish = page.findViewById(cp.IdRes2.record_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());

        // Paused, the time stands still; back asks first instead of leaving the recording.
        button.performClick();
        assertEquals(page.getString(cp.StringRes2.lib_live_alpt_resume_record), button.getText().toString());
        String paused = elapsed.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(paused, elapsed.getText().toString());
        page.onBackPressed();
        assertTrue(!page.isFinishing());

        finish.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("record_audio_data");
        assertTrue(path, path.endsWith(".m4a"));
    }

    /**
     * The AI meeting upload page: its web page's "startRecord" opens the recorder, whose recording
     * goes into the upload list and to the live server, and the page is told once it is uploaded;
     * its "amtgUrlLinkDetect" opens the link detection page on the link.
     */
    @Test
    public void meetingUploadPageUploadsTheRecordingTheRecorderHandsBackAndOpensLinkDetection() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/file/upload", Collections.emptyMap(), "{\"code\":0,\"data\":\"file-7\"}");
            ALPTMainActivity page = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            com.selmetix.lib.web.RtcWebFragment web = (com.selmetix.lib.web.RtcWebFragment)
                    page.getSupportFragmentManager().findFragmentById(windinfo.android.brimelin.R.id.content);
            String url = shadowOf(web.getWebView()).getLastLoadedUrl();
            assertTrue(url, url.contains("#/H5/AMTG"));

            web.handlers.get("startRecord").call("{}");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult recorder = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(ALPTRecordActivity.class.getName(), recorder.intent.getComponent().getClassName());

            java.io.File recording = java.io.File.createTempFile("ALPT_", ".m4a");
            java.nio.file.Files.write(recording.toPath(), new byte[]{1, 2, 3});
            shadowOf(page).receiveResult(recorder.intent, Activity.RESULT_OK,
                    new Intent().putExtra("record_audio_data", recording.getPath()));
            shadowOf(Looper.getMainLooper()).idle();
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task") == null);
            assertTrue(page.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task") == null);
            String told = shadowOf(web.getWebView()).getLastLoadedUrl();
            assertTrue(told, told.startsWith("javascript:window.alptUploadStatus"));

            web.handlers.get("amtgUrlLinkDetect").call("{\"url\":\"https://meeting.example/room\"}");
            shadowOf(Looper.getMainLooper()).idle();
            Intent detect = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(AMTGLinkActivity.class.getName(), detect.getComponent().getClassName());
            assertEquals("https://meeting.example/room", detect.getStringExtra("stock_commom_url"));
        }
    }

    /** A picked file within the size limit is imported under the loading dialog, which closes once the import is done. */
    @Test
    public void meetingUploadPageShowsLoadingWhileItImportsAPickedFile() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/file/upload", Collections.emptyMap(), "{\"code\":0,\"data\":\"file-8\"}");
            ALPTMainActivity page = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            com.selmetix.lib.web.RtcWebFragment web = (com.selmetix.lib.web.RtcWebFragment)
                    page.getSupportFragmentManager().findFragmentById(windinfo.android.brimelin.R.id.content);
            web.handlers.get("chooseALPTFile").call("{}");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

            java.io.File picked = java.io.File.createTempFile("meeting", ".m4a");
            java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
            assertTrue(page.loadingDialog != null && page.loadingDialog.isShowing());
            idleUntil(() -> !page.loadingDialog.isShowing());
            assertTrue(!page.loadingDialog.isShowing());
        }
    }

    @Test
    public void anchorPageFromTheLiveRouterShowsTheAnchorTheLiveServerHolds() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/anchorPage/queryAnchorPage", Collections.singletonMap("anchorId", "7"),
                    "{\"code\":0,\"data\":{\"anchorId\":7,\"anchorName\":\"Alpha Research\",\"anchorIntroduction\":\"Macro views\"}}");
            LiveRouter.getInstance().getNavigator().goAnchorDetail(activity, 7, false);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AnchorInstActivity.class.getName(), started.getComponent().getClassName());

            AnchorInstActivity page = Robolectric.buildActivity(AnchorInstActivity.class, started).setup().get();
            TextView name = page.findViewById(res.R.id.anchor_name);
            idleUntil(() -> "Alpha Research".contentEquals(name.getText()));
            assertEquals("Alpha Research", name.getText().toString());
            assertEquals("Macro views", ((TextView) page.findViewById(res.R.id.anchor_introduction)).getText().toString());
            // The server holds no roadshows of the anchor: its list says so.
            View empty = page.findViewById(res.R.id.anchor_live_empty);
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    @Test
    public void anchorListShowsTheAnchorsTheLiveServerFindsAndOpensAnAnchorOrItsShow() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/anchorPage/search", Collections.singletonMap("orderBy", "DEGREE"),
                    "{\"code\":0,\"data\":{\"list\":[{\"anchorId\":7,\"displayName\":\"Alpha Research\",\"speakerNum\":3,\"liveNum\":2,"
                            + "\"hotDegreeIncrement\":25000,\"liveBasicVo\":{\"liveId\":61,\"liveTitle\":\"Rates\",\"currentState\":2}},"
                            + "{\"anchorId\":8,\"displayName\":\"Beta Capital\",\"isSubscribe\":true}]}}");
            anchorlist.AnchorListAdapter adapter = new anchorlist.AnchorListAdapter(() -> "AnchorList");
            anchorlist.AnchorList anchors = new anchorlist.AnchorList();
            anchors.setOrderBy("DEGREE");
            anchors.setResultListener((items, end, orderBy) -> {
                adapter.setData(items);
                return kotlin.Unit.INSTANCE;
            });
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            list.setAdapter(adapter);
            activity.setContentView(list);
            anchors.refresh();
            idleUntil(() -> adapter.getItemCount() == 2);
            layOut(list);

            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Alpha Research", ((TextView) first.findViewById(res.R.id.anchor_name)).getText().toString());
            assertEquals("3位嘉宾 · 2场路演 热度 2.5万", ((TextView) first.findViewById(res.R.id.anchor_live_count)).getText().toString());
            assertEquals("直播中：Rates", ((TextView) first.findViewById(res.R.id.anchor_live)).getText().toString());
            assertEquals("关注", ((TextView) first.findViewById(res.R.id.anchor_follow)).getText().toString());
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("已关注", ((TextView) second.findViewById(res.R.id.anchor_follow)).getText().toString());
            assertEquals(View.GONE, second.findViewById(res.R.id.anchor_live).getVisibility());

            // A tap on an anchor opens its page; a tap on its show's line opens the live room.
            first.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(AnchorInstActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(7, page.getIntExtra("anchorId", 0));
            first.findViewById(res.R.id.anchor_live).performClick();
            Intent room = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.detail.W3CLiveDetailActivity", room.getComponent().getClassName());
            assertEquals(61, room.getIntExtra("liveId", 0));
            assertEquals("AnchorList", room.getStringExtra("page_source"));
        }
    }

    @Test
    public void speakerPageFromTheLiveRouterGroupsTheSpeakersShowsAndOpensOne() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/speakerPage/querySpeakerPage", Collections.singletonMap("speakerId", "5"),
                    "{\"code\":0,\"data\":{\"speakerId\":5,\"name\":\"Li Wei\",\"anchorDisplayName\":\"Alpha Research\"}}");
            servers.http.put("/RTCWeb/speakerPage/querySpeakerLiveList", Collections.singletonMap("speakerId", "5"),
                    "{\"code\":0,\"data\":[{\"liveId\":31,\"title\":\"Rates\",\"currentState\":3},"
                            + "{\"liveId\":32,\"title\":\"Credit\",\"currentState\":2},{\"liveId\":33,\"title\":\"FX\",\"currentState\":1}]}");
            LiveRouter.getInstance().getNavigator().goAnalystDetail(activity, 5);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(FamousSpeakerDetailActivity.class.getName(), started.getComponent().getClassName());

            FamousSpeakerDetailActivity page = Robolectric.buildActivity(FamousSpeakerDetailActivity.class, started).setup().get();
            TextView name = page.findViewById(res.R.id.speaker_name);
            SpeakerLiveAdapter adapter = page.getLiveAdapter();
            idleUntil(() -> "Li Wei".contentEquals(name.getText()) && adapter.dataSize() == 6);
            assertEquals("Li Wei", name.getText().toString());
            // One of the speaker's shows is on air.
            assertEquals(View.VISIBLE, page.findViewById(res.R.id.speaker_on_air).getVisibility());
            // Grouped under labels: on air, coming, replays.
            assertTrue(adapter.getItem(0) instanceof SpeakerLiveLabel);
            assertEquals(32, adapter.getItem(1).getLiveId());
            assertEquals(33, adapter.getItem(3).getLiveId());
            assertEquals(31, adapter.getItem(5).getLiveId());

            // A tap on the show on air (after the page's head and its label) opens its live room.
            RecyclerView list = page.findViewById(res.R.id.live_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent room = shadowOf(page).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.detail.W3CLiveDetailActivity", room.getComponent().getClassName());
            assertEquals(32, room.getIntExtra("liveId", 0));
            assertEquals("3C-ExpertPage-Live", room.getStringExtra("page_source"));
        }
    }

    /** A WFC page's "all live" (function 922601750003, through the jump factories that the app's start loads): the live home. */
    private PeacallHomeActivity openLiveHome() throws InterruptedException {
        JumpRouter.INSTANCE.init();
        idleUntil(() -> JumpInterceptors.INSTANCE.getJumpFactories().size() > 0);
        // The app stops a second jump to the same page within 800 ms, and the other test's jump
        // stays on record in this JVM: a jump to another id comes first.
        JumpRouter.jump(activity, "0");
        new WFCShellDelegate(activity, new ShellWebView(activity)).gotoW3CNativeAll();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeacallHomeActivity.class.getName(), started.getComponent().getClassName());
        PeacallHomeActivity home = Robolectric.buildActivity(PeacallHomeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void liveHomeFromTheWfcPagesListsTheRoadshowsTheLiveServerHoldsOnItsRoadshowTab() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/live/queryLiveList", Collections.singletonMap("pageNum", "1"),
                    "{\"code\":0,\"data\":{\"list\":[{\"liveId\":41,\"title\":\"Rates outlook\",\"currentState\":2},"
                            + "{\"liveId\":42,\"title\":\"Credit\",\"currentState\":1}]}}");
            PeacallHomeActivity home = openLiveHome();
            assertEquals("index", home.getCurrentTabTag());
            // The tab bar's second tab.
            home.tabHost.setCurrentTab(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("roadshow", home.getCurrentTabTag());

            View page = home.getSupportFragmentManager().findFragmentByTag("roadshow").getView();
            RecyclerView list = page.findViewById(res.R.id.home_live_list);
            LiveListAdapter adapter = (LiveListAdapter) list.getAdapter();
            idleUntil(() -> adapter.dataSize() == 2);
            assertEquals(41, adapter.getItem(0).getLiveId());
            assertEquals(View.GONE, page.findViewById(res.R.id.home_live_empty).getVisibility());

            // A tap on a roadshow opens its live room, telling it the list it came from.
            layOut(list);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent room = shadowOf(home).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.detail.W3CLiveDetailActivity", room.getComponent().getClassName());
            assertEquals(42, room.getIntExtra("liveId", 0));
            assertEquals("RoadshowList", room.getStringExtra("page_source"));
        }
    }

    @Test
    public void liveHomesFirstTabFollowsTheFollowedSpeakersShows() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/homeFollow/queryFollowedSpeakerLive", Collections.singletonMap("pageNum", "1"),
                    "{\"code\":0,\"data\":[{\"liveId\":51,\"liveTitle\":\"Macro week\",\"liveState\":2,\"speakerId\":5,\"speakerName\":\"Li Wei\"}]}");
            PeacallHomeActivity home = openLiveHome();
            Fragment main = home.getSupportFragmentManager().findFragmentByTag("index");
            assertTrue(main instanceof HomeFragmentMain);
            // The follow page opens on the followed speakers: their row above their shows.
            HomeMainFollowFragment follow = (HomeMainFollowFragment) main.getChildFragmentManager().findFragmentByTag("follow");
            Fragment speakers = follow.getChildFragmentManager().findFragmentByTag("speaker");
            assertTrue(speakers instanceof HomeMainFollowSpeakerFragment);
            RecyclerView list = speakers.getView().findViewById(com.selmetix.peacall.home.R.id.followed_speaker_events);
            idleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, speakers.getView().findViewById(com.selmetix.peacall.home.R.id.speaker_live_empty).getVisibility());

            layOut(list);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent room = shadowOf(home).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.detail.W3CLiveDetailActivity", room.getComponent().getClassName());
            assertEquals(51, room.getIntExtra("liveId", 0));
        }
    }

    @Test
    public void followPagesTabsShowEachListWithItsOneHeaderRowAgain() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/homeFollow/queryFollowedSpeakerLive", Collections.singletonMap("pageNum", "1"),
                    "{\"code\":0,\"data\":[{\"liveId\":51,\"liveTitle\":\"Macro week\",\"liveState\":2,\"speakerId\":5,\"speakerName\":\"Li Wei\"}]}");
            PeacallHomeActivity home = openLiveHome();
            HomeMainFollowFragment follow = (HomeMainFollowFragment) home.getSupportFragmentManager().findFragmentByTag("index")
                    .getChildFragmentManager().findFragmentByTag("follow");
            com.selmetix.lib.pui.tab.DFragmentTabHost tabs = follow.getView().findViewById(com.selmetix.peacall.home.R.id.tabhost);
            int[] lists = {com.selmetix.peacall.home.R.id.followed_speaker_events, com.selmetix.peacall.home.R.id.followed_anchor_events};
            // The speakers' tab, the anchors' tab, each twice: every list shows its header row, then its shows.
            for (int tab : new int[]{0, 1, 0, 1}) {
                tabs.setCurrentTab(tab);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView list = follow.getChildFragmentManager().findFragmentByTag(tab == 0 ? "speaker" : "anchor").getView().findViewById(lists[tab]);
                idleUntil(() -> list.getAdapter().getItemCount() == 2 - tab);
                layOut(list);
                assertEquals(2 - tab, list.getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void liveHomesScheduleTabShowsTodaysScheduleAndOpensARoadshow() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
            servers.http.put("/RTCWeb/schedule/queryScheduleDetails", Collections.singletonMap("date", today),
                    "{\"code\":0,\"data\":{\"scheduleDetails\":[{\"type\":\"LIVE\",\"relationId\":61,\"state\":1,\"time\":\"15:00\",\"title\":\"Rates outlook\"}]}}");
            PeacallHomeActivity home = openLiveHome();
            home.tabHost.setCurrentTab(2);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment calendar = home.getSupportFragmentManager().findFragmentByTag("schedule").getChildFragmentManager().findFragmentByTag("calendar");
            RecyclerView list = calendar.getView().findViewById(res.R.id.schedules);
            // The day's one entry, then the list's footer.
            idleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(View.VISIBLE, list.getVisibility());

            layOut(list);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Rates outlook", ((TextView) row.findViewById(res.R.id.content)).getText().toString());
            row.performClick();
            Intent room = shadowOf(home).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.detail.W3CLiveDetailActivity", room.getComponent().getClassName());
            assertEquals(61, room.getIntExtra("liveId", 0));
            assertEquals("MySchedule", room.getStringExtra("page_source"));
        }
    }

    @Test
    public void liveHomesHotAndRecommendPagesLoadTheLiveServersH5Pages() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            PeacallHomeActivity home = openLiveHome();
            Fragment main = home.getSupportFragmentManager().findFragmentByTag("index");
            android.view.ViewGroup options = main.getView().findViewById(res.R.id.home_main_options);
            // The first tab's row: follow, hot, recommend; the hot page replaces the follow page.
            options.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getChildFragmentManager().findFragmentByTag("follow").isHidden());
            Fragment hot = main.getChildFragmentManager().findFragmentByTag("hot");
            com.selmetix.lib.web.RtcWebFragment hotWeb = (com.selmetix.lib.web.RtcWebFragment)
                    hot.getChildFragmentManager().findFragmentById(res.R.id.content_hot);
            String hotUrl = shadowOf(hotWeb.getWebView()).getLastLoadedUrl();
            assertTrue(hotUrl, hotUrl.contains("#/H5/hybrid?") && hotUrl.endsWith("&navi=hot"));

            // The recommended page carries whether recommendations are on (they are, by default).
            options.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(hot.isHidden());
            Fragment recommend = main.getChildFragmentManager().findFragmentByTag("recommend");
            com.selmetix.lib.web.RtcWebFragment recommendWeb = (com.selmetix.lib.web.RtcWebFragment)
                    recommend.getChildFragmentManager().findFragmentById(res.R.id.content_recommend);
            String recommendUrl = shadowOf(recommendWeb.getWebView()).getLastLoadedUrl();
            assertTrue(recommendUrl, recommendUrl.endsWith("&navi=Recommendation&hidenRecommendation=false"));
        }
    }

    @Test
    public void liveHomesSpeakerPageListsTheSpeakersInThePickedOrderAndOpensOne() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/speakerPage/querySpeakerList", Collections.singletonMap("sort", "INCREMENT"),
                    "{\"code\":0,\"data\":[{\"speakerId\":81,\"name\":\"Li Wei\",\"hotDegree\":900,\"hotDegreeIncrement\":35}]}");
            PeacallHomeActivity home = openLiveHome();
            Fragment main = home.getSupportFragmentManager().findFragmentByTag("index");
            ((android.view.ViewGroup) main.getView().findViewById(res.R.id.home_main_options)).getChildAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment speakers = main.getChildFragmentManager().findFragmentByTag("speaker");
            // The second sort order, the recent rise, asks the server again with its value.
            ((android.view.ViewGroup) speakers.getView().findViewById(res.R.id.options)).getChildAt(1).performClick();
            RecyclerView rows = (RecyclerView) speakers.getChildFragmentManager().findFragmentByTag("speaker_content").getView();
            idleUntil(() -> rows.getAdapter().getItemCount() == 1);

            layOut(rows);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Li Wei", ((TextView) row.findViewById(res.R.id.speaker_name)).getText().toString());
            row.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(FamousSpeakerDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void liveHomesSpeakerPageComesBackAfterAnotherTabOfTheTabBar() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            PeacallHomeActivity home = openLiveHome();
            Fragment main = home.getSupportFragmentManager().findFragmentByTag("index");
            ((ViewGroup) main.getView().findViewById(res.R.id.home_main_options)).getChildAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.tabHost.setCurrentTab(1);
            shadowOf(Looper.getMainLooper()).idle();
            home.tabHost.setCurrentTab(0);
            shadowOf(Looper.getMainLooper()).idle();
            // The speaker page's view is made again over its one list.
            Fragment speakers = main.getChildFragmentManager().findFragmentByTag("speaker");
            assertTrue(speakers.getChildFragmentManager().findFragmentByTag("speaker_content").getView() != null);
        }
    }

    /** The first commit opens the audit list from nowhere it holds: the test starts it. */
    @Test
    public void auditListShowsTheSubmittedRoadshowsAndOpensAPendingOnesCheckPage() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/liveAudit/queryAuditList", Collections.singletonMap("page", "1"),
                    "{\"code\":0,\"data\":[{\"liveId\":71,\"title\":\"Rates outlook\",\"auditStatus\":20,\"isView\":true},"
                            + "{\"liveId\":72,\"title\":\"Credit\",\"auditStatus\":10}]}");
            FragmentActivity list = Robolectric.buildActivity(LiveAuditListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(res.R.id.audit_list);
            idleUntil(() -> rows.getAdapter().getItemCount() == 2);
            layOut(rows);
            View pending = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Credit", ((TextView) pending.findViewById(res.R.id.name)).getText().toString());
            assertEquals("待审核", ((TextView) pending.findViewById(res.R.id.status)).getText().toString());
            assertEquals(View.VISIBLE, pending.findViewById(res.R.id.dot).getVisibility());

            // A roadshow still waiting opens its check page; the unread dot goes.
            pending.performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(LiveAuditDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(72, started.getIntExtra("liveId", 0));
            assertEquals(View.GONE, pending.findViewById(res.R.id.dot).getVisibility());
        }
    }

    @Test
    public void auditListsNextLoadAsksAgainForThePageThatFailed() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/liveAudit/queryAuditList", Collections.singletonMap("page", "1"),
                    "{\"code\":0,\"data\":[{\"liveId\":71,\"title\":\"Rates outlook\",\"auditStatus\":20}]}");
            servers.http.put("/RTCWeb/liveAudit/queryAuditList", Collections.singletonMap("page", "2"), "{\"code\":1,\"msg\":\"busy\"}");
            FragmentActivity list = Robolectric.buildActivity(LiveAuditListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(res.R.id.audit_list);
            idleUntil(() -> rows.getAdapter().getItemCount() == 1);
            com.selmetix.peacall.live.audit.LiveAuditListViewModel pages =
                    new ViewModelProvider(list).get(com.selmetix.peacall.live.audit.LiveAuditListViewModel.class);
            pages.loadNextPage();
            idleUntil(() -> "busy:1".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("busy:1", ShadowToast.getTextOfLatestToast());

            // Once the server has page 2, the next load-more brings it.
            servers.http.put("/RTCWeb/liveAudit/queryAuditList", Collections.singletonMap("page", "2"),
                    "{\"code\":0,\"data\":[{\"liveId\":72,\"title\":\"Credit\",\"auditStatus\":10}]}");
            pages.loadNextPage();
            idleUntil(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals(2, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void linkDetectionPageListsTheMediaLinkItsPageRequestsAndHandsThePickedOneBack() {
        // The AI meeting upload page opens it with the page to look at, encoded, as ALPTMainActivity does.
        Intent open = new Intent(activity, AMTGLinkActivity.class)
                .putExtra("stock_commom_url", "https%3A%2F%2Fmeeting.example%2Froom%3Fid%3D1");
        AMTGLinkActivity page = Robolectric.buildActivity(AMTGLinkActivity.class, open).setup().get();
        WebView web = page.findViewById(res.R.id.web_content);
        assertEquals("https://meeting.example/room?id=1", shadowOf(web).getLastLoadedUrl());

        // The page asks for a script and then for a stream: only the stream counts as a media link.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldInterceptRequest(web, request("https://meeting.example/app.js"));
        client.shouldInterceptRequest(web, request("https://cdn.example/live/stream.m3u8"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        android.view.ViewGroup list = page.findViewById(res.R.id.amtg_link_list);
        assertEquals(1, list.getChildCount());
        TextView link = (TextView) list.getChildAt(0);
        assertEquals("https://cdn.example/live/stream.m3u8", link.getText().toString());
        link.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("https://cdn.example/live/stream.m3u8", shadowOf(page).getResultIntent().getStringExtra("link"));
    }

    @Test
    public void addLinkPageFromTheRoomsLinkHelperUploadsTheCoverAndPublishesTheLink() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/file/upload", Collections.emptyMap(), "{\"code\":0,\"data\":\"img-9\"}");
            java.util.Map<String, String> link = new java.util.HashMap<>();
            link.put("liveId", "12");
            link.put("title", "Deck");
            link.put("url", "https://example.com/deck");
            link.put("iconId", "img-9");
            servers.http.put("/RTCWeb/liveTopContent/addLink", link, "{\"code\":0}");
            // A speaker's link sheet in the room opens the page with the room's id.
            LinkRoomHelper.openAddLink(activity, 12);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SmartNormalLinkAddActivity.class.getName(), started.getComponent().getClassName());
            SmartNormalLinkAddActivity page = Robolectric.buildActivity(SmartNormalLinkAddActivity.class, started).setup().get();

            // The cover: the system's picker hands back an image, which is uploaded for its id.
            View hint = page.findViewById(res.R.id.fragment_smart_link_text_upload_img);
            hint.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            java.io.File image = java.io.File.createTempFile("cover", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
                android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
            idleUntil(() -> hint.getVisibility() == View.GONE);
            assertEquals(View.GONE, hint.getVisibility());

            ((TextView) page.findViewById(res.R.id.fragment_smart_link_edit_linktitle)).setText("Deck");
            ((TextView) page.findViewById(res.R.id.fragment_smart_link_edit_description)).setText("The slides");
            ((TextView) page.findViewById(res.R.id.fragment_smart_link_edit_address)).setText("https://example.com/deck");
            page.findViewById(res.R.id.fragment_smart_link_btn_publish).performClick();
            // The server takes the link (code 0): the page closes.
            idleUntil(page::isFinishing);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void addLinkPagesCoverImageOpensThePickerToChangeTheCover() {
        LinkRoomHelper.openAddLink(activity, 12);
        SmartNormalLinkAddActivity page = Robolectric.buildActivity(SmartNormalLinkAddActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Once a cover is in, its hint is gone: the image itself picks another.
        page.findViewById(res.R.id.fragment_smart_link_img_upload).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void financeLinkPageSearchesSecuritiesAndOpensTheChosenOneToAddToTheSession() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            java.util.Map<String, String> query = new java.util.HashMap<>();
            query.put("key", "Wind");
            query.put("count", "5");
            servers.http.put("/dataService/smartsearch", query, "{\"code\":0,\"data\":[{\"keyword\":\"Wind\",\"table\":1,"
                    + "\"content\":{\"name\":\"Wind Info\",\"word\":\"000001.SZ\",\"url\":\"https://example.com/f9\"}}]}");
            Intent open = new Intent(activity, com.selmetix.peacall.live.smartwind.SmartFinanceLinkAddActivity.class).putExtra("live_id", 12);
            Activity page = Robolectric.buildActivity(com.selmetix.peacall.live.smartwind.SmartFinanceLinkAddActivity.class, open).setup().get();

            // Typing a keyword asks the smart-wind search; its match becomes the list's row.
            ((EditText) page.findViewById(res.R.id.fragment_smart_search_ed_search)).setText("Wind");
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(res.R.id.rtc_smart_wind_chat_list);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.getChildAt(0);
            assertEquals("Wind Info 000001.SZ", ((TextView) row.findViewById(res.R.id.rtc_smart_wind_search_item_name)).getText().toString());

            // The row opens its page, which offers to add the link to session 12; once added, the search closes too.
            row.performClick();
            ShadowActivity.IntentForResult linkPage = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(com.selmetix.lib.web.MeetingMiddleWebActivity.class.getName(), linkPage.intent.getComponent().getClassName());
            assertEquals("https://example.com/f9", linkPage.intent.getStringExtra("stock_commom_url"));
            assertEquals(12, linkPage.intent.getIntExtra("live_id", 0));
            assertTrue(linkPage.intent.getBooleanExtra("add_uplink", false));
            shadowOf(page).receiveResult(linkPage.intent, Activity.RESULT_OK, null);
            assertTrue(page.isFinishing());
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A room's info as joining live 7 gives it to a viewer (member role 1). */
    private static LiveRoomInfo roomInfo(String title) {
        RoomMeta meta = new RoomMeta();
        RoomMeta.LiveInfo info = new RoomMeta.LiveInfo();
        info.setLiveId(7);
        info.setTitle(title);
        info.setIconId("");
        meta.setLiveInfo(info);
        RoomMeta.LiveMember member = new RoomMeta.LiveMember();
        member.setMemberRoleV2(1);
        meta.setLiveMember(member);
        LiveRoomInfo roomInfo = new LiveRoomInfo();
        roomInfo.addRoomMeta(meta);
        return roomInfo;
    }

    @Test
    public void roomHandleMovesItsPlayerToTheSmallWindowPage() {
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonLiveHandle handle = LiveHandleFactory.INSTANCE.create(room);
        new ViewModelProvider(room).get(LiveRoomViewModel.class).roomInfo.setValue(roomInfo("Roadshow"));
        W3CPlayerView player = new W3CPlayerView(room);
        handle.attachPlayerView(player);

        handle.enterPictureInPicture(false, true);
        assertTrue(room.isFinishing());
        Intent small = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomPipActivity.class.getName(), small.getComponent().getClassName());
        assertEquals(7, small.getIntExtra("liveId", 0));

        LiveRoomPipActivity page = Robolectric.buildActivity(LiveRoomPipActivity.class, small).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = page.findViewById(cp.IdRes2.player_container);
        assertEquals(player, container.getChildAt(0));
        assertEquals(3, page.buildActions(false, true).size());
    }

    /** A room page as the room's screen sets it up: its handle, created, is the session its parts ask for. */
    public static class RoomPage extends AppCompatActivity implements SessionProvider {
        CommonLiveHandle handle;

        @Override
        public LiveRoomHost getSession() {
            if (handle == null) {
                handle = LiveHandleFactory.INSTANCE.create(this);
                handle.onCreate();
            }
            return handle;
        }
    }

    @Test
    public void roomChatListsTheRoomsMessagesAsTheyComeAndAsksAnUnverifiedUserToVerifyBeforeSending() {
        RoomPage room = Robolectric.buildActivity(RoomPage.class).setup().get();
        CommonLiveHandle handle = (CommonLiveHandle) room.getSession();
        ((ChatContract) handle.getCase("IChatCase")).setRoomJoined(true);
        RtcMessage message = new RtcMessage();
        message.setFromUserId("42");
        message.setName("Analyst");
        message.setMsg("When does the Q&A start?");
        handle.onShowMessage(message);

        LiveChatFragment chat = new LiveChatFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        layOut(chat.chatList);
        assertEquals(1, chat.chatAdapter.getItemCount());
        TextView row = chat.chatList.getChildAt(0).findViewById(res.IdRes2.rtc_chat_msg);
        assertEquals("When does the Q&A start?", row.getText().toString());
        assertEquals(View.GONE, chat.emptyView.getVisibility());

        RtcMessage reply = new RtcMessage();
        reply.setFromUserId("7");
        reply.setMsg("At three");
        handle.onShowMessage(reply);
        layOut(chat.chatList);
        assertEquals(2, chat.chatAdapter.getItemCount());
        TextView last = chat.chatList.getChildAt(1).findViewById(res.IdRes2.rtc_chat_msg);
        assertEquals("At three", last.getText().toString());

        EditText input = chat.inputView;
        input.setText("Thanks");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(room.getString(windinfo.android.brimelin.R.string.live_two_elements_required), ShadowToast.getTextOfLatestToast());
        assertEquals("Thanks", input.getText().toString());
    }

    @Test
    public void aVotePageTheSystemRecreatesClosesForItsCallerIsGone() {
        org.robolectric.android.controller.ActivityController<RoomPage> room = Robolectric.buildActivity(RoomPage.class).setup();
        com.selmetix.lib.active.chat.LaunchVoteFragmentNew.Companion.launch(room.get(), votes -> kotlin.Unit.INSTANCE, true);
        shadowOf(Looper.getMainLooper()).idle();
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, room.get().getSupportFragmentManager().findFragmentByTag("LaunchVoteFragmentNew"));
    }

    @Test
    public void roomsAiSubtitlesListTheCaptionsLinesAndFollowThePlayersProgress() throws Exception {
        RoomPage room = Robolectric.buildActivity(RoomPage.class).setup().get();
        java.io.File srt = java.io.File.createTempFile("caption", ".srt");
        java.nio.file.Files.write(srt.toPath(), ("1\n00:00:01.000 --> 00:00:03.000\nGood morning\n\n"
                + "2\n00:00:04.000 --> 00:00:06.000\nRates stay on hold\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        new ViewModelProvider(room).get(SubtitleSearchViewModel.class)
                .setCurrentSubtitle(SubtitleParser.parseSubtitleFile("CHN", 5, srt));
        shadowOf(Looper.getMainLooper()).idle();

        LiveAISubtitleFragment page = new LiveAISubtitleFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lines = page.requireView().findViewById(res.IdRes2.subtitle_content);
        // The two lines and the rights footer.
        assertEquals(3, lines.getAdapter().getCount());

        // The player at 4.5 s is in the second line: it becomes the checked one.
        page.onPlayProgress(4500L, 6000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lines.getCheckedItemPosition());
        page.onPlayProgress(1500L, 6000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lines.getCheckedItemPosition());

        // A long press on the second line marks that line.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 2000);
        lines.getOnItemLongClickListener().onItemLongClick(lines, lines.getChildAt(1), 1, 1);
        TextView marked = lines.getAdapter().getView(1, null, lines).findViewById(cp.IdRes2.subtitle);
        assertEquals(0xffc8e1fd, ((android.graphics.drawable.ColorDrawable) marked.getBackground()).getColor());
    }

    @Test
    public void roomPagesActionsOpenTheChaptersSheetOrTellWhyTheAiSubtitlesAreNotThereYet() {
        RoomPage room = Robolectric.buildActivity(RoomPage.class).setup().get();
        CommonLiveHandle handle = (CommonLiveHandle) room.getSession();
        // As the room's screen builds its page: the detail fragment's sheet controller is the handle's view.
        LiveRoomDetailFragment page = new LiveRoomDetailFragment();
        handle.setView(page.getDetailWorker());
        room.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();

        // The live has not begun and has no captions yet: a tip says when they come.
        handle.onAction("AISubTitles", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tip = room.getSupportFragmentManager().findFragmentByTag("LiveSnackBar");
        TextView tipText = tip.requireView().findViewById(res.R.id.snack_tip);
        assertEquals(room.getString(res.R.string.lib_live_ai_tip_subtitle_live_before), tipText.getText().toString());

        handle.onAction("chapters", null);
        shadowOf(Looper.getMainLooper()).idle();
        LiveBottomContentSheetWithoutNavi sheet = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveBottomContentSheetWithoutNavi) sheet = (LiveBottomContentSheetWithoutNavi) f;
        }
        assertEquals("chapters", sheet.getContentType());
        LiveDigestItem opening = new LiveDigestItem();
        opening.time = "00:00";
        opening.subTitle = "Opening";
        LiveDigestItem outlook = new LiveDigestItem();
        outlook.time = "12:30";
        outlook.subTitle = "Rates outlook";
        new ViewModelProvider(room).get(LiveDigestViewModel.class).publishDigestItems(java.util.Arrays.asList(opening, outlook));
        shadowOf(Looper.getMainLooper()).idle();
        ListView chapters = sheet.requireView().findViewById(res.R.id.content_list);
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals("12:30  Rates outlook", chapters.getAdapter().getItem(1));

        // The same action again closes the sheet.
        handle.onAction("chapters", null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!sheet.isAdded());
    }

    @Test
    public void roomsChaptersFollowThePlayerAfterAShorterChapterListComes() {
        RoomPage room = Robolectric.buildActivity(RoomPage.class).setup().get();
        LiveDigestViewModel digest = new ViewModelProvider(room).get(LiveDigestViewModel.class);
        LiveDigestItem opening = new LiveDigestItem();
        opening.time = "00:00";
        LiveDigestItem outlook = new LiveDigestItem();
        outlook.time = "12:30";
        digest.publishDigestItems(java.util.Arrays.asList(opening, outlook));
        shadowOf(Looper.getMainLooper()).idle();
        digest.onPlayProgress(800_000L, 900_000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) digest.getChapterIndex().getValue());

        // Another live's single chapter replaces them; the player's progress finds that one.
        digest.publishDigestItems(java.util.Collections.singletonList(opening));
        shadowOf(Looper.getMainLooper()).idle();
        digest.onPlayProgress(10_000L, 900_000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) digest.getChapterIndex().getValue());
    }

    @Test
    public void roomScreenFromTheLiveRouterJoinsTheRoomAndSendsItsPlayerFullScreenAndBack() {
        LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(W3CLiveDetailActivity.class.getName(), started.getComponent().getClassName());

        W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.getSupportFragmentManager().findFragmentById(res.IdRes2.live_detail_content) instanceof LiveRoomDetailFragment);
        LiveRoomViewModel rooms = new ViewModelProvider(room).get(LiveRoomViewModel.class);
        assertEquals(Integer.valueOf(7), rooms.switchState.getValue());
        assertEquals(Integer.valueOf(7), rooms.liveId.getValue());

        // A player goes full screen under its key; the full screen page shows it and hands it back on back.
        W3CPlayerView player = new W3CPlayerView(room);
        LiveFullScreenViewHolder.INSTANCE.openFullScreen(room, "player-1", player, new FullscreenParams(7, "VOD", "", "Rates", 0, 0));
        Intent full = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(LiveFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(LiveFullScreenViewHolder.INSTANCE.isFullScreenOpen());
        LiveFullScreenActivity page = Robolectric.buildActivity(LiveFullScreenActivity.class, full).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup video = page.findViewById(res.IdRes2.content_container);
        assertEquals(player, video.getChildAt(0));

        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals("player-1", shadowOf(page).getResultIntent().getStringExtra("liveVideoViewKey"));
        assertEquals(player, LiveFullScreenViewHolder.INSTANCE.takePlayer(room, "player-1"));
        assertTrue(!LiveFullScreenViewHolder.INSTANCE.isFullScreenOpen());

        // Back leaves the room.
        room.onBackPressed();
        assertTrue(room.isFinishing());
    }

    @Test
    public void roomScreenStaysInItsRoomWhenReopenedWithoutALive() {
        LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
        org.robolectric.android.controller.ActivityController<W3CLiveDetailActivity> room =
                Robolectric.buildActivity(W3CLiveDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        room.newIntent(new Intent().putExtra("page_source", "Push"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!room.get().isFinishing());
    }

    @Test
    public void roomScreenPlaysAnEndedLivesRecordingInItsTopWithItsTitleAndFooter() throws Exception {
        // The live server (the HTTP replacement) holds no room: the room's own requests hear "no data".
        try (LocalServers servers = LocalServers.start()) {
            String recording = "http://127.0.0.1:9/live/7/record.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(600_000, 0));
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Before the room's state is known its top shows the poster; the title and footer are there.
            assertTrue(room.findViewById(res.R.id.live_room_title).getVisibility() == View.VISIBLE);
            ViewGroup footer = room.findViewById(res.R.id.live_bottom_navi_container);
            assertEquals(5, footer.getChildCount());

            // The room's info as joining an ended live with its recording gives it.
            LiveRoomInfo roomInfo = roomInfo("Rates outlook");
            RecordInfo record = new RecordInfo();
            record.downloadUrl = recording;
            roomInfo.updateLiveRecordInfoList(Collections.singletonList(record));
            LiveStatus ended = new LiveStatus();
            ended.setProgress(886);
            LiveRoomViewModel rooms = new ViewModelProvider(room).get(LiveRoomViewModel.class);
            rooms.roomInfo.setValue(roomInfo);
            rooms.liveStatus.setValue(ended);
            shadowOf(Looper.getMainLooper()).idle();

            // The top's player plays the recording; once prepared its bar shows the length, and its button pauses it.
            W3CPlayerView player = room.findViewById(res.R.id.live_player_view);
            assertEquals(recording, ((SuperPlayerImpl) player.getSuperPlayer()).getUrl());
            assertEquals("10:00", ((TextView) room.findViewById(res.R.id.tv_end_time)).getText().toString());
            assertTrue(player.isPlaying());
            room.findViewById(res.R.id.iv_play_port).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!player.isPlaying());

            // The footer's share entry opens the room's share sheet only where the room allows sharing.
            footer.findViewWithTag("share").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(room.getString(res.R.string.lib_live_tip_share_not_support), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void roomsSummaryShowsTheLiveTheLiveServerHoldsWithItsAiSummary() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/live/queryDetail", Collections.singletonMap("id", "7"),
                    "{\"code\":0,\"data\":{\"liveInfo\":{\"liveId\":7,\"title\":\"Rates outlook\",\"currentState\":3,"
                            + "\"hostId\":99,\"copyright\":\"Alpha Research\"},\"liveMember\":{\"memberRoleV2\":1}}}");
            servers.http.put("/RTCWeb/aiDigest/liveSummaryDigest", Collections.singletonMap("liveId", "7"),
                    "{\"code\":0,\"data\":{\"title\":\"AI summary\",\"summary\":\"Rates stay on hold\"}}");
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();

            // The room's page holds its summary: the ended live's detail, then its AI summary, from the live server.
            TextView summary = room.findViewById(res.R.id.live_summary_digest);
            idleUntil(() -> "Rates stay on hold".contentEquals(summary.getText()));
            assertEquals("Rates stay on hold", summary.getText().toString());
            assertEquals(View.VISIBLE, room.findViewById(res.R.id.live_summary_ai_area).getVisibility());
            assertEquals("Rates outlook", ((TextView) room.findViewById(res.R.id.live_summary_title)).getText().toString());
            RecyclerView list = room.findViewById(res.R.id.main_scroller);
            layOut(list);
            TextView rights = list.findViewById(res.R.id.tv_copy_right);
            assertEquals("权利人：Alpha Research", rights.getText().toString());
            // The user does not host the live: no edit button.
            assertEquals(View.GONE, room.findViewById(res.R.id.bottomBtnArea).getVisibility());
        }
    }

    /** The summary's view made again (its fragment kept) shows its head once. */
    @Test
    public void roomsSummaryKeepsOneHeadWhenItsViewIsMadeAgain() {
        RoomPage room = Robolectric.buildActivity(RoomPage.class).setup().get();
        Fragment page = new com.selmetix.peacall.live.room.ui.bottom.intro.LiveSummaryFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        room.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        room.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(res.R.id.main_scroller);
        assertEquals(1, ((com.selmetix.lib.pui.clever.CleverHeaderAdapter<?>) list.getAdapter()).headerCount());
    }

    @Test
    public void roomsSummaryLetsTheHostOfAComingRoadshowSeeItsPendingCheckBeforeEditing() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/liveAudit/queryAuditDetail", Collections.singletonMap("targetId", "7"),
                    "{\"code\":0,\"data\":{\"auditStatus\":10}}");
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A live that has not begun, hosted by the user (no session: both ids are 0).
            LiveRoomViewModel rooms = new ViewModelProvider(room).get(LiveRoomViewModel.class);
            rooms.liveStatus.setValue(new LiveStatus());
            LiveRoomInfo hosted = roomInfo("Rates outlook");
            hosted.rtcRoomId = 7;
            rooms.roomInfo.setValue(hosted);
            shadowOf(Looper.getMainLooper()).idle();

            TextView edit = room.findViewById(res.R.id.bottomBtn);
            assertEquals(room.getString(res.R.string.modify_live_info), edit.getText().toString());
            edit.performClick();
            // The roadshow's audit is still pending: its check page opens, not the edit page.
            Intent[] started = new Intent[1];
            idleUntil(() -> (started[0] = shadowOf(room).getNextStartedActivity()) != null);
            assertEquals(LiveAuditDetailActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(7, started[0].getIntExtra("liveId", 0));

            // Once the check has passed, the same button opens the roadshow's edit page.
            servers.http.put("/RTCWeb/liveAudit/queryAuditDetail", Collections.singletonMap("targetId", "7"),
                    "{\"code\":0,\"data\":{\"auditStatus\":20}}");
            started[0] = null;
            edit.performClick();
            idleUntil(() -> (started[0] = shadowOf(room).getNextStartedActivity()) != null);
            LiveEditActivity page = Robolectric.buildActivity(LiveEditActivity.class, started[0]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(page.getWebView()).getLastLoadedUrl();
            assertTrue(url, url.endsWith("&navi=liveEdit&liveId=7"));
        }
    }

    @Test
    public void offlineReplaysListTheDownloadedRecordingAndPlayTheOneTheRoomAskedFor() throws Exception {
        java.io.File file = java.io.File.createTempFile("record", ".mp4");
        Activity page = openOfflineListWithOneRecording(file);
        ListView list = page.findViewById(res.R.id.lv_cache);
        assertEquals(1, list.getAdapter().getCount());

        // The downloaded recording plays from its file in the player over the list.
        W3CPlayerView player = page.findViewById(res.R.id.player);
        assertEquals("file://" + file.getPath(), ((SuperPlayerImpl) player.getSuperPlayer()).getUrl());
        assertTrue(player.isPlaying());
        assertEquals("05:00", ((TextView) page.findViewById(res.R.id.tv_end_time)).getText().toString());
    }

    /** Stores one downloaded recording of live 7 in the file, and opens the offline list from the room. */
    private Activity openOfflineListWithOneRecording(java.io.File file) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + file.getPath()), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        LiveMedia media = new LiveMedia();
        media.liveId = 7;
        media.liveTitle = "Rates outlook";
        media.liveMediaType = 1;
        media.downloadStatus = 3;
        media.filePath = file.getPath();
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().insert(LiveProgressContract.contentUri(app), media.toValues(channel.ChannelInfo.getUserId()));

        // The room's download entry opens the offline list on its live.
        LiveRouter.getInstance().getNavigator().goLiveCacheList(activity, 7);
        Activity page = Robolectric.buildActivity(LiveCacheListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void offlineListsCheckAllClearsThePicksOnceEveryRowIsPicked() throws Exception {
        Activity page = openOfflineListWithOneRecording(java.io.File.createTempFile("record", ".mp4"));

        // The edit button lets rows be picked; with the only row picked, check-all clears the picks.
        ((com.selmetix.lib.pui.TitleBar) page.findViewById(res.R.id.title_bar)).getRightBtn1().performClick();
        ListView list = page.findViewById(res.R.id.lv_cache);
        list.performItemClick(null, 0, 0);
        assertEquals(1, list.getCheckedItemCount());
        page.findViewById(res.R.id.check_all).performClick();
        assertEquals(0, list.getCheckedItemCount());
    }

    /** The room screen that the live router opens on live 7, joined as the live server answers: the user is one of its speakers. */
    private W3CLiveDetailActivity openRoomAsSpeaker(LocalServers servers) throws InterruptedException {
        servers.http.put("/RTCWeb/live/queryDetail", Collections.singletonMap("id", "7"),
                "{\"code\":0,\"data\":{\"liveInfo\":{\"liveId\":7,\"title\":\"Rates outlook\"},\"liveMember\":{\"memberRoleV2\":0}}}");
        LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
        W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        LiveRoomViewModel rooms = new ViewModelProvider(room).get(LiveRoomViewModel.class);
        idleUntil(() -> rooms.roomInfo.getValue() != null && rooms.roomInfo.getValue().isSpeakerRole);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rooms.roomInfo.getValue().isSpeakerRole);
        return room;
    }

    private static com.selmetix.peacall.live.room.LiveBottomContentSheet documentSheet(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selmetix.peacall.live.room.LiveBottomContentSheet) return (com.selmetix.peacall.live.room.LiveBottomContentSheet) f;
        }
        return null;
    }

    @Test
    public void roomsDocumentsTakeASpeakersSlidesConvertedByTheLiveServerAndTheFloatOpensTheOneShownToTheRoom() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCConvert/file/convert", Collections.singletonMap("liveId", "7"),
                    "{\"code\":0,\"data\":{\"fileId\":3,\"fileName\":\"Deck.pdf\",\"convertedFiles\":[{\"pageIndex\":0,\"objectId\":\"p0\"},{\"pageIndex\":1,\"objectId\":\"p1\"}]}}");
            W3CLiveDetailActivity room = openRoomAsSpeaker(servers);
            LiveRoomHost handle = room.getSession();

            // The room's documents open in its sheet; a speaker without any is offered the PDF upload.
            handle.onAction("document", null);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment documents = documentSheet(room).getChildFragmentManager().findFragmentByTag("document");
            Fragment empty = documents.getChildFragmentManager().findFragmentByTag("EMPTY_CONTENT");
            assertTrue(empty instanceof com.selmetix.peacall.live.document.LiveDocumentEmptySpeaker);
            ((com.selmetix.lib.pui.widget.SimpleEmptyView) empty.requireView().findViewById(res.IdRes2.empty_view)).getTextView().performClick();
            ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            java.io.File pdf = java.io.File.createTempFile("deck", ".pdf");
            java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));

            // The live server converts it; its one document opens on its first page.
            idleUntil(() -> documents.getChildFragmentManager().findFragmentByTag("LIST_CONTENT") != null
                    && documents.getChildFragmentManager().findFragmentByTag("LIST_CONTENT").getChildFragmentManager().findFragmentByTag("content") != null);
            View deck = documents.getChildFragmentManager().findFragmentByTag("LIST_CONTENT").getChildFragmentManager().findFragmentByTag("content").requireView();
            assertEquals("Deck.pdf", ((TextView) deck.findViewById(res.IdRes2.document_title)).getText().toString());
            assertEquals("1/2", ((TextView) deck.findViewById(res.IdRes2.document_page)).getText().toString());

            // The sheet closed, another speaker shows the deck to the room: a card tells of it, and a tap opens it in the sheet.
            handle.onAction("document", null);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            RtcMessage shown = new RtcMessage();
            shown.setMsg("{\"fileId\":3,\"pageIndex\":1,\"sharerUserId\":42}");
            handle.onCommand(shown);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment card = room.getSupportFragmentManager().findFragmentByTag("CurrentDocumentFloatFragment");
            assertTrue(card instanceof com.selmetix.peacall.live.document.CurrentDocumentFloatFragment);
            card.requireView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment opened = documentSheet(room).getChildFragmentManager().findFragmentByTag("single_document");
            assertEquals("Deck.pdf", ((TextView) opened.requireView().findViewById(res.IdRes2.document_title)).getText().toString());
            assertEquals(null, room.getSupportFragmentManager().findFragmentByTag("CurrentDocumentFloatFragment"));
        }
    }

    /** The full screen player's document opens at the page it is given. */
    @Test
    public void fullScreenDocumentOpensAtItsPage() {
        com.selmetix.peacall.live.room.api.data.LiveConvertedFile deck = new com.selmetix.peacall.live.room.api.data.LiveConvertedFile();
        deck.fileId = 3;
        deck.convertedFiles.add(new com.selmetix.peacall.live.room.api.data.LiveFilePage());
        deck.convertedFiles.add(new com.selmetix.peacall.live.room.api.data.LiveFilePage());
        new ViewModelProvider(activity).get(com.selmetix.peacall.live.document.LiveDocumentViewModel.class).addFile(deck);
        com.selmetix.peacall.live.document.widget.DocumentFullScreenLayout frame = new com.selmetix.peacall.live.document.widget.DocumentFullScreenLayout(activity);
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        frame.showDocument(3, 1, activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) frame.findViewById(res.IdRes2.document_page)).getText().toString());
    }

    /** A sheet that the page's back key pops off its back stack is told it was dismissed. */
    @Test
    public void sheetPoppedByTheBackKeyIsToldItWasDismissed() {
        CountingSheet sheet = new CountingSheet();
        sheet.show(activity.getSupportFragmentManager(), new String[]{"Copy"}, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sheet.dismissals);
    }

    public static class CountingSheet extends com.selmetix.lib.pui.sheet.SimpleActionSheet {
        int dismissals;

        @Override
        public void onDismiss() {
            dismissals++;
        }
    }

    @Test
    public void speakersOwnBroadcastShowsTheCameraPreviewInTheRoomsTopAndBackAsksBeforeLeaving() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            W3CLiveDetailActivity room = openRoomAsSpeaker(servers);
            // The joined room's video engine (TRTC, a stand-in): it records what the room asks of it.
            java.util.List<String> asked = new java.util.ArrayList<>();
            com.tencent.rtmp.ui.TXCloudVideoView[] preview = new com.tencent.rtmp.ui.TXCloudVideoView[1];
            com.selmetix.peacall.live.room.api.data.LiveRoomManager.getInstance().setTrtcCloud(new com.tencent.trtc.TRTCCloud() {
                @Override public void startLocalPreview(boolean frontCamera, com.tencent.rtmp.ui.TXCloudVideoView view) {
                    asked.add("preview front=" + frontCamera);
                    preview[0] = view;
                }
                @Override public void exitRoom() {
                    asked.add("exit");
                }
            });

            // The live goes on air from its room.
            LiveStatus onAir = new LiveStatus();
            onAir.state = LiveStatus.BROADCASTING;
            onAir.setProgress(2);
            onAir.setBroadcastRoom(true);
            new ViewModelProvider(room).get(LiveRoomViewModel.class).liveStatus.setValue(onAir);
            shadowOf(Looper.getMainLooper()).idle();

            // The top shows the speaker's own camera through the engine, not a player.
            Fragment page = room.getSupportFragmentManager().findFragmentById(res.IdRes2.live_detail_content);
            Fragment top = page.getChildFragmentManager().findFragmentById(res.R.id.live_top);
            Fragment shown = top.getChildFragmentManager().findFragmentById(res.IdRes2.content_frame);
            assertTrue(shown instanceof com.selmetix.peacall.live.detail.ui.broadcast.LiveBroadcastPlayFragment);
            assertEquals(Collections.singletonList("preview front=true"), asked);
            assertEquals(shown.requireView(), preview[0]);

            // Back asks the speaker first; yes leaves the room's engine and the page.
            room.onBackPressed();
            assertTrue(!room.isFinishing());
            android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ViewGroup box = (ViewGroup) ((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(room.getString(res.R.string.lib_live_exit_confirm), ((TextView) box.getChildAt(0)).getText().toString());
            ViewGroup buttons = (ViewGroup) box.getChildAt(1);
            buttons.getChildAt(buttons.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(room.isFinishing());
            assertTrue(asked.contains("exit"));
            assertEquals(null, com.selmetix.peacall.live.room.api.data.LiveRoomManager.getInstance().getTrtcCloud());
        }
    }

    /** Opens the box media page on the recording the W3C route's bundle names, as W3CSDK.routeUrl(BOX_MEDIA) does. */
    private static com.selmetix.peacall.live.box.W3CBoxMediaActivity openBoxMedia(Activity from, int amtgId, int relationType) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("amtgId", amtgId);
        args.putInt("relationType", relationType);
        com.selmetix.lib.w3c.sdk.W3CSDK.getInstance().routeUrl(from,
                com.selmetix.lib.w3c.business.W3CPageRouteUrl.BOX_MEDIA, args, null);
        return Robolectric.buildActivity(com.selmetix.peacall.live.box.W3CBoxMediaActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void boxMediaPageFromTheW3CRoutePlaysTheRecordingTheLiveServerHoldsAndOpensItsAiSubtitles() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            String media = "http://127.0.0.1:9/amtg/5/meeting.m4a";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(600_000, 0));
            servers.http.put("/RTCWeb/alice/amtg/info", Collections.singletonMap("amtgId", "5"),
                    "{\"code\":0,\"data\":{\"amtgId\":5,\"title\":\"Weekly\",\"relationType\":2,\"result\":1,"
                            + "\"mediaUrl\":\"" + media + "\",\"fileName\":\"meeting.m4a\",\"captionStatus\":2}}");
            com.selmetix.peacall.live.box.W3CBoxMediaActivity page = openBoxMedia(activity, 5, 2);
            idleUntil(() -> page.findViewById(res.R.id.box_media_play) != null);
            W3CPlayerView player = page.findViewById(res.R.id.box_media_play);
            assertEquals(media, ((SuperPlayerImpl) player.getSuperPlayer()).getUrl());
            assertTrue(player.isPlaying());

            // A meeting's recording (relationType 2) opens the AMTG contents; the subtitles entry opens its sheet.
            ViewGroup footer = page.findViewById(res.R.id.media_bottom_navi_container);
            assertEquals(null, footer.findViewWithTag("AISubTitlesAvi"));
            footer.findViewWithTag("AISubTitlesAMTG").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.getSupportFragmentManager().findFragmentByTag("AISubTitlesAMTG") != null);
            assertTrue(footer.findViewWithTag("AISubTitlesAMTG").isSelected());
            // Back closes the open sheet first, not the page.
            page.onBackPressed();
            assertTrue(!page.isFinishing());
        }
    }

    @Test
    public void boxMediaPageShowsTheFailureOfARecordingWithoutMedia() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/alice/amtg/info", Collections.singletonMap("amtgId", "6"),
                    "{\"code\":0,\"data\":{\"amtgId\":6,\"relationType\":1,\"recordState\":-1,\"result\":-1}}");
            com.selmetix.peacall.live.box.W3CBoxMediaActivity page = openBoxMedia(activity, 6, 1);
            androidx.fragment.app.FragmentManager top = page.getSupportFragmentManager()
                    .findFragmentById(res.R.id.box_media_top).getChildFragmentManager();
            idleUntil(() -> top.findFragmentByTag("box_media_top_content")
                    instanceof com.selmetix.peacall.live.box.W3CBoxMediaTopErrorFragment);
            assertTrue(top.findFragmentByTag("box_media_top_content")
                    instanceof com.selmetix.peacall.live.box.W3CBoxMediaTopErrorFragment);
            // An uploaded file (relationType 1) keeps its file contents' entries.
            ViewGroup footer = page.findViewById(res.R.id.media_bottom_navi_container);
            assertTrue(footer.findViewWithTag("AIReaderAvi") != null);
        }
    }

    @Test
    public void boxMediaPageTellsWhenTheLiveServerHasNoRecordingForACloudFile() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/alice/amtg/queryFileId", Collections.singletonMap("outsideFileId", "f1"), "{\"code\":0}");
            android.os.Bundle args = new android.os.Bundle();
            args.putString("fileId", "f1");
            com.selmetix.lib.w3c.sdk.W3CSDK.getInstance().routeUrl(activity,
                    com.selmetix.lib.w3c.business.W3CPageRouteUrl.BOX_MEDIA, args, null);
            Robolectric.buildActivity(com.selmetix.peacall.live.box.W3CBoxMediaActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(res.R.string.err_network_retry), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A coming roadshow's room, from the live router: its poster's button registers the user with the
     * live server (liveMember/updateAction with isSubscribe), and the roadshow then goes into the
     * device's calendar with its reminder.
     */
    @Test
    public void roomPosterRegistersForAComingRoadshowAndPutsItIntoTheCalendar() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            long start = System.currentTimeMillis() + 86_400_000L;
            servers.http.put("/RTCWeb/live/queryDetail", Collections.singletonMap("id", "7"),
                    "{\"code\":0,\"data\":{\"liveInfo\":{\"liveId\":7,\"title\":\"Rates outlook\",\"currentState\":1,\"startTime\":"
                            + start + ",\"endTime\":" + (start + 3_600_000L) + "},\"liveMember\":{\"memberRoleV2\":1,\"isSubscribe\":false}}}");
            java.util.Map<String, String> register = new java.util.HashMap<>();
            register.put("liveId", "7");
            register.put("isSubscribe", "true");
            servers.http.put("/RTCWeb/liveMember/updateAction", register, "{\"code\":0}");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // The device has one calendar.
            org.robolectric.fakes.RoboCursor calendars = new org.robolectric.fakes.RoboCursor();
            calendars.setColumnNames(Collections.singletonList(android.provider.CalendarContract.Calendars._ID));
            calendars.setResults(new Object[][]{{3L}});
            org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(room.getContentResolver());
            resolver.setCursor(android.provider.CalendarContract.Calendars.CONTENT_URI, calendars);

            // The roadshow has not begun: the room's top shows its poster with the sign-up button.
            TextView[] button = new TextView[1];
            String signUp = room.getString(liveres.StringRes2.rtc_subscribe_now);
            idleUntil(() -> (button[0] = room.findViewById(liveres.IdRes2.action_btn)) != null && signUp.contentEquals(button[0].getText()));
            assertEquals(signUp, button[0].getText().toString());
            button[0].performClick();
            android.content.ContentValues[] event = new android.content.ContentValues[1];
            idleUntil(() -> {
                for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
                    if (android.provider.CalendarContract.Events.CONTENT_URI.equals(insert.getUri())) event[0] = insert.getContentValues();
                }
                return event[0] != null;
            });
            assertEquals(room.getString(res.LiveStrings.roadshow_register_success), ShadowToast.getTextOfLatestToast());
            assertEquals(room.getString(liveres.StringRes2.lib_live_subscribed), button[0].getText().toString());
            assertEquals("Rates outlook", event[0].getAsString(android.provider.CalendarContract.Events.TITLE));
            assertEquals(Long.valueOf(start), event[0].getAsLong(android.provider.CalendarContract.Events.DTSTART));
            assertEquals(Long.valueOf(3), event[0].getAsLong(android.provider.CalendarContract.Events.CALENDAR_ID));
        }
    }

    /**
     * A roadshow that the user must apply to watch: the live server answers the room's detail with
     * code 601164, its message and the live; the room's poster tells why, its button opens the apply
     * prompt, and applying opens the live's sign-up page for this live.
     */
    @Test
    public void roomThatNeedsApprovalSaysWhyAndItsApplyOpensTheLivesSignUpPage() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/live/queryDetail", Collections.singletonMap("id", "8"),
                    "{\"code\":601164,\"msg\":\"Apply to watch\",\"data\":{\"liveInfo\":{\"liveId\":8,\"title\":\"Credit\",\"currentState\":1}}}");
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 8, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            TextView[] tip = new TextView[1];
            idleUntil(() -> (tip[0] = room.findViewById(liveres.IdRes2.no_permission_tip)) != null && "Apply to watch".contentEquals(tip[0].getText()));
            assertEquals("Apply to watch", tip[0].getText().toString());

            ((View) tip[0].getParent()).findViewById(liveres.IdRes2.action_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment prompt = room.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment");
            View apply = prompt.requireView().findViewById(resources.R.id.btn_apply);
            assertEquals("Apply to watch", ((TextView) prompt.requireView().findViewById(resources.R.id.description)).getText().toString());
            apply.performClick();
            Intent started = shadowOf(room).getNextStartedActivity();
            assertEquals("com.selmetix.peacall.live.apply.W3CLiveApplyActivity", started.getComponent().getClassName());
            com.selmetix.lib.web.hybrid.PeacallHybridActivity page = (com.selmetix.lib.web.hybrid.PeacallHybridActivity) Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(page.getWebView()).getLastLoadedUrl();
            assertTrue(url, url.contains("#/H5/liveSignUp?liveId=8&"));
        }
    }

    /**
     * A meeting share link that the W3C home is opened with (its route HOME's "url", as
     * W3CSDK.routeUrl opens it): the home keeps it, and the live home that it embeds asks the live
     * server about the link (meeting/getLinkInfo with its sign and join code) and offers to join the
     * meeting in progress, naming it; joining goes to the meeting client, which is not in this
     * build: the user is told so.
     */
    @Test
    public void shareLinkKeptForTheLiveHomeOffersToJoinItsMeeting() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            java.util.Map<String, String> link = new java.util.HashMap<>();
            link.put("sign", "s1");
            link.put("joinCode", "ABC123");
            servers.http.put("/RTCWeb/meeting/getLinkInfo", link,
                    "{\"code\":0,\"data\":{\"currentState\":2,\"title\":\"Weekly sync\",\"creatorName\":\"Li Wei\"}}");
            module.ModuleInitializer.INSTANCE.init();
            // The W3C home embeds the live home through LocalActivityManager, whose start asks the
            // package manager for the SDK sandbox's package while that flag is on; Robolectric's
            // package manager does not answer it, so the flag is off here.
            com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
                    new com.android.sdksandbox.flags.FeatureFlagsImpl());
            flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
            org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
            android.os.Bundle args = new android.os.Bundle();
            args.putString("url", "https://meeting.example/join?meetingId=88&joinCode=ABC123&sign=s1");
            com.selmetix.lib.w3c.sdk.W3CSDK.getInstance().routeUrl(activity,
                    com.selmetix.lib.w3c.business.W3CPageRouteUrl.HOME, args, null);
            com.selmetix.lib.wft.group.WftHomeActivity home = Robolectric.buildActivity(com.selmetix.lib.wft.group.WftHomeActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof PeacallHomeActivity);

            String join = activity.getString(windinfo.android.brimelin.R.string.live_meeting_join);
            idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                    && join.contentEquals(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Weekly sync\nLi Wei", shadowOf(dialog).getMessage().toString());
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(windinfo.android.brimelin.R.string.peacall_meeting_unavailable), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A roadshow of a column, from the live router: the room's summary lists the column's lives
     * (pclColumn/queryColumnLiveListV2), its "more" opens the column tab in the room's sheet, and the
     * tab's subscribe button subscribes the column (pclColumn/subscribePclColumn with pclColumnId and
     * isSubscribe) and then reads "subscribed".
     */
    @Test
    public void roomsColumnTabFromTheSummarySubscribesTheColumn() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/live/queryDetail", Collections.singletonMap("id", "7"),
                    "{\"code\":0,\"data\":{\"liveInfo\":{\"liveId\":7,\"title\":\"Rates outlook\",\"currentState\":3},"
                            + "\"liveMember\":{\"memberRoleV2\":1},\"livePclColumnDetail\":{\"pclColumnId\":31,"
                            + "\"title\":\"Macro weekly\",\"displayName\":\"Alpha Research\",\"isSubcrible\":false}}}");
            java.util.Map<String, String> page = new java.util.HashMap<>();
            page.put("pclColumnId", "31");
            page.put("pageNum", "1");
            servers.http.put("/RTCWeb/pclColumn/queryColumnLiveListV2", page,
                    "{\"code\":0,\"data\":{\"totalSize\":2,\"list\":[{\"liveId\":7,\"title\":\"Rates outlook\"},"
                            + "{\"liveId\":8,\"title\":\"Credit\"}]}}");
            java.util.Map<String, String> subscribe = new java.util.HashMap<>();
            subscribe.put("pclColumnId", "31");
            subscribe.put("isSubscribe", "true");
            servers.http.put("/RTCWeb/pclColumn/subscribePclColumn", subscribe, "{\"code\":0}");
            LiveRouter.getInstance().getNavigator().goLiveRoom(activity, 7, "Home_Banner");
            W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            View columns = room.findViewById(res.R.id.live_summary_columns_area);
            idleUntil(() -> columns.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, columns.getVisibility());

            room.findViewById(res.R.id.live_summary_columns_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LiveBottomContentSheetWithoutNavi sheet = null;
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveBottomContentSheetWithoutNavi) sheet = (LiveBottomContentSheetWithoutNavi) f;
            }
            assertEquals("column", sheet.getContentType());
            Fragment tab = sheet.getChildFragmentManager().findFragmentByTag("column");
            RecyclerView list = tab.requireView().findViewById(cp.IdRes2.smartRecyclerView);
            layOut(list);
            // The header and the column's two lives.
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("Macro weekly", ((TextView) list.findViewById(cp.IdRes2.column_name)).getText().toString());
            TextView button = list.findViewById(cp.IdRes2.tvColumnSubscribe);
            assertEquals(room.getString(cp.StringRes2.string_subscribe), button.getText().toString());

            button.performClick();
            String subscribed = room.getString(cp.StringRes2.string_subscribed);
            idleUntil(() -> subscribed.contentEquals(button.getText()));
            assertEquals(subscribed, button.getText().toString());
            assertEquals(room.getString(res.LiveStrings.toast_subscribe_success), ShadowToast.getTextOfLatestToast());
        }
    }
}
