package wind.android.f9.activity;

/**
 * A listed company's announcements, which the F5 jump opens for a company's code on its first tab
 * ("tabIndex" 0, the announcements, the one tab here): the list of MoreAnnouncementActivity for the
 * code in "windcode".
 */
public class CompanyAnnouncementActivity extends MoreAnnouncementActivity {
}
