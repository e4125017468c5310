package share.qrcode;

import android.net.Uri;

/**
 * Draws a security's QR code (QrCodeGenerator): its content carries the security's code and the
 * page it was asked from, as a query ("windcode=...&source=...", with functionId and subFuncId
 * when given).
 */
public final class QrCodeHelper {
    private QrCodeHelper() {
    }

    public static void generate(QrCodeParams params, QrCodeGenerator.QrCodeCallback callback) {
        if (params == null || params.windCode == null || params.windCode.isEmpty()) {
            return;
        }
        Uri.Builder query = new Uri.Builder().appendQueryParameter("windcode", params.windCode);
        if (params.source != null) {
            query.appendQueryParameter("source", params.source);
        }
        if (params.functionId != null) {
            query.appendQueryParameter("functionId", params.functionId);
        }
        if (params.subFuncId != null) {
            query.appendQueryParameter("subFuncId", params.subFuncId);
        }
        QrCodeGenerator.generate(new QrCodeRequest(params.type, query.build().getEncodedQuery(), null, null), callback);
    }
}
