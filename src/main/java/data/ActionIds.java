package data;

/**
 * A callback that {@link FinanceDataHolder} runs when a timer it was started with runs out.
 */
public abstract class ActionIds {

    /** The timer's data, as handed to startTimeout; callbackType 0 says the time ran out. */
    public abstract void onAction(Object json, int callbackType);
}
