package windinfo.android.bussiness.stockFundMarket.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A custody volume by month: the months, the volume of each (in 10,000s of the server's unit) and the last month's increase over the one before. An empty model means no data.
 */
public class CustodyIncreaseModel {
    private List<String> date = new ArrayList<>();
    private List<Double> sum = new ArrayList<>();
    private String increase;

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<Double> getSum() {
        return sum;
    }

    public void setSum(List<Double> sum) {
        this.sum = sum;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }
}
