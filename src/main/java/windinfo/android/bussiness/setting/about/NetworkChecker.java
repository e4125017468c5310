package windinfo.android.bussiness.setting.about;

import com.blankj.utilcode.util.Utils;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.speed.api.QuoteManager;

import network.NetworkState;

/**
 * The debug settings' network check: writes the network's state, the sky connection's site and
 * state and the quote connection's state to the log.
 */
public class NetworkChecker {
    private static final String TAG = "NE_LOG";

    public void check() {
        Logger logger = Logger.getInstance();
        logger.writeLog(TAG, "network available = " + NetworkState.isNetworkAvailable()
                + ", type = " + NetworkState.getNetworkType(Utils.getApp()));
        logger.writeLog(TAG, "sky " + SkyProcessor.getInstance().getServerInfo());
        logger.writeLog(TAG, "speed " + QuoteManager.serverAddress + " connected = " + QuoteManager.getInstance().isConnected());
    }
}
