package wind.wm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token
import com.selmetix.sky.protocol.processor.InterfaceFactory
import entity.KeyValueEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import windinfo.android.brimelin.R
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.onlineservice.request.IWMOnlineService
import wind.wm.activity.onlineservice.request.OnlineBaseResponse
import wind.wm.activity.onlineservice.request.WMOnlineServiceImpl
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

/**
 * The five stars under an online service notice: the user rates the session once. The score goes
 * to the service (evaluateOnlineService); once it is taken it is kept in
 * WMOnlineServiceChatFragment.ratingStarRecords and the key-value table ("rating_star_record_" +
 * service id), and the bar then shows it without taking another.
 */
class RatingStarBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars: List<ImageView>
    private var serviceId: String = ""

    init {
        orientation = HORIZONTAL
        val size = (28 * resources.displayMetrics.density).toInt()
        stars = (1..STAR_COUNT).map { score ->
            ImageView(context).apply {
                setImageResource(R.drawable.wm_rating_star)
                setOnClickListener { rate(score) }
                addView(this, LayoutParams(size, size))
            }
        }
    }

    /** Shows the rating of [serviceId] that the user gave, or an open bar. */
    fun bind(model: ChatMessageModel, serviceId: String) {
        this.serviceId = serviceId
        show(WMOnlineServiceChatFragment.ratingStarRecords[serviceId]?.score ?: 0)
    }

    private fun show(score: Int) {
        stars.forEachIndexed { index, star ->
            star.isSelected = index < score
            star.isEnabled = score == 0
        }
    }

    private fun rate(score: Int) {
        val id = serviceId
        if (WMOnlineServiceChatFragment.ratingStarRecords.containsKey(id)) return
        show(score)
        InterfaceFactory.getInterface(IWMOnlineService::class.java, WMOnlineServiceImpl::class.java, null)
            .evaluateOnlineService(
                WMDataCenter.getLoginUserId(), id, score,
                object : BaseRequestObjectListener<OnlineBaseResponse>() {
                    override fun render(t: OnlineBaseResponse?) {
                        post {
                            if (t?.returnCode?.toInt() == 0) keep(id, score)
                            else if (id == serviceId) show(0)
                        }
                    }

                    override fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?) {
                        post { if (id == serviceId) show(0) }
                    }
                })
    }

    private fun keep(id: String, score: Int) {
        val record = RatingStarRecord(score)
        WMOnlineServiceChatFragment.ratingStarRecords[id] = record
        CoroutineScope(Dispatchers.IO).launch {
            try {
                WMDBManager.getDatabase().keyValueDao().insertKeyValue(
                    KeyValueEntity(
                        WMDataCenter.getLoginUserId().toString(),
                        "rating_star_record_$id",
                        GsonUtils.toJson(record)
                    )
                )
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(RatingStarBar::class.java.name, e)
            }
        }
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}
