package share.model;

/**
 * A share as a chat app's mini program takes it: the program's page (path) with its query, the
 * title, the web page that stands in for it, its description, the preview image (JPEG bytes) and
 * the program's id.
 */
public class MiniProgramShareModel {
    public final String path;
    public final String title;
    public final String webpageUrl;
    public final String description;
    public final byte[] thumbData;
    public final String programId;

    public MiniProgramShareModel(String path, String title, String webpageUrl, String description, byte[] thumbData,
            String programId) {
        this.path = path;
        this.title = title;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.thumbData = thumbData;
        this.programId = programId;
    }
}
