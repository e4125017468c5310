package category

import com.selmetix.category.fast.model.CategoryModel

/**
 * The category callback (callbacks.CategoryCallback) under the name and method the LGFV name
 * filler uses: a query's result reaches fillCategoryName.
 */
interface CategoryCallback : callbacks.CategoryCallback {
    fun fillCategoryName(categoryMap: Map<String, CategoryModel>)

    override fun onResult(categoryMap: Map<String, CategoryModel>) {
        fillCategoryName(categoryMap)
    }
}
