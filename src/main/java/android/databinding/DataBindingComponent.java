package android.databinding;

/** Hand-written stand-in for the generated component interface; the app declares no binding adapters. */
public interface DataBindingComponent {
}
