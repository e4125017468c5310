package builder;

import params.ShareParams;

/**
 * Builds a type 1 share: an image only, from a web address or a local file.
 */
public class ShareTypeOneBuilder {
    private String imagePath;
    private String localImagePath;

    public ShareTypeOneBuilder setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ShareTypeOneBuilder setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
        return this;
    }

    public ShareParams build() {
        return new ShareParams(1, null, null, null, imagePath, localImagePath);
    }
}
