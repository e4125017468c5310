package indicator;

/**
 * Extra data that a bond subscription push carries beside its trade items (BBQSubValue.extraData).
 * The fields are added as their readers come into the build.
 */
public class PushDetail {
}
