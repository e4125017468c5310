package wind.android.f9.view.cloud;

/** The model of an option header element of a cloud layout (its settings are a view's, CloudXmlModel's). */
public class CloudOptionXmlModel extends CloudXmlModel {
}
