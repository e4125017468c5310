/*
 * Builds one comma-separated key=value command from a fixed command id, the wind code and the
 * child model's command id, and passes it to CastCommand.send; nothing is sent when the child
 * model is null or its id is empty, and any thrown error is only logged.
 */
package app.f9.manager

import android.text.TextUtils
import menu.ChildModel
import com.selmetix.log.log1.Logger
import cast.CastCommand

object F9CastScreenManager {
    fun reportCastSubject(windCode: String, childModel: ChildModel?) {
        try {
            if (childModel != null) {
                val id = childModel.commandId
                if (!TextUtils.isEmpty(id)) {
                    // For windCode "A" and command id "B" the text is
                    // cmdid=1400,WindCode=A,SubjectID=B.
                    val buffer = StringBuilder()
                    buffer.append("cmdid=")
                    buffer.append(1400)
                    buffer.append(",")
                    buffer.append("WindCode=")
                    buffer.append(windCode)
                    buffer.append(",")
                    buffer.append("SubjectID=")
                    buffer.append(id)
                    CastCommand.send(buffer.toString())
                }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9CastScreenManager", th)
        }
    }
}
