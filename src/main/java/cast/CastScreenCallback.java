package cast;

/**
 * castscreen.CastScreenCallback under the name some pages import, so the main screen's cast
 * button reaches them too.
 */
public interface CastScreenCallback extends castscreen.CastScreenCallback {
}
