package c10;

/**
 * sharecontent.ShareImageContent (an image to share) under the name the F9 share helper imports;
 * its Builder builds this type.
 */
public class ShareImageContent extends sharecontent.ShareImageContent {

    protected ShareImageContent(Builder builder) {
        super(builder);
    }

    public static class Builder extends sharecontent.ShareImageContent.Builder {
        @Override
        public Builder setImagePath(String imagePath) {
            super.setImagePath(imagePath);
            return this;
        }

        @Override
        public ShareImageContent build() {
            return new ShareImageContent(this);
        }
    }
}
