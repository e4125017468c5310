/*
 * Turns csi figures into a CsiValuationModel for display. Without csi valuation permission it
 * returns both labels with "--" values and noAuth set. Otherwise it formats csi and csiBp through
 * NumberFormatter, and uses "--" for any value that fails isFiniteNumber. Any throwable is logged
 * and becomes a null result, so callers must handle null.
 */
package melsarel.model

import app.config.ResourceUtils2
import com.selmetix.bondf5impl.business.isFiniteNumber
import com.selmetix.log.log1.Logger
import formatting.NumberFormatter
import rights.AppUtil
import res.StringRes2

fun buildCsiValuation(
    bondTypeCNBD: Int,
    csi: Double,
    csiBp: Double,
    cnbd: Double,
    cnbdBp: Double,
): CsiValuationModel? {
    try {
        // The permission check comes first, so without permission no value is formatted; noAuth =
        // true separates this case from the permitted path, whose values can also be "--".
        return if (!AppUtil.hasCsiValuationPermission()) {
            CsiValuationModel(
                noAuth = true,
                label1 = ResourceUtils2.getString(StringRes2.bond_f5_csi_valuation_title),
                value1 = "--",
                label2 = ResourceUtils2.getString(StringRes2.bond_f5_csi_title),
                value2 = "--"
            )
        } else {
            val valuation = csi
            // Each value is checked on its own: a csi that fails isFiniteNumber gives "--" for
            // value1 while a finite csiBp is still formatted into value2.
            val valuationText =
                if (valuation.isFiniteNumber()) NumberFormatter.format(
                    valuation,
                    4
                ) else "--"
            val price = csiBp
            val priceText =
                if (price.isFiniteNumber()) NumberFormatter.format(
                    price,
                    4
                ) else "--"
            CsiValuationModel(
                noAuth = false,
                label1 = ResourceUtils2.getString(StringRes2.bond_f5_csi_valuation_title),
                value1 = valuationText,
                label2 = ResourceUtils2.getString(StringRes2.bond_f5_csi_title),
                value2 = priceText
            )
        }
    } catch (throwable: Throwable) {
        // A throwable from the resource, permission or formatting calls is logged under this fixed
        // tag and the function returns null instead of rethrowing.
        Logger.getInstance().tryCatchLog(
            "com.selmetix.bondf5impl.business.model.BondF5SSENoMatchQuotedBoardModelKt",
            throwable
        )
        return null
    }
}
