/*
 * Runs E2EInterceptor in a Weld SE container and checks that an @E2EReferenced bean method returns
 * its result or throws its exception unchanged, and in both cases leaves a non-negative elapsed
 * time in the MDC under txEpd.
 */
package corp.common.e2e.core.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.MDC;

public class E2EInterceptorTest {

    public static class Service {
        @E2EReferenced
        public String call(String input) {
            return "done " + input;
        }

        @E2EReferenced
        public void fail() {
            throw new IllegalStateException("boom");
        }
    }

    private static WeldContainer container;

    @BeforeClass
    public static void startContainer() {
        // With discovery off only the listed classes become beans, and interceptors() enables
        // E2EInterceptor for them.
        container = new Weld().disableDiscovery()
                .beanClasses(Service.class, E2EInterceptor.class)
                .interceptors(E2EInterceptor.class).initialize();
    }

    @AfterClass
    public static void stopContainer() {
        container.shutdown();
    }

    @Before
    public void clearMdc() {
        // Clearing stops a txEpd from an earlier test passing; if none is written, parseLong fails
        // on null.
        MDC.clear();
    }

    @Test
    public void callIsTimedAndItsResultReturned() {
        // The bean must come from the container; a Service made with new is not intercepted.
        Service service = container.select(Service.class).get();
        assertEquals("done x", service.call("x"));
        assertTrue(Long.parseLong(MDC.get("txEpd")) >= 0);
    }

    @Test
    public void callThatThrowsIsTimedAndItsExceptionPassedOn() {
        Service service = container.select(Service.class).get();
        try {
            service.fail();
            fail("Expected the service's exception");
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }
        assertTrue(Long.parseLong(MDC.get("txEpd")) >= 0);
    }
}
