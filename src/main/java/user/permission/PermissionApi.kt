/*
 * Retrofit interface for querying and updating user permission switches. create() obtains an
 * implementation from ApiFactory, and both calls return RxJava Observables wrapping a
 * ResponseBody.
 */
package user.permission

import app.network.ApiFactory
import com.selmetix.lib.active.mine.api.data.SettingsSwitch
import com.selmetix.peacall.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface PermissionApi {
    companion object {
        fun create(): PermissionApi = ApiFactory.instance.create(PermissionApi::class.java)
    }

    @POST("userPermission/query")
    fun queryPermissions(): Observable<ResponseBody<SettingsSwitch>>

    /**
     * The permission map is sent as the POST body, and the response payload type is Ignored.
     */
    @POST("userPermission/update")
    fun updatePermissions(@Body permissions: Map<String, Boolean>): Observable<ResponseBody<Ignored>>
}
