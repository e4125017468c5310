package windinfo.android.bussiness.f5.replay;

/**
 * The replay of an index's trading day, opened by an index toolbar's replay button with the
 * index's code (WINDCODE): the replay screen, whose settings already add the main indices.
 */
public class ReplayIndexF5Activity extends ReplayF5Activity {
}
