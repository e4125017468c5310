/*
 * Declares two int constants, 2131755008 and 2131755009, above every array id.
 */
package app.ids;

public final class StringResourceIds {
    public static final int bsc_current_plan = 2131755008;
    public static final int mtrl_badge_content_description = 2131755009;
}
