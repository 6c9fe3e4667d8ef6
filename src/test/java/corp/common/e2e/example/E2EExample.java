package corp.common.e2e.example;

import java.util.HashMap;
import java.util.Map;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import corp.common.e2e.core.E2EContext;
import corp.common.e2e.core.interceptors.E2EInterceptor;
import corp.common.e2e.core.interceptors.E2EReferenced;

/**
 * Runnable example of the library as its callers use it: the E2E context of
 * an incoming header map goes into the MDC, an {@link E2EReferenced} bean is
 * called in Weld SE, and the context is written out to the outgoing headers.
 */
public class E2EExample {

    /** A service bean whose calls are timed by the {@link E2EInterceptor}. */
    public static class OrderService {
        @E2EReferenced
        public String place(String order) {
            return "placed " + order;
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> incoming = new HashMap<String, String>();
        incoming.put("txRef", "tx-0001");
        incoming.put("cmRef", "web-shop");
        incoming.put("chRef", "online");
        // nodeRef is kept local and will not appear in the outgoing headers.
        incoming.put("nodeRef", "node-a");

        E2EContext context = new E2EContext();
        context.setE2EContext(incoming);
        context.setServiceRef("orders");

        // Only these two classes are beans. The interceptor must be enabled explicitly, or place()
        // is not timed.
        WeldContainer container = new Weld().disableDiscovery()
                .beanClasses(OrderService.class, E2EInterceptor.class)
                .interceptors(E2EInterceptor.class).initialize();
        try {
            System.out.println(container.select(OrderService.class).get()
                    .place("order-42"));
        } finally {
            container.shutdown();
        }

        // Runs after shutdown. The MDC still holds this thread's values, and txEpd, set by the
        // interceptor, is not sent.
        Map<String, String> outgoing = new HashMap<String, String>();
        context.getE2EContext(outgoing);
        System.out.println("Outgoing headers: " + outgoing);
    }
}
