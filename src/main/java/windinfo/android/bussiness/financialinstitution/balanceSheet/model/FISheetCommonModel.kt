/*
 * Holds a sheet's column items and its rows of string cells as an IData model.
 */
package windinfo.android.bussiness.financialinstitution.balanceSheet.model

import finance.FinanceItem

import com.selmetix.init.iface.IData

class FISheetCommonModel : IData {
    var titleList = arrayListOf<FinanceItem>()
    var modelList = arrayListOf<ArrayList<String>>()}
