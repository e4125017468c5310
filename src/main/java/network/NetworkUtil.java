package network;

import android.content.Context;

/**
 * NetworkState in the numeric form some screens read: 0 without a network, else the kind of the
 * active one (1 Wi-Fi, 2 mobile, 3 ethernet, 4 other).
 */
public final class NetworkUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_ETHERNET = 3;
    public static final int TYPE_OTHER = 4;

    private NetworkUtil() {
    }

    public static int getNetworkType(Context context) {
        switch (NetworkState.getNetworkType(context)) {
            case NetworkState.TYPE_WIFI:
                return TYPE_WIFI;
            case NetworkState.TYPE_MOBILE:
                return TYPE_MOBILE;
            case NetworkState.TYPE_ETHERNET:
                return TYPE_ETHERNET;
            case NetworkState.TYPE_OTHER:
                return TYPE_OTHER;
            default:
                return TYPE_NONE;
        }
    }
}
