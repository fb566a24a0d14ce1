// Stands in for androidx.databinding runtime/adapters (not served on Maven Central): the
// DataBindingComponent interface. This app declares no binding adapters with instance methods, so
// the component only travels from DataBindingUtil to the bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
