/*
 * Collects static helpers for the home header: picking an ad's URL for the current language and
 * its index, building the recommend-search request, opening the search and mine screens, and
 * inserting an entry at a given position in an insertion-ordered map. The helpers share no state.
 * Every helper that opens a screen does nothing when given a null context, and both search
 * launchers record the same tracking event after starting the activity.
 */
package windinfo.android.bussiness.home.header

import ad.model.OrderAdListBean
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.alibaba.fastjson.JSONObject
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import windinfo.android.bussiness.search.WindSearchActivity
import windinfo.android.bussiness.setting.MineActivity
import kotlin.math.max

class HomeHeaderViewUtil {
    companion object {

        // 按当前语言取对应模板的 url，同时读取 433/434 模板中的索引
        fun OrderAdListBean.findAdUrl(): String?{
            // When several materials match the current language, the last one in list order wins.
            // If the language is neither Chinese nor English, the result stays null.
            var url: String? = null
            this.adMaterialList.forEach { model ->
                if (AppLanguageUtils.isChinese() && model.templateNodeId == 431) {
                    url = model.url
                } else if (AppLanguageUtils.isEnglish() && model.templateNodeId == 432) {
                    url = model.url
                }

                // 433/434 模板的 url 为索引值
                if (model.templateNodeId == 433 || model.templateNodeId == 434) {
                    // Side effect on the bean: each 433/434 material overwrites index in turn, so
                    // the last one wins. Negative values clamp to 0, e.g. "-2" gives 0 and "3"
                    // gives 3. A url that is not an integer makes toInt throw
                    // NumberFormatException out of this method.
                    this.index = max(model.url.toInt(), 0)
                }
            }
            return url
        }

        // 构造推荐搜索接口的请求参数
        fun buildRecommendSearchParams(): JSONObject {
            val param_v2 = JSONObject()
            // Any language other than Chinese is sent as "eng".
            param_v2["language"] = if (AppLanguageUtils.isChinese()) "zh" else "eng"
            param_v2["returnAll"] = true
            param_v2["searchWord"] = "getai"
            param_v2["userId"] = SkyProcessor.getInstance().getUserId()

            // The inner parameters are nested as body.param_v2. The session id comes from the same
            // SkyProcessor singleton as the user id.
            return JSONObject().apply {
                put("body", JSONObject().apply { put("param_v2", param_v2) })
                put("lang", "CHS")
                put("serviceName", "recommendSearch")
                put("wind.sessionId", SkyProcessor.getInstance().getSessionId())
            }
        }

        fun openSearchActivity(context: Context?, searchResultWord: String?) {
            if (context == null) return

            val intent = Intent(context, WindSearchActivity::class.java)
            // This uses the extra key searchResultWord, while openSearchWithAd uses searchword.
            intent.putExtra("searchResultWord", searchResultWord)
            intent.putExtra("index", 0)
            context.startActivity(intent)
            UserActionTracker.trackEvent("922602010058", SkyUserAction.ParamItem("page_source", "home"))
        }

        /**
         * 将数据插入、合并到指定索引位置
         * @param originalMap LinkedHashMap 类型的原始 Map
         * @param position 要插入的索引位置（0 基准），如果等于 size 则追加到末尾
         * @param key 要插入的 Key
         * @param value 要插入的 Value
         */
        fun <K, V> insertEntryAt(
            originalMap: LinkedHashMap<K, V>,
            position: Int,
            key: K,
            value: V
        ) {
            // Out-of-range positions leave the map unchanged without any signal. A position equal
            // to size is allowed and means append.
            if (position < 0 || position > originalMap.size) {
                return
            }

            // 创建新的数据 Entry
            val newEntry: Pair<K, V> = key to value

            // 遍历原始的 Map 并构建一个新的 Map（确保插入在指定的位置）
            val newMap = LinkedHashMap<K, V>()
            val origList = originalMap.entries.iterator()

            var currentIndex = 0

            for (entry in origList) {
                // 1. 检查是否到达插入点，并先插入新数据
                if (currentIndex == position) {
                    newMap[newEntry.first] = newEntry.second
                }

                // 2. 添加当前原始数据
                newMap[entry.key] = entry.value

                currentIndex++
            }

            // 3. 特殊情况处理：如果插入位置是原始 Map 的末尾 (position == originalMap.size)
            if (position == originalMap.size) {
                newMap[newEntry.first] = newEntry.second
            }

            // 4. 清空原始 Map 并将新的、已合并的数据放回
            originalMap.clear()
            originalMap.putAll(newMap)
        }

        fun openMineActivity(context: Context?) {
            context?.run {
                startActivity(Intent(this, MineActivity::class.java).putExtra("adfAppeltNavRightViewHide", true))
            }
        }

        fun openSearchWithAd(context: Context?, tag: String?, adHotMap: LinkedHashMap<String, OrderAdListBean>) {
            context?.run {
                val intent = Intent(this, WindSearchActivity::class.java)
                // Only a tag present in adHotMap attaches its bean as redirectCommand. The cast
                // throws ClassCastException if the bean is not Parcelable.
                adHotMap[tag]?.let { intent.putExtra("redirectCommand", it as Parcelable) }
                // A null tag is sent as an empty string.
                intent.putExtra("searchword", tag ?: "")
                startActivity(intent)
                UserActionTracker.trackEvent("922602010058", SkyUserAction.ParamItem("page_source", "home"))
            }
        }
    }
}
