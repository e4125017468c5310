package wi;

/**
 * Describes where a configured jump goes; the jump factories give the subclasses.
 */
public class JumpMeta {
}
