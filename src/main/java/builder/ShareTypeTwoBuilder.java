package builder;

import params.ShareParams;

/**
 * Builds a type 2 share: a link only.
 */
public class ShareTypeTwoBuilder {
    private String url;

    public ShareTypeTwoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareParams build() {
        return new ShareParams(2, null, null, url, null, null);
    }
}
