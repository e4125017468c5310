package subjectdata;

import com.selmetix.base.windinfo.model.SubjectTitleModel;

import java.util.ArrayList;
import java.util.List;

/** The news topics that the topic list has loaded, which a topic jump looks its topic up in. */
public final class SubjectStore {
    public static List<SubjectTitleModel> subjects = new ArrayList<>();

    private SubjectStore() {
    }
}
