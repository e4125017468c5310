/*
 * Bridges calls from a web page's script to a fragment that hosts a WebView, which is held through
 * a weak reference. Through it the page can show toasts and dialogs, open activities, dial a
 * number, send a text, share, read or write contacts, and run script back in the same WebView.
 * Most methods first check that the fragment is still reachable and, where they need one, that it
 * has an activity. They then do their work inside a catch of Throwable that logs the failure and
 * never rethrows it. Work that touches views or the WebView is posted to the activity's UI thread.
 * The confirm dialog's callback id is kept in a field between showConfirmDialog and the button
 * click.
 */
package jsbridge.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import sharecallback.ShareCallback;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.permission.PermissionHelper;

import app.ids.StringRes2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.ToastUtils2;
import app.config.JsonUtils2;

import contacts.ContactUtils;

import eventbus.EventCenter;

import env.AppEnv;

import events.BridgeEvent;

import contacts.BondStockDistributionViewModel;

import navigation.ChatNavigator;

import paths.AppPaths;

import service.ServiceLocator;

import sharehelper.ShareHelper;

import share.model.ShareTypeEnum;

import ui.wui.dialog.CommonAlertDialog;

import windinfo.android.wfc.enterprise.activity.NewWindowLandActivity;
import windinfo.android.wfc.enterprise.activity.WFCMainActivity;
import windinfo.android.wfc.enterprise.fragment.WFCFragment;
import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;
import windinfo.android.wfc.enterprise.widgets.ActionSheetDialog;

/**
 * Every delegate call that has a body acts on the fragment in fragmentRef. Overrides with empty
 * bodies accept their arguments and do nothing, so the page gets no reply from them.
 */
public class JSBridgeDelegateAdapter4Fragment extends JSBridgeDelegate {

    /**
     * Held weakly, so get() returns null once the fragment has been garbage collected.
     * isFragmentDetached tests for exactly that case.
     */
    public WeakReference<WFCFragment> fragmentRef;
    /**
     * Written by showConfirmDialog and read by confirmDialogCallback when the confirm button is
     * tapped. It holds one id at a time.
     */
    public String callbackId;

    public JSBridgeDelegateAdapter4Fragment(WFCFragment wFCFragment) {
        this.fragmentRef = new WeakReference<>(wFCFragment);
    }

    /**
     * Static route to the private showToast, used by the share callbacks. It passes 1 as the
     * duration argument, where showShortToast passes 0, and any failure is only logged.
     */
    public static void showLongToast(JSBridgeDelegateAdapter4Fragment adapter, String message) {
        try {
            adapter.showToast(message);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void handleNotification(String name) {
    }

    @Override
    public String getExtraData() {
        // Always returns an empty string, whatever state the fragment is in.
        return "";
    }

    /**
     * Writes the pair into the shared ConfigStore only while the fragment and its activity both
     * exist. Otherwise the call is dropped without any notice to the page.
     */
    @Override
    public void dispatchEvent(String key, String value) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return;
            }
            ConfigStore.getInstance().setValue(key, value);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Mirror of dispatchEvent that removes the key from ConfigStore, under the same fragment and
     * activity checks.
     */
    @Override
    public void dispatchNativeEvent(String key) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return;
            }
            ConfigStore.getInstance().removeValue(key);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Reached only through toggleKeyboardOnUi, which posts it to the UI thread. toggleSoftInput
     * with no show flags and HIDE_NOT_ALWAYS shows the keyboard when it is hidden. It hides the
     * keyboard when it is showing, unless it was forced open.
     */
    private void toggleKeyboard(Activity activity) {
        try {
            // Exceptions are printed and saved through saveThrowableLog. The outer catch only logs
            // throwables that are not exceptions, or failures inside that handling.
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Runs on the UI thread via openLandscapeWindow. The new activity gets the page URL and this
     * WebView's key from getKey, which is empty if the fragment has gone by then.
     */
    private void openNewWindow(Activity activity, String url) {
        try {
            Intent intent = new Intent(activity, NewWindowLandActivity.class);
            intent.putExtra(NewWindowLandActivity.EXTRA_PARAM, url);
            intent.putExtra(NewWindowLandActivity.EXTRA_WEBVIEW_KEY, getKey());
            activity.startActivity(intent);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    private void confirmDialogClick(View view) {
        try {
            // the alert dialog carries no page callback; the confirm dialog's callback id is not its own
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Reads the callbackId field at click time, not at dialog creation. If a second confirm dialog
     * was opened in between, the newer id is the one reported.
     */
    private void confirmDialogCallback(View view) {
        try {
            invokeCallback(this.callbackId);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    private void showToast(String message) {
        try {
            // Duration argument 1, shared by every caller of showLongToast.
            ToastUtils2.show(message, 1);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * No-op here, so the action, params and callback id are all dropped.
     */
    @Override
    public void handleActionWithParams(String action, String params, String callbackId) {
    }

    @Override
    public void handleMessage(String message) {
    }

    @Override
    public void handlePayload(String payload) {
    }

    /**
     * No-op. None of the six arguments is used.
     */
    @Override
    public void handleExtendedAction(String action, String params, String url, String callbackId, boolean flag, int type) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void handleRequest(String request) {
    }

    @Override
    public void handleAction(String action) {
    }

    @Override
    public void handleCommand(String command) {
    }

    @Override
    public void handleKeyValue(String key, String value) {
    }

    /** Returns true when the fragment is no longer available. */
    public boolean isFragmentDetached() {
        try {
            WeakReference<WFCFragment> weakReference = this.fragmentRef;
            // True when the reference field is null or its fragment has been collected.
            return (weakReference == null || weakReference.get() == null) ? true : false;
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            // If the check itself throws, the fragment is treated as attached.
            return false;
        }
    }

    @Override
    public String getKey() {
        // Returns "" when the fragment or its activity is gone, and the WebView's key otherwise.
        // It returns null only when the lookup throws.
        try {
            if (isFragmentDetached()) {
                return "";
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return "";
            }
            return this.fragmentRef.get().getWebView().getWebViewKey();
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            return null;
        }
    }

    @Override
    public String getSessionId(String appId) {
        try {
            if (isFragmentDetached()) {
                return "";
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return "";
            }
            String sessionId = null;
            if (SkyProcessor.getInstance().getSession() != null) {
                sessionId = SkyProcessor.getInstance().getSession().sessionId;
            }
            // Both a missing session and a session with a null id give "", so a non-null caller
            // never sees null unless an exception occurred.
            return sessionId == null ? "" : sessionId;
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            return null;
        }
    }

    /**
     * Only needs the fragment to be reachable, not an activity. It posts a BridgeEvent carrying
     * type on the default EventCenter for any subscriber.
     */
    @Override
    public void postEvent(int type) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            EventCenter.getDefault().post(new BridgeEvent(type));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void shareToPlatform(int type, String title, String description, String url) {
        // Acts only when type is non-negative, url is non-empty and an activity exists. Even then,
        // only types 4 and 5 reach a share helper. For example, type 3 with a valid url builds the
        // callback and then shares nothing.
        try {
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (type >= 0 && !TextUtils.isEmpty(url) && activity != null) {
                // The outcome is shown only as a toast. Nothing is sent back to the page script.
                ShareCallback shareCallback = new ShareCallback() {
                    @Override
                    public void onSuccess(ShareTypeEnum shareTypeEnum) {
                        try {
                            JSBridgeDelegateAdapter4Fragment.showLongToast(JSBridgeDelegateAdapter4Fragment.this, ResourceUtils2.getString(StringRes2.share_success_toast));
                        } catch (Throwable th2) {
                            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$6", th2);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, ShareTypeEnum shareTypeEnum) {
                        try {
                            JSBridgeDelegateAdapter4Fragment.showLongToast(JSBridgeDelegateAdapter4Fragment.this, ResourceUtils2.getString(StringRes2.share_failure_toast));
                        } catch (Throwable th2) {
                            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$6", th2);
                        }
                    }
                };
                // Type 4 goes to shareWithType4 and type 5 to shareWithType5. Every other type
                // falls through silently.
                if (type != 4) {
                    if (type == 5) {
                        ShareHelper.shareWithType5(activity, title, description, url, shareCallback);
                    }
                } else {
                    ShareHelper.shareWithType4(activity, title, description, url, shareCallback);
                }
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Asks for WRITE_CONTACTS through PermissionHelper on the fragment, passing a rationale text
     * as the last argument. Once it is granted, the JSON is parsed into a
     * BondStockDistributionViewModel and handed to ContactUtils.addContact with the fragment's
     * context.
     */
    @Override
    public void requestWriteContacts(String contactJson) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            PermissionHelper.requestPermissions(this.fragmentRef.get(), new String[]{"android.permission.WRITE_CONTACTS"}, new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionDenied(String permission) {
                    try {
                        // Both denial paths show the same message with duration argument 0 and add
                        // nothing.
                        ToastUtils2.show("\u8bf7\u6388\u4e88\u8bfb\u5199\u901a\u8baf\u5f55\u6743\u9650", 0);
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$2", th2);
                    }
                }

                @Override
                public void onPermissionDeniedAndNeverAskAgain() {
                    try {
                        ToastUtils2.show("\u8bf7\u6388\u4e88\u8bfb\u5199\u901a\u8baf\u5f55\u6743\u9650", 0);
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$2", th2);
                    }
                }

                @Override
                public void onPermissionGot() {
                    try {
                        // The fragment is read again here because the grant can arrive later,
                        // after the earlier check.
                        ContactUtils.addContact(JSBridgeDelegateAdapter4Fragment.this.fragmentRef.get().getContext(), JsonUtils2.fromJson(contactJson, BondStockDistributionViewModel.class));
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$2", th2);
                    }
                }
            }, "\u9700\u8981\u5f00\u542f\u901a\u8baf\u5f55\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd");
        } catch (Throwable th2) {
            // A failure in the permission request itself is printed and saved as a throwable log.
            // The extra catch keeps a failure in that logging from escaping too.
            try {
                th2.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), th2);
            } catch (Throwable th3) {
                Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th3);
            }
        }
    }

    /**
     * Works only when the host activity is an AppeltActivity, and any other host makes it a silent
     * no-op. addToHomeScreen, showRecentlyUsed, showMoreApps and addToMyApps follow the same
     * pattern.
     */
    @Override
    public void shareApp() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (activity instanceof AppeltActivity) {
                ((AppeltActivity) activity).share();
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Returns the base path from AppPaths unchanged, or null if that call throws.
     */
    @Override
    public String getAppPath() {
        try {
            return AppPaths.getBasePath();
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            return null;
        }
    }

    @Override
    public String getUserIdString() {
        try {
            // Concatenating with "" turns whatever getUserId returns into text, so a value of 42
            // becomes "42".
            return "" + AppEnv.getUserId();
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            return null;
        }
    }

    /**
     * Forwards the flag unchanged to setLongClickEnabled, so true enables long click on the
     * fragment.
     */
    @Override
    public void setLoadingState(boolean loading) {
        try {
            this.fragmentRef.get().setLongClickEnabled(loading);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void copyToClipboard(String text) {
        try {
            ((ClipboardManager) this.fragmentRef.get().getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so only its confirm button closes it. That button
     * goes to confirmDialogClick, which sends nothing back to the page.
     */
    @Override
    public void showAlertDialog(String title, String message) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return;
            }
            // Reads the reference once more and null-checks that value before handing it to
            // showDialog.
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            CommonAlertDialog dialog = CommonAlertDialog.createDialog(title, message);
            dialog.setCancelable(false);
            dialog.setConformListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    JSBridgeDelegateAdapter4Fragment.this.confirmDialogClick(view);
                }
            }).showDialog(fragment);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Same dialog as showAlertDialog, except that the confirm button reports callbackId back to
     * the page through confirmDialogCallback.
     */
    @Override
    public void showConfirmDialog(String title, String message, String callbackId) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return;
            }
            // Stored in the shared field rather than captured by the listener, so only the most
            // recent id survives until a click.
            this.callbackId = callbackId;
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            CommonAlertDialog dialog = CommonAlertDialog.createDialog(title, message);
            dialog.setCancelable(false);
            dialog.setConformListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    JSBridgeDelegateAdapter4Fragment.this.confirmDialogCallback(view);
                }
            }).showDialog(fragment);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Needs no fragment at all. It builds a one-item news list and opens the chat navigator's info
     * screen with it, using the fixed arguments "10" and 0.
     */
    @Override
    public void shareEnterpriseNews(String newsId) {
        try {
            ArrayList arrayList = new ArrayList();
            NewsTitleModel newsTitleModel = new NewsTitleModel();
            newsTitleModel.newsId = newsId;
            newsTitleModel.title = "\u4f01\u4e1a\u5e93\u65b0\u95fb";
            newsTitleModel.sourcetype = 0;
            // Web server URL followed by the detail route. With newsId 123 this is the server URL
            // plus /Mob.WFT.Web/M/#/SecretaryWork/OpinionDetail/123.
            newsTitleModel.snap = ServerConfig.getInstance().getServerUrl(ServerConfig.KEY_WEB_SERVER) + "/Mob.WFT.Web/M/#/SecretaryWork/OpinionDetail/" + newsId;
            ListUtils.addItem(arrayList, newsTitleModel);
            ArrayList arrayList2 = new ArrayList();
            // The navigator receives a second list filled from the first, not the one built above.
            ListUtils.addAll(arrayList2, arrayList);
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("10", arrayList2, "\u4f01\u4e1a\u5e93\u65b0\u95fb", 0);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself. For
     * example, 5551234 becomes tel:5551234, and the activity is started from the fragment.
     */
    @Override
    public void dialPhone(String number) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            Uri parse = Uri.parse("tel:" + number);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            intent.setData(parse);
            this.fragmentRef.get().startActivity(intent);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void addToHomeScreen() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (activity instanceof AppeltActivity) {
                ((AppeltActivity) activity).addToSpringBoard();
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Starts the main activity with index in the PAGE_INDEX_KEY extra, for it to read on launch.
     */
    @Override
    public void openMainPage(int index) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            Activity activity = this.fragmentRef.get().getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, WFCMainActivity.class);
            intent.putExtra("PAGE_INDEX_KEY", index);
            activity.startActivity(intent);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Posts openNewWindow to the UI thread with the activity captured here, so the launch itself
     * runs later.
     */
    @Override
    public void openLandscapeWindow(String url) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            Activity activity = this.fragmentRef.get().getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> JSBridgeDelegateAdapter4Fragment.this.openNewWindow(activity, url));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void showRecentlyUsed() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (activity instanceof AppeltActivity) {
                ((AppeltActivity) activity).showRecently();
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Posts toggleKeyboard to the UI thread, since input method calls are made from there.
     */
    @Override
    public void toggleKeyboardOnUi() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            Activity activity = this.fragmentRef.get().getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> JSBridgeDelegateAdapter4Fragment.this.toggleKeyboard(activity));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * ACTION_SENDTO with an smsto URI opens a messaging app addressed to the number. For example,
     * 5551234 becomes smsto:5551234.
     */
    @Override
    public void sendSms(String number) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            Uri parse = Uri.parse("smsto:" + number);
            Intent intent = new Intent(Intent.ACTION_SENDTO, parse);
            this.fragmentRef.get().startActivity(intent);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void showMoreApps() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (activity instanceof AppeltActivity) {
                ((AppeltActivity) activity).moreApps();
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Runs the script in the fragment's WebView on the UI thread and returns "" at once, so the
     * script's result never reaches the caller. It returns null only if posting throws.
     */
    @Override
    public String evaluateJs(String script) {
        try {
            if (isFragmentDetached()) {
                return "";
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return "";
            }
            this.fragmentRef.get().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Wraps the script as a javascript: URL, so foo() becomes
                        // javascript:foo(). The fragment is read again inside the runnable because
                        // the runnable can run after the check above.
                        WFCJavaScriptBridge.launchJSCallBack(JSBridgeDelegateAdapter4Fragment.this.fragmentRef.get().getWebView(), String.format("javascript:%1$s", script));
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$5", th2);
                    }
                }
            });
            return "";
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
            return null;
        }
    }

    /**
     * The bridge argument is not used. Once READ_CONTACTS is granted, it opens the system contact
     * picker from the fragment with request code 1. The pick result is delivered to the fragment's
     * onActivityResult.
     */
    @Override
    public void pickContact(WFCJavaScriptBridge bridge, final String callbackId) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            PermissionHelper.requestPermissions(this.fragmentRef.get(), new String[]{"android.permission.READ_CONTACTS"}, new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionDenied(String permission) {
                    try {
                        ToastUtils2.show("\u8bf7\u6388\u4e88\u8bfb\u5199\u901a\u8baf\u5f55\u6743\u9650", 0);
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$1", th2);
                    }
                }

                @Override
                public void onPermissionDeniedAndNeverAskAgain() {
                    try {
                        ToastUtils2.show("\u8bf7\u6388\u4e88\u8bfb\u5199\u901a\u8baf\u5f55\u6743\u9650", 0);
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$1", th2);
                    }
                }

                @Override
                public void onPermissionGot() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        intent.putExtra("BUNDLE_ID", callbackId);
                        // The id goes both into the intent extra BUNDLE_ID and onto the fragment,
                        // whose callbackId field is separate from this adapter's.
                        JSBridgeDelegateAdapter4Fragment.this.fragmentRef.get().callbackId = callbackId;
                        JSBridgeDelegateAdapter4Fragment.this.fragmentRef.get().startActivityForResult(intent, 1);
                    } catch (Throwable th2) {
                        Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$1", th2);
                    }
                }
            }, "\u9700\u8981\u5f00\u542f\u901a\u8baf\u5f55\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd");
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Duration argument 0, unlike showLongToast's 1. Nothing is shown once the fragment is gone.
     */
    @Override
    public void showShortToast(String text) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            ToastUtils2.show(text, 0);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    /**
     * Builds a sheet that can be dismissed with back or an outside tap, and dismissing it sends
     * nothing to the page. Each item gets its own SheetItemClickListener carrying callbackName and
     * its position.
     */
    @Override
    public void showActionSheet(final String callbackName, String title, String[] items) {
        try {
            if (isFragmentDetached()) {
                return;
            }
            if (this.fragmentRef.get().getActivity() == null) {
                return;
            }
            ActionSheetDialog dialog = new ActionSheetDialog(this.fragmentRef.get().getActivity()).builder().setTitle(title).setCancelable(true).setCanceledOnTouchOutside(true);
            // With null or empty items the sheet is still shown, with only its title.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    // items are reported to the page with 1-based positions
                    dialog.addSheetItem(items[i], ActionSheetDialog.SheetItemColor.Blue, new SheetItemClickListener(this, callbackName, i + 1));
                }
            }
            dialog.show();
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }

    @Override
    public void addToMyApps() {
        try {
            if (isFragmentDetached()) {
                return;
            }
            FragmentActivity activity = this.fragmentRef.get().getActivity();
            if (activity instanceof AppeltActivity) {
                ((AppeltActivity) activity).addToMineApps();
            }
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment", th2);
        }
    }
}
