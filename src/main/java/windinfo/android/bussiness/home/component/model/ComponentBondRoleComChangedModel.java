package windinfo.android.bussiness.home.component.model;

/**
 * Posted on the message channel when the components of the user's bond role changed; the home
 * page shows message to the user.
 */
public class ComponentBondRoleComChangedModel {
    private final String message;

    public ComponentBondRoleComChangedModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
