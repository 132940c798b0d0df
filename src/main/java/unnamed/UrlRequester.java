/*
 * Runs a background worker that takes URL requests off a shared queue and hands each to a subclass
 * handler. Helpers configure a connection, read a whole response body into the request and record
 * its HTTP status. Callers enqueue with request or its twins, which add and notify under the
 * object's monitor; run, processQueue and processQueueLoop wait on that same monitor when the
 * queue is empty, and setting closed then notifying, as shutdown and close do, ends the loop.
 * Static script-opcode handlers for key state and widget item models sit alongside, plus one that
 * attaches a sub-interface to a parent widget.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

import net.runelite.rs.api.RSUrlRequester;

public abstract class UrlRequester implements Runnable, RSUrlRequester {

    int clientVersion;

    /**
     * Volatile so a loop sees a shutdown written by another thread at its next check without
     * taking the lock; the shown code only ever sets it to true.
     */
    volatile boolean closed;

    /**
     * FIFO queue shared between enqueuing threads and the worker; every add and poll in the shown
     * code runs while synchronized on this, the same monitor the loops wait on.
     */
    Queue pendingRequests = new LinkedList();

    /**
     * One thread per instance, created and started in the constructor; shutdown and close join it.
     */
    final Thread worker;

    /**
     * The value 1 equals Thread.MIN_PRIORITY, so the worker runs at the lowest standard thread
     * priority.
     */
    static final int DEFAULT_PRIORITY = 1;

    static final int RETRY_LIMIT = 49;

    static ClientResource resource;

    static int requestCounter;

    public static short[][] shortTables;


    /**
     * Each instance owns a live thread from construction until shutdown or close; clientVersion is
     * stored scaled and read back through another constant when the User-Agent is built.
     */
    UrlRequester(int version) {
        this.worker = new Thread(this);
        this.worker.setPriority(DEFAULT_PRIORITY);
        this.worker.start();
        this.clientVersion = version * -458579867;
    }

    /**
     * Of the three abstract handlers, only handleRequestWithFlag is called by run, processQueue
     * and processQueueLoop; a subclass must still implement all three to be concrete.
     */
    abstract void handleRequest(UrlRequest request) throws IOException;


    @Override
    public void run() {
        try {
            // closed is tested only between requests, so once it is set any requests still queued
            // are left unprocessed and the thread exits.
            while (!closed) {
                try {
                    UrlRequest req;
                    synchronized (this) {
                        // Poll and wait share one synchronized block so a request added between
                        // the empty check and wait is never missed: request adds and notifies
                        // while holding this monitor, which wait releases.
                        req = (UrlRequest) pendingRequests.poll();
                        if (req == null) {
                            try {
                                this.wait();
                            } catch (final InterruptedException e) {
                            }
                            // continue goes back to the closed check, so a wake-up from shutdown
                            // ends the loop while one from request polls again; a spurious wake-up
                            // just finds the queue empty and waits again.
                            continue;
                        }
                    }
                    // Runs outside the monitor, so other threads can enqueue while this request is
                    // being handled.
                    handleRequestWithFlag(req, 1625450923);
                } catch (Exception e) {
                    // Any exception from the handler, checked or runtime, is logged and the loop
                    // moves on; a RuntimeException thrown by the logger itself is not caught here
                    // and reaches the outer catch, ending the thread.
                    ErrorLogger.log(null, e, -2011905930);
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.run(" + ')');
        }
    }

    /**
     * Returns the server's status, such as 200 or 404, and otherwise the value derived from
     * UrlRequest.flagSeed: when conn is null, is not an HttpURLConnection, or getResponseCode
     * throws IOException.
     */
    int getStatusCode(URLConnection conn) {
        var statusCode = -713649217 * UrlRequest.flagSeed;
        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    statusCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (final IOException e) {
            }
        }

        return statusCode;
    }

    /**
     * Gives the same result as getStatusCode, but for a non-null conn escapeIntro must equal
     * 1958691031 or an IllegalStateException is wrapped by Cp1252Codec.wrapException; a null conn
     * skips the check. Every readResponse variant passes exactly that value.
     */
    int getStatusCodeChecked(URLConnection conn, int escapeIntro) {
        try {
            var statusCode = -713649217 * UrlRequest.flagSeed;
            if (null != conn) {
                if (escapeIntro != 1958691031) {
                    throw new IllegalStateException();
                }

                try {
                    if (conn instanceof HttpURLConnection) {
                        if (escapeIntro != 1958691031) {
                            throw new IllegalStateException();
                        }

                        statusCode = ((HttpURLConnection) conn).getResponseCode();
                    }
                } catch (final IOException e) {
                }
            }

            return statusCode;
        } catch (
                final RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.ah(" + ')');
        }
    }

    /**
     * Both timeouts are 5000 ms, so a stalled host fails with an IOException after about five
     * seconds. setUseCaches and setRequestProperty throw IllegalStateException once the connection
     * is open, so this must run before connecting.
     */
    void configureConnection(URLConnection conn, int escapeIntro) {
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            // The User-Agent is a fixed prefix followed by clientVersion read back through its
            // constant.
            conn.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.clientVersion * 1698107757);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.af(" + ')');
        }
    }

    /**
     * Fills request.payload with the whole body, then records the status in request.stamp. payload
     * becomes null on any IOException, including one from getInputStream for an HTTP error status
     * or from a short read.
     */
    void readResponse(URLConnection conn, UrlRequest request) {
        DataInputStream in = null;
        try {
            // getContentLength returns -1 when the length is unknown, which selects the block
            // loop; a length of 0 gives an empty array, not null.
            var sizeRaw = conn.getContentLength();
            in = new DataInputStream(conn.getInputStream());
            byte[] data;
            if (sizeRaw >= 0) {
                data = new byte[sizeRaw];
                // readFully throws EOFException if the stream ends before sizeRaw bytes arrive;
                // the catch below then sets payload to null.
                in.readFully(data);
            } else {
                // unknown length: read in blocks until the end of the stream
                data = new byte[0];
                var block = DefinitionLoader2.loadArchiveBytes(5000, 1863387420);

                int read;
                // Each pass copies everything read so far into a new array grown by that chunk:
                // reads of 3 and then 2 bytes grow data from 0 to 3 to 5 bytes, and the -1 at end
                // of stream stops the loop.
                for (read = in.read(block); read > -1; read = in.read(block)) {
                    var tmp = new byte[data.length + read];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    System.arraycopy(block, 0, tmp, data.length, read);
                    data = tmp;
                }

                // Reached only when the loop completes; an IOException inside the loop skips this
                // call.
                ByteArrayUtil.clear(block, -2018690668);
            }

            request.payload = data;
        } catch (final IOException e) {
            request.payload = null;
        } finally {
            // This runs in finally, so the status is stored even when reading failed. If conn is
            // not an HttpURLConnection, or getResponseCode throws, the value comes from
            // UrlRequest.flagSeed (-2) instead.
            request.stamp = getStatusCodeChecked(conn, 1958691031) * -730920039;
        }

        // Closing comes after the finally, so the status is read while the stream is still open;
        // in stays null when getInputStream threw, and a failing close is ignored.
        if (null != in) {
            try {
                in.close();
            } catch (final IOException e) {
            }
        }
    }

    /**
     * Works like readResponse, but escapeIntro 8 raises IllegalStateException at the sized read or
     * before closing; the first of these is inside the inner try, so the finally still stores
     * request.stamp before the outer catch wraps it.
     */
    void readResponseChecked(URLConnection conn, UrlRequest request, byte escapeIntro) {
        try {
            DataInputStream in = null;
            try {
                var sizeRaw = conn.getContentLength();
                in = new DataInputStream(conn.getInputStream());
                byte[] data;
                if (sizeRaw >= 0) {
                    if (escapeIntro == 8) {
                        throw new IllegalStateException();
                    }

                    data = new byte[sizeRaw];
                    in.readFully(data);
                } else {
                    data = new byte[0];
                    var block = DefinitionLoader2.loadArchiveBytes(5000, 1658204837);

                    int read;
                    for (read = in.read(block); read > -1; read = in.read(block)) {
                        var tmp = new byte[data.length + read];
                        System.arraycopy(data, 0, tmp, 0, data.length);
                        System.arraycopy(block, 0, tmp, data.length, read);
                        data = tmp;
                    }

                    ByteArrayUtil.clear(block, -1890729689);
                }

                request.payload = data;
            } catch (final IOException e) {
                request.payload = null;
            } finally {
                request.stamp = getStatusCodeChecked(conn, 1958691031) * -730920039;
            }

            if (null != in) {
                if (escapeIntro == 8) {
                    throw new IllegalStateException();
                }

                try {
                    in.close();
                } catch (final IOException e) {
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.at(" + ')');
        }
    }

    /**
     * Enqueues a new UrlRequest and wakes a waiting thread, returning at once; run later passes
     * this same object to handleRequestWithFlag.
     */
    public UrlRequest request(URL url, byte escapeIntro) {
        try {
            var req = new UrlRequest(url);
            synchronized (this) {
                this.pendingRequests.add(req);
                // notify wakes one thread waiting on this monitor; calling it outside the
                // synchronized block would throw IllegalMonitorStateException.
                this.notify();
            }

            return req;
        } catch (
                final RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.an(" + ')');
        }
    }

    /**
     * requestDefault, requestAlt, requestAlt2 and requestAlt3 enqueue exactly as request does,
     * only without the exception wrapping.
     */
    public UrlRequest requestDefault(URL url) {
        var req = new UrlRequest(url);
        synchronized (this) {
            this.pendingRequests.add(req);
            this.notify();
        }

        return req;
    }

    public UrlRequest requestAlt(URL url) {
        var req = new UrlRequest(url);
        synchronized (this) {
            this.pendingRequests.add(req);
            this.notify();
        }

        return req;
    }

    public UrlRequest requestAlt2(URL url) {
        var req = new UrlRequest(url);
        synchronized (this) {
            this.pendingRequests.add(req);
            this.notify();
        }

        return req;
    }

    public UrlRequest requestAlt3(URL url) {
        var req = new UrlRequest(url);
        synchronized (this) {
            this.pendingRequests.add(req);
            this.notify();
        }

        return req;
    }

    abstract void handleRequestAlt(UrlRequest request) throws IOException;


    abstract void handleRequestAlt2(UrlRequest request) throws IOException;


    abstract void handleRequestWithFlag(UrlRequest request, int flagSeed) throws IOException;


    /**
     * closed is set before notifying so the woken worker sees it at its loop check. join then
     * blocks until any request in progress finishes and run returns; an interrupt during join is
     * swallowed and the method returns early.
     */
    public void shutdown() {
        this.closed = true;
        try {
            synchronized (this) {
                this.notify();
            }

            this.worker.join();
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Same sequence as shutdown, with RuntimeExceptions rethrown through
     * Cp1252Codec.wrapException.
     */
    public void close(byte escapeIntro) {
        try {
            this.closed = true;
            try {
                var mutex = this;
                synchronized (mutex) {
                    this.notify();
                }

                this.worker.join();
            } catch (InterruptedException e) {
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.ao(" + ')');
        }
    }

    /**
     * Runs the worker loop on the calling thread instead of the dedicated one, passing a different
     * flag to handleRequestWithFlag; it returns only after closed is set and this thread finishes
     * a request or is woken.
     */
    public void processQueue() {
        while (!closed) {
            try {
                UrlRequest req;

                synchronized (this) {
                    req = (UrlRequest) pendingRequests.poll();
                    if (req == null) {
                        try {
                            this.wait();
                        } catch (final InterruptedException ignored) {
                        }
                        continue;
                    }
                }
                handleRequestWithFlag(req, 1191713214);
            } catch (final Exception ex) {
                ErrorLogger.log(null, ex, 1350723602);
            }
        }
    }

    /**
     * The same loop as processQueue; only the values passed to the handler and the logger differ.
     */
    public void processQueueLoop() {
        while (!closed) {
            try {
                UrlRequest req;

                synchronized (this) {
                    req = (UrlRequest) pendingRequests.poll();
                    if (req == null) {
                        try {
                            this.wait();
                        } catch (final InterruptedException ignored) {
                        }
                        continue;
                    }
                }
                handleRequestWithFlag(req, 222525648);
            } catch (final Exception ex) {
                ErrorLogger.log(null, ex, 1877409722);
            }
        }
    }

    /**
     * Differs from configureConnection only in its connect timeout value; the read timeout,
     * caching and header settings match.
     */
    void configureConnectionDefault(URLConnection connection) {
        connection.setConnectTimeout(1437582901);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "close");
        connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + clientVersion * 1698107757);
    }

    void configureConnectionAlt(URLConnection connection) {
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "close");
        connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + clientVersion * 1698107757);
    }

    /**
     * Differs from configureConnectionAlt only in its read timeout value.
     */
    void configureConnectionAlt2(URLConnection connection) {
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(608244635);
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "close");
        connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + clientVersion * 1698107757);
    }

    void configureConnectionAlt3(URLConnection connection) {
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "close");
        // clientVersion is multiplied by a different constant here than in the other configure
        // methods, so the version text in the User-Agent differs from theirs.
        connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + clientVersion * 273768990);
    }

    /**
     * getStatusCodeAlt through getStatusCodeAlt4 repeat getStatusCode line for line.
     */
    int getStatusCodeAlt(URLConnection conn) {
        var statusCode = -713649217 * UrlRequest.flagSeed;

        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    statusCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (final IOException e) {
            }
        }

        return statusCode;
    }

    int getStatusCodeAlt2(URLConnection conn) {
        var statusCode = -713649217 * UrlRequest.flagSeed;

        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    statusCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (final IOException e) {
            }
        }

        return statusCode;
    }

    int getStatusCodeAlt3(URLConnection conn) {
        var statusCode = -713649217 * UrlRequest.flagSeed;

        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    statusCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (final IOException e) {
            }
        }

        return statusCode;
    }

    int getStatusCodeAlt4(URLConnection conn) {
        var statusCode = -713649217 * UrlRequest.flagSeed;

        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    statusCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (final IOException e) {
            }
        }

        return statusCode;
    }

    /**
     * readResponseAlt, readResponseAlt2 and readResponseAlt3 follow readResponse step for step,
     * differing only in the extra arguments passed to the buffer helpers.
     */
    void readResponseAlt(URLConnection conn, UrlRequest request) {
        DataInputStream in = null;
        try {
            var sizeRaw = conn.getContentLength();
            in = new DataInputStream(conn.getInputStream());
            byte[] data;

            if (sizeRaw >= 0) {
                data = new byte[sizeRaw];
                in.readFully(data);
            } else {
                data = new byte[0];
                var block = DefinitionLoader2.loadArchiveBytes(5000, 278173175);

                int read;
                for (read = in.read(block); read > -1; read = in.read(block)) {
                    var tmp = new byte[data.length + read];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    System.arraycopy(block, 0, tmp, data.length, read);
                    data = tmp;
                }

                ByteArrayUtil.clear(block, -1957781424);
            }

            request.payload = data;
        } catch (final IOException e) {
            request.payload = null;
        } finally {
            request.stamp = getStatusCodeChecked(conn, 1958691031) * -730920039;
        }

        if (null != in) {
            try {
                in.close();
            } catch (final IOException e) {
            }
        }
    }

    void readResponseAlt2(URLConnection conn, UrlRequest request) {
        DataInputStream in = null;
        try {
            var sizeRaw = conn.getContentLength();
            in = new DataInputStream(conn.getInputStream());
            byte[] data;

            if (sizeRaw >= 0) {
                data = new byte[sizeRaw];
                in.readFully(data);
            } else {
                data = new byte[0];
                var block = DefinitionLoader2.loadArchiveBytes(5000, -385447642);

                int read;
                for (read = in.read(block); read > -1; read = in.read(block)) {
                    var tmp = new byte[data.length + read];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    System.arraycopy(block, 0, tmp, data.length, read);
                    data = tmp;
                }

                ByteArrayUtil.clear(block, -2108208860);
            }

            request.payload = data;
        } catch (final IOException e) {
            request.payload = null;
        } finally {
            request.stamp = getStatusCodeChecked(conn, 1958691031) * -730920039;
        }

        if (null != in) {
            try {
                in.close();
            } catch (final IOException e) {
            }
        }
    }

    void readResponseAlt3(URLConnection conn, UrlRequest request) {
        DataInputStream in = null;
        try {
            var sizeRaw = conn.getContentLength();
            in = new DataInputStream(conn.getInputStream());
            byte[] data;

            if (sizeRaw >= 0) {
                data = new byte[sizeRaw];
                in.readFully(data);
            } else {
                data = new byte[0];
                var block = DefinitionLoader2.loadArchiveBytes(5000, 1603240262);

                int read;
                for (read = in.read(block); read > -1; read = in.read(block)) {
                    var tmp = new byte[data.length + read];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    System.arraycopy(block, 0, tmp, data.length, read);
                    data = tmp;
                }

                ByteArrayUtil.clear(block, -1845921569);
            }

            request.payload = data;
        } catch (final IOException e) {
            request.payload = null;
        } finally {
            request.stamp = getStatusCodeChecked(conn, 1958691031) * -730920039;
        }

        if (null != in) {
            try {
                in.close();
            } catch (final IOException e) {
            }
        }
    }

    /**
     * For opcodes 3500, 3501 and 3502 it replaces the top int-stack value with 1 or 0 from
     * isKeyDown, isKeyPressed or isKeyReleased on client.keyHandler and returns 1; any other
     * opcode returns 2 with the stack untouched. A matching opcode needs escapeOutro -747589187,
     * otherwise an IllegalStateException is wrapped and rethrown.
     */
    static int processScriptOp(int opcode, ScriptContext script, boolean isStatic, int escapeOutro) {
        try {
            if (opcode == 3500) {
                if (escapeOutro != -747589187) {
                    throw new IllegalStateException();
                }

                // pops the argument, then pushes the result back onto the stack
                var slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.keyHandler.isKeyDown(slot, (short) 16384) ? 1 : 0;
                return 1;
            }

            if (3501 == opcode) {
                if (escapeOutro != -747589187) {
                    throw new IllegalStateException();
                }

                var value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                // 3501 follows the same pop-and-push pattern, reporting isKeyPressed.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.keyHandler.isKeyPressed(value, 911395944) ? 1 : 0;
                return 1;
            }

            if (3502 == opcode) {
                if (escapeOutro != -747589187) {
                    throw new IllegalStateException();
                }

                var slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                // 3502 does the same with isKeyReleased.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.keyHandler.isKeyReleased(slot, (byte) -71) ? 1 : 0;
                return 1;
            }

            return 2;
        } catch (
                final RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.bc(" + ')');
        }
    }

    /**
     * Creates a node holding groupId and mode and registers it in client.interfaceParents under
     * parentId. It then loads the group and refreshes around the parent: it marks the parent
     * widget dirty, flushes any pending widget, revalidates the parent's group and updates the new
     * group and, if set, the root interface.
     */
    static final InterfaceParentNode attachSubInterface(int parentId, int groupId, int mode, byte escapeIntro) {
        try {
            InterfaceParentNode sub = new InterfaceParentNode();
            sub.id = 577605631 * groupId;
            sub.modalMode = -1311438715 * mode;
            client.interfaceParents.put(sub, parentId);
            // The group is loaded before the parent lookup and the revalidation below.
            EntryTable.sharedCache.loadGroup(groupId, (byte) 0);
            Widget2 parent = EntryTable.sharedCache.getWidget(parentId, 2032480958);
            WorldMapData.markWidgetDirty(parent, (byte) -105);
            // pendingWidget is marked dirty once and then dropped; with escapeIntro 82 this branch
            // throws instead.
            if (null != client.pendingWidget) {
                if (escapeIntro == 82) {
                    throw new IllegalStateException();
                }

                WorldMapData.markWidgetDirty(client.pendingWidget, (byte) -98);
                client.pendingWidget = null;
            }

            // parentId >> 16 selects the widget array for the parent's group: parentId 0x00A10005
            // reads widgets[0xA1], that is widgets[161].
            WidgetLayout.revalidate(EntryTable.sharedCache.widgets[parentId >> 16], parent, false, -1781896335);
            ChatState.updateInterface(groupId, 0, -118);
            // -1 means no root interface, so the second update is skipped; the same constant
            // decodes the value in the test and in the call.
            if (-1830863367 * client.rootInterface != -1) {
                if (escapeIntro == 82) {
                    throw new IllegalStateException();
                }

                ChatState.updateInterface(-1830863367 * client.rootInterface, 1, -2133312297);
            }

            return sub;
        } catch (
                final RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.nq(" + ')');
        }
    }

    /**
     * Edits a widget's item model, sprite and bound data from script opcodes, returning 1 when
     * handled and 2 otherwise. Opcodes 2000 and up pop a widget id and are shifted down 1000, so
     * 2201 acts as 1201 on that widget; lower opcodes use AbstractEntryStore.cache when isStatic
     * is true and PairArrays.sharedCache otherwise.
     */
    static int processScriptOpAlt(int opcode, ScriptContext script, boolean isStatic, int escapeIntro) {
        try {
            Widget2 target;
            if (opcode >= 2000) {
                opcode -= 1000;
                target = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 2142654886);
            } else if (isStatic) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                target = AbstractEntryStore.cache;
            } else {
                target = PairArrays.sharedCache;
            }

            // The target is marked dirty before the opcode is checked, so an opcode that ends up
            // returning 2 still marks it, and for 2000+ opcodes its id has already been popped.
            WorldMapData.markWidgetDirty(target, (byte) -53);
            // Every opcode other than 1200 needs escapeIntro -481908362 here; 1200 is checked only
            // inside its own branches.
            if (opcode != 1200) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }
            }

            if (opcode == 1200 || 1205 == opcode || opcode == 1212) {
                // Pops two values in one step: the item id at the new top and, in the next slot,
                // the value stored on the widget.
                ExecState.intStackSize -= -1855591598;
                var value0 = IntStack.intValues[139624089 * ExecState.intStackSize];
                var value1 = IntStack.intValues[139624089 * ExecState.intStackSize + 1];
                target.itemId = value0 * -541047793;
                target.value = value1 * 353212923;
                // The item definition supplies the widget's model angles, scale, rotation and
                // zoom, each copied through its own constant.
                ItemDefinition2 startX = DefinitionLoader.loadItem(value0, -912069502);
                target.modelAngleX = startX.rotation * 82886869;
                target.modelAngleY = startX.offsetX * -1910327083;
                target.modelAngleZ = startX.offsetY * -894969171;
                target.modelScale = startX.offsetZ * -1433626437;
                target.modelRotation = startX.offsetPad * -806586815;
                target.modelZoom = startX.modelScale * -2110509111;
                // 1205 clears renderFlags; otherwise one of two fixed values is chosen, the first
                // when the opcode is 1212 or the item's showCount reads back as 1, for example any
                // 1212 or a 1200 whose item has showCount 1.
                if (1205 == opcode) {
                    if (escapeIntro != -481908362) {
                        throw new IllegalStateException();
                    }

                    target.renderFlags = 0;
                } else {
                    var startZ = opcode == 1212;
                    boolean flagged;
                    if (1 == -718484241 * startX.showCount) {
                        if (escapeIntro != -481908362) {
                            throw new IllegalStateException();
                        }

                        flagged = true;
                    } else {
                        flagged = false;
                    }

                    if (startZ | flagged) {
                        target.renderFlags = -1062201241;
                    } else {
                        target.renderFlags = -2124402482;
                    }
                }

                // The zoom is rescaled by contentWidth when that is positive, else by rawWidth
                // when positive; if neither is positive the item's zoom stays as copied.
                if (target.contentWidth * 1832693377 > 0) {
                    if (escapeIntro != -481908362) {
                        throw new IllegalStateException();
                    }

                    target.modelZoom = target.modelZoom * -1261152096 / (target.contentWidth * 1832693377) * -1076982771;
                } else if (target.rawWidth * 1702929111 > 0) {
                    if (escapeIntro != -481908362) {
                        throw new IllegalStateException();
                    }

                    target.modelZoom = target.modelZoom * -1261152096 / (target.rawWidth * 1702929111) * -1076982771;
                }

                return 1;
            } else if (1201 == opcode) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                // 1201 sets a fixed colour value and takes the sprite id from the popped int.
                target.colour = -1431686210;
                target.spriteId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] * -987890451;
                return 1;
            } else if (1202 == opcode) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                target.colour = -45667;
                // 1202 takes the sprite id from the shared decoder instead of the stack.
                target.spriteId = SpriteType.decoderCache.decoder.getValue(1130349175) * -987890451;
                return 1;
            } else if (1207 == opcode) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                // Only exactly 1 counts as enabled; 0, 2 or -1 all pass false.
                var enabled = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1;
                DeferredFlush.apply(target, SpriteType.decoderCache.decoder, enabled, (byte) -114);
                return 1;
            } else if (opcode == 1208) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                // 1208, 1209 and 1210 pop their arguments before testing target.queue, so the
                // stack shrinks even when a null queue throws the empty-message RuntimeException,
                // which the outer catch wraps.
                var profileId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                if (target.queue == null) {
                    throw new RuntimeException("");
                } else {
                    Actor.bindActor(target, profileId, -557994583);
                    return 1;
                }
            } else if (1209 == opcode) {
                ExecState.intStackSize -= -1855591598;
                // Two values are popped together; the slot is read from the lower position and the
                // profile id from the one above it.
                var slot = IntStack.intValues[139624089 * ExecState.intStackSize];
                var profileId = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
                if (target.queue == null) {
                    if (escapeIntro != -481908362) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                } else {
                    TextAlignment.setVarpSlot(target, slot, profileId, (byte) 23);
                    return 1;
                }
            } else if (1210 == opcode) {
                if (escapeIntro != -481908362) {
                    throw new IllegalStateException();
                }

                var playerSlot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                if (target.queue == null) {
                    if (escapeIntro != -481908362) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                } else {
                    // The group id comes from the shared decoder rather than the stack.
                    OutgoingPacket.updateVarps(target, 1990618721 * SpriteType.decoderCache.decoder.groupId, playerSlot, (byte) -77);
                    return 1;
                }
            } else {
                // Opcodes 1203, 1204, 1206, 1211 and all others outside the handled set end here.
                return 2;
            }
        } catch (
                final RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ea.aw(" + ')');
        }
    }


}
