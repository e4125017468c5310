package rtc.api.command;

/**
 * A message of a live room's channel (a chat line or a command): its type, its text (msg), the
 * sender's id, name and icon, extra data (ext), and the command's content as a JSON text.
 */
public class RtcMessage implements IShowMessage, ICommandMessage {
    private int type;
    private String msg;
    private String fromUserId;
    private String toUserId;
    private String name;
    private String iconUrlId;
    private String ext;
    private String contentStr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    /** The user a command is addressed to. */
    @Override
    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrlId() {
        return iconUrlId;
    }

    public void setIconUrlId(String iconUrlId) {
        this.iconUrlId = iconUrlId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }
}
