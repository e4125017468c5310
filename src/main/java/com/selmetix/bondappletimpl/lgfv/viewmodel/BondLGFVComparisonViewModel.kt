package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.ViewModel
import app.config.ResourceUtils2
import windinfo.android.brimelin.R

/**
 * The LGFV comparison's state: the subjects compared (their names filled in by SubjectNameFiller
 * once the category query answers) and the titles of its introduction and indicator rows, which
 * the detail pages opened from those rows take as their title.
 */
class BondLGFVComparisonViewModel : ViewModel() {

    /** One compared subject; name stays blank until its category name is known. */
    class SubjectData(var name: String? = null)

    /** The introduction rows' titles: the subject's introduction. */
    fun introductionTitles(): List<String> =
        listOf(ResourceUtils2.getString(R.string.bond_lgfv_comparison_introduction))

    /** The indicator rows' titles: the YY rating, then the YY comments. */
    fun indicatorTitles(): List<String> = listOf(
        ResourceUtils2.getString(R.string.bond_lgfv_comparison_yy_rating),
        ResourceUtils2.getString(R.string.bond_lgfv_comparison_yy_comments)
    )
}
