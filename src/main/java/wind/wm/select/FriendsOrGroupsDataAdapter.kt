/*
 * Backs a selectable list of friends or groups with letter sections for a side index. setData
 * stores the full list in allItems and reruns filterByKeyword with the last keyword. That method
 * rebuilds data, letters and letterPositions together, sorted by pinyin, and then redraws
 * everything. Section lookups in both directions read only letterPositions and letters, so they
 * are valid only after a filter pass.
 */
package wind.wm.select

import adapter.SectionAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.ItemFriendOrGroupBinding
import java.util.Locale
import wind.wm.widget.BindingViewHolder

class FriendsOrGroupsDataAdapter constructor(val context: Context) : SectionAdapter() {
    private val allItems = mutableListOf<FriendOrGroupItem>()
    private var keyword = ""
    val data = mutableListOf<FriendOrGroupItem>()
    /**
     * Maps the adapter position of each section's first item to its section key; entries are
     * inserted in ascending position order, and the map keeps insertion order.
     */
    private val letterPositions = mutableMapOf<Int, String>()
    /**
     * Holds section keys in order of first appearance; it is returned by getSections and also
     * serves as the seen test while sections are built.
     */
    private val letters = mutableSetOf<String>()

    override fun getPositionForSection(letter: String): Int {
        try {
            letterPositions.forEach {
                // A linear scan returns the first position that carries the letter, or -1 when no
                // section has it.
                if (it.value == letter) return it.key
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
            return 0
        }
        return -1
    }

    override fun getSections(): List<String> {
        return try {
            letters.toList()
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", ex)
            return emptyList()
        }
    }

    override fun getItemCount() = data.size

    override fun getSectionForPosition(position: Int): String {
        try {
            var previousPosition = 0
            // This relies on ascending keys: with {0:A, 3:B, 7:C}, position 5 passes 0 and 3,
            // stops at 7 and returns B; an empty map gives an empty string.
            letterPositions.forEach {
                if (it.key > position) {
                    return letterPositions[previousPosition] ?: ""
                }
                previousPosition = it.key
            }
            return letterPositions[previousPosition] ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
        return ""
    }

    // 取首字母（A-Z，大写），否则返回 defaultLetter
    fun String.initialLetter(defaultLetter: String): String? {
        // Example: "zhang" gives "Z", while "1abc" and an empty string give the default; the
        // result is never null despite the nullable type.
        if (this.isEmpty()) return defaultLetter
        val first = this.substring(0, 1).uppercase(Locale.ROOT)
        return if ("QWERTYUIOPASDFGHJKLZXCVBNM".contains(first)) first else defaultLetter
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            val binding = (holder.binding as ItemFriendOrGroupBinding)
            // getOrNull leaves the holder unchanged when position is past the end of data.
            data.getOrNull(position)?.let {
                binding.bind(it)
                binding.avatar.circle(it.avatarUri, context)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
    }


    fun inflateItem(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            val binding =
                ItemFriendOrGroupBinding.inflate(LayoutInflater.from(context), parent, false)
            return BindingViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }

        // When inflation fails, a null holder reaches the caller of onCreateViewHolder.
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return inflateItem(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
    }

    class LetterComparator : Comparator<FriendOrGroupItem> {
        override fun compare(model1: FriendOrGroupItem, model2: FriendOrGroupItem): Int {
            try {
                // compareValues orders a null pinyin before any non-null one.
                return compareValues(
                    model1.pinyin,
                    model2.pinyin
                )
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter\$refresh\$\$inlined\$sortedBy\$1", e)
            }

            return 0
        }
    }

    fun filterByKeyword(keyword: String) {
        try {
            this.keyword = keyword
            letterPositions.clear()
            letters.clear()
            data.clear()

            val filtered = mutableListOf<FriendOrGroupItem>()
            allItems.forEach {
                // The initial is set for every item, whether or not it matches the keyword.
                it.initial = it.pinyin.initialLetter("#") ?: ""
                // The match is a case-insensitive substring test on name, so an empty keyword
                // keeps every item.
                if (it.name.uppercase(Locale.ROOT)
                        .contains(keyword.uppercase(Locale.ROOT))
                ) {
                    filtered.add(it)
                }
            }

            data.addAll(filtered.sortedWith(LetterComparator()))

            var position = 0
            data.forEach {
                val section = it.sectionKey;
                // Only the first item of each section keeps its key and is recorded; later items
                // get an empty key and hidden = true, and the item just before each new section
                // start is set to hidden = false.
                if (letters.add(section)) {
                    letterPositions[position] = section
                    it.sectionKey = section
                    if (position - 1 >= 0) {
                        data[position - 1].hidden = false
                    }
                } else {
                    it.sectionKey = ""
                    it.hidden = true
                }
                position++
            }

            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
    }

    fun setData(list: List<FriendOrGroupItem>) {
        try {
            allItems.clear()
            allItems.addAll(list)
            filterByKeyword(keyword)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.FriendsOrGroupsDataAdapter", e)
        }
    }
}
