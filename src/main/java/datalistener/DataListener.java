package datalistener;

/**
 * A quote listener ({@link callback.DataListener}) that is also told of the main connection's
 * status (0: connected again), as the plan screens reload their plans on it.
 */
public interface DataListener extends callback.DataListener {

    void onSkyStatusChange(int status, String desc);
}
