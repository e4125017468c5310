package builder;

import params.ShareParams;

/**
 * Builds a type 0 share: title, text, image and link together.
 */
public class ShareTypeZeroBuilder {
    private String title;
    private String content;
    private String localImagePath;
    private String imagePath;
    private String url;

    public ShareTypeZeroBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareTypeZeroBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareTypeZeroBuilder setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
        return this;
    }

    public ShareTypeZeroBuilder setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ShareTypeZeroBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareParams build() {
        return new ShareParams(0, title, content, url, imagePath, localImagePath);
    }
}
