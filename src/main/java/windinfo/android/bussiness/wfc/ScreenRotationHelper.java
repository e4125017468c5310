/*
 * Forwards a configuration change to the screen rotator held by a WFCShellDelegate, if both exist.
 * A null delegate or a null rotator is logged as a warning and skipped. Any throwable is caught
 * and logged, so the caller never sees an exception from this method.
 */
package windinfo.android.bussiness.wfc;

import android.app.Activity;
import android.content.res.Configuration;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;

/**
 * 配合WFCShellDelegate.getScreenRotator()使用
 */
public class ScreenRotationHelper {

    /**
     * 通知ScreenRotationInterface处理配置变化
     * @param activity 当前Activity实例
     * @param wfcShellDelegate WFCShellDelegate实例，包含ScreenRotator
     * @param newConfig 配置变化参数
     */
    public static void notifyConfigChanged(Activity activity, WFCShellDelegate wfcShellDelegate, Configuration newConfig) {
        try {
            if (wfcShellDelegate == null) {
                LogHelper.w("ScreenRotationHelper", "WFCShellDelegate为null，跳过屏幕旋转处理");
                return;
            }
            // The rotator is fetched from the delegate on every call, so a rotator set on the
            // delegate after setup is still reached.
            final ScreenRotationInterface screenRotator = wfcShellDelegate.getScreenRotator();
            if (screenRotator != null) {
                screenRotator.onConfigurationChanged(newConfig);
                LogHelper.d("ScreenRotationHelper", "已通知ScreenRotationInterface配置变化");
            } else {
                LogHelper.w("ScreenRotationHelper", "ScreenRotationInterface为null，跳过屏幕旋转处理");
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(ScreenRotationHelper.class.getName(), ep);
        }
    }
}
