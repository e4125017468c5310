package windinfo.android.utils.http;

/**
 * A role the user holds (such as a bond role), by which the home page picks its components.
 */
public class Role {
}
