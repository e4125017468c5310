package wind.android.f9.view.cloud;

/** One row of a stock-info frame: its name, the index of its value in the answer (id), and whether it starts a new line. */
public class CloudXmlChildModel {
    public String id;
    public String name;
    public boolean isNewLine;
}
