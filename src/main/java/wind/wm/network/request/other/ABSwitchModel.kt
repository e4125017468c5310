package wind.wm.network.request.other

/**
 * Which chat features the server turns on for this account (its A/B switches): the cloud disk,
 * sending in the 1.3 message layout, and the smart customer service. All off until queried.
 */
class ABSwitchModel {
    var cloudDiskEnable: Boolean = false
    var v1_3Enable: Boolean = false
    var smartServiceEnable: Boolean = false
}
