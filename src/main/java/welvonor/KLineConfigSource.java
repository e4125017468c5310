/*
 * Supplies K-line indicator settings and a speech rate to the speed API by reading them, on each
 * call, from the current config model of the KLineConfig singleton. It also forwards the
 * web-open-type upload to that singleton. Nothing is cached, so each getter reflects the model at
 * call time. Every method catches any Throwable and logs it, then returns null, or 0 for the
 * speech rate, instead of throwing.
 */
package welvonor;

import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.kline.BOLLModel;
import com.selmetix.speed.data.kline.KDJModel;
import com.selmetix.speed.data.kline.MACDModel;
import com.selmetix.speed.data.kline.PSYModel;
import com.selmetix.speed.data.kline.RSIModel;
import com.selmetix.speed.data.kline.WANDRModel;

import windinfo.android.f5.kline.KLineConfig;

import speedapi.KLineConfigProvider;

public class KLineConfigSource implements KLineConfigProvider {
    @Override
    @NonNull
    public MACDModel getMacd() {
        // If the singleton, its model or the getter throws, the failure is logged and null is
        // returned. The indicator getters below all follow the same pattern.
        try {
            return KLineConfig.getInstance().getConfigModel().getMacd();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    @NonNull
    public PSYModel getPsy() {
        try {
            return KLineConfig.getInstance().getConfigModel().getPsy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    @NonNull
    public RSIModel getRsi() {
        try {
            return KLineConfig.getInstance().getConfigModel().getRsi();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    @NonNull
    public KDJModel getKdj() {
        try {
            return KLineConfig.getInstance().getConfigModel().getKdj();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    @NonNull
    public WANDRModel getWandr() {
        try {
            return KLineConfig.getInstance().getConfigModel().getWandr();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    @NonNull
    public BOLLModel getBoll() {
        try {
            return KLineConfig.getInstance().getConfigModel().getBoll();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return null;
    }

    @Override
    public float getSpeechRate() {
        // A failed read returns 0, which callers cannot tell apart from a configured rate of 0.
        try {
            return KLineConfig.getInstance().getConfigModel().getKeyUserSpeechRate();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
        return 0;
    }

    @Override
    public void uploadWebOpenType() {
        // A failed upload is only logged; the caller gets no signal.
        try {
            KLineConfig.getInstance().uploadWebOpenType();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.config.NewKlineDataConfig", t);
        }
    }

}
