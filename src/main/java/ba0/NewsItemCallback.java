package ba0;

/** Gives the publish time of a list's news item, e.g. the last one shown, to ask for what follows it. */
public interface NewsItemCallback {
    /** The publish time of the item at lastPosition; "" when there is none. */
    String getNewsTime(int lastPosition);
}
