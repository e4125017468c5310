package selfstockmanager;

/**
 * ralrator.RalraTorManager under the name the daily briefing imports.
 */
public final class RalraTorManager {
    private RalraTorManager() {
    }

    public static ralrator.RalraTorManager getInstance() {
        return ralrator.RalraTorManager.getInstance();
    }
}
