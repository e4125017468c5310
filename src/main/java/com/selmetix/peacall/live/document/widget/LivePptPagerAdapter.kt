/*
 * Feeds a ViewPager with one image page for each page of a converted file. setConvertedFile swaps
 * in the file's page list and refreshes only when the file id changes. instantiateItem inflates a
 * fresh page view, resets its image transform and loads the page image by its objectId.
 * destroyItem removes that same view.
 */
package com.selmetix.peacall.live.document.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.CollectionUtils
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveFilePage

import res.IdRes2
import res.LayoutRes2

import imageloader.ImageLoader

import util.ResourceUtils2

/**
 * PPT pager adapter
 *
 */
class LivePptPagerAdapter : PagerAdapter() {

    @JvmField
    var convertedFile: LiveConvertedFile? = null

    var pages: List<LiveFilePage> = emptyList()

    /**
     * Refreshes only when the incoming fileId differs from the current one, including when no file
     * is set yet. Passing the same file id again keeps the old page list, even if its pages
     * changed.
     */
    fun setConvertedFile(file: LiveConvertedFile) {
        val fileId = file.fileId
        if (convertedFile?.fileId != fileId) {
            this.convertedFile = file
            pages = file.convertedFiles
            notifyDataSetChanged()
            return
        }
    }

    /**
     * Restores identity scale and zero offset so each page starts unzoomed.
     */
    fun resetViewTransform(v: View) {
        v.scaleX = 1f
        v.scaleY = 1f
        v.translationX = 0f
        v.translationY = 0f
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return CollectionUtils.size(pages)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(LayoutRes2.item_ppt_pager, container, false)
        val ivPpt: ImageView = view.findViewById(IdRes2.iv_ppt)
        resetViewTransform(ivPpt)
        // pages.get throws for a position outside the list, so this relies on the pager asking
        // only for positions below getCount.
        ImageLoader.load(ResourceUtils2.prepareView(ivPpt) as ImageView, pages.get(position).objectId)
        container.addView(view)
        // Returning the root view as the key object is what lets isViewFromObject compare by
        // equality and destroyItem cast it back to View.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
