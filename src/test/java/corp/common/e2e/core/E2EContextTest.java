/*
 * Pushes a header map through E2EContext into the MDC, adds service and elapsed-time values, then
 * checks what is written back out.
 */
package corp.common.e2e.core;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.slf4j.MDC;

public class E2EContextTest {

    @Test
    public void contextGoesFromCarrierToMdcAndBack() throws Exception {
        // The MDC is per thread; clearing it keeps values from earlier tests out of the
        // assertions.
        MDC.clear();
        Map<String, String> incoming = new HashMap<String, String>();
        incoming.put("txRef", "tx-1");
        incoming.put("nodeRef", "node-a");
        E2EContext context = new E2EContext();

        context.setE2EContext(incoming);
        context.setServiceRef("orders");
        context.setTimeElapsed("12");

        assertEquals("tx-1", MDC.get("txRef"));
        assertEquals("node-a", MDC.get("nodeRef"));
        assertEquals("orders", MDC.get("srvRef"));
        assertEquals("12", MDC.get("txEpd"));

        Map<String, String> outgoing = new HashMap<String, String>();
        context.getE2EContext(outgoing);
        // Only txRef returns; nodeRef, srvRef and txEpd are local headers, not passed on.
        assertEquals(Collections.singletonMap("txRef", "tx-1"), outgoing);
    }
}
