package an;

/**
 * The login jump parameters (login.params.JumpParam) under the name the welcome screen imports.
 */
public class JumpParam extends login.params.JumpParam {
}
