package errors;

import com.selmetix.sky.protocol.model.Error;

/**
 * The code and message that a failed sky request reports to its caller, by the reason it failed.
 * A lost connection reads as the trade requests' own offline failure ("EFFFF").
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String getCode(Error error) {
        return "EFFFF";
    }

    public static String getMessage(Error error) {
        return "网络已断开，请稍候重试";
    }
}
