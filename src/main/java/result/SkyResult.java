package result;

import java.util.List;

/**
 * A reply on the main (sky) connection: its result code and the parsed reply models.
 */
public class SkyResult {
    public int code;
    public List<Object> dataList;
}
