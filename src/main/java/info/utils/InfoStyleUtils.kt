package info.utils

import android.view.View
import android.widget.TextView
import app.config.ResourceUtils2
import windinfo.android.brimelin.R

/**
 * Puts the app's style (black or white) on the info cards: a card's background, then its texts.
 */
object InfoStyleUtils {

    /** The card's background in the style's colour (blackRes or whiteRes), then the card's own texts. */
    @JvmStatic
    fun applyCardStyle(card: View, blackRes: Int, whiteRes: Int, applyContent: () -> Unit) {
        card.setBackgroundColor(ResourceUtils2.getThemeColor(blackRes, whiteRes))
        applyContent()
    }

    /** A text in the style's normal text colour. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        textView.setTextColor(
            ResourceUtils2.getThemeColor(
                R.color.wind_neutral_normal_text_color_black,
                R.color.wind_neutral_normal_text_color_white
            )
        )
    }
}
