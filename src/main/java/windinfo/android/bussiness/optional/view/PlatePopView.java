package windinfo.android.bussiness.optional.view;

/**
 * The input pop-up of the plate and optional-stock screens. Only its password check is written
 * here: the screen that owns the pop-up checks each entered password through PasswordListener.
 */
public class PlatePopView {

    /** Checks a password entered in the pop-up; true keeps the pop-up's input as accepted. */
    public interface PasswordListener {
        boolean validatePassword(String password);
    }
}
