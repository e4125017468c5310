package download.singletask;

/**
 * How one file download ended: the address it came from and the file it was saved in (empty when
 * nothing was saved).
 */
public class SingleTaskResult {
    private final String url;
    private final String filePath;

    public SingleTaskResult(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
