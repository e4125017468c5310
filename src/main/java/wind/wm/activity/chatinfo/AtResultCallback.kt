/*
 * Passes the GroupMemberModel returned in an OK activity result to the supplied callback.
 */
package wind.wm.activity.chatinfo

import android.app.Activity
import android.content.Intent

import activityresult.ActivityResultHandler

import com.selmetix.log.log1.Logger

import wind.wm.model.GroupMemberModel

class AtResultCallback(
    private val callback: (GroupMemberModel) -> Unit
) : ActivityResultHandler() {

    override fun handleResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                // A null intent, an absent extra or a value of another type becomes null through
                // the safe cast, so the callback is skipped instead of failing.
                val member = data?.getSerializableExtra(
                    "key_at_return"
                ) as? GroupMemberModel
                if (member != null) {
                    callback(member)
                }
            } catch (e: Throwable) {
                // Any thrown error is logged and swallowed, including one raised inside the
                // callback.
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$Companion\$startActivityForAT\$2", e)
            }
        }
    }
}
