/*
 * Looks up a search association for a keyword and publishes the first match through a single
 * LiveData. request picks one of two paths: WindSearchServer.search for ordinary search, or
 * getEdbAssociationResultNew, which builds an EDB search request, posts it through an
 * AssociationRequestBundle and turns the HugeString reply into a SkyResult with
 * decodeSearchResponse. Both paths end in an ISkyDataListenerEx that posts an
 * AssociationViewPostBean holding the first result and the keyword. When the result is empty or
 * the request fails, that listener posts null instead. publicResults and getPublicResults hand out
 * the same results object. Most bodies catch Throwable, log it through Logger and fall back to
 * null, 0 or nothing.
 */
package windinfo.android.bussiness.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle

import app.config.FeatureGate
import app.config.JsonUtils2
import app.config.ListUtils

import skydata.SkyResult

import wind.android.selfstocknews.news.search.WindSearchRepository
import wind.android.selfstocknews.news.search.WindSearchServer
import wind.android.selfstocknews.news.search.model.AssociationSearchResult

class AssociationSearchViewModel : ViewModel() {
    /**
     * Backing LiveData for association results, where null means no suggestion. Updates use
     * postValue, so the network callbacks may run on any thread.
     */
    private val results = MutableLiveData<AssociationViewPostBean?>()
    /**
     * Returns the very same object as results; the try around the field read only logs and yields
     * null if the read throws.
     */
    val publicResults: MutableLiveData<AssociationViewPostBean?>? = results
        get() {
            return try {
                field
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel",
                    e
                )
                null
            }
        }

        /**
         * The module names below are sent as moduleName. When both feature flags are on, wft wins
         * over wmt; when neither is on, wwt is used.
         */
        private val moduleWft = "wft.m"

    private val moduleWwt = "wwt.m"

    private val moduleWmt = "wmt.m"


    fun getEdbAssociationResultNew(keyword: String, callback: ISkyDataListenerEx): Int {
        try {
            // For keyword "GDP" this gives fullText "title:GDP".
            val editKeyword: String = "title:" + keyword
            // Pick the module name by the enabled feature
            var currentModule = moduleWwt
            // Only the first matching flag counts, because the checks are an if/else-if chain.
            if (FeatureGate.isWftEnabled()) {
                currentModule = moduleWft
            } else if (FeatureGate.isWmtEnabled()) {
                currentModule = moduleWmt
            }

            // Asks for page 1 with 10 lines, the listed fields and media types, and the given sort
            // order. The current session id goes in as a string in subSystemName.
            val requestBody: WindSearchRepository.EdbSearchRequestBody = WindSearchRepository.EdbSearchRequestBody(
                fullText = editKeyword,
                subSystemName = SkyProcessor.getInstance().getSessionId().toString(),
                moduleName = currentModule,
                classify = "mobileEDB",
                highlightfields = "abstract",
                fields = "title,tagcode,mediatype,section,sitename,siteid",
                page = 1,
                pageLines = 10,
                mediaType = "34,36,35,44,45",
                sort = "_score desc,windcode asc,publishdate desc"
            )
            // Wraps the body with the login id, language "CHS" and action "generalSearch". Its
            // toString() becomes the request payload below.
            val requestModel: WindSearchRepository.SearchRequestModel = WindSearchRepository.SearchRequestModel(
                queryParam = requestBody,
                loginId = SkyProcessor.getInstance().getLoginId(),
                lang = "CHS",
                action = "generalSearch"
            )
            // App class 1573 and command id 21966 select the server command. isListResponse(false)
            // asks for one reply, which is handled by the listener below.
            val bundle: RequestBundle<HugeString?> =
                AssociationRequestBundle().setAppClass(1573).setCommandId(21966)
                    .setRequestData(
                        requestModel.toString()
                    ).setSkyLog(
                        SkyLogInfo(
                            "Acme搜索经济数据联想"
                        )
                    ).isListResponse(false).setListener(object : IRequestCall<HugeString?> {
                        // A reply that decodes to null, because parsing threw, is reported to the
                        // caller as error -1 with the reply's serial code. Any other result goes
                        // to OnSkyCallback, even when its list is empty.
                        override fun call2(data: HugeString?, serialCode: Int) {
                            try {
                                val r = decodeSearchResponse(data, serialCode)
                                r?.let {
                                    callback.OnSkyCallback(it)
                                } ?: callback.OnSkyError(-1, serialCode)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$getEdbAssociationResultNew\$bundle\$2",
                                    e
                                )
                            }
                        }

                        // Transport errors are forwarded unchanged, with their own code and serial
                        // number.
                        override fun error(errorCode: Int, serialNum: Int) {
                            try {
                                callback.OnSkyError(errorCode, serialNum)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$getEdbAssociationResultNew\$bundle\$2",
                                    e
                                )
                            }
                        }
                    })
            // Returns whatever postRequest returns. The catch below returns 0 only when building
            // or posting throws.
            return bundle.postRequest()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel",
                e
            )
            return 0
        }
    }

    /**
     * Builds a SkyResult tagged with serialCode. For non-null data it parses the JSON object,
     * reads its "result" field as a string holding a JSON list, and adds the parsed
     * AssociationSearchResult items. Null data gives an empty SkyResult, not null. A missing or
     * non-string "result" field makes the cast throw, so the method returns null.
     */
    fun decodeSearchResponse(strData: HugeString?, serialCode: Int): SkyResult? {
        try {
            return try {
                val skyResult = SkyResult()
                skyResult.serialNum = serialCode
                if (strData != null) {
                    ListUtils.addItems(
                        skyResult.resultList,
                        JsonUtils2.parseList<AssociationSearchResult?>(
                            JsonUtils2.parseJsonObject(strData.value)?.get("result") as String,
                            AssociationSearchResult::class.java
                        )
                    )
                }
                skyResult
            } catch (e: Exception) {
                // The inner catch handles Exceptions and saves their throwable log. The outer
                // catch only sees other Throwables, such as Errors.
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    AssociationSearchViewModel::class.java.name,
                    e
                )
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel",
                e
            )
            return null
        }
    }

    /** publicResults, for the Kotlin callers that ask for it as getPublicResults(). */
    @JvmName("publicResultsData")
    fun getPublicResults(): MutableLiveData<AssociationViewPostBean?> = results

    /** The same as request, under the name the association tip view uses. */
    fun requestAssociation(keyword: String, isEdb: Boolean) = request(keyword, isEdb)

    /**
     * When isEdb is false, the request goes through WindSearchServer.search; when it is true, it
     * goes through getEdbAssociationResultNew. The two listeners behave the same and differ only
     * in their log tags.
     */
    fun request(keyword: String, isEdb: Boolean) {
        try {
            if (!isEdb) {
                WindSearchServer.search(keyword,
                    object : ISkyDataListenerEx {
                        override fun OnSkyCallback(data: SkyResult?) {
                            try {
                                // Only the first element is published, and it is cast to
                                // AssociationSearchResult. An empty or missing list clears the
                                // LiveData to null.
                                if (data?.resultList != null && data.resultList.size > 0) {
                                    results.postValue(
                                        AssociationViewPostBean(
                                            data.resultList[0] as AssociationSearchResult,
                                            keyword
                                        )
                                    )
                                } else {
                                    results.postValue(null)
                                }
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$request\$1",
                                    e
                                )
                            }
                        }

                        // Any error clears the published result to null, so no suggestion from an
                        // earlier keyword stays shown.
                        override fun OnSkyError(code: Int, serialNum: Int) {
                            try {
                                results.postValue(null)
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$request\$1",
                                    e
                                )
                            }
                        }
                    })
            } else getEdbAssociationResultNew(keyword, object : ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult?) {
                    try {
                        // Same rule as the ordinary path: the first element or nothing.
                        if (data?.resultList != null && data.resultList.size > 0) {
                            results.postValue(
                                AssociationViewPostBean(
                                    data.resultList[0] as AssociationSearchResult,
                                    keyword
                                )
                            )
                        } else {
                            results.postValue(null)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$request\$2",
                            e
                        )
                    }
                }

                // EDB errors, including the -1 sent when a reply fails to decode, also clear the
                // result.
                override fun OnSkyError(code: Int, serialNum: Int) {
                    try {
                        results.postValue(null)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel\$request\$2",
                            e
                        )
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel",
                e
            )
        }
    }

    /**
     * Pairs a result with the keyword it was requested for. Both paths always fill result with a
     * non-null element.
     */
    data class AssociationViewPostBean(

        val result: AssociationSearchResult?,

        val searchWord: String,
    )
}
