package wind.android.f5.model;

/** The reply of the web server's stock info query (api/openup/getStockInfoByWindCode): how many follow the code. */
public class FundAttentionData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int activeCount;

        public int getActiveCount() {
            return activeCount;
        }
    }
}
