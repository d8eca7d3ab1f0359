package androidx.databinding;

/**
 * The app's binding component. The data-binding Gradle plugin generates this interface per app,
 * with a getter for each class that holds instance binding adapters. This app's adapters are all
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
