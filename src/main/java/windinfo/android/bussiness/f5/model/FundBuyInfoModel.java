package windinfo.android.bussiness.f5.model;

/** A fund's buy information for the fund toolbar's buy entry: messageBody. */
public class FundBuyInfoModel {
    private MessageBody messageBody;

    public MessageBody getMessageBody() {
        return messageBody;
    }

    /** Whether the fund is on sale (isSales, 1 on sale) and its purchase fee discount (pchDicRate, "10" none). */
    public static class MessageBody {
        private int isSales;
        private String pchDicRate;

        public int getIsSales() {
            return isSales;
        }

        public String getPchDicRate() {
            return pchDicRate;
        }
    }
}
