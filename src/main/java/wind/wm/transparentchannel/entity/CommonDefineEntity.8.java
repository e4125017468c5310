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

@SuppressWarnings({"unchecked", "SpellCheckingInspection"})
public final class CommonDefineEntity {

    public static final class SkyHdr extends GeneratedMessageLite<SkyHdr, SkyHdr.Builder>
            implements SkyHdrOrBuilder {

        private int seiralNum_;

        @Override
        public int getSeiralNum() {
            try {
                return seiralNum_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setSeiralNum(int value) {
            try {
                seiralNum_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private int sourceSocketHandle_;

        @Override
        public int getSourceSocketHandle() {
            try {
                return sourceSocketHandle_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setSourceSocketHandle(int value) {
            try {
                sourceSocketHandle_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private int sourceUserId_;

        @Override
        public int getSourceUserId() {
            try {
                return sourceUserId_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setSourceUserId(int value) {
            try {
                sourceUserId_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private void clearSourceUserId() {
            try {

                sourceUserId_ = 0;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private int destSockerHandle_;

        @Override
        public int getDestSockerHandle() {
            try {
                return destSockerHandle_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setDestSockerHandle(int value) {
            try {
                destSockerHandle_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private int destUserId_;

        @Override
        public int getDestUserId() {
            try {
                return destUserId_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setDestUserId(int value) {
            try {
                destUserId_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        private int headerCrc_;

        @Override
        public int getHeaderCrc() {
            try {
                return headerCrc_;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return 0;
            }
        }

        private void setHeaderCrc(int value) {
            try {
                headerCrc_ = value;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
            }
        }

        public static SkyHdr parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SkyHdr, Builder>
                implements
                SkyHdrOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getSeiralNum() {
                try {
                    return instance.getSeiralNum();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setSeiralNum(int value) {
                try {
                    copyOnWrite();
                    instance.setSeiralNum(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearSeiralNum() {
                try {
                    copyOnWrite();
                    instance.clearSeiralNum();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            @Override
            public int getSourceSocketHandle() {
                try {
                    return instance.getSourceSocketHandle();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setSourceSocketHandle(int value) {
                try {
                    copyOnWrite();
                    instance.setSourceSocketHandle(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearSourceSocketHandle() {
                try {
                    copyOnWrite();
                    instance.clearSourceSocketHandle();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            @Override
            public int getSourceUserId() {
                try {
                    return instance.getSourceUserId();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setSourceUserId(int value) {
                try {
                    copyOnWrite();
                    instance.setSourceUserId(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearSourceUserId() {
                try {
                    copyOnWrite();
                    instance.clearSourceUserId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            @Override
            public int getDestSockerHandle() {
                try {
                    return instance.getDestSockerHandle();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setDestSockerHandle(int value) {
                try {
                    copyOnWrite();
                    instance.setDestSockerHandle(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearDestSockerHandle() {
                try {
                    copyOnWrite();
                    instance.clearDestSockerHandle();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            @Override
            public int getDestUserId() {
                try {
                    return instance.getDestUserId();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setDestUserId(int value) {
                try {
                    copyOnWrite();
                    instance.setDestUserId(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearDestUserId() {
                try {
                    copyOnWrite();
                    instance.clearDestUserId();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            @Override
            public int getHeaderCrc() {
                try {
                    return instance.getHeaderCrc();
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return 0;
                }
            }

            public Builder setHeaderCrc(int value) {
                try {
                    copyOnWrite();
                    instance.setHeaderCrc(value);
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            public Builder clearHeaderCrc() {
                try {
                    copyOnWrite();
                    instance.clearHeaderCrc();
                    return this;
                } catch (Throwable e) {
                    Logger.getInstance()
                          .tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr$Builder", e);
                    return null;
                }
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            try {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new SkyHdr();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "seiralNum_",
                                "sourceSocketHandle_",
                                "sourceUserId_",
                                "destSockerHandle_",
                                "destUserId_",
                                "headerCrc_",
                        };
                        String info =
                                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002" +
                                        "\u000b\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<SkyHdr> PARSER = SkyHdr.PARSER;
                        if (PARSER == null) {
                            synchronized (SkyHdr.class) {
                                PARSER = SkyHdr.PARSER;
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<SkyHdr>(
                                            DEFAULT_INSTANCE);
                                    SkyHdr.PARSER = PARSER;
                                }
                            }
                        }
                        return PARSER;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        break;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
                return null;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return null;
            }
        }

        private static final SkyHdr DEFAULT_INSTANCE = new SkyHdr();

        public static SkyHdr getDefaultInstance() {
            try {
                return DEFAULT_INSTANCE;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return null;
            }
        }

        public static SkyHdr parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SkyHdr parseFrom(byte[] data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static SkyHdr parseFrom(ByteBuffer data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static SkyHdr parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SkyHdr parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static SkyHdr parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SkyHdr parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static SkyHdr parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SkyHdr parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static SkyHdr parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SkyHdr parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Builder newBuilder() {
            try {
                return DEFAULT_INSTANCE.createBuilder();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return null;
            }
        }

        public static Builder newBuilder(SkyHdr prototype) {
            try {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return null;
            }
        }

        public static Parser<SkyHdr> parser() {
            try {
                return DEFAULT_INSTANCE.getParserForType();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$SkyHdr", e);
                return null;
            }
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static volatile Parser<SkyHdr> PARSER;
    }

    public interface SkyHdrOrBuilder extends
            MessageLiteOrBuilder {

        int getSeiralNum();

        int getSourceSocketHandle();

        int getSourceUserId();

        int getDestSockerHandle();

        int getDestUserId();

        int getHeaderCrc();
    }
}
