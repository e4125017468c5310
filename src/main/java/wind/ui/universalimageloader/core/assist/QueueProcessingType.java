package wind.ui.universalimageloader.core.assist;

/**
 * The order Universal Image Loader runs its load tasks in, under the package the chat module
 * imports it from: first in first out, or last in first out.
 */
public enum QueueProcessingType {
    FIFO(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO),
    LIFO(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);

    final com.nostra13.universalimageloader.core.assist.QueueProcessingType type;

    QueueProcessingType(com.nostra13.universalimageloader.core.assist.QueueProcessingType type) {
        this.type = type;
    }

    /** The same order as Universal Image Loader names it. */
    public com.nostra13.universalimageloader.core.assist.QueueProcessingType toLoaderType() {
        return type;
    }
}
