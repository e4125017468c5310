/*
 * A UI event that carries a document id, a share code and a research model that can be reassigned.
 */
package research

import com.selmetix.info.model.WindResearchModel
import com.selmetix.template.arch.event.IUiEvent

data class ResearchDetailRequestEvent(
    val docId: String,
    val shareCode: String,
    var originData: WindResearchModel
) : IUiEvent {
}
