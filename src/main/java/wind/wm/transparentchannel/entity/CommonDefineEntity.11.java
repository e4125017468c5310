package wind.wm.transparentchannel.entity;

import com.selmetix.log.log1.Logger;

/**
 * Holds the enums shared by the transparent channel entities. Each enum maps wire numbers to
 * constants and back, and every lookup method logs and swallows any Throwable instead of letting
 * it reach the caller.
 */
public final class CommonDefineEntity {

    /**
     * 设备类型
     */
    public enum DeviceType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * 未知
         */
        DEVICE_TYPE_UNKNOWN(0),
        /**
         * Windows
         */
        DEVICE_TYPE_WINDOWS(1),
        /**
         * Linux
         */
        DEVICE_TYPE_LINUX(2),
        /**
         * Mac
         */
        DEVICE_TYPE_MAC(4),
        /**
         * ios
         */
        DEVICE_TYPE_IOS(8),
        /**
         * iPadOS
         */
        DEVICE_TYPE_IPADOS(16),
        /**
         * android
         */
        DEVICE_TYPE_ANDROID(32),
        /**
         * 鸿蒙系统
         */
        DEVICE_TYPE_HARMONY(64),
        /**
         * web网页
         */
        DEVICE_TYPE_WEB(128),
        /**
         * forNumber never returns this constant. -1 and every other unlisted number map to null,
         * so callers must test for null rather than compare with UNRECOGNIZED.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 未知
         * </pre>
         *
         * <code>DEVICE_TYPE_UNKNOWN = 0;</code>
         */
        public static final int DEVICE_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * Windows
         * </pre>
         *
         * <code>DEVICE_TYPE_WINDOWS = 1;</code>
         */
        public static final int DEVICE_TYPE_WINDOWS_VALUE = 1;
        /**
         * <pre>
         * Linux
         * </pre>
         *
         * <code>DEVICE_TYPE_LINUX = 2;</code>
         */
        public static final int DEVICE_TYPE_LINUX_VALUE = 2;
        /**
         * <pre>
         * Mac
         * </pre>
         *
         * <code>DEVICE_TYPE_MAC = 4;</code>
         */
        public static final int DEVICE_TYPE_MAC_VALUE = 4;
        /**
         * <pre>
         * ios
         * </pre>
         *
         * <code>DEVICE_TYPE_IOS = 8;</code>
         */
        public static final int DEVICE_TYPE_IOS_VALUE = 8;
        /**
         * <pre>
         * iPadOS
         * </pre>
         *
         * <code>DEVICE_TYPE_IPADOS = 16;</code>
         */
        public static final int DEVICE_TYPE_IPADOS_VALUE = 16;
        /**
         * <pre>
         * android
         * </pre>
         *
         * <code>DEVICE_TYPE_ANDROID = 32;</code>
         */
        public static final int DEVICE_TYPE_ANDROID_VALUE = 32;
        /**
         * <pre>
         * 鸿蒙系统
         * </pre>
         *
         * <code>DEVICE_TYPE_HARMONY = 64;</code>
         */
        public static final int DEVICE_TYPE_HARMONY_VALUE = 64;
        /**
         * <pre>
         * web网页
         * </pre>
         *
         * <code>DEVICE_TYPE_WEB = 128;</code>
         */
        public static final int DEVICE_TYPE_WEB_VALUE = 128;


        /**
         * For UNRECOGNIZED the exception thrown below is caught in this method, logged and
         * replaced by 0. The caller therefore gets the same number as DEVICE_TYPE_UNKNOWN and
         * never sees the exception.
         */
        @Override
        public final int getNumber() {
            try {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType", throwable);
            }
            // Reached only after a logged failure; 0 is the DEVICE_TYPE_UNKNOWN number.
            return 0;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            // Same result as forNumber, including null for numbers with no entry.
            try {
                return forNumber(value);
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType", throwable);
            }
            return null;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DeviceType forNumber(int value) {
            try {
                // Every listed entry is a distinct power of two, so only single values match. A
                // combined number such as 1 | 2 = 3, or 1 | 128 = 129, has no case and yields
                // null.
                switch (value) {
                    case 0:
                        return DEVICE_TYPE_UNKNOWN;
                    case 1:
                        return DEVICE_TYPE_WINDOWS;
                    case 2:
                        return DEVICE_TYPE_LINUX;
                    case 4:
                        return DEVICE_TYPE_MAC;
                    case 8:
                        return DEVICE_TYPE_IOS;
                    case 16:
                        return DEVICE_TYPE_IPADOS;
                    case 32:
                        return DEVICE_TYPE_ANDROID;
                    case 64:
                        return DEVICE_TYPE_HARMONY;
                    case 128:
                        return DEVICE_TYPE_WEB;
                    default:
                        // Numbers with no entry, including -1, give null here rather than
                        // UNRECOGNIZED.
                        return null;
                }
            } catch (Throwable throwable) {
                // The string names the reporting class for the log. The anonymous map and the
                // verifier pass their own binary names ending in $1 and $DeviceTypeVerifier, so
                // these strings must change with any rename.
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType", throwable);
            }
            return null;
        }

        public static com.google.protobuf.Internal.EnumLiteMap<DeviceType>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType", throwable);
            }
            return null;
        }

        /**
         * Returned by internalGetValueMap. It delegates to forNumber, so it accepts exactly the
         * same numbers and returns null for all others.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                DeviceType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<DeviceType>() {
                    @Override
                    public DeviceType findValueByNumber(int number) {
                        try {
                            return DeviceType.forNumber(number);
                        } catch (Throwable throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType$1", throwable);
                        }
                        return null;
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return DeviceTypeVerifier.INSTANCE;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType", throwable);
            }
            return null;
        }

        /**
         * Stateless, so the single INSTANCE is shared by every caller of internalGetVerifier.
         */
        public static final class DeviceTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new DeviceTypeVerifier();

            /**
             * True exactly when forNumber finds an entry. For example, 0 and 64 pass while 3, 256
             * and -1 fail. After a logged failure the answer is false.
             */
            @Override
            public boolean isInRange(int number) {
                try {
                    return DeviceType.forNumber(number) != null;
                } catch (Throwable throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$DeviceType$DeviceTypeVerifier", throwable);
                }
                return false;
            }

            /**
             * The private constructor keeps INSTANCE the only verifier.
             */
            private DeviceTypeVerifier() {
            }
        }

        /**
         * For each listed entry this must equal its _VALUE constant and its case in forNumber. If
         * one changes without the others, getNumber and forNumber stop round-tripping.
         */
        private final int value;

        private DeviceType(int value) {
            this.value = value;
        }
    }

    /**
     * 会话类型
     */
    public enum SessionType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * 未知
         */
        SESSION_TYPE_UNKNOWN(0),
        /**
         * 单聊
         */
        SESSION_TYPE_SINGLE(1),
        /**
         * 群聊
         */
        SESSION_TYPE_GROUP(2),
        /**
         * As in DeviceType, forNumber never returns this; unlisted numbers give null.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 未知
         * </pre>
         *
         * <code>SESSION_TYPE_UNKNOWN = 0;</code>
         */
        public static final int SESSION_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * 单聊
         * </pre>
         *
         * <code>SESSION_TYPE_SINGLE = 1;</code>
         */
        public static final int SESSION_TYPE_SINGLE_VALUE = 1;
        /**
         * <pre>
         * 群聊
         * </pre>
         *
         * <code>SESSION_TYPE_GROUP = 2;</code>
         */
        public static final int SESSION_TYPE_GROUP_VALUE = 2;


        /**
         * UNRECOGNIZED is logged and reported as 0, the same number as SESSION_TYPE_UNKNOWN.
         */
        @Override
        public final int getNumber() {
            try {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType", throwable);
            }
            return 0;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SessionType valueOf(int value) {
            try {
                return forNumber(value);
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType", throwable);
            }
            return null;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SessionType forNumber(int value) {
            try {
                // Only 0, 1 and 2 are listed, so 3 or any negative number yields null.
                switch (value) {
                    case 0:
                        return SESSION_TYPE_UNKNOWN;
                    case 1:
                        return SESSION_TYPE_SINGLE;
                    case 2:
                        return SESSION_TYPE_GROUP;
                    default:
                        return null;
                }
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType", throwable);
            }
            return null;
        }

        public static com.google.protobuf.Internal.EnumLiteMap<SessionType>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType", throwable);
            }
            return null;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                SessionType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SessionType>() {
                    @Override
                    public SessionType findValueByNumber(int number) {
                        try {
                            return SessionType.forNumber(number);
                        } catch (Throwable throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType$1", throwable);
                        }
                        return null;
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return SessionTypeVerifier.INSTANCE;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType", throwable);
            }
            return null;
        }

        public static final class SessionTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new SessionTypeVerifier();

            /**
             * True only for 0, 1 and 2, the numbers forNumber resolves.
             */
            @Override
            public boolean isInRange(int number) {
                try {
                    return SessionType.forNumber(number) != null;
                } catch (Throwable throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SessionType$SessionTypeVerifier", throwable);
                }
                return false;
            }

            private SessionTypeVerifier() {
            }
        }

        /**
         * Must match the _VALUE constant and the forNumber case of the same entry.
         */
        private final int value;

        private SessionType(int value) {
            this.value = value;
        }
    }

    /**
     * 角色类型
     */
    public enum RoleType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * 未知
         */
        ROLE_TYPE_UNKNOWN(0),
        /**
         * 用户
         */
        ROLE_TYPE_USER(1),
        /**
         * 群聊
         */
        ROLE_TYPE_GROUP(2),
        /**
         * 系统
         */
        ROLE_TYPE_SYSTEM(3),
        /**
         * ROLE_TYPE_GROUP shares the number 2 with SESSION_TYPE_GROUP, but the two are separate
         * types. A number read for one field must be resolved through that field's own enum.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 未知
         * </pre>
         *
         * <code>ROLE_TYPE_UNKNOWN = 0;</code>
         */
        public static final int ROLE_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * 用户
         * </pre>
         *
         * <code>ROLE_TYPE_USER = 1;</code>
         */
        public static final int ROLE_TYPE_USER_VALUE = 1;
        /**
         * <pre>
         * 群聊
         * </pre>
         *
         * <code>ROLE_TYPE_GROUP = 2;</code>
         */
        public static final int ROLE_TYPE_GROUP_VALUE = 2;
        /**
         * <pre>
         * 系统
         * </pre>
         *
         * <code>ROLE_TYPE_SYSTEM = 3;</code>
         */
        public static final int ROLE_TYPE_SYSTEM_VALUE = 3;


        /**
         * UNRECOGNIZED is logged and reported as 0, the same number as ROLE_TYPE_UNKNOWN.
         */
        @Override
        public final int getNumber() {
            try {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType", throwable);
            }
            return 0;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RoleType valueOf(int value) {
            try {
                return forNumber(value);
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType", throwable);
            }
            return null;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static RoleType forNumber(int value) {
            try {
                // The numbers are contiguous from 0 to 3; 4 or any negative number yields null.
                switch (value) {
                    case 0:
                        return ROLE_TYPE_UNKNOWN;
                    case 1:
                        return ROLE_TYPE_USER;
                    case 2:
                        return ROLE_TYPE_GROUP;
                    case 3:
                        return ROLE_TYPE_SYSTEM;
                    default:
                        return null;
                }
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType", throwable);
            }
            return null;
        }

        public static com.google.protobuf.Internal.EnumLiteMap<RoleType>
        internalGetValueMap() {
            try {
                return internalValueMap;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType", throwable);
            }
            return null;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                RoleType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<RoleType>() {
                    @Override
                    public RoleType findValueByNumber(int number) {
                        try {
                            return RoleType.forNumber(number);
                        } catch (Throwable throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType$1", throwable);
                        }
                        return null;
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            try {
                return RoleTypeVerifier.INSTANCE;
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType", throwable);
            }
            return null;
        }

        public static final class RoleTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new RoleTypeVerifier();

            /**
             * True only for 0 to 3, the numbers forNumber resolves.
             */
            @Override
            public boolean isInRange(int number) {
                try {
                    return RoleType.forNumber(number) != null;
                } catch (Throwable throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$RoleType$RoleTypeVerifier", throwable);
                }
                return false;
            }

            private RoleTypeVerifier() {
            }
        }

        /**
         * Must match the _VALUE constant and the forNumber case of the same entry.
         */
        private final int value;

        private RoleType(int value) {
            this.value = value;
        }
    }

}
