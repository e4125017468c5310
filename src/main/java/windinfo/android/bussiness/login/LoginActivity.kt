package windinfo.android.bussiness.login

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import page.ILoginPage
import windinfo.android.brimelin.R

/**
 * The login page that the app's login router (LoginPageHelper.startLoginActivity) opens: the
 * app's logo and title above the body where the login module's pages (password, verify code,
 * ... - com.selmetix.login.ui.fragement) go. Those pages and their host are not in this build yet,
 * so the body stays empty; signing in is the login server's work.
 */
class LoginActivity : AppCompatActivity(), ILoginPage {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL

        val logo = ImageView(this)
        logo.setImageResource(LogoSettingActivity.getCurrentLogo())
        root.addView(logo, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val title = TextView(this)
        title.id = R.id.login_title
        title.setText(R.string.login_login)
        title.gravity = Gravity.CENTER
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val body = FrameLayout(this)
        body.id = R.id.login_fragment_container
        root.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    override fun isLoginActivity(): Boolean = true
}
