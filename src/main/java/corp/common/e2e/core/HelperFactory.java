package corp.common.e2e.core;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps object-context classes to E2EHelper classes listed in every
 * META-INF/corp-common-e2e.properties on the classpath. Lookup tries the exact class, then its
 * interfaces, then its superclasses.
 */
public final class HelperFactory {

    private static final Logger log = LoggerFactory
            .getLogger(HelperFactory.class);
    private final static Object SYNC_HELPER = new Object();
    /**
     * Access is guarded by {@code SYNC_HELPER} so that {@link E2EHelper}s can
     * be added concurrently.
     */
    private static Class<?>[] keyHelpers = {};
    /**
     * Key is the context class and value the helper class. Entries added at runtime cache lookups
     * that were resolved through an interface or a superclass.
     */
    private final static HashMap<Class<?>, Class<?>> HELPERS = new HashMap<Class<?>, Class<?>>();

    static {
        // The scan must fill HELPERS before the snapshot below is taken, or early lookups would
        // iterate an empty array.
        getAvailablesE2EHelpers();
        keyHelpers = HELPERS.keySet().toArray(new Class[0]);
        if (HELPERS.isEmpty()) {
            log.warn("There is no E2EHelpers implementation on the actual Classpath.");
        }
    }

    /**
     * Create a new instance of {@link E2EHelper} for a object context. An
     * {@link E2EHelper} is returned only if one is available. The object
     * context must be declared by an available {@link E2EHelper} as the managed
     * object context to return this {@link E2EHelper}.
     * 
     * @param context
     *            an object context.
     * @return a new {@link E2EHelper} instance for a given object context.
     * @throws E2EHelperNotFoundException
     *             if no {@link E2EHelper} are available for the object context
     *             provided.
     */
    public static E2EHelper create(Object context)
            throws E2EHelperNotFoundException {
        // A null context is reported as the checked exception, not as a NullPointerException.
        if (context == null) {
            throw new E2EHelperNotFoundException(
                    "Can't use e2e over a null object.");
        }
        Class<?> e2eClass = findE2EHelperClassForObjectContext(context
                .getClass());
        return instanciate(e2eClass);
    }

    /**
     * Associate a {@link E2EHelper} to an object context.
     * 
     * @param objectContextClass
     *            the object context class associated with the {@link E2EHelper}
     *            .
     * @param e2eHelperClass
     *            the {@link E2EHelper} class to associate with a given object
     *            context.
     */
    private static void addHelper(Class<?> objectContextClass,
            Class<?> e2eHelperClass) {
        synchronized (SYNC_HELPER) {
            HELPERS.put(objectContextClass, e2eHelperClass);
            // A new array is built each time, so a reader still holding the old snapshot can keep
            // iterating it.
            keyHelpers = HELPERS.keySet().toArray(new Class[0]);
        }
    }

    private static Class<?>[] getKeyHelpers() {
        synchronized (SYNC_HELPER) {
            return keyHelpers;
        }
    }

    /**
     * Search for the first available {@link E2EHelper} for an object context.
     * The object context is declared as the one managed of a given
     * {@link E2EHelper} if the name of the {@link E2EHelper} class is found in
     * the <code>META-INF/corp-common-e2e.properties</code> file.
     * 
     * @param objectContextClass
     *            the object context on which to we want an {@link E2EHelper}.
     * @return the first {@link E2EHelper} found among the available ones.
     * @throws E2EHelperNotFoundException
     *             if no available {@link E2EHelper} have been found for the
     *             object context provided.
     */
    private static Class<?> findE2EHelperClassForObjectContext(
            Class<?> objectContextClass) throws E2EHelperNotFoundException {

        // A key matches only its own class here, not its subclasses.
        Class<?>[] contextClasess = getKeyHelpers();

        // Try to find on the first config, if there is one e2eHelper that are
        // valid
        for (Class<?> contextClass : contextClasess) {
            if (contextClass.equals(objectContextClass)) {
                return HELPERS.get(contextClass);
            }
        }

        // Try to find on the interfaces
        for (Class<?> objectContextInterface : objectContextClass
                .getInterfaces()) {
            try {
                // Interfaces are tried in declaration order, and each one recurses into its own
                // superinterfaces. The first hit wins.
                Class<?> e2eHelperClass = findE2EHelperClassForObjectContext(objectContextInterface);
                // We add this helper to HELPERS and on the new array
                // "contextClasess"
                // to improve performance for next calls.
                addHelper(objectContextClass, e2eHelperClass);
                return e2eHelperClass;
            } catch (E2EHelperNotFoundException e) {
                log.warn("Helper not found. Trying next interface");
                continue;
            }
        }

        // Try to find on superclases
        Class<?> objectContextSuperClass = objectContextClass.getSuperclass();
        // Object is never searched. For C extends B, the order is C's interfaces, then B, B's
        // interfaces and B's superclasses.
        if (objectContextSuperClass != null
                && !objectContextSuperClass.equals(Object.class)) {
            try {
                Class<?> e2eHelperClass = findE2EHelperClassForObjectContext(objectContextSuperClass);
                // We add this helper to HELPERS and on the new array
                // "contextClasess"
                // to improve performance for next calls.
                addHelper(objectContextClass, e2eHelperClass);
                return e2eHelperClass;
            } catch (E2EHelperNotFoundException e) {
                // A miss here falls through to the exception below, which names the class first
                // asked for.
                log.error(e.getMessage());
            }
        }

        throw new E2EHelperNotFoundException("Can't find a valid E2EHelper for "
                + objectContextClass + " class.");
    }

    /**
     * Instantiate a new E2EHelper. The {@link E2EHelper} must have a public
     * no-arg constructor. The class provided must be a subclass of
     * {@link E2EHelper}.
     * 
     * @param e2eClass
     *            the class object describing the {@link E2EHelper} to
     *            instanciate
     * @throws E2EHelperNotFoundException
     *             if the class can't be instantiated.
     */
    private static E2EHelper instanciate(Class<?> e2eClass)
            throws E2EHelperNotFoundException {
        try {
            // getConstructor finds only a public no-arg constructor. A private one, or one taking
            // arguments, raises NoSuchMethodException.
            Constructor<?> constructor = e2eClass.getConstructor();
            // The cast holds for every class that passed validateE2EClass during the scan.
            return (E2EHelper) constructor.newInstance();
        } catch (NoSuchMethodException | InvocationTargetException
                | IllegalAccessException | InstantiationException e) {
            // Every reflection failure surfaces as this one exception, with the cause kept. That
            // includes an exception thrown by the helper's constructor.
            throw new E2EHelperNotFoundException(e.getMessage(), e);
        }
    }

    /**
     * Method that searches all available files
     * <code>/META-INF/corp-common-e2e.properties</code> in the classpath to
     * find the available {@link E2EHelper}s and associate them with their
     * corresponding object context.
     */
    private static void getAvailablesE2EHelpers() {
        try {
            // getResources returns each matching file across all jars, not only the first.
            Enumeration<URL> urls = HelperFactory.class.getClassLoader()
                    .getResources("META-INF/corp-common-e2e.properties");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Properties p = new Properties();
                try (InputStream is = url.openStream()) {
                    p.load(is);
                }
                // Each entry reads contextClassName=helperClassName.
                for (Object key : p.keySet()) {
                    String contextClassName = key.toString();
                    String e2eHelperImplementation = p.get(key).toString();
                    try {
                        Class<?> contextClass = Class
                                .forName(contextClassName);
                        Class<?> e2eClass = Class
                                .forName(e2eHelperImplementation);
                        validateE2EClass(e2eClass);
                        log.info("Found an E2EHelper class: "
                                + e2eClass.getName() + " for "
                                + contextClass.getName());
                        // If several files list the same context class, the last file read wins,
                        // because put replaces the earlier value.
                        HELPERS.put(contextClass, e2eClass);
                    } catch (ClassNotFoundException
                            | InvalidateE2EHelperClassException e) {
                        // A bad entry is logged and skipped, and the rest of the file still loads.
                        log.error(e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure ends the scan. Helpers already loaded from earlier files stay
            // registered.
            log.error(e.getMessage());
        }
    }

    /**
     * Validate that a class implements {@link E2EHelper}.
     * 
     * @param e2eClass
     *            the class to validate
     * @throws InvalidateE2EHelperClassException
     *             if the class provided isn't an {@link E2EHelper}.
     * @throws NullPointerException
     *             if the class attribute provided is null.
     */
    private static void validateE2EClass(Class<?> e2eClass)
            throws InvalidateE2EHelperClassException {
        if (!E2EHelper.class.isAssignableFrom(e2eClass)) {
            throw new InvalidateE2EHelperClassException(e2eClass.getName()
                    + " isn't a E2EHelper class");
        }
    }
}
