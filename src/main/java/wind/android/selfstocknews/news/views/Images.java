package wind.android.selfstocknews.news.views;

/** One picture of a news row: its big and small addresses and its side rate (2 in a grid of several, 1 alone). */
public class Images {
    public String picAdd;
    public String smallPicAdd;
    public int spicSideRate;
}
