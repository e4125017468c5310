package com.selmetix.eagle.useraction;

/**
 * The parts of a user action report.
 */
public class SkyUserAction {

    /**
     * One named parameter of a reported action.
     */
    public static class ParamItem {
        private final String key;
        private final String value;

        public ParamItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
