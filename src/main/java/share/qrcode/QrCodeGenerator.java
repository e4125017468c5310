package share.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selmetix.log.log1.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the QR code of a request (ZXing) and hands the bitmap to the callback; a request without
 * content, or one that can't be encoded, is logged and the callback is not called.
 */
public final class QrCodeGenerator {

    public interface QrCodeCallback {
        void onSuccess(Bitmap bitmap);
    }

    private QrCodeGenerator() {
    }

    public static void generate(QrCodeRequest request, QrCodeCallback callback) {
        if (request == null || request.content == null || request.content.isEmpty() || callback == null) {
            return;
        }
        try {
            callback.onSuccess(draw(request));
        } catch (WriterException e) {
            Logger.getInstance().tryCatchLog(QrCodeGenerator.class.getName(), e);
        }
    }

    /** A security's QR code, as QrCodeHelper draws it. */
    public static void generate(QrCodeParams params, QrCodeCallback callback) {
        QrCodeHelper.generate(params, callback);
    }

    static Bitmap draw(QrCodeRequest request) throws WriterException {
        int size = request.size != null && request.size > 0 ? request.size : QrCodeRequest.DEFAULT_SIZE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // A logo covers the middle, so the code then carries the highest error correction.
        hints.put(EncodeHintType.ERROR_CORRECTION, request.logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix = new QRCodeWriter().encode(request.content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (request.logo != null) {
            int side = size / 5;
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(request.logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}
