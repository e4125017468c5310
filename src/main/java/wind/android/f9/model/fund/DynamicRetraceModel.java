package wind.android.f9.model.fund;

/** One point of a fund's dynamic drawdown: its date and the drawdown from the highest value so far, in percent. */
public class DynamicRetraceModel {
    public String date;
    public double retrace;

    public DynamicRetraceModel(String date, double retrace) {
        this.date = date;
        this.retrace = retrace;
    }
}
