package com.selmetix.peacall.live.box

import androidx.lifecycle.ViewModel

/**
 * The state of a box media page (an AMTG recording or a cloud file), shared by the page's
 * fragments through the activity.
 */
class AmtgViewModel : ViewModel()
