/*
 * Lazily created single store over the private "widgetsetting" SharedPreferences file, built from
 * the application object. Reads give "" for missing keys. Writes share one editor and commit right
 * away. The putters are synchronized on the instance, so a put and its commit do not interleave
 * with another put. getSmallWidgetName looks up a name inside a stored "code,name;code,name" list.
 * Failures are logged and give null or skip the write.
 */
package widget.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetix.log.log1.Logger;

import windinfo.android.WindInfoInit;

public class WidgetInfoStorer {
    public static WidgetInfoStorer instance = null;

    public Context context = null;
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    /**
     * The editor is created once, here, and reused by every put.
     */
    public WidgetInfoStorer(Context context) {
        if(this.context == null){
            this.context = context;
        }

        if(this.preferences == null){
            this.preferences = this.context.getSharedPreferences("widgetsetting", Context.MODE_PRIVATE);
            this.editor = this.preferences.edit();
        }
    }

    /**
     * If construction throws, the error is logged and null is returned. A later call then tries
     * again.
     */
    public static WidgetInfoStorer getInstance(){
        try {
            if (instance == null) {
                instance = new WidgetInfoStorer(WindInfoInit.getApplication());
            }
            return instance;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.database.WidgetInfoStorer",e);
        }
        return null;
    }


    public String getString(String key){
        try {
            return preferences.getString(key, "");
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.database.WidgetInfoStorer",e);
        }
        return null;
    }

    /**
     * With "01,Quotes;02,News;03,A,B" stored, code "02" gives "News" and code "03" gives "A". An
     * entry without a comma is skipped. If the key is missing, the stored "" matches nothing and
     * the result is null. A null code throws inside the try, which is logged, and null is
     * returned.
     */
    public String getSmallWidgetName(String smallWidgeCode){
        try {
            try {
                String smallWidgeCodeAndName = getString("_smallwidgetcodeandname");
                //格式：code,name;code,name
                String[] smallWidgeCodes = smallWidgeCodeAndName.split(";");
                for (int i = 0; i < smallWidgeCodes.length; i++) {
                    String[] codeAndName = smallWidgeCodes[i].split(",");
                    if (codeAndName != null && codeAndName.length > 1 && smallWidgeCode.equals(codeAndName[0])) {
                        return codeAndName[1];
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
            }
            return null;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.database.WidgetInfoStorer",e);
        }
        return null;
    }


    public synchronized void putString(String k, String v){
        try {
            editor.putString(k, v);
            // commit writes before returning, so a following getString sees the value.
            editor.commit();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.database.WidgetInfoStorer",e);
        }
    }


    public synchronized void putBoolean(String k, boolean v){
        try {
            editor.putBoolean(k, v);
            editor.commit();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.database.WidgetInfoStorer",e);
        }
    }


}
