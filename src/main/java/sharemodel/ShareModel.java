package sharemodel;

/**
 * One file share, as ShareModelBuilder makes it: the local file that is offered to other apps.
 */
public final class ShareModel {
    private final String filePath;

    ShareModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
