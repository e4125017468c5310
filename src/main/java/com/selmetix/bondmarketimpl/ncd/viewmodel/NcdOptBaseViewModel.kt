package com.selmetix.bondmarketimpl.ncd.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.selmetix.bondmarketimpl.ncd.emun.NcdOptType
import com.selmetix.bondmarketimpl.ncd.model.OptionsBean
import com.selmetix.bondmarketimpl.ncd.repo.OptionsLoader

/** The options of one group of the NCD offer filter, as its select view shows them. */
abstract class NcdOptBaseViewModel(private val context: Context, val group: NcdOptType) : ViewModel() {
    var optionList: List<OptionsBean> = emptyList()

    /** Loads the group's options once. */
    fun initData() {
        if (optionList.isEmpty()) {
            optionList = OptionsLoader.optionsOf(context, group)
        }
    }

    /** Back to the group's "all" option. */
    fun reset() {
        initData()
        optionList.forEach { it.isChecked = it.isAll }
    }
}

class NcdOptSelfBankViewModel(context: Context) : NcdOptBaseViewModel(context, NcdOptType.OPTIONAL_BANK)

class NcdOptInstViewModel(context: Context) : NcdOptBaseViewModel(context, NcdOptType.INST)

class NcdOptLimitNoBankOfVolViewModel(context: Context) : NcdOptBaseViewModel(context, NcdOptType.LIMIT_NO_BANK_OF_VOL)

class NcdOptInstitutionOrganViewModel(context: Context) : NcdOptBaseViewModel(context, NcdOptType.INSTITUTION_ORGAN)
