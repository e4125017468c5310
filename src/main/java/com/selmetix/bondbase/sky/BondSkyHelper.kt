/*
 * Sends a request for one backend command and turns the reply into typed bond rows. It also opens
 * push subscriptions whose data becomes the same kind of row. In getDataByAPI_1314_3723 a
 * RequestBuilder carries the request model's data, and its listener unserializes each reply into a
 * BondSkyMessage built from the model's returnFields before handing it to the BondResponseCall.
 * The lookup helpers resolve ids and names to enum constants, and the mark helpers test
 * settlement-speed flags against bit masks. subscribe turns a model's filters into indicators,
 * adds two fields to the model's returnFields in place, and maps every push back to BondFields
 * keys.
 */
package com.selmetix.bondbase.sky

import app.bbq.subscribe.BBQSubIndicator
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.util.AppLanguageUtils
import java.util.Vector
import windinfo.android.f5.view.bond.BondBBQSubscribeManager

object BondSkyHelper {

    /**
     * Returns whatever postRequest yields, or 0 when building or posting throws.
     * requestModel.returnFields is read only when a reply arrives, so changes to that list before
     * then change how the reply is parsed.
     */
    fun getDataByAPI_1314_3723(
        queryType: Byte,
        requestModel: BondSkyRequestModel,
        isRequestPermission: Boolean,
        userAgent: String,
        others: String,
        responseCall: BondResponseCall,
        requestDesc: String = "getDataByAPI_1314_3723",
        retryCount: Int = 0
    ): Int {
        try {
            val api = BondSkyAPIs.API_1314_3723
            val appClass = api.appClass
            val commandId = api.commandId
            // Every argument is logged, one per line, before the request is built.
            BondLogger.getLogger().e(
                buildString {
                    appendLine("请求API:")
                    appendLine("appClass = $appClass commandId = $commandId")
                    appendLine("参数:")
                    appendLine("queryType = $queryType")
                    appendLine("请求实体:")
                    appendLine(requestModel.toLogString())
                    appendLine("isRequestPermission = $isRequestPermission")
                    appendLine("userAgent = $userAgent")
                    appendLine("others = $others")
                    appendLine("responseCall = $responseCall")
                    appendLine("requestDesc = $requestDesc")
                    appendLine("retryCount = $retryCount")
                }
            )
            return RequestBuilder()
                .setAppClass(appClass)
                .setCommandId(commandId)
                .setListener(object : IRequestCall<BondSkyMessage> {
                    override fun onReceive(
                        sky: SkyMessage,
                        serialCode: Int,
                        isListResponse: Boolean
                    ): Boolean {
                        return try {
                            // Any exception from unserializing or from the caller's onResponse
                            // lands here, so a failing callback is also reported as error -999
                            // with the same serial code. The result of unSerialize is not checked,
                            // so onResponse can still be called after a parse that returned false.
                            try {
                                val message = BondSkyMessage(requestModel.returnFields)
                                message.unSerialize(sky.serializedData, sky.length)
                                responseCall.onResponse(message, serialCode)
                            } catch (exception: Exception) {
                                BondLogger.getLogger().error(exception, "BondSkyMessage Serialize Error")
                                responseCall.error(-999, serialCode)
                            }
                            // True is returned after either outcome, so the reply counts as
                            // handled even when error -999 was reported; false comes only when
                            // that error path itself throws.
                            true
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "com.selmetix.bondbase.sky.BondSkyHelper\$getDataByAPI_1314_3723\$bundle\$2", e
                            )
                            false
                        }
                    }

                    // Transport errors are passed through unchanged; an exception from the
                    // caller's error handler is logged and swallowed.
                    override fun error(errorCode: Int, serialNum: Int) {
                        try {
                            responseCall.error(errorCode, serialNum)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "com.selmetix.bondbase.sky.BondSkyHelper\$getDataByAPI_1314_3723\$bundle\$2", e
                            )
                        }
                    }
                })
                .setRequestData(queryType, requestModel.requestData, isRequestPermission, userAgent, others)
                .setSkyLog(SkyLogInfo(requestDesc))
                .resend(retryCount)
                .isListResponse(false)
                .postRequest()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
            return 0
        }
    }


    /**
     * Reusable listener with the same handling as the inline one above: it parses with the model's
     * returnFields, reports -999 on any parse or callback exception, and returns false only when
     * that handling itself throws.
     */
    class DataByApi1228Listener(
        private val requestModel: BondSkyRequestModel,
        private val responseCall: BondResponseCall
    ) : IRequestCall<BondSkyMessage> {
        override fun onReceive(
            sky: SkyMessage,
            serialCode: Int,
            isListResponse: Boolean
        ): Boolean {
            return try {
                try {
                    val message = BondSkyMessage(requestModel.returnFields)
                    message.unSerialize(sky.serializedData, sky.length)
                    responseCall.onResponse(message, serialCode)
                } catch (exception: Exception) {
                    BondLogger.getLogger().error(exception, "BondSkyMessage Serialize Error")
                    responseCall.error(-999, serialCode)
                }
                true
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.bondbase.sky.BondSkyHelper\$getDataByAPI_1228_15007\$bundle\$2", e
                )
                false
            }
        }

        override fun error(errorCode: Int, serialNum: Int) {
            try {
                responseCall.error(errorCode, serialNum)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.bondbase.sky.BondSkyHelper\$getDataByAPI_1228_15007\$bundle\$2", e
                )
            }
        }
    }


    /**
     * Linear scan over all constants where the first match wins, so if two constants share a skyId
     * the one declared earlier is returned; null means no match or a failure during the scan.
     */
    fun findFieldBySkyId(skyId: UShort): BondFields? = try {
        BondFields.values().firstOrNull { it.skyId == skyId }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    /**
     * Matches skyName exactly, so case and whitespace count.
     */
    fun findFieldByName(name: String): BondFields? = try {
        BondFields.values().firstOrNull { it.skyName == name }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    fun findOperatorById(operatorId: Byte): BondFieldOperators? = try {
        BondFieldOperators.values().find { it.operatorId == operatorId }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    fun findOrderById(orderId: Byte): BondFieldOrders? = try {
        BondFieldOrders.values().find { it.orderId == orderId }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    fun findPageById(pageId: Byte): BondRequestPages? = try {
        BondRequestPages.values().find { it.pageId == pageId }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    /**
     * Compares against each constant's name property, so the argument must match it exactly.
     */
    fun findSpeedByName(name: String): BondSettlementSpeed? = try {
        BondSettlementSpeed.values().find { it.name == name }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

    /**
     * Infix and binds tighter than ==, so each flag is tested as (mark and flag) == flag. With
     * mark 6 (binary 110), a flag of 4 matches and a flag of 1 does not. A null mark is always
     * false, and a flag of 0 would match any non-null mark.
     */
    fun matchesMark(settlementSpeed: BondSettlementSpeed, mark: Int?): Boolean = try {
        mark != null && settlementSpeed.splitLogicAndNumber().any { flag ->
            mark and flag == flag
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        false
    }

    /**
     * Both marks must be non-null even though only one needs to contain a flag: bidMark 4 with a
     * null ofrMark returns false, while bidMark 4 and ofrMark 0 match a flag of 4.
     */
    fun matchesBidOrOfrMark(settlementSpeed: BondSettlementSpeed, bidMark: Int?, ofrMark: Int?): Boolean = try {
        bidMark != null && ofrMark != null && settlementSpeed.splitLogicAndNumber().any { flag ->
            (bidMark and flag == flag) || (ofrMark and flag == flag)
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        false
    }

    /**
     * Returns the manager after registering, or null when setup throws. requestModel.returnFields
     * is changed in place, so the same model passed to a later request parses with the added
     * fields.
     */
    fun subscribe(
        subscribeClass: Byte,
        subscribeModel: BondSubscribeModel,
        receiveDataCallback: PushDataCallback
    ): BondBBQSubscribeManager? = try {
        BondBBQSubscribeManager(0L, BondLogger.getLogger().toString()).also { subManager ->
            val indicators = Vector<BBQSubIndicator>()
            val speedsKey: Number? = subscribeModel.speedsKey
            val allMarksKey: List<Byte>? = subscribeModel.allMarksKey
            val requestModel = subscribeModel.requestModel
            // The item-type indicator collects the speed key and every mark key as strings. Under
            // Simplified Chinese each value is shifted by 80, so key 3 is sent as "83" instead of
            // "3".
            BBQSubIndicator().apply {
                setIndicatorId(BondFields.Id4549_ItemType.skyId.toShort())
                speedsKey?.let {
                    addValue((if (AppLanguageUtils.isSimplifiedChinese()) it.toInt() + 80 else it).toString())
                }
                allMarksKey?.forEach {
                    addValue((if (AppLanguageUtils.isSimplifiedChinese()) it.toInt() + 80 else it).toString())
                }
            }.takeIf {
                // An indicator with no values is left out entirely rather than sent empty.
                it.indicatorValues.isNotEmpty()
            }?.let {
                indicators.add(it)
            }
            // Only conditions with a skyId below 60000 that use EQ or IN become indicators; other
            // operators and higher ids do not filter the subscription.
            requestModel.conditions.filter {
                it.field.skyId < 60000u && (it.operator == BondFieldOperators.EQ || it.operator == BondFieldOperators.IN)
            }.forEach {
                BBQSubIndicator().apply {
                    setIndicatorId(it.field.skyId.toShort())
                    addValueArray(it.values.toTypedArray())
                }.let {
                    indicators.add(it)
                }
            }

            // Language and item type are put at the front when missing. Both insert at index 0, so
            // a list lacking both starts with Language, then ItemType.
            if (!requestModel.returnFields.contains(BondFields.Id4549_ItemType)) {
                requestModel.returnFields.add(0, BondFields.Id4549_ItemType)
            }

            if (!requestModel.returnFields.contains(BondFields.Id4606_Language)) {
                requestModel.returnFields.add(0, BondFields.Id4606_Language)
            }

            // UShort to Short keeps the bit pattern, so a skyId of 40000 is sent as -25536.
            subManager.subscribe(
                subscribeClass,
                indicators,
                requestModel.returnFields.map { it.skyId.toShort() }.toShortArray()
            ) { subValue ->
                try {
                    // A null pushData yields an empty list, which is still delivered to the
                    // callback. Ids with no matching BondFields are dropped, and mapKeys plus the
                    // LinkedHashMap copy keep the pushed entry order.
                    val dataList: List<BondSkyDataModel> = subValue.pushData
                        ?.map { pushData ->
                            pushData.indicatorValueMap
                                .mapKeys { (id, _) -> findFieldBySkyId(id.toUShort()) }
                                .filterKeys { it != null }
                                .mapKeys { (field, _) -> field!! }
                                .let {
                                    BondSkyDataModel(LinkedHashMap(it))
                                }
                        } ?: emptyList()
                    BondLogger.getLogger().e(
                        buildString {
                            appendLine("订阅推送数据:")
                            appendLine(dataList.joinToString(separator = "\n") { it.toLogString() })
                        }
                    )
                    receiveDataCallback.onReceiveSuccess(dataList)
                } catch (e: Throwable) {
                    // An exception while mapping or inside onReceiveSuccess is logged, and that
                    // push is not delivered.
                    Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
                }
            }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyHelper", e)
        null
    }

}
