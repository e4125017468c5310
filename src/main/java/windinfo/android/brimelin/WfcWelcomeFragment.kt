/*
 * Decides at launch whether a full-screen ad is shown before moving on. When AdStore has no local
 * image for its current ad, it fetches the newest poster, downloads its picture through
 * WfcAdImageCallback and polls a short timer for the downloaded path. When a local image exists,
 * it reports an exposure and defers to the base class. After the fetch path has launched an ad,
 * the stored date makes later calls that day return false while no local image is found.
 */
package windinfo.android.brimelin

import android.os.CountDownTimer
import android.text.TextUtils
import com.lorletec.wfcinfo.model.WfcAdResponseModel
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import app.http2.HttpCallbacks
import app.http2.HttpClient
import okhttp3.Call
import app.config.ConfigStore
import app.config.DateUtils2
import app.config.JsonUtils2
import app.config.ListUtils
import windinfo.android.bussiness.login.WelcomeFragment
import windinfo.android.utils.http.AdResponseModel
import windinfo.android.utils.http.AdStore
import windinfo.android.utils.http.DownloadPaths

/**
 * 启动页
 */
class WfcWelcomeFragment : WelcomeFragment() {

    /**
     * Today's date from DateUtils2; the timer stores it as the day the ad was actually launched.
     */
    @JvmField
    var adDate: String? = null

    // 广告
    @JvmField
    var imagePath: String? = null
    // 广告的倒计时
    @JvmField
    var adCountDownTimer: CountDownTimer? = null

    override fun showAdIfReady(): Boolean {
        try {
            // A missing local image for the current ad selects the fetch-and-wait path; an
            // existing one only reports exposure and hands over to the base class.
            if (TextUtils.isEmpty(AdStore.getLocalImagePath(AdStore.currentAd))) {
                adDate = DateUtils2.getCurrentDate()
                val showDate = ConfigStore.getInstance().getString("pictureShowDate", "")
                // An ad already launched today ends the check here with false.
                if (TextUtils.equals(showDate, adDate)) {
                    return false
                }

                // The request starts before the timer, so the download has the whole second to
                // arrive.
                fetchWfcAd()
                // Counts down 1000 ms in 200 ms steps, so imagePath is checked about five times
                // before onFinish.
                adCountDownTimer = object : CountDownTimer(1000L, 200L) {
                    override fun onFinish() {
                        try {
                            // When nothing arrived in time, or the fragment has lost its activity,
                            // the app moves on without an ad.
                            if (TextUtils.isEmpty(imagePath) || activity == null) {
                                navigateNext()
                            } else {
                                launchLogoAdActivity(activity, imagePath, "")
                                // The date is saved only when an ad is launched, so a failed fetch
                                // lets a later launch the same day try again.
                                ConfigStore.getInstance().putString("pictureShowDate", adDate)
                                reportAdExposure()
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment\$showAd\$1", e)
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            if (!TextUtils.isEmpty(imagePath) && activity != null) {
                                // The first tick that sees a path cancels the timer, so onFinish
                                // does not launch the ad a second time.
                                cancel()
                                reportAdExposure()
                                launchLogoAdActivity(activity, imagePath, "")
                                ConfigStore.getInstance().putString("pictureShowDate", adDate)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment\$showAd\$1", e)
                        }
                    }
                }
                adCountDownTimer?.start()
                return true
            } else {
                // Reported with the stored ad before the base class takes over.
                reportAdExposure()
            }
            return super.showAdIfReady()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment", e)
            return false
        }
    }


    // 拉取微风APP 启动页广告信息，并下载图片
    fun fetchWfcAd() {
        try {
            val parameters = mutableMapOf<String, String>()
            // The session id is sent under both parameter names.
            parameters["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
            parameters["windsessionid"] = SkyProcessor.getInstance().getSessionId()
            HttpClient.request(ServerConfig.getInstance().getAddress("wx.selmetix.com.cn") + "/pac-web/api/neweasyspread/getNewPosters", null, parameters, object : HttpCallbacks.ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    runCatching {
                        if (!TextUtils.isEmpty(response)) {

                            val wfcAdModel = JsonUtils2.fromJson(response, WfcAdResponseModel::class.java)
                            // Only the first poster in the response is used. An empty body or an
                            // empty list leaves imagePath unset, and so does any parse error,
                            // which runCatching swallows.
                            if (ListUtils.size(wfcAdModel.data) > 0) {
                                val dataItem = wfcAdModel.data[0]

                                val adData = AdResponseModel.AdData()
                                adData.adMaterialId = dataItem.id
                                adData.id = dataItem.id
                                adData.languageId = 1
                                adData.adMaterialType = 1
                                adData.name = "日历海报"
                                // Position 72 matches the adposition_id that reportAdExposure
                                // sends.
                                adData.positionId = 72
                                // The redirect command is a JSON string built by concatenation,
                                // with the poster id embedded in the page URL.
                                adData.redirectCommand =  "{\"operate\":\"openurl\",\"data\":{\"url\":\"../eMedia/index.html#/PosterSingle?id="+dataItem.id+"&fullscreen=1\",\"functionid\":\"922600990001\",\"isNewFullScreen\":\"1\"},\"functionid\":\"922600990001\"}"
                                // The image URL is the server address from ServerConfig plus an
                                // upload base and pictureFilePath, the same path used below for
                                // the file name.
                                adData.url = ServerConfig.getInstance().getAddress("wx.selmetix.com.cn") + "/pac-web/wfcUpload/windFiles" + dataItem.pictureFilePath
                                adData.updateTime = dataItem.startDate

                                val urlDownload = dataItem.pictureFilePath
                                if (TextUtils.isEmpty(urlDownload)) {
                                    // This return leaves onResponse, so no download starts.
                                    return
                                }
                                // The file name is the part after the last slash, so /a/b/pic.jpg
                                // gives pic.jpg; a path without a slash gives index -1 and is used
                                // whole.
                                val btnIndex = urlDownload.lastIndexOf("/")
                                val fileName = urlDownload.substring(btnIndex + 1)
                                // Once the file is on disk, the callback fills imagePath and
                                // AdStore.currentAd, which the timer then picks up.
                                HttpClient.download(adData.url, WfcAdImageCallback(fileName, this@WfcWelcomeFragment, adData, DownloadPaths.adImageDir))
                            }
                        }
                    }
                }

                override fun onFailure(call: Call?, e: Exception?) {

                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment", e)
        }
    }


    fun reportAdExposure() {
        try {
            val adpositionid = SkyUserAction.ParamItem("adposition_id", "72")
            // Reads AdStore.currentAd, so it describes whichever ad was set last, which in the
            // fetch path is the downloaded poster.
            val adid = SkyUserAction.ParamItem("advertise_id", AdStore.currentAd.id.toString() + "")
            val adname = SkyUserAction.ParamItem("advertise_name", AdStore.currentAd.name)
            val adposition = SkyUserAction.ParamItem("advertise_order", "1")
            val product = SkyUserAction.ParamItem("product", "WFC-APP")
            UserAction.getInstance().report("922601980127", adpositionid, adid, adname, adposition, product)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment", e)
        }
    }


    override fun onDestroy() {
        try {
            // Cancelling first stops any pending tick or finish from launching the ad after the
            // fragment is gone.
            adCountDownTimer?.cancel()
            super.onDestroy()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcWelcomeFragment", e)
        }
    }
}
