package ui.wui.report.config;

/**
 * A set of a config-report group (WindTableSimpleParam) that a page makes before it knows the
 * security: a group's own set, or a filter's set under its request key; its wind code is null
 * until the page puts one.
 */
public class WindTableParam extends WindTableSimpleParam {
    public WindTableParam() {
        this("data");
    }

    public WindTableParam(String name) {
        super(name, null);
    }

    public WindTableParam(String name, String windCode) {
        super(name, windCode);
    }
}
