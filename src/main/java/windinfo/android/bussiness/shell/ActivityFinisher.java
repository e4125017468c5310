package windinfo.android.bussiness.shell;

/** Closes the page that started a lookup once the lookup has answered (PageJumpFactory.toBondF5ByIssuer). */
public interface ActivityFinisher {
    void finish();
}
