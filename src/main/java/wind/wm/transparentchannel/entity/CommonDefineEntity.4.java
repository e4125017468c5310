package wind.wm.transparentchannel.entity;
import com.google.protobuf.GeneratedMessageLite;
import com.selmetix.log.log1.Logger;

/**
 * 通用entity
 *
 */
public final class CommonDefineEntity {

    public interface ExtHeaderOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
        CmdID getCmdid();
        int getCmdidValue();
        boolean getRequest();
        boolean hasServerReserved();
        server_reserved_info getServerReserved();
    }
    /**	请求消息扩展头*/
    public  static final class ExtHeader extends
            com.google.protobuf.GeneratedMessageLite<ExtHeader, ExtHeader.Builder> implements
            ExtHeaderOrBuilder {
        private ExtHeader() {
        }
        public static final int CMDID_FIELD_NUMBER = 1;
        private int cmdid_;
        @Override
        public CmdID getCmdid() {
            try {
                CmdID result = CmdID.forNumber(cmdid_);
                return result == null ? CmdID.UNRECOGNIZED : result;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return null;
        }
        private void setCmdid(CmdID value) {
            try {
                if(value == null) {
                    throw new NullPointerException();
                }
                cmdid_ = value.getNumber();
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        private void clearCmdid() {
            try {
            	cmdid_ = 0;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        @Override
        public int getCmdidValue() {
            try {
                return cmdid_;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return 0;
        }
        private void setCmdidValue(int value) {
            try {
            	cmdid_ = value;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }

        public static final int REQUEST_FIELD_NUMBER = 2;
        private boolean request_;
        /**
         * <code>bool request = 2;</code>
         */
        @Override
        public boolean getRequest() {
            try {
                return request_;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return false;
        }
        /**
         * <code>bool request = 2;</code>
         */
        private void setRequest(boolean value) {
            try {
            	request_ = value;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        /**
         * <code>bool request = 2;</code>
         */
        private void clearRequest() {
            try {
            	request_ = false;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }

        public static final int SERVER_RESERVED_FIELD_NUMBER = 99;
        private server_reserved_info serverReserved_;
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        @Override
        public boolean hasServerReserved() {
            try {
                return serverReserved_ != null;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return false;
        }
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        @Override
        public server_reserved_info getServerReserved() {
            try {
                return serverReserved_ == null ? server_reserved_info.getDefaultInstance()
                        : serverReserved_;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return null;
        }
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        private void setServerReserved(server_reserved_info value) {
            try {
                if(value == null) {
                    throw new NullPointerException();
                }
                serverReserved_ = value;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        @SuppressWarnings("unused")
		private void setServerReserved(
                server_reserved_info.Builder builderForValue) {
            try {
            	serverReserved_ = builderForValue.build();
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        @SuppressWarnings("unused")
		private void mergeServerReserved(server_reserved_info value) {
            try {
                if(value == null) {
                    throw new NullPointerException();
                }
                if (serverReserved_ != null &&
                        serverReserved_ != server_reserved_info.getDefaultInstance()) {
                	serverReserved_ =
                            server_reserved_info.newBuilder(serverReserved_).mergeFrom(value).buildPartial();
                } else {
                	serverReserved_ = value;
                }
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }
        /**
         * <code>server_reserved_info server_reserved = 99;</code>
         */
        @SuppressWarnings("unused")
		private void clearServerReserved() {
            try {
            	serverReserved_ = null;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
        }

        public static ExtHeader parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ExtHeader parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtHeader parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ExtHeader parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtHeader parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        @SuppressWarnings("unused")
		public static ExtHeader parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtHeader parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        @SuppressWarnings("unused")
		public static ExtHeader parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ExtHeader parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ExtHeader parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        @SuppressWarnings("unused")
		public static ExtHeader parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        @SuppressWarnings("unused")
		public static ExtHeader parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ExtHeader.Builder newBuilder() {
            try {
                return (ExtHeader.Builder) DEFAULT_INSTANCE.createBuilder();
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return null;
        }
        @SuppressWarnings("unused")
		public static ExtHeader.Builder newBuilder(ExtHeader prototype) {
            try {
                return (ExtHeader.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
            return null;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            try {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new ExtHeader();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "cmdid_",
                                "request_",
                                "serverReserved_",
                        };
                        String info =
                                "\u0000\u0003\u0000\u0000\u0001c\u0003\u0000\u0000\u0000\u0001\f\u0002\u0007"
                                        + "c\t";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        com.google.protobuf.Parser<ExtHeader> parser = PARSER;
                        if (parser == null) {
                            synchronized (ExtHeader.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER =
                                            parser = new DefaultInstanceBasedParser<ExtHeader>(
                                                    DEFAULT_INSTANCE);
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
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
			return null;
        }

        private static final ExtHeader DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ExtHeader();
            GeneratedMessageLite.registerDefaultInstance(
                    ExtHeader.class, DEFAULT_INSTANCE);
        }

        @SuppressWarnings("unused")
		public static ExtHeader getDefaultInstance() {
            try {
                return DEFAULT_INSTANCE;
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
			return null;
        }

        private static volatile com.google.protobuf.Parser<ExtHeader> PARSER;

        @SuppressWarnings("unused")
		public static com.google.protobuf.Parser<ExtHeader> parser() {
            try {
                return DEFAULT_INSTANCE.getParserForType();
            } catch (Throwable e2) {
                Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader", e2);
            }
			return null;
        }
    }
}
