/*
 * Decodes a bitmap from the app's assets, using the URI path minus its first character as the
 * asset name. A null URI, an empty path or an IOException all give null rather than an error.
 */
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapSource extends BitmapSource {
    public Context context;

    public AssetBitmapSource(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options opts) {
        Uri uri = getUri();

        if (uri == null) return null;

        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return null;

        // A path such as "/img/a.png" becomes "img/a.png", the relative form AssetManager.open
        // takes.
        path = path.substring(1);

        try (InputStream inputStream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream, null, opts);
        } catch (IOException ioException) {
            return null;
        }
    }
}
