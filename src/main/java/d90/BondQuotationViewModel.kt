package d90

import app.config.ResourceUtils2
import wind.android.baseselfstock.R
import wind.android.baseselfstock.baseui.quotation.adapter.TableAdapterHelper
import wind.android.baseselfstock.baseui.quotation.model.ColumnTitle
import wind.android.baseselfstock.baseui.quotation.viewmodel.QuotationViewModel

/**
 * The bond watch list's quotation rows: each bond's name, latest price, change and change percent.
 */
class BondQuotationViewModel : QuotationViewModel() {
    override fun createColumnTitles(): List<ColumnTitle> = listOf(
        ColumnTitle(ResourceUtils2.getString(R.string.quotation_column_name), INDICATOR_NAME).apply { supportSort = false },
        ColumnTitle(ResourceUtils2.getString(R.string.quotation_column_latest), TableAdapterHelper.INDICATOR_PRICE),
        ColumnTitle(ResourceUtils2.getString(R.string.quotation_column_change), TableAdapterHelper.INDICATOR_CHANGE),
        ColumnTitle(ResourceUtils2.getString(R.string.quotation_column_change_percent), TableAdapterHelper.INDICATOR_CHANGE_PERCENT).apply { unit = "%" }
    )
}
