package wind.wm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import wind.wm.manager.WMDataCenter
import kotlin.math.sqrt

/**
 * The round avatar of a chat user or group: the thumbnail kept for the id (WMDataCenter.getAvatarUri),
 * else a plain placeholder. With a status pair (PC, mobile) a green dot marks a user who is online.
 */
class WMAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The id whose avatar is shown; 0 before any is set. */
    var avatarId: Int = 0
        private set

    private var online = false

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0xB8, 0x4B) }

    init {
        scaleType = ScaleType.CENTER_CROP
        clipToOutline = true
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.rgb(0x9E, 0xB3, 0xC8))
        }
    }

    /** Shows the avatar of a user or group id, marking the user online when the status says so. */
    @JvmOverloads
    fun setAvatar(id: Int, context: Context, status: Pair<PCStatus, MobileStatus>? = null) {
        avatarId = id
        online = status != null &&
            (status.first == PCStatus.PC_ONLINE || status.second == MobileStatus.MOBILE_ONLINE)
        val uri = WMDataCenter.getAvatarUri(id)
        com.bumptech.glide.Glide.with(context.applicationContext).clear(this)
        if (uri != null) {
            setImageURI(uri)
        } else {
            setImageDrawable(null)
        }
        invalidate()
    }

    @JvmOverloads
    fun loadAvatar(id: Int, context: Context, status: Pair<PCStatus, MobileStatus>? = null) =
        setAvatar(id, context, status)

    companion object {
        /** Shows a group's avatar in view. */
        @JvmStatic
        fun bindGroup(view: WMAvatarView, groupId: Int, context: Context) = view.setAvatar(groupId, context)
    }

    /** Shows the logged-in user's own avatar. */
    fun setSelfAvatar(context: Context) = setAvatar(WMDataCenter.getLoginUserId(), context)

    /** Shows the picture at url (a web address, or "drawable://<id>" for a bundled drawable). */
    fun setAvatarUrl(url: String?, context: Context) {
        avatarId = 0
        online = false
        val drawableId = url?.removePrefix("drawable://")?.takeIf { url.startsWith("drawable://") }?.toIntOrNull()
        if (drawableId != null) {
            setImageResource(drawableId)
        } else if (!url.isNullOrEmpty()) {
            com.bumptech.glide.Glide.with(context.applicationContext).load(url).into(this)
        } else {
            setImageDrawable(null)
        }
        invalidate()
    }

    /** Binds the view to an id, as the call screen does. */
    fun bind(id: Int, context: Context) = setAvatar(id, context)

    /** The avatar at url, round, under the name the select lists use. */
    fun circle(url: String?, context: Context) = setAvatarUrl(url, context)

    /** The same as [loadAvatar], under the name some adapters use. */
    fun load(id: Int, context: Context) = loadAvatar(id, context)

    /** The same as [setAvatarDrawable], under the name some adapters use. */
    fun setDrawableImage(drawable: Drawable?, context: Context) = setAvatarDrawable(drawable, context)

    /** Shows a fixed picture (such as the online service icon) in place of a loaded avatar. */
    fun setAvatarDrawable(drawable: Drawable?, context: Context) {
        avatarId = 0
        online = false
        setImageDrawable(drawable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (online) {
            val radius = width / 8f
            val offset = (width / 2f - radius) / sqrt(2f)
            canvas.drawCircle(width / 2f + offset, height / 2f + offset, radius, dotPaint)
        }
    }
}
