package wi;

import android.os.Bundle;

import com.selmetix.init.jump.JumpHelper;

import org.json.JSONObject;

/**
 * The parameters that travel with a jump: a view over the jump's extras.
 */
public class JumpParams {
    public final Bundle bundle;

    public JumpParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The jump's extras, under the name some factories read them by. */
    public Bundle getExtras() {
        return bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    /**
     * The jump's parameter under key: the extra of that name, else the field of that name in the
     * jump's "data" JSON; null when neither holds it.
     */
    public String getParam(String key) {
        String value = bundle.getString(key);
        if (value != null) {
            return value;
        }
        JSONObject data = JumpHelper.instance.parseJsonSafely(bundle.getString("data"));
        return data == null || !data.has(key) ? null : data.optString(key);
    }

    /** The id of the jump's target: the "id" extra, else the id that its "data" JSON names. */
    public String getId() {
        String id = bundle.getString("id");
        return id != null ? id : JumpHelper.instance.parseJumpId(bundle.getString("data"));
    }

    /** An int extra: a number, or a string of digits as a link carries it; 0 when neither. */
    public int getInt(String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The security the jump is about: its "windcode" parameter. */
    public String getWindCode() {
        return getParam("windcode");
    }

    /** The tab the target page opens on: the "selectedTab" parameter. */
    public int getSelectedTab() {
        return getInt("selectedTab");
    }

    /** The item of content (news, notice, topic) the jump opens: the jump's target id. */
    public String getContentId() {
        return getId();
    }

    /** The function that a jump to a function group opens: the "subfunctionid" extra. */
    public String getSubFunctionId() {
        return bundle.getString("subfunctionid");
    }
}
