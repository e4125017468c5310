package sharecontent;

/**
 * An image to share: the file it is in, the share's description (ShareInfo) and the text that
 * goes with it (AxisTextLabels), built with Builder. Without an image path of its own it uses the ShareInfo's.
 */
public class ShareImageContent {
    private final String imagePath;
    private final ShareInfo shareInfo;
    private final AxisTextLabels content;

    protected ShareImageContent(Builder builder) {
        this.shareInfo = builder.shareInfo;
        this.content = builder.content;
        String path = builder.imagePath;
        if ((path == null || path.isEmpty()) && shareInfo != null) {
            path = shareInfo.getImagePath();
        }
        this.imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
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

        /** The text that goes with the share. */
        public Builder setContent(AxisTextLabels content) {
            this.content = content;
            return this;
        }

        public ShareImageContent build() {
            return new ShareImageContent(this);
        }
    }
}
