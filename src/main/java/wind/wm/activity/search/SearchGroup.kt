package wind.wm.activity.search

/** One section of the search results: its title and the matches under it. */
class SearchGroup(val title: String, val items: List<SearchCallback>)
