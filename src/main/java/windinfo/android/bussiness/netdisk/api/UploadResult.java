package windinfo.android.bussiness.netdisk.api;

/**
 * The end of an upload to the cloud disk, posted on the MessageChannel: resultCode -4 when the
 * file was stored, -1 when the upload failed; successNode is the node the file was (or was to be)
 * stored as.
 */
public class UploadResult {
    public static final int SUCCESS = -4;
    public static final int FAILURE = -1;

    public int resultCode;
    public Node successNode;

    public UploadResult(int resultCode, Node successNode) {
        this.resultCode = resultCode;
        this.successNode = successNode;
    }

    public Node getSuccessNode() {
        return successNode;
    }

    /** A file or folder on the cloud disk. */
    public static class Node {
        public String nodeId;
    }
}
