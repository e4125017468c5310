package share.qrcode;

/**
 * What a security's QR code is asked for with (QrCodeHelper): the kind of code (type), the
 * security's wind code and the page it is asked from (source).
 */
public class QrCodeParams {
    public int type;
    public String windCode;
    public String source;
}
