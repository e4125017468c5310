package windinfo.android.bussiness.menu.bean;

/**
 * The search row at the top of the menu tree; it carries no data.
 */
public class H1MenuSearchBean {
}
