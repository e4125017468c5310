/*
 * Turns the filter choices held in a schema object into an ordered list of field conditions for a
 * search request, and returns null if any step throws. One extension function reads the schema's
 * filters in a fixed order and adds one entity for each filter that has input, so unset filters
 * add nothing. Some numeric ranges are built inline, with a fixed bound filling a missing end,
 * while others go to BBQSchemeConverter.addEdgeField. Multi-choice filters pass their records to
 * addManyTimesField or addManyFieldsField, and free-text filters are split on delimiters. The only
 * state is the local result list, so each call stands on its own.
 */
package app.bond.search

import android.text.TextUtils
import com.selmetix.bondbase.sky.BondFields
import com.selmetix.bondmarketapi.bbq.model.BBQSchema
import com.selmetix.bondmarketimpl.bbq.model.BBQSchemeConverter
import com.selmetix.log.log1.Logger
import java.util.Locale
import windinfo.android.f5.net.bbq.network.FieldInEntity

/**
 * 将 [BBQSchema] 中的筛选条件转换为 [FieldInEntity] 列表，出错时返回 null。
 */
object SchemaFieldMapper {

    /**
     * Declared as an extension inside the object, so it runs with a schema as receiver and reads
     * every filter through this. Entities are appended in the order of the blocks below, so the
     * returned list follows code order and not the order the user set filters. A null result means
     * something threw; an empty list means no filter had input, so callers must handle the two
     * cases apart.
     */
    fun BBQSchema.toFieldEntities(selectedName: String?): List<FieldInEntity>? {
        try {
            // Every helper call below receives this same list and appends to it in place. The list
            // is returned as is, and is discarded if an exception is caught.
            val fieldInEntityList = ArrayList<FieldInEntity>()

            // -------------- 成交-报价查询条件 BEGIN --------------

            // 债券编码
            val bondCodeValue = this.keywords.value
            // The keyword value becomes a code condition only when its search type is exactly the
            // one string literal checked below. Other search types leave the keyword out of this
            // list.
            val searchType = this.keywords.searchType

            // The comparison puts the literal first, so a null search type gives false and does
            // not throw.
            if (bondCodeValue != null && "stWindCode" == searchType) {
                val bondCodeFieldInEntity = FieldInEntity()
                bondCodeFieldInEntity.operator = 0
                bondCodeFieldInEntity.fieldName = "WindCode"
                bondCodeFieldInEntity.values.add(bondCodeValue)

                fieldInEntityList.add(bondCodeFieldInEntity)
            }

            // 只看有效报价
            val isValidQuoteValue = this.isValidQuote.getValue()
            // Lowercasing with Locale.ROOT makes the check below case-insensitive without
            // depending on the device locale. For example, "TRUE" and "True" both pass.
            val isValidQuote = isValidQuoteValue?.lowercase(Locale.ROOT)
            
            // Only the value "true" adds this condition, with the fixed value "1". Any other
            // value, including "false", adds no entity rather than one that excludes quotes.
            if (isValidQuote != null && "true" == isValidQuote) {
                val isValidQuoteFieldInEntity = FieldInEntity()
                isValidQuoteFieldInEntity.operator = 0
                isValidQuoteFieldInEntity.fieldName = "IsValidQuote" + ""
                isValidQuoteFieldInEntity.values.add("1")

                fieldInEntityList.add(isValidQuoteFieldInEntity)
            }

            // 买价收益率
            val bidYieldRateStart = this.bidArea.getStartValue()
            val bidYieldRateEnd = this.bidArea.getEndValue()

            // The entity is built before the emptiness check but is added to the list only in the
            // non-empty branch, so an unset range costs one unused object.
            val bidFieldInEntity = FieldInEntity()
            bidFieldInEntity.operator = 7
            bidFieldInEntity.fieldName = "YTM_Wind_Bid" + ""

            // A bound counts as unset when it is null or has length 0. A string of only spaces
            // counts as set and is passed on as it stands.
            if (((bidYieldRateStart == null) || bidYieldRateStart.length == 0) && ((bidYieldRateEnd == null) || bidYieldRateEnd.length == 0)) {
                // 两个都为空，不做处理
            } else {
                // Both ends set gives the two values in order, start then end. For example, start
                // "2.5" and end "3.1" gives ["2.5", "3.1"]. Neither end is checked to be a number
                // or less than the other.
                if ((bidYieldRateStart != null && bidYieldRateStart.length != 0) && (bidYieldRateEnd != null && bidYieldRateEnd.length != 0)) {
                    // 两个都是非空，普通情况
                    bidFieldInEntity.values.add(bidYieldRateStart)
                    bidFieldInEntity.values.add(bidYieldRateEnd)
                } else if (bidYieldRateStart != null && bidYieldRateStart.length != 0) {
                    // 右边为空，补充边界值上
                    bidFieldInEntity.values.add(bidYieldRateStart)
                    // Start only: the fixed upper value fills the second slot. For example, start
                    // "2.5" with empty end gives ["2.5", "999999"], so the entity always carries
                    // exactly two values.
                    bidFieldInEntity.values.add("999999")
                } else if (bidYieldRateEnd != null && bidYieldRateEnd.length != 0) {
                    // 左边为空，补充边界值下
                    bidFieldInEntity.values.add("-999")
                    // End only: the fixed lower value fills the first slot. For example, empty
                    // start with end "3.1" gives ["-999", "3.1"].
                    bidFieldInEntity.values.add(bidYieldRateEnd)
                } else {
                    bidFieldInEntity.values.add("-999")
                    bidFieldInEntity.values.add("999999")
                }

                // The entity is added once, after one of the two-value cases has filled it.
                fieldInEntityList.add(bidFieldInEntity)
            }

            // 卖价收益率
            val ofrYieldRateStart = this.ofrArea.getStartValue()
            val ofrYieldRateEnd = this.ofrArea.getEndValue()

            val ofrFieldInEntity = FieldInEntity()
            ofrFieldInEntity.operator = 7
            ofrFieldInEntity.fieldName = "YTM_Wind_Ofr" + ""

            // Same rules as the bid range above: both set keeps both values, and a missing end is
            // filled with "-999" or "999999".
            if (((ofrYieldRateStart == null) || ofrYieldRateStart.length == 0) && ((ofrYieldRateEnd == null) || ofrYieldRateEnd.length == 0)) {
                // 两个都为空，不做处理
            } else {
                if ((ofrYieldRateStart != null && ofrYieldRateStart.length != 0) && (ofrYieldRateEnd != null && ofrYieldRateEnd.length != 0)) {
                    // 两个都是非空，普通情况
                    ofrFieldInEntity.values.add(ofrYieldRateStart)
                    ofrFieldInEntity.values.add(ofrYieldRateEnd)
                } else if (ofrYieldRateStart != null && ofrYieldRateStart.length != 0) {
                    // 右边为空，补充边界值上
                    ofrFieldInEntity.values.add(ofrYieldRateStart)
                    ofrFieldInEntity.values.add("999999")
                } else if (ofrYieldRateEnd != null && ofrYieldRateEnd.length != 0) {
                    // 左边为空，补充边界值下
                    ofrFieldInEntity.values.add("-999")
                    ofrFieldInEntity.values.add(ofrYieldRateEnd)
                } else {
                    ofrFieldInEntity.values.add("-999")
                    ofrFieldInEntity.values.add("999999")
                }

                fieldInEntityList.add(ofrFieldInEntity)
            }

            // 报价量 - 询卖
            val volumeOfrStart = this.volumeTotalofr.getStartValue()
            val volumeOfrEnd = this.volumeTotalofr.getEndValue()

            val volumeOfrFieldInEntity = FieldInEntity()
            volumeOfrFieldInEntity.operator = 7
            volumeOfrFieldInEntity.fieldName = "VolumeTotalofr" + ""

            // The volume range uses the same padding as the yield ranges, so a one-sided volume
            // filter also gets the fixed bounds "-999" and "999999" in the missing slot.
            if (((volumeOfrStart == null) || volumeOfrStart.length == 0) && ((volumeOfrEnd == null) || volumeOfrEnd.length == 0)) {
                // 两个都为空，不做处理
            } else {
                if ((volumeOfrStart != null && volumeOfrStart.length != 0) && (volumeOfrEnd != null && volumeOfrEnd.length != 0)) {
                    // 两个都是非空，普通情况
                    volumeOfrFieldInEntity.values.add(volumeOfrStart)
                    volumeOfrFieldInEntity.values.add(volumeOfrEnd)
                } else if (volumeOfrStart != null && volumeOfrStart.length != 0) {
                    // 右边为空，补充边界值上
                    volumeOfrFieldInEntity.values.add(volumeOfrStart)
                    volumeOfrFieldInEntity.values.add("999999")
                } else if (volumeOfrEnd != null && volumeOfrEnd.length != 0) {
                    // 左边为空，补充边界值下
                    volumeOfrFieldInEntity.values.add("-999")
                    volumeOfrFieldInEntity.values.add(volumeOfrEnd)
                } else {
                    volumeOfrFieldInEntity.values.add("-999")
                    volumeOfrFieldInEntity.values.add("999999")
                }

                fieldInEntityList.add(volumeOfrFieldInEntity)
            }

            // 报价量 - 询买
            val volumeBidStart = this.volumeTotalbid.getStartValue()
            val volumeBidEnd = this.volumeTotalbid.getEndValue()

            val volumeBidFieldInEntity = FieldInEntity()
            volumeBidFieldInEntity.operator = 7
            volumeBidFieldInEntity.fieldName = "VolumeTotalbid" + ""

            // Same two-value filling as the other inline ranges, for the bid-side volume.
            if (((volumeBidStart == null) || volumeBidStart.length == 0) && ((volumeBidEnd == null) || volumeBidEnd.length == 0)) {
                // 两个都为空，不做处理
            } else {
                if ((volumeBidStart != null && volumeBidStart.length != 0) && (volumeBidEnd != null && volumeBidEnd.length != 0)) {
                    // 两个都是非空，普通情况
                    volumeBidFieldInEntity.values.add(volumeBidStart)
                    volumeBidFieldInEntity.values.add(volumeBidEnd)
                } else if (volumeBidStart != null && volumeBidStart.length != 0) {
                    // 右边为空，补充边界值上
                    volumeBidFieldInEntity.values.add(volumeBidStart)
                    volumeBidFieldInEntity.values.add("999999")
                } else if (volumeBidEnd != null && volumeBidEnd.length != 0) {
                    // 左边为空，补充边界值下
                    volumeBidFieldInEntity.values.add("-999")
                    volumeBidFieldInEntity.values.add(volumeBidEnd)
                } else {
                    volumeBidFieldInEntity.values.add("-999")
                    volumeBidFieldInEntity.values.add("999999")
                }

                fieldInEntityList.add(volumeBidFieldInEntity)
            }

            // 询买单中债到期收益率 vs 最新中债到期收益率
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldbid_CNBD", this.minus_Yieldbid_CNBD.getStartValue(), this.minus_Yieldbid_CNBD.getEndValue(), "")

            // 询买单中证到期收益率 vs 最新中证到期收益率
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldbid_CSI", this.minus_Yieldbid_CSI.getStartValue(), this.minus_Yieldbid_CSI.getEndValue(), "")

            // 报价最新收益率相差 - 卖为中债
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldofr_CNBD", this.minus_Yieldofr_CNBD.getStartValue(), this.minus_Yieldofr_CNBD.getEndValue(), "")

            // 报价最新收益率相差 - 卖为中证
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CSI_Yieldofr", this.minus_CSI_Yieldofr.getStartValue(), this.minus_CSI_Yieldofr.getEndValue(), "")

            // 报价最新收益率相差 - 买为中债
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CNBD_Yieldbid", this.minus_CNBD_Yieldbid.getStartValue(), this.minus_CNBD_Yieldbid.getEndValue(), "")

            // 报价最新收益率相差 - 买为中证
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CSI_Yieldbid", this.minus_CSI_Yieldbid.getStartValue(), this.minus_CSI_Yieldbid.getEndValue(), "")

            // 报价最新收益率相差 - 卖为中债
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CNBD_Yieldofr", this.minus_CNBD_Yieldofr.getStartValue(), this.minus_CNBD_Yieldofr.getEndValue(), "")

            // 报价最新收益率相差 - 卖为中证
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldofr_CSI", this.minus_Yieldofr_CSI.getStartValue(), this.minus_Yieldofr_CSI.getEndValue(), "")

            // 担保人
            val guaratorValue = this.guarator.getValue()
            // isBlank skips null, empty and space-only values. Otherwise the whole string is split
            // into a list of ids.
            if (guaratorValue != null && !guaratorValue.isBlank()) {
                val guaratorFieldInEntity = FieldInEntity()
                guaratorFieldInEntity.operator = 5
                guaratorFieldInEntity.fieldName = "GuarantorIdList"

                // The split is on "," with no trimming, so "a, b" gives "a" and " b". An empty
                // piece such as the one after a trailing comma is kept as a value.
                guaratorFieldInEntity.values.addAll(guaratorValue.split(","))

                fieldInEntityList.add(guaratorFieldInEntity)
            }

            // 担保人（按名称）
            val guaratorSearchText = this.guarator.getSearchText()
            // The search text builds a second entity under another field name, apart from the id
            // list above. When both are set, both conditions are added.
            if (guaratorSearchText != null && !guaratorSearchText.isBlank()) {
                val guaratorFieldInEntity = FieldInEntity()
                guaratorFieldInEntity.operator = 5
                guaratorFieldInEntity.fieldName = "GuarantorList"

                // The same comma split applies, with no trimming and empty pieces kept.
                guaratorFieldInEntity.values.addAll(guaratorSearchText.split(","))

                fieldInEntityList.add(guaratorFieldInEntity)
            }

            // 到期日
            val maturityDateStartStr = this.maturityDate.getStartDate()
            val maturityDateEndStr = this.maturityDate.getEndDate()

            // The date range sets its operator per case, unlike the inline numeric ranges, which
            // always use 7 with two values.
            val maturityDateFieldInEntity = FieldInEntity()
            maturityDateFieldInEntity.fieldName = "MaturityDate"

            // Dates are passed on as the strings they are given. Their format is not checked here,
            // and no padding bound is added.
            if (((maturityDateStartStr == null) || maturityDateStartStr.length == 0) && ((maturityDateEndStr == null) || maturityDateEndStr.length == 0)) {
                // 两个都为空，不做处理
            } else {
                if ((maturityDateStartStr != null && maturityDateStartStr.length != 0) && (maturityDateEndStr != null && maturityDateEndStr.length != 0)) {
                    // 范围情况 between
                    maturityDateFieldInEntity.operator = 7
                    // Both dates set: operator 7 with start and end as two values.
                    maturityDateFieldInEntity.values.add(maturityDateStartStr)
                    maturityDateFieldInEntity.values.add(maturityDateEndStr)
                } else if (maturityDateStartStr != null && maturityDateStartStr.length != 0) {
                    // 下限情况 greater
                    maturityDateFieldInEntity.operator = 4
                    // Start only: operator 4 with a single value.
                    maturityDateFieldInEntity.values.add(maturityDateStartStr)
                } else if (maturityDateEndStr != null && maturityDateEndStr.length != 0) {
                    // 上限情况 less
                    maturityDateFieldInEntity.operator = 2
                    // End only: operator 2 with a single value.
                    maturityDateFieldInEntity.values.add(maturityDateEndStr)
                }

                // One of the three branches above has always run here, because at least one date
                // is non-empty.
                fieldInEntityList.add(maturityDateFieldInEntity)
            }

            // 票面利率
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "CouponRate", this.couponRate.getStartValue(), this.couponRate.getEndValue(), "")

            // 到期收益率 中债
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "YieldRate_CNBD", this.yieldRate_CNBD.getStartValue(), this.yieldRate_CNBD.getEndValue(), "")

            // 到期收益率 中证
            BBQSchemeConverter.addEdgeField(fieldInEntityList, BondFields.Id4682_YieldRate_CSI.getSkyName(), this.yieldRate_CSI.getStartValue(), this.yieldRate_CSI.getEndValue(), "")

            // 净价 中债
            BBQSchemeConverter.addEdgeField(fieldInEntityList, BondFields.Id4557_NetPrice_CNBD.getSkyName(), this.netPrice_CNBD.getStartValue(), this.netPrice_CNBD.getEndValue(), "")

            // 净价 中证
            BBQSchemeConverter.addEdgeField(fieldInEntityList, BondFields.Id4558_NetPrice_CSI.getSkyName(), this.netPrice_CSI.getStartValue(), this.netPrice_CSI.getEndValue(), "")

            // 主体评级(数值)
            BBQSchemeConverter.addEdgeField(fieldInEntityList, "CorporateRating_YY", this.corporateRating_YY.getStartValue(), this.corporateRating_YY.getEndValue(), "")

            // 地区：按";"分隔，每项取"|"前的编码并去掉逗号
            val areaNameCountryV2Value = this.areaNameCountry.getValue()
            // Each item separated by ";" is expected to have its code before the first "|". The
            // commas inside that code are removed and the rest of the item is ignored.
            if (areaNameCountryV2Value != null && !areaNameCountryV2Value.isBlank()) {
                val areaNameCountryOfIds: MutableList<String> = ArrayList<String>()

                // Splitting on ";" keeps empty items, such as the one after a trailing ";". These
                // yield empty codes, which the filter pass below removes.
                val arr: List<String> = areaNameCountryV2Value.split(";")

                for (codeValue in arr) {
                    // Kotlin split always returns at least one element, so index 0 exists. An item
                    // with no "|" is used whole as its code.
                    val arrCodeValue: List<String> = codeValue.split("|")

                    var codePart = ""
                    if (arrCodeValue.isNotEmpty()) {
                        // Example: "11,01|North" gives code "1101". An item "|South" gives "",
                        // which is dropped next.
                        codePart = arrCodeValue[0].replace(",", "")
                    }

                    areaNameCountryOfIds.add(codePart)
                }

                // 排除编码为空的地区
                val filterOfIds: MutableList<String> = ArrayList()

                // Only exactly empty codes are removed. A code of spaces stays.
                for (idValue in areaNameCountryOfIds) {
                    if (idValue != "") {
                        filterOfIds.add(idValue)
                    }
                }

                val areaNameCountryFieldInEntity = FieldInEntity()
                // The entity is added even when every code was filtered out, which leaves it with
                // no values.
                areaNameCountryFieldInEntity.operator = 10
                areaNameCountryFieldInEntity.fieldName = "AreaNameCountry"

                areaNameCountryFieldInEntity.values.addAll(filterOfIds)

                fieldInEntityList.add(areaNameCountryFieldInEntity)
            }

            val corporateRatingKeyV2 = this.corporateRatingKeyV2.getRecords()
            // Multi-choice filters hand their records to the converter's helper under the given
            // field name. Whether an empty selection adds an entity is decided there.
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "CorporateRatingKeyV2", corporateRatingKeyV2)

            // 担保方式
            val guaranteeType = this.guaranteeType.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "GuaranteeType", guaranteeType)

            val uibCode = this.uIBCode.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "UIBCode", uibCode)

            // 中诚信主体评级
            val corporateRatingCCR = this.corporateRating_CCR.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "CorporateRating_CCR", corporateRatingCCR)

            val corpNatureBank = this.corpNatureBank.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "CorpNatureBank", corpNatureBank)

            // 隐含中证评级
            val implicitRatingKeyCSI = this.implicitRatingKey_CSI.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "ImplicitRatingKey_CSI", implicitRatingKeyCSI)

            // 是否高收益债
            val isHighYieldBondRecords = this.isHighYieldBond.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "IsHighYieldBond", isHighYieldBondRecords)

            // 剩余期限
            val remainingTermRecords = this.remainingTerm.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "RemainingTerm", remainingTermRecords)

            // 发行方式
            val issueTypeRecords = this.issueType.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "IssueType", issueTypeRecords)

            // 评级展望
            val ratingoutlookRecords = this.ratingoutlook.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "Ratingoutlook", ratingoutlookRecords)

            // 债券类型
            val bondTypeV5Records = this.bondTypeV5.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "BondTypeV5", bondTypeV5Records)

            // 债项评级
            val bondRatingKeyV2Records = this.bondRatingKeyV2.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "BondRatingKeyV2", bondRatingKeyV2Records)

            // 企业性质
            val corpNatureRecords = this.corpNature.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "CorpNature", corpNatureRecords)

            // 付息方式
            val couponTypeRecords = this.couponType.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "CouponType", couponTypeRecords)

            // 行业
            val windIndustryCodeRecords = this.windIndustryCode.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "WindIndustryCode", windIndustryCodeRecords)

            // 做市券种
            val marketMakerTargetRecords = this.marketMakerTarget.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "MarketMakerTarget", marketMakerTargetRecords)

            // 隐含中债评级
            val implicitRatingKeyCNBD = this.implicitRatingKey_CNBD.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "ImplicitRatingKey_CNBD", implicitRatingKeyCNBD)

            val conceptCodeListRecords = this.conceptCodeList.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "ConceptCodeList", conceptCodeListRecords)

            // 发行年份
            val issueYearRecords = this.issueYear.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "IssueYear", issueYearRecords)

            // 城投标识
            val municipalRecords = this.municipal.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "Municipal", municipalRecords)

            // 次级债
            val isSubordinatedDebtRecords = this.isSubordinatedDebt.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "IsSubordinatedDebt", isSubordinatedDebtRecords)

            val repaymentTypeRecords = this.repaymentType.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "RepaymentType", repaymentTypeRecords)

            // 永续债
            val isPerpetualBondRecords = this.isPerpetualBond.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "IsPerpetualBond", isPerpetualBondRecords)

            // 含权类型
            val optionDetailV2Records = this.optionDetailV2.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "OptionDetailV2", optionDetailV2Records)

            // 报价最新收益率相差 - 卖为中诚信
            val minus_CCR_Yieldofr_start = this.minus_CCR_Yieldofr.getStartValue()
            val minus_CCR_Yieldofr_end = this.minus_CCR_Yieldofr.getEndValue()
            // TextUtils.isEmpty treats null and "" as empty. This branch runs when at least one
            // end is missing; both ends set goes to the else branch.
            if (TextUtils.isEmpty(minus_CCR_Yieldofr_start) || TextUtils.isEmpty(minus_CCR_Yieldofr_end)) {
                if (!TextUtils.isEmpty(minus_CCR_Yieldofr_start)) {
                    val minus_CCR_Yieldofr: FieldInEntity = FieldInEntity()
                    // This one-sided entity takes its field name from BondFields, while the other
                    // branches of this filter pass a string literal to addEdgeField.
                    minus_CCR_Yieldofr.fieldName = BondFields.Id60505_Minus_CCR_Yieldofr.getSkyName()
                    minus_CCR_Yieldofr.operator = 4
                    // Start only: a single-value entity with operator 4 is built here instead of a
                    // padded two-value range.
                    minus_CCR_Yieldofr.values = arrayListOf(minus_CCR_Yieldofr_start)
                    fieldInEntityList.add(minus_CCR_Yieldofr)
                } else if (!TextUtils.isEmpty(minus_CCR_Yieldofr_end)) {
                    // End only: the fixed lower value passed here is "-999999", not the "-999"
                    // used by the inline ranges. If neither end is set, nothing is added.
                    BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CCR_Yieldofr", "-999999", minus_CCR_Yieldofr_end, "")
                }
            } else {
                // Both ends set: the range goes to addEdgeField as entered.
                BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_CCR_Yieldofr", minus_CCR_Yieldofr_start, minus_CCR_Yieldofr_end, "")
            }

            // 询买单中诚信到期收益率 vs 最新中诚信到期收益率
            val minus_Yieldbid_CCR_start = this.minus_Yieldbid_CCR.getStartValue()
            val minus_Yieldbid_CCR_end = this.minus_Yieldbid_CCR.getEndValue()
            // Same three-way split as the filter above. Start only gives a single-value operator 4
            // entity, end only is padded below with "-999999", and both set goes to addEdgeField.
            if (TextUtils.isEmpty(minus_Yieldbid_CCR_start) || TextUtils.isEmpty(minus_Yieldbid_CCR_end)) {
                if (!TextUtils.isEmpty(minus_Yieldbid_CCR_start)) {
                    val minus_Yieldbid_CCR: FieldInEntity = FieldInEntity()
                    minus_Yieldbid_CCR.fieldName = "Minus_Yieldbid_CCR"
                    minus_Yieldbid_CCR.operator = 4
                    minus_Yieldbid_CCR.values = arrayListOf(minus_Yieldbid_CCR_start)
                    fieldInEntityList.add(minus_Yieldbid_CCR)
                } else if (!TextUtils.isEmpty(minus_Yieldbid_CCR_end)) {
                    BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldbid_CCR", "-999999", minus_Yieldbid_CCR_end, "")
                }
            } else {
                BBQSchemeConverter.addEdgeField(fieldInEntityList, "Minus_Yieldbid_CCR", minus_Yieldbid_CCR_start, minus_Yieldbid_CCR_end, "")
            }

            // 中诚信债项评级
            val bondRating_CCR = this.bondRating_CCR.getRecords()
            BBQSchemeConverter.addManyTimesField(fieldInEntityList, "BondRating_CCR", bondRating_CCR)

            // 双边价差，下限固定为-999
            val _bbs = this.bilateralSpread.getValue()
            // Only one value is read for this spread. It is sent as the upper end, and the lower
            // end is the fixed "-999".
            if (!TextUtils.isEmpty(_bbs)) {
                val end = this.bilateralSpread.getValue()
                // The same getter is called again for the upper value instead of reusing the value
                // already read.
                BBQSchemeConverter.addEdgeField(fieldInEntityList, "BilateralSpread", "-999", end, "")
            }

            // 买卖双方报价机构
            val comp_type = this.buyQuotedComp_SellQuotedComp.getRecords()
            // Both field names go in one comma-joined string, so a single record set applies to
            // the buy side and the sell side together.
            BBQSchemeConverter.addManyFieldsField(fieldInEntityList, "BuyQuotedComp,SellQuotedComp", comp_type)

            // 买卖双方机构类型
            val compType_type = this.buyCompanyType_SellCompanyType.getRecords()
            // The same comma-joined pairing is used for the buy and sell company types.
            BBQSchemeConverter.addManyFieldsField(fieldInEntityList, "BuyCompanyType,SellCompanyType", compType_type)


            // -------------- 成交-报价查询条件 END --------------


            return fieldInEntityList
        } catch (e: Throwable) {
            // Catching Throwable means any failure in a getter, a split or a converter helper ends
            // the whole conversion.
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.cfets.model.IBQSchemeConverter", e)
            // Null is returned even when some conditions were already built, so callers never
            // receive a partial list.
            return null
        }
    }
}
