package com.selmetix.peacall.live.alpt.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.alpt.ALPTViewModel
import res.IdRes2
import res.LayoutRes2

/**
 * The upload list over the AI meeting upload page, shown while files are being sent or failed: one
 * UploadTaskView a file of the screen's ALPTViewModel; retries go to the screen (its
 * UploadTaskView.UploadTaskListener).
 */
class ALPTUploadFragment : Fragment() {

    private val viewModel: ALPTViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes2.lib_live_fragment_alpt_upload, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(IdRes2.alpt_task_list)
        viewModel.getTasks().observe(viewLifecycleOwner) { tasks ->
            list.removeAllViews()
            tasks.forEach { info ->
                val row = UploadTaskView(requireContext())
                row.listener = activity as? UploadTaskView.UploadTaskListener
                row.bind(info)
                list.addView(row)
            }
        }
    }
}
