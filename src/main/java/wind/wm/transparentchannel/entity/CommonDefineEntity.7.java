package wind.wm.transparentchannel.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.selmetix.log.log1.Logger;

public final class CommonDefineEntity {

    /**
     * Read-only view of the six header fields, shared by SkyHdr and its builder.
     */
    public interface SkyHdrOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *报文序列号
         * </pre>
         *
         * @return The seiralNum.
         */
        int getSeiralNum();

        /**
         * <pre>
         * 源socket句柄
         * </pre>
         *
         * @return The sourceSocketHandle.
         */
        int getSourceSocketHandle();

        /**
         * <pre>
         * 源用户编号
         * </pre>
         *
         * @return The sourceUserId.
         */
        int getSourceUserId();

        /**
         * <pre>
         * 目的socket句柄
         * </pre>
         *
         * @return The destSockerHandle.
         */
        int getDestSockerHandle();

        /**
         * <pre>
         * 目的用户编号
         * </pre>
         *
         * @return The destUserId.
         */
        int getDestUserId();

        /**
         * <pre>
         *包头校验码
         * </pre>
         *
         * @return The headerCrc.
         */
        int getHeaderCrc();
    }

    /**
     * Message holding the client handle, the numeric and string IDs, the role, and an optional
     * SkyHdr header.
     */
    public static final class server_reserved_info extends
            GeneratedMessageLite<
                    server_reserved_info, server_reserved_info.Builder> implements
            server_reserved_infoOrBuilder {

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        server_reserved_info, Builder> implements
                server_reserved_infoOrBuilder {
            private Builder() {
                // A new builder starts from the shared default message and copies it only on its
                // first change.
                super(DEFAULT_INSTANCE);
            }

            public Builder clearClientHandle() {
                try {
                    // copyOnWrite runs before every change so the shared instance the builder
                    // started from, at first DEFAULT_INSTANCE, is never modified. A mutation
                    // placed before this call would alter that shared message.
                    copyOnWrite();
                    instance.clearClientHandle();
                    return this;
                } catch (Throwable e) {
                    // Every builder method catches any Throwable, logs it and returns null instead
                    // of this. A chained call after a failure therefore receives null. The tag
                    // string is the nested class's binary name and has to follow it if the class
                    // is renamed.
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            public Builder clearCrmId() {
                try {
                    copyOnWrite();
                    instance.clearCrmId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            public Builder clearImId() {
                try {
                    copyOnWrite();
                    instance.clearImId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            public Builder clearLgsId() {
                try {
                    copyOnWrite();
                    instance.clearLgsId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *角色类型枚举值
             * </pre>
             */
            public Builder clearRole() {
                try {
                    copyOnWrite();
                    instance.clearRole();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *包头信息
             * </pre>
             */
            public Builder clearSkyHdr() {
                try {
                    copyOnWrite();
                    // After this call hasSkyHdr returns false.
                    instance.clearSkyHdr();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            /**
             * @return The clientHandle.
             */
            @Override
            public long getClientHandle() {
                try {
                    return instance.getClientHandle();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    // On failure the getters return the field default (0, 0L, false) or null. A
                    // logged failure therefore reads the same as an unset numeric field.
                    return 0L;
                }
            }

            /**
             * @return The crmId.
             */
            @Override
            public int getCrmId() {
                try {
                    return instance.getCrmId();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return 0;
                }
            }

            /**
             * @return The imId.
             */
            @Override
            public int getImId() {
                try {
                    return instance.getImId();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return 0;
                }
            }

            /**
             * @return The lgsId.
             */
            @Override
            public String getLgsId() {
                try {
                    return instance.getLgsId();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * @return The bytes for lgsId.
             */
            @Override
            public ByteString
            getLgsIdBytes() {
                try {
                    // UTF-8 encoding of lgsId; this getter and getLgsId read the same field.
                    return instance.getLgsIdBytes();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * @param value The lgsId to set.
             */
            public Builder setLgsId(
                    String value) {
                try {
                    copyOnWrite();
                    instance.setLgsId(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * @param value The bytes for lgsId to set.
             */
            public Builder setLgsIdBytes(
                    ByteString value) {
                try {
                    copyOnWrite();
                    instance.setLgsIdBytes(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *角色类型枚举值
             * </pre>
             *
             * @return The enum numeric value on the wire for role.
             */
            @Override
            public int getRoleValue() {
                // Raw wire number of the role. It can hold a number that RoleType has no constant
                // for, so read this value when such numbers must be kept.
                try {
                    return instance.getRoleValue();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return 0;
                }
            }
            /**
             * <pre>
             *角色类型枚举值
             * </pre>
             *
             * @param value The enum numeric value on the wire for role to set.
             */
            public Builder setRoleValue(int value) {
                // Accepts any int, including numbers RoleType has no constant for.
                try {
                    copyOnWrite();
                    instance.setRoleValue(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *角色类型枚举值
             * </pre>
             *
             * @return The role.
             */
            @Override
            public RoleType getRole() {
                try {
                    return instance.getRole();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *角色类型枚举值
             * </pre>
             *
             * @param value The role to set.
             */
            public Builder setRole(RoleType value) {
                try {
                    copyOnWrite();
                    instance.setRole(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *包头信息
             * </pre>
             *
             * @return Whether the skyHdr field is set.
             */
            @Override
            public boolean hasSkyHdr() {
                // Tells an absent header apart from a header whose six fields are all zero, which
                // getSkyHdr alone cannot do.
                try {
                    return instance.hasSkyHdr();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return false;
                }
            }
            /**
             * <pre>
             *包头信息
             * </pre>
             *
             * @return The skyHdr.
             */
            @Override
            public SkyHdr getSkyHdr() {
                try {
                    return instance.getSkyHdr();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *包头信息
             * </pre>
             */
            public Builder setSkyHdr(SkyHdr value) {
                try {
                    copyOnWrite();
                    instance.setSkyHdr(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *包头信息
             * </pre>
             */
            public Builder setSkyHdr(
                    SkyHdr.Builder builderForValue) {
                try {
                    copyOnWrite();
                    instance.setSkyHdr(builderForValue);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *包头信息
             * </pre>
             */
            public Builder mergeSkyHdr(SkyHdr value) {
                // Merges value into the current header: nonzero fields of value overwrite the
                // existing ones, and zero fields leave them as they are. With no header set, the
                // result equals value.
                try {
                    copyOnWrite();
                    instance.mergeSkyHdr(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info$Builder", e);
                    return null;
                }
            }
        }
    }

    /**
     * Read-only view shared by server_reserved_info and its Builder, so fields can be read from
     * either.
     */
    public interface server_reserved_infoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The clientHandle.
         */
        long getClientHandle();

        /**
         * @return The crmId.
         */
        int getCrmId();

        /**
         * @return The imId.
         */
        int getImId();

        /**
         * @return The lgsId.
         */
        String getLgsId();

        /**
         * @return The bytes for lgsId.
         */
        ByteString
        getLgsIdBytes();

        /**
         * <pre>
         *角色类型枚举值
         * </pre>
         *
         * @return The enum numeric value on the wire for role.
         */
        int getRoleValue();
        /**
         * <pre>
         *角色类型枚举值
         * </pre>
         *
         * @return The role.
         */
        RoleType getRole();

        /**
         * <pre>
         *包头信息
         * </pre>
         *
         * @return Whether the skyHdr field is set.
         */
        boolean hasSkyHdr();
        /**
         * <pre>
         *包头信息
         * </pre>
         *
         * @return The skyHdr.
         */
        SkyHdr getSkyHdr();
    }

    /**
     * Header message of six int fields. headerCrc is stored like the other fields; nothing here
     * computes or checks it.
     */
    public static final class SkyHdr extends
            GeneratedMessageLite<
                    SkyHdr, SkyHdr.Builder> implements
            SkyHdrOrBuilder {
        /**
         * Field numbers are the tags written on the wire. Changing any of the six stops data
         * encoded with the old numbers from being read back. The constants are listed out of
         * numeric order, which has no effect on the encoding.
         */
        public static final int DESTSOCKERHANDLE_FIELD_NUMBER = 4;
        public static final int DESTUSERID_FIELD_NUMBER = 5;
        public static final int HEADERCRC_FIELD_NUMBER = 6;
        /**
         * Volatile, so a parser published by one thread is seen fully initialised by other
         * threads.
         */
        private static volatile Parser<SkyHdr> PARSER;
        public static final int SEIRALNUM_FIELD_NUMBER = 1;
        public static final int SOURCESOCKETHANDLE_FIELD_NUMBER = 2;
        public static final int SOURCEUSERID_FIELD_NUMBER = 3;
        /**
         * The default instance is created before the static block below runs, because static
         * initializers run in source order. Moving this line after that block would register null.
         */
        private static final SkyHdr DEFAULT_INSTANCE = new SkyHdr();
        private int destSockerHandle_;
        private int destUserId_;
        private int headerCrc_;
        private int seiralNum_;
        private int sourceSocketHandle_;
        private int sourceUserId_;

        static {
            // Registering lets the protobuf runtime look up this default instance by class. It
            // needs that instance to parse and build SkyHdr values.
            GeneratedMessageLite.registerDefaultInstance(SkyHdr.class, DEFAULT_INSTANCE);
        }

        /**
         * Private, so SkyHdr objects are created only inside the class, such as DEFAULT_INSTANCE.
         */
        private SkyHdr() {
        }

        /**
         * <pre>
         * 目的socket句柄
         * </pre>
         */
        private void clearDestSockerHandle() {
            try {
                // Zero is the proto3 default for an int field, so clearing makes the field equal
                // to unset and it is left out when serialised.
                destSockerHandle_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(
                        "wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        /**
         * <pre>
         * 目的用户编号
         * </pre>
         */
        private void clearDestUserId() {
            try {
                destUserId_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(
                        "wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        /**
         * <pre>
         *包头校验码
         * </pre>
         */
        private void clearHeaderCrc() {
            try {
                headerCrc_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(
                        "wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private void clearSeiralNum() {
            try {
                seiralNum_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(
                        "wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        /**
         * <pre>
         * 源socket句柄
         * </pre>
         */
        private void clearSourceSocketHandle() {
            try {
                sourceSocketHandle_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(
                        "wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }
    }

}
