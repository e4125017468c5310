/*
 * Parses a subtitle file into a TagGroup and finds the cue that covers a playback position.
 * parseSubtitleFile starts a TimedItem at each timing line, storing the start in timestamp, the
 * end in duration and its sequence index in level. It attaches the non-blank lines that follow as
 * labels. It adds each cue to the flat items list and to a SparseArray bucket keyed by end time in
 * 3-minute slots. findCueAt and findNearestCue search the position's bucket and then the next one;
 * findNearestCue also tolerates gaps and positions outside the track.
 */
package subtitle;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.highlight.TagGroup;
import ui.highlight.TimedItem;

public class SubtitleParser {
    public static TimedItem findCueAt(long position, TagGroup track) {
        if (track == null) {
            return null;
        }
        if (track.items == null) {
            return null;
        }
        int dataIndex = indexForTime(position);
        // Example: position 179000 is in bucket 0, but a cue from 178000 to 181000 ends in bucket
        // 1, so the second lookup finds it.
        TimedItem cue = findCueInBucket(dataIndex, position, track);
        if (cue == null) {
            // 按结束时间分桶，跨桶的字幕在下一个桶中
            cue = findCueInBucket(dataIndex + 1, position, track);
        }
        return cue;
    }

    public static TimedItem findNearestCue(long position, TagGroup track) {
        if (track == null) {
            return null;
        }
        if (track.itemsByDate == null) {
            return null;
        }
        int dataIndex = indexForTime(position);
        // The approximate search maps a position inside a gap to the cue before that gap.
        TimedItem cue = findCueInBucketApprox(dataIndex, position, track);
        if (cue == null) {
            dataIndex++;
            cue = findCueInBucketApprox(dataIndex, position, track);
        }
        if (cue != null) {
            return cue;
        }
        // An empty track returns null here, because cue is null at this point.
        if (track.items == null || track.items.size() == 0) {
            return cue;
        }

        // position不在区间中
        long start=track.items.get(0).timestamp;
        // end is the start time of the last cue, not its end time.
        long end = track.items.get(track.items.size()-1).timestamp;
        // 看看是否在范围内
        if (position <= start) {
            // Positions at or before the first start get the first cue, and positions at or after
            // the last start get the last cue; positions between these return null.
            return track.items.get(0);
        }
        if (position >= end) {
            return track.items.get(track.items.size()-1);
        }
        return cue;
    }

    public static TimedItem findCueInBucket(int bucketIndex, long position, TagGroup track) {
        List<TimedItem> bucket = track.itemsByDate.get(bucketIndex);
        if (bucket == null) {
            return null;
        }
        for (TimedItem cue : bucket) {
            // Start is inclusive and end exclusive: a cue from 1000 to 2000 matches 1000 and 1999
            // but not 2000. The first match in insertion order wins.
            if (cue.timestamp <= position && cue.duration > position) {
                return cue;
            }
        }
        return null;
    }

    public static TimedItem findCueInBucketApprox(int bucketIndex, long position, TagGroup track) {
        List<TimedItem> bucket = track.itemsByDate.get(bucketIndex);
        if (bucket == null) {
            return null;
        }
        for (int i = 0; i < bucket.size(); i++) {
            TimedItem item = bucket.get(i);
            if (item.timestamp <= position) {
                if (item.duration > position) {
                    return item;
                } else {
                    // The last cue in the bucket gives no gap match, so the caller moves on to the
                    // next bucket.
                    if (i == bucket.size() - 1) {
                        return null;
                    }
                    TimedItem neiItem = bucket.get(i + 1);
                    // Example: with cues 1000–2000 and 3000–4000, position 2500 falls in the gap
                    // and returns the first cue.
                    if (position < neiItem.timestamp) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    // 每3分钟一个桶
    public static int indexForTime(long position) {
        // 180000 ms is 3 minutes; for example, 400000 maps to bucket 2.
        return (int) (position / 180000);
    }

    public static boolean isTimeLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }
        // Only a line that splits into exactly two fields around "-->" and holds only digits once
        // arrows, colons, dots and spaces are removed counts as a timing line; for example,
        // "00:00:01.000 --> 00:00:02.500". A comma before the milliseconds is not removed, so such
        // a line is not treated as timing.
        if (line.contains("-->")) {
            String[] fields = line.split("-->");
            if (fields != null && fields.length == 2) {
                String left = line.replace("-->", "");
                left = left.replace(":", "");
                left = left.replace(".", "");
                left = left.replace(" ", "");
                if (TextUtils.isDigitsOnly(left)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 例如17:36:40.586
     */
    public static long parseTimestamp(String time) {
        // Any malformed part gives 0.
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        // Trimming is needed because the fields from "a --> b" keep their surrounding spaces.
        time = time.trim();
        String[] items = time.split(":");
        if (items == null || items.length != 3) {
            return 0L;
        }
        String second = items[2];
        // split takes a regex, so the dot is escaped.
        String[] items2 = second.split("\\.");
        if (items2 == null || items2.length != 2) {
            return 0L;
        }
        if (TextUtils.isEmpty(items[0]) || !TextUtils.isDigitsOnly(items[0])) {
            return 0L;
        }
        if (TextUtils.isEmpty(items[1]) || !TextUtils.isDigitsOnly(items[1])) {
            return 0L;
        }
        if (TextUtils.isEmpty(items2[0]) || !TextUtils.isDigitsOnly(items2[0])) {
            return 0L;
        }
        if (TextUtils.isEmpty(items2[1]) || !TextUtils.isDigitsOnly(items2[1])) {
            return 0L;
        }
        long hour = Long.parseLong(items[0]);
        long minute = Long.parseLong(items[1]);
        long sec = Long.parseLong(items2[0]);
        long milliSecond = Long.parseLong(items2[1]);
        // The fraction is read as a whole number: "00:01:02.500" gives 62500, while "00:00:01.5"
        // gives 1005.
        return hour * 3600000 + minute * 60000 + sec * 1000 + milliSecond;
    }

    /**
     * 字幕文件例子：
     * 1
     * 17:36:38.586 --> 17:36:40.586
     * 每当全家度假
     * <p>
     * 2
     * 17:36:43.636 --> 17:36:45.972
     * 我和我哥
     */
    public static TagGroup parseSubtitleFile(String title, int key, File srt) {
        // A null or missing file returns null. Otherwise a group always comes back, holding
        // whatever was parsed before any read error.
        if (srt == null) {
            return null;
        }
        if (!srt.exists()) {
            return null;
        }
        TagGroup group = new TagGroup();
        group.title = title;
        group.itemsByDate = new SparseArray();
        group.items = new ArrayList<>();
        group.key = key;

        FileReader reader = null;
        BufferedReader br = null;
        TimedItem cur = null;
        // level counts timing lines from 0, giving each cue the distinct ordinal that
        // SubtitleController compares.
        int level = 0;
        try {
            reader = new FileReader(srt);
            br = new BufferedReader(reader);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                if (isTimeLine(line)) {
                    String[] fields = line.split("-->");
                    cur = new TimedItem();
                    cur.level = level;
                    level++;
                    cur.timestamp = parseTimestamp(fields[0]);
                    cur.duration = parseTimestamp(fields[1]);
                    cur.labels = new ArrayList<>();
                    // Bucketing by end time is why lookups also search the following bucket.
                    int dataIndex = indexForTime(cur.duration);
                    List<TimedItem> bucket = group.itemsByDate.get(dataIndex);
                    if (bucket == null) {
                        bucket = new ArrayList<>();
                        group.itemsByDate.put(dataIndex, bucket);
                    }
                    bucket.add(cur);
                    group.items.add(cur);
                } else {
                    line = line.trim();
                    // Text lines before the first timing line are dropped, and blank lines are
                    // skipped.
                    if (cur != null && !TextUtils.isEmpty(line)) {
                        cur.labels.add(line);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // Read errors are only printed, so the group keeps the cues parsed so far.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return group;
    }

}
