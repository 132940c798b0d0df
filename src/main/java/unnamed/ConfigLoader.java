/*
 * Loads a JSON description from a URL or a string into an OverlayMessage and tracks progress in an
 * encoded state field. A begin or start method checks the URL, sends a request through
 * UrlRequester and sets state to 0. A polling method (advance, dispatch, dispatchState or
 * processState) then calls parseResponse while the decoded state is 0, and checkReady while it is
 * 1. Parsing reads the integer "version" and either fills the existing data in place or builds new
 * data, and the image list picks the next state. The accessors read the parsed data, so they need
 * data to be non-null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Named state numbers. The state field is never compared against these directly; every read
     * first decodes it by multiplying by -1500730581.
     */
    static final int STATE_FAILED_FALLBACK = 7;
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    public static final int STATE_MAX = 6;
    public static final int STATE_PARSED = 3;
    public static final int STATE_READY = 2;
    public static final int STATE_UNSET = -1;
    static final int MAX_RETRY_DELAY = 5;
    /**
     * Stored multiplied by -55617317 and read back multiplied by -1495997613. Every write and
     * every comparison must use the same pair of multipliers.
     */
    int version;
    /**
     * The starting value is odd, and an odd number times the odd read multiplier stays odd, so a
     * new loader never decodes to 0 and is not treated as waiting on a request.
     */
    int state = 1594573949;
    String url;
    String serverKey;
    String cacheKey;
    /**
     * The in-flight request that beginLoad and its variants set. It is cleared by clearPending, on
     * any failure, and after a successful parse, so a non-null value means a response is still to
     * be handled.
     */
    UrlRequest pendingRequest;
    /**
     * The parsed result. A version 2 document replaces it with a built object; older versions
     * parse into the existing instance, so that instance must already exist.
     */
    OverlayMessage data;
    AttackGroup session;

    /**
     * Maps the current brightness to 100 - round((brightness - 0.5) * 200). For example, 0.75
     * gives 100 - 50 = 50, 0.5 gives 100, and 0 gives 100 - (-100) = 200. Any runtime failure is
     * rethrown through Cp1252Codec.wrapException with a fixed tag.
     */
    static final int computeRandomOffset(byte mode) {
        try {
            float level = (float) ClientPreferences.current.getBrightness((short) 18588);
            final float center = 0.5F;
            float offset = level - center;
            float scaled = offset * 200.0F;
            int rounded = Math.round(scaled);
            return 100 - rounded;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.nn(" + ')');
        }
    }

    /**
     * Polls one step of the load. Decoded state 0 handles the pending response, 1 checks the image
     * downloads, and any other state does nothing. Call it repeatedly until the state leaves 0 and
     * 1.
     */
    public void advance(UrlRequester requester) {
        switch(-1500730581 * this.state) {
        case 0:
            this.parseResponse(requester, (byte)106);
            break;
        case 1:
            this.checkReady((byte)4);
        }

    }

    public String getAuthor() {
        return this.data.endpoint;
    }

    /**
     * Handles the pending response once isStampMismatch reports true; until then it returns with
     * no change, so the next poll tries again. Callers in this class pass mode values above 1, so
     * the mode <= 1 branches are not taken on those paths.
     */
    void parseResponse(UrlRequester requester, byte mode) {
        try {
            if(this.pendingRequest != null) {
                if(this.pendingRequest.isStampMismatch((byte)-1)) {
                    byte[] payload = this.pendingRequest.getPayload(1112514657);
                    // A missing payload ends the load: the request is dropped and a failure code
                    // is written, so the polls stop calling this method.
                    if(null == payload) {
                        if(mode <= 1) {
                            throw new IllegalStateException();
                        }

                        this.clearPending((byte)-83);
                        this.state = -2083328500;
                        return;
                    }

                    try {
                        JSONObject json = new JsonContent(payload).getJsonChecked((byte)54);
                        // A null JSON result returns while keeping pendingRequest, so the same
                        // response is parsed again on the next poll.
                        if(json == null) {
                            if(mode <= 1) {
                                throw new IllegalStateException();
                            }

                            return;
                        }

                        try {
                            // A missing or non-integer "version" throws inside getInt. The request
                            // is then dropped and a failure code is written.
                            this.version = json.getInt("version") * -55617317;
                        } catch (Exception e) {
                            this.clearPending((byte)-96);
                            this.state = -977509102;
                            return;
                        }

                        // Versions below 2 (including 0 and negatives) parse into the existing
                        // data. Version 2 builds a new object. Versions above 2 take neither
                        // branch and keep the current data.
                        if(-1495997613 * this.version < 2) {
                            if(mode <= 1) {
                                return;
                            }

                            if(!this.data.parse(json, this.version * -1495997613, requester, (short)-9790)) {
                                this.state = -977509102;
                            }
                        } else if(-1495997613 * this.version == 2) {
                            if(mode <= 1) {
                                throw new IllegalStateException();
                            }

                            // Version 2 path: the default builder loads the JSON and builds with
                            // the stored cacheKey. A null build result writes a separate failure
                            // code.
                            ArithmeticOps builder = ArrayFinder.getDefault((byte)-63);
                            builder.load(json, -1495997613 * this.version, requester, (byte)52);
                            this.data = builder.build(this.cacheKey, 981160288);
                            if(this.data != null) {
                                // Runs one image check right away. The state written here is
                                // replaced below whenever data is non-null.
                                this.checkReady((byte)4);
                                this.state = -1594573949;
                            } else {
                                this.state = 1722884245;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        this.clearPending((byte)-50);
                        this.state = -977509102;
                        return;
                    }

                    // The final state depends only on the image list: one or more images gives 1
                    // (wait for downloads through checkReady), none gives 2.
                    if(null != this.data) {
                        if(mode <= 1) {
                            return;
                        }

                        this.state = (this.data.images.size() > 0?1:2) * -1594573949;
                    }

                    // Dropping the request means a later poll at state 0 finds nothing and does
                    // nothing until a new load begins.
                    this.pendingRequest = null;
                    return;
                }

                if(mode <= 1) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ar(" + ')');
        }
    }

    /**
     * Does the same response handling as parseResponse but without the mode branches. A null JSON
     * result likewise keeps the request for the next call.
     */
    void parsePending(UrlRequester requester) {
        if(this.pendingRequest != null && this.pendingRequest.isStampMismatch((byte)-1)) {
            byte[] payload = this.pendingRequest.getPayload(-1919942492);
            if(null == payload) {
                this.clearPending((byte)-66);
                this.state = -2083328500;
                return;
            }

            try {
                JSONObject json = new JsonContent(payload).getJsonChecked((byte)-37);
                if(json == null) {
                    return;
                }

                try {
                    this.version = json.getInt("version") * -55617317;
                } catch (Exception e) {
                    this.clearPending((byte)-77);
                    this.state = -977509102;
                    return;
                }

                if(-1495997613 * this.version < 2) {
                    if(!this.data.parse(json, this.version * -1495997613, requester, (short)-17833)) {
                        this.state = -977509102;
                    }
                } else if(-1495997613 * this.version == 2) {
                    ArithmeticOps builder = ArrayFinder.getDefault((byte)-9);
                    builder.load(json, -1495997613 * this.version, requester, (byte)52);
                    this.data = builder.build(this.cacheKey, 1492798103);
                    if(this.data != null) {
                        this.checkReady((byte)4);
                        this.state = -1594573949;
                    } else {
                        this.state = 1722884245;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                this.clearPending((byte)-49);
                this.state = -977509102;
                return;
            }

            if(null != this.data) {
                this.state = (this.data.images.size() > 0?1:2) * -1594573949;
            }

            this.pendingRequest = null;
        }
    }

    public String getDescription() {
        return this.data.endpoint;
    }

    /**
     * Parses JSON already held in a string, with no request involved. content.getBytes() uses the
     * platform default charset. If getJsonChecked returns null, json.getInt throws a
     * NullPointerException, which the catch below treats like a missing version and returns false.
     */
    public boolean parseJson(String content, UrlRequester requester, int mode) {
        try {
            try {
                JSONObject json = new JsonContent(content.getBytes()).getJsonChecked((byte)-42);

                try {
                    this.version = json.getInt("version") * -55617317;
                } catch (Exception e) {
                    this.clearPending((byte)-21);
                    this.state = -977509102;
                    return false;
                }

                // Always parses into the existing data, whatever the version, so data must be
                // non-null.
                if(!this.data.parse(json, -1495997613 * this.version, requester, (short)893)) {
                    if(mode == -698365898) {
                        throw new IllegalStateException();
                    }

                    this.state = -977509102;
                }

                int result;
                // A mode of -698365898 throws here, and also on the failed-parse path above. Any
                // other value lets a non-empty image list give result 1.
                if(this.data.images.size() > 0) {
                    if(mode == -698365898) {
                        throw new IllegalStateException();
                    }

                    result = 1;
                } else {
                    result = 2;
                }

                // This assignment runs even after a failed parse, so the returned value reflects
                // the image count and not the parse result.
                this.state = result * -1594573949;
            } catch (UnsupportedEncodingException e) {
                this.state = -977509102;
            }

            // Returns whether the decoded state is below 3. Example: one or more images gives 1,
            // so true; no images gives 2, so also true. A failure code only counts as false if it
            // decodes to 3 or more.
            return this.state * -1500730581 < 3;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.au(" + ')');
        }
    }

    /**
     * Same two-pass image check as checkReady, without the mode argument.
     */
    void updateState() {
        for (TransferHelper helper : (ArrayList<TransferHelper>) this.data.images) {
            // A listener that has not yet reported isStampMismatch true means at least one
            // download is still running. The method returns so the next poll checks again.
            if(null != helper.listener && !helper.listener.isStampMismatch((byte)-1)) {
                return;
            }
        }

        for (TransferHelper helper : (ArrayList<TransferHelper>) this.data.images) {
            if(helper.listener != null) {
                byte[] payload = helper.listener.getPayload(264217967);
                // Only a non-empty payload counts as received. The first one found writes a code
                // and stops the scan.
                if(payload != null && payload.length > 0) {
                    this.state = 1105819398;
                    return;
                }
            }
        }

        // Reached when no listener produced data, including when the image list is empty or no
        // image has a listener.
        this.clearPending((byte)-67);
        this.state = 617064847;
    }

    /**
     * Returns the string stored under key, or null when the key is absent. A stored value that is
     * not a String makes the cast fail, and the error is wrapped like any other runtime error.
     */
    public String getStringValue(String key, int mode) {
        try {
            return (String)(this.data.stringMeta.containsKey(key) ? this.data.stringMeta.get(key) : null);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ab(" + ')');
        }
    }

    public ArrayList getQueue() {
        return this.data.labels;
    }

    /**
     * Returns the decoded state, the same value that the polling switches compare.
     */
    public int getStateValue() {
        return this.state * -1500730581;
    }

    public int getState(int mode) {
        try {
            return this.state * -1500730581;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.an(" + ')');
        }
    }

    public AttackGroup getLoaderAlt() {
        return this.session;
    }

    public String getSummary() {
        return this.data.endpoint;
    }

    public ArrayList getSecondaryItems() {
        return this.data.behaviours;
    }

    public String getName(int mode) {
        try {
            return this.data.endpoint;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.as(" + ')');
        }
    }

    /**
     * Starts a load. It returns false and leaves the state unchanged for a null or empty url or a
     * null requester. Any earlier request is dropped before the new one is sent.
     */
    public boolean beginLoad(String url, String cacheKey, UrlRequester requester) {
        if(url != null && !url.isEmpty()) {
            if(null == requester) {
                return false;
            }
        } else {
            return false;
        }

        this.clearPending((byte)0);

        try {
            // The url is stored before it is parsed, so after a malformed URL this field still
            // holds the rejected text.
            this.url = url;
            this.pendingRequest = requester.request(new URL(this.url), (byte)15);
            // Decoded state 0 means the next poll sends the response to parseResponse.
            this.state = 0;
        } catch (MalformedURLException e) {
            this.clearPending((byte)-41);
            this.state = -1563693448;
            return false;
        }

        // cacheKey must be non-null, since isEmpty is called on it. An empty key keeps the
        // previous cacheKey for the next version 2 build.
        if(!cacheKey.isEmpty()) {
            this.cacheKey = cacheKey;
        }

        return true;
    }

    public String lookupString(String key) {
        return (String)(this.data.stringMeta.containsKey(key) ? this.data.stringMeta.get(key) : null);
    }

    public ArrayList getBacklog() {
        return this.data.labels;
    }

    public ArrayList getLabelList(int mode) {
        try {
            return this.data.labels;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ad(" + ')');
        }
    }

    /**
     * Creates a new session group each time it is called, replacing any earlier one, and
     * configures it with serverKey and the two strings. serverKey is stored first because
     * configure reads it from the field.
     */
    public void connectAlt(String serverKey, String first, String second) {
        this.session = AttackOption.getGroup(-1357936384);
        this.serverKey = serverKey;
        this.session.configure(this.serverKey, first, second, 2026190233);
    }

    /**
     * Same checks and request as beginLoad. A malformed URL writes a different failure code. A
     * mode of 18 or more throws when cacheKey is non-empty, or when url is empty.
     */
    public boolean startLoad(String url, String cacheKey, UrlRequester requester, byte mode) {
        try {
            if(url != null) {
                if(!url.isEmpty()) {
                    if(null == requester) {
                        return false;
                    }

                    this.clearPending((byte)-102);

                    try {
                        this.url = url;
                        this.pendingRequest = requester.request(new URL(this.url), (byte)31);
                        this.state = 0;
                    } catch (MalformedURLException e) {
                        this.clearPending((byte)-117);
                        this.state = -2083328500;
                        return false;
                    }

                    if(!cacheKey.isEmpty()) {
                        if(mode >= 18) {
                            throw new IllegalStateException();
                        }

                        this.cacheKey = cacheKey;
                    }

                    return true;
                }

                if(mode >= 18) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ah(" + ')');
        }
    }

    /**
     * A third copy of the response handling in parsePending, with its own getPayload and
     * getJsonChecked arguments.
     */
    void parseCached(UrlRequester requester) {
        if(this.pendingRequest != null && this.pendingRequest.isStampMismatch((byte)-1)) {
            byte[] payload = this.pendingRequest.getPayload(2091388774);
            if(null == payload) {
                this.clearPending((byte)-42);
                this.state = -2083328500;
                return;
            }

            try {
                JSONObject json = new JsonContent(payload).getJsonChecked((byte)-65);
                if(json == null) {
                    return;
                }

                try {
                    this.version = json.getInt("version") * -55617317;
                } catch (Exception e) {
                    this.clearPending((byte)-113);
                    this.state = -977509102;
                    return;
                }

                if(-1495997613 * this.version < 2) {
                    if(!this.data.parse(json, this.version * -1495997613, requester, (short)-14768)) {
                        this.state = -977509102;
                    }
                } else if(-1495997613 * this.version == 2) {
                    ArithmeticOps builder = ArrayFinder.getDefault((byte)-127);
                    builder.load(json, -1495997613 * this.version, requester, (byte)52);
                    this.data = builder.build(this.cacheKey, 2108690051);
                    if(this.data != null) {
                        this.checkReady((byte)4);
                        this.state = -1594573949;
                    } else {
                        this.state = 1722884245;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                this.clearPending((byte)-77);
                this.state = -977509102;
                return;
            }

            if(null != this.data) {
                this.state = (this.data.images.size() > 0?1:2) * -1594573949;
            }

            this.pendingRequest = null;
        }
    }

    /**
     * getSubtitle, getHeader and getLabel all return data.getId with the same argument, so they
     * give the same string.
     */
    public String getSubtitle() {
        return this.data.getId(-991755602);
    }

    public String getHeader() {
        return this.data.getId(-991755602);
    }

    /**
     * Checks image downloads in two passes. The first pass returns while any listener is still
     * running. The second pass writes one code if any listener produced a non-empty payload, and
     * another code if none did. Every caller shown passes 4; any other mode returns or throws at
     * the first element.
     */
    void checkReady(byte mode) {
        try {
            Iterator iterator = this.data.images.iterator();
            while(iterator.hasNext()) {
                if(mode != 4) {
                    return;
                }

                TransferHelper helper = (TransferHelper)iterator.next();
                if(null != helper.listener) {
                    if(mode != 4) {
                        throw new IllegalStateException();
                    }

                    if(!helper.listener.isStampMismatch((byte)-1)) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        return;
                    }
                }
            }

            // Runs only after every listener has reported true, so each payload read here is
            // final.
            Iterator payloadIterator = this.data.images.iterator();
            while(payloadIterator.hasNext()) {
                if(mode != 4) {
                    throw new IllegalStateException();
                }

                TransferHelper helper = (TransferHelper)payloadIterator.next();
                if(helper.listener != null) {
                    if(mode != 4) {
                        throw new IllegalStateException();
                    }

                    byte[] payload = helper.listener.getPayload(1494342303);
                    if(payload != null) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        if(payload.length > 0) {
                            this.state = 1105819398;
                            return;
                        }
                    }
                }
            }

            // No image had a non-empty payload, or the list was empty. The request is dropped and
            // the closing code is written.
            this.clearPending((byte)-128);
            this.state = 617064847;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.aj(" + ')');
        }
    }

    public ArrayList getElements() {
        return this.data.images;
    }

    public ArrayList getEntries() {
        return this.data.images;
    }

    public void connectDirect(String serverKey, String first, String second) {
        this.session = AttackOption.getGroup(-92701942);
        this.serverKey = serverKey;
        this.session.configure(this.serverKey, first, second, 1833608076);
    }

    /**
     * Returns the int stored under key, or -1 when the key is absent, so a stored -1 looks the
     * same as a missing key. A mode of 65282 or more throws when the key exists.
     */
    public int getIntValue(String key, int mode) {
        try {
            int value;
            if(this.data.intMeta.containsKey(key)) {
                if(mode >= 65282) {
                    throw new IllegalStateException();
                }

                value = (Integer)this.data.intMeta.get(key);
            } else {
                value = -1;
            }

            return value;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ao(" + ')');
        }
    }

    public ArrayList getRecords() {
        return this.data.images;
    }

    /**
     * Only clears pendingRequest; the state is not changed. Every call site writes the state
     * itself afterwards, except the begin methods, which set it once the new request is in place.
     */
    void clearPending(byte mode) {
        try {
            this.pendingRequest = null;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ax(" + ')');
        }
    }

    /**
     * Same switch as advance, differing only in the mode passed to parseResponse.
     */
    public void dispatchState(UrlRequester requester) {
        switch(-1500730581 * this.state) {
        case 0:
            this.parseResponse(requester, (byte)30);
            break;
        case 1:
            this.checkReady((byte)4);
        }

    }

    public String getProperty(String key) {
        return (String)(this.data.stringMeta.containsKey(key) ? this.data.stringMeta.get(key) : null);
    }

    public ArrayList getItems() {
        return this.data.images;
    }

    /**
     * Same lookup as getIntValue without the mode check: an absent key gives -1.
     */
    public int findInt(String key) {
        if(this.data.intMeta.containsKey(key)) {
            Integer value = (Integer)this.data.intMeta.get(key);
            return value.intValue();
        } else {
            return -1;
        }
    }

    public ArrayList getRows() {
        return this.data.images;
    }

    public ArrayList getRecordList(int mode) {
        try {
            return this.data.images;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.aw(" + ')');
        }
    }

    /**
     * Only sets version; state keeps its field initializer, and data stays null until it is
     * assigned.
     */
    public ConfigLoader() {
        this.version = 0;
    }

    /**
     * Same as beginLoad, except a malformed URL writes the failure code used by startLoad.
     */
    public boolean beginLoadOnce(String url, String cacheKey, UrlRequester requester) {
        if(url != null && !url.isEmpty()) {
            if(null == requester) {
                return false;
            }
        } else {
            return false;
        }

        this.clearPending((byte)2);

        try {
            this.url = url;
            this.pendingRequest = requester.request(new URL(this.url), (byte)81);
            this.state = 0;
        } catch (MalformedURLException e) {
            this.clearPending((byte)-7);
            this.state = -2083328500;
            return false;
        }

        if(!cacheKey.isEmpty()) {
            this.cacheKey = cacheKey;
        }

        return true;
    }

    public void processState(UrlRequester requester) {
        switch(-1500730581 * this.state) {
        case 0:
            this.parseResponse(requester, (byte)62);
            break;
        case 1:
            this.checkReady((byte)4);
        }

    }

    /**
     * Same session setup as connectAlt and connectDirect. Runtime errors are wrapped with a tag.
     */
    public void connect(String serverKey, String first, String second, byte mode) {
        try {
            this.session = AttackOption.getGroup(462775383);
            this.serverKey = serverKey;
            this.session.configure(this.serverKey, first, second, 1424753165);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.af(" + ')');
        }
    }

    /**
     * Returns the data's clickBounds array directly, so changes made by the caller change the
     * loader's data.
     */
    public float[] getValues() {
        return this.data.clickBounds;
    }

    public float[] getFloats(byte mode) {
        try {
            return this.data.clickBounds;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ag(" + ')');
        }
    }

    /**
     * Gets a packet from WorldMapSection0.obtain and resets it: no client packet, size 0, and a
     * new 5000-byte PacketBuffer. A reused packet never keeps its old buffer.
     */
    public static OutgoingPacket newResponseHolder(int mode) {
        try {
            OutgoingPacket packet = WorldMapSection0.obtain(-1789564384);
            packet.clientPacket = null;
            packet.size = 0;
            packet.buffer = new PacketBuffer(5000);
            return packet;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.af(" + ')');
        }
    }

    public AttackGroup getLoader(byte mode) {
        try {
            return this.session;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.az(" + ')');
        }
    }

    public ArrayList getSecondaryList(byte mode) {
        try {
            return this.data.behaviours;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.al(" + ')');
        }
    }

    public AttackGroup getConnection() {
        return this.session;
    }

    public String getCaption() {
        return this.data.endpoint;
    }

    /**
     * The one polling variant with an explicit default case. Any decoded state other than 0 or 1
     * does nothing.
     */
    public void dispatch(UrlRequester requester, int mode) {
        try {
            switch(-1500730581 * this.state) {
            case 0:
                this.parseResponse(requester, (byte)80);
                break;
            case 1:
                this.checkReady((byte)4);
                break;
            default:
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.at(" + ')');
        }
    }

    public String getLabel(int mode) {
        try {
            return this.data.getId(-991755602);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gh.ai(" + ')');
        }
    }

    /**
     * A fourth copy of the response handling. It writes the same states and drops the request the
     * same way.
     */
    void parseFallback(UrlRequester requester) {
        if(this.pendingRequest != null && this.pendingRequest.isStampMismatch((byte)-1)) {
            byte[] payload = this.pendingRequest.getPayload(-513458607);
            if(null == payload) {
                this.clearPending((byte)-60);
                this.state = -2083328500;
                return;
            }

            try {
                JSONObject json = new JsonContent(payload).getJsonChecked((byte)-6);
                if(json == null) {
                    return;
                }

                try {
                    this.version = json.getInt("version") * -55617317;
                } catch (Exception e) {
                    this.clearPending((byte)-33);
                    this.state = -977509102;
                    return;
                }

                if(-1495997613 * this.version < 2) {
                    if(!this.data.parse(json, this.version * -1495997613, requester, (short)-4672)) {
                        this.state = -977509102;
                    }
                } else if(-1495997613 * this.version == 2) {
                    ArithmeticOps builder = ArrayFinder.getDefault((byte)-79);
                    builder.load(json, -1495997613 * this.version, requester, (byte)52);
                    this.data = builder.build(this.cacheKey, 2033043312);
                    if(this.data != null) {
                        this.checkReady((byte)4);
                        this.state = -1594573949;
                    } else {
                        this.state = 1722884245;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                this.clearPending((byte)-100);
                this.state = -977509102;
                return;
            }

            if(null != this.data) {
                this.state = (this.data.images.size() > 0?1:2) * -1594573949;
            }

            this.pendingRequest = null;
        }
    }

    /**
     * Matches updateState and checkReady: it returns while any listener is busy, writes one code
     * on the first non-empty payload, and otherwise drops the request and writes the closing code.
     */
    void refreshStatus() {
        for (TransferHelper helper : (ArrayList<TransferHelper>) this.data.images) {
            if(null != helper.listener && !helper.listener.isStampMismatch((byte)-1)) {
                return;
            }
        }

        for (TransferHelper helper : (ArrayList<TransferHelper>) this.data.images) {
            if(helper.listener != null) {
                byte[] payload = helper.listener.getPayload(-342496501);
                if(payload != null && payload.length > 0) {
                    this.state = 1105819398;
                    return;
                }
            }
        }

        this.clearPending((byte)-97);
        this.state = 617064847;
    }

    /**
     * Matches parseJson without the mode checks. A null JSON result goes through the catch below
     * and returns false, and the image count overwrites any failure code from data.parse.
     */
    public boolean parseJsonString(String content, UrlRequester requester) {
        try {
            JSONObject json = new JsonContent(content.getBytes()).getJsonChecked((byte)-62);

            try {
                this.version = json.getInt("version") * -55617317;
            } catch (Exception e) {
                this.clearPending((byte)-2);
                this.state = -977509102;
                return false;
            }

            if(!this.data.parse(json, -1495997613 * this.version, requester, (short)-24299)) {
                this.state = -977509102;
            }

            this.state = (this.data.images.size() > 0?1:2) * -1594573949;
        } catch (UnsupportedEncodingException e) {
            this.state = -977509102;
        }

        return this.state * -1500730581 < 3;
    }

    /**
     * Same result as findInt: the stored int, or -1 when the key is absent.
     */
    public int lookupInt(String key) {
        return this.data.intMeta.containsKey(key)?((Integer)this.data.intMeta.get(key)).intValue():-1;
    }

    public AttackGroup getLoaderPrimary() {
        return this.session;
    }

    public float[] getWeights() {
        return this.data.clickBounds;
    }

    /**
     * Identical to parseJsonString apart from the arguments passed to getJsonChecked and
     * data.parse. It returns whether the decoded state is below 3.
     */
    public boolean parseJsonStringAlt(String content, UrlRequester requester) {
        try {
            JSONObject json = new JsonContent(content.getBytes()).getJsonChecked((byte)51);

            try {
                this.version = json.getInt("version") * -55617317;
            } catch (Exception e) {
                this.clearPending((byte)-74);
                this.state = -977509102;
                return false;
            }

            if(!this.data.parse(json, -1495997613 * this.version, requester, (short)-5191)) {
                this.state = -977509102;
            }

            this.state = (this.data.images.size() > 0?1:2) * -1594573949;
        } catch (UnsupportedEncodingException e) {
            this.state = -977509102;
        }

        return this.state * -1500730581 < 3;
    }
}
