package windinfo.android.utils.http;

/**
 * What the intelligent home service tells of one of the user's roles.
 */
public class RoleDetail {
}
