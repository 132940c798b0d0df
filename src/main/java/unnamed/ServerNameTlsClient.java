/*
 * Extends the Bouncy Castle default TLS client to add a server name extension built from the host
 * of the ServerConnection it was constructed with, and to supply an AuthenticationHandler for
 * authentication. The parent's extension table is kept and the host entry is added under key 0;
 * buildServerNameExtension builds the same table without the exception wrapping. The class also
 * carries a static helper that finds one ground item on a tile, updates its quantity and then
 * refreshes that tile's item pile.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;

class ServerNameTlsClient extends DefaultTlsClient {
    public static final int MAX_RECORD_SIZE = 16384;
    static int instanceCount;
    final ServerConnection serverConnection;

    /**
     * Walks the item list at plane, x, y and changes only the first item whose id and quantity
     * both match; the pile is refreshed even when nothing matched, but not when the tile has no
     * list. A marker equal to 1888252715 makes it throw IllegalStateException.
     */
    static void updateGroundItemQuantity(int plane, int x, int y, int itemId, int expectedQuantity, int newQuantity, int marker) {
        try {
            LinkedQueue items = client.groundItems[plane][x][y];
            if (items != null) {
                if (marker == 1888252715) {
                    throw new IllegalStateException();
                } else {
                    for (LocationData item = (LocationData)items.first(); null != item; item = (LocationData)items.next()) {
                        if (marker == 1888252715) {
                            throw new IllegalStateException();
                        }

                        // Masking with 32767 keeps only the low 15 bits, so for example itemId
                        // 32769 is compared as id 1.
                        if ((itemId & 32767) == item.id * 1966640063 && marker == 1888252715) {
                            throw new IllegalStateException();
                        }

                        // Stored fields are multiplied by fixed constants on every read, so the
                        // value handed to quantityChanged goes through the same multiplier that
                        // reads item.quantity here.
                        if (expectedQuantity == 1143807725 * item.quantity && (itemId & 32767) == item.id * 1966640063) {
                            int storedQuantity = newQuantity * 621801189;
                            item.quantityChanged(storedQuantity * 1143807725);
                            item.quantity = storedQuantity;
                            break;
                        }
                    }

                    SceneCache.refreshItemPile(plane, x, y, -655053707);
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ax.kd(" + ')');
        }
    }

    @Override
    public Hashtable getClientExtensions() throws IOException {
        try {
            Hashtable clientExtensions = super.getClientExtensions();
            // The parent may return null, so a fresh table is made before the entry is added.
            if (null == clientExtensions) {
                clientExtensions = new Hashtable();
            }

            // getBytes uses the platform default charset, and both length fields below are written
            // as 16-bit values.
            byte[] hostBytes = serverConnection.host.getBytes();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            // Layout is list length, a name type byte 0, name length, then the host bytes; for
            // host abc this writes 0, 6, 0, 0, 3 and the three letters, eight bytes in all.
            dataStream.writeShort(3 + hostBytes.length);
            dataStream.writeByte(0);
            dataStream.writeShort(hostBytes.length);
            dataStream.write(hostBytes);
            dataStream.close();
            // extension type 0: server name indication
            clientExtensions.put(0, byteStream.toByteArray());
            return clientExtensions;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ax.getClientExtensions(" + ')');
        }
    }

    @Override
    public TlsAuthentication getAuthentication() throws IOException {
        try {
            return new AuthenticationHandler(this);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ax.getAuthentication(" + ')');
        }
    }

    ServerNameTlsClient(ServerConnection serverConnection) {
        this.serverConnection = serverConnection;
    }

    static final int BUFFER_SIZE = 1024;

    /**
     * Produces the same table as getClientExtensions but lets a RuntimeException propagate
     * unwrapped.
     */
    public Hashtable buildServerNameExtension() throws IOException {
        Hashtable clientExtensions = super.getClientExtensions();
        if (null == clientExtensions) {
            clientExtensions = new Hashtable();
        }

        byte[] hostBytes = this.serverConnection.host.getBytes();
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        dataStream.writeShort(3 + hostBytes.length);
        dataStream.writeByte(0);
        dataStream.writeShort(hostBytes.length);
        dataStream.write(hostBytes);
        dataStream.close();
        // extension type 0: server name indication
        clientExtensions.put(0, byteStream.toByteArray());
        return clientExtensions;
    }
}
