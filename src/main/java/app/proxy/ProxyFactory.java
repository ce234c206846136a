/*
 * Builds dynamic proxies for an interface and forwards their calls by reflection to a delegate
 * that may come from another class loader. Methods are matched by declaring class name, method
 * name and parameter types.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
   public static <T> T createProxy(Class<T> type, InvocationHandler handler) {
      // A null handler gives null instead of a proxy. type must be an interface, and the proxy
      // uses this factory's class loader.
      return handler == null ? null : type.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{type}, handler));
   }

   // Forwards each proxied call to the same-named method declared in the delegate's class loader.
   public static final class DelegatingHandler implements InvocationHandler {
      public final Object delegate;

      public DelegatingHandler(Object delegate) {
         this.delegate = delegate;
      }

      @Override
      public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
         Object target = this.delegate;
         ClassLoader classLoader = target.getClass().getClassLoader();

         try {
            // The declaring class is looked up by name in the delegate's loader, so a copy of the
            // interface loaded there can still be found.
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();
            // getDeclaredMethod finds only methods declared directly on that class, not inherited
            // ones.
            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
            // Method.invoke accepts the null args array that proxies pass for methods with no
            // arguments.
            return targetMethod.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Unwrapping rethrows the delegate's own exception to the caller.
            throw e.getTargetException();
         } catch (ReflectiveOperationException e) {
            // Class or method lookup failures reach the caller wrapped in a RuntimeException.
            throw new RuntimeException("Reflection failed for method " + method, e);
         }
      }
   }
}
