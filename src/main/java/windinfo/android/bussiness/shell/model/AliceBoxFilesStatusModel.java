package windinfo.android.bussiness.shell.model;

/**
 * The state of the files that the user added to an Alice chat question, as the page reports it:
 * how many there are, and their status ("parsing", "success" or "fail").
 */
public class AliceBoxFilesStatusModel {
    private int count;
    private String status;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
