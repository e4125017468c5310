package windinfo.android.bussiness.netdisknew.util

import android.content.Context
import com.selmetix.sky.ServerConfig
import windinfo.android.bussiness.netdisk.httpserver.HttpRequestSender

object DiskUtil {
    /**
     * Hands the cloud disk server's current address, as the server list names it (the one that
     * HttpRequestSender posts to), to onUrl.
     */
    fun fetchUrl(context: Context?, onUrl: (String?) -> Unit) {
        onUrl(ServerConfig.getInstance().getServerUrl(HttpRequestSender.SERVER_NAME))
    }
}
