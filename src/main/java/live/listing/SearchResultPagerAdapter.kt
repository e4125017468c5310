/*
 * Supplies the four pages of a live search result pager: all, anchors, columns and speakers, in
 * that order. Each fragment gets a fresh Bundle holding the entries of extras. The fragments
 * therefore share the same search arguments but not one Bundle instance.
 */
package live.listing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmetix.lib.common.base.PErrorFragment
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter
import com.selmetix.peacall.live.search.fragment.LiveSearchResultAllFragment
import com.selmetix.peacall.live.search.fragment.LiveSearchResultAnchorListFragment
import com.selmetix.peacall.live.search.fragment.LiveSearchResultColumnListFragment
import com.selmetix.peacall.live.search.fragment.LiveSearchResultSpeakerListFragment

class SearchResultPagerAdapter(fm: FragmentManager, val extras: Bundle)
    : DFragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return 4
    }

    override fun getItem(position: Int): Fragment {


        val fragment = when (position) {
            0 -> LiveSearchResultAllFragment()
            1 -> LiveSearchResultAnchorListFragment()
            2 -> LiveSearchResultColumnListFragment()
            3 -> LiveSearchResultSpeakerListFragment()
            else -> {
                // Positions outside 0 to 3 get an error fragment instead of throwing.
                PErrorFragment()
            }
        }

        fragment.arguments = Bundle().apply {
            putAll(extras)
        }

        return fragment
    }
}
