package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.selmetix.util.AppLanguageUtils;

import java.util.Locale;

/**
 * Gives the application's resources in the language the app has set (AppLanguageUtils), so texts
 * read through the application come in that language.
 */
public class ConfigResources {

    public static Resources wrap(Context context, Resources resources) {
        AppLanguageUtils.LanguageType language = AppLanguageUtils.getAppLanguage();
        if (language == null || resources == null) {
            return resources;
        }
        Locale locale = language.getLocale();
        Configuration current = resources.getConfiguration();
        if (!locale.equals(current.getLocales().get(0))) {
            Configuration config = new Configuration(current);
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }
}
