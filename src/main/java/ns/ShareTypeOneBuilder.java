package ns;

/**
 * builder.ShareTypeOneBuilder (an image-only share) under the name the F9 share helper imports.
 */
public class ShareTypeOneBuilder extends builder.ShareTypeOneBuilder {
    @Override
    public ShareTypeOneBuilder setImagePath(String imagePath) {
        super.setImagePath(imagePath);
        return this;
    }
}
