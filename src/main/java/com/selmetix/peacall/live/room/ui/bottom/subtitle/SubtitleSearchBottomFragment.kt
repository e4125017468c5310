/*
 * Shows a bottom panel inside a container that displays the keyword of the first search result
 * held by the activity-scoped SubtitleSearchViewModel. The keyword is filled from the current
 * value when the view is created and then kept current by observing the result. Tapping the
 * panel's root removes it and tells the callback, while the close button removes it and clears the
 * search in the view model instead.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.selmetix.lib.common.base.PeacallBaseFragment

import cp.IdRes2
import cp.LayoutRes2

class SubtitleSearchBottomFragment : PeacallBaseFragment() {

    /**
     * Scoped to the activity, so this is the same instance as in every other fragment of that
     * activity that asks for it.
     */
    private val viewModel : SubtitleSearchViewModel by activityViewModels()

    private var callback:SubtitleSearchCallback? = null

    fun setCallback(callbacks: SubtitleSearchCallback){
        this.callback = callbacks
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_subtitle_search_bottom,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host reference so a destroyed panel no longer reaches it.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(::onDismissClick)
        view.findViewById<TextView>(IdRes2.close)?.setOnClickListener(::onCloseClick)
        // Null or empty results leave the keyword text as the layout set it.
        viewModel.getSearchResultData().value?.let {result->
            if(result.results?.isNotEmpty() == true){
                view.findViewById<TextView>(IdRes2.keyword)?.text = result.results[0].keyword
            }
        }
        viewModel.getSearchResultData().observe(viewLifecycleOwner,{
            it?.let { result->
                if(result.results?.isNotEmpty() == true){
                    view.findViewById<TextView>(IdRes2.keyword)?.text = result.results[0].keyword
                }
            }
        })
    }


    /**
     * Leaves the search result and its highlights in place; only the host is told.
     */
    private fun onDismissClick(v:View){
        parentFragmentManager.beginTransaction().remove(this).commit()
        callback?.onSearchDismissed()
    }

    /**
     * Clears the result, the selection and the highlights through the view model, and does not
     * call the callback.
     */
    private fun onCloseClick(v:View){
        parentFragmentManager.beginTransaction().remove(this).commit()
        viewModel.clearSearch()
    }

    companion object{
        /**
         * commit() only schedules the add, so the returned fragment has no view yet; setCallback
         * can still be called on it at once.
         */
        fun show(fm:FragmentManager, @IdRes container:Int):SubtitleSearchBottomFragment{
            val fragment = SubtitleSearchBottomFragment()
            fm.beginTransaction()
                .add(container, fragment)
                .commit()
            return fragment
        }
    }
}
