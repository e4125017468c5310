package com.selmetix.peacall.live.box

import amtg.meeting.MediaPresenter
import androidx.lifecycle.ViewModel

/**
 * The state of a box media page (an AMTG recording or a cloud file), shared by the page's
 * fragments through the activity.
 */
class AmtgViewModel : ViewModel() {

    /** The loaded meeting's media presenter (its downloads); null until a meeting is loaded. */
    var presenter: MediaPresenter? = null

    fun mediaPresenter(): MediaPresenter? = presenter
}
