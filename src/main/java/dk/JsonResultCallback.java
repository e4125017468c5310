package dk;

/**
 * The answer of a server call as its raw JSON text: callJsonStrEx gets the body of a call that
 * succeeded (true when it was taken), error the code and message of one that failed. T names the
 * data that the caller reads out of the text. Either may run on the network's thread.
 */
public abstract class JsonResultCallback<T> {

    public abstract boolean callJsonStrEx(String json);

    public abstract void error(int errorCode, String errorMsg);
}
