package xw

import com.selmetix.category.CategoryApi
import com.selmetix.category.fast.model.CategoryModel
import windtype.ActionIds
import java.util.HashMap

/**
 * Sorts security codes by their security (wind) type, asked of the category service
 * (CategoryApi): the callback gets the codes whose type is known, each code's type, and whether the
 * service answered (false: no type is known, nothing could be sorted out).
 */
object CodeFilter {
    @JvmStatic
    fun filter(codes: Array<String>, callback: ActionIds.Callback) {
        val wanted = codes.filter { it.isNotBlank() }.toHashSet()
        if (wanted.isEmpty()) {
            callback.onWindTypeResult(emptyArray(), HashMap(), false)
            return
        }
        CategoryApi.getInstance().loadCategories(wanted, HashMap(), HashMap()) { categoryMap: Map<String, CategoryModel> ->
            val types = HashMap<String, Int>()
            for (code in wanted) {
                val model = categoryMap[code] ?: categoryMap[code.uppercase()] ?: continue
                types[code] = model.type
            }
            callback.onWindTypeResult(types.keys.toTypedArray(), types, categoryMap.isNotEmpty())
        }
    }

    /** Whether a security type is one the app knows (above 0). */
    @JvmStatic
    fun isValid(windType: Int): Boolean = windType > 0
}
