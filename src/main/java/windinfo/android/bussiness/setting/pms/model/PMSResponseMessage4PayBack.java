package windinfo.android.bussiness.setting.pms.model;

/**
 * The reply to a PMS request sent with payBack set (a product's return series, which the detail's
 * pay-back tabs name). The first commit gives it no form of its own: it is read as the same table
 * as PMSListResponseMessage (a guess, see there).
 */
public class PMSResponseMessage4PayBack extends PMSListResponseMessage {
}
