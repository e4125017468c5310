package state;

/**
 * State of the watch-list group move (EditSectionView): the list position chosen for the stock
 * while it is being moved, 0 once the first step (removal from the current group) succeeded.
 */
public final class EditStateHolder {
    public static int pendingIndex;

    private EditStateHolder() {
    }
}
