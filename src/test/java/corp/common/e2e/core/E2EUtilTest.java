/*
 * Checks E2EUtil.isNotSent against every CorporateHeader: true for all but the three local ones.
 */
package corp.common.e2e.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class E2EUtilTest {

    @Test
    public void everyHeaderButNodeServiceAndTimeIsPassedOn() {
        for (CorporateHeader header : CorporateHeader.values()) {
            boolean local = header == CorporateHeader.NODE_REF
                    || header == CorporateHeader.SERVICE_REF
                    || header == CorporateHeader.TIME_ELAPSED;
            // The constant's name labels which header failed.
            assertEquals(header.name(), !local, E2EUtil.isNotSent(header));
        }
    }
}
