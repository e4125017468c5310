package com.selmetix.f5.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * A pager adapter of fragments that keeps no state: the pager it serves saves none of its pages,
 * so they are built anew from their codes whenever the pager is.
 */
abstract class FragmentNoStateAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.parent as? ViewPager2)?.isSaveEnabled = false
    }
}
