package navigation;

/**
 * The login jump parameters under the name the app's Java screens import.
 */
public class JumpParam extends login.params.JumpParam {
}
