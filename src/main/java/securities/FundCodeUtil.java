package securities;

/** The security lookups under the name the old fund toolbar imports; see security.FundCodeUtil. */
public class FundCodeUtil extends security.FundCodeUtil {
    protected FundCodeUtil() {
    }

    /** The code's loaded category (its names, type and decimals); null while not loaded. */
    public static com.selmetix.category.fast.model.CategoryModel getCategoryModel(String windCode) {
        return com.selmetix.category.CategoryQuery.INSTANCE.getCategoryModel(windCode);
    }
}
