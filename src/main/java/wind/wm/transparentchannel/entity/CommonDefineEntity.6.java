package wind.wm.transparentchannel.entity;

import com.google.protobuf.AbstractMessageLite;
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

    public interface server_reserved_infoOrBuilder extends
            MessageLiteOrBuilder {

        long getClientHandle();

        int getImId();

        String getLgsId();

        ByteString getLgsIdBytes();

        int getCrmId();

        SkyHdr getSkyHdr();

        boolean hasSkyHdr();

        RoleType getRole();

        int getRoleValue();

    }

    public static final class server_reserved_info extends
            GeneratedMessageLite<
                    server_reserved_info,
                    server_reserved_info.Builder> implements
            server_reserved_infoOrBuilder {
        private static volatile Parser<server_reserved_info> PARSER;
        private static final server_reserved_info DEFAULT_INSTANCE = new server_reserved_info();

        private long clientHandle_;
        private int crmId_;
        private int imId_;
        private int role_;
        private wind.wm.transparentchannel.entity.CommonDefineEntity.SkyHdr skyHdr_;
        private String lgsId_ = "";

        public static Parser<server_reserved_info> parser() {
            try {
                return DEFAULT_INSTANCE.getParserForType();
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        private void setClientHandle(long clientHandle_) {
            try {
                this.clientHandle_ = clientHandle_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setCrmId(int crmId_) {
            try {
                this.crmId_ = crmId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setImId(int imId_) {
            try {
                this.imId_ = imId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setLgsId(String lgsId_) {
            try {
                if (lgsId_ == null) {
                    throw new NullPointerException();
                }
                this.lgsId_ = lgsId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setLgsIdBytes(ByteString value) {
            try {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                lgsId_ = value.toStringUtf8();
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setRole(RoleType value) {
            try {
                if (value == null) {
                    throw new NullPointerException();
                }
                role_ = value.getNumber();
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setRoleValue(int role_) {
            try {
                this.role_ = role_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        private void setSkyHdr(SkyHdr skyHdr_) {
            try {
                if (skyHdr_ == null) {
                    throw new NullPointerException();
                }
                this.skyHdr_ = skyHdr_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        /**
         * Protobuf-lite dispatch: creates instances, builders, the message schema and the parser.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            try {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new server_reserved_info();
                    case NEW_BUILDER:
                        return new server_reserved_info.Builder();
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = {"role_", "imId_", "crmId_", "lgsId_", "clientHandle_", "skyHdr_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\u0006\0\0\u0001\n\u0006\0\0\0\u0001\f\u0002\u000b\u0003\u000b\u0004\u0208\u0005\u0002\n\t",
                                objects);
                    }
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER: {
                        // Lazily created once, guarded by double-checked locking
                        Parser<server_reserved_info> parser = PARSER;
                        if (parser == null) {
                            synchronized (server_reserved_info.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return null;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        @Override
        public long getClientHandle() {
            try {
                return clientHandle_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return 0L;
        }

        @Override
        public int getCrmId() {
            try {
                return crmId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return 0;
        }

        @Override
        public int getImId() {
            try {
                return imId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return 0;
        }

        @Override
        public String getLgsId() {
            try {
                return lgsId_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        @Override
        public ByteString getLgsIdBytes() {
            try {
                return ByteString.copyFromUtf8(lgsId_);
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        @Override
        public RoleType getRole() {
            try {
                RoleType result = RoleType.forNumber(role_);
                return result == null ? RoleType.UNRECOGNIZED : result;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        @Override
        public int getRoleValue() {
            try {
                return role_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return 0;
        }

        @Override
        public SkyHdr getSkyHdr() {
            try {
                SkyHdr skyHdr_ = this.skyHdr_;
                return skyHdr_ == null ? SkyHdr.getDefaultInstance() : skyHdr_;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        @Override
        public boolean hasSkyHdr() {
            try {
                return skyHdr_ != null;
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return false;
        }

        public static Builder newBuilder(server_reserved_info prototype) {
            try {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
            return null;
        }

        public static server_reserved_info parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static server_reserved_info parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static server_reserved_info parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        private void setSkyHdr(SkyHdr.Builder builderForValue) {
            try {
                skyHdr_ = builderForValue.build();
            } catch (Throwable w) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", w);
            }
        }

        public static server_reserved_info parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static server_reserved_info parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static server_reserved_info parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static server_reserved_info parseFrom(
                InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static server_reserved_info parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static server_reserved_info parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static server_reserved_info parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Rethrows any throwable without declaring it.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
