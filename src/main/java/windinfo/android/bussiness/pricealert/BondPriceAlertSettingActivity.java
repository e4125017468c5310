/*
 * The price alert settings of a bond (extra "windcode"), which the bond toolbar and the alert box
 * open and the first commit names but does not hold: PriceAlertSettingActivity's page, its
 * thresholds kept on the device.
 */
package windinfo.android.bussiness.pricealert;

public class BondPriceAlertSettingActivity extends PriceAlertSettingActivity {
}
