package caching

import com.selmetix.category.fast.model.CategoryModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory category cache that CategoryApi fills (from the database at start and from each
 * answer) and reads, keyed by upper-case wind code. It lives for the process; CategoryApi's
 * lookups go through it, not the database.
 */
object CategoryCache {
    private val categories = ConcurrentHashMap<String, CategoryModel>()

    @JvmStatic
    fun putCategory(windCode: String, model: CategoryModel) {
        categories[windCode] = model
    }

    @JvmStatic
    fun getCategory(windCode: String): CategoryModel? = categories[windCode]
}
