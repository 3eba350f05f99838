/*
 * Adds event dispatch and result delivery to AdCallback, all with empty defaults.
 */
package unnamed;

public interface ExtendedAdCallback extends AdCallback {
    default void dispatchEvent(AdEvent adEvent) {
    }

    default void onAdResult(AdResult adResult) {
    }

    default void onAdEvent(AdEvent adEvent) {
    }
}
