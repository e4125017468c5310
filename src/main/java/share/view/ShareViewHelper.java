package share.view;

/**
 * Helper of the share views (share/view: the share pop-ups). The settings screens name it only as
 * the tag of their share-related log lines.
 */
public final class ShareViewHelper {

    private ShareViewHelper() {
    }
}
