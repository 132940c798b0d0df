/*
 * Layers integer overrides over an IntSource: a lookup returns the locally stored value when the
 * key has one and otherwise falls through to the source. The override map is created only on the
 * first store, so reads and iteration before that touch only the source or an empty iterator.
 * Stored values are read back as Integer. A non-Integer value stored for a key makes later lookups
 * of that key fail with ClassCastException.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntObjectCache implements ByteStream2 {

   /**
    * Maps each boxed int key to an IndexedKey holding that key and its value. It is null until the
    * first store.
    */
   Map entries;
   final IntSource source;
   static final int DEFAULT_SIZE = 3;

   @Override
   public int getValue(int key) {
      if (null != entries) {
         IndexedKey entry = (IndexedKey)entries.get(key);
         if (null != entry) {
            return (Integer)entry.keyValue;
         }
      }

      // No stored override, ask the backing source
      return (Integer)source.getValue(key, (byte)16);
   }

   @Override
   public void putValue(int key, Object value) {
      // An existing key keeps its IndexedKey and only its value is replaced, so the map holds
      // exactly one IndexedKey per key however often the key is stored.
      if (entries == null) {
         entries = new HashMap();
         entries.put(key, new IndexedKey(key, value));
      } else {
         IndexedKey entry = (IndexedKey)entries.get(key);
         if (null == entry) {
            entries.put(key, new IndexedKey(key, value));
         } else {
            entry.keyValue = value;
         }
      }
   }

   @Override
   public void putValueChecked(int key, Object value, int guard) {
      // Same store logic as putValue and setValue, with RuntimeExceptions rewrapped under this
      // method's tag.
      try {
         if (entries == null) {
            entries = new HashMap();
            entries.put(key, new IndexedKey(key, value));
         } else {
            IndexedKey entry = (IndexedKey)entries.get(key);
            if (null == entry) {
               entries.put(key, new IndexedKey(key, value));
            } else {
               entry.keyValue = value;
            }
         }
      } catch (RuntimeException ex) {
         throw Cp1252Codec.wrapException(ex, "tm.ah(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      // Yields IndexedKey objects rather than raw values, in HashMap order. Before any store it
      // returns an empty iterator.
      try {
         return entries == null ? Collections.emptyList().iterator() : entries.values().iterator();
      } catch (RuntimeException ex) {
         throw Cp1252Codec.wrapException(ex, "tm.iterator(" + ')');
      }
   }

   /**
    * iterateValues, iterateValuesAlt and iterateValuesLegacy return the same iterator as
    * iterator(), without the exception wrapping.
    */
   public Iterator iterateValues() {
      return entries == null ? Collections.emptyList().iterator() : entries.values().iterator();
   }

   public Iterator iterateValuesAlt() {
      return entries == null ? Collections.emptyList().iterator() : entries.values().iterator();
   }

   public Iterator iterateValuesLegacy() {
      return entries == null ? Collections.emptyList().iterator() : entries.values().iterator();
   }

   public IntObjectCache(IntSource source) {
      this.source = source;
   }

   /**
    * Same lookup as getValue: the override first, then the source.
    */
   @Override
   public int getIntValue(int key) {
      if (null != entries) {
         IndexedKey entry = (IndexedKey)entries.get(key);
         if (null != entry) {
            return (Integer)entry.keyValue;
         }
      }

      return (Integer)source.getValue(key, (byte)16);
   }

   @Override
   public void setValue(int key, Object value) {
      if (entries == null) {
         entries = new HashMap();
         entries.put(key, new IndexedKey(key, value));
      } else {
         IndexedKey entry = (IndexedKey)entries.get(key);
         if (null == entry) {
            entries.put(key, new IndexedKey(key, value));
         } else {
            entry.keyValue = value;
         }
      }
   }

   /**
    * Same lookup as getValue, with RuntimeExceptions rewrapped under this method's tag.
    */
   @Override
   public int getOrLoad(int key, int guard) {
      try {
         if (null != entries) {
            IndexedKey entry = (IndexedKey)entries.get(key);
            if (null != entry) {
               return (Integer)entry.keyValue;
            }
         }

         return (Integer)source.getValue(key, (byte)16);
      } catch (RuntimeException ex) {
         throw Cp1252Codec.wrapException(ex, "tm.az(" + ')');
      }
   }
}
