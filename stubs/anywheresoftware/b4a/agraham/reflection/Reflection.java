// Stand-in for the Reflection library's Reflection (anywheresoftware.b4a.agraham.reflection): Java reflection on Target; members this app calls.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Type names are Java names ("java.lang.String"); primitives as "int" or "java.lang.int". */
public class Reflection {
    public Object Target;

    /** The module's context: its activity if it has one, else its context. */
    public Object GetContext(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    public Object GetActivityBA(BA ba) {
        return ba.getActivityBA();
    }

    public Object RunMethod(String method) throws Exception {
        return call(Target, Target.getClass(), method, new Object[0], new Class<?>[0]);
    }

    /** Calls method with one argument given as text, converted to type. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = typeOf(type);
        return call(Target, Target.getClass(), method, new Object[] {convert(arg, t)}, new Class<?>[] {t});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = typesOf(types);
        Object[] a = new Object[t.length];
        for (int i = 0; i < t.length; i++)
            a[i] = convert(args[i], t[i]);
        return call(Target, Target.getClass(), method, a, t);
    }

    public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = typesOf(types);
        Object[] a = new Object[t.length];
        for (int i = 0; i < t.length; i++)
            a[i] = convert(args[i], t[i]);
        return call(null, Class.forName(cls), method, a, t);
    }

    public Object GetField(String field) throws Exception {
        return field(Target.getClass(), field).get(Target);
    }

    public Object GetStaticField(String cls, String field) throws Exception {
        return field(Class.forName(cls), field).get(null);
    }

    /** Touches on the Target view raise sub(viewTag, action, x, y, motionEvent); its Boolean result consumes the touch. */
    public void SetOnTouchListener(final BA ba, String sub) {
        final String event = sub.toLowerCase(BA.cul);
        ((View) Target).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                Object r = ba.raiseEvent(v, event, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
                return Boolean.TRUE.equals(r);
            }
        });
    }

    private static Object call(Object target, Class<?> cls, String name, Object[] args, Class<?>[] types) throws Exception {
        Method m = null;
        for (Class<?> c = cls; c != null && m == null; c = c.getSuperclass()) {
            try {
                m = c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (m == null)
            m = cls.getMethod(name, types); // interface default methods, or the NoSuchMethodException
        access(m);
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                access(f);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return cls.getField(name); // interface constants, or the NoSuchFieldException
    }

    // Members of non-public classes need this; the JDK's own modules refuse it for their internals, where the public member still works.
    private static void access(java.lang.reflect.AccessibleObject o) {
        try {
            o.setAccessible(true);
        } catch (RuntimeException e) {
            // keep the normal access check
        }
    }

    private static Class<?>[] typesOf(String[] types) throws ClassNotFoundException {
        Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++)
            t[i] = typeOf(types[i]);
        return t;
    }

    private static Class<?> typeOf(String type) throws ClassNotFoundException {
        String p = type.startsWith("java.lang.") ? type.substring(10) : type;
        switch (p) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(type);
        }
    }

    // Numbers and texts are brought to the parameter's primitive type; other values pass as they are.
    private static Object convert(Object v, Class<?> t) {
        if (!t.isPrimitive() || v == null)
            return v;
        if (t == boolean.class)
            return v instanceof Boolean ? v : Boolean.parseBoolean(v.toString());
        if (t == char.class)
            return v instanceof Character ? v : v.toString().charAt(0);
        Number n = v instanceof Number ? (Number) v : new java.math.BigDecimal(v.toString().trim());
        if (t == int.class) return n.intValue();
        if (t == long.class) return n.longValue();
        if (t == float.class) return n.floatValue();
        if (t == double.class) return n.doubleValue();
        if (t == short.class) return n.shortValue();
        return n.byteValue();
    }
}
