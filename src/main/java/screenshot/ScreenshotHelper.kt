package screenshot

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import windinfo.android.brimelin.R

/**
 * The preview of a screen's share picture (the F9 tool bar's share): a dialog that shows the
 * picture above the title it is shared under (the screen's title, which the user may change when
 * editTitle is true), and whose share button hands that title on.
 */
object ScreenshotHelper {

    @JvmStatic
    fun showPreview(activity: Activity, editTitle: Boolean, image: Bitmap?, onShare: (String) -> Unit): AlertDialog? {
        if (activity.isFinishing) {
            return null
        }
        val picture = ImageView(activity)
        picture.adjustViewBounds = true
        picture.setImageBitmap(image)
        val title = EditText(activity)
        title.setText(activity.title)
        title.isEnabled = editTitle
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(picture, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(title)
        return AlertDialog.Builder(activity)
            .setView(content)
            .setPositiveButton(R.string.info_share) { _, _ -> onShare(title.text.toString()) }
            .show()
    }
}
