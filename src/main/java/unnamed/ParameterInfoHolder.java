package unnamed;

import java.util.List;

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
        q82.OO00o0(parametersInfo, "parametersInfo");
        this.extensionReceiver = extensionReceiver;
        this.valueParameters = parametersInfo;
    }

    // bit 1 of the mask selects a null receiver, bit 2 an empty parameter list
    public ParameterInfoHolder(ParameterDescriptor extensionReceiver, List parametersInfo, int mask, n82 marker) {
        this((mask & 1) != 0 ? null : extensionReceiver, (mask & 2) != 0 ? v42.OO00o0() : parametersInfo);
    }

    public ParameterInfoHolder() {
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
