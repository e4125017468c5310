package wind.wm.activity.addressbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.contact.request.AvatarUpdateModel
import app.ids.StringRes2
import com.selmetix.log.log1.Logger
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.wm.activity.addressbook.viewmodel.UserInfoViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMAvatarManager
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.model.AvatarType
import wind.wm.widget.WMAvatarView

/**
 * A user's avatar, large. On the login user's own avatar a button picks a new picture, which is
 * scaled down, sent to the chat server and then downloaded again. Opened to change the default
 * avatar ("must change"), the page stays until the change succeeds.
 */
class WMUserAvatarActivity : WMBaseActivity() {

    private val viewModel by viewModels<UserInfoViewModel>()
    private lateinit var avatarView: WMAvatarView
    private var userId = 0
    private var mustChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getIntExtra(EXTRA_ID, 0)
        mustChange = intent.getBooleanExtra(EXTRA_MUST_CHANGE, false)
        val size = (240 * resources.displayMetrics.density).toInt()
        avatarView = WMAvatarView(this)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, size / 4, 0, 0)
            addView(avatarView, LinearLayout.LayoutParams(size, size))
        }
        if (userId == WMDataCenter.getLoginUserId()) {
            root.addView(Button(this).apply {
                text = ResourceUtils2.getString(StringRes2.wm_avatar_change)
                setOnClickListener {
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
                }
            })
        }
        setContentView(root)
        avatarView.loadAvatar(userId, this)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                WMAvatarManager.downloadAvatarSingle(userId, AvatarType.ORIGINAL)
                withContext(Dispatchers.Main) { avatarView.loadAvatar(userId, this@WMUserAvatarActivity) }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserAvatarActivity", e)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || uri == null) return
        lifecycleScope.launch {
            val bytes = withContext(Dispatchers.IO) {
                try {
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { toJpeg(it) }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.WMUserAvatarActivity", e)
                    null
                }
            }
            val updated = bytes != null && viewModel.updateAvatar(AvatarUpdateModel(userId, data = bytes)) == true
            ToastUtils2.show(ResourceUtils2.getString(if (updated) StringRes2.wm_avatar_changed else StringRes2.wm_add_request_failed))
            if (updated) {
                withContext(Dispatchers.IO) { WMAvatarManager.downloadAvatarSingle(userId) }
                avatarView.loadAvatar(userId, this@WMUserAvatarActivity)
                setResult(RESULT_OK)
                avatarChanged?.invoke()
                if (mustChange) finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) avatarChanged = null
    }

    override fun onBackPressed() {
        // A required change cannot be skipped with the back key.
        if (!mustChange) super.onBackPressed()
    }

    /** The picture scaled to at most [MAX_SIDE] pixels a side, as JPEG bytes. */
    private fun toJpeg(bitmap: Bitmap): ByteArray {
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        return ByteArrayOutputStream().use { out ->
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)
            out.toByteArray()
        }
    }

    /** The launch form the chat main page uses. */
    object AvatarActivityCompanion {
        fun launch(activity: Activity, userId: Int, mustChange: Boolean) {
            activity.startActivity(
                Intent(activity, WMUserAvatarActivity::class.java)
                    .putExtra(EXTRA_ID, userId)
                    .putExtra(EXTRA_MUST_CHANGE, mustChange),
                WMBaseActivity.makeCustomAnimationBundle(activity),
            )
        }
    }

    companion object {
        private const val EXTRA_ID = "user_id"
        private const val EXTRA_MUST_CHANGE = "must_change"
        private const val REQUEST_PICK_IMAGE = 7302
        private const val MAX_SIDE = 640

        /** Told when the avatar was changed on the page that start opened last; cleared when it closes. */
        private var avatarChanged: (() -> Unit)? = null

        /** start, and onAvatarChanged hears each change of the avatar made on the page. */
        fun start(context: Context, userId: Int, onAvatarChanged: () -> Unit) {
            avatarChanged = onAvatarChanged
            start(context, userId)
        }

        fun start(context: Context, userId: Int) {
            context.startActivity(
                Intent(context, WMUserAvatarActivity::class.java).putExtra(EXTRA_ID, userId),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
