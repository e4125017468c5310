package wind.wm.transparentchannel.entity;

public final class CommonDefineEntity {
    private CommonDefineEntity() {}
    /**
     * Empty because this class declares no extensions; the registry stays unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
