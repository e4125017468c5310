package skycallback;

/**
 * The type of the objects that take Sky replies, under the name the WFC stock search imports
 * (SkyStockSearchEx); it asks its implementers for no member.
 */
public interface SkyMessageListener {
}
