package corp.common.e2e.core;

/**
 * Static helpers over CorporateHeader; the class holds no state.
 */
public class E2EUtil {

    /**
     * Tells whether a helper passes the header on to the next service.
     *
     * @return true for every header but nodeRef, srvRef and txEpd, which stay local
     */
    public static boolean isNotSent(CorporateHeader header) {
        return header.getSuffix() != CorporateHeader.NODE_REF.getSuffix()
                && header.getSuffix() != CorporateHeader.SERVICE_REF
                .getSuffix() && header.getSuffix() != CorporateHeader.TIME_ELAPSED.getSuffix();
    }
}
