package wind.iwind.group.groupinfo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.StringRes2
import windinfo.android.brimelin.R
import wind.wm.base.WMBaseActivity
import wind.wm.util.UserActionSubmit

/**
 * A complaint about a chat group (投诉): the group's name and a reason that the user writes. The
 * first commit has no complaint request to the chat server, so a submitted complaint goes out as the
 * app's user-action report "GROUP_COMPLAIN" with the group's id and the reason, and the page closes.
 */
class ComplainActivity : WMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000121))
        val groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val reason = EditText(this).apply {
            hint = ResourceUtils2.getString(R.string.wm_group_info_complain_hint)
            gravity = Gravity.TOP
            minLines = 4
        }
        val submit = Button(this).apply {
            text = ResourceUtils2.getString(R.string.wm_group_info_complain_submit)
            setOnClickListener {
                val text = reason.text.toString().trim()
                if (text.isEmpty()) return@setOnClickListener
                UserActionSubmit.instance.reportUserAction("GROUP_COMPLAIN", mapOf("groupId" to groupId.toString(), "reason" to text))
                ToastUtils2.show(ResourceUtils2.getString(R.string.wm_group_info_complain_done))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(this@ComplainActivity).apply { text = intent.getStringExtra(EXTRA_GROUP_NAME).orEmpty() })
            addView(reason)
            addView(submit)
        })
    }

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GROUP_NAME = "group_name"

        fun start(context: Context, groupId: Int, groupName: String?) {
            context.startActivity(
                Intent(context, ComplainActivity::class.java)
                    .putExtra(EXTRA_GROUP_ID, groupId)
                    .putExtra(EXTRA_GROUP_NAME, groupName),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
