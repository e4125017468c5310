package monitor;

/**
 * The name SpeedMonitor knows the quote connection's proxy by; the members are those of
 * {@link wt.ProxyInfo}.
 */
public interface ProxyInfo extends wt.ProxyInfo {
}
