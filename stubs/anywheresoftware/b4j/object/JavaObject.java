// Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object): Java reflection on a wrapped object or class; members this app calls.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Methods are found by name and by the arguments' types (boxed numbers fit primitive parameters). */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the module's context: its activity if it has one, else its context. */
    public void InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context != null ? ba.context : BA.applicationContext);
    }

    /** Wraps the class itself; RunMethod then calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (int pass = 0; pass < 2; pass++) {
            for (Constructor<?> c : Class.forName(className).getConstructors()) {
                if (fits(c.getParameterTypes(), a, pass == 1)) {
                    try {
                        setObject(c.newInstance(convert(c.getParameterTypes(), a)));
                    } catch (InvocationTargetException e) {
                        throw unwrap(e);
                    }
                    return this;
                }
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " fits the arguments.");
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = null;
        if (o instanceof Class)
            m = find((Class<?>) o, method, a, true);
        Object target = m != null ? null : o;
        if (m == null)
            m = find(o.getClass(), method, a, false);
        if (m == null)
            throw new NoSuchMethodException("No method " + method + " of " + (o instanceof Class ? ((Class<?>) o).getName() : o.getClass().getName()) + " fits the arguments.");
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // keep the normal access check
        }
        try {
            return m.invoke(target, convert(m.getParameterTypes(), a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    private static Method find(Class<?> cls, String name, Object[] args, boolean statics) {
        for (int pass = 0; pass < 2; pass++) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == statics
                        && fits(m.getParameterTypes(), args, pass == 1))
                    return m;
            }
        }
        return null;
    }

    // First pass: exact types (boxes for primitives); second pass also lets any number fill a numeric parameter.
    private static boolean fits(Class<?>[] types, Object[] args, boolean loose) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive())
                    return false;
            } else if (!box(t).isInstance(a) && !(loose && a instanceof Number && isNumeric(t))) {
                return false;
            }
        }
        return true;
    }

    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] r = args.clone();
        for (int i = 0; i < types.length; i++) {
            Class<?> t = box(types[i]);
            if (r[i] instanceof Number && !t.isInstance(r[i])) {
                Number n = (Number) r[i];
                if (t == Integer.class) r[i] = n.intValue();
                else if (t == Long.class) r[i] = n.longValue();
                else if (t == Float.class) r[i] = n.floatValue();
                else if (t == Double.class) r[i] = n.doubleValue();
                else if (t == Short.class) r[i] = n.shortValue();
                else if (t == Byte.class) r[i] = n.byteValue();
            }
        }
        return r;
    }

    private static boolean isNumeric(Class<?> t) {
        Class<?> b = box(t);
        return b == Integer.class || b == Long.class || b == Float.class || b == Double.class || b == Short.class || b == Byte.class;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    private static Exception unwrap(InvocationTargetException e) {
        return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
    }
}
