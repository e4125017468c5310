package com.selmetix.account;

/**
 * Names of the user actions that the account pages report (UserActionTracker).
 */
public final class TrackingActions {
    /** Face authentication was switched on successfully. */
    public static final String FACE_AUTH_SUCCESS = "FACE_AUTH_SUCCESS";

    private TrackingActions() {
    }
}
