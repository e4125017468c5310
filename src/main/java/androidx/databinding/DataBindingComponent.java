package androidx.databinding;

/**
 * The binding component that the data binding compiler generates for an app. This app declares no
 * instance binding adapters, so the component has no getters; the checked-in binding classes only
 * pass it through.
 */
public interface DataBindingComponent {
}
