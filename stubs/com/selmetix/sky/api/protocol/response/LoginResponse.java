/*
 * Stand-in for the reply of the maker's sky protocol to a login request (served by no registry):
 * its result code (0: signed in). No login server is here, so no reply comes; the login plug-in
 * that would send the request (LoginRequestPlugin) has no implementation in this build.
 */
package com.selmetix.sky.api.protocol.response;

public class LoginResponse {
    public int retCode;
}
