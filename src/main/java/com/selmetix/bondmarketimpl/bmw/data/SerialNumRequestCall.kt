/*
 * Handles the outcome of one list request made through BMWBBQRepository. Both the error and the
 * success paths first compare serialNumWrapper[0] with the repository's serial counter, and a
 * mismatch only reports false to the callback. Failures either schedule a repository retry or
 * publish a locally built result. Successes merge the response rows into the current list.
 * LiveData writes and callback invocations are posted to the UI thread.
 */
package com.selmetix.bondmarketimpl.bmw.data

import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.sky.protocol.processor.IRequestCall
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BondCloudResponse

/**
 * Only element 0 of serialNumWrapper is read; the request counts as current while it equals the
 * repository counter.
 */
class SerialNumRequestCall<TRANSACTION>(
    private val serialNumWrapper: IntArray,
    private val repository: BMWBBQRepository,
    private val transaction: TRANSACTION,
    private val sqlInput: SqlInput,
    private val callback: ((Boolean) -> Unit)?,
    private val retryCount: Int,
    private val clearFirst: Boolean,
    private val pageInfo: PaginationInfo
) : IRequestCall<BondCloudResponse> {

    override fun error(errorCode: Int, serialNum: Int) {
        repository.log("request list fail errorCode=$errorCode, serialNum=$serialNum")
        // Failures of outdated requests are ignored
        if (serialNumWrapper[0] != BMWBBQRepository.serialNumCounter(repository).get()) {
            // A stale failure reports false without changing the LiveData value.
            ThreadUtils.runOnUiThread { callback?.invoke(false) }
            return
        }
        // Retry once after a delay; afterwards fall back to the locally built result
        if (retryCount <= 0) {
            // With retryCount 0, the retry runs after 1000 ms with retryCount 1, so a second
            // failure of that call takes the fallback branch.
            ThreadUtils.runOnUiThreadDelayed({
                repository.retryRequest(transaction, clearFirst, pageInfo, callback, retryCount + 1)
            }, 1000)
        } else {
            ThreadUtils.runOnUiThread {
                BMWBBQRepository.resultLiveData(repository).value = repository.buildResult(transaction, sqlInput)
                callback?.invoke(false)
            }
        }
    }

    override fun call(response: BondCloudResponse?) {
        // Responses of outdated requests are ignored
        val serialNumSame = serialNumWrapper[0] == BMWBBQRepository.serialNumCounter(repository).get()
        repository.log("request list success, serial num same: $serialNumSame")
        if (!serialNumSame) {
            ThreadUtils.runOnUiThread { callback?.invoke(false) }
            return
        }
        val nameList: HashMap<String, Int>? = response?.nameList
        val result: List<List<String>>? = response?.result
        // A response lacking either field is handled like an exhausted retry: the local result is
        // published and the callback gets false.
        if (nameList == null || result == null) {
            ThreadUtils.runOnUiThread {
                BMWBBQRepository.resultLiveData(repository).value = repository.buildResult(transaction, sqlInput)
                callback?.invoke(false)
            }
            return
        }
        // buildList runs on the calling thread and receives the list currently held in the
        // LiveData, which is null while no value is set.
        val list =
            repository.buildList(
                transaction, sqlInput, nameList, result,
                (BMWBBQRepository.resultLiveData(repository).value as BMWBBQRepository.RequestResult<*>?)?.list
            )
        ThreadUtils.runOnUiThread {
            BMWBBQRepository.resultLiveData(repository).value = BMWBBQRepository.RequestResult(
                BMWBBQRepository.State.REQUEST_OK,
                list
            )
            callback?.invoke(true)
        }
    }
}
