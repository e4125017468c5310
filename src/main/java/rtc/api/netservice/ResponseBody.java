package rtc.api.netservice;

/**
 * The live server's answer with one value: code 0 is success, and data holds the value.
 */
public class ResponseBody<T> extends SimpleResponse {
    public T data;
}
