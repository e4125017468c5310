package windinfo.android.bussiness.home.indexInstitute.model;

import java.util.List;

/**
 * The index institute card's indexes as one answer of the index server: history marks an answer
 * read back from the cache, message is what the server said besides the list. Kept in the cache
 * as JSON.
 */
public class IndexInstituteResponse {
    private boolean history;
    private String message;
    private List<IndexInstituteModel> list;

    public IndexInstituteResponse() {
    }

    public IndexInstituteResponse(boolean history, String message, List<IndexInstituteModel> list) {
        this.history = history;
        this.message = message;
        this.list = list;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<IndexInstituteModel> getList() {
        return list;
    }

    public void setList(List<IndexInstituteModel> list) {
        this.list = list;
    }
}
