package sharemodel;

/**
 * Builds the share of a local file (a log or database archive) for sharing.ShareSender.
 */
public final class ShareModelBuilder {
    private String filePath;

    public ShareModelBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ShareModel build() {
        return new ShareModel(filePath);
    }
}
