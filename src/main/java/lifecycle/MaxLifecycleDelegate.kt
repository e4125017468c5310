package lifecycle

import androidx.lifecycle.Lifecycle
import com.selmetix.f5.base.live.BaseViewModel

/**
 * A view that lives on the F5 page's event hub only while its host lets it (a popup's content):
 * the host hands it the page's view model and raises or lowers the furthest lifecycle state that
 * it may reach (ON_RESUME while shown, ON_STOP once dismissed).
 */
interface MaxLifecycleDelegate {
    fun initViewModel(viewModel: BaseViewModel)

    fun setMaxLifecycle(event: Lifecycle.Event)
}
