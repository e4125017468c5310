package windinfo.android.bussiness.edb.bean;

/**
 * One item of the EDB news reply, parsed from JSON: its response.
 */
public class EDBNewsData {
    private EDBNewsResponse response;

    public EDBNewsResponse getResponse() {
        return response;
    }

    public void setResponse(EDBNewsResponse response) {
        this.response = response;
    }
}
