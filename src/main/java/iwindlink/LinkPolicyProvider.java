package iwindlink;

/**
 * The iWind link's policy, which the iWind server hands out with its config: whether the
 * extensions are on, their config, and whether the IM permissions are to be queried. This build
 * has no iWind server, so no policy is loaded and getConfig() answers null; callers then keep their
 * defaults.
 */
public final class LinkPolicyProvider {

    /**
     * One policy as the server gives it.
     */
    public static final class LinkPolicy {
        private final boolean disabled;
        private final String value;
        private final boolean queryPermission;

        public LinkPolicy(boolean disabled, String value, boolean queryPermission) {
            this.disabled = disabled;
            this.value = value;
            this.queryPermission = queryPermission;
        }

        /** True when the extensions are switched off. */
        public boolean isDisabled() {
            return disabled;
        }

        /** The extensions' config. */
        public String getValue() {
            return value;
        }

        /** False when every IM permission is granted without asking the server. */
        public boolean shouldQueryPermission() {
            return queryPermission;
        }
    }

    private LinkPolicyProvider() {
    }

    /** The loaded policy; null while none is loaded, as in this build. */
    public static LinkPolicy getConfig() {
        return null;
    }
}
