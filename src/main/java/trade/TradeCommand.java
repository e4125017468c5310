package trade;

import java.util.Map;

/**
 * A trade command: its command name and its own fields (fillParams), which a trade request
 * (TradeRequester.sendTrade) wraps in its envelope, and its extra value and extra parameter.
 * The channel code and operation type are only set by commands that have them.
 */
public interface TradeCommand {
    String getExtraValue();

    String getExtraParam();

    default void fillParams(Map<String, Object> param) {
    }

    default String getCommand() {
        return null;
    }

    default String getChannelCode() {
        return null;
    }

    default String getOperateType() {
        return null;
    }
}
