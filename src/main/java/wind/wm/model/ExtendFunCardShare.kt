package wind.wm.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.StringRes2
import res.R
import resource.ConfigResource
import wind.wm.util.ResourceUtils2

//附加功能 - 名片
object ExtendFunCardShare : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_card_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.wm_extend_menu_card)!!
    }

    /**
     * Opens the select page (WMSelectActivity) with the single-user list, to pick the friend whose
     * card is sent into the conversation; the conversation id goes in its data bundle.
     */
    fun onClick(context: Context, conversationId: Int) {
        val intent = Intent().setClassName(context, "wind.wm.activity.select.WMSelectActivity")
            .putExtra("impl_class", Class.forName("wind.wm.activity.select.viewmodel.SelectSingleUserViewModel"))
            .putExtra("data_bundle", Bundle().apply { putInt("conversationId", conversationId) })
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
