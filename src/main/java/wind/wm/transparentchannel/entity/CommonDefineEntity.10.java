package wind.wm.transparentchannel.entity;

import com.google.protobuf.Internal;
import com.selmetix.log.log1.Logger;

/**
 * Holds the protobuf enums MsgSource, CmdID and NetType. The class has no state of its own.
 */
public final class CommonDefineEntity {
    /**
     * protobuf enum {@code MsgSource}
     */
    public enum MsgSource
            implements Internal.EnumLite {
        /**
         * <code>MSG_SOURCE_UNKNOWN = 0;</code>
         */
        MSG_SOURCE_UNKNOWN(0),
        /**
         * <code>MSG_SOURCE_AS = 1;</code>
         */
        MSG_SOURCE_AS(1),
        /**
         * <code>MSG_SOURCE_OLD_IMS = 2;</code>
         */
        MSG_SOURCE_OLD_IMS(2),
        /**
         * Stands for numbers this enum does not list. forNumber never returns it, and getNumber
         * answers 0 for it, so its stored -1 never reaches a caller.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>MSG_SOURCE_UNKNOWN = 0;</code>
         */
        public static final int MSG_SOURCE_UNKNOWN_VALUE = 0;
        /**
         * <code>MSG_SOURCE_AS = 1;</code>
         */
        public static final int MSG_SOURCE_AS_VALUE = 1;
        /**
         * <code>MSG_SOURCE_OLD_IMS = 2;</code>
         */
        public static final int MSG_SOURCE_OLD_IMS_VALUE = 2;


        @Override
        public final int getNumber() {
            // Every method in these enums catches Throwable, logs it under the enum's binary class
            // name and returns a fallback (0, null or false) instead of propagating. Callers must
            // handle those fallbacks.
            try {
                // UNRECOGNIZED has no wire number, so this throws. The catch below logs it and
                // returns 0, so MSG_SOURCE_UNKNOWN and UNRECOGNIZED both report 0 and cannot be
                // told apart by number.
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource",t);
                return 0;
            }
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static MsgSource valueOf(int value) {
            // Gives the same result as forNumber, including null for unknown numbers.
            try {
                return forNumber(value);
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource",t);
                return null;
            }
        }

        public static MsgSource forNumber(int value) {
            try {
                // Only 0, 1 and 2 map to a constant. Any other number, including -1, gives null
                // rather than UNRECOGNIZED. A new constant needs its own case here, or lookups and
                // isInRange treat its number as unknown.
                switch (value) {
                    case 0:
                        return MSG_SOURCE_UNKNOWN;
                    case 1:
                        return MSG_SOURCE_AS;
                    case 2:
                        return MSG_SOURCE_OLD_IMS;
                    default:
                        return null;
                }
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource",t);
                return null;
            }
        }

        public static Internal.EnumLiteMap<MsgSource>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource",t);
                return null;
            }
        }

        /**
         * This lookup only delegates to forNumber, so unknown numbers give null here too. Its log
         * tag ends in "$1", the binary name of this anonymous class.
         */
        private static final Internal.EnumLiteMap<
                MsgSource> internalValueMap =
                new Internal.EnumLiteMap<MsgSource>() {
                    @Override
                    public MsgSource findValueByNumber(int number) {
                        try {
                            return MsgSource.forNumber(number);
                        } catch (Throwable t){
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource$1",t);
                            return null;
                        }
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return MsgSourceVerifier.INSTANCE;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource",t);
                return null;
            }
        }

        /**
         * Holds no state, so the one shared INSTANCE serves every caller. The private constructor
         * keeps it the only instance.
         */
        public static final class MsgSourceVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier
                    INSTANCE = new MsgSourceVerifier();

            @Override
            public boolean isInRange(int number) {
                try {
                    // True exactly when forNumber finds a constant, so -1 and every unlisted
                    // number are out of range. For example, 5 is out and 0 is in.
                    return MsgSource.forNumber(number) != null;
                } catch (Throwable t){
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$MsgSource$MsgSourceVerifier",t);
                    return false;
                }
            }

            private MsgSourceVerifier() {}
        }

        /**
         * The wire number given at declaration. For UNRECOGNIZED it is -1, but getNumber never
         * returns that.
         */
        private final int value;

        private MsgSource(int value) {
            this.value = value;
        }
    }

    /**
     * protobuf enum {@code CmdID}
     */
    public enum CmdID
            implements Internal.EnumLite {
        CMDID_UNKNOWN(0),
        CMDID_LOGIN(1),
        CMDID_LOGOUT(2),
        CMDID_HEARTBEAT(3),
        CMDID_UPDATE_STATUS(4),
        CMDID_SEND_MSG(10),
        CMDID_SYNC_SESSION(20),
        CMDID_SYNC_MSG(21),
        CMDID_GETCON_TEXT(22),
        CMDID_SEARCH_MSG(23),
        CMDID_CONTACT_SET_STICK(30),
        CMDID_CONTACT_CLEAR_BADGE(31),
        CMDID_CONTACT_DELETE(32),
        /**
         * Stands for numbers CmdID does not list. forNumber never returns it, and getNumber
         * reports 0 for it, not -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * CMDID_UNKNOWN = 0;
         */
        public static final int CMDID_UNKNOWN_VALUE = 0;
        /**
         * 登录
         *
         * <code>CMDID_LOGIN = 1;</code>
         */
        public static final int CMDID_LOGIN_VALUE = 1;
        /**
         * 登出
         *
         * <code>CMDID_LOGOUT = 2;</code>
         */
        public static final int CMDID_LOGOUT_VALUE = 2;
        /**
         * 心跳
         *
         * <code>CMDID_HEARTBEAT = 3;</code>
         */
        public static final int CMDID_HEARTBEAT_VALUE = 3;
        /**
         * 状态
         *
         * <code>CMDID_UPDATE_STATUS = 4;</code>
         */
        public static final int CMDID_UPDATE_STATUS_VALUE = 4;
        /**
         * 发送消息
         *
         * <code>CMDID_SEND_MSG = 10;</code>
         */
        public static final int CMDID_SEND_MSG_VALUE = 10;
        /**
         * 同步会话
         *
         * <code>CMDID_SYNC_SESSION = 20;</code>
         */
        public static final int CMDID_SYNC_SESSION_VALUE = 20;
        /**
         * 同步消息
         *
         * <code>CMDID_SYNC_MSG = 21;</code>
         */
        public static final int CMDID_SYNC_MSG_VALUE = 21;
        /**
         * <code>CMDID_GETCON_TEXT = 22;</code>
         */
        public static final int CMDID_GETCON_TEXT_VALUE = 22;
        /**
         * 搜索消息
         *
         * <code>CMDID_SEARCH_MSG = 23;</code>
         */
        public static final int CMDID_SEARCH_MSG_VALUE = 23;
        /**
         * <code>CMDID_CONTACT_SET_STICK = 30;</code>
         */
        public static final int CMDID_CONTACT_SET_STICK_VALUE = 30;
        /**
         * <code>CMDID_CONTACT_CLEAR_BADGE = 31;</code>
         */
        public static final int CMDID_CONTACT_CLEAR_BADGE_VALUE = 31;
        /**
         * <code>CMDID_CONTACT_DELETE = 32;</code>
         */
        public static final int CMDID_CONTACT_DELETE_VALUE = 32;


        @Override
        public final int getNumber() {
            try {
                // UNRECOGNIZED throws here, and the catch turns that into a logged 0, the same
                // number CMDID_UNKNOWN reports.
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID",t);
                return 0;
            }
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CmdID valueOf(int value) {
            // Gives the same result as forNumber, including null for unknown numbers.
            try {
                return forNumber(value);
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID",t);
                return null;
            }
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CmdID forNumber(int value) {
            try {
                // The numbers are sparse. 5 to 9, 11 to 19, 24 to 29, anything above 32 and all
                // negatives fall to default and give null. Keep these cases in step with the
                // constants and the _VALUE fields.
                switch (value) {
                    case 0:
                        return CMDID_UNKNOWN;
                    case 1:
                        return CMDID_LOGIN;
                    case 2:
                        return CMDID_LOGOUT;
                    case 3:
                        return CMDID_HEARTBEAT;
                    case 4:
                        return CMDID_UPDATE_STATUS;
                    case 10:
                        return CMDID_SEND_MSG;
                    case 20:
                        return CMDID_SYNC_SESSION;
                    case 21:
                        return CMDID_SYNC_MSG;
                    case 22:
                        return CMDID_GETCON_TEXT;
                    case 23:
                        return CMDID_SEARCH_MSG;
                    case 30:
                        return CMDID_CONTACT_SET_STICK;
                    case 31:
                        return CMDID_CONTACT_CLEAR_BADGE;
                    case 32:
                        return CMDID_CONTACT_DELETE;
                    default:
                        return null;
                }
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID",t);
                return null;
            }
        }

        public static Internal.EnumLiteMap<CmdID>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID",t);
                return null;
            }
        }

        /**
         * This lookup only delegates to forNumber, so gaps such as 5 or 24 give null here too.
         */
        private static final Internal.EnumLiteMap<
                CmdID> internalValueMap =
                new Internal.EnumLiteMap<CmdID>() {
                    @Override
                    public CmdID findValueByNumber(int number) {
                        try {
                            return CmdID.forNumber(number);
                        } catch (Throwable t){
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID$1",t);
                            return null;
                        }
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return CmdIDVerifier.INSTANCE;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID",t);
                return null;
            }
        }

        /**
         * Holds no state, so the one shared INSTANCE serves every caller. The private constructor
         * keeps it the only instance.
         */
        public static final class CmdIDVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier
                    INSTANCE = new CmdIDVerifier();

            @Override
            public boolean isInRange(int number) {
                try {
                    // True exactly when forNumber finds a constant. For example, 10 is in range
                    // and 11 is not.
                    return CmdID.forNumber(number) != null;
                } catch (Throwable t){
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$CmdID$CmdIDVerifier",t);
                    return false;
                }
            }

            private CmdIDVerifier() {}
        }

        /**
         * The wire number given at declaration. For UNRECOGNIZED it is -1, but getNumber never
         * returns that.
         */
        private final int value;

        private CmdID(int value) {
            this.value = value;
        }
    }
    /**
     * 网络类型 protobuf enum {@code NetType}
     */
    public enum NetType
            implements Internal.EnumLite {
        /**
         * 未知
         *
         * <code>NET_TYPE_UNKNOWN = 0;</code>
         */
        NET_TYPE_UNKNOWN(0),
        /**
         * 移动
         *
         * <code>NET_TYPE_MOBILE = 1;</code>
         */
        NET_TYPE_MOBILE(1),
        /**
         * Wi-Fi
         *
         * <code>NET_TYPE_WIFI = 2;</code>
         */
        NET_TYPE_WIFI(2),
        /**
         * 有线
         *
         * <code>NET_TYPE_CABLE = 3;</code>
         */
        NET_TYPE_CABLE(3),
        /**
         * Stands for numbers NetType does not list. forNumber never returns it, and getNumber
         * reports 0 for it, not -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * 未知
         *
         * <code>NET_TYPE_UNKNOWN = 0;</code>
         */
        public static final int NET_TYPE_UNKNOWN_VALUE = 0;
        /**
         * 移动
         *
         * <code>NET_TYPE_MOBILE = 1;</code>
         */
        public static final int NET_TYPE_MOBILE_VALUE = 1;
        /**
         * Wi-Fi
         *
         * <code>NET_TYPE_WIFI = 2;</code>
         */
        public static final int NET_TYPE_WIFI_VALUE = 2;
        /**
         * 有线
         *
         * <code>NET_TYPE_CABLE = 3;</code>
         */
        public static final int NET_TYPE_CABLE_VALUE = 3;


        @Override
        public final int getNumber() {
            try {
                // UNRECOGNIZED throws here, and the catch turns that into a logged 0, the same
                // number NET_TYPE_UNKNOWN reports.
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType",t);
                return 0;
            }
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static NetType valueOf(int value) {
            // Gives the same result as forNumber, including null for unknown numbers.
            try {
                return forNumber(value);
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType",t);
                return null;
            }
        }

        public static NetType forNumber(int value) {
            try {
                // Only 0 to 3 map to a constant. Any other number, including -1, gives null rather
                // than UNRECOGNIZED.
                switch (value) {
                    case 0:
                        return NET_TYPE_UNKNOWN;
                    case 1:
                        return NET_TYPE_MOBILE;
                    case 2:
                        return NET_TYPE_WIFI;
                    case 3:
                        return NET_TYPE_CABLE;
                    default:
                        return null;
                }
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType",t);
                return null;
            }
        }

        public static Internal.EnumLiteMap<NetType>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType",t);
                return null;
            }
        }

        /**
         * This lookup only delegates to forNumber, so numbers outside 0 to 3 give null.
         */
        private static final Internal.EnumLiteMap<
                NetType> internalValueMap =
                new Internal.EnumLiteMap<NetType>() {
                    @Override
                    public NetType findValueByNumber(int number) {
                        try {
                            return NetType.forNumber(number);
                        } catch (Throwable t){
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType$1",t);
                            return null;
                        }
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return NetTypeVerifier.INSTANCE;
            } catch (Throwable t){
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType",t);
                return null;
            }
        }

        /**
         * Holds no state, so the one shared INSTANCE serves every caller. The private constructor
         * keeps it the only instance.
         */
        public static final class NetTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier
                    INSTANCE = new NetTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                try {
                    // True exactly when forNumber finds a constant, so only 0 to 3 pass.
                    return NetType.forNumber(number) != null;
                } catch (Throwable t){
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$NetType$NetTypeVerifier",t);
                    return false;
                }
            }

            private NetTypeVerifier() {}
        }

        /**
         * The wire number given at declaration. For UNRECOGNIZED it is -1, but getNumber never
         * returns that.
         */
        private final int value;

        private NetType(int value) {
            this.value = value;
        }
    }

}
