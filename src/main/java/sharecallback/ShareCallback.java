package sharecallback;

/**
 * The share-failure callback under the name the settings screens import: the same contract as
 * callback.ShareCallback (the platform that refused the share, why, and where it was going).
 */
public interface ShareCallback extends callback.ShareCallback {
}
