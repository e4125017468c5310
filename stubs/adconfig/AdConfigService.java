package adconfig;

/**
 * Stand-in for the ad service's configuration (the ad server is not in this build): the ad slot of
 * each news column, as JSON from column code to slot id. Nothing registers an implementation, so no
 * column has a slot.
 */
public interface AdConfigService {
    String getAdIdConfig();
}
