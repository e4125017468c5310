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
import com.google.protobuf.Internal;

/**
 * 通用entity
 *
 */
/**
 * Holds protobuf-lite message types and their read interfaces. Each message is immutable once
 * built and is changed only through its Builder.
 */
/**
 * Holds the protobuf enums MsgSource, CmdID and NetType. The class has no state of its own.
 */
/**
 * Holds the enums shared by the transparent channel entities. Each enum maps wire numbers to
 * constants and back, and every lookup method logs and swallows any Throwable instead of letting
 * it reach the caller.
 */
public final class CommonDefineEntity {
    private CommonDefineEntity() {}
    /**
     * Empty because this class declares no extensions; the registry stays unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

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

    /**
     * The read view shared by ExtHeader and its builder.
     */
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

        public static final class Builder extends GeneratedMessageLite.Builder<ExtHeader, ExtHeader.Builder>
                implements ExtHeaderOrBuilder {
            public Builder clearCmdid() {
                try {
                    try {
                        // Copies the shared message before changing it, so messages already built
                        // from this builder keep their values.
                        copyOnWrite();
                        instance.clearCmdid();
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder clearRequest() {
                try {
                    try {
                        copyOnWrite();
                        instance.clearRequest();
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder clearServerReserved() {
                try {
                    try {
                        copyOnWrite();
                        instance.clearServerReserved();
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override // wind.wm.transparentchannel.entity.CommonDefineEntity.ExtHeaderOrBuilder
            public CmdID getCmdid() {
                try {
                    try {
                        // Reads go straight to the current instance. No copy is needed because
                        // nothing changes.
                        return instance.getCmdid();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override // wind.wm.transparentchannel.entity.CommonDefineEntity.ExtHeaderOrBuilder
            public int getCmdidValue() {
                try {
                    try {
                        return instance.getCmdidValue();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return 0;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override // wind.wm.transparentchannel.entity.CommonDefineEntity.ExtHeaderOrBuilder
            public boolean getRequest() {
                try {
                    try {
                        return instance.getRequest();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return false;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override // wind.wm.transparentchannel.entity.CommonDefineEntity.ExtHeaderOrBuilder
            public server_reserved_info getServerReserved() {
                try {
                    try {
                        return instance.getServerReserved();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override // wind.wm.transparentchannel.entity.CommonDefineEntity.ExtHeaderOrBuilder
            public boolean hasServerReserved() {
                try {
                    try {
                        return instance.hasServerReserved();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return false;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Merges into any server_reserved_info already set rather than replacing it.
             */
            public Builder mergeServerReserved(server_reserved_info serverReservedInfo) {
                try {
                    try {
                        copyOnWrite();
                        instance.mergeServerReserved(serverReservedInfo);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder setCmdid(CmdID value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setCmdid(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Accepts any int, including numbers with no CmdID constant.
             */
            public Builder setCmdidValue(int value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setCmdidValue(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder setRequest(boolean value) {
                try {
                    try {
                        copyOnWrite();
                        instance.setRequest(value);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Replaces any server_reserved_info already set.
             */
            public Builder setServerReserved(server_reserved_info serverReservedInfo) {
                try {
                    try {
                        copyOnWrite();
                        instance.setServerReserved(serverReservedInfo);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            private Builder() {
                // A new builder starts from the ExtHeader default message. copyOnWrite replaces it
                // before the first change.
                super(DEFAULT_INSTANCE);
            }

            public Builder setServerReserved(server_reserved_info.Builder builder) {
                try {
                    try {
                        copyOnWrite();
                        instance.setServerReserved(builder);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                // The cast to T is unchecked and erased, and callers infer T as RuntimeException,
                // so a checked exception passes through without a throws clause. Callers write
                // "throw rethrow(x)" so the compiler treats the call as ending the method.
                throw (T) th;
            }
        }
    }

    /**
     * The read view shared by server_reserved_info and its builder.
     */
    /**
     * Read-only view shared by server_reserved_info and its Builder, so fields can be read from
     * either.
     */
    public interface server_reserved_infoOrBuilder extends MessageLiteOrBuilder {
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
         * The UTF-8 bytes of the lgsId string.
         */
        /**
         * @return The bytes for lgsId.
         */
        ByteString getLgsIdBytes();

        /**
         * <pre>
         *角色类型枚举值
         * </pre>
         *
         * @return The role.
         */
        RoleType getRole();

        /**
         * The raw number behind getRole, kept even when no RoleType constant matches it.
         */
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
         *包头信息
         * </pre>
         *
         * @return The skyHdr.
         */
        SkyHdr getSkyHdr();

        /**
         * <pre>
         *包头信息
         * </pre>
         *
         * @return Whether the skyHdr field is set.
         */
        boolean hasSkyHdr();
    }

    /**
     * Message holding the client handle, the numeric and string IDs, the role, and an optional
     * SkyHdr header.
     */
    public static final class server_reserved_info extends GeneratedMessageLite<server_reserved_info, server_reserved_info.Builder> implements server_reserved_infoOrBuilder {
        /**
         * These are the wire tags. Changing one breaks reading data encoded with the old number.
         * skyHdr uses tag 10, so 6 to 9 are unused.
         */
        public static final int CLIENTHANDLE_FIELD_NUMBER = 5;
        public static final int CRMID_FIELD_NUMBER = 3;
        private static final server_reserved_info DEFAULT_INSTANCE;
        public static final int IMID_FIELD_NUMBER = 2;
        public static final int LGSID_FIELD_NUMBER = 4;
        private static volatile Parser<server_reserved_info> PARSER = null;
        public static final int ROLE_FIELD_NUMBER = 1;
        public static final int SKYHDR_FIELD_NUMBER = 10;
        private long clientHandle_;
        private int crmId_;
        private int imId_;
        private int role_;
        private SkyHdr skyHdr_;
        private String lgsId_ = "";

        static {
            server_reserved_info defaultInstance = new server_reserved_info();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(server_reserved_info.class, defaultInstance);
        }

        private server_reserved_info() {
        }

        private void clearClientHandle() {
            try {
                try {
                    this.clientHandle_ = 0L;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearCrmId() {
            try {
                try {
                    this.crmId_ = 0;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearImId() {
            try {
                try {
                    this.imId_ = 0;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearLgsId() {
            try {
                try {
                    // Resets to the default instance's value, so a cleared field looks the same as
                    // one never set.
                    this.lgsId_ = getDefaultInstance().getLgsId();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearRole() {
            try {
                try {
                    this.role_ = 0;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void clearSkyHdr() {
            try {
                try {
                    // Null is the unset state that mergeSkyHdr checks for.
                    this.skyHdr_ = null;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static server_reserved_info getDefaultInstance() {
            try {
                try {
                    // Never null once the static block has run.
                    return DEFAULT_INSTANCE;
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        private void mergeSkyHdr(SkyHdr skyHdr) {
            try {
                try {
                    if (skyHdr == null) {
                        // This exception is caught just below and only logged. A null argument
                        // therefore leaves skyHdr_ unchanged and never reaches the caller.
                        throw new NullPointerException();
                    }
                    SkyHdr current = this.skyHdr_;
                    // With nothing set yet there is nothing to merge, so the argument is stored as
                    // is, without a copy.
                    if (current == null || current == SkyHdr.getDefaultInstance()) {
                        this.skyHdr_ = skyHdr;
                    } else {
                        // Otherwise fields set in skyHdr overwrite the current ones, nested
                        // messages merge and repeated fields are appended. buildPartial skips the
                        // required-field check.
                        this.skyHdr_ = SkyHdr.newBuilder(this.skyHdr_).mergeFrom(skyHdr).buildPartial();
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static Builder newBuilder() {
            try {
                try {
                    // createBuilder returns the generic builder type, and the cast narrows it to
                    // this class's Builder.
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$server_reserved_info", e);
                    return null;
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        /**
         * Reads a varint length prefix, then that many bytes, so several messages can share one
         * stream. Returns null if the stream is already at its end. IOException is not caught or
         * logged here.
         */
        public static server_reserved_info parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Parses the buffer's remaining bytes. Malformed input throws
         * InvalidProtocolBufferException, which is not logged here.
         */
        public static server_reserved_info parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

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
    }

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
