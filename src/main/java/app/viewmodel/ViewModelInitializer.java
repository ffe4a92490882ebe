/*
 * Pairs a view-model class with a function; this constructor always supplies the shared
 * NoOpInitializer.INSTANCE as that function.
 */
package app.viewmodel;

import defaults.NoOpInitializer;
import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Function1 initializer;

    public ViewModelInitializer(Class viewModelClass) {
        NoOpInitializer initializer = NoOpInitializer.INSTANCE;
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
