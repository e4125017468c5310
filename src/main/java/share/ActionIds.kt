package share

import android.app.Activity
import android.view.View
import bl.FileActions
import share.impl.CommonImageUtil
import java.io.File

/** The share of what a card shows. */
object ActionIds {

    /**
     * Saves [view] as an image (CommonImageUtil) and offers it to the apps that take a shared image
     * (the system's chooser); [title] and [windCode] name what it shows. A view that could not be
     * saved shares nothing.
     */
    @JvmStatic
    fun share(activity: Activity, view: View, title: String, windCode: String) {
        CommonImageUtil.saveViewWithoutGuideDot(activity, view, title, false) { path ->
            if (!path.isNullOrEmpty()) {
                FileActions.sendFile(activity, File(path))
            }
        }
    }
}
