package da0;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmetix.view.flex.WFlexLayout;

import java.util.List;

/** Shows a news row's sections (tags such as a warning) as small text tags; none hides the container. */
public final class SectionHelper {
    private static final SectionHelper INSTANCE = new SectionHelper();

    private final WFlexLayout.ItemAdapter<String> tagAdapter = new WFlexLayout.ItemAdapter<String>() {
        @Override
        public void bindView(View view, String model) {
            ((TextView) view).setText(model);
        }
    };

    private SectionHelper() {
    }

    public static SectionHelper instance() {
        return INSTANCE;
    }

    public void bind(Context context, WFlexLayout container, List<String> sections) {
        container.setItems(sections, tagAdapter);
        container.setVisibility(sections == null || sections.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
