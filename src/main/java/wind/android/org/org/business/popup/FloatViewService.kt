package wind.android.org.org.business.popup

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import app.config.ConfigStore
import appcontext.AppContextHolder

/**
 * Shows the user's pop-up stocks (the POP_UP_STOCKS setting) in a small window over other apps
 * while FloatViewModel.showState is true, with FloatViewModel.popupData below them when set.
 */
class FloatViewService : Service() {
    private var floatView: TextView? = null

    private val showObserver = Observer<Boolean> { show ->
        if (show == true) showView() else hideView()
    }

    private val dataObserver = Observer<String?> { updateText() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateText()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        FloatViewModel.showState.observeForever(showObserver)
        FloatViewModel.popupData.observeForever(dataObserver)
    }

    override fun onDestroy() {
        FloatViewModel.showState.removeObserver(showObserver)
        FloatViewModel.popupData.removeObserver(dataObserver)
        hideView()
        super.onDestroy()
    }

    private fun showView() {
        if (floatView != null || !FloatWindowUtils.hasOverlayPermission(this)) return
        val view = TextView(this).apply {
            setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20))
            setTextColor(Color.WHITE)
            setPadding(16, 8, 16, 8)
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        floatView = view
        updateText()
    }

    private fun hideView() {
        val view = floatView ?: return
        floatView = null
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(view)
    }

    private fun updateText() {
        val stocks = ConfigStore.getInstance().getString("POP_UP_STOCKS", "")
        val data = FloatViewModel.popupData.value
        floatView?.text = if (data.isNullOrEmpty()) stocks else "$stocks\n$data"
    }

    companion object {
        /** Shows the floating window again after a setting changed: the service starts anew if it is not running. */
        @JvmStatic
        fun refresh() {
            init()
        }

        /** Starts the service; the window shows once FloatViewModel.showState turns true. */
        @JvmStatic
        fun init() {
            val context = AppContextHolder.getApplication() ?: return
            context.startService(Intent(context, FloatViewService::class.java))
        }
    }
}
