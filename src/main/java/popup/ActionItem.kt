package popup

import android.content.Context
import android.view.View

/** One entry of a [wind.iwind.login.TitlePopup]: its title and icon, and what a tap on it does. */
class ActionItem(
    val context: Context?,
    val titleRes: Int,
    val iconRes: Int,
    val onClick: (View) -> Unit,
)
