/*
 * Fills in a subject's display name once category data arrives, choosing the English or Chinese
 * short name by app language, then passes the updated subject to onUpdated.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import category.CategoryCallback
import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

/**
 * 加载标的名称
 */
class SubjectNameFiller(private val key: String, private val subject: BondLGFVComparisonViewModel.SubjectData, private val onUpdated: (BondLGFVComparisonViewModel.SubjectData) -> Unit) : CategoryCallback {


    override fun fillCategoryName(categoryMap: Map<String, CategoryModel>) {
        try {
            val subjectModel = categoryMap[key]
            // Only an empty or blank name is replaced, and only when the map has an entry for key,
            // so an existing name or a missing entry triggers no update.
            if (subject.name.isNullOrBlank() && subjectModel != null) {
                subject.name = if (AppLanguageUtils.isEnglish()) subjectModel.enShortname else subjectModel.cnShortname
                onUpdated(subject)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel\$SubjectData\$1", e)
        }
    }
}
