/*
 * Base for the media screen's fragments: gives the host activity's session when the host is a
 * SessionProvider (null otherwise) and the activity-scoped AmtgViewModel shared by all of them.
 */
package com.selmetix.peacall.live.box

import androidx.fragment.app.activityViewModels
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.peacall.live.room.SessionProvider

/**
 * amtg base fragment
 *
 */
abstract class W3CBoxMediaBaseFragment : PeacallBaseFragment() {

    val mediaHandle by lazy {
        (activity as? SessionProvider)?.getSession()
    }

    val viewModel by activityViewModels<AmtgViewModel>()
}
