package ui.wui.report.config;

/**
 * A set of a quote detail tab's report service (the "middleware" pages): the security's code and
 * the user (userId) the service answers for, under the set's name (data0, data1, ...).
 */
public class WindTableMiddlewareParam extends WindTableParam {
    public WindTableMiddlewareParam(String name, String windCode, String userId) {
        super(name, windCode);
        put("userId", userId);
    }
}
