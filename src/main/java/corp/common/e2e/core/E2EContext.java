/*
 * Routes end-to-end context through a helper that HelperFactory picks from the object's class, and
 * writes the service name and elapsed time straight into the SLF4J MDC.
 */
package corp.common.e2e.core;

import org.slf4j.MDC;

public class E2EContext {

    /**
     * Throws for a null object or a class with no matching helper.
     */
    private E2EHelper getHelper(Object obj) throws E2EHelperNotFoundException {
        return HelperFactory.create(obj);
    }

    public void setE2EContext(Object obj) throws E2EHelperNotFoundException {
        getHelper(obj).setE2EContext(obj);
    }

    public void getE2EContext(Object obj) throws E2EHelperNotFoundException {
        getHelper(obj).getE2EContext(obj);
    }

    public void setServiceRef(String name) {
        MDC.put(CorporateHeader.SERVICE_REF.getSuffix(), name);
    }

    public void setTimeElapsed(String time) {
        MDC.put(CorporateHeader.TIME_ELAPSED.getSuffix(), time);
    }

}
