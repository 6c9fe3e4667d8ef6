/*
 * Interceptor binding: marking a class or method applies E2EInterceptor, and through @Inherited,
 * subclasses of a marked class are bound too.
 */
package corp.common.e2e.core.interceptors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.interceptor.InterceptorBinding;

@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface E2EReferenced {}
