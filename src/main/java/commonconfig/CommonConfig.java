package commonconfig;

import com.selmetix.init.config.InitConfig;

/**
 * The init config that the host app hands to the chat module's init, which keeps it in
 * CommonConfigHolder for the module's other parts.
 */
public class CommonConfig extends InitConfig {
}
