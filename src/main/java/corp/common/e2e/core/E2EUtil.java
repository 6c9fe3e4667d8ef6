package corp.common.e2e.core;

public class E2EUtil {

    /**
     * Tells whether a helper passes the header on to the next service.
     *
     * @return true for every header but nodeRef, srvRef and txEpd, which stay local
     */
    public static boolean isNotSent(CorporateHeader suffix) {
        boolean result;
        result = suffix.getSuffix() != CorporateHeader.NODE_REF.getSuffix()
                && suffix.getSuffix() != CorporateHeader.SERVICE_REF
                .getSuffix() && suffix.getSuffix() != CorporateHeader.TIME_ELAPSED.getSuffix();
        return result;
    }
}
