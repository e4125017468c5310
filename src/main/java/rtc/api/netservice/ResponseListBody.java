package rtc.api.netservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The live server's answer with a list: code 0 is success, and data holds the items (never null).
 */
public class ResponseListBody<T> extends SimpleResponse {
    public List<T> data = new ArrayList<>();
}
