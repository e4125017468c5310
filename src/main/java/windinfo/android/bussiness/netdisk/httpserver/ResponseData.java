package windinfo.android.bussiness.netdisk.httpserver;

/**
 * The cloud disk server's answer to a request: its message (the error's, when it failed).
 */
public class ResponseData {
    public String errorMessage;
}
