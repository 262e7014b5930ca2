// Stand-in for the B4A RandomAccessFile library's B4XSerializator (anywheresoftware.b4a.randomaccessfile): B4X objects to bytes and back, in this stand-in's own format.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import anywheresoftware.b4a.ObjectWrapper;

/**
 * Format: a deflated stream of DataOutputStream values, each a one-byte tag and its data.
 * Lists read back as ArrayList, maps as LinkedHashMap (order kept), arrays with their component type,
 * Basic Types (classes with public fields) as a new instance of the same class with the fields set.
 */
public class B4XSerializator {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7,
            BOOLEAN = 8, CHAR = 9, BYTES = 10, ARRAY = 11, LIST = 12, MAP = 13, TYPE = 14;

    public byte[] ConvertObjectToBytes(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes));
        write(out, o);
        out.close();
        return bytes.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] data) throws Exception {
        DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)));
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper<?>) o).getObject();
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) o);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) o);
        } else if (o instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Character) {
            out.writeByte(CHAR);
            out.writeChar((Character) o);
        } else if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            out.writeByte(BYTES);
            out.writeInt(b.length);
            out.write(b);
        } else if (o.getClass().isArray()) {
            int n = Array.getLength(o);
            out.writeByte(ARRAY);
            writeString(out, o.getClass().getComponentType().getName());
            out.writeInt(n);
            for (int i = 0; i < n; i++)
                write(out, Array.get(o, i));
        } else if (o instanceof java.util.List) {
            java.util.List<?> l = (java.util.List<?>) o;
            out.writeByte(LIST);
            out.writeInt(l.size());
            for (Object item : l)
                write(out, item);
        } else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(m.size());
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            writeType(out, o);
        }
    }

    // A Basic Type: its class name, then each public instance field by name.
    private static void writeType(DataOutputStream out, Object o) throws IOException {
        ArrayList<Field> fields = new ArrayList<Field>();
        for (Field f : o.getClass().getFields())
            if (!Modifier.isStatic(f.getModifiers()))
                fields.add(f);
        if (fields.isEmpty())
            throw new IOException("Cannot serialize object of type " + o.getClass().getName());
        out.writeByte(TYPE);
        writeString(out, o.getClass().getName());
        out.writeInt(fields.size());
        try {
            for (Field f : fields) {
                writeString(out, f.getName());
                write(out, f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    private static Object read(DataInputStream in) throws Exception {
        int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return readString(in);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BOOLEAN: return in.readBoolean();
            case CHAR: return in.readChar();
            case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case ARRAY: {
                Class<?> type = classOf(readString(in));
                int n = in.readInt();
                Object a = Array.newInstance(type, n);
                for (int i = 0; i < n; i++)
                    Array.set(a, i, read(in));
                return a;
            }
            case LIST: {
                int n = in.readInt();
                ArrayList<Object> l = new ArrayList<Object>(n);
                for (int i = 0; i < n; i++)
                    l.add(read(in));
                return l;
            }
            case MAP: {
                int n = in.readInt();
                LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
                for (int i = 0; i < n; i++) {
                    Object k = read(in);
                    m.put(k, read(in));
                }
                return m;
            }
            case TYPE: {
                Class<?> cls = classOf(readString(in));
                Constructor<?> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                Object o = c.newInstance();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    Field f = cls.getField(readString(in));
                    f.set(o, read(in));
                }
                return o;
            }
            default:
                throw new IOException("Unknown type tag " + tag + ": not data written by B4XSerializator.");
        }
    }

    private static Class<?> classOf(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "float": return float.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "boolean": return boolean.class;
            case "char": return char.class;
            default: return Class.forName(name, true, B4XSerializator.class.getClassLoader());
        }
    }

    // writeUTF is limited to 64 KB, so strings go as length-prefixed UTF-8.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, "UTF-8");
    }
}
