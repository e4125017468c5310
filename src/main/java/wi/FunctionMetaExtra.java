package wi;

/**
 * Extra data of a function registered by a speech jump factory.
 */
public class FunctionMetaExtra {
}
