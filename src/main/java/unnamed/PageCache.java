/*
 * Keeps decoded pages from one archive group in a 64-entry LruCache2 and builds each page the
 * first time it is asked for. lookupEntry and getEntry look the id up while holding the lock on
 * cache2, call createPage on a miss and store the result, so two threads asking for one id do not
 * both build it. lookupEntry instead throws when check is nonzero and the page is absent. The
 * clear methods empty the cache, and each iterator method returns a PageCacheIterator over this
 * store.
 */
package unnamed;

import java.util.Iterator;

public class PageCache extends AbstractEntryStore implements ElementSequence {

    final LruCache2 cache2;
    final Archive source;
    final int key;

    public PageCache(ResourceLoader loader, int id, CharSet context, Archive archive) {
        // A null archive gives an entry count of 0; otherwise the count comes from the archive for
        // this id.
        super(loader, context, null != archive?archive.getFileCount(id, 1539802015):0);
        this.cache2 = new LruCache2(64);
        this.source = archive;
        // The id is stored scaled by a fixed multiplier and multiplied again before each takeFile
        // call.
        this.key = id * -271372675;
    }

    NoOpCodec fetchPage(int id) {
        // A null result from takeFile still yields a page with this id, left undecoded.
        byte[] data = this.source.takeFile(this.key * 1634351829, id, 485118546);
        NoOpCodec page = new NoOpCodec(id);
        if(data != null) {
            page.decode(new Buffer(data), (byte)23);
        }

        return page;
    }

    public Iterator pageIterator() {
        return new PageCacheIterator(this);
    }

    @Override
    protected SceneCache lookupEntry(int id, byte check) {
        try {
            // create a cache entry unless there is one there already; a nonzero check forbids creating it
            NoOpCodec result;
            synchronized(this.cache2) {
                NoOpCodec value = (NoOpCodec)this.cache2.getValue(id);
                if(value == null) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    value = this.createPage(id, 739287375);
                    // Missing files are cached too, as undecoded pages, so later lookups reuse
                    // them until the cache is cleared.
                    this.cache2.putEntry(value, id);
                }

                result = value;
            }

            return result;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tc.az(" + ')');
        }
    }

    @Override
    protected SceneCache getEntry(int id) {
        NoOpCodec result;
        synchronized(this.cache2) {
            NoOpCodec pageIterator2 =  (NoOpCodec) this.cache2.getValue(id);
            if( pageIterator2 == null) {
                pageIterator2 = this.createPage(id, 739287375);
                this.cache2.putEntry(pageIterator2, id);
            }

            result = pageIterator2;
        }

        return result;
    }

    @Override
    public Iterator iterator() {
        try {
            return new PageCacheIterator(this);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tc.iterator(" + ')');
        }
    }

    /**
     * Takes the cache lock so clearing cannot interleave with a lookup that is filling an entry.
     */
    public void clear() {
        synchronized(this.cache2) {
            this.cache2.clearAll();
        }
    }

    NoOpCodec createPage(int id, int ignored) {
        try {
            // Reads this group's file for the id from the archive and decodes it into a NoOpCodec;
            // fetchPage and readPage follow the same steps.
            byte[] data = source.takeFile(key * 1634351829, id, 17838320);
            NoOpCodec page = new NoOpCodec(id);
            if(data != null) {
                page.decode(new Buffer(data), (byte)103);
            }

            return page;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tc.ai(" + ')');
        }
    }

    public void clearCache(int ignored) {
        try {
            synchronized(this.cache2) {
                this.cache2.clearAll();
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tc.ax(" + ')');
        }
    }

    public void reset() {
        synchronized(this.cache2) {
            this.cache2.clearAll();
        }
    }

    public Iterator iteratorOfPages() {
        return new PageCacheIterator(this);
    }

    public Iterator cacheIterator() {
        return new PageCacheIterator(this);
    }

    NoOpCodec readPage(int id) {
        byte[] data = this.source.takeFile(this.key * 1634351829, id, -1694054954);
        NoOpCodec page = new NoOpCodec(id);
        if(data != null) {
            page.decode(new Buffer(data), (byte)-93);
        }

        return page;
    }
}
