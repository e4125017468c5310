package wind.android.f9.model;

import java.util.List;
import java.util.Map;

/**
 * The answer to a translation request, read from JSON: maps from a text's key ("0", "1", ...) to
 * its translation.
 */
public class TranslationResult {
    private List<Map<String, String>> translateResult;

    public List<Map<String, String>> getTranslateResult() {
        return translateResult;
    }

    public void setTranslateResult(List<Map<String, String>> translateResult) {
        this.translateResult = translateResult;
    }
}
