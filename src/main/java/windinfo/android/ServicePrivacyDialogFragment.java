/*
 * Shows a modal privacy and terms dialog and stores the user's consent in ConfigStore. The title,
 * button labels and body text depend on an integer id passed in the arguments. onCreateView fills
 * the layout and appends clickable bracketed links through appendAgreementLinks, appendLinkText
 * and appendClickableSpan; tapping a link opens the matching static URL in CommWebViewActivity.
 * Button taps and the back key are passed on with the id to the PrivacyDialogListener, which must
 * be set through setListener for the callbacks to run. The static helpers read and write the
 * agreement flags and version strings that decide whether the dialog is needed.
 */
package windinfo.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selmetix.base.CommWebViewActivity;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.util.AppLanguageUtils;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ClickFilterUtil;
import app.config.ResourceUtils2;
import app.config.ConfigStore;

import app.event.EventNames;

import v6.NewsFeatureHelper;

public class ServicePrivacyDialogFragment extends DialogFragment {

    /**
     * Callback for the dialog's buttons; type is the id read from the arguments, so a caller can
     * tell which variant was answered. onBackPressed has an empty default so implementers may
     * ignore it.
     */
    public interface PrivacyDialogListener {

        void onPositiveClick(int type);

        void onNegativeClick(int type);

        default void onBackPressed(){
        }
    }

    /**
     * Null until setListener is called; each handler checks it before calling back.
     */
    public PrivacyDialogListener listener;

    public TextView contentView;
    /**
     * Evaluated once when the class loads, so a later language switch does not change this query
     * or the URLs built from it. It is declared before the URL fields because static initializers
     * run in text order and those fields concatenate it.
     */
    public static String languageQuery = "?lan=" + (AppLanguageUtils.isEnglish() ? "en" : "cn");

    public static String agreementUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/101";
    public static String agreementAltUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/102";
    public static String privacyRegisterUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/103";
    /**
     * Stays null except in Chinese-only builds, where the static block below sets it.
     */
    public static String privacyLoginUrl = null;
    public static String serviceAgreementUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/101";
    public static String disclaimerUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/102";
    public static String privacyPolicyUrl = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/" + languageQuery + "#/protocol/register/104";
    public static String ARGUMENT_KEY = "alertId";
    /**
     * Shared by all instances; the link click handler stores the tapped link's kind here (1
     * service agreement, 2 privacy policy, 3 disclaimers) before asking ClickFilterUtil whether
     * the tap is a repeat.
     */
    public static int linkType = -1;
    public static int setLinkType(int linkType) {
        ServicePrivacyDialogFragment.linkType = linkType;
        return ServicePrivacyDialogFragment.linkType;
    }

    public static int getLinkType() {
        return linkType;
    }

    static {
        // Runs after every static field initializer above, so in Chinese-only builds these
        // assignments replace the server-derived values of these four fields, while
        // serviceAgreementUrl, disclaimerUrl and privacyPolicyUrl keep theirs.
        if (NewsFeatureHelper.isChineseOnlyBuild()) {
            agreementUrl = "https://wx.provider.example/WFC-WEB/protocol/syxy.html";
            agreementAltUrl = "https://t.provider.example/Mob.WFT.Web/M/#/protocol/register/102";
            privacyRegisterUrl = "https://wx.provider.example/WFC-WEB/protocol/yszc.html";
            privacyLoginUrl = "https://wx.provider.example/WFC-WEB/protocol/yszc.html?login=show";
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismissal is printed and saved by Logger instead of
        // reaching the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When a window exists, outside taps are disabled and the background is made transparent
        // so only the inflated layout shows. The key listener set here consumes the back key, and
        // onCreateView later replaces it on the same dialog with onDialogKey.
        if (null != dialog.getWindow()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                return isBackKey(dialog1, keyCode, event);
            });
        }
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the listener from onCreateDialog, so the back key now notifies the listener and
        // dismisses instead of only being consumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return onDialogKey(dialog, keyCode, event);
        });
        View view = inflater.inflate(LayoutRes2.privacy_terms_dialog, container);
        TextView title = view.findViewById(ViewIds.privacy_dialog_title);
        contentView = view.findViewById(ViewIds.privacy_dialog_content);
        TextView negativeButton = view.findViewById(ViewIds.privacy_negative_button);
        TextView positiveButton = view.findViewById(ViewIds.privacy_positive_button);
        // A transparent highlight keeps a tapped link span from showing a colored background.
        contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without arguments the views keep their layout text and neither button gets a click
        // listener.
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is missing, so arguments without alertId
            // produce the id 0 variant.
            int id = args.getInt(ARGUMENT_KEY);
            // Ids 0 and 1 place the three agreement links between a leading and a trailing hint.
            // Ids 2 and 3 show plain text. Id 4 appends the links after two strings. Any other id
            // shows a call prompt with an empty title.
            if (id == 0){
                title.setText(ResourceUtils2.getString(StringRes2.privacy_tip));
                negativeButton.setText(ResourceUtils2.getString(StringRes2.nw_disagree));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.nw_agree));
                contentView.append(getResources().getText(StringRes2.privacy_first_hint_former));
                appendAgreementLinks();
                contentView.append(getResources().getText(StringRes2.privacy_first_hint_latter));
            } else if (id == 1) {
                title.setText(ResourceUtils2.getString(StringRes2.privacy_tip));
                negativeButton.setText(ResourceUtils2.getString(StringRes2.nw_level));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.nw_agree));
                contentView.append(getResources().getText(StringRes2.privacy_second_hint_former));
                appendAgreementLinks();
                contentView.append(getResources().getText(StringRes2.privacy_second_hint_latter));
            } else if (id == 2) {
                title.setText(ResourceUtils2.getString(StringRes2.privacy_tip));
                negativeButton.setText(ResourceUtils2.getString(StringRes2.back_step));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.continue_use));
                contentView.append(ResourceUtils2.getString(StringRes2.not_use_exit));
            } else if (id == 3) {
                title.setText(ResourceUtils2.getString(StringRes2.warm_tip));
                negativeButton.setText(ResourceUtils2.getString(StringRes2.intention_dead));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.think_again));
                contentView.append(getResources().getText(StringRes2.terminate_service));
            } else if (id == 4) {
                title.setText(ResourceUtils2.getString(StringRes2.privacy_terms_notice_change));
                negativeButton.setText(ResourceUtils2.getString(StringRes2.not_use_temporarily));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.windinfo_agreed));
                contentView.append(ResourceUtils2.getString(StringRes2.windinfo_agreed_content));
                contentView.append(ResourceUtils2.getString(StringRes2.please_agree_accept));
                appendAgreementLinks();
            } else {
                title.setText("");
                negativeButton.setText(ResourceUtils2.getString(StringRes2.pickerview_cancel));
                positiveButton.setText(ResourceUtils2.getString(StringRes2.windinfo_call));
                contentView.append(ResourceUtils2.getString(StringRes2.windinfo_unregist));
            }
            // Both buttons pass the id on, so the listener receives the same value that chose the
            // content.
            negativeButton.setOnClickListener((v) -> {
                onNegativeClick(id, v);
            });
            positiveButton.setOnClickListener((v) -> {
                onPositiveClick(id, v);
            });
        }
        return view;
    }

    /**
     * On the back key, calls onBackPressed on the listener when one is set, then dismisses, and
     * returns true to consume the event; other keys return false and keep default handling.
     */
    public final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != listener) {
                listener.onBackPressed();
            }
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Returns false when no old version was ever stored, so a blank serviceVersion_old never
     * triggers the change prompt. Otherwise returns true when the versions differ or the agreement
     * flag is false: old "3" and new "4" gives true, while both "4" with isServiceAgreed true
     * gives false.
     */
    public static boolean isServiceVersionChanged() {
        String oldVersion = ConfigStore.getInstance().getString("serviceVersion_old", "");
        if (TextUtils.isEmpty(oldVersion)) {
            return false;
        }
        String newVersion = ConfigStore.getInstance().getString("serviceVersion_new", "");
        boolean versionKey = ConfigStore.getInstance().getBoolean("isServiceAgreed", false);
        Logger.getInstance().writeLog("privacy", "oldversion=" + oldVersion + ",newVersion=" + newVersion + ",versionKey=" + versionKey);
        return !oldVersion.equals(newVersion) || !versionKey;
    }

    public static boolean isPoliciesNotAgreed() {
        boolean agree = ConfigStore.getInstance().getBoolean("isPoliciesAgreed", false);
        return !agree;
    }

    /**
     * Consumes only the back key, so while this listener is installed the back key cannot close
     * the dialog; other keys fall through.
     */
    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }

        return false;
    }

    public static void setPoliciesAgreed() {
        ConfigStore.getInstance().putBoolean("isPoliciesAgreed", true);
    }

    /**
     * Clears the policy flag and reports the decline with the previously stored service version.
     */
    public static void setPoliciesDeclined() {
        ConfigStore.getInstance().putBoolean("isPoliciesAgreed", false);
        String version = ConfigStore.getInstance().getString("serviceVersion_old", "");
        WindStartAppSplash.reportUserAction(EventNames.disagreePrivacyAgreement, version);
    }

    /**
     * Copies a non-empty new version into serviceVersion_old so isServiceVersionChanged then finds
     * them equal; with isServiceAgreed now true it returns false until serviceVersion_new changes
     * again.
     */
    public static void setServiceAgreed() {
        ConfigStore.getInstance().putBoolean("isServiceAgreed", true);
        String version = ConfigStore.getInstance().getString("serviceVersion_new", "");
        if (!TextUtils.isEmpty(version)) {
            ConfigStore.getInstance().putString("serviceVersion_old", version);
        }
        WindStartAppSplash.reportUserAction(EventNames.agreePrivacyAgreement, version);
    }

    /**
     * Records the version the same way as setServiceAgreed but leaves isServiceAgreed false, so
     * isServiceVersionChanged keeps returning true.
     */
    public static void setServiceDeclined() {
        ConfigStore.getInstance().putBoolean("isServiceAgreed", false);
        String version = ConfigStore.getInstance().getString("serviceVersion_new", "");
        if (!TextUtils.isEmpty(version)) {
            ConfigStore.getInstance().putString("serviceVersion_old", version);
        }
        WindStartAppSplash.reportUserAction(EventNames.disagreePrivacyAgreement, version);
    }

    /**
     * Opens the URL in the app's web view activity; the extra key must match what
     * CommWebViewActivity reads, and setPackage keeps the intent inside this application's
     * package.
     */
    private void launchWebView(String url) {
        Intent i = new Intent(getContext(), CommWebViewActivity.class);
        i.putExtra("stock_commom_url", url);
        i.setPackage(getContext().getPackageName());
        startActivity(i);
    }

    /**
     * As in dismiss, exceptions thrown by the framework show are printed and logged instead of
     * reaching the caller.
     */
    public void show(FragmentManager fm, String tag) {
        try {
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Dismisses only when a listener is set; with no listener a tap leaves the dialog open.
     */
    public final void onNegativeClick(int id, View v) {
        if (listener != null) {
            listener.onNegativeClick(id);
            dismiss();
        }
    }

    /**
     * Dismisses whether or not a listener is set, after any callback has run.
     */
    public final void onPositiveClick(int id, View v) {
        if (listener != null) {
            listener.onPositiveClick(id);
        }
        dismiss();
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Surrounds the clickable text with bold, colored bracket characters; each bracket span covers
     * index 0 to 1, the only character of its string. The brackets themselves are not clickable.
     */
    public void appendLinkText(String text) {
        SpannableString leftString = new SpannableString("《");
        leftString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        leftString.setSpan(new ForegroundColorSpan(Color.parseColor("#50AFC6")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.append(leftString);
        appendClickableSpan(text);
        SpannableString rightString = new SpannableString("》");
        rightString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rightString.setSpan(new ForegroundColorSpan(Color.parseColor("#50AFC6")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.append(rightString);
    }

    public void appendClickableSpan(String text) {
        SpannableString clickableSpan = new SpannableString(text);
        // The click handler switches on the exact label text taken from string resources, in
        // Chinese or English; a label that matches no case does nothing when tapped.
        clickableSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            switch(text) {
                case "隐私政策":
                case "Privacy Policy":
                    setLinkType(2);
                    // The shared link type is handed to ClickFilterUtil, which decides whether
                    // this tap repeats a recent one; only a tap that is not a repeat opens the
                    // page.
                    if(!ClickFilterUtil.isRepeatClick(getLinkType())) {
                        openLinkFromFragment(ServicePrivacyDialogFragment.this, privacyPolicyUrl);
                    }

                    break;
                case "使用协议":
                case "Use Agreement":
                case "服务协议":
                case "Service Agreement":
                    // The use agreement and service agreement labels both open
                    // serviceAgreementUrl.
                    setLinkType(1);
                    if(!ClickFilterUtil.isRepeatClick(getLinkType())) {
                        openLinkFromFragment(ServicePrivacyDialogFragment.this, serviceAgreementUrl);
                    }

                    break;
                case "免责声明":
                case "Disclaimers":
                    setLinkType(3);
                    if(!ClickFilterUtil.isRepeatClick(getLinkType())) {
                        openLinkFromFragment(ServicePrivacyDialogFragment.this, disclaimerUrl);
                    }

                    break;

            }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the standard link styling first; the lines after set bold
                // sans-serif, a fixed color and an explicit underline.
                super.updateDrawState(ds);
                Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                ds.setTypeface(typeface);
                ds.setColor(Color.parseColor("#50AFC6"));
                ds.setUnderlineText(true);

            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.append(clickableSpan);
        // LinkMovementMethod is required for ClickableSpan.onClick to receive taps on the
        // TextView.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Static entry point used by the anonymous span, which calls the private launchWebView on the
     * given fragment.
     */
    public static void openLinkFromFragment(ServicePrivacyDialogFragment window , String linkURL){
        window.launchWebView(linkURL);
    }

    /**
     * Appends three bracketed links in order: service agreement, privacy policy, disclaimers. An
     * enumeration comma sits between the first two and the localized "and" string before the last.
     */
    public void appendAgreementLinks() {
        appendLinkText(ResourceUtils2.getString(StringRes2.nw_Service_agreement));
        contentView.append("、");
        appendLinkText(ResourceUtils2.getString(StringRes2.nw_Privacy_policy));
        contentView.append(ResourceUtils2.getString(StringRes2.nw_and));
        appendLinkText(ResourceUtils2.getString(StringRes2.disclaimers));
    }
}
