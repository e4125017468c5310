package windinfo.android.tablet

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The empty page that fills the second pane of a split (left-right) window until a page opens
 * there.
 */
class EmptyActivity : AppCompatActivity() {
    companion object {
        /**
         * Set when the main screen sent the user to the login screen because no one is logged in.
         */
        var loginRequired = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
