package wind.android.f9.model;

/**
 * One row of a fund's scenario analysis: the scenario's name and the two values the report gives
 * for it (the fund's and the compared one's), as text with two decimals or "--".
 */
public class ScenarioInfo {
    public String name;
    public String stockValue;
    public String needValue;
}
