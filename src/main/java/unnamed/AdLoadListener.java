/*
 * Concrete load listener that ignores every event unless a subclass overrides it.
 */
package unnamed;

public class AdLoadListener implements ExtendedAdCallback {
}
