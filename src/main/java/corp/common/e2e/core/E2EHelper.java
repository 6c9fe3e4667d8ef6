/*
 * Contract for helpers that move end-to-end context into and out of an object.
 */
package corp.common.e2e.core;

public interface E2EHelper {
	public void setE2EContext(Object object);
    public void getE2EContext(Object object);
}
