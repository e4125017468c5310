package tabswitch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one of a page's tab fragments in a container: the fragment of the index is made on first
 * use (create) and kept in fragments, added under the tag prefix and its index, and the others
 * are hidden.
 */
object FragmentTabSwitcher {
    fun switchFragment(
        manager: FragmentManager,
        fragments: Array<Fragment?>,
        index: Int,
        tagPrefix: String,
        containerId: Int,
        create: (Int) -> Fragment?
    ) {
        val transaction = manager.beginTransaction()
        val shown = fragments[index] ?: manager.findFragmentByTag(tagPrefix + index) ?: create(index)
        fragments[index] = shown
        fragments.forEachIndexed { i, fragment -> if (i != index && fragment != null && fragment.isAdded) transaction.hide(fragment) }
        if (shown != null) {
            if (shown.isAdded) transaction.show(shown) else transaction.add(containerId, shown, tagPrefix + index)
        }
        transaction.commitAllowingStateLoss()
    }
}
