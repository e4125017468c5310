package windinfo.android.bussiness.shell.model;

/**
 * How strongly the page wants the phone to vibrate: "light", "medium" or "heavy".
 */
public class VibrateType {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
