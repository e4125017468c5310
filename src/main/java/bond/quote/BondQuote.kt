/*
 * Holds one bond quote as nullable string properties, each tagged with a FieldAlias key, and
 * supplies per-column metadata for a table of quotes. labelFor, gravityFor and getColumnWidth take
 * the same column index, 0 to 18, that getValueByIndex uses. A table can therefore fetch the
 * header, alignment, width and cell text for one index together. getLevelColor stands apart from
 * the column scheme and maps a numeric level to a text colour.
 */
package bond.quote

import android.content.Context
import android.view.Gravity
import app.config.ResourceUtils2
import app.resources.ColorRes2
import app.resources.DimenRes
import app.resources.StringRes2
import data.alias.FieldAlias
import ui.color.ColorUtils2
import ui.quote.ChangeColors

/**
 * Properties start as empty strings but accept null, which is why readers wrap them in orEmpty.
 */
class BondQuote {

    companion object {
        /**
         * Built once when the companion is first used, so each label is resolved through
         * ResourceUtils2 at that moment and never again; although created with mutableMapOf, it is
         * exposed only as a read-only Map.
         */
        private val LABELS: Map<Int, String> = mutableMapOf(
            0 to ResourceUtils2.getString(StringRes2.oversea_bond_bid_bid),
            1 to ResourceUtils2.getString(StringRes2.oversea_bond_label_ask),
            2 to ResourceUtils2.getString(StringRes2.oversea_bond_label_mp),
            3 to ResourceUtils2.getString(StringRes2.oversea_bond_label_mpdc),
            4 to ResourceUtils2.getString(StringRes2.oversea_bond_label_5dc),
            5 to ResourceUtils2.getString(StringRes2.oversea_bond_label_20dc),
            6 to ResourceUtils2.getString(StringRes2.oversea_bond_label_60dc),
            7 to ResourceUtils2.getString(StringRes2.oversea_bond_label_mpy),
            8 to ResourceUtils2.getString(StringRes2.oversea_bond_label_pad),
            9 to ResourceUtils2.getString(StringRes2.oversea_bond_label_maturity),
            10 to ResourceUtils2.getString(StringRes2.oversea_bond_label_moddy),
            11 to ResourceUtils2.getString(StringRes2.oversea_bond_label_yyr),
            12 to ResourceUtils2.getString(StringRes2.oversea_bond_label_option),
            13 to ResourceUtils2.getString(StringRes2.oversea_bond_label_region),
            14 to ResourceUtils2.getString(StringRes2.oversea_bond_label_is),
            15 to ResourceUtils2.getString(StringRes2.oversea_bond_label_outstanding),
            16 to ResourceUtils2.getString(StringRes2.oversea_bond_label_currency),
            17 to ResourceUtils2.getString(StringRes2.oversea_bond_label_qt),
            18 to ResourceUtils2.getString(StringRes2.oversea_bond_label_qi)
        )

        /**
         * An index with no label, such as 19 or -1, gives an empty string instead of null.
         */
        fun labelFor(colIndex: Int): String = LABELS[colIndex] ?: ""

        /**
         * Columns 0 to 7, 9, 11 and 15 align to the end and all others to the start, always
         * vertically centred; for example, index 8 gives START or CENTER_VERTICAL and index 15
         * gives END or CENTER_VERTICAL.
         */
        fun gravityFor(colIndex: Int): Int =
            (if (colIndex in 0..7 ||
                colIndex == 9 ||
                colIndex == 11 ||
                colIndex == 15) {
                Gravity.END
            } else {
                Gravity.START
            }) or Gravity.CENTER_VERTICAL

        /**
         * Only column 8 gets the wgm_dp_120 dimension; every other index, including out-of-range
         * ones, gets wgm_dp_80.
         */
        fun getColumnWidth(colIndex: Int): Float =
            if (colIndex == 8) ResourceUtils2.getDimension(DimenRes.wgm_dp_120) else ResourceUtils2.getDimension(DimenRes.wgm_dp_80)

        /**
         * Level 0 takes ChangeColors' colour for the value 1.0 and level 1 its colour for -1.0;
         * any other level falls back to the wgm_text_level_1 colour resolved through the context.
         */
        fun getLevelColor(context: Context, level: Int): Int = when (level) {
            0 -> ChangeColors.getColor(1.0f)
            1 -> ChangeColors.getColor(-1.0f)
            else -> ColorUtils2.getColor(context, ColorRes2.wgm_text_level_1)
        }
    }

    /**
     * Each alias is the property name with a leading underscore, except for ytmRate below.
     */
    @FieldAlias("_code")
    var code: String? = ""
    @FieldAlias("_windCode")
    var windCode: String? = ""
    @FieldAlias("_bondShortName")
    var bondShortName: String? = ""
    @FieldAlias("_dueDate")
    var dueDate: String? = ""
    @FieldAlias("_remainingTerm")
    var remainingTerm: String? = ""
    @FieldAlias("_buyingPrice")
    var buyingPrice: String? = ""
    @FieldAlias("_sellingPrice")
    var sellingPrice: String? = ""
    @FieldAlias("_standardPoorRating")
    var standardPoorRating: String? = ""
    @FieldAlias("_moodyRating")
    var moodyRating: String? = ""
    @FieldAlias("_bondBalance")
    var bondBalance: String? = ""
    @FieldAlias("_currencyType")
    var currencyType: String? = ""
    @FieldAlias("_bondType")
    var bondType: String? = ""
    @FieldAlias("_quotedDate")
    var quotedDate: String? = ""
    @FieldAlias("_quotedTime")
    var quotedTime: String? = ""
    @FieldAlias("_bondEnglishShortName")
    var bondEnglishShortName: String? = ""
    @FieldAlias("_quotedOrg")
    var quotedOrg: String? = ""
    @FieldAlias("_creditCompanyName")
    var creditCompanyName: String? = ""
    @FieldAlias("_isGreenBond")
    var isGreenBond: String? = ""
    @FieldAlias("_isCityBond")
    var isCityBond: String? = ""
    @FieldAlias("_bondFeature")
    var bondFeature: String? = ""
    @FieldAlias("_conditionFeature")
    var conditionFeature: String? = ""
    @FieldAlias("_mediumPrice")
    var mediumPrice: String? = ""
    @FieldAlias("_mediumPriceChg")
    var mediumPriceChg: String? = ""
    @FieldAlias("_mediumPriceBefore")
    var mediumPriceBefore: String? = ""
    @FieldAlias("_ytm")
    var ytm: String? = ""
    @FieldAlias("_fiveDaysPriceChg")
    var fiveDaysPriceChg: String? = ""
    @FieldAlias("_twentyDaysPriceChg")
    var twentyDaysPriceChg: String? = ""
    @FieldAlias("_sixtyDaysPriceChg")
    var sixtyDaysPriceChg: String? = ""
    /**
     * This alias does not follow the property name; column 11 of getValueByIndex reads this
     * property.
     */
    @FieldAlias("_YYRate")
    var ytmRate: String? = ""
    @FieldAlias("_province")
    var province: String? = ""
    @FieldAlias("_mediumPriceBeforeDate")
    var mediumPriceBeforeDate: String? = ""
    @FieldAlias("_mediaPriceTenDaysBefore")
    var mediaPriceTenDaysBefore: String? = ""
    @FieldAlias("_mediaPriceTwentyDaysBefore")
    var mediaPriceTwentyDaysBefore: String? = ""
    @FieldAlias("_mediaPriceSixtyDaysBefore")
    var mediaPriceSixtyDaysBefore: String? = ""
    @FieldAlias("_mediaPriceHunderdTwentyDaysBefore")
    var mediaPriceHunderdTwentyDaysBefore: String? = ""
    @FieldAlias("_ytmBefore")
    var ytmBefore: String? = ""
    @FieldAlias("_isCharge")
    var isCharge: String? = ""
    @FieldAlias("_issueStructure")
    var issueStructure: String? = ""

    /**
     * The only property with no FieldAlias and a null default; no shown code reads or writes it.
     */
    var position: Int? = null
}
