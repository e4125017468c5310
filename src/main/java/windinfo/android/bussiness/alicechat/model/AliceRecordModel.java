package windinfo.android.bussiness.alicechat.model;

/**
 * The text recognized from a voice message recorded in the Alice chat; empty when nothing was
 * recognized.
 */
public class AliceRecordModel {
    private String resultData;

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
