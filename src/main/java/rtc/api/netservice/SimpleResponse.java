package rtc.api.netservice;

/**
 * The live server's answer without data: code 0 is success, any other code an error that msg
 * tells.
 */
public class SimpleResponse {
    public int code = -1;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
