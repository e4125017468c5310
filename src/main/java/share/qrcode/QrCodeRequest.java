package share.qrcode;

import android.graphics.Bitmap;

/**
 * What QrCodeGenerator draws: content as a QR code, size pixels square (the default when not
 * given), with logo in its middle when one is given. type is the kind of code the caller asks for
 * (4 for a page code); every kind is drawn as a QR code of content.
 */
public class QrCodeRequest {
    public static final int DEFAULT_SIZE = 600;

    public int type;
    public String content;
    public Bitmap logo;
    public Integer size;

    public QrCodeRequest() {
    }

    public QrCodeRequest(int type, String content, Bitmap logo, Integer size) {
        this.type = type;
        this.content = content;
        this.logo = logo;
        this.size = size;
    }
}
