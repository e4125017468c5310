/*
 * Listens for login-status pushes and kicks the current session out when a push targets it.
 * subscribe registers a subscriber as listener on a client subscriber list and stores subIndex and
 * subId; unsubscribe cancels with those ids and resets them to -1. Each push flows onPublish →
 * processPublish → parseIndicator for every value → handleLoginStatus. On a matching message code,
 * handleLoginStatus drops the subscription in the background and posts kickOut to the UI thread.
 */
package app.sky.subscribe

import android.text.TextUtils
import app.config.JsonUtils2
import app.config.ThreadUtil
import app.sky.publish.PublishMessage
import app.sky.push.PublishListener
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.login.subscribe.SubValueModel
import com.selmetix.sky.utils.NumberUtils
import com.selmetix.sky.utils.Threading
import java.util.concurrent.TimeUnit

class SkyLoginStatusSubscriber : PublishListener {
    /**
     * Used here as the lock that makes processPublish handle one push at a time.
     */
    @JvmField
    val threading = Threading()
    /**
     * Both ids stay -1 while unsubscribed; subscribe sets them and unsubscribe restores -1.
     */
    @JvmField
    var subIndex = -1
    @JvmField
    var subId = -1

    override fun onPublish(publishInfo: ByteStreamReader?) {
        val publishMessage = PublishMessage()
        try {
            publishMessage.parse(publishInfo)
            if (!publishMessage.isValid()) return

            synchronized(threading) {
                processPublish(publishMessage)
            }
        } catch (e: Exception) {
            // Any parse or processing exception is printed and swallowed, so one bad push does not
            // reach the caller.
            e.printStackTrace()
        }
    }

    fun resetSubscriptionAsync() {
        ThreadUtil.execute { unsubscribe(this@SkyLoginStatusSubscriber) }
    }

    /**
     * All values of all parameters write into one SubValueModel, so a later value overwrites
     * fields set by an earlier one before the status is judged once.
     */
    fun processPublish(publishMessage: PublishMessage) {
        val subValue = SubValueModel()
        val count = publishMessage.getCount()
        for (i in 0 until count) {
            val indicatorId = publishMessage.getParams(i).getType()
            val values = publishMessage.getParams(i).getValues()
            val size = values.size
            for (j in 0 until size) {
                parseIndicator(subValue, indicatorId.toInt(), values.elementAt(j) as String)
            }
        }
        handleLoginStatus(subValue)
    }

    fun handleLoginStatus(subValue: SubValueModel?) {
        if (subValue == null) return
        if (TextUtils.isEmpty(subValue.msgcode)) return
        if (subValue.msgcode == "1002007" || subValue.msgcode == "1002008") {
            Logger.getInstance().writeLog("sky_login", "LOGIN_STATUS_PUSH SubValueModel.id=${subValue.sessionid}")
            Logger.getInstance().writeLog("sky_login", "LOGIN_STATUS_PUSH SkyProcessor currentId =${SkyProcessor.getInstance().getCurrentSessionId()}")

            // 是否需要踢出
            var needToKickOut = false
            // 踢出原因
            var reasonCode: Int

            // Example: push sessionid "A" with current id "A" kicks with reason 4. "B" against "A"
            // leaves reason -1 and no kick. An empty sessionid fails this check, and the next one
            // sets reason 5.
            if (!TextUtils.isEmpty(subValue.sessionid) && subValue.sessionid == SkyProcessor.getInstance().getCurrentSessionId()) {
                needToKickOut = true
                reasonCode = 4 // id相同，用来返回外部的踢出原因
            } else {
                reasonCode = -1
            }

            if (TextUtils.isEmpty(subValue.sessionid)) {
                needToKickOut = true
                reasonCode = 5 // id为空，用来返回外部的踢出原因
            }

            if (!needToKickOut) return
            // The subscription is cancelled on a worker thread, and kickOut runs on the UI thread
            // 100 ms later.
            resetSubscriptionAsync()
            ThreadUtils.runOnUiThreadDelayed({ kickOut(reasonCode) }, 100L)
        }
    }

    fun parseIndicator(subValue: SubValueModel, indicatorId: Int, indicatorValue: String?) {
        LogHelper.d("LOGIN_STATUS_PUSH", "indicatorId=$indicatorId indicatorValue=$indicatorValue")
        // Values of any other indicator id are only logged.
        if (indicatorId != 4002) return

        val item = JsonUtils2.parseObject<SubValueModel.Item>(indicatorValue, SubValueModel.Item::class.java)
        subValue.item = item
        if (item == null || TextUtils.isEmpty(item.Content)) return

        val content: String = subValue.item.Content
        // Content such as {msgcode=1002007,action=x} loses its braces and splits on commas into
        // msgcode "1002007" and action "x"; this form never sets sessionid.
        val formatted = content.replace("{", "").replace("}", "")
        val split = formatted.split(",")

        if (split.isNotEmpty()) {
            for (str in split) {
                when {
                    str.startsWith("msgcode=") -> subValue.msgcode = str.replace("msgcode=", "")
                    str.startsWith("action=") -> subValue.action = str.replace("action=", "")
                    str.startsWith("sectorid=") -> subValue.sectorid = str.replace("sectorid=", "")
                    str.startsWith("cmdid=") -> subValue.cmdid = NumberUtils.valueOfInt(str.replace("cmdid=", ""), 0)
                }
            }
        }

        // When no key=value pair matched, for example with JSON, whose stripped pieces start with
        // a quote, the original content is parsed as a JSON object. This is the only path that
        // fills sessionid.
        if (TextUtils.isEmpty(subValue.msgcode) && subValue.cmdid == 0 && TextUtils.isEmpty(subValue.action)) {
            val json = JsonUtils2.parseJsonObject(subValue.item.Content) ?: return
            subValue.msgcode = json["msgcode"] as String?
            subValue.action = json["action"] as String?
            subValue.sessionid = json["sessionid"] as String?
            subValue.cmdid = (json["cmdid"] as Int?) ?: 0
        }
    }

    fun scheduleSubscribe() {
        // Re-subscribes after a 5 second delay on a ThreadUtil worker.
        ThreadUtil.executeDelayed({ subscribe(this@SkyLoginStatusSubscriber) }, 5L, TimeUnit.SECONDS)
    }

    companion object {
        @JvmField
        val instance: SkyLoginStatusSubscriber = SkyLoginStatusSubscriber()

        fun unsubscribe(subscriber: SkyLoginStatusSubscriber) {
            val client = SkyProcessor.getInstance().getSkyClient()
            val list = client.getSubscriber(subscriber.subIndex)
            list?.cancel(subscriber.subId)
            subscriber.subIndex = -1
            subscriber.subId = -1
        }

        fun kickOut(reasonCode: Int) {
            SkyProcessor.getInstance().onKickedOut(4, reasonCode)
        }

        fun subscribe(subscriber: SkyLoginStatusSubscriber) {
            val params = SubscribeParams()
            params.setType((-5526).toShort())
            params.addValue(SkyProcessor.getInstance().getUserId().toString())

            Logger.getInstance().writeLog("subscribe", " LoginStatus 登录踢出监听  sub_class = 0")

            val client = SkyProcessor.getInstance().getSkyClient()
            // The slot must be allocated before its list can be fetched. The listener, values and
            // indicator are set before commit, and the ids stored here are what unsubscribe later
            // cancels.
            subscriber.subIndex = client.allocateSubIndex(0)
            val list = client.getSubscriber(subscriber.subIndex)!!

            subscriber.subId = list.nextSubId()
            list.prepare(subscriber.subId).setListener(subscriber)

            params.setIndex(subscriber.subId)
            list.prepare(params.getIndex()).setValues(params.getType(), params.getValues())
            list.config(subscriber.subId).setIndicator(4002.toShort())
            list.commit(subscriber.subId)
        }
    }
}
