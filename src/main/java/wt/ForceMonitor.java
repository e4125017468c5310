package wt;

/**
 * The name the force-TCP monitor's implementation knows it by; the members are those of
 * {@link monitor.ForceMonitor}.
 */
public interface ForceMonitor extends monitor.ForceMonitor {
}
