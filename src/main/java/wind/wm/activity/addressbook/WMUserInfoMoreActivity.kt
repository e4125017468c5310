package wind.wm.activity.addressbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.ResourceUtils2
import app.ids.StringRes2
import databinding.WMSettingBinding
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.base.WMBaseActivity
import wind.wm.model.UserModel

/** The rest of a user's profile: company, department, position, mail and telephone. */
class WMUserInfoMoreActivity : WMBaseActivity() {

    private val binding by lazy { WMSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val model = intent.getSerializableExtra(EXTRA_MODEL) as? UserModel ?: run { finish(); return }
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000144))
        listOf(
            StringRes2.wm_user_company to model.companyName,
            StringRes2.wm_user_department to model.departmentName,
            StringRes2.wm_user_position to model.position,
            StringRes2.wm_user_mail to model.userMail,
            StringRes2.wm_user_telephone to model.telephone,
        ).forEach { (label, value) ->
            binding.list.addItem(
                InfoActionView.ActionModel.create(2).title(ResourceUtils2.getString(label)).value(value.orEmpty()),
                object : InfoActionView.ClickListener {
                    override fun onClick(action: InfoActionView.ClickEvent) {}
                },
            )
        }
        binding.list.build()
    }

    companion object {
        private const val EXTRA_MODEL = "user_model"

        fun start(context: Context, model: UserModel) {
            context.startActivity(
                Intent(context, WMUserInfoMoreActivity::class.java).putExtra(EXTRA_MODEL, model),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
