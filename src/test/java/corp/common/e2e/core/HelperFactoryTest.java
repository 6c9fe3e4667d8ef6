/*
 * Exercises HelperFactory.create, which maps a carrier object to a new E2EHelper, for three cases:
 * a direct match, matches found through a superclass or interface, and carriers for which it must
 * throw E2EHelperNotFoundException.
 */
package corp.common.e2e.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;

import corp.common.e2e.example.HeaderMapE2EHelper;

public class HelperFactoryTest {

    public static class Carrier {
    }

    /**
     * Has no helper of its own; it must resolve to CarrierHelper through Carrier.
     */
    public static class SubCarrier extends Carrier {
    }

    public static class NotAHelperCarrier {
    }

    public static class NoConstructorCarrier {
    }

    /**
     * Its methods do nothing; the tests look only at which class create returns.
     */
    public static class CarrierHelper implements E2EHelper {
        @Override
        public void setE2EContext(Object object) {
        }

        @Override
        public void getE2EContext(Object object) {
        }
    }

    public static class NoConstructorHelper extends CarrierHelper {
        /**
         * Declaring only this constructor leaves the class without a no-argument one.
         */
        public NoConstructorHelper(String unused) {
        }
    }

    @Test
    public void registeredClassGetsNewInstanceOfItsHelper() throws Exception {
        E2EHelper first = HelperFactory.create(new Carrier());
        assertEquals(CarrierHelper.class, first.getClass());
        // A second call returns a different object, so helpers are not cached or shared.
        assertNotSame(first, HelperFactory.create(new Carrier()));
    }

    @Test
    public void helperIsFoundThroughInterfacesAndSuperclasses() throws Exception {
        assertEquals(HeaderMapE2EHelper.class,
                HelperFactory.create(new HashMap<String, String>()).getClass());
        assertEquals(CarrierHelper.class,
                HelperFactory.create(new SubCarrier()).getClass());
    }

    @Test
    public void noHelperForNullUnknownInvalidOrUninstantiable() {
        Object[] contexts = { null, new Object(), new NotAHelperCarrier(),
                new NoConstructorCarrier() };
        for (Object context : contexts) {
            try {
                HelperFactory.create(context);
                // Reached only if create returns instead of throwing.
                fail("Expected E2EHelperNotFoundException for " + context);
            } catch (E2EHelperNotFoundException expected) {
            }
        }
    }
}
