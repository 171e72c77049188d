package androidx.databinding;

/**
 * The component that binding classes and mappers take. The app's layouts use no binding adapters
 * that need an instance, so it declares none.
 */
public interface DataBindingComponent {
}
