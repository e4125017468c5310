/*
 * A text button with a fixed label that switches between a yellow enabled look and a gray disabled
 * look. Every constructor applies the look through init, and setCanAdd stores the flag and then
 * runs init again.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.log.log1.Logger;

import windinfo.android.brimelin.R;

public class PurchaseTextView extends AppCompatTextView {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.PurchaseTextView";

    public boolean canAdd = false;

    public PurchaseTextView(Context context) {
        super(context);

        init();
    }

    public PurchaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PurchaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        try {
            // The field initializer for canAdd has already run before any constructor body, so the
            // first init always picks the gray look.
            if (canAdd) {
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.wfc_product_purchase_yellow);
            } else {
                setTextColor(getResources().getColor(R.color.purchase_txt_disable));
                setBackgroundResource(R.drawable.wfc_product_purchase_gray);
            }

            // The label is rewritten on every init call, so text set elsewhere is replaced
            // whenever setCanAdd runs.
            setText("加入产品池");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setCanAdd(boolean canAdd) {
        try {
            this.canAdd = canAdd;

            init();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }
}
