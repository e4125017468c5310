package com.selmetix.bondbase.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The bond quote table under the name that the broker quote models use: the same table as
 * {@link BondFixedColumnsScrollTableView}, and its row data is that table's row data.
 */
public class BondFixedColumnsHorizontalScrollTableView extends BondFixedColumnsScrollTableView {

    /** A row's model, as the table's rows carry it. */
    public interface TableRowData extends BondFixedColumnsScrollTableView.TableRowData {
    }

    public BondFixedColumnsHorizontalScrollTableView(Context context) {
        super(context);
    }

    public BondFixedColumnsHorizontalScrollTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
