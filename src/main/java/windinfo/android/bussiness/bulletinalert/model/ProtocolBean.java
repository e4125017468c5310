package windinfo.android.bussiness.bulletinalert.model;

/**
 * The push protocol of a news subscription: its form and display, the quiet hours in which no push
 * is shown (disTimeStart to disTimeEnd, both 0 for none), the client's trade number and version.
 */
public class ProtocolBean {
    public int form;
    public int display;
    public long disTimeStart;
    public long disTimeEnd;
    public String outTradeNo;
    public String version;
}
