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

    public interface BaseResponseOrBuilder extends
            MessageLiteOrBuilder {

        String getReqid();

        ByteString
        getReqidBytes();

        int getCode();

        String getMessage();

        ByteString
        getMessageBytes();
    }

    public  static final class BaseRequest extends
            GeneratedMessageLite<
                    BaseRequest, BaseRequest.Builder> implements
            BaseRequestOrBuilder {
        private BaseRequest() {
        }
        public static final int REQID_FIELD_NUMBER = 1;
        private String reqid_ = "";

        @Override
        public String getReqid() {
            try {
                try {
                    return reqid_;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        @Override
        public ByteString
        getReqidBytes() {
            try {
                try {
                    return ByteString.copyFromUtf8(reqid_);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void setReqid(
                String value) {
            try {
                try {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    reqid_ = value;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearReqid() {
            try {
                try {
                    reqid_ = getDefaultInstance().getReqid();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void setReqidBytes(
                ByteString value) {
            try {
                try {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    reqid_ = value.toStringUtf8();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }


        public static final int FROM_FIELD_NUMBER = 2;
        private UserInfo from_;

        @Override
        public boolean hasFrom() {
            try {
                try {
                    return from_ != null;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return false;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        @Override
        public UserInfo getFrom() {
            try {
                try {
                    return from_ == null ? UserInfo.getDefaultInstance() : from_;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void setFrom(UserInfo value) {
            try {
                try {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    from_ = value;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void setFrom(UserInfo.Builder builderForValue) {
            try {
                try {
                    from_ = builderForValue.build();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        @SuppressWarnings("unused")
        private void mergeFrom(UserInfo value) {
            try {
                try {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    if (from_ != null &&
                            from_ != UserInfo.getDefaultInstance()) {
                        from_ =
                                UserInfo.newBuilder(from_).mergeFrom(value).buildPartial();
                    } else {
                        from_ = value;
                    }

                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearFrom() {
            try {
                try {
                    from_ = null;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static BaseRequest getDefaultInstance() {
            try {
                try {
                    return DEFAULT_INSTANCE;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static Parser<BaseRequest> parser() {
            try {
                try {
                    return DEFAULT_INSTANCE.getParserForType();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static Builder newBuilder() {
            try {
                try {
                    return DEFAULT_INSTANCE.createBuilder();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BaseRequest, Builder> implements
                BaseRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getReqid() {
                try {
                    try {
                        return instance.getReqid();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public ByteString
            getReqidBytes() {
                try {
                    try {
                        return instance.getReqidBytes();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder setReqid(
                    String value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setReqid(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder clearReqid() {
                try {
                    try {
                        copyOnWrite();
                        instance.clearReqid();
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder setReqidBytes(
                    ByteString value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setReqidBytes(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }


            @Override
            public boolean hasFrom() {
                try {
                    try {
                        return instance.hasFrom();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return false;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public UserInfo getFrom() {
                try {
                    try {
                        return instance.getFrom();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder setFrom(UserInfo value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setFrom(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder setFrom(
                    UserInfo.Builder builderForValue) {
                try {
                    try {
                        copyOnWrite();
                        instance.setFrom(builderForValue);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder mergeFrom(UserInfo value) {
                try {
                    try {
                        copyOnWrite();
                        instance.mergeFrom(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public Builder clearFrom() {
                try {
                    try {
                        copyOnWrite();
                        instance.clearFrom();
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest$Builder",e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static BaseRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static BaseRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BaseRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static BaseRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BaseRequest parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static BaseRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static BaseRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static BaseRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static BaseRequest parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static BaseRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(BaseRequest prototype) {
            try {
                try {
                    return DEFAULT_INSTANCE.createBuilder(prototype);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static BaseRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static BaseRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        @SuppressWarnings("unused")
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            try {
                try {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new BaseRequest();
                        }
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            Object[] objects = new Object[] {
                                    "reqid_",
                                    "from_",
                            };
                            String info =
                                    "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t";
                            return newMessageInfo(DEFAULT_INSTANCE,info,objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            Parser<BaseRequest> parser = PARSER;
                            if (parser == null) {
                                synchronized (BaseRequest.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceBasedParser<>(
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
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseRequest",e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static volatile Parser<BaseRequest> PARSER;

        private static final BaseRequest DEFAULT_INSTANCE;
        static {
            BaseRequest defaultInstance = new BaseRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    BaseRequest.class, defaultInstance);

        }
    }

    public interface BaseRequestOrBuilder extends MessageLiteOrBuilder {
        String getReqid();
        ByteString getReqidBytes();

        boolean hasFrom();
        UserInfo getFrom();
    }
}
