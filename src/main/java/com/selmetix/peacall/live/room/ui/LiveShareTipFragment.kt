package com.selmetix.peacall.live.room.ui

import androidx.fragment.app.DialogFragment

/**
 * The live room's share tip, shown under the tag "LiveShareTipFragment"; the room takes it away
 * (dismiss) as the user shares. No page of the first commit shows it.
 */
class LiveShareTipFragment : DialogFragment()
