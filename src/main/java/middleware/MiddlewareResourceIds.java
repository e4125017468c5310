package middleware;

/** Marks a live screen that takes its resource ids from the live module's holders (vo); it adds no members. */
public interface MiddlewareResourceIds {
}
