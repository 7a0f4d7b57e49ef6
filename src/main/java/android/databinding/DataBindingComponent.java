package android.databinding;

/**
 * The app's binding component, which DataBindingUtil and the bindings take. The app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
