package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.LiveRoomViewModel

/**
 * The live room's no-permission prompt: shows the prompt that fits the code of the room's
 * no-permission meta (contact details, white list, certification, personal details, applying, or
 * else other lives to watch), and closes when that prompt closes itself.
 */
class LiveNoPermissionFragment : DialogFragment() {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    private val closer = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is BaseNoPermissionContentFragment && isAdded && !isStateSaved) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(closer, false)
        if (savedInstanceState == null) {
            val meta = viewModel.noPermissionMeta.value ?: viewModel.lastNoPermissionMeta
            val content: BaseNoPermissionContentFragment = when (meta?.code) {
                601110 -> NoPermissionContactInfoAuthFragment()
                601114, 601115 -> NoPermissionWhiteListFragment()
                601133 -> NoPermissionNeedCertificateFragment()
                601160 -> NoPermissionExtraUserInfoFragment()
                601164 -> NoPermissionNeedApplyFragment()
                else -> NoPermissionLiveRecommendFragment()
            }
            childFragmentManager.beginTransaction().add(view.id, content).commitNow()
            if (content is NoPermissionWhiteListFragment && meta != null) {
                content.renderState(meta)
            }
        }
    }

    override fun onDestroyView() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(closer)
        super.onDestroyView()
    }
}
