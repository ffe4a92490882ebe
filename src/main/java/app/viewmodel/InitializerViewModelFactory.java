/*
 * View-model factory that creates a model only from a list of class-and-function pairs and needs
 * creation extras: b always throws, while e finds the matching pair and runs its function with the
 * extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x0_2;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements x0_2 {
    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel b(Class modelClass) {
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires `CreationExtras`"
                        + " to be passed into `create` method.");
    }

    @Override
    public final ViewModel e(Class modelClass, CopiedCreationExtras extras) {
        ViewModel t = null;
        // Every entry is scanned without stopping, so the last one whose class equals modelClass
        // exactly wins, and a subclass does not match. If that last match yields a non-ViewModel,
        // or nothing matches, IllegalArgumentException follows.
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.viewModelClass, modelClass)) {
                Object invoke = initializer.initializer.invoke(extras);
                t = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        if (t == null) {
            throw new IllegalArgumentException("No initializer set for given class "
                    + modelClass.getName());
        } else {
            return t;
        }
    }
}
