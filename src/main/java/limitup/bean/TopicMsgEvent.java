/*
 * Event object carrying a list of integer topic ids, keeping the list reference it is given.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

import java.util.List;

public class TopicMsgEvent {
    public List<Integer> topicIds;
    public TopicMsgEvent(List<Integer> topicIds) {
        this.topicIds = topicIds;
    }

    /**
     * Null comes back after a caught Throwable is logged.
     */
    public List<Integer> getTopicIds() {
        try {
            return topicIds;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitTopicMsgEvent", e);
        }
        return null;
    }

}
