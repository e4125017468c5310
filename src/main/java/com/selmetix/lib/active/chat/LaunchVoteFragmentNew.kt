package com.selmetix.lib.active.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import windinfo.android.brimelin.R

/**
 * The page where a speaker writes a vote for the room: its title and two to ten options (an option
 * is added or removed with its buttons). Launching hands the title, then the options, to the
 * caller and closes the page; a vote without a title or two options shows the hint instead.
 */
class LaunchVoteFragmentNew : Fragment() {

    private var callback: ((List<String>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page the system recreated has lost its caller's callback, so it closes rather than
        // take a vote it cannot hand on.
        if (callback == null) close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_active_fragment_launch_vote, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = view.findViewById<LinearLayout>(R.id.launch_vote_item_container)
        repeat(MIN_OPTIONS) { addOption(options) }
        view.setOnClickListener { }
        view.findViewById<View>(R.id.launch_vote_back).setOnClickListener { close() }
        view.findViewById<View>(R.id.launch_vote_item_add).setOnClickListener {
            if (options.childCount < MAX_OPTIONS) addOption(options)
        }
        view.findViewById<View>(R.id.launch_vote_button).setOnClickListener {
            val title = view.findViewById<EditText>(R.id.launch_vote_title_edit).text.toString().trim()
            val labels = (0 until options.childCount)
                .map { options.getChildAt(it).findViewById<EditText>(R.id.launch_vote_option_edit).text.toString().trim() }
                .filter { it.isNotEmpty() }
            if (title.isEmpty() || labels.size < MIN_OPTIONS) {
                view.findViewById<TextView>(R.id.launch_vote_hint).visibility = View.VISIBLE
            } else {
                callback?.invoke(listOf(title) + labels)
                close()
            }
        }
    }

    private fun addOption(options: LinearLayout) {
        val row = layoutInflater.inflate(R.layout.lib_active_item_launch_vote_option, options, false)
        row.findViewById<View>(R.id.launch_vote_option_remove).setOnClickListener {
            if (options.childCount > MIN_OPTIONS) options.removeView(row)
        }
        options.addView(row)
    }

    private fun close() {
        val fm = parentFragmentManager
        fm.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val MIN_OPTIONS = 2
        private const val MAX_OPTIONS = 10
        private const val TAG = "LaunchVoteFragmentNew"

        /** Opens the page over the activity's content; with backStack, back closes it. */
        @JvmStatic
        fun launch(activity: FragmentActivity?, callback: (List<String>) -> Unit, backStack: Boolean) {
            if (activity == null || activity.isFinishing) return
            val page = LaunchVoteFragmentNew()
            page.callback = callback
            val transaction = activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, page, TAG)
            if (backStack) transaction.addToBackStack(TAG)
            transaction.commitAllowingStateLoss()
        }
    }
}
