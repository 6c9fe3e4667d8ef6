package corp.common.e2e.example;

import java.util.Map;

import org.slf4j.MDC;

import corp.common.e2e.core.CorporateHeader;
import corp.common.e2e.core.E2EHelper;
import corp.common.e2e.core.E2EUtil;

/**
 * {@link E2EHelper} that a caller of this library writes for its own carrier:
 * here a {@code Map<String, String>} of headers keyed by the
 * {@link CorporateHeader} suffixes.
 */
public class HeaderMapE2EHelper implements E2EHelper {

    /**
     * Copies every {@link CorporateHeader} found in the map into the MDC.
     */
    @Override
    public void setE2EContext(Object object) {
        // Throws ClassCastException for a carrier that is not a Map. Values of any type are stored
        // as their toString().
        Map<?, ?> headers = (Map<?, ?>) object;
        for (CorporateHeader header : CorporateHeader.values()) {
            Object value = headers.get(header.getSuffix());
            // A missing header leaves any earlier MDC value for that key in place.
            if (value != null) {
                MDC.put(header.getSuffix(), value.toString());
            }
        }
    }

    /**
     * Writes into the map each MDC value of the headers that are sent on.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getE2EContext(Object object) {
        Map<String, String> headers = (Map<String, String>) object;
        for (CorporateHeader header : CorporateHeader.values()) {
            String value = MDC.get(header.getSuffix());
            // isNotSent is true for the headers that are passed on, so local ones such as nodeRef
            // are skipped.
            if (value != null && E2EUtil.isNotSent(header)) {
                headers.put(header.getSuffix(), value);
            }
        }
    }
}
