package com.selmetix.peacall.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel

/**
 * The room's poster while no video plays: the incoming poster (start time, countdown, sign-up),
 * or, once the room told that this user may not watch, the no-permission poster.
 */
class LivePosterFragment : BaseLiveContentFragment() {

    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.poster_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until the room tells of no permission (the meta holds no value), the coming live's poster shows.
        if (viewModel.noPermissionMeta.value == null) show(LivePosterIncomingFragment())
        viewModel.noPermissionMeta.observe(viewLifecycleOwner) { meta ->
            show(if (meta != null) LivePosterNoPermissionFragment() else LivePosterIncomingFragment())
        }
    }

    private fun show(poster: Fragment) {
        val current = childFragmentManager.findFragmentById(R.id.poster_container)
        if (current != null && current.javaClass == poster.javaClass) return
        childFragmentManager.beginTransaction().replace(R.id.poster_container, poster).commit()
    }
}
