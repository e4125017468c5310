/*
 * Sends requests to a data service through RequestBundle under the fixed app class APP_ID and
 * turns the replies into callbacks on the caller's IRequestCall. Each request method builds a
 * bundle from the RequestModel's serviceId, version, refertype, traceId and param, adds a log
 * label, posts it and returns whatever int postRequest gives back. startRequest and
 * startRequestNew pass the reply straight to the caller. The faster variants use COMMAND_ID_24648
 * and put a listener in between that receives a BusinessRsp, checks its status and parses its data
 * into the caller's type, turning each failure into an error code. startRequestGroupFaster also
 * logs timings, sizes and cell counts and reports metrics through reportEagleC.
 */
package com.selmetix.sky.business.dataplatform

import appcontext.AppContextHolder
import base.data.IData
import com.blankj.utilcode.util.AppUtils
import com.selmetix.eagle.EagleLogger
import com.selmetix.log.activelog.ActiveLogger
import com.selmetix.log.activelog.MethodTimeLogger
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.business.faster.model.BaseTableRsp
import com.selmetix.sky.business.faster.model.BusinessRsp
import com.selmetix.sky.business.faster.model.PageTable
import com.selmetix.sky.business.faster.model.Table
import com.selmetix.sky.business.faster.model.TableHeader
import com.selmetix.sky.business.faster.model.TableHeaderV0
import com.selmetix.sky.business.faster.model.TableHeaderV1
import com.selmetix.sky.business.faster.model.TableMeta
import com.selmetix.sky.business.faster.model.TableRspNoHeader
import com.selmetix.sky.protocol.annotation.SerialUnit
import com.selmetix.sky.protocol.annotation.SerialUnits
import com.selmetix.sky.protocol.interf.SelfDefineStruct
import com.selmetix.sky.protocol.interf.SkySerialList
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.model.util.SkySerialUtil
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle
import env.AppEnv
import java.lang.reflect.ParameterizedType
import java.util.UUID
import report.BottomOperateAdapter
import app.config.ThreadUtil

/**
 * 与数据中台通信的仓库类
 */
open class DataPlatformRepository {

    /**
     * Holds the fixed protocol ids and the parse-mode values, and registers serial units for the
     * faster-path models when the class is initialised.
     */
    companion object {

        const val APP_ID = 1752
        const val COMMAND_ID = 24647
        /**
         * The two parse modes are stored in RequestModel.parseMode, which defaults to
         * MULTI_THREAD_PARSE_MODE, and reach getTableGroup only through startRequestGroupFaster.
         */
        const val SINGLE_THREAD_PARSE_MODE = 0
        const val MULTI_THREAD_PARSE_MODE = 1

        /**
         * Every request method except startRequest sends this command id, and reportEagleC also
         * uses it to build its commandTarget.
         */
        const val COMMAND_ID_24648 = 24648

        /**
         * The work is handed to ThreadUtil.execute rather than run inline. The const vals above
         * are inlined at compile time, so reading them elsewhere does not trigger this block.
         */
        init {
            ThreadUtil.execute {
                initUnits()
            }
        }

        /**
         * Calls SkySerialUtil.findUnits once for each model class that the faster paths parse,
         * always with the same two extra arguments.
         */
        private fun initUnits() {
            SkySerialUtil.findUnits(PageTable(), 0, true)
            SkySerialUtil.findUnits(Table(), 0, true)
            SkySerialUtil.findUnits(BusinessRsp(), 0, true)
            SkySerialUtil.findUnits(TableHeaderV0(), 0, true)
            SkySerialUtil.findUnits(TableHeaderV1(), 0, true)
            SkySerialUtil.findUnits(TableMeta(), 0, true)
        }
    }

    // 取回调所实现泛型接口的实际类型参数
    private fun <T> getGenericClass(call: IRequestCall<T>): Class<T>{
        // Only works when the callback's class lists IRequestCall<X> as its first directly
        // implemented interface and X is a plain class. For example, object :
        // IRequestCall<MyTable> yields MyTable. A lambda, a callback that inherits the interface
        // from a superclass, or a type argument such as List<X> makes the cast or the index fail.
        // The faster callers catch that failure and report error -1.
        val type = call::class.java.genericInterfaces[0] as ParameterizedType
        return type.actualTypeArguments[0] as Class<T>
    }

    /**
     * 发起请求
     * @param rm 请求参数
     * @param call 回调
     */
    fun startRequest(rm: RequestModel, call: IRequestCall<ResponseModel>): Int {

        // The anonymous subclass keeps ResponseModel in its class signature, where reflection can
        // read it. The reply goes to call without any status check, under COMMAND_ID rather than
        // COMMAND_ID_24648.
        return object : RequestBundle<ResponseModel>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID)
                .setListener(call)
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 startRequest (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .postRequest()
    }

    /**
     * Like startRequest but sent under COMMAND_ID_24648, with the caller's own type T as the
     * bundle's response type. The reply reaches call unchanged, with no status mapping.
     */
    fun <T> startRequestNew(rm: RequestModel, call: IRequestCall<T>): Int {

        return object : RequestBundle<T>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID_24648)
                .setListener(call)
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 startRequestNew (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .postRequest()
    }

    /**
     * Uses BusinessRsp as the bundle's type and converts its data into the callback's T, found
     * with getGenericClass(call), so call must meet that method's rule about its declared type
     * argument.
     */
    fun <T : BaseTableRsp> startRequestFaster(rm: RequestModel, call: IRequestCall<T>): Int {

        return object : RequestBundle<BusinessRsp>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID_24648)
                .setListener(object : IRequestCall<BusinessRsp> {
                    // The transport's errorCode is dropped, and the caller always sees -1 here.
                    override fun error(errorCode: Int, serialNum: Int) {
                        call.error(-1, serialNum)
                    }

                    override fun call2(t: BusinessRsp?, serialNum: Int) {
                        t?.let {
                            // Status 0 or 200 means success. Any other status, for example 404, is
                            // passed to call.error unchanged as the error code. A null reply
                            // becomes -1.
                            when (it.status.toInt()) {
                                0, 200 -> {
                                    // An exception thrown by getGenericClass or by getData, and a
                                    // null parse result, both end in call.error(-1). So a
                                    // successful status can still reach the caller as -1.
                                    val p = try {
                                        it.getData(getGenericClass(call))
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        null
                                    }
                                    p?.let {
                                        call.call2(p, serialNum)
                                    } ?: call.error(-1, serialNum)
                                }
                                else -> call.error(it.status.toInt(), serialNum)
                            }
                        } ?: call.error(-1, serialNum)
                    }
                })
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 startRequestFaster (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .postRequest()
    }

    /**
     * Same status and error handling as startRequestFaster. The difference is that the table
     * headers come from the caller's headers list and are handed to getNoHeaderData together with
     * the reflected class of T.
     */
    fun <T: TableRspNoHeader> requestFasterWithLocalHeaders(rm: RequestModel, headers: List<TableHeader>, call: IRequestCall<T>): Int {

        return object : RequestBundle<BusinessRsp>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID_24648)
                .setListener(object : IRequestCall<BusinessRsp> {
                    override fun error(errorCode: Int, serialNum: Int) {
                        call.error(-1, serialNum)
                    }

                    override fun call2(t: BusinessRsp?, serialNum: Int) {
                        t?.let {
                            when (it.status.toInt()) {
                                0, 200 -> {
                                    val p = try {
                                        // Both the reflection in getGenericClass and the parsing
                                        // sit inside this try, so a callback without a usable type
                                        // argument ends in error -1 rather than an exception.
                                        it.getNoHeaderData(getGenericClass(call), headers)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        null
                                    }
                                    p?.let {
                                        call.call2(p, serialNum)
                                    } ?: call.error(-1, serialNum)
                                }
                                else -> call.error(it.status.toInt(), serialNum)
                            }
                        } ?: call.error(-1, serialNum)
                    }
                })
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 requestFasterWithLocalHeaders (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .postRequest()



    }

    /**
     * The callback type is fixed to BaseTableRsp, so no reflection on call is needed.
     * getCustomTable chooses among the classes in customParseClazzMap, which are keyed by Short
     * values.
     */
    fun startRequestCustomFaster(rm: RequestModel, customParseClazzMap: Map<Short, Class<out BaseTableRsp>>, call: IRequestCall<BaseTableRsp>): Int {

        return object : RequestBundle<BusinessRsp>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID_24648)
                .setListener(object : IRequestCall<BusinessRsp> {
                    override fun error(errorCode: Int, serialNum: Int) {
                        call.error(-1, serialNum)
                    }

                    override fun call2(t: BusinessRsp?, serialNum: Int) {
                        t?.let {
                            when (it.status.toInt()) {
                                0, 200 -> {
                                    // Any failure while parsing becomes error -1, and so does a
                                    // null result.
                                    val p = try {
                                        it.getCustomTable(customParseClazzMap)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        null
                                    }
                                    p?.let {
                                        call.call2(p, serialNum)
                                    } ?: call.error(-1, serialNum)
                                }
                                else -> call.error(it.status.toInt(), serialNum)
                            }
                        } ?: call.error(-1, serialNum)
                    }
                })
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 startRequestFaster (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .postRequest()
    }


    /**
     * Adds timing to the same status handling. timeBegin is taken before the request is posted, p
     * when call2 runs, and the parse cost is measured after parsing. For example, timeBegin=1000,
     * p=1350 and parse end=1420 log 网络耗时=350 and 解析耗时=70.
     */
    fun startRequestGroupFaster(rm: RequestModel, customParseClazzMap: Map<Short, Class<out BaseTableRsp>>, call: IRequestCall<Map<String, BaseTableRsp>>): Int {
        val gid = "业务组件-框架"
        MethodTimeLogger.log(gid,"数据请求","客户端traceId=${rm.traceId}")
        val timeBegin = System.currentTimeMillis()
        return object : RequestBundle<BusinessRsp>() {}
                .setAppClass(APP_ID)
                .setCommandId(COMMAND_ID_24648)
                .setListener(object : IRequestCall<BusinessRsp> {
                    // Every transport error is logged as a timeout (响应超时) whatever errorCode
                    // holds, and this path sends no Eagle report.
                    override fun error(errorCode: Int, serialNum: Int) {
                        call.error(-1, serialNum)
                        Logger.getInstance().writeLog("BusinessCostLog", "$serialNum, 响应超时, 服务serviceId=${rm.serviceId}, 客户端traceId=${rm.traceId}")
                    }

                    override fun call2(rsp: BusinessRsp?, serialNum: Int) {
                        val p= System.currentTimeMillis()
                        rsp?.let {
                            when (it.status.toInt()) {
                                0, 200 -> {
                                    MethodTimeLogger.log(gid,"数据解析","框架收到服务端数据")
                                    // it.data?.size logs "null" when the reply carries no data.
                                    MethodTimeLogger.log(gid,"数据解析","服务内部耗时(${it.cost})，服务traceId=${it.traceId}, 包大小(${it.data?.size})")

                                    // A failure while parsing becomes error -1, is logged and
                                    // reported, and ends call2 early.
                                    val r = try {
                                        // Passes rm.parseMode, which defaults to
                                        // MULTI_THREAD_PARSE_MODE, along with the caller's class
                                        // map.
                                        it.getTableGroup(rm.parseMode, customParseClazzMap)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        call.error(-1, serialNum)
                                        Logger.getInstance().writeLog("BusinessCostLog", "$serialNum, 数据解析异常, 服务serviceId=${rm.serviceId}, 客户端traceId=${rm.traceId}, 网络耗时=${p - timeBegin}")
                                        reportEagleC(serialNum, rm, rsp, timeBegin, p)
                                        // Because let is inline, this return leaves call2 itself.
                                        // The Eagle report below is therefore skipped, so the
                                        // failure is not reported twice.
                                        return
                                    }

                                    val cost = System.currentTimeMillis() - p
                                    MethodTimeLogger.log(gid,"数据解析","框架数据解析完成 cost=$cost")
                                    // Adds rowCount × columnCount for each table and skips tables
                                    // whose tableContent is null. Tables of 10×5 and 3×4 give 62.
                                    var cellCount = 0
                                    for (t in r.values){
                                        t.tableContent?.let { cell->
                                            cellCount+= cell.rowCount()*cell.columnCount()
                                        }
                                    }
                                    Logger.getInstance().writeLog("BusinessCostLog", "$serialNum, " +
                                            "服务serviceId=${rm.serviceId}, " +
                                            "服务traceId=${it.traceId}, " +
                                            "服务耗时=${it.cost}, " +
                                            "网络耗时=${p - timeBegin}, " +
                                            "解析耗时=$cost, " +
                                            "包大小(${it.data?.size}), " +
                                            "cell 总数($cellCount)"
                                    )
                                    // The caller is notified only after the cost line has been
                                    // written.
                                    call.call2(r, serialNum)
                                }
                                else -> {
                                    // A non-success status goes to the caller unchanged. Network
                                    // time here is measured up to now rather than to p.
                                    call.error(it.status.toInt(), serialNum)
                                    Logger.getInstance().writeLog("BusinessCostLog", "$serialNum, " +
                                            "错误码=${it.status.toInt()}, " +
                                            "服务serviceId=${rm.serviceId}, " +
                                            "服务traceId=${it.traceId}, " +
                                            "服务耗时=${it.cost}, " +
                                            "网络耗时=${System.currentTimeMillis() - timeBegin}")
                                }
                            }
                        } ?: kotlin.run {
                            // A null reply is reported as -1 and logged with the same text as a
                            // parse failure.
                            call.error(-1, serialNum)
                            Logger.getInstance().writeLog("BusinessCostLog", "$serialNum, 数据解析异常, 服务serviceId=${rm.serviceId}, 客户端traceId=${rm.traceId}, 网络耗时=${System.currentTimeMillis() - timeBegin}")
                        }
                        // Runs for success, for a non-success status and for a null reply.
                        // Together with the call before the early return, each call2 sends exactly
                        // one report. In the null case, res is null and the sizes and cost fall
                        // back to 0.
                        reportEagleC(serialNum, rm, rsp, timeBegin, p)
                    }
                })
                .setRequestData(
                        rm.serviceId,
                        rm.version,
                        rm.refertype,
                        rm.traceId,
                        rm.param
                ).setSkyLog(SkyLogInfo("ocean中台接口 startRequestFaster (serviceId= ${rm.serviceId})")
                ).isListResponse(false)
                .also {
                    // The active log entry is written before postRequest, once per call.
                    ActiveLogger.log("F9","框架发起数据请求")
                }.postRequest()
    }


    /**
     * As a data class, only serviceId, version and param take part in equals, hashCode, toString
     * and copy. parseMode, refertype and traceId are reset in every copy, so a copy gets a fresh
     * traceId unless pierce mode is on.
     */
    data class RequestModel(
            var serviceId:Long,
            var version: String = "1.0",
            var param:HugeString
    ) : IData {
        var parseMode: Int = MULTI_THREAD_PARSE_MODE
        /**
         * Evaluated once per model, so it records the app version name at the time of
         * construction.
         */
        var refertype:String = "WFTAND.AND:[${AppUtils.getAppVersionName()}]"
        /**
         * Fixed to "pierce" when AppContextHolder reports pierce mode. Otherwise each model gets a
         * random UUID, and sending the same model twice reuses that UUID.
         */
        var traceId:String = if (AppContextHolder.instance.isPierce()) "pierce" else UUID.randomUUID().toString()
    }


    /**
     * Reply layout for startRequest. The SerialUnit indices 0 to 3 fix the field order used by the
     * serial layer, so changing them changes how replies are read.
     */
    class ResponseModel : SkySerialList, SelfDefineStruct {
        @SerialUnits(SerialUnit(0))
        var status: Short = 0//错误码

        @SerialUnits(SerialUnit(1))
        var cost: Int = 0//耗时

        @SerialUnits(SerialUnit(2))
        var traceId: String = UUID.randomUUID().toString()

        @SerialUnits(SerialUnit(3))
        var response: HugeString? = null//返回包体

        override fun isFromProtocal(): Boolean {
            return true
        }
    }

    /**
     * Same four-slot layout as ResponseModel, but the body is raw bytes and traceId defaults to an
     * empty string instead of a random UUID.
     */
    class ResponseByteModel : SkySerialList, SelfDefineStruct {
        @SerialUnits(SerialUnit(0))
        var status: Short = 0//错误码

        @SerialUnits(SerialUnit(1))
        var cost: Int = 0//耗时

        @SerialUnits(SerialUnit(2))
        var traceId: String = ""

        @SerialUnits(SerialUnit(3))
        var data: ByteArray?=null//返回包体

        override fun isFromProtocal(): Boolean {
            return true
        }
    }

    /**
     * Builds a BottomOperateAdapter from the request and the reply, adds serviceId and
     * serverCostTime to its map and reports it under MOBILE_FAST_INFO.
     */
    private fun reportEagleC(serialNum:Int, rm: RequestModel, res: BusinessRsp?, startRequestTime:Long, responseTime: Long){
        val eagleInfo= BottomOperateAdapter()
        eagleInfo.startTime=startRequestTime
        eagleInfo.responseTime=responseTime
        eagleInfo.sessionId= SkyProcessor.getInstance().sessionId().toString()
        eagleInfo.commandTarget= SkyProcessor.getInstance().commandTarget(APP_ID, COMMAND_ID_24648)
        // Eight times the param string's length, for example 100 characters → 800. A null value
        // counts as 0.
        eagleInfo.requestSize= 8*(rm.param.value?.length?:0)
        eagleInfo.serialNum=serialNum
        // The byte count of the reply data, or 0 when the reply or its data is null.
        eagleInfo.responseSize=res?.data?.size?:0
        eagleInfo.serverName= AppEnv.serverBlock()?.enName?:""
        val logs:MutableMap<String,String> = eagleInfo.toMap()
        logs["serviceId"]=rm.serviceId.toString()
        logs["serverCostTime"]=(res?.cost?:0).toString()
        EagleLogger.getInstance().report("MOBILE_FAST_INFO",logs)
    }


}
