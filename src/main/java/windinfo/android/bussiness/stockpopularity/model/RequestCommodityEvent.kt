/*
 * Payload-free UI event whose arrival triggers a fresh commodity popularity request.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.template.arch.event.IUiEvent

class RequestCommodityEvent : IUiEvent {

}
