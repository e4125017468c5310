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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.activity.chat.WMChatActivity
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter

/**
 * 英雄榜: the hero types the chat server lists; a tap on a type lists its groups (WMHeroAdapter)
 * under the types. A group's apply button opens the request to join it; a tap on a group opens its
 * chat when the user is in it, else the same request.
 */
class WMHeroActivity : WMBaseActivity() {

    private val viewModel by viewModels<HeroViewModel>()
    private lateinit var list: LinearLayout
    val groupsAdapter by lazy {
        WMHeroAdapter(this) { apply, group ->
            if (!apply && WMDataCenter.hasGroupInfo(group.gid)) {
                WMChatActivity.start(this, group.gid)
            } else {
                SendAddRequestActivity.start(this, SendAddRequestType.GROUP, group.gid, group.name, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000006))
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(this@WMHeroActivity).apply { addView(list) })
            addView(RecyclerView(this@WMHeroActivity).apply {
                layoutManager = LinearLayoutManager(this@WMHeroActivity)
                adapter = groupsAdapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch {
            viewModel.fetchHeroTypeList().orEmpty().forEach { type ->
                list.addView(row(type.typeName ?: type.typeId.toString(), bold = true) { showGroups(type.typeId) })
            }
        }
    }

    private fun showGroups(typeId: Int) {
        lifecycleScope.launch {
            groupsAdapter.setData(viewModel.fetchHeroTypeDetailList(typeId).orEmpty())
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
