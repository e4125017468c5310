package wind.android.selfstocknews.news.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import skydata.SkyResult;
import wind.android.selfstocknews.news.network.NewsRequest;

/**
 * The news titles that one news list request (the current news) brought, in the order they came;
 * the voice players read them one by one.
 */
public class NewsTitleData {
    private final NewsRequest currentNews;
    private final List<String> titles = new ArrayList<>();
    private boolean hasMore;

    public NewsTitleData(NewsRequest currentNews) {
        this.currentNews = currentNews;
    }

    public NewsRequest getCurrentNews() {
        return currentNews;
    }

    public synchronized List<String> getTitles() {
        return new ArrayList<>(titles);
    }

    public synchronized int size() {
        return titles.size();
    }

    /** The title at index; null outside the list. */
    public synchronized String getTitle(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    public synchronized boolean hasMore() {
        return hasMore;
    }

    public synchronized void addTitles(List<String> more) {
        if (more != null) {
            titles.addAll(more);
        }
    }

    /** Adds the titles of the rows of a reply to the list. */
    public synchronized void addRows(SkyResult result) {
        if (result == null) {
            return;
        }
        hasMore = result.hasMore;
        titles.addAll(titlesOf(result));
    }

    /**
     * The titles of the rows of a reply: a row is a title, a row of strings (its "title" column, else
     * its first), or a reply model, read as text. Empty titles are left out.
     */
    public static List<String> titlesOf(SkyResult result) {
        List<String> list = new ArrayList<>();
        if (result == null || result.data == null) {
            return list;
        }
        Integer column = result.nameMap == null ? null : result.nameMap.get("title");
        for (Object row : result.data) {
            String title = titleOf(row, column == null ? 0 : column);
            if (title != null && title.trim().length() > 0) {
                list.add(title.trim());
            }
        }
        return list;
    }

    private static String titleOf(Object row, int column) {
        if (row instanceof List) {
            List<?> cells = (List<?>) row;
            return column < cells.size() && cells.get(column) != null ? cells.get(column).toString() : null;
        }
        if (row instanceof Object[]) {
            Object[] cells = (Object[]) row;
            return column < cells.length && cells[column] != null ? cells[column].toString() : null;
        }
        if (row instanceof Map) {
            Object title = ((Map<?, ?>) row).get("title");
            return title == null ? null : title.toString();
        }
        return row == null ? null : row.toString();
    }
}
