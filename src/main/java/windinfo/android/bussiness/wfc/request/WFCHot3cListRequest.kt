/*
 * Loads the latest meetings and earlier meetings from the web server's getHotMeeting.json endpoint
 * and merges them into one Hot3CListModel. requestMeetings runs fetchLiveMeetings and then
 * fetchHistoryMeetings one after the other, and copies the history list onto the live result. Both
 * fetches build the server URL, append the session id, read the body with readBody, and map each
 * entry of the "list" array to a Hot3CMeetingModel. They pick title or titleEn by app language. A
 * failure ends as a null result instead of an exception, and the class keeps no state between
 * calls.
 */
package windinfo.android.bussiness.wfc.request

import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import app.config.JsonUtils2
import web.session.SessionUrls
import ui.data.Hot3CMeetingModel
import windinfo.android.bussiness.home.hot3cmeeting.model.Hot3CListModel

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * option:网络请求
 */
class WFCHot3cListRequest {

    constructor()

    /**
     * Returns null when the live fetch fails, even if the history fetch succeeds; when only the
     * history fetch fails, the live model comes back with listHistoryData set to null.
     */
    suspend fun requestMeetings(): Hot3CListModel?{
        try{
            var data = fetchLiveMeetings()
            var model = fetchHistoryMeetings()
            data?.listHistoryData = model?.listHistoryData
            return data
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(WFCHot3cListRequest::class.java.name,e)
        }
        return null
    }

    suspend fun fetchLiveMeetings():Hot3CListModel?{
        // The suspendCoroutine block runs at once on the calling thread, so the HTTP request and
        // the parsing happen there before the coroutine resumes.
        try{
            // Resumes with the parsed model, or with null when the request or the parse fails
            return suspendCoroutine { continuation ->
                val model = Hot3CListModel()
                try {
                    // Asks for the 6 latest meetings (num=6, isLatest=true); fetchHistoryMeetings
                    // uses the same endpoint with num=12 and isLatest=false.
                    val url =
                        ServerConfig.getInstance().getServerUrl(ServerConfig.WEB_SERVER) + "/3CWeb/getHotMeeting.json?num=6&isLatest=true"
                    val urlPath = SessionUrls.appendWindSessionId(url)
                    val realUrl = URL(urlPath)
                    // Opening the connection sends nothing yet; the request is made when readBody
                    // reads the input stream, and an I/O failure there lands in the catch below.
                    val urlConnection = realUrl.openConnection() as HttpURLConnection
                    val listAdapter = ArrayList<Hot3CMeetingModel>()
                    val jsonObject = JsonUtils2.toJsonObject(readBody(urlConnection))
                    // When JsonUtils2 returns null for the body, the fetch resumes with null
                    // instead of an empty list.
                    if (jsonObject != null) {
                        // getJSONArray gives null when "list" is absent, so reading its size
                        // throws and the catch resumes with null.
                        var jsonArray = jsonObject.getJSONArray("list")
                        val len = jsonArray.size
                        for (i in 0 until len) {
                            var jsonItem = jsonArray.get(i) as JSONObject
                            var meetingModel = Hot3CMeetingModel()
                            // The Int casts throw when id or a count is missing or not an Int, and
                            // one such entry makes the whole fetch resume with null instead of
                            // being skipped.
                            meetingModel.id = jsonItem.get("id") as Int
                            // The title follows the app language at parse time: Chinese gives
                            // "title", anything else gives "titleEn".
                            if (AppLanguageUtils.isChinese()) {
                                meetingModel.title = jsonItem.get("title") as String?
                            } else {
                                meetingModel.title = jsonItem.get("titleEn") as String?
                            }
                            meetingModel.startTime = jsonItem.get("startTime") as String?
                            meetingModel.endTime = jsonItem.get("endTime") as String?
                            meetingModel.meetingStatus = jsonItem.get("meetingStatus") as String?
                            meetingModel.broadcastType = jsonItem.get("broadcastType") as String?
                            meetingModel.signupCount = jsonItem.get("signupCount") as Int
                            meetingModel.signinCount = jsonItem.get("signinCount") as Int
                            meetingModel.replayCount = jsonItem.get("replayCount") as Int
                            listAdapter.add(meetingModel)
                        }
                        model.listLiveData = listAdapter
                        continuation.resume(model)
                    } else {
                        continuation.resume(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from the request or the parse are printed here and are not
                    // passed on; the result is null.
                    e.printStackTrace()
                    continuation.resume(null)
                }
            }
        }catch (e:Throwable){
            // Reached when something that is not an Exception is thrown inside the block; it is
            // logged and the method returns null.
            Logger.getInstance().tryCatchLog(WFCHot3cListRequest::class.java.name,e)
        }
        return null
    }

    suspend fun fetchHistoryMeetings():Hot3CListModel?{
        try{
            // Resumes with the parsed model, or with null when the request or the parse fails
            return suspendCoroutine { continuation ->
                val model = Hot3CListModel()
                try {
                    // Asks for 12 earlier meetings; the parsing below mirrors fetchLiveMeetings
                    // field for field, so a change to the item format has to be made in both.
                    val url =
                        ServerConfig.getInstance().getServerUrl(ServerConfig.WEB_SERVER) + "/3CWeb/getHotMeeting.json?num=12&isLatest=false"
                    val urlPath = SessionUrls.appendWindSessionId(url)
                    val realUrl = URL(urlPath)
                    val urlConnection = realUrl.openConnection() as HttpURLConnection
                    val listAdapter = ArrayList<Hot3CMeetingModel>()
                    val jsonObject = JsonUtils2.toJsonObject(readBody(urlConnection))
                    if (jsonObject != null) {
                        var jsonArray = jsonObject.getJSONArray("list")
                        // Takes every entry the server returns for the history list.
                        for (i in 0 until jsonArray.size) {
                            var jsonItem = jsonArray.get(i) as JSONObject
                            var meetingModel = Hot3CMeetingModel()
                            meetingModel.id = jsonItem.get("id") as Int
                            if (AppLanguageUtils.isChinese()) {
                                meetingModel.title = jsonItem.get("title") as String?
                            } else {
                                meetingModel.title = jsonItem.get("titleEn") as String?
                            }
                            meetingModel.startTime = jsonItem.get("startTime") as String?
                            meetingModel.endTime = jsonItem.get("endTime") as String?
                            meetingModel.meetingStatus = jsonItem.get("meetingStatus") as String?
                            meetingModel.broadcastType = jsonItem.get("broadcastType") as String?
                            meetingModel.signupCount = jsonItem.get("signupCount") as Int
                            meetingModel.signinCount = jsonItem.get("signinCount") as Int
                            meetingModel.replayCount = jsonItem.get("replayCount") as Int
                            listAdapter.add(meetingModel)
                        }
                        // Only listHistoryData is set here, and it is the one field
                        // requestMeetings takes from this result.
                        model.listHistoryData = listAdapter
                        continuation.resume(model)
                    } else {
                        continuation.resume(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    continuation.resume(null)
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(WFCHot3cListRequest::class.java.name,e)
        }
        return null
    }

    /** Reads the whole response body and closes the reader and the connection. */
    private fun readBody(urlConnection: HttpURLConnection): String {
        val buffer = StringBuffer()
        try {
            val inputStream = urlConnection.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = ""
            do {
                // readLine strips line endings and the lines are joined with nothing between them,
                // which keeps a JSON body intact but drops its line breaks.
                line = reader.readLine()
                if (line != null) {
                    buffer.append(line)
                } else {
                    break
                }
            } while (true)
            // The reader is closed only when reading succeeds; the finally block still disconnects
            // on failure, and the exception goes on to the caller's catch.
            reader.close()
        } finally {
            urlConnection.disconnect()
        }
        return buffer.toString()
    }
}
