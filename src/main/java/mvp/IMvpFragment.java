package mvp;

/**
 * A fragment that makes its presenter when it is created (BaseMVPFragment).
 */
public interface IMvpFragment {
    IPresenter createPresenter();
}
