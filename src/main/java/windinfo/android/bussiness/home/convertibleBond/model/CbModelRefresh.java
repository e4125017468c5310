package windinfo.android.bussiness.home.convertibleBond.model;

/**
 * Posted on the message channel when a quote push changed the price or change percent of a
 * shown convertible bond, so the home card redraws.
 */
public class CbModelRefresh {
}
