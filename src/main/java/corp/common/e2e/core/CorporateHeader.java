/*
 * Names the keys used for end-to-end tracing; each constant carries the short suffix that
 * E2EContext and E2EInterceptor use as an SLF4J MDC key.
 */
package corp.common.e2e.core;

/**
 * Definitions of enterprise headers contemplated in E2E infrastructure.
 */
public enum CorporateHeader {

    TRANSACTION_REF_HEADER("txRef"),
    CONSUMER_REF_HEADER("cmRef"),
    REMOTEHOST_REF_HEADER("rhsRef"),
    USERTRANSACTION_REF_HEADER("usrTx"),
    CHANNEL_REF_HEADER("chRef"),
    PRODUCT_REF_HEADER("prRef"),
    COUNTRY_HEADER("country"),
    COMMERCE_HEADER("commerce"),
    SERVICE_REF("srvRef"),
    TIME_ELAPSED("txEpd"),
    NODE_REF("nodeRef");

    private String suffix;

    CorporateHeader(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Returns the short key, for example "txEpd" for TIME_ELAPSED, not the constant's name.
     */
    public String getSuffix() {
        return suffix;
    }

}
