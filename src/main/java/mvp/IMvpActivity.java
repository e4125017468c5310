package mvp;

/**
 * An activity that makes its presenter when it is created (BaseMVPActivity).
 */
public interface IMvpActivity<P extends IPresenter> {
    P createPresenter();
}
