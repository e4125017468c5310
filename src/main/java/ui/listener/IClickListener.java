package ui.listener;

/**
 * Told of a click on a view by its id, with whatever object the clicked view carries.
 */
public interface IClickListener {
    void onClick(int viewId, Object obj);
}
