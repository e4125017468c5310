package service;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rtc.api.netservice.ResponseBody;

/**
 * The live server's decoding of a page's sign (the non-numeric key a shared link carries) into the
 * page's numeric id, as a string.
 */
public interface SignDecodeService {
    @GET("sign/decode")
    Observable<ResponseBody<String>> decode(@Query("sign") String sign);
}
