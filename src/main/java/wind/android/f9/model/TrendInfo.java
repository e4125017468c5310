package wind.android.f9.model;

import java.util.ArrayList;
import java.util.List;

/** A trend line: its points' times or dates (dateList, "HH:mm" or "yyyyMMdd") and their values. */
public class TrendInfo {
    public List<String> dateList = new ArrayList<>();
    public List<Double> valueList = new ArrayList<>();
}
