package ui.seletor

/**
 * A group of selector views that share one group tag (the title of the settings row). In choice
 * mode 1 one member is selected at a time: a click selects it, unselects the others and tells the
 * listener (group tag, the member's tag, true). In any other mode each member turns on and off by
 * itself. setDefaultSelected on a member shows the stored choice without telling the listener.
 */
class SelectorGroup {

    interface StateListener {
        fun onStateChange(groupTag: String, tag: String, isSelected: Boolean)
    }

    /** What a selector view gives its group: its tag (its text) and how it shows its state. */
    interface Member {
        fun selectorTag(): String
        fun showState(selected: Boolean)
    }

    private var choiceMode = 0
    private var stateListener: StateListener? = null
    private val groupTags = LinkedHashMap<Member, String>()
    private val selected = HashSet<Member>()

    fun setChoiceMode(mode: Int) {
        choiceMode = mode
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun add(groupTag: String, member: Member) {
        groupTags[member] = groupTag
        member.showState(selected.contains(member))
    }

    /** A click on member; notify is false for the state read from the settings. */
    fun onClick(member: Member, notify: Boolean) {
        val isSelected = if (choiceMode == 1) {
            for (other in groupTags.keys) {
                if (other !== member && selected.remove(other)) {
                    other.showState(false)
                }
            }
            selected.add(member)
            true
        } else if (selected.remove(member)) {
            false
        } else {
            selected.add(member)
            true
        }
        member.showState(isSelected)
        if (notify) {
            stateListener?.onStateChange(groupTags[member] ?: "", member.selectorTag(), isSelected)
        }
    }
}
