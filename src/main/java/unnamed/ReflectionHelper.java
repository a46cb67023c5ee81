/*
 * Finds a static method that the class itself declares, by name and argument count, and calls it
 * with the given arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls a static method by name. */
public class ReflectionHelper {

    public static Object invokeStatic(Class<?> cls, String name, Object[] args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (Method method : cls.getDeclaredMethods()) {
            // Matches on count only, not on parameter types, so the first overload returned with
            // that many parameters is called.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
