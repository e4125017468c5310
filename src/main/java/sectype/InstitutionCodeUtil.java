package sectype;

/**
 * Which kind of financial institution a listed company or an institution code belongs to: the F9
 * tab tables (F5ViewPagerData) give banks, securities companies and fund companies their own
 * layouts. The first commit holds no list of such codes and no rule that derives the kind from a
 * code (the category data names no industry), so no code counts as one: each check answers
 * false, and the code gets its type's general layout.
 */
public final class InstitutionCodeUtil {

    private InstitutionCodeUtil() {
    }

    public static boolean isBank(String windCode) {
        return false;
    }

    public static boolean isSecurities(String windCode) {
        return false;
    }

    public static boolean isFundCompany(String windCode) {
        return false;
    }
}
