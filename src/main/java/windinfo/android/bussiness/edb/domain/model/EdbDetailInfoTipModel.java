package windinfo.android.bussiness.edb.domain.model;

/**
 * The server's reply to an indicator description request: the raw JSON bytes of a list of
 * EdbDetailInfoModel.
 */
public class EdbDetailInfoTipModel {
    private byte[] rawbytes;

    public byte[] getRawbytes() {
        return rawbytes;
    }

    public void setRawbytes(byte[] rawbytes) {
        this.rawbytes = rawbytes;
    }
}
