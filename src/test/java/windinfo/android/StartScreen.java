package windinfo.android;

import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.login.agreement.AgreementDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import app.ids.ViewIds;
import localservers.LocalServers;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import windinfo.android.bussiness.stockFundMarket.BondStockDistributionActivity;
import windinfo.android.bussiness.wfc.MainPageFragment;

/**
 * The README's start command (mvn -q test -Dtest=StartScreen): starts the app as Android would, under
 * Robolectric, and prints what each screen shows. Not part of the test run. The launcher is found from
 * the manifest; a screen that is still on leave-out.txt is named as such. With no login server here, after
 * the login page it opens a session itself and starts the app again, then picks each tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The replacements of the app's servers, with the start command's own data set; the server list
        // file they write points every server of the app at them.
        try (LocalServers servers = LocalServers.start().load(new File("src/test/resources/localservers"))) {
            System.out.println("Server replacements on loopback: sky port " + servers.sky.getPort() + ", web port "
                    + servers.http.getPort() + " (data: src/test/resources/localservers)");
            startApp();
        }
    }

    private void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        WFCAppContext appContext = WFCAppContext.getInstance();
        System.out.println("ApplicationLike: " + (appContext == null ? "none" : appContext.getClass().getName()));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        Activity screen = open(launchers.get(0).activityInfo.name, null);
        if (screen == null) {
            return;
        }
        View agree = screen.getWindow().getDecorView().getRootView().findViewById(ViewIds.privacy_positive_button);
        if (agree == null) {
            agree = findInDialogs(screen, ViewIds.privacy_positive_button);
        }
        if (agree != null) {
            System.out.println("-- the user taps \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
            idle();
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            System.out.println("The launcher opened no other screen.");
            return;
        }
        String target = next.getComponent() != null ? next.getComponent().getClassName() : resolve(app, next);
        open(target, next);
        if (SkyProcessor.isLoggedIn()) {
            return;
        }
        // No login server is here, so no login can succeed: the start command opens the session itself,
        // as a completed login would, and starts the app again.
        System.out.println("-- (no login server here: the start command opens a session itself and starts the app again)");
        openSession();
        screen = open(launchers.get(0).activityInfo.name, null);
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        if (asked instanceof AgreementDialog && asked.isShowing()) {
            System.out.println("   Dialog:");
            print(asked.getWindow().getDecorView(), "     ");
            TextView ok = asked.findViewById(R.id.login_agreement_dialog_agree);
            System.out.println("-- the user taps \"" + ok.getText() + "\"");
            ok.performClick();
            idle();
        }
        next = screen == null ? null : shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            System.out.println("The launcher opened no other screen.");
            return;
        }
        target = next.getComponent() != null ? next.getComponent().getClassName() : resolve(app, next);
        Activity main = open(target, next);
        if (main instanceof WFCMainLaunchActivity) {
            WFCMainLaunchActivity tabs = (WFCMainLaunchActivity) main;
            for (int tab = 0; tab < 5; tab++) {
                System.out.println("-- the user picks tab " + tab + " on the tab bar");
                tabs.toolBar.setIndex(tab);
                idle();
                Object shown = tabs.currentFragment;
                System.out.println("   tab " + tabs.currentTab + " shows " + (shown == null ? "nothing" : shown.getClass().getName()));
                if (shown instanceof Fragment && ((Fragment) shown).getView() != null) {
                    print(((Fragment) shown).getView(), "     ");
                }
            }
            tabs.toolBar.setIndex(0);
            idle();
            if (tabs.currentFragment instanceof MainPageFragment) {
                askAsThePageDoes((MainPageFragment) tabs.currentFragment);
            }
        }
        System.out.println("-- the user opens the bond outstanding distribution screen (its rows come from a web API)");
        open(BondStockDistributionActivity.class.getName(), null);
    }

    /**
     * The main page's own web page asks its bridge (WFCShellDelegate) for the news, a fund's name and the
     * northbound money lines; its script does not run here, so the start command makes the same calls and
     * prints what the bridge hands back to the page.
     */
    private static void askAsThePageDoes(MainPageFragment page) {
        WebView webView = page.webView;
        Map<String, String> params = new HashMap<>();
        params.put("jsonData", "{\"pagesize\":3}");
        params.put("callback", "onImportNews");
        System.out.println("-- the main page asks its bridge for the important news (wfcGetImportNewsList)");
        page.delegate.wfcGetImportNewsList(params);
        printPageCall(webView, "javascript:onImportNews");
        params.put("jsonData", "{\"fundCodes\":\"000001.OF\",\"lan\":\"cn\"}");
        System.out.println("-- the main page asks for the name of fund 000001.OF (getSecurityNameWithLanuage)");
        page.delegate.getSecurityNameWithLanuage(params);
        printPageCall(webView, "javascript:getSecurityNameWithLanuage");
        System.out.println("-- the main page asks for the market's strength, its up/down distribution and the"
                + " northbound money lines (wfcGetIntensityAnalysisList)");
        page.delegate.getIntensityAnalysisList(params);
        printPageCall(webView, "javascript:getIntensityAnalysisList", "javascript:getUpDownDistributeData",
                "javascript:getNorthboundTrendData");
    }

    /** Runs the main thread's tasks one by one and prints each call of the page that starts with a prefix. */
    private static void printPageCall(WebView webView, String... prefixes) {
        java.util.Set<String> waiting = new java.util.LinkedHashSet<>(java.util.Arrays.asList(prefixes));
        String last = shadowOf(webView).getLastLoadedUrl();
        for (int i = 0; i < 500 && !waiting.isEmpty(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                waitAndIdle();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url != null && !url.equals(last)) {
                last = url;
                for (String prefix : waiting) {
                    if (url.startsWith(prefix)) {
                        System.out.println("   the page gets: " + url);
                        waiting.remove(prefix);
                        break;
                    }
                }
            }
        }
        for (String prefix : waiting) {
            System.out.println("   the page gets no " + prefix.substring("javascript:".length()));
        }
    }

    private static void waitAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void openSession() {
        try {
            SkyProcessor.Session session = new SkyProcessor.Session();
            session.sessionId = "start-screen";
            session.authData = new AuthData();
            Field field = SkyProcessor.class.getDeclaredField("session");
            field.setAccessible(true);
            field.set(SkyProcessor.getInstance(), session);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity open(String className, Intent intent) {
        System.out.println("== Screen: " + className);
        Class<? extends Activity> type;
        try {
            type = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("   (not in the build yet: listed in leave-out.txt)");
            return null;
        }
        Activity activity = intent == null ? Robolectric.buildActivity(type).setup().get()
                : Robolectric.buildActivity(type, intent).setup().get();
        idle();
        print(activity.getWindow().getDecorView(), "   ");
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("   Dialog " + fragment.getClass().getSimpleName() + ":");
                    print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "     ");
                }
            }
        }
        return activity;
    }

    private static View findInDialogs(Activity activity, int id) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View view = ((DialogFragment) fragment).getDialog().findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    private static String resolve(Application app, Intent intent) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        return found.isEmpty() ? String.valueOf(intent) : found.get(0).activityInfo.name;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
