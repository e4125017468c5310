// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin (not in this
// build) generates for layout activity_my_home_page: each finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.activity_my_home_page

import android.view.View
import androidx.fragment.app.Fragment
import com.selmetix.lib.pui.TitleBar
import windinfo.android.brimelin.R

val Fragment.rl_showMyHomePage: View
    get() = requireView().findViewById(R.id.rl_showMyHomePage)

val Fragment.rl_modifyInfo: View
    get() = requireView().findViewById(R.id.rl_modifyInfo)

val Fragment.rl_authResult: View
    get() = requireView().findViewById(R.id.rl_authResult)

val Fragment.titleBar: TitleBar
    get() = requireView().findViewById(R.id.titleBar)
