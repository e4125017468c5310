package wind.android.org.org.business.announce.model

import com.selmetix.base.config.news.NewsTitleModel

/**
 * A row of a security list's events: the event's id, title and time, the security it is about
 * (windCode) and how often it was reported (repeatcount), on the fields of a news title, so that
 * the list binds it with its own event row.
 */
class EventModel : NewsTitleModel()
