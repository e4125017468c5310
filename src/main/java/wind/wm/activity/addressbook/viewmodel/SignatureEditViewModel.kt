/*
 * Sends a user's new signature to the remote data source and, only on a zero return code, stores
 * it in the local data source. The outcome is a single Boolean from a cold Flow. The repository is
 * built lazily with viewModelScope. If that construction throws, the error is logged and the
 * repository stays null, so the later `!!` calls throw inside the flow and the outer catch turns
 * that into false.
 */
package wind.wm.activity.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import request.UpdateUserMarkRequest
import wind.wm.network.repository.ContactRepository

class SignatureEditViewModel : ViewModel() {

    private val contactRepository by lazy {
        try {
            ContactRepository(viewModelScope)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.addressbook.viewmodel.SignatureEditViewModel\$contactRepository\$2",
                throwable
            )
            null
        }
    }

    fun updateSignature(imUserId: Int, sign: String): Flow<Boolean>? {
        try {
            // Nothing runs until the flow is collected, and flowOn moves the repository calls onto
            // the IO dispatcher.
            return flow {
                try {
                    val request = UpdateUserMarkRequest(imUserId, 2, sign)
                    when (val response = contactRepository!!.remoteDataSource().updateUserMark(request)) {
                        null -> emit(false)

                        else -> {
                            // Any nonzero retCode emits false and leaves the local signature
                            // untouched.
                            if (response.retCode != 0) {
                                emit(false)
                            } else {
                                contactRepository!!.localDataSource().updateUserSign(imUserId, sign)
                                emit(true)
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.addressbook.viewmodel.SignatureEditViewModel\$updateSignature\$1",
                        throwable
                    )
                    // Rethrowing after logging lets the downstream catch emit false instead of
                    // failing the collector.
                    throw throwable
                }
            }.flowOn(Dispatchers.IO).catch {
                emit(false)
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.addressbook.viewmodel.SignatureEditViewModel",
                throwable
            )
        }
        // Null is reached only if building the flow itself throws, so callers must handle a null
        // result.
        return null
    }
}
