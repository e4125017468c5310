package windinfo.android.bussiness.scan.model;

/**
 * The JSON reply to the removal of a slave (auxiliary) device. No file reads a field of it; its
 * arrival (not null) tells that the server answered.
 */
public class ResponseVO {
}
