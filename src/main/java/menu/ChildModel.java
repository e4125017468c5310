package menu;

/**
 * One entry of an F9/F5 series menu group: a page of the security's detail screens. commandId is
 * the id that the entry's page reports (for example to a cast screen).
 */
public class ChildModel {
    private String commandId;

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }
}
