/*
 * Supplies fixed push settings through PushConfig: app credentials, the primary push type and the
 * list of push types, the channel code, and whether the app language is Chinese. One shared
 * instance is created when the class loads and is returned by getInstance. isChineseLanguage falls
 * back to false if the language lookup throws.
 */
package windinfo.android.bussiness.wfc;

import com.selmetix.init.config.PushConfig;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

public class WFCPushParam implements PushConfig {
    public static WFCPushParam instance = new WFCPushParam();

    public static WFCPushParam getInstance() {
        try {
            return instance;
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WFCPushParam.class.getName(), ep);
        }
        return null;
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public boolean isChineseLanguage() {
        try {
            return AppLanguageUtils.isChinese();
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WFCPushParam.class.getName(), ep);
        }
        return false;
    }

    @Override
    public int getPushType() {
        return 6;
    }

    @Override
    public int[] getPushTypes() {
        try {
            // A new array is built on each call, so a caller that changes it does not affect later
            // results.
            return new int[]{6, 8, 9};
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WFCPushParam.class.getName(), ep);
        }
        return null;
    }

    @Override
    public String getPushAppId() {
        return "YOUR_PUSH_APP_ID";
    }

    @Override
    public short getChannelCode() {
        return 17;
    }
}
