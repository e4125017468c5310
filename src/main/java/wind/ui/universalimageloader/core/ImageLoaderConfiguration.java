package wind.ui.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import wind.ui.universalimageloader.core.assist.QueueProcessingType;

/**
 * Universal Image Loader's configuration builder, under the package and the short method names
 * the chat module's init calls: E = threadPriority, u = denyCacheImageMultipleSizesInMemory,
 * x = diskCacheFileNameGenerator, C = memoryCacheSize, w = diskCache, y = diskCacheSize. build
 * gives the loader's own configuration, which ImageLoader.getInstance().init takes.
 */
public final class ImageLoaderConfiguration {

    private ImageLoaderConfiguration() {
    }

    public static final class Builder {
        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public Builder imageDownloader(ImageDownloader downloader) {
            builder.imageDownloader(downloader);
            return this;
        }

        public Builder E(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        public Builder u() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public Builder x(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            builder.tasksProcessingOrder(type.toLoaderType());
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public Builder C(int memoryCacheSize) {
            builder.memoryCacheSize(memoryCacheSize);
            return this;
        }

        public Builder w(DiskCache diskCache) {
            builder.diskCache(diskCache);
            return this;
        }

        public Builder y(int diskCacheSize) {
            builder.diskCacheSize(diskCacheSize);
            return this;
        }

        public com.nostra13.universalimageloader.core.ImageLoaderConfiguration build() {
            return builder.build();
        }
    }
}
