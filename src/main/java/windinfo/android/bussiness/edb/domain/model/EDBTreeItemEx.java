package windinfo.android.bussiness.edb.domain.model;

/**
 * A directory indicator as the pages show it: with whether the user starred it.
 */
public class EDBTreeItemEx extends EDBTreeItem {
    private static final long serialVersionUID = 1L;

    public boolean isStared;
    /** The latest value the detail page showed, as text (kept with the recent list). */
    public String value;
}
