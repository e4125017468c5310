package events;

/** Asks the enterprise library's main screen (WFCMainActivity) to show the tab at index. */
public class PageSwitchEvent {
    public final int index;

    public PageSwitchEvent(int index) {
        this.index = index;
    }
}
