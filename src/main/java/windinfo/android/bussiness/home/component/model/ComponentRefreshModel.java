package windinfo.android.bussiness.home.component.model;

/**
 * Posted on the message channel when the home page's component list should be built again.
 */
public class ComponentRefreshModel {
}
