package com.selmetix.account.bindiwind.domain.model;

/**
 * An iWind account that the logged-in user may bind to; the bind request names it by userID.
 */
public class IWindAccountInfo {
    public long userID;
}
