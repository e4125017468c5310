package sharecontent;

/**
 * An image to share: the file it is in and the share's description (ShareInfo), built with
 * Builder. Without an image path of its own it uses the ShareInfo's.
 */
public class ShareImageContent {
    private final String imagePath;
    private final ShareInfo shareInfo;

    private ShareImageContent(Builder builder) {
        this.shareInfo = builder.shareInfo;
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

    public static class Builder {
        private String imagePath;
        private ShareInfo shareInfo;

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

        public ShareImageContent build() {
            return new ShareImageContent(this);
        }
    }
}
