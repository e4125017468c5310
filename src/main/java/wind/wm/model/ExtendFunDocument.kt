package wind.wm.model

import android.content.Context
import android.content.Intent
import app.res.StringRes2
import res.R
import resource.ConfigResource
import wind.wm.util.ResourceUtils2

//附加功能 - 群文件
object ExtendFunDocument : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_document_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.wm_extend_menu_document)!!
    }

    /** Opens the group's files (WMGroupFileActivity) for the group conversation. */
    fun onClick(context: Context, conversationId: Int) {
        val intent = Intent().setClassName(context, "wind.wm.activity.groupfile.WMGroupFileActivity")
            .putExtra("groupId", conversationId)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
