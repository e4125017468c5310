package com.selmetix.peacall.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selmetix.peacall.live.document.widget.LivePptPagerAdapter
import res.IdRes2
import res.LayoutRes2

/**
 * One document's pages over the document list (argument "fileId"; "page", the page it opens at):
 * swiped page by page, with its name and the page number; back closes it.
 */
class LiveDocumentContentFragment : BaseLiveDocumentFragment() {

    private val pagerAdapter = LivePptPagerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes2.lib_live_fragment_document_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val file = viewModel.findFile(arguments?.getInt("fileId") ?: 0)
        val pager = view.findViewById<ViewPager>(IdRes2.document_pager)
        val title = view.findViewById<TextView>(IdRes2.document_title)
        val pageText = view.findViewById<TextView>(IdRes2.document_page)
        pager.adapter = pagerAdapter
        if (file != null) {
            pagerAdapter.setConvertedFile(file)
            title.text = file.fileName
        }
        fun showPage(position: Int) {
            pageText.text = if (pagerAdapter.count == 0) "" else "${position + 1}/${pagerAdapter.count}"
        }
        pager.currentItem = arguments?.getInt("page") ?: 0
        showPage(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
        view.findViewById<View>(IdRes2.document_back).setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
