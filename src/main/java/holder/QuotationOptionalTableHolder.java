package holder;

import android.view.View;

import ui.recycleview.table.adapter.TableViewHolder;
import wind.android.baseselfstock.baseui.quotation.adapter.TableAdapterHelper;
import wind.android.baseselfstock.baseui.quotation.model.ColumnData;
import wind.android.baseselfstock.baseui.quotation.model.ColumnTitle;
import wind.android.baseselfstock.baseui.quotation.model.QuotationDataItem;

/**
 * The holder of a custom column's cells (ColumnTitle.viewHolderClass): it binds its cell itself
 * instead of the quotation table's name and value cells.
 */
public abstract class QuotationOptionalTableHolder extends TableViewHolder {
    public QuotationOptionalTableHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(TableAdapterHelper helper, QuotationDataItem item, ColumnData data, ColumnTitle title, boolean isRefresh);
}
