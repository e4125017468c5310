package com.selmetix.category.fast.repository

import app.config.ThreadUtil
import callbacks.CategoryCallback
import com.selmetix.category.fast.model.CategoryModel

/**
 * Stand-in for the fast category service (CategoryApi's first source, before the sky category
 * query). Its address and reply format are not in the first commit, so every request is answered
 * with no entries, on a worker thread; CategoryApi treats an empty answer as "the fast service had
 * nothing" and asks the sky category service instead.
 */
class CategoryRepository {
    fun requestCategory(windCodes: Array<String>, listener: CategoryCallback?) {
        ThreadUtil.execute(Runnable { listener?.onResult(emptyMap<String, CategoryModel>()) })
    }
}
