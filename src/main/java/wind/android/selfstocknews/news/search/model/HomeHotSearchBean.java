package wind.android.selfstocknews.news.search.model;

/**
 * One hit of the hot-search service's answer: the search sentence that people look up now.
 */
public class HomeHotSearchBean {
    private String sentence;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
