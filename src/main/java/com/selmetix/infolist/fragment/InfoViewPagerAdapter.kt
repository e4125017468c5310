package com.selmetix.infolist.fragment

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selmetix.infolist.model.InfoTabItem

/**
 * The pages of the news page's pager: one news list per tab. getItem gives the page that is
 * showing at a position, and makes it only when there is none.
 */
class InfoViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabItems = ArrayList<InfoTabItem>()
    private val pages = SparseArray<Fragment>()

    fun setTabItems(items: List<InfoTabItem>) {
        tabItems.clear()
        tabItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabItems.size

    override fun getItem(position: Int): Fragment {
        return pages.get(position) ?: NewsListFragment.newInstance(tabItems[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position)
        pages.put(position, page as Fragment)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = tabItems[position].tabName
}
