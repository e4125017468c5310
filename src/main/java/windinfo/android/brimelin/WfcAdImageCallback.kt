/*
 * Receives the downloaded welcome ad image. A file that exists on disk gives its path to the
 * fragment and makes the ad data current in AdStore.
 */
package windinfo.android.brimelin

import com.selmetix.log.log1.Logger
import app.http2.HttpCallbacks
import okhttp3.Call
import java.io.File
import windinfo.android.utils.http.AdResponseModel
import windinfo.android.utils.http.AdStore

class WfcAdImageCallback(fileName: String, @JvmField val fragment: WfcWelcomeFragment, @JvmField val data: AdResponseModel.AdData, catalog: String) : HttpCallbacks.FileCallback(catalog, fileName) {
    override fun onResponse(response: File?) {
        try {
            if (response != null && response.exists()) {
                fragment.imagePath = response.path
                AdStore.currentAd = data
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment\$getWfcAd\$1\$onResponse\$1\$1", e)
        }
    }
    /**
     * On failure imagePath stays unset, so the welcome timer falls through to navigateNext.
     */
    override fun onFailure(call: Call?, e: Exception?) {

    }
}
