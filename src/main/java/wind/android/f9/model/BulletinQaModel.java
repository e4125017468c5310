package wind.android.f9.model;

import java.util.List;

/** One hit of the bulletin Q&A search: its id and the fields it returns, each a list of values. */
public class BulletinQaModel {
    private String id;
    private Source source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public static class Source {
        private List<String> title;
        private List<String> rpgendatetime;

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public List<String> getRpgendatetime() {
            return rpgendatetime;
        }

        public void setRpgendatetime(List<String> rpgendatetime) {
            this.rpgendatetime = rpgendatetime;
        }
    }
}
