package speedapi;

/**
 * Hands the quote module the numeric right ids that the signed-in account holds. The app registers
 * its implementation in the InitConfig under this interface.
 */
public interface SpeedAuthProvider {
    int[] getRightIds();
}
