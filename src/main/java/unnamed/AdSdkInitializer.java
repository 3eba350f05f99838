/*
 * Initializes AdSource once per process, because compareAndSet lets only the first caller through,
 * even across threads; AppUtils must be initialized before this so the context is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSdkInitializer {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize() {
        if (initialized.compareAndSet(false, true)) {
            AdSource.init(AppUtils.getContext());
        }
    }
}
