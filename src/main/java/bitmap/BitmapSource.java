/*
 * Base for bitmap sources: holds the URI given at construction and leaves decoding with
 * caller-supplied options to subclasses.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public abstract class BitmapSource {
    public Uri uri;

    public BitmapSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public abstract Bitmap decode(BitmapFactory.Options options);
}
