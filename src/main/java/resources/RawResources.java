package resources;

import windinfo.android.brimelin.R;

/**
 * Raw resource ids, under the package the chat module imports them from.
 */
public final class RawResources {
    /** The new-message ring (a short placeholder tone). */
    public static final int newMessageRing = R.raw.new_message_ring;

    private RawResources() {
    }
}
