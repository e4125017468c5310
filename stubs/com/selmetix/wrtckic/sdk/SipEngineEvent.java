/*
 * Stand-in for the wrtckic voice SDK's SipEngineEvent (the SDK is served by no registry): the
 * listener of the SIP engine's events. The engine is not in this build, so no event is ever sent
 * and the listener declares none that a class must implement.
 */
package com.selmetix.wrtckic.sdk;

public interface SipEngineEvent {
}
