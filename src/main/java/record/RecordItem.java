/*
 * Record entry with a fixed key, title and url, a changeable time value, and an optional string
 * map that is null until assigned.
 */
package record;

import java.util.Map;

public class RecordItem {
  public final String key;

  public final String title;

  public final String url;

  public long time;

  public Map<String, String> extras = null;

  public RecordItem(String key, String title, String url, long time) {
    this.key = key;
    this.title = title;
    this.url = url;
    this.time = time;
  }

}
