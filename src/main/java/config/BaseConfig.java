package config;

import com.selmetix.sky.SkyProcessor;

/**
 * The signed-in user's settings that the live pages send along.
 */
public final class BaseConfig {
    private BaseConfig() {
    }

    /** The user's mobile number; "" without one. */
    public static String getUserMobile() {
        String phone = SkyProcessor.getInstance().getPhone();
        return phone == null ? "" : phone;
    }
}
