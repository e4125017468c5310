package com.selmetix.account.domain.model;

/**
 * The CRM server's answer to a request such as a business card upload: retCode 0 is success, and
 * retMsg the server's message (may be empty).
 */
public class CrmResponse {
    public int retCode;
    public String retMsg;

    public CrmResponse(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }
}
