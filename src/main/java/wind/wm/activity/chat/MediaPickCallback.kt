package wind.wm.activity.chat

import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.res.StringRes2

/** The end of saving a chat picture or video to the gallery: a failed save is told to the user. */
class MediaPickCallback : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (!saved) ToastUtils2.show(ResourceUtils2.getString(StringRes2.WM_00000270))
    }
}
