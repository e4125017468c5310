package windinfo.android.bussiness.edb.domain.model;

/**
 * The server's reply to an EDB data request: the raw JSON bytes of a list of
 * EdbDetailResultParseModel (one per requested indicator).
 */
public class EdbDetailResultModel {
    private byte[] result;

    public byte[] getResult() {
        return result;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }
}
