/*
 * Checks that a composite callback fans each call out to a delegate and then to its listeners in
 * list order. Recording proxies append every call to one shared list, so each test compares the
 * order and reach of calls, and the null listener must leave no entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeAdListenerTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * d and e implement the extended callback type, p only the plain one.
     */
    private final CompositeAdListener composite = new CompositeAdListener(recorder("d", ExtendedAdCallback.class),
        Arrays.asList(recorder("p", AdCallback.class), null, recorder("e", ExtendedAdCallback.class)));

    /** A callback of the given type that records each call as name:method, with an event's code. */
    private AdCallback recorder(String name, Class<?> type) {
        return (AdCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Records name:method, plus the event code when the first argument is an AdEvent: code
            // 7 on e gives e:onAdEvent7.
            calls.add(name + ":" + method.getName() + (args != null && args[0] instanceof AdEvent ? ((AdEvent) args[0]).getCode() : ""));
            return null;
        });
    }

    @Test
    public void eachCallbackReachesTheDelegateAndEveryListener() throws Exception {
        for (Method method : AdCallback.class.getMethods()) {
            if (method.getName().equals("onAdEnd")) {
                continue;
            }
            calls.clear();
            // A method that takes a parameter gets the single argument error, and the rest get
            // none.
            method.invoke(composite, method.getParameterCount() == 0 ? new Object[0] : new Object[] {"error"});
            String name = method.getName();
            assertEquals(List.of("d:" + name, "p:" + name, "e:" + name), calls);
        }
    }

    @Test
    public void onAdEndHandsTheEndEventToExtendedCallbacksOnly() {
        composite.onAdEnd();
        // The end event carries code 500 and reaches only d and e, each ahead of its onAdEnd.
        assertEquals(List.of("d:dispatchEvent-500", "d:onAdEnd", "p:onAdEnd", "e:dispatchEvent-500", "e:onAdEnd"), calls);
    }

    @Test
    public void resultsAndEventsReachExtendedCallbacksOnly() {
        composite.onAdResult(new AdResult(new AdReportBean()));
        AdEvent event = new AdEvent();
        event.setCode(7);
        composite.onAdEvent(event);
        assertEquals(List.of("d:onAdResult", "e:onAdResult", "d:onAdEvent7", "e:onAdEvent7"), calls);
    }
}
