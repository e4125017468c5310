package quote;

/**
 * The quote of the currency rates, as the optional-stock constants keep it for every reader.
 */
public class MessageParser {
}
