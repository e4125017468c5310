/*
 * Looks up stored suggestion strings that contain typed text, using a shared singleton over the
 * private "suggestion" SharedPreferences file. getInstance creates the instance once and refreshes
 * its preferences on every call, so callers obtain it there before calling findSuggestions.
 */
package com.lorletec.wfcinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.AppContextHolder;

public class SuggestSharePreferenceUtil {
    public SharedPreferences preferences;
    public static SuggestSharePreferenceUtil instance;

    public static SuggestSharePreferenceUtil getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new SuggestSharePreferenceUtil();
            }
            // Preferences come from AppContextHolder's context, not from the context argument.
            instance.preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("suggestion", Context.MODE_PRIVATE);
            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.SuggestSharePreferenceUtil", e);
            return null;
        }
    }

    public ArrayList<String> findSuggestions(String part) {
        ArrayList<String> result = null;
        try {
            Map<String, ?> allContents = preferences.getAll();
            Set<? extends Map.Entry<String, ?>> entries = allContents.entrySet();
            Iterator<?> iterator = entries.iterator();

            // 将匹配条件的建议添加到 result 中
            result = new ArrayList<>();
            // The list is re-sorted after each entry, so it is in natural String order when
            // returned; keys are ignored and only values are searched.
            while (iterator.hasNext()) {
                // Every stored value is treated as a String; a value of another type throws on
                // use, and the catch makes the whole result null.
                Map.Entry<String, String> nowEntry = (Map.Entry<String, String>) iterator.next();
                String suggestion = nowEntry.getValue();
                // 判断是否匹配
                if (suggestion.contains(part)) {
                    result.add(suggestion);
                }

                // 将联想建议排序
                Collections.sort(result);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.SuggestSharePreferenceUtil", e);
            result = null;
        }
        return result;
    }
}
