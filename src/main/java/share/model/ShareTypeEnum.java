package share.model;

/**
 * Where a share goes.
 */
public enum ShareTypeEnum {
    WECHAT_FRIEND,
    WECHAT_MOMENTS,
    WEIBO,
    SYSTEM,
    SAVE_IMAGE
}
