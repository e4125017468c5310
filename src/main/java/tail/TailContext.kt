package tail

import wind.wm.manager.builder.tail.TailSubType

/**
 * What a 1.3 protocol adds to the tail of the message it builds, beside the tail model the body
 * already carries (ChatInfo.tailModel). Empty by default.
 */
class TailContext {
    val items: MutableList<TailSubType> = mutableListOf()
}
