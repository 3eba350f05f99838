/*
 * Immutable holder with a Kotlin-style default-arguments constructor. A bit mask chooses which
 * arguments are replaced by defaults before the checked primary constructor runs.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds an optional receiver parameter and a list of value parameters.
 */
public final class ParameterInfoHolder {
    @Nullable
    public final ParameterDescriptor extensionReceiver;
    @NotNull
    public final List<ParameterDescriptor> valueParameters;

    public ParameterInfoHolder(@Nullable ParameterDescriptor extensionReceiver, @NotNull List<ParameterDescriptor> parametersInfo) {
        // Only the list is checked, and a null list throws. The list is stored by reference, so
        // later changes by the caller show through the getter.
        Intrinsics.checkNotNullParameter(parametersInfo, "parametersInfo");
        this.extensionReceiver = extensionReceiver;
        this.valueParameters = parametersInfo;
    }

    // bit 1 of the mask selects a null receiver, bit 2 an empty parameter list
    public ParameterInfoHolder(ParameterDescriptor extensionReceiver, List<ParameterDescriptor> parametersInfo, int mask, DefaultConstructorMarker marker) {
        // With mask 3 the result is a null receiver and an empty list. With mask 2 the given
        // receiver is kept and the list is replaced.
        this((mask & 1) != 0 ? null : extensionReceiver, (mask & 2) != 0 ? CollectionsKt.emptyList() : parametersInfo);
    }

    public ParameterInfoHolder() {
        // Mask 3 replaces the null list with an empty one before the non-null check runs, so this
        // call cannot throw.
        this(null, null, 3, null);
    }

    @Nullable
    public final ParameterDescriptor getExtensionReceiver() {
        return this.extensionReceiver;
    }

    @NotNull
    public final List<ParameterDescriptor> getValueParameters() {
        return this.valueParameters;
    }
}
