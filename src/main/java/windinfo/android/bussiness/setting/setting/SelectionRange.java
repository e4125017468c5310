package windinfo.android.bussiness.setting.setting;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import ui.view.settingitem.IListener;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.setting.privacy.PrivacySettingNewActivity;

/**
 * What a row of the settings page does when tapped, by its function code: 12 clears the caches,
 * 21 chooses the language, 23 opens the privacy settings, 13 the server information, 18 the push
 * settings and 20 the speech speed; every other code opens the option page of that function
 * (SwitchSettingActivity, extra "function"), for a result under the same request code.
 */
public class SelectionRange implements IListener {
    private static final String PACKAGE = "windinfo.android.bussiness.setting.setting.";

    private final Activity activity;
    private final int function;

    public SelectionRange(Activity activity, int function) {
        this.activity = activity;
        this.function = function;
    }

    @Override
    public void perform(Event event) {
        try {
            switch (function) {
                case 12:
                    CleanUtils.cleanInternalCache();
                    CleanUtils.cleanExternalCache();
                    CacheDiskUtils.getInstance().clear();
                    ToastUtils2.show(ResourceUtils2.getString(R.string.settings_cache_cleared));
                    break;
                case 21:
                    chooseLanguage();
                    break;
                case 23:
                    activity.startActivity(new Intent(activity, PrivacySettingNewActivity.class));
                    break;
                case 13:
                    open("ServerInfoActivity");
                    break;
                case 18:
                    open("PushSettingActivity");
                    break;
                case 20:
                    open("SpeechSpeedSettingActivity");
                    break;
                default:
                    Intent intent = new Intent().setClassName(activity, PACKAGE + "SwitchSettingActivity");
                    intent.putExtra("function", function);
                    activity.startActivityForResult(intent, function);
                    break;
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    private void open(String page) {
        activity.startActivity(new Intent().setClassName(activity, PACKAGE + page));
    }

    /** Chinese or English; a new choice is applied and the page is made again in it. */
    private void chooseLanguage() {
        AppLanguageUtils.LanguageType[] types = AppLanguageUtils.LanguageType.values();
        String[] names = {activity.getString(R.string.settings_language_chinese), activity.getString(R.string.settings_language_english)};
        new android.app.AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    AppLanguageUtils.setLanguage(activity, types[which]);
                    activity.recreate();
                })
                .show();
    }
}
