/*
 * Host-side hooks for the subtitle search panel: its dismissal and the choice of a result item.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem

interface SubtitleSearchCallback {
    fun onSearchDismissed()

    fun onItemSelected(item:SubtitleSearchResultItem)
}
