package wind.wm.activity.setting

import wind.wm.http.AddressSwitcher

/** One row of the HTTP settings list: a server address, its recorded results and whether it is being tested. */
class AddressEntry(
    val address: String,
    var speedTest: AddressSwitcher.SpeedTest?,
) {
    var isTesting: Boolean = false
}
