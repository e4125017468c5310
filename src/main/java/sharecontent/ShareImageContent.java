package sharecontent;

/**
 * An image to share: the file it is in, the share's description (ShareInfo) and the text that
 * goes with it (AxisTextLabels), built with Builder. Without an image path of its own it uses the ShareInfo's.
 */
public class ShareImageContent {
    private final String imagePath;
    private final ShareInfo shareInfo;
    private final AxisTextLabels content;
    private final String fileName;
    private final ShareWebContent webContent;

    protected ShareImageContent(Builder builder) {
        this.shareInfo = builder.shareInfo;
        this.content = builder.content;
        this.fileName = builder.fileName;
        this.webContent = builder.webContent != null || (builder.linkUrl == null && builder.title == null) ? builder.webContent
                : new ShareWebContent(builder.linkUrl, builder.title, null);
        String path = builder.imagePath;
        if ((path == null || path.isEmpty()) && shareInfo != null) {
            path = shareInfo.getImagePath();
        }
        this.imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The name of the shared document; null for an image. */
    public String getFileName() {
        return fileName;
    }

    /** The web page of the share (link, title, text); null when there is none. */
    public ShareWebContent getWebContent() {
        return webContent;
    }

    /** The same as getImagePath, under the name the preview panel uses. */
    public String imagePath() {
        return imagePath;
    }

    /** The web page's link; null when there is none. */
    public String linkUrl() {
        return webContent == null ? null : webContent.getUrl();
    }

    /** The web page's title; null when there is none. */
    public String title() {
        return webContent == null ? null : webContent.getTitle();
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /** The text of the share (title, subject, content); null when it is an image only. */
    public AxisTextLabels getContent() {
        return content;
    }

    public static class Builder {
        private String imagePath;
        private ShareInfo shareInfo;
        private AxisTextLabels content;
        private String fileName;
        private ShareWebContent webContent;
        private String linkUrl;
        private String title;

        /** The link of the web page shared with the image (when no webContent is given). */
        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        /** The title of the web page shared with the image (when no webContent is given). */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        /** Same as setImagePath; for the callers that use this name. */
        public Builder imagePath(String imagePath) {
            return setImagePath(imagePath);
        }

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        /** Same as setShareInfo; for the callers that use this name. */
        public Builder shareInfo(ShareInfo shareInfo) {
            return setShareInfo(shareInfo);
        }

        /** A document to share (a PDF file): its path is the file that is shared. */
        public Builder pdfPath(String pdfPath) {
            return setImagePath(pdfPath);
        }

        /** The name the shared document goes by. */
        public Builder pdfFileName(String pdfFileName) {
            this.fileName = pdfFileName;
            return this;
        }

        /** The text that goes with the share. */
        public Builder setContent(AxisTextLabels content) {
            this.content = content;
            return this;
        }

        /** The link that goes with the image: the web page that the web channels share. */
        public Builder setContent(sharemodel.ShareContent content) {
            return webContent(new ShareWebContent(content.getUrl(), content.getTitle(), content.getContent()));
        }

        /** The web page that the web channels share. */
        public Builder webContent(ShareWebContent webContent) {
            this.webContent = webContent;
            return this;
        }

        public ShareImageContent build() {
            return new ShareImageContent(this);
        }
    }
}
