/*
 * Resolves security category data for windCodes through a memory cache (CategoryCache), a local
 * table read by CommDao, and two remote sources. Lookups uppercase the code and first call
 * ensureInitialized, which on its first call hands a preload of at most 299 stored rows to
 * ThreadUtil. Loading splits codes into two groups: models cached and younger than a week are
 * answered directly, and the rest go to the fast repository. An empty fast answer falls back to a
 * Sky category query, and its bond entries need two more parallel Sky queries, for debt and credit
 * types, before they are cached. When fresh data cannot be fetched, the stale models gathered in
 * expiredCategory are returned instead.
 */
package com.selmetix.category

import android.text.TextUtils
import app.config.JsonUtils2
import app.config.ThreadUtil
import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.category.fast.repository.CategoryRepository
import com.selmetix.db.CommDao
import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.business.category.CategoryBo
import com.selmetix.sky.business.category.CategoryResponse
import com.selmetix.sky.business.category.ICategory
import com.selmetix.sky.business.model.CategoryData
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.Token
import com.selmetix.sky.protocol.processor.InterfaceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import sectypes.SecTypeChecks
import listeners.CategoryListener
import listeners.StringResultCallback
import callbacks.CategoryCallback
import caching.CategoryCache
import java.util.Locale
import kotlin.Pair
import kotlin.coroutines.suspendCoroutine

/**
 * Single shared instance reached through getInstance or api; the private constructor leaves
 * SingletonHolder as the only creator.
 */
class CategoryApi private constructor() {

    /**
     * Set on the first call of ensureInitialized so the preload is started once; nothing resets
     * it.
     */
    private var initialized = false

    /**
     * Queue that receives the HandlerTask objects posted by queryCategory and queryCategoryBatch.
     */
    private val dispatcher = CategoryTaskQueue()
    /**
     * Fast interface that loadCategories asks first, before falling back to Sky.
     */
    private val repository = CategoryRepository()

    /**
     * Holds the one instance, created when the holder is first accessed through the companion's
     * api getter.
     */
    object SingletonHolder {
        val api = CategoryApi()
    }

    /**
     * Only the first call starts the preload; later calls return at once. getCategoryModel calls
     * this before every lookup.
     */
    fun ensureInitialized(windCode: String?) {
        if (!initialized) {
            initialized = true
            ThreadUtil.execute(Runnable { preloadCache() })
        }
    }

    /**
     * Copies stored CategoryModel rows into CategoryCache in batches of 100. With more than two
     * full batches only the first two are read, so at most 200 rows; otherwise every full batch
     * and then the remainder are read. Example: 350 rows gives 3 full batches and loads offsets 0
     * and 100; 250 rows gives 2 full batches and a remainder of 50, loading offsets 0 and 100 and
     * then 50 rows at offset 200.
     */
    private fun preloadCache() {
        Logger.getInstance().writeLog(TAG, "[info] initMap")
        val commDao = CommDao.getInstance()
        val totalCount = commDao.queryCount(null, CategoryModel::class.java)
        Logger.getInstance().writeLog(TAG, "[info] totalCount:$totalCount")
        val batchSize: Long = 100
        val fullBatches = totalCount / batchSize
        val remainder = totalCount % batchSize
        if (fullBatches > 2) {
            for (i in 0..1) {
                val offset = i.toLong() * batchSize
                cacheBatch(batchSize, offset)
            }
        } else {
            if (fullBatches > 0) {
                var i: Long = 0
                while (i < fullBatches) {
                    val offset = i * batchSize
                    cacheBatch(batchSize, offset)
                    i++
                }
            }
            if (remainder > 0) {
                val offset = fullBatches * batchSize
                cacheBatch(remainder, offset)
            }
        }
    }

    /**
     * Reads limit rows starting at offset, ordered by modifyTime, and caches each under its
     * windCode; null rows and rows with no windCode are skipped.
     */
    fun cacheBatch(limit: Long, offset: Long) {
        val commDao = CommDao.getInstance()
        val datas = commDao.queryByLimit(
            CategoryModel::class.java,
            limit,
            offset,
            "modifyTime",
            false
        )
        if (datas != null) {
            Logger.getInstance().writeLog(TAG, "[info] queryByLimit:" + datas.size)
            for (categoryModel in datas) {
                if (categoryModel == null) {
                    continue
                }
                val key = categoryModel.windCode ?: continue
                CategoryCache.putCategory(key, categoryModel)
            }
        }
    }

    /**
     * Returns the cached model for the uppercased code, or null for a null code or a cache miss.
     * No remote source is queried here; a miss is filled only by the load and query methods.
     */
    fun getCategoryModel(windCode: String?): CategoryModel? {
        ensureInitialized(windCode)
        if (windCode != null) {
            val _windCode = windCode.uppercase(Locale.ROOT)
            val categoryModel = CategoryCache.getCategory(_windCode)
            if (categoryModel != null) {
                return categoryModel
            }
        }
        return null
    }

    /**
     * Each result is keyed by the model's own windCode, not by the input string; codes without a
     * model or without a windCode are left out, and a null array gives an empty map.
     */
    fun getCategoryModels(windCodes: Array<String>?): MutableMap<String, CategoryModel> {
        val map: MutableMap<String, CategoryModel> = HashMap()
        if (windCodes != null) {
            for (windCode in windCodes) {
                val _windCode = windCode.uppercase(Locale.ROOT)
                val categoryModel = getCategoryModel(_windCode)
                if (categoryModel != null) {
                    val key = categoryModel.windCode
                    if (key != null) {
                        map[key] = categoryModel
                    }
                }
            }
        }
        return map
    }

    /**
     * Returns the cached model's creditDebtType, or an empty string for a null code, a cache miss
     * or a null field.
     */
    fun getCreditDebtType(windCode: String?): String {
        if (windCode != null) {
            val _windCode = windCode.uppercase(Locale.ROOT)
            val categoryModel = getCategoryModel(_windCode)
            if (categoryModel != null) {
                val creditDebtType = categoryModel.creditDebtType
                if (creditDebtType != null) {
                    return creditDebtType
                }
            }
            return ""
        }
        return ""
    }

    /**
     * Returns catalogType of the cached model, or -99 for a null code or a cache miss.
     */
    fun getCatalogType(windCode: String?): Int {
        if (windCode != null) {
            val _windCode = windCode.uppercase(Locale.ROOT)
            val categoryModel = getCategoryModel(_windCode)
            return if (categoryModel != null) {
                categoryModel.catalogType
            } else {
                -99
            }
        }
        return -99
    }

    /**
     * Same lookup as getCatalogType but returns the model's type field, again -99 for a null code
     * or a miss.
     */
    fun getType2(windCode: String?): Int {
        if (windCode != null) {
            val _windCode = windCode.uppercase(Locale.ROOT)
            val categoryModel = getCategoryModel(_windCode)
            return if (categoryModel != null) {
                categoryModel.type
            } else {
                -99
            }
        }
        return -99
    }

    /**
     * Maps a code's suffix to a catalog number; used only when the fast interface answers with
     * catalogLast equal to -99 as a byte. Branches are tried in order and the first matching
     * suffix wins, e.g. "X.SH" gives 1, "X.HK" gives 38 and a code with no listed suffix gives
     * -96.
     */
    private fun getCatalogTypeBySuffix(windCode: String): Int {
        return when {
            windCode.endsWith(".O") || windCode.endsWith(".N")
                    || windCode.endsWith(".L") || windCode.endsWith(".A")
                    || windCode.endsWith(".OO") -> {
                64
            }

            windCode.endsWith(".HK") -> {
                38
            }

            windCode.endsWith(".WI") || windCode.endsWith(".HI")
                    || windCode.endsWith(".GI") || windCode.endsWith(".CSI") -> {
                21
            }

            windCode.endsWith(".FX") || windCode.endsWith(".EX") -> {
                17
            }

            windCode.endsWith(".OF") -> {
                19
            }

            windCode.endsWith(".SH") || windCode.endsWith(".SZ")
                    || windCode.endsWith(".BJ") -> {
                1
            }

            windCode.endsWith(".NQ") -> {
                39
            }

            windCode.endsWith(".SG") || windCode.endsWith(".TW")
                    || windCode.endsWith(".TWO") -> {
                41
            }

            else -> {
                -96
            }
            
        }
    }

    /**
     * 加载证券类型数据, 未过期的缓存数据直接放入 existCategory, 其余通过 fast 接口请求, 请求完成后回调一次
     *
     * @param windCodes      [ "STXC.GI" ]
     * @param listener 返回数据
     */
    fun loadCategories(
        windCodes: HashSet<String>?,
        existCategory: MutableMap<String, CategoryModel>,
        expiredCategory: MutableMap<String, CategoryModel>,
        listener: CategoryCallback?
    ) {
        // A null or empty set returns without calling the listener.
        if (windCodes == null || windCodes.size == 0) return

        val pendingRequest: MutableList<String> = ArrayList()
        for (windCode in windCodes) {
            if (TextUtils.isEmpty(windCode)) continue
            if (pendingRequest.contains(windCode)) continue

            // The lookup uppercases the code, but existCategory and pendingRequest keep the
            // caller's spelling.
            val categoryModel = getCategoryModel(windCode)
            // The value is true only for a model younger than a week; an older model is put into
            // expiredCategory and gives false.
            val expired = categoryModel != null && collectIfExpired(categoryModel, expiredCategory)

            // Missing or week-old codes are requested; fresh ones are answered from the cache.
            if (categoryModel == null || !expired) {
                pendingRequest.add(windCode)
            } else {
                existCategory[windCode] = categoryModel
            }
        }

        // Every code was fresh, so the listener is answered at once without a request.
        if (pendingRequest.size == 0) {
            listener?.onResult(existCategory)
            return
        }

        Logger.getInstance().writeLog(TAG, "[info] requestCategory:" + JsonUtils2.toJson(windCodes))
        // Only the pending codes go to the fast interface.
        repository.requestCategory(pendingRequest.toTypedArray(), object : CategoryCallback {
            override fun onResult(categoryMap: Map<String, CategoryModel>) {
                // The fallback receives the whole input set, not only the pending codes, and from
                // then on that path calls the listener.
                if (categoryMap.isEmpty()) {
                    // fast api 返回空数据, 访问 sky 接口
                    requestCategoryFromSky(windCodes, existCategory, expiredCategory, listener)
                    return
                }

                val effectiveCategories: MutableList<CategoryModel> = ArrayList()
                for ((key, value) in categoryMap) {
                    Logger.getInstance().writeLog(
                        TAG, "[info] fastApi response:[windCode:" + key + ",type:" + value.type
                            + ",bondCatalog:" + value.bondCatalog + "]"
                    )
                    // Each returned model is stamped with the current time, so collectIfExpired
                    // treats it as fresh for a week.
                    value.modifyTime = System.currentTimeMillis()

                    // catalogLast is compared after truncation to a byte. Models with a value
                    // other than -99 are kept for the database; the rest get a suffix-derived
                    // catalogLast and are cached but not stored.
                    if (value.catalogLast.toByte() != (-99).toByte()) {
                        effectiveCategories.add(value)
                    } else {
                        value.catalogLast = getCatalogTypeBySuffix(value.windCode)
                    }
                    // Every returned model is cached under the key the interface used, whether or
                    // not it is stored.
                    CategoryCache.putCategory(key, value)
                }

                // Pending codes the answer did not cover get no entry in existCategory.
                for (windCode in pendingRequest) {
                    val m = CategoryCache.getCategory(windCode)
                    if (m != null) {
                        existCategory[windCode] = m
                    }
                }

                // Only models with a usable catalogLast are written, in one createOrUpdateAll
                // call, before the listener is called.
                val commDao = CommDao.getInstance()
                commDao.createOrUpdateAll(effectiveCategories, CategoryModel::class.java)
                listener?.onResult(existCategory)
            }
        })
    }


    /**
     * 使用 sky 接口访问
     * @param windCodes
     * @param listener
     */
    private fun requestCategoryFromSky(
        windCodes: HashSet<String>,
        existCategory: MutableMap<String, CategoryModel>,
        expiredCategory: MutableMap<String, CategoryModel>,
        listener: CategoryCallback?
    ) {
        // Obtains the ICategory implementation from InterfaceFactory and queries every input code.
        val category = InterfaceFactory.getInterface(
            ICategory::class.java, CategoryBo::class.java, null
        )
        category.queryCategory(
            windCodes.toTypedArray<String>(),
            object : BaseRequestObjectListener<CategoryResponse>() {
                override fun render(res: CategoryResponse?) {
                    Logger.getInstance().writeLog(TAG, "[info] rendres = {CategoryResponse@17557} er:" + JsonUtils2.toJson(res))
                    // Non-bond entries are already cached inside collectCategories; only bond
                    // entries come back here.
                    val debtList: MutableList<CategoryData> = collectCategories(windCodes, res)
                    // Without bond entries nothing more is fetched, and stale models from
                    // expiredCategory are not added on this path.
                    if (debtList.size == 0) {
                        for (windCode in windCodes) {
                            val categoryModel = CategoryCache.getCategory(windCode)
                            if (categoryModel != null) {
                                existCategory[windCode] = categoryModel
                            }
                        }
                        listener?.onResult(existCategory)
                    } else {
                        fetchDebtAndCredit(debtList)
                    }
                }

                // Runs both Sky lookups at once on Dispatchers.IO and waits for both, so the
                // listener is called on an IO thread here. Both must succeed for the merge to
                // cache anything; a failure of either, or any thrown exception, falls back to
                // deliverCachedResults.
                private fun fetchDebtAndCredit(debtList: MutableList<CategoryData>) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val debtTask = async { fetchDebtTypes(debtList) }
                            val creditTask = async { fetchCreditTypes(debtList) }
                            val debtTypes = debtTask.await()
                            val creditTypes = creditTask.await()
                            if (!mergeDebtAndCredit(debtList, debtTypes, creditTypes)) {
                                deliverCachedResults()
                            } else {
                                // Only codes present in the cache are reported; stale models are
                                // not added on success.
                                for (windCode in windCodes) {
                                    val categoryModel = CategoryCache.getCategory(windCode) ?: continue
                                    existCategory[windCode] = categoryModel
                                }
                                listener?.onResult(existCategory)
                            }
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            Logger.getInstance().writeLog(TAG, "[error] $throwable")
                            Logger.getInstance().saveThrowableLog(throwable)
                            deliverCachedResults()
                        }
                    }
                }

                // Stale models from expiredCategory are returned as the best available answer when
                // fresh data cannot be fetched. They are keyed by the model's own windCode, and
                // any model already cached for a requested code takes their place.
                private fun deliverCachedResults() {
                    for (categoryModel in expiredCategory.values) {
                        val windCode = categoryModel.windCode ?: continue
                        existCategory[windCode] = categoryModel
                    }
                    for (windCode in windCodes) {
                        val categoryModel = CategoryCache.getCategory(windCode) ?: continue
                        existCategory[windCode] = categoryModel
                    }
                    listener?.onResult(existCategory)
                }

                // Any error reported for the Sky category query is answered with the stale and
                // cached models.
                override fun onError(
                    e: com.selmetix.sky.protocol.model.Error?,
                    mToken: Token?,
                    mActivity: BaseHandle?,
                    errorData: Any?
                ) {
                    Logger.getInstance().writeLog(TAG, "[error] onError:$e")
                    deliverCachedResults()
                }
            })
    }

    /**
     * Public entry that forwards unchanged to loadCategories.
     */
    fun requestCategories(
        windCodes: HashSet<String>,
        existCategory: MutableMap<String, CategoryModel>,
        expiredCategory: MutableMap<String, CategoryModel>,
        listener: CategoryCallback?
    ) {
        loadCategories(windCodes, existCategory, expiredCategory, listener)
    }

    /**
     * 根据 sky 接口返回的 CategoryResponse 对象, 筛选出债券需要进一步处理的部分
     * @param windCodes
     * @param res
     * @return
     */
    private fun collectCategories(windCodes: HashSet<String>, res: CategoryResponse?): MutableList<CategoryData> {
        val saveList: MutableList<CategoryData> = ArrayList<CategoryData>()
        val debtList: MutableList<CategoryData> = ArrayList<CategoryData>()
        val requestWindCodes = HashSet<String>()
        if (res != null) {
            // Added, modified and removed entries are all handled alike, so removed non-bond
            // entries are cached too.
            splitCategoryData(saveList, debtList, requestWindCodes, res.addList_WindcodeData)
            splitCategoryData(saveList, debtList, requestWindCodes, res.modifyList_WindcodeData)
            splitCategoryData(saveList, debtList, requestWindCodes, res.removeList_WindcodeData)
        }

        // 对比 sky 接口返回的筛选出的 data.windCode, 和请求的 windCode, 记录 sky 接口未返回的数据
        for (windCode in windCodes) {
            // Codes Sky did not return are only logged; they get no entry and no default model.
            if (!requestWindCodes.contains(windCode)) {
                Logger.getInstance().writeLog(TAG, "[error] getDefaultCategory:$windCode")
            }
        }
        return debtList
    }

    /**
     * 处理 sky 接口返回数据
     * @param saveList 非债券数据, 已写入缓存
     * @param debtList 债券列表, 后面会调其它接口查询债券类型和借贷类型
     * @param requestWindCodes 维护 sky 接口返回列表的 wincode
     * @param list 过滤的数据
     */
    fun splitCategoryData(
        saveList: MutableList<CategoryData>,
        debtList: MutableList<CategoryData>,
        requestWindCodes: HashSet<String>,
        list: MutableList<CategoryData>?
    ) {
        if (list == null) return
        for (data in list) {
            // The entry's windCode is uppercased in place, so the Sky listeners' matching and the
            // cache keys use the uppercase form.
            val upper: String? = data.windCode?.uppercase(Locale.ROOT)
            data.windCode = upper
            if (upper != null) {
                requestWindCodes.add(upper)
            }

            // isDebtType decides the path: bond entries wait for the debt and credit queries, and
            // all others are stamped with the current time and cached right away.
            if (isDebtType(data.type)) {
                // 如果是债券, 筛选出 debtList, 后面会重新请求这里面的债券的债券类型和借贷类型
                debtList.add(data)
            } else {
                data.modifyTime = System.currentTimeMillis()
                val key = data.windCode
                if (key != null) {
                    CategoryCache.putCategory(key, toCategoryModel(data))
                }
                saveList.add(data)
            }
        }
    }

    /**
     * Builds a new CategoryModel from a Sky entry; a null entry yields a model with only default
     * values. The credit type goes into bondWindL1type and catalogType into catalogLast, text
     * fields with no source are set to empty strings, and modifyTime is copied, so the entry's
     * stamp sets its expiry.
     */
    fun toCategoryModel(data: CategoryData?): CategoryModel {
        val categoryModel = CategoryModel()
        if (data != null) {
            categoryModel.windCode = data.windCode?.uppercase(Locale.ROOT)
            categoryModel.typeL1 = ""
            categoryModel.typeL2 = ""
            categoryModel.area = ""
            categoryModel.exchange = ""
            categoryModel.listingStatus = ""
            categoryModel.tradingTime = data.tradeTime
            categoryModel.productType = ""
            categoryModel.tradingTimeInfo = ""
            categoryModel.bondInwardType = ""
            categoryModel.bondWindL1type = data.creditDebtType
            categoryModel.catalogLast = data.catalogType
            categoryModel.cnShortname = data.cName
            categoryModel.enShortname = data.eName
            categoryModel.cnName = ""
            categoryModel.enName = ""
            categoryModel.mpm = data.MPM
            categoryModel.fundInfoType = ""
            categoryModel.fundInfoInvestTypeL1 = ""
            categoryModel.fundInfoInvestTypeL2 = ""
            categoryModel.fundInfoInvestTypeL3 = ""
            categoryModel.fundPaSecurityType = ""
            categoryModel.bondCatalog = data.catalog
            categoryModel.tradeCurrency = data.tradeCurrency
            categoryModel.modifyTime = data.modifyTime
        }
        return categoryModel
    }

    /**
     * 两次 sky 查询都成功时, 合并债券的债券类型和借贷类型, 再由 CategoryData 转成 CategoryModel 写入缓存
     * @param allList
     * @param debt  债券类型查询结果
     * @param credit 借贷类型查询结果
     * @return 两次查询是否都成功
     */
    private fun mergeDebtAndCredit(
        allList: MutableList<CategoryData>,
        debt: Pair<Boolean, HashMap<String, CategoryData>>,
        credit: Pair<Boolean, HashMap<String, CategoryData>>
    ): Boolean {
        if (debt.first && credit.first) {
            if (allList.size > 0) {
                for (data in allList) {
                    // Every bond entry is stamped and cached, including ones that neither query
                    // matched.
                    data.modifyTime = System.currentTimeMillis()
                    val windCode = data.windCode ?: continue
                    // The listeners put the debtList entries themselves into these maps after
                    // setting the fields, so a found dData or cData is the same object as data.
                    val dData = debt.second[windCode]
                    val cData = credit.second[windCode]
                    if (dData != null) {
                        data.debtType = dData.debtType
                    }
                    if (cData != null) {
                        data.creditDebtType = cData.creditDebtType
                    }
                    CategoryCache.putCategory(windCode, toCategoryModel(data))
                }
            }
            // True whenever both queries succeeded, even with an empty list.
            return true
        }
        return false
    }

    /**
     * Suspends until DebtTypeSkyListener resumes it. The codes are joined with commas into a WSS
     * command, e.g. entries A.SH and B.SH give WSS('A.SH,B.SH','b_info_inwardtype'). The result
     * pairs success with a map from uppercased code to the updated entry.
     */
    private suspend fun fetchDebtTypes(debtList: MutableList<CategoryData>): Pair<Boolean, HashMap<String, CategoryData>> =
        suspendCoroutine { c ->
            val stringBuffer = StringBuffer()
            for (i in debtList.indices) {
                stringBuffer.append(debtList[i].windCode)
                if (i != debtList.size - 1) {
                    stringBuffer.append(",")
                }
            }

            val skyCmd = String.format("WSS('%s','b_info_inwardtype')", stringBuffer.toString())
            SkyFund.query(skyCmd, "", false, null,
                DebtTypeSkyListener(c, debtList))
        }

    /**
     * Same as fetchDebtTypes but asks for the b_info_windl1type field and resumes through
     * CreditTypeSkyListener.
     */
    private suspend fun fetchCreditTypes(debtList: MutableList<CategoryData>): Pair<Boolean, HashMap<String, CategoryData>> =
        suspendCoroutine { c ->
            val stringBuffer = StringBuffer()
            for (i in debtList.indices) {
                stringBuffer.append(debtList[i].windCode)
                if (i != debtList.size - 1) {
                    stringBuffer.append(",")
                }
            }
            
            val skyCmd = String.format("WSS('%s','b_info_windl1type')", stringBuffer.toString())
            SkyFund.query(skyCmd, "", false, null,
                CreditTypeSkyListener(c, debtList))
        }

    /**
     * Expired when modifyTime is 0 or more than 604,800,000 ms (seven days) old.
     */
    fun isExpiredWeekly(categoryData: CategoryModel): Boolean {
        val now = System.currentTimeMillis()
        val modifyTime = categoryData.modifyTime
        return modifyTime == 0L || (now - modifyTime > WEEKLY_MILLIS)
    }

    /**
     * Same test with one day, 86,400,000 ms; queryCategory uses it to decide on a background
     * refresh.
     */
    fun isExpiredDaily(categoryData: CategoryModel): Boolean {
        val now = System.currentTimeMillis()
        val modifyTime = categoryData.modifyTime
        return modifyTime == 0L || (now - modifyTime > DAILY_MILLIS)
    }

    /**
     * 加载单个 windcode 对应的详细数据, 有未过期的缓存时直接返回, 缓存超过一天会在后台刷新数据
     *
     * @param windCode 证券代码
     * @param listener 成功失败回调
     */
    fun queryCategory(windCode: String?, listener: CategoryCallback?) {
        if (windCode != null) {
            val _windCode = windCode.uppercase(Locale.ROOT)
            val cachedData = getCategoryModel(_windCode)

            val expiredCategory: MutableMap<String, CategoryModel> = HashMap()
            // True only for a model younger than a week; an older one is put into expiredCategory,
            // which travels with the task.
            val expired = cachedData != null && collectIfExpired(cachedData, expiredCategory)

            if (cachedData == null || !expired) {
                // Missing or week-old codes are queued as a HandlerTask with an empty result map.
                dispatcher.postTask(HandlerTask(mutableListOf(_windCode), HashMap(), expiredCategory, listener))
            } else {
                // 有缓存数据, 直接返回, 没有过期直接返回数据
                val map: MutableMap<String, CategoryModel> = HashMap()
                // The single result is keyed by the model's own windCode.
                val windCodeKey = cachedData.windCode
                if (windCodeKey != null) {
                    map[windCodeKey] = cachedData
                }
                listener?.onResult(map)

                // 缓存超过一天, 后台刷新数据, 不再回调
                if (isExpiredDaily(cachedData)) {
                    dispatcher.postTask(HandlerTask(mutableListOf(_windCode), HashMap(), expiredCategory, null))
                }
            }
        }
    }

    /**
     * Deduplicates codes by uppercasing them into a set and drops empty ones, then splits them
     * into fresh cached models and codes to request, as loadCategories does. mulReturn controls
     * the immediate answer: with A fresh and B missing, true calls onResult with A now and queues
     * B, while false only queues B and passes existCategory on to the task. When every code is
     * fresh the listener is called once here whatever mulReturn is; when no usable code remains
     * nothing is called.
     */
    fun queryCategoryBatch(
        windCodes: Array<String>?,
        listener: CategoryCallback?,
        mulReturn: Boolean
    ) {
        if (windCodes != null) {
            val allCategory: MutableSet<String> = HashSet()
            for (windCode in windCodes) {
                if (!TextUtils.isEmpty(windCode)) {
                    allCategory.add(windCode.uppercase(Locale.ROOT))
                }
            }

            val existCategory: MutableMap<String, CategoryModel> = HashMap()
            val requestCodes: MutableList<String> = ArrayList()
            val expiredCategory: MutableMap<String, CategoryModel> = HashMap()
            for (windCode in allCategory) {
                val categoryModel = getCategoryModel(windCode)
                val expired = categoryModel != null && collectIfExpired(categoryModel, expiredCategory)
                if (categoryModel == null || !expired) {
                    requestCodes.add(windCode)
                } else {
                    existCategory[windCode] = categoryModel
                }
            }

            // 有缓存数据, 直接返回
            if (existCategory.size > 0) {
                // 需要多次回调, 需要请求数据, 需要返回数据
                if (mulReturn && requestCodes.size > 0) {
                    listener?.onResult(existCategory)
                } else if (requestCodes.size == 0 && listener != null) {
                    listener.onResult(existCategory)
                }
            }

            // 没有缓存数据, 请求数据
            if (requestCodes.size > 0) {
                // When mulReturn is true, existCategory is the same map already handed to the
                // listener.
                dispatcher.postTask(HandlerTask(requestCodes, existCategory, expiredCategory, listener))
            }
        }
    }

    /**
     * Answers with the creditDebtType of the model that queryCategory delivers, or an empty
     * string; a null code calls nothing.
     */
    fun queryCreditDebtType(windCode: String?, listener: StringResultCallback?) {
        if (windCode != null) {
            val key = windCode.uppercase(Locale.ROOT)
            queryCategory(key, CreditDebtTypeListener(key, listener))
        }
    }

    fun queryCategoryListener(windCode: String?, listener: CategoryListener?) {
        if (windCode != null) {
            val key = windCode.uppercase(Locale.ROOT)
            // The listener takes the security type (-99 when the code has no category, as getType2).
            queryCategory(key, listener?.let { l -> CategoryCallback { l.onResult(it[key]?.type ?: -99) } })
        }
    }

    /**
     * Returns true when the model is younger than a week. Otherwise the model is put into
     * expiredCategory under its windCode (skipped when that is null) and false is returned, which
     * callers treat, like a cache miss, as a reason to request.
     */
    fun collectIfExpired(
        categoryData: CategoryModel,
        expiredCategory: MutableMap<String, CategoryModel>
    ): Boolean {
        val expired: Boolean = isExpiredWeekly(categoryData)
        if (expired) {
            val windCode = categoryData.windCode
            if (windCode != null) {
                expiredCategory.put(windCode, categoryData)
            }
        }

        return !expired
    }

    /**
     * The bond test from SecTypeChecks, widened by the type values -7 and 26; entries passing it
     * get their debt and credit types fetched.
     */
    fun isDebtType(type: Int): Boolean {
        return (SecTypeChecks.isBondType(type)
                || (-7 == type) || (26 == type))
    }

    companion object {
        private const val TAG: String = "CategoryHandler"
        private const val WEEKLY_MILLIS = 24L * 60 * 60 * 1000 * 7
        private const val DAILY_MILLIS = 24L * 60 * 60 * 1000

        val api: CategoryApi
            get() = SingletonHolder.api

        /**
         * Static accessor for Java callers; returns the same instance as api.
         */
        @JvmStatic
        fun getInstance(): CategoryApi = api
    }
}
