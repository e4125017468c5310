package windinfo.android.bussiness.f5.model;

/** The fund platform's answer whether an index can be bought through a fund: messageBody. */
public class F5ToolBarBuyIndexModel {
    private boolean messageBody;

    public boolean isMessageBody() {
        return messageBody;
    }
}
