package advert

import com.selmetix.lib.active.ad.api.data.AdvertBean
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseListBody

/**
 * The live module's advert service: a page's banners, by their advert type ("advertType"), from
 * the live server's advert list (the path LiveApi's getAdvertList names).
 */
class BondStockDistributionViewModel private constructor() {

    interface AdvertService {
        @POST("advert/getAdvertList")
        fun getAdverts(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseListBody<AdvertBean>>
    }

    fun getService(): AdvertService = ApiFactory.create(AdvertService::class.java)

    companion object {
        @JvmField
        val instance = BondStockDistributionViewModel()
    }
}
