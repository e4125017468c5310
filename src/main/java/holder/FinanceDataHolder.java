package holder;

/**
 * A view that shows the finance data of one security: the code it shows. The quote detail screen
 * notes that code (intent extra "f5_view_code") for the views inflated inside it.
 */
public interface FinanceDataHolder {
    String windCode();
}
