package sharing;

/**
 * Hears the channel that a share went to, with the share's parameter (name and value, either may
 * be null); the share sheet (sharedialog.ShareDialogBuilder) calls it as a sharecontent.ShareListener.
 */
public interface ShareListener extends sharecontent.ShareListener {
}
