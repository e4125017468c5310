package issuer;

import androidx.annotation.NonNull;

/** The answer of BondIssuerQuery: a bond of the issuer ("" when it has none), or the failure. */
public interface IssuerCallback {
    void onSuccess(@NonNull String windCode);

    void onFailure(@NonNull Exception exception);
}
