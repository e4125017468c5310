/*
 * A UI event carrying no data, implementing IUiEvent with an empty body.
 */
package windinfo.android.bussiness.stockpopularity.model

import com.selmetix.template.arch.event.IUiEvent

class EmptyUiEvent: IUiEvent{
}
