package wind.wm.transparentchannel.entity;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.selmetix.log.log1.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds protobuf-lite message types and their read interfaces. Each message is immutable once
 * built and is changed only through its Builder.
 */
public final class CommonDefineEntity {

    /**
     * The read view shared by server_reserved_info and its builder.
     */
    public interface server_reserved_infoOrBuilder extends MessageLiteOrBuilder {
        long getClientHandle();

        int getCrmId();

        int getImId();

        String getLgsId();

        /**
         * The UTF-8 bytes of the lgsId string.
         */
        ByteString getLgsIdBytes();

        RoleType getRole();

        /**
         * The raw number behind getRole, kept even when no RoleType constant matches it.
         */
        int getRoleValue();

        SkyHdr getSkyHdr();

        boolean hasSkyHdr();
    }

    public static final class ExtHeader extends GeneratedMessageLite<ExtHeader, ExtHeader.Builder>
            implements ExtHeaderOrBuilder {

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

            public Builder setCmdid(CmdID cmdID) {
                try {
                    try {
                        copyOnWrite();
                        instance.setCmdid(cmdID);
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
            public Builder setCmdidValue(int i) {
                try {
                    try {
                        copyOnWrite();
                        instance.setCmdidValue(i);
                        return this;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.wm.transparentchannel.entity.CommonDefineEntity$ExtHeader$Builder", e);
                        return null;
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder setRequest(boolean z) {
                try {
                    try {
                        copyOnWrite();
                        instance.setRequest(z);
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
     * The read view shared by ExtHeader and its builder.
     */
    public interface ExtHeaderOrBuilder extends MessageLiteOrBuilder {
        CmdID getCmdid();

        int getCmdidValue();

        boolean getRequest();

        server_reserved_info getServerReserved();

        boolean hasServerReserved();
    }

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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
                throw rethrow(undeclared);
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
    }
}
