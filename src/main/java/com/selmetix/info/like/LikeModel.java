package com.selmetix.info.like;

/**
 * A like of an info item (outNo, its id) as the like server takes it: the operation (op; 1 counts
 * a share), the user, whether it is raised (upFlag), and the item's share count in an answer.
 */
public class LikeModel {
    private int op;
    private String outNo;
    private String userId;
    private boolean upFlag;
    private int shareCount;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(boolean upFlag) {
        this.upFlag = upFlag;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
