package wi;

import android.os.Bundle;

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
}
