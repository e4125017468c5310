package windinfo.android.bussiness.home.ustreasurysecurities.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home US treasury card, one per code, in the card's order.
 */
public class UsTreasuryModel {
    public List<TreasuryInfo> usTreasuryList = new ArrayList<>();
}
