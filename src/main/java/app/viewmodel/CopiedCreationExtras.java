/*
 * Builds extras from another instance: a null source throws, otherwise its entries are put into
 * this one.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class CopiedCreationExtras extends CreationExtras {
    public CopiedCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.a.putAll(initialExtras.a);
    }
}
