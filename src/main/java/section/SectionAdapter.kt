package section

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows fall into letter sections (A, B, ... by pinyin), so that a letter index
 * can jump to a section and show the letter of a row. The two names of each question (letter /
 * section) ask the same thing; a subclass answers one of them.
 */
abstract class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The letters that start a section, in list order. */
    open fun getLetters(): List<String> = emptyList()

    open fun getSections(): List<String> = getLetters()

    /** The letter of the section a row is in; "" when none. */
    open fun getLetterForPosition(position: Int): String = ""

    open fun getSectionForPosition(position: Int): String? = getLetterForPosition(position)

    /** The first row of a letter's section; -1 when no row starts with it. */
    open fun getPositionForLetter(letter: String): Int = -1

    open fun getPositionForSection(section: String): Int = getPositionForLetter(section)
}
