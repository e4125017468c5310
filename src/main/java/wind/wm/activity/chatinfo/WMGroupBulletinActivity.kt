package wind.wm.activity.chatinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import windinfo.android.brimelin.R
import wind.wm.activity.chatinfo.viewmodel.WMGroupBulletinViewModel
import wind.wm.base.WMBaseActivity

/** The group's bulletin (群公告) as the stored group holds it, kept up to date while it shows. */
class WMGroupBulletinActivity : WMBaseActivity() {

    private val viewModel by viewModels<WMGroupBulletinViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000127))
        val density = resources.displayMetrics.density
        val text = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val pad = (16 * density).toInt()
            setPadding(pad, pad, pad, pad)
            text = ResourceUtils2.getString(R.string.wm_group_info_no_bulletin)
        }
        setContentView(ScrollView(this).apply { addView(text) })
        val groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        lifecycleScope.launch {
            viewModel.fetchBulletin(groupId)?.collect { group ->
                text.text = group.bulletin?.takeIf { it.isNotEmpty() } ?: ResourceUtils2.getString(R.string.wm_group_info_no_bulletin)
            }
        }
    }

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"

        fun start(context: Context, groupId: Int) {
            context.startActivity(
                Intent(context, WMGroupBulletinActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
