package p4;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The image-load listener that the share callbacks implement, under the short name they use:
 * Universal Image Loader's ImageLoadingListener, so ImageLoader.loadImage takes them.
 */
public interface a_2 extends ImageLoadingListener {
}
