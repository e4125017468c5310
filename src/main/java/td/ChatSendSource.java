package td;

/**
 * The ids of the two rows of the quote detail page's news list that are no news of their own: the
 * row that opens the security's news page and the row that opens its announcements
 * (NewsRecyclerAdapter opens them, and leaves them out of the news it pages through). The ids are
 * this build's; no list that this build asks holds such rows.
 */
public final class ChatSendSource {
    private static final String NEWS_ENTRY_ID = "F5_NEWS_ENTRY";
    private static final String ANNOUNCEMENT_ID = "F5_ANNOUNCEMENT_ENTRY";

    private ChatSendSource() {
    }

    public static String getNewsEntryId() {
        return NEWS_ENTRY_ID;
    }

    public static String getAnnouncementId() {
        return ANNOUNCEMENT_ID;
    }
}
