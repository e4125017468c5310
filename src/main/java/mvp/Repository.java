package mvp;

/**
 * The data source that a model-view-presenter screen's presenter is built with.
 */
public interface Repository {
}
