package com.selmetix.peacall.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import res.R

/** A room content page that is one list of lines, with "no content" while it is empty. */
abstract class ContentListFragment : Fragment() {

    /** Binds the list to what it shows, for the view's life. */
    abstract fun bind(list: ListView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_fragment_content_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.content_list)
        list.emptyView = view.findViewById(R.id.content_empty)
        bind(list)
    }
}
