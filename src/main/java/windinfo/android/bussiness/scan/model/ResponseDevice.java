package windinfo.android.bussiness.scan.model;

/**
 * The JSON reply to the query of a user's slave (auxiliary) device list. No file reads a field of
 * it; its arrival (not null) tells that the server answered.
 */
public class ResponseDevice {
}
