/*
 * Lifecycle events of an ad. Each has an empty default, so an implementer overrides only the
 * events it needs.
 */
package unnamed;

public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }

    default void onAdShown() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdExposed() {
    }

    default void onSkippedVideo() {
    }

    default void onAdPause() {
    }

    default void onAdResume() {
    }

    default void onAdEnd() {
    }
}
