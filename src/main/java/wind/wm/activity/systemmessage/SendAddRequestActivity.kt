package wind.wm.activity.systemmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.contact.request.AddFriendModel
import app.contact.request.JoinGroupRequest2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.systemmessage.viewmodel.SendAddViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.AddFriendType

/**
 * The friend (or join-group) request page: the user writes a verification message and sends it.
 * A friend is asked for by mail when the profile has one, else by id. The page closes once the
 * server accepts the request.
 */
class SendAddRequestActivity : WMBaseActivity() {

    private val viewModel by viewModels<SendAddViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(EXTRA_TYPE)?.let { SendAddRequestType.valueOf(it) } ?: SendAddRequestType.FRIEND
        val id = intent.getIntExtra(EXTRA_ID, 0)
        val name = intent.getStringExtra(EXTRA_NAME).orEmpty()
        val mail = intent.getStringExtra(EXTRA_MAIL)
        navigationBar.setTitle(name)

        val pad = (16 * resources.displayMetrics.density).toInt()
        val message = EditText(this).apply { hint = ResourceUtils2.getString(StringRes2.wm_add_request_hint) }
        val send = Button(this).apply { text = ResourceUtils2.getString(StringRes2.wm_add_request_send) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(message)
            addView(send)
        })
        send.setOnClickListener {
            val content = message.text?.toString().orEmpty()
            val loginId = WMDataCenter.getLoginUserId()
            val flow = if (type == SendAddRequestType.FRIEND) {
                if (mail.isNullOrEmpty()) {
                    viewModel.sendAddFriend(AddFriendModel(loginId, AddFriendType.ID, id.toString(), content))
                } else {
                    viewModel.sendAddFriend(AddFriendModel(loginId, AddFriendType.EMAIL, mail, content))
                }
            } else {
                viewModel.sendJoinGroup(JoinGroupRequest2(loginId, id, content))
            }
            send.isEnabled = false
            lifecycleScope.launch {
                var sent = false
                flow?.collect { sent = it }
                send.isEnabled = true
                ToastUtils2.show(ResourceUtils2.getString(if (sent) StringRes2.wm_add_request_sent else StringRes2.wm_add_request_failed))
                if (sent) finish()
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "send_add_type"
        private const val EXTRA_ID = "send_add_id"
        private const val EXTRA_NAME = "send_add_name"
        private const val EXTRA_MAIL = "send_add_mail"

        fun start(context: Context, type: SendAddRequestType, id: Int, name: String?, mail: String?) {
            val intent = Intent(context, SendAddRequestActivity::class.java)
                .putExtra(EXTRA_TYPE, type.name)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_MAIL, mail)
            context.startActivity(intent, WMBaseActivity.makeCustomAnimationBundle(context))
        }
    }
}
