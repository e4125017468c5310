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

	public interface BaseResponseOrBuilder extends MessageLiteOrBuilder {
		int getCode();

		String getMessage();

		ByteString getMessageBytes();

		String getReqid();

		ByteString getReqidBytes();
	}

	public static final class BaseResponse extends GeneratedMessageLite<BaseResponse, BaseResponse.Builder>
			implements BaseResponseOrBuilder {
		public static final int CODE_FIELD_NUMBER = 2;
		public static final int MESSAGE_FIELD_NUMBER = 3;
		public static final int REQID_FIELD_NUMBER = 1;
		private static final BaseResponse DEFAULT_INSTANCE;
		private static volatile Parser<BaseResponse> PARSER;
		private int code_;
		private String message_;
		private String reqid_;

		static {
			BaseResponse defaultInstance;
			DEFAULT_INSTANCE = defaultInstance = new BaseResponse();
			GeneratedMessageLite.registerDefaultInstance(BaseResponse.class, defaultInstance);
		}

		private BaseResponse() {
			this.reqid_ = "";
			this.message_ = "";
		}

		private void clearCode() {
			try {
				this.code_ = 0;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void clearMessage() {
			try {
				this.message_ = getDefaultInstance().getMessage();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void clearReqid() {
			try {
				this.reqid_ = getDefaultInstance().getReqid();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		public static BaseResponse getDefaultInstance() {
			try {
				return DEFAULT_INSTANCE;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		public static BaseResponse.Builder newBuilder() {
			try {
				return (BaseResponse.Builder) DEFAULT_INSTANCE.createBuilder();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		public static BaseResponse parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static BaseResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Parser<BaseResponse> parser() {
			try {
				return DEFAULT_INSTANCE.getParserForType();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		private void setCode(int code) {
			try {
				this.code_ = code;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void setMessage(String message) {
			try {
				if (message == null) {
					throw new NullPointerException();
				}

				this.message_ = message;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void setMessageBytes(ByteString value) {
			try {
				if (value == null) {
					throw new NullPointerException();
				}

				AbstractMessageLite.checkByteStringIsUtf8(value);
				this.message_ = value.toStringUtf8();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void setReqid(String reqid) {
			try {
				if (reqid == null) {
					throw new NullPointerException();
				}

				this.reqid_ = reqid;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		private void setReqidBytes(ByteString value) {
			try {
				if (value == null) {
					throw new NullPointerException();
				}

				AbstractMessageLite.checkByteStringIsUtf8(value);
				this.reqid_ = value.toStringUtf8();
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}
		}

		@Override
		public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			try {
				switch (method) {
					case NEW_MUTABLE_INSTANCE:
						return new BaseResponse();
					case NEW_BUILDER:
						return new BaseResponse.Builder();
					case BUILD_MESSAGE_INFO: {
						// Field layout consumed by the protobuf lite runtime
						Object[] fieldNames = {"reqid_", "code_", "message_"};
						return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
								"\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u000b\u0003\u0208", fieldNames);
					}
					case GET_DEFAULT_INSTANCE:
						return DEFAULT_INSTANCE;
					case GET_PARSER: {
						Parser<BaseResponse> parser = PARSER;
						if (parser == null) {
							synchronized (BaseResponse.class) {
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
						return null;
					default:
						throw new UnsupportedOperationException();
				}
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		@Override
		public int getCode() {
			try {
				return this.code_;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return 0;
		}

		@Override
		public String getMessage() {
			try {
				return this.message_;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		@Override
		public ByteString getMessageBytes() {
			try {
				return ByteString.copyFromUtf8(this.message_);
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		@Override
		public String getReqid() {
			try {
				return this.reqid_;
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		@Override
		public ByteString getReqidBytes() {
			try {
				return ByteString.copyFromUtf8(this.reqid_);
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		public static BaseResponse.Builder newBuilder(BaseResponse prototype) {
			try {
				return (BaseResponse.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
			} catch (Throwable e) {
				Logger.getInstance()
						.tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse", e);
			}

			return null;
		}

		public static BaseResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static BaseResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static BaseResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static BaseResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static BaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static BaseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static BaseResponse parseFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static BaseResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static BaseResponse parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static BaseResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<BaseResponse, BaseResponse.Builder>
				implements BaseResponseOrBuilder {
			public BaseResponse.Builder clearCode() {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).clearCode();
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder clearMessage() {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).clearMessage();
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder clearReqid() {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).clearReqid();
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			@Override
			public int getCode() {
				try {
					return ((BaseResponse) this.instance).getCode();
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return 0;
			}

			@Override
			public String getMessage() {
				try {
					return ((BaseResponse) this.instance).getMessage();
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			@Override
			public ByteString getMessageBytes() {
				try {
					return ((BaseResponse) this.instance).getMessageBytes();
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			@Override
			public String getReqid() {
				try {
					return ((BaseResponse) this.instance).getReqid();
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			@Override
			public ByteString getReqidBytes() {
				try {
					return ((BaseResponse) this.instance).getReqidBytes();
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder setCode(int code) {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).setCode(code);
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder setMessage(String message) {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).setMessage(message);
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder setMessageBytes(ByteString value) {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).setMessageBytes(value);
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder setReqid(String reqid) {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).setReqid(reqid);
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			public BaseResponse.Builder setReqidBytes(ByteString value) {
				try {
					this.copyOnWrite();
					((BaseResponse) this.instance).setReqidBytes(value);
					return this;
				} catch (Throwable e) {
					Logger.getInstance().tryCatchLog(
							"wind.wm.transparentchannel.entity.CommonDefineEntity$BaseResponse$Builder", e);
				}

				return null;
			}

			private Builder() {
				super(BaseResponse.DEFAULT_INSTANCE);
			}
		}
	}
}
