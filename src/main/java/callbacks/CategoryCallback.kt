package callbacks

import com.selmetix.category.fast.model.CategoryModel

/**
 * Receives the categories that a CategoryApi query found, keyed by upper-case wind code. Called
 * once per query, or more than once when a batch query hands cached entries over first.
 */
fun interface CategoryCallback {
    fun onResult(categoryMap: Map<String, CategoryModel>)
}
