/*
 * Times each intercepted invocation and stores the milliseconds taken under the txEpd MDC key
 * before logging one line, so the value appears in that entry's context.
 */
package corp.common.e2e.core.interceptors;

import corp.common.e2e.core.CorporateHeader;

import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

@E2EReferenced
@Interceptor
public class E2EInterceptor {
    private final static Logger log = LoggerFactory.getLogger(E2EInterceptor.class);

    @AroundInvoke
    public Object log(final InvocationContext ctx) throws Exception {
        long tsStart = System.currentTimeMillis();
        try {
            return  ctx.proceed();
        } finally {
            long tsStop = System.currentTimeMillis();
            long elapsed = tsStop - tsStart;
            MDC.put(CorporateHeader.TIME_ELAPSED.getSuffix(), String.valueOf(elapsed));
            log.info("Written by E2E interceptor");
        }
    }
}
