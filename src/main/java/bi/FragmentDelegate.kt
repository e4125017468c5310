package bi

import com.selmetix.infoimpl.activity.WindNewsFragment
import com.selmetix.shell.delegate.AnnotationDelegate
import com.selmetix.shell.jsintf.JSBridge

/**
 * The bridge actions of a news detail page on its fragment: the page hands over the title and text
 * it shows ("setNewsInfo", params title and content), and asks to leave ("closePage"). The action
 * names are this build's.
 */
class FragmentDelegate(private val fragment: WindNewsFragment) : AnnotationDelegate() {

    @JSBridge(action = "setNewsInfo")
    fun setNewsInfo(params: Map<String, String>) {
        fragment.title = params["title"] ?: ""
        fragment.content = params["content"] ?: ""
    }

    @JSBridge(action = "closePage")
    fun closePage() {
        fragment.activity?.runOnUiThread { fragment.onBack() }
    }
}
