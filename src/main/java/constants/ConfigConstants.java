package constants;

/**
 * The names of the config server's values that the app reads (FinanceDataHolder.getConfigValue),
 * which its config asks the server for.
 */
public final class ConfigConstants {
    public static final String[] VALUES = {"WFTAuthAndroid", "EnableAIReport"};

    private ConfigConstants() {
    }
}
