package windinfo.android.bussiness.edb.bean;

/**
 * The response of an EDB news reply item: its result.
 */
public class EDBNewsResponse {
    private EDBNewsResult result;

    public EDBNewsResult getResult() {
        return result;
    }

    public void setResult(EDBNewsResult result) {
        this.result = result;
    }
}
