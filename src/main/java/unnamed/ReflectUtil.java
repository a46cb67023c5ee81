/*
 * Provides reflection lookups that return null instead of throwing, and makes every member they
 * find accessible. Parameter types can be given as Class objects or class names, and toClasses()
 * turns them into the array the lookups need.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {

    /**
     * Prints the stack trace and returns null when the class cannot be loaded.
     */
    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches only the constructors declared on clazz itself, not those of superclasses. The cast
     * to T is unchecked.
     */
    public static <T> Constructor<T> getConstructor(Class<?> clazz, Object... parameterTypes) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(toClasses(parameterTypes));
            constructor.setAccessible(true);
            return (Constructor<T>) constructor;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Walks up the superclass chain, so a field declared in a subclass wins over a same-named one
     * in a parent. It returns null once Object's parent is reached.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }

        return null;
    }

    /**
     * First tries an exact signature match up the superclass chain.
     */
    public static Method getMethod(Class<?> clazz, String methodName, Object... parameterTypes) {
        final Class<?>[] arr = toClasses(parameterTypes);
        Class<?> findClass = clazz;
        while (findClass != null) {
            try {
                Method method = findClass.getDeclaredMethod(methodName, arr);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                findClass = findClass.getSuperclass();
            }
        }

        // If no types were given and nothing matched, it falls back to the first method with that
        // name declared on clazz alone, whatever its parameters. For example, getMethod(c, "run")
        // can return run(int). Which overload comes first depends on getDeclaredMethods order.
        if (parameterTypes.length == 0) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * A null input gives an empty array.
     */
    public static Class<?>[] toClasses(Object... parameterTypes) {
        final List<Class<?>> parameters = new ArrayList<Class<?>>();
        if (parameterTypes != null) {
            for (int i = 0; i < parameterTypes.length; i++) {
                Class<?> paramClass = null;
                if (parameterTypes[i] instanceof Class) {
                    paramClass = ((Class<?>) parameterTypes[i]);
                } else if (parameterTypes[i] instanceof String) {
                    // A name that cannot be loaded still adds a null entry to the result.
                    paramClass = forName(parameterTypes[i].toString());
                } else {
                    // Entries that are neither a Class nor a String are dropped, so the result can
                    // be shorter than the input.
                    continue;
                }
                parameters.add(paramClass);
            }
        }
        return parameters.toArray(new Class<?>[parameters.size()]);
    }
}
