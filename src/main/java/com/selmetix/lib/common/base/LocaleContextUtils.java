/*
 * Builds a context whose resources use a given locale and wraps it in a theme wrapper with the
 * activity theme. The locale is set on the configuration read from the passed context and is also
 * made the process-wide default locale list. The wrapper then forces that same configuration onto
 * any override configuration applied to it later.
 */
package com.selmetix.lib.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.appcompat.view.ContextThemeWrapper;

import res.Styles;

import java.util.Locale;

public class LocaleContextUtils {

    public static ContextThemeWrapper createLocalizedContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration baseConfig = resources.getConfiguration();
        baseConfig.setLocale(locale);

        LocaleList localeList = new LocaleList(locale);
        // Changes the default locale list for the whole process, not only for the returned
        // context.
        LocaleList.setDefault(localeList);
        baseConfig.setLocales(localeList);

        Context localizedContext = context.createConfigurationContext(baseConfig);
        return new ContextThemeWrapper(localizedContext, Styles.default_rtc_activityTheme) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    // setTo copies every field, so any override passed in is replaced by the
                    // locale configuration built above before it is applied.
                    overrideConfiguration.setTo(baseConfig);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
    }
}
