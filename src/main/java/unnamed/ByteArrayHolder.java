/*
 * Holds a byte array for subclasses, which supply it through getData and accept it through setData
 * and the other abstract setters. The five static converters follow one rule: null gives null, and
 * a raw byte[] comes back either as is or as a fresh copy when the boolean is true. A
 * ByteArrayHolder yields whatever its getData returns, and any other type throws
 * IllegalArgumentException. imageTag builds a chat image tag from a number.
 */
package unnamed;

import net.runelite.rs.api.RSAbstractByteArrayCopier;

public abstract class ByteArrayHolder implements RSAbstractByteArrayCopier
{
    public static final int DEFAULT_SIZE = 38;
    public static final int MAX_SIZE = 102;

    /**
     * The boolean only matters in the byte[] branch. For a holder it is ignored, so whether the
     * caller gets a copy depends on the subclass's getData. Example: a 3-byte array with defensive
     * true returns a new 3-byte array, so later writes to the result leave the source untouched.
     */
    public static byte[] copyBytes(Object src, boolean defensive)
    {
        if (null == src) {
            return null;
        }
        if (src instanceof byte[]) {
            byte[] bytes = (byte[]) src;
            if (defensive) {
                int len = bytes.length;
                byte[] copy = new byte[len];
                System.arraycopy(bytes, 0, copy, 0, len);
                bytes = copy;
            }

            return bytes;
        } else if (src instanceof ByteArrayHolder) {
            ByteArrayHolder holder = (ByteArrayHolder) src;
            return holder.getData((byte) -54);
        } else {
            throw new IllegalArgumentException();
        }
    }

    abstract byte[] getData(byte check);

    /**
     * Follows the same contract as copyBytes; only the byte passed to getData differs.
     */
    public static byte[] toBytes(Object obj, boolean deepCopy)
    {
        if (null == obj) {
            return null;
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (deepCopy) {
                int length = bytes.length;
                byte[] result = new byte[length];
                System.arraycopy(bytes, 0, result, 0, length);
                bytes = result;
            }

            return bytes;
        } else if (obj instanceof ByteArrayHolder) {
            ByteArrayHolder holder = (ByteArrayHolder) obj;
            return holder.getData((byte) -25);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public abstract void setData(byte[] data, byte check);

    /**
     * Follows the same contract as copyBytes; only the byte passed to getData differs.
     */
    public static byte[] bytesOf(Object obj, boolean deepCopy)
    {
        if (null == obj) {
            return null;
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (deepCopy) {
                int length = bytes.length;
                byte[] result = new byte[length];
                System.arraycopy(bytes, 0, result, 0, length);
                bytes = result;
            }

            return bytes;
        } else if (obj instanceof ByteArrayHolder) {
            ByteArrayHolder holder = (ByteArrayHolder) obj;
            return holder.getData((byte) -20);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Follows the same contract as copyBytes; only the byte passed to getData differs.
     */
    public static byte[] cloneBytes(Object src, boolean deepCopy)
    {
        if (null == src) {
            return null;
        } else if (src instanceof byte[]) {
            byte[] bytes = (byte[]) ((byte[]) src);
            if (deepCopy) {
                int length = bytes.length;
                byte[] copy = new byte[length];
                System.arraycopy(bytes, 0, copy, 0, length);
                bytes = copy;
            }

            return bytes;
        } else if (src instanceof ByteArrayHolder) {
            ByteArrayHolder holder = (ByteArrayHolder) src;
            return holder.getData((byte) -68);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Follows the same contract as copyBytes; only the byte passed to getData differs.
     */
    public static byte[] wrapBytes(Object data, boolean deepCopy)
    {
        if (null == data) {
            return null;
        } else if (data instanceof byte[]) {
            byte[] arr = (byte[]) data;
            if (deepCopy) {
                int length = arr.length;
                byte[] copy = new byte[length];
                System.arraycopy(arr, 0, copy, 0, length);
                arr = copy;
            }

            return arr;
        } else if (data instanceof ByteArrayHolder) {
            ByteArrayHolder wrapper = (ByteArrayHolder) data;
            return wrapper.getData((byte) -118);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The constructor is package-private, so subclasses must be declared in package unnamed.
     */
    ByteArrayHolder()
    {
    }

    abstract byte[] getRaw();

    public abstract void setRaw(byte[] data);

    public abstract void setBytes(byte[] data);

    public abstract void setEncoded(byte[] data);

    public abstract void setPayload(byte[] data);

    static String imageTag(int id, int check)
    {
        try {
            // Concatenates the number between the tag markers; for example, id 3 gives "<img=3>".
            return "<img=" + id + ">";
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown wrapped by Cp1252Codec.wrapException with a fixed
            // label.
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ni.az(").append(')').toString());
        }
    }
}
