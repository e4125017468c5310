package com.selmetix.peacall.live.room.ui.permisson

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.fragment.app.Fragment
import app.live.media.LiveRoomHost

/**
 * A prompt that a live room shows in place of the live when the user may not watch it (needs to
 * apply, certify, fill in details, ...). It closes itself once its action is done.
 */
open class BaseNoPermissionContentFragment : Fragment() {

    /** Takes the prompt off the room. */
    fun closeContent() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /** The live room screen that shows the prompt; null when its screen is not a live room. */
    fun getRoomHost(): LiveRoomHost? = activity as? LiveRoomHost

    /** An action's label as the prompts show it: bold and underlined. */
    fun formatActionText(text: CharSequence): CharSequence {
        val styled = SpannableString(text)
        styled.setSpan(StyleSpan(Typeface.BOLD), 0, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styled.setSpan(UnderlineSpan(), 0, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styled
    }
}
