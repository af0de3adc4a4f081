package androidx.databinding;

/**
 * The component handed to the bindings. The data-binding compiler generates it per app, with a
 * getter for each class whose binding adapters are instance methods; the app has none, so it is
 * empty.
 */
public interface DataBindingComponent {
}
