package wind.wm.activity.hero

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseActivity

/**
 * 英雄榜: the hero types the chat server lists; a tap on a type shows its groups under it, and a
 * tap on a group opens the request to join it.
 */
class WMHeroActivity : WMBaseActivity() {

    private val viewModel by viewModels<HeroViewModel>()
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000006))
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            viewModel.fetchHeroTypeList().orEmpty().forEach { type ->
                val groups = LinearLayout(this@WMHeroActivity).apply { orientation = LinearLayout.VERTICAL }
                list.addView(row(type.typeName ?: type.typeId.toString(), bold = true) {
                    if (groups.childCount == 0) showGroups(type.typeId, groups) else groups.removeAllViews()
                })
                list.addView(groups)
            }
        }
    }

    private fun showGroups(typeId: Int, container: LinearLayout) {
        lifecycleScope.launch {
            viewModel.fetchHeroTypeDetailList(typeId).orEmpty().forEach { group ->
                container.addView(row("    " + (group.groupName ?: group.groupId.toString()), bold = false) {
                    SendAddRequestActivity.start(this@WMHeroActivity, SendAddRequestType.GROUP, group.groupId, group.groupName, null)
                })
            }
        }
    }

    private fun row(text: String, bold: Boolean, onClick: () -> Unit): TextView {
        val pad = (14 * resources.displayMetrics.density).toInt()
        return TextView(this).apply {
            this.text = text
            textSize = 16f
            if (bold) setTypeface(typeface, Typeface.BOLD)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }
    }

    /** The launch form the chat main page uses. */
    object HeroActivityCompanion {
        fun launch(context: Context) = WMHeroActivity.launch(context)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, WMHeroActivity::class.java), WMBaseActivity.makeCustomAnimationBundle(context))
        }
    }
}
