package ecocallback;

/**
 * {@link app.ecodata.EcoDataCallback}, under the package some views import it from.
 */
public interface EcoDataCallback extends app.ecodata.EcoDataCallback {
}
