package ad.model;

/**
 * Stand-in for the ad server's answer (the ad server is not in this build): its ad type only, as the
 * news list's banner takes it; none is ever made.
 */
public class WindAdResModel {
    /** One ad of a slot. */
    public static class AdData {
    }
}
