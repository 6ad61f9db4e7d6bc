package android.databinding;

/**
 * Supplies binding adapters to the generated bindings; this app declares none, so it has no
 * members.
 */
public interface DataBindingComponent {
}
