package windinfo.android.bussiness.voice.model;

/**
 * One sample question offered to the voice assistant: its text.
 */
public class QuestionModel {
    private String questionDes;

    public String getQuestionDes() {
        return questionDes;
    }

    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }
}
