package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

import callback.ResultCallback;

/**
 * Opens the live module's screens. The callers reach the one navigator under several accessor
 * names (getNavigator, liveNavigator, navigator, getLiveService, ...); each returns the same one.
 * Screens are started by class name.
 */
public final class LiveRouter {

    private static final LiveRouter INSTANCE = new LiveRouter();

    private final Navigator navigator = new Navigator();

    private LiveRouter() {
    }

    public static LiveRouter getInstance() {
        return INSTANCE;
    }

    public static LiveRouter get() {
        return INSTANCE;
    }

    public static LiveRouter instance() {
        return INSTANCE;
    }

    /** The watch on the device's network that the live module's web pages listen to. */
    public NetworkMonitor getNetworkMonitor() {
        return NetworkMonitor.getInstance();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public Navigator liveNavigator() {
        return navigator;
    }

    public Navigator navigator() {
        return navigator;
    }

    public Navigator getLiveService() {
        return navigator;
    }

    public Navigator liveService() {
        return navigator;
    }

    public Navigator getAnchorService() {
        return navigator;
    }

    public Navigator getUserService() {
        return navigator;
    }

    public Navigator getService() {
        return navigator;
    }

    public Navigator getColumnRouter() {
        return navigator;
    }

    public Navigator billboardNavigator() {
        return navigator;
    }

    public Navigator researchNavigator() {
        return navigator;
    }

    private final AccountService accountService = new AccountService();
    private final DialogService dialogService = new DialogService();
    private final MeetingService meetingService = new MeetingService();
    private final TopLinkApi topLinkApi = new TopLinkApi();

    /** The live wall's links (a meeting's web page put on the wall). */
    public TopLinkApi getTopLinkApi() {
        return topLinkApi;
    }

    public Navigator getRouteService() {
        return navigator;
    }

    public AccountService accountService() {
        return accountService;
    }

    public DialogService dialogService() {
        return dialogService;
    }

    public MeetingService getMeetingService() {
        return meetingService();
    }

    public MeetingService meetingService() {
        return meetingService;
    }

    private final AudioFloatHelper audioFloatHelper = new AudioFloatHelper();

    public AudioFloatHelper getAudioFloatHelper() {
        return audioFloatHelper;
    }

    /** The floating audio player: opening it shows again the audio that floated last, if any. */
    public static final class AudioFloatHelper {
        AudioFloatHelper() {
        }

        public void openFloat(Context context, String liveId) {
            com.selmetix.lib.active.data.AudioFloatData current = floatview.LiveFloatManager.getInstance().getCurrent();
            if (current != null) {
                floatview.LiveFloatManager.getInstance().show(current);
            }
        }
    }

    private final LinkHandler linkHandler = new LinkHandler();

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    /** Opens the links that a live room's pages hand on (as the room's link strip opens them). */
    public static final class LinkHandler {
        LinkHandler() {
        }

        /**
         * Opens the link that args describe: its kind ("link_type", a LinkData content type), the
         * security it names ("link_wind_code") or its web page ("stock_commom_url"); see
         * LinkData.jumpPage. A kind that is not a number counts as a web page.
         */
        public void goTopLink(Context context, android.os.Bundle args) {
            if (args == null) {
                return;
            }
            com.selmetix.lib.active.smartwind.data.LinkData link = new com.selmetix.lib.active.smartwind.data.LinkData();
            try {
                link.setContentType(Integer.parseInt(args.getString("link_type", "")));
            } catch (NumberFormatException e) {
                link.setContentType(com.selmetix.lib.active.smartwind.data.LinkData.TYPE_WEB);
            }
            link.setWindCode(args.getString("link_wind_code"));
            link.setUrl(args.getString("stock_commom_url"));
            com.selmetix.lib.active.smartwind.data.LinkData.jumpPage(context, link);
        }
    }

    private final PageRouter pageRouter = new PageRouter();

    public PageRouter getPageRouter() {
        return pageRouter;
    }

    /**
     * Opens a link's web page (MeetingMiddleWebActivity, with the page's arguments as its extras)
     * for a result: with "add_uplink" set, the page offers to add the link to the live session and
     * returns RESULT_OK once it is added.
     */
    public static final class PageRouter {
        PageRouter() {
        }

        public void openFromFragment(androidx.fragment.app.Fragment fragment, android.os.Bundle args, int requestCode) {
            fragment.startActivityForResult(pageIntent(fragment.requireContext(), args), requestCode);
        }

        public void openFromActivity(Activity activity, android.os.Bundle args, int requestCode) {
            activity.startActivityForResult(pageIntent(activity, args), requestCode);
        }

        private static Intent pageIntent(Context context, android.os.Bundle args) {
            return new Intent(context, com.selmetix.lib.web.MeetingMiddleWebActivity.class).putExtras(args);
        }
    }

    private final PluginService pluginService = new PluginService();

    public PluginService getPluginService() {
        return pluginService;
    }

    /**
     * The data that the app hosting the live module gives it by type (such as "alptTitle", the class
     * of the AI meeting upload page's title bar), with the query's parameter. The host answers
     * through the W3C SDK's jump function (set up at the start); before that, or for a type the
     * host does not answer, there is no answer (null).
     */
    public static final class PluginService {
        PluginService() {
        }

        public String pluginGetData(String type, String param) {
            com.selmetix.lib.w3c.sdk.W3CSDK sdk = com.selmetix.lib.w3c.sdk.W3CSDK.getInstance();
            return sdk.getW3CConfig() == null ? null : sdk.getData(type, param);
        }
    }

    /** The signed-in account as the live module sees it. */
    public static final class AccountService {
        AccountService() {
        }

        /**
         * The live home opened. The live module reads the account from the app's login session
         * each time it needs it (h.ChannelInfo), so nothing is loaded here.
         */
        public void onAppStart(Activity activity) {
        }

        /** Ends the login session (the live server said it is no longer valid). */
        public void logout() {
            new account.UserAccount().logout();
        }
    }

    /** The live module's prompts. */
    public static final class DialogService {
        DialogService() {
        }

        /** Tells that a newer version is needed: title, and message when there is one. */
        public void showAppUpdate(Activity activity, boolean force, String title, String message) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(!force)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> com.lorletec.wfcinfo.update.UpdateManager.checkUpdate());
            if (!force) {
                builder.setNegativeButton(android.R.string.cancel, null);
            }
            builder.show();
        }

        /** Tells that the session is no longer valid (the server's code); confirming ends it. */
        public void showSessionInvalidDialog(Activity activity, int code) {
            new android.app.AlertDialog.Builder(activity)
                    .setMessage(activity.getString(res.R.string.live_session_invalid, code))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> new account.UserAccount().logout())
                    .show();
        }
    }

    /**
     * The meetings that the live home's links and schedule open. The meeting client and its
     * pages are not in this build (see peacall.PeaCallHelper): no meeting runs, and opening one
     * tells the user so.
     */
    public static final class MeetingService {
        MeetingService() {
        }

        public boolean isMeetingServiceAlive(Context context) {
            return false;
        }

        /** A meeting left with an error mark is offered again; with no meeting client none is marked. */
        public void checkMeetingErrorMark(Context context) {
        }

        public void goUnStartedMeetingDetail(Context context, int meetingId) {
            unavailable(context);
        }

        public void goFinishedMeetingDetail(Context context, int meetingId) {
            unavailable(context);
        }

        public void joinMeetingById(Context context, int meetingId) {
            unavailable(context);
        }

        /**
         * Opens the AI chat of a processed recording (its cloud file, AI type and meeting number) in
         * the meeting client; false when none is there to open it, as here.
         */
        public boolean goMeetingChat(Context context, String cloudId, String aiType, String meetingNum) {
            return false;
        }

        private static void unavailable(Context context) {
            android.widget.Toast.makeText(context, windinfo.android.brimelin.R.string.peacall_meeting_unavailable,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Starts the screens of the live module with the extras they read. */
    public static final class Navigator {

        static final String LIVE_ROOM = "com.selmetix.peacall.live.detail.W3CLiveDetailActivity";
        static final String ANCHOR_DETAIL = "com.selmetix.peacall.live.anchor.detail.AnchorInstActivity";
        static final String ANALYST_DETAIL = "com.selmetix.peacall.live.analyst.detail.FamousSpeakerDetailActivity";
        static final String LIVE_AUDIT_DETAIL = "com.selmetix.peacall.live.audit.LiveAuditDetailActivity";
        static final String LIVE_EDIT = "com.selmetix.peacall.live.edit.LiveEditActivity";
        static final String LIVE_CACHE_LIST = "com.selmetix.peacall.live.cache.list.LiveCacheListActivity";
        static final String USER_CERTIFICATE = "com.selmetix.lib.active.certificate.UserCertificationActivity";
        static final String LIVE_APPLY = "com.selmetix.peacall.live.apply.W3CLiveApplyActivity";

        private static final AtomicInteger RESULT_KEYS = new AtomicInteger();

        Navigator() {
        }

        /** The live recommendations (the Reme web page's live tab), in the app's web page. */
        public void goReme(Context context) {
            String url = base.config.RtcConfig.getH5BaseUrl() + "#/H5/Reme/index?tab=recomTab&childTab=live&src="
                    + channel.ChannelInfo.getChannel();
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/windinfo/congfigWebview")
                    .withBoolean("adfAppeltNavRightViewHide", true)
                    .withString("stock_commom_url", url)
                    .navigation(context);
        }

        public void goLiveRoom(Context context, int liveId) {
            goLiveRoom(context, liveId, "Other");
        }

        public void goLiveRoom(Context context, int liveId, String pageSource) {
            Intent intent = intent(context, LIVE_ROOM);
            intent.putExtra("liveId", liveId);
            intent.putExtra("page_source", pageSource);
            start(context, intent);
        }

        /** isSelf: the anchor page is the signed-in user's own. */
        public void goAnchorDetail(Context context, int anchorId, boolean isSelf) {
            Intent intent = intent(context, ANCHOR_DETAIL);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("isSelf", isSelf);
            start(context, intent);
        }

        public void goAnalystDetail(Context context, int speakerId) {
            Intent intent = intent(context, ANALYST_DETAIL);
            intent.putExtra("id", speakerId);
            start(context, intent);
        }

        /** The roadshow's edit page (the live server's H5 page "liveEdit"). */
        public void goLiveEdit(Context context, int liveId) {
            Intent intent = intent(context, LIVE_EDIT);
            intent.putExtra("liveId", liveId);
            start(context, intent);
        }

        /** A research report's page: the app's function 80000001 with the report as its "docId", as the W3C jumps open it. */
        public void goResearchReportDetail(Context context, String researchReportId) {
            if (researchReportId == null || researchReportId.isEmpty()) {
                return;
            }
            com.selmetix.init.jump.JumpRouter.INSTANCE.build("80000001",
                    postcard -> postcard.withString("docId", researchReportId)).start(context);
        }

        public void goLiveAuditDetail(Context context, int liveId) {
            Intent intent = intent(context, LIVE_AUDIT_DETAIL);
            intent.putExtra("liveId", liveId);
            start(context, intent);
        }

        /** Opens the sign-up (apply) page of the live, for a live that needs the user to apply first. */
        public void goApplyLive(Context context, int liveId) {
            Intent intent = intent(context, LIVE_APPLY);
            intent.putExtra("liveId", liveId);
            start(context, intent);
        }

        /**
         * Opens the live's sign-up page, where the user fills in the information the live asks for,
         * for a result to the fragment under requestCode (RESULT_OK once submitted).
         */
        public void goUserInfoSubmit(androidx.fragment.app.Fragment fragment, int liveId, int requestCode) {
            Intent intent = intent(fragment.requireContext(), LIVE_APPLY);
            intent.putExtra("liveId", liveId);
            fragment.startActivityForResult(intent, requestCode);
        }

        /**
         * Shows how to reach the live's host: the contact message in a dialog, with the contact
         * picture's address under it when there is one.
         */
        public void goContactHost(Context context, String contactImage, String contactMessage) {
            StringBuilder text = new StringBuilder(contactMessage == null ? "" : contactMessage);
            if (contactImage != null && !contactImage.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(contactImage);
            }
            new android.app.AlertDialog.Builder(context)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        /**
         * The whole list of the followed speakers ("speaker") or anchors ("anchor"), from the live
         * home's follow tab. That page is not in the first commit: the user is told so.
         */
        public void goFollowed(Context context, String tag) {
            if (context != null) {
                android.widget.Toast.makeText(context, res.R.string.live_follow_more_unavailable, android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * A column's detail page (args: its "id" and "addTime"). That page is not in the first
         * commit: the user is told so.
         */
        public void goColumnDetail(Context context, android.os.Bundle args) {
            if (context != null) {
                android.widget.Toast.makeText(context, res.R.string.lib_live_column_detail_unavailable, android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        /** A ranking list (billboard) that an anchor's label names: its page is not in the first commit, the user is told so. */
        public void goBillboard(Context context, int specialListId, String type, String rankingType, String rankingTypeParam) {
            android.widget.Toast.makeText(context, res.R.string.lib_live_billboard_unavailable, android.widget.Toast.LENGTH_SHORT).show();
        }

        /** A survey (research activity) of the user's schedule: its page is not in the first commit, the user is told so. */
        public void goResearchActivityDetail(Context context, int activityId) {
            android.widget.Toast.makeText(context, res.R.string.live_research_unavailable, android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * Opens the AI assistant's chat about a live's replay; its page is not in the first commit,
         * so nothing opens and the caller is told (false).
         */
        public boolean goMeetingChat(Context context, int liveId, String title) {
            return false;
        }

        /** The live module's search: its page is not in the first commit, the user is told so. */
        public void goSearch(Context context, String keyword) {
            android.widget.Toast.makeText(context, res.R.string.live_search_unavailable, android.widget.Toast.LENGTH_SHORT).show();
        }

        public void goLiveCacheList(Context context, int liveId) {
            Intent intent = intent(context, LIVE_CACHE_LIST);
            intent.putExtra("liveId", liveId);
            start(context, intent);
        }

        /**
         * Opens the user certification screen; callback hears true when it closes with RESULT_OK
         * (certified), false otherwise. Without an activity to hear the result it answers false.
         */
        public void goUserCertificate(Context context, boolean newTask, ResultCallback<Boolean> callback) {
            Intent intent = intent(context, USER_CERTIFICATE);
            // A prompt's view has its dialog's context: the activity is under it.
            Context host = launcher.ActivityLauncher.unwrap(context);
            if (host instanceof ComponentActivity && !newTask) {
                ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
                holder[0] = ((ComponentActivity) host).getActivityResultRegistry().register(
                        "live_user_certificate_" + RESULT_KEYS.incrementAndGet(),
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            holder[0].unregister();
                            if (callback != null) {
                                callback.call(result.getResultCode() == Activity.RESULT_OK);
                            }
                        });
                holder[0].launch(intent);
                return;
            }
            start(context, intent);
            if (callback != null) {
                callback.call(false);
            }
        }

        static final String LOGIN = "windinfo.android.bussiness.login.LoginActivity";

        /** The session is over: the app's login page opens in place of the screens that were open. */
        public void navigate(Context context) {
            start(context, intent(context, LOGIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        private static Intent intent(Context context, String className) {
            return new Intent().setClassName(context.getPackageName(), className);
        }

        private static void start(Context context, Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
