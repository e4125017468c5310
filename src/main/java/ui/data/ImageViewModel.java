package ui.data;

/**
 * Image shown in a bar item: its normal and focused drawables and, when above 0, its size in px.
 */
public class ImageViewModel {
    public int imageId;
    public int focusImageId;
    public int width;
    public int height;

    public ImageViewModel(int imageId, int focusImageId) {
        this.imageId = imageId;
        this.focusImageId = focusImageId;
    }

    public ImageViewModel(int imageId, int focusImageId, int width, int height) {
        this(imageId, focusImageId);
        this.width = width;
        this.height = height;
    }
}
