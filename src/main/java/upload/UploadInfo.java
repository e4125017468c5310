package upload;

/**
 * The state of the user's business card upload, as the personal info page receives it in a
 * message.
 */
public class UploadInfo {
}
