/*
 * Wraps one category request: a list of codes, the known and expired models, and either one
 * callback or a list of them. execute trims and deduplicates the codes and passes them to
 * CategoryApi.requestCategories. It then forwards the result map to the callbacks and reports 0 or
 * -1 to the CategoryListener that CategoryTaskQueue uses to end the batch.
 */
package com.selmetix.category

import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import h6.Bridge
import listeners.CategoryListener
import callbacks.CategoryCallback

class HandlerTask(
    windCodes: List<String>,
    existCategory: Map<String, CategoryModel>,
    expiredCategory: Map<String, CategoryModel>,
    val listener: CategoryCallback?,
    val listeners: List<CategoryCallback>? = null
) {
    /**
     * The constructor copies its inputs into new collections, so later changes by the caller do
     * not reach this task.
     */
    val windCodes = windCodes.toList()
    val existCategory = existCategory.toMutableMap()
    val expiredCategory = expiredCategory.toMutableMap()

    fun execute(typeListener: CategoryListener) {
        try {
            // 超过上限，取前100个
            val finalWindCodes: List<String> = if (Bridge.isWindCodeLimitEnabled() && windCodes.size > 100) {
                LogHelper.e("CategoryHandler", "windCode数量超出上限，仅处理前100个！")
                windCodes.take(100).toList()
            } else {
                windCodes
            }
            // 深拷贝
            val hashSet = finalWindCodes.map { String(it.toCharArray()) }.toSet()

            CategoryApi.getInstance().requestCategories(
                hashSet.toHashSet(),
                existCategory,
                expiredCategory,
                object : CategoryCallback {
                    override fun onResult(categoryMap: Map<String, CategoryModel>) {
                        try {
                            // A non-null listeners list takes precedence and the single listener
                            // is then skipped. Merged tasks deliver their results this way.
                            if (listeners == null) {
                                listener?.onResult(categoryMap)
                            } else {
                                listeners.forEach {
                                    it.onResult(categoryMap)
                                }
                            }
                            typeListener.onResult(0)
                        } catch (e: Exception) {
                            Logger.getInstance().saveThrowableLog(e)
                            // A callback that throws still reports -1, so the queue is released.
                            typeListener.onResult(-1)
                        }
                    }
                },
            )
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
            // Covers failures before or during the request call. If no callback ever comes,
            // typeListener is not called and the queue's timeout applies.
            typeListener.onResult(-1)
        }
    }
}
