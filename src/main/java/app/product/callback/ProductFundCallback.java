/*
 * A listener that reports which ProductFund was selected and its position.
 */
package app.product.callback;

import windinfo.android.bussiness.wfc.money.product.model.ProductFund;

/**
 * 基金回调
 */
public interface ProductFundCallback {
    void onFundSelected(int position, ProductFund fund);
}
