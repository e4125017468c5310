package windinfo.android.bussiness.alicechat;

/**
 * Told when the Alice chat page asks to save (collect) a web page: its address, and the page's
 * function that should hear the outcome.
 */
public interface PostFavorHtmlUrlListener {
    void onResult(String url, String callback);
}
