package wind.wm.select

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

/**
 * What the select screen hands its selection to when the caller passed one under
 * "selected_handler": it gets the screen and the intent that holds "select_result", and finishes
 * the screen itself when done.
 */
interface ISelectedHandler : Parcelable {
    fun selectFinish(activity: Activity, intent: Intent)
}
