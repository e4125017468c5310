/*
 * Copies an AgencyValuationInModel field by field into an AgencyValuationOutModel with the same
 * five fields; any throwable during the copy is logged and yields null.
 */
package melsarel.model

import com.selmetix.log.log1.Logger

fun AgencyValuationInModel.toAgencyValuationOut(): AgencyValuationOutModel? {
    try {
        return AgencyValuationOutModel(
            isNoAuth = isNoAuth,
            priceLabel = priceLabel,
            priceValue = priceValue,
            ytmLabel = ytmLabel,
            ytmValue = ytmValue
        )
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog(
            "com.selmetix.bondf5impl.business.model.BondF5ExchangeBrokerQuotesBoardModelKt",
            throwable
        )
        return null
    }
}
