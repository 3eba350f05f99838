/*
 * Fans each ad callback out to one primary delegate and then to a list of further delegates, so
 * several listeners can watch the same ad. Every forwarding method calls the primary first and
 * then walks the list in order, skipping a null holder and null entries. Result, event and
 * dispatch calls reach only listeners that implement ExtendedAdCallback. onAdEnd is sent through
 * dispatchEvent with a built event. Both targets are public mutable fields with plain accessors,
 * and each method times itself, printing the elapsed milliseconds when a fixed threshold is
 * exceeded.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import java.util.List;

public class CompositeAdListener implements ExtendedAdCallback {

    /**
     * Primary listener, always notified before the list. When it is null, only the list receives
     * callbacks.
     */
    public AdCallback delegate;
    /**
     * Further listeners, notified in iteration order after the primary. The reference is kept as
     * given and not copied, so the caller's later edits to the list change who is notified.
     */
    public List<AdCallback> delegates;


    /**
     * Either argument may be null; nothing is checked here.
     */
    public CompositeAdListener(AdCallback delegate, List<AdCallback> delegates) {
        this.delegate = delegate;
        this.delegates = delegates;
    }

    @Override
    public void onAdPause() {
        // Start time for the threshold check at the end; the timing never changes what is
        // forwarded.
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdPause();
        }
        if (delegates != null) {
            // This loop iterates the live list, so callbacks must not add or remove entries while
            // it runs.
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdPause();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdResume() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdResume();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdResume();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void dispatchEvent(AdEvent adEvent) {
        long startTime = System.currentTimeMillis();
        // Each listener receives dispatchEvent (extended ones only) and then onAdEnd, with the
        // primary before the list. For example, with an extended primary P and a plain list entry
        // L the order is P.dispatchEvent, P.onAdEnd, L.onAdEnd.
        if (delegate != null) {
            // only extended callbacks receive the event itself
            if (delegate instanceof ExtendedAdCallback) {
                ((ExtendedAdCallback) delegate).dispatchEvent(adEvent);
            }
            // the delegate may have been cleared during the dispatch
            if (delegate != null) {
                delegate.onAdEnd();
            }
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    if (adListener instanceof ExtendedAdCallback) {
                        ((ExtendedAdCallback) adListener).dispatchEvent(adEvent);
                    }
                    // Plain AdCallback listeners still get onAdEnd here, so every non-null
                    // listener sees the end even when it cannot take the event.
                    adListener.onAdEnd();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdFailed(error);
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdFailed(error);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            decode("");
            delegate.getClass().getCanonicalName();
            delegate.onAdLoaded();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdEnd() {
        long startTime = System.currentTimeMillis();
        // The delegates' onAdEnd is not called directly. An event with code -500 and an empty
        // message is built and routed through dispatchEvent, which then calls each listener's
        // onAdEnd. Extended listeners therefore see this event just before their own onAdEnd.
        AdEvent adEvent = new AdEvent();
        adEvent.setCode(-500);
        adEvent.setMessage("");
        dispatchEvent(adEvent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClosed();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClicked();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdShown() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdShown();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onSkippedVideo();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdExposed() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdExposed();
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    /**
     * Returns whatever the public field holds now, which may be null or may have been replaced
     * directly.
     */
    public AdCallback getDelegate() {
        long startTime = System.currentTimeMillis();
        AdCallback delegate = this.delegate;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
        return delegate;
    }

    public void setDelegate(AdCallback delegate) {
        long startTime = System.currentTimeMillis();
        // Takes effect from the next callback. Null stops primary notifications and leaves the
        // list untouched.
        this.delegate = delegate;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdResult(AdResult adResult) {
        long startTime = System.currentTimeMillis();
        // only extended callbacks receive results
        if (delegate != null && delegate instanceof ExtendedAdCallback) {
            ((ExtendedAdCallback) delegate).onAdResult(adResult);
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                // Non-extended entries are skipped here, unlike the lifecycle methods that reach
                // every non-null entry.
                if (adListener != null && adListener instanceof ExtendedAdCallback) {
                    ((ExtendedAdCallback) adListener).onAdResult(adResult);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        long startTime = System.currentTimeMillis();
        // only extended callbacks receive events
        if (delegate != null && delegate instanceof ExtendedAdCallback) {
            ((ExtendedAdCallback) delegate).onAdEvent(adEvent);
        }
        if (delegates != null) {
            for (AdCallback adListener : delegates) {
                // Same filtering as for results: plain entries never see events through this
                // method.
                if (adListener != null && adListener instanceof ExtendedAdCallback) {
                    ((ExtendedAdCallback) adListener).onAdEvent(adEvent);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }

    public List<AdCallback> getDelegates() {
        long startTime = System.currentTimeMillis();
        // Returns the live reference rather than a copy, so the caller's edits affect later
        // dispatches.
        List<AdCallback> delegates = this.delegates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
        return delegates;
    }

    public void setDelegates(List<AdCallback> delegates) {
        long startTime = System.currentTimeMillis();
        // Null is accepted and turns off list notifications; the primary is unaffected.
        this.delegates = delegates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528918L) {
            System.out.println(elapsed + decode(""));
        }
    }
}
