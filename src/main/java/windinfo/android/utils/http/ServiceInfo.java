package windinfo.android.utils.http;

/**
 * A service offered to one of the user's roles.
 */
public class ServiceInfo {
}
