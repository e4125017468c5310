package wind.wm.transparentchannel.entity;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.selmetix.log.log1.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommonDefineEntity {

    public interface UserInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *角色
         * </pre>
         *
         * @return The enum numeric value on the wire for role.
         */
        int getRoleValue();
        /**
         * <pre>
         *角色
         * </pre>
         *
         * @return The role.
         */
        RoleType getRole();

        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * @return The id.
         */
        int getId();

        /**
         * <pre>
         *对应的CRMID
         * </pre>
         *
         * @return The crmid.
         */
        int getCrmid();
    }
    public  static final class UserInfo extends
            GeneratedMessageLite<
            UserInfo, UserInfo.Builder> implements
            UserInfoOrBuilder {
        private UserInfo() {
        }
        public static final int ROLE_FIELD_NUMBER = 1;
        private int role_;
        /**
         * <pre>
         *角色
         * </pre>
         *
         * @return The enum numeric value on the wire for role.
         */
        @Override
        public int getRoleValue() {
            try {
                return role_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return 0;
            }
        }

        /**
         * <pre>
         *角色
         * </pre>
         *
         * @return The role.
         */
        @Override
        public RoleType getRole() {
            try {
                RoleType result = RoleType.forNumber(role_);
                return result == null ? RoleType.UNRECOGNIZED : result;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }
        /**
         * <pre>
         *角色
         * </pre>
         *
         * @param value The enum numeric value on the wire for role to set.
         */
        private void setRoleValue(int value) {
            try {
                role_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }
        /**
         * <pre>
         *角色
         * </pre>
         *
         * @param value The role to set.
         */
        private void setRole(RoleType value) {
            try {
                if (value == null) {
                    throw new NullPointerException();
                }
                role_ = value.getNumber();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }
        /**
         * <pre>
         *角色
         * </pre>
         */
        private void clearRole() {
            try {
                role_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }

        public static final int ID_FIELD_NUMBER = 2;
        private int id_;
        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * @return The id.
         */
        @Override
        public int getId() {
            try {
                return id_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return 0;
            }
        }
        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * @param value The id to set.
         */
        private void setId(int value) {
            try {

                id_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }
        /**
         * <pre>
         *用户ID
         * </pre>
         */
        private void clearId() {
            try {

                id_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }

        public static final int CRMID_FIELD_NUMBER = 3;
        private int crmid_;
        /**
         * <pre>
         *对应的CRMID
         * </pre>
         *
         * @return The crmid.
         */
        @Override
        public int getCrmid() {
            try {
                return crmid_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return 0;
            }
        }
        /**
         * <pre>
         *对应的CRMID
         * </pre>
         *
         * @param value The crmid to set.
         */
        private void setCrmid(int value) {
            try {

                crmid_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }
        /**
         * <pre>
         *对应的CRMID
         * </pre>
         */
        private void clearCrmid() {
            try {

                crmid_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
            }
        }

        public static UserInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            try {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }
        public static Builder newBuilder(UserInfo prototype) {
            try {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserInfo, Builder> implements
                UserInfoOrBuilder {
            // Construct using UserInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * <pre>
             *角色
             * </pre>
             *
             * @return The enum numeric value on the wire for role.
             */
            @Override
            public int getRoleValue() {
                try {
                    return instance.getRoleValue();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return 0;
                }
            }
            /**
             * <pre>
             *角色
             * </pre>
             *
             * @param value The enum numeric value on the wire for role to set.
             * @return This builder for chaining.
             */
            public Builder setRoleValue(int value) {
                try {
                    copyOnWrite();
                    instance.setRoleValue(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *角色
             * </pre>
             *
             * @return The role.
             */
            @Override
            public RoleType getRole() {
                try {
                    return instance.getRole();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *角色
             * </pre>
             *
             * @param value The role to set.
             * @return This builder for chaining.
             */
            public Builder setRole(RoleType value) {
                try {
                    copyOnWrite();
                    instance.setRole(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *角色
             * </pre>
             *
             * @return This builder for chaining.
             */
            public Builder clearRole() {
                try {
                    copyOnWrite();
                    instance.clearRole();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * @return The id.
             */
            @Override
            public int getId() {
                try {
                    return instance.getId();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return 0;
                }
            }
            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * @param value The id to set.
             * @return This builder for chaining.
             */
            public Builder setId(int value) {
                try {
                    copyOnWrite();
                    instance.setId(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * @return This builder for chaining.
             */
            public Builder clearId() {
                try {
                    copyOnWrite();
                    instance.clearId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }

            /**
             * <pre>
             *对应的CRMID
             * </pre>
             *
             * @return The crmid.
             */
            @Override
            public int getCrmid() {
                try {
                    return instance.getCrmid();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return 0;
                }
            }
            /**
             * <pre>
             *对应的CRMID
             * </pre>
             *
             * @param value The crmid to set.
             * @return This builder for chaining.
             */
            public Builder setCrmid(int value) {
                try {
                    copyOnWrite();
                    instance.setCrmid(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
            /**
             * <pre>
             *对应的CRMID
             * </pre>
             *
             * @return This builder for chaining.
             */
            public Builder clearCrmid() {
                try {
                    copyOnWrite();
                    instance.clearCrmid();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo$Builder", e);
                    return null;
                }
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            try {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new UserInfo();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "role_",
                                "id_",
                                "crmid_",
                        };
                        String info =
                                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002" +
                                        "\u000b\u0003\u000b";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<UserInfo> parser = PARSER;
                        if (parser == null) {
                            synchronized (UserInfo.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<UserInfo>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }

        private static final UserInfo DEFAULT_INSTANCE;
        static {
            UserInfo defaultInstance = new UserInfo();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserInfo.class, defaultInstance);
        }

        public static UserInfo getDefaultInstance() {
            try {
                return DEFAULT_INSTANCE;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }

        private static volatile Parser<UserInfo> PARSER;

        public static Parser<UserInfo> parser() {
            try {
                return DEFAULT_INSTANCE.getParserForType();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$UserInfo", e);
                return null;
            }
        }
    }
}
