// Stand-in for the B4A RandomAccessFile library's RandomAccessFile (anywheresoftware.b4a.randomaccessfile): members this app calls.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A file read and written at positions; a B4X object is stored as a 4-byte length and its B4XSerializator bytes. */
public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile file;
    private ByteOrder order;

    public void Initialize2(String dir, String file, boolean readOnly, boolean littleEndian) throws IOException {
        this.file = new java.io.RandomAccessFile(new java.io.File(dir, file), readOnly ? "r" : "rw");
        order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        CurrentPosition = 0;
    }

    public void WriteB4XObject(Object o, long position) throws IOException {
        byte[] data = new B4XSerializator().ConvertObjectToBytes(o);
        file.seek(position);
        file.write(ByteBuffer.allocate(4).order(order).putInt(data.length).array());
        file.write(data);
        CurrentPosition = position + 4 + data.length;
    }

    public Object ReadB4XObject(long position) throws Exception {
        file.seek(position);
        byte[] len = new byte[4];
        file.readFully(len);
        byte[] data = new byte[ByteBuffer.wrap(len).order(order).getInt()];
        file.readFully(data);
        CurrentPosition = position + 4 + data.length;
        return new B4XSerializator().ConvertBytesToObject(data);
    }

    public void Close() throws IOException {
        file.close();
    }
}
