package windinfo.android.common.network;

import java.util.HashSet;
import java.util.Set;

/**
 * The component that the recommendation server suggests for the user's home page. This build
 * has no connection to that server, so an observer is told that there is no recommendation
 * (null). A recommendation the page could not add is cleared, so it is not offered again.
 */
public class HomeRecommendManager {

    /** A recommended component: its id. */
    public static class RecommendWidget {
        private final String recommend;

        public RecommendWidget(String recommend) {
            this.recommend = recommend;
        }

        public String getRecommend() {
            return recommend;
        }
    }

    /** Told of the recommended component, or null when there is none. */
    public interface RecommendObserver {
        void onRecommend(RecommendWidget widget);
    }

    private static final Set<String> cleared = new HashSet<>();

    /** Asks for the recommendation and tells observer. */
    public static void observe(RecommendObserver observer) {
        if (observer != null) {
            observer.onRecommend(null);
        }
    }

    /** Drops the recommendation with id recommend, so it is not offered again. */
    public static synchronized void clear(String recommend) {
        cleared.add(recommend);
    }
}
