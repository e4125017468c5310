package windinfo.android.utils.http;

/**
 * The start-screen ad server's answer; AdData is one ad: its material, the language and ad
 * position it is for, where its image is, and the jump command run when it is tapped.
 */
public class AdResponseModel {

    public static class AdData {
        public int id;
        public int adMaterialId;
        public int adMaterialType;
        public int languageId;
        public int positionId;
        public String name;
        public String url;
        public String redirectCommand;
        public String updateTime;
    }
}
