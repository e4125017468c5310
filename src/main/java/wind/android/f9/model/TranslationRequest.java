package wind.android.f9.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The body of one translation request, sent as JSON: the texts to translate under their keys
 * ("0", "1", ...), the source and target language, the user's session and the calling source.
 */
public class TranslationRequest {
    private Map<String, String> transText = new LinkedHashMap<>();
    private String sourceLang;
    private String targetLang;
    private String sessionID;
    private String source;

    public Map<String, String> getTransText() {
        return transText;
    }

    public String getSourceLang() {
        return sourceLang;
    }

    public void setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
