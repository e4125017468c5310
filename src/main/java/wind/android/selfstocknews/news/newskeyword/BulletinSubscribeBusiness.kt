/*
 * Loads the user's news subscriptions through a lazily created requester and hands the result to
 * an optional listener. When the request reports an error, it reads whatever
 * FileUtil.PipPlayerFactory returns for a user-scoped key built by buildCacheKey, delivers that if
 * it is a non-empty list, and otherwise delivers an empty list. The error path also records the
 * outcome in AxisTextLabels.loadState: 1 when cached data was used, 0 when nothing was found.
 */
package wind.android.selfstocknews.news.newskeyword

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import app.config.ListUtils
import kx.FileUtil
import wind.android.news.NewsSubscribeRequester
import wind.android.news.SubscriptionModel
import wind.android.news.sub.AxisTextLabels

object BulletinSubscribeBusiness {

    /**
     * Created on the first call and then shared by every later call, since the enclosing object is
     * a singleton.
     */
    val requester by lazy { NewsSubscribeRequester() }

    @JvmStatic
    fun queryAllSubscription(listener: SubscriptionListener?) {
        val callback = object : NewsSubscribeRequester.ResultCallback<List<SubscriptionModel>> {
            override fun onCallback(list: List<SubscriptionModel>) {
                listener?.onSubscriptionsLoaded(list)
            }

            override fun onError() {
                // Fall back to the locally cached subscriptions
                val oldSave = FileUtil.PipPlayerFactory(buildCacheKey("UserNewsTopic"))
                // Anything that is not a List, including null, or that ListUtils.isNotEmpty
                // rejects, takes the empty branch below.
                if (oldSave is List<*> && ListUtils.isNotEmpty(oldSave)) {
                    val subscribeModels = oldSave as List<SubscriptionModel>
                    listener?.onSubscriptionsLoaded(subscribeModels)
                    Logger.getInstance().writeLog("newsSubscribe", "queryAllSubscription error, Local data")
                    AxisTextLabels.loadState = 1
                } else {
                    Logger.getInstance().writeLog("newsSubscribe", "queryAllSubscription error, No data locally.")
                    AxisTextLabels.loadState = 0
                    // The listener is still called here, so both error branches end by delivering
                    // a list.
                    listener?.onSubscriptionsLoaded(ArrayList())
                }
            }
        }

        requester.queryAllSubscription(
            callback,
            1085,
            1,
            402,
        )
    }

    @JvmStatic
    fun buildCacheKey(nodeKey: String): String {
        // For user id "u7" and node key "UserNewsTopic" this gives "u7_UserNewsTopic", keeping
        // each user's cached data under its own key.
        return "${SkyProcessor.getInstance().userId}_${nodeKey}"
    }

    interface SubscriptionListener {

        fun onSubscriptionsLoaded(subscriptions: List<SubscriptionModel>)
    }
}
