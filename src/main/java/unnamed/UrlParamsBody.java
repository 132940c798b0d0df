/*
 * Turns a map of string parameters into a URL query string and its UTF-8 bytes. It also parses a
 * packed byte array into the shared per-entry tables that Quaternion.loadVertices reads. The query
 * builders URL-encode each key and value, join the pairs with '&', drop the trailing '&' and
 * prefix '?'. The byte methods encode that string as UTF-8, and every content-type method returns
 * null. loadTables first reads a footer measured back from the end of the array to size the
 * tables, then decodes the pixel data from the start.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class UrlParamsBody implements ContentSource {

    static final int LIMIT = 104;
    /**
     * Entries are read in the map's own iteration order, and every key and value is cast to
     * String, so any other type throws ClassCastException.
     */
    final Map params;

    public UrlParamsBody(Map params) {
        this.params = params;
    }

    @Override
    public ContentType getContentType(int unused) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "si.az(" + ')');
        }
    }

    /**
     * Each pair is written followed by '&', then the last '&' is removed and '?' is inserted at
     * the front. For example, {a=1, b=x y} becomes "a=1&b=x+y&" and then "?a=1&b=x+y". An empty
     * map returns "" with no '?'.
     */
    public String toQueryString() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.params.entrySet().iterator();

        while(true) {
            while(true) {
                if (!iterator.hasNext()) {
                    if (builder.length() == 0) {
                        return "";
                    }

                    builder.deleteCharAt(builder.length() - 1);
                    builder.insert(0, "?");
                    return builder.toString();
                }

                Entry entry = (Entry)iterator.next();
                String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                builder.append(key).append("=").append(value).append("&");
            }
        }
    }

    @Override
    public byte[] encodeBody(byte unused) throws UnsupportedEncodingException {
        try {
            return this.buildQuery(1210788714).getBytes("UTF-8");
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "si.ah(" + ')');
        }
    }

    /**
     * Uses the same steps as toQueryString. check matters only for an empty map, where 1479255960
     * throws IllegalStateException instead of returning "".
     */
    public String buildQuery(int check) throws UnsupportedEncodingException {
        try {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = this.params.entrySet().iterator();

            while(true) {
                while(true) {
                    if (!iterator.hasNext()) {
                        if (builder.length() == 0) {
                            if (check == 1479255960) {
                                throw new IllegalStateException();
                            }

                            return "";
                        }

                        builder.deleteCharAt(builder.length() - 1);
                        builder.insert(0, "?");
                        return builder.toString();
                    }

                    Entry entry = (Entry)iterator.next();
                    String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                    String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                    builder.append(key).append("=").append(value).append("&");
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "si.aw(" + ')');
        }
    }

    public ContentType getStream() {
        return null;
    }

    public byte[] toBytesUtf8() throws UnsupportedEncodingException {
        return this.buildQuery(157904646).getBytes("UTF-8");
    }

    public byte[] toBytesUtf8Alt() throws UnsupportedEncodingException {
        return this.buildQuery(-350859342).getBytes("UTF-8");
    }

    public byte[] toBytesUtf8Alt2() throws UnsupportedEncodingException {
        return this.buildQuery(628782009).getBytes("UTF-8");
    }

    public String buildQueryString() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.params.entrySet().iterator();

        while(true) {
            while(true) {
                if (!iterator.hasNext()) {
                    if (builder.length() == 0) {
                        return "";
                    }

                    builder.deleteCharAt(builder.length() - 1);
                    builder.insert(0, "?");
                    return builder.toString();
                }

                Entry entry = (Entry)iterator.next();
                String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                builder.append(key).append("=").append(value).append("&");
            }
        }
    }

    public ContentType getContent() {
        return null;
    }

    /**
     * check must be negative. Otherwise the first loop body that runs throws or returns early,
     * leaving the static tables allocated but only partly filled. Each call overwrites the shared
     * tables that every later loadVertices call reads.
     */
    public static void loadTables(byte[] data, byte check) {
        try {
            Buffer buffer = new Buffer(data);
            // The entry count is read at data.length - 2, and all five per-entry arrays are sized
            // from it before any other table is read.
            buffer.offset = (data.length - 2) * 1542137265;
            ModelLoader.count = buffer.readUnsignedShort((byte) -26) * -456452411;
            ModelLoader.xOffsets = new int[ModelLoader.count * 1194194957];
            ModelLoader.yOffsets = new int[1194194957 * ModelLoader.count];
            ModelLoader.widths = new int[1194194957 * ModelLoader.count];
            SortableNode.lookupTable = new int[1194194957 * ModelLoader.count];
            ModelLoader.pixels = new byte[ModelLoader.count * 1194194957][];
            // The header is located 7 bytes plus a term proportional to the count before the end;
            // it holds two ids and a byte for the shared count.
            buffer.offset = 1542137265 * (data.length - 7 - 963625064 * ModelLoader.count);
            ModelLoader.sharedId = buffer.readUnsignedShort((byte) 61) * -2065720663;
            ModelLoader.groupId = buffer.readUnsignedShort((byte) -1) * 846237213;
            // The stored byte is one less than the count, so sharedCount ranges from 1 to 256.
            int sharedCount = (buffer.readUnsignedByte(-668847780) & 255) + 1;

            int index;
            // Four per-entry unsigned short tables follow in this order: x offsets, y offsets,
            // widths and lookup values. The lookup value is used as the height below.
            for (index = 0; index < 1194194957 * ModelLoader.count; ++index) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                ModelLoader.xOffsets[index] = buffer.readUnsignedShort((byte) 44);
            }

            for (index = 0; index < 1194194957 * ModelLoader.count; ++index) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                ModelLoader.yOffsets[index] = buffer.readUnsignedShort((byte) 107);
            }

            for (index = 0; index < ModelLoader.count * 1194194957; ++index) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                ModelLoader.widths[index] = buffer.readUnsignedShort((byte) 33);
            }

            for (index = 0; index < 1194194957 * ModelLoader.count; ++index) {
                if (check >= 0) {
                    return;
                }

                SortableNode.lookupTable[index] = buffer.readUnsignedShort((byte) 6);
            }

            // Shared indices are 3 bytes each and sit before the header, one fewer than
            // sharedCount. For sharedCount 3, two values are read into slots 1 and 2.
            buffer.offset = (data.length - 7 - ModelLoader.count * 963625064 - 3 * (sharedCount - 1)) * 1542137265;
            ModelBounds.sharedIndices = new int[sharedCount];

            int entry;
            // Slot 0 is never read and stays 0. A stored 0 in any other slot becomes 1, so only
            // slot 0 can be zero.
            for (entry = 1; entry < sharedCount; ++entry) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                ModelBounds.sharedIndices[entry] = buffer.readMedium(1984683559);
                if (0 == ModelBounds.sharedIndices[entry]) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }

                    ModelBounds.sharedIndices[entry] = 1;
                }
            }

            // Pixel data is read from the start of the array, one entry after another in table
            // order.
            buffer.offset = 0;

            for (entry = 0; entry < ModelLoader.count * 1194194957; ++entry) {
                if (check >= 0) {
                    return;
                }

                int width = ModelLoader.widths[entry];
                int height = SortableNode.lookupTable[entry];
                // Each entry takes width × height bytes, with the lookup table supplying the
                // height. A zero width or height gives an empty array, and only the encoding byte
                // is read.
                int size = width * height;
                byte[] pixels = new byte[size];
                ModelLoader.pixels[entry] = pixels;
                // Encoding 0 is row-major and 1 is column-major. Any other value reads no pixels
                // and leaves the array all zeros, so the next entry's encoding byte follows
                // immediately.
                int encoding = buffer.readUnsignedByte(-810934996);
                int column;
                int row;
                if (0 == encoding) {
                    for (column = 0; column < size; ++column) {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }

                        pixels[column] = buffer.readByte(1393193570);
                    }
                } else if (encoding == 1) {
                    // column-major order
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }

                    // For width 2 and height 3, column 0 fills indices 0, 2 and 4, then column 1
                    // fills 1, 3 and 5.
                    for (column = 0; column < width; ++column) {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }

                        for (row = 0; row < height; ++row) {
                            pixels[width * row + column] = buffer.readByte(1393193570);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "si.al(" + ')');
        }
    }
}
