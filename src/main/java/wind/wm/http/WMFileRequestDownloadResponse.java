package wind.wm.http;

/**
 * The file server's JSON answer to a download (file state) request: status 0 is success, error
 * says why not; data tells whether the file was uploaded completely and its size in bytes.
 */
public class WMFileRequestDownloadResponse {
    public int status = -1;
    public String error;
    public Data data;

    public static class Data {
        public boolean complete;
        public long fileSize;
    }
}
