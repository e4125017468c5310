package wind.iwind.chat.emoji.model;

/**
 * One emoji of the chat's emoji panel: the picture shown in text (icon), the large picture of a
 * big expression (bigIcon, 0 when it has none), the text that stands for it in a message, e.g.
 * "[微笑]", and its bare name, e.g. "微笑".
 */
public class ImEmojicon {

    public enum Type {
        /** Shown inline in the text. */
        NORMAL,
        /** Sent alone as a large picture. */
        BIG_EXPRESSION
    }

    private int icon;
    private int bigIcon;
    private String emojiText;
    private String name;
    private Type type;

    public ImEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }
}
