package track;

import app.event.EventNames;

/** The user actions the bond toolbar reports, under EventNames' F5 action names. */
public final class ActionCodes {
    /** The add-to-watchlist button was tapped. */
    public static final String addWatchlist = EventNames.f5AddSelf;
    /** A price alert is to be added. */
    public static final String addReminder = EventNames.f5AlertAdd;
    /** The alert set before is to be edited or deleted (the dialog offers deletion). */
    public static final String editReminder = EventNames.f5AlertDelete;

    private ActionCodes() {
    }
}
