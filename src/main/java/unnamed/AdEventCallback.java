/*
 * Concrete callback that keeps the empty default for every event.
 */
package unnamed;

public class AdEventCallback implements ExtendedAdCallback {
}
