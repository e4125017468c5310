package share.qrcode;

/**
 * What a security's QR code is asked for with (QrCodeHelper): the kind of code (type), the
 * security's wind code and the page it is asked from (source), or the function and sub-function
 * of the screen it is asked from (functionId, subFuncId: the F9 tool bar's share).
 */
public class QrCodeParams {
    public int type;
    public String windCode;
    public String source;
    public String functionId;
    public String subFuncId;
}
