/*
 * Decodes typed key records from a Buffer and answers value lookups, both resolved through the
 * subclass-supplied lookupEntry. Each reader takes a variable-length id from the buffer and finds
 * the entry for it. The Java class of that entry's type decides how the payload is read, and the
 * id and payload are packed into an IndexedKey. getValue and findValue use the same lookup but
 * return the entry's stored value, or null. The readers differ only in the constants they pass to
 * Buffer and in the extra guard checks of the two-argument readEntry.
 */
package unnamed;

public abstract class AbstractEntryStore extends ReflectionStateWriter implements IntSource {
   public static final int SIZE_LIMIT = 1280;
   static Widget2 cache;

   /**
    * Reads one id-plus-value record, where the payload must directly follow the id because its
    * type is only known after the lookup. Integer, Long and String use fixed readers. Any other
    * class must implement Deserializable and have an accessible no-argument constructor. A null
    * entry from lookupEntry fails on the type access, so the id must be known.
    */
   public IndexedKey readSlot(Buffer buffer) {
      int id = buffer.readVarInt((byte)16);
      SceneCache entry = this.lookupEntry(id, (byte)0);
      IndexedKey key = new IndexedKey(id);
      Class type = entry.type.javaType;
      if (type == Integer.class) {
         key.keyValue = buffer.readInt((short)17175);
      } else if (type == Long.class) {
         key.keyValue = buffer.readLong(1107954776);
      } else if (type == String.class) {
         key.keyValue = buffer.readString(922079760);
      } else {
         // Types that are neither Integer, Long, String nor Deserializable are rejected with
         // IllegalStateException before anything past the id is read.
         if (!Deserializable.class.isAssignableFrom(type)) {
            throw new IllegalStateException();
         }

         try {
            // Reflection creates a fresh instance for each record, which then consumes its own
            // bytes from the buffer.
            Deserializable value = (Deserializable)type.newInstance();
            value.read(buffer, 1416221771);
            key.keyValue = value;
         } catch (InstantiationException | IllegalAccessException e) {
         }
      }

      return key;
   }

   protected AbstractEntryStore(ResourceLoader loader, CharSet context, int index) {
      super(loader, context, index);
   }

   /**
    * Resolves an id to its SceneCache entry, and every caller here passes 0 as guard. getValue and
    * findValue treat a null result as absent, while the readers need a non-null entry.
    */
   protected abstract SceneCache lookupEntry(int id, byte guard);

   /**
    * Returns the entry's value when present and null when the id has no entry. An entry that
    * exists but has no value yields null only when guard is 16; any other guard throws
    * IllegalStateException. Runtime failures, including those from lookupEntry, are passed to
    * Cp1252Codec.wrapException and its result is thrown.
    */
   @Override
   public Object getValue(int id, byte guard) {
      try {
         SceneCache entry = this.lookupEntry(id, (byte)0);
         if (entry != null) {
            if (entry.hasValue(255316021)) {
               return entry.getValue(-1106969167);
            }

            if (guard != 16) {
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sz.af(" + ')');
      }
   }

   /**
    * Same decoding as readSlot, but Long and String payloads also require guard above 16644. Guard
    * 16645 reads normally, while guard 16644 throws IllegalStateException before the payload is
    * read. Integer and Deserializable types ignore guard. Any RuntimeException, including one from
    * a null entry, is wrapped via Cp1252Codec.wrapException.
    */
   public IndexedKey readEntry(Buffer buffer, short guard) {
      try {
         int id = buffer.readVarInt((byte)22);
         SceneCache entry = this.lookupEntry(id, (byte)0);
         IndexedKey key = new IndexedKey(id);
         Class type = entry.type.javaType;
         if (type == Integer.class) {
            key.keyValue = buffer.readInt((short)-15066);
         } else if (type == Long.class) {
            if (guard <= 16644) {
               throw new IllegalStateException();
            }

            key.keyValue = buffer.readLong(-571478602);
         } else if (type == String.class) {
            if (guard <= 16644) {
               throw new IllegalStateException();
            }

            key.keyValue = buffer.readString(671270449);
         } else {
            if (!Deserializable.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               Deserializable value = (Deserializable)type.newInstance();
               value.read(buffer, 1416221771);
               key.keyValue = value;
            } catch (InstantiationException | IllegalAccessException e) {
            }
         }

         return key;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sz.at(" + ')');
      }
   }

   protected abstract SceneCache getEntry(int id);

   /**
    * getId, getKey, getHash and getIndex all return the same product of flags and a fixed
    * constant. The int multiplication wraps on overflow, so the result can be negative.
    */
   public int getId() {
      return this.flags * 882489527;
   }

   public int getKey(int guard) {
      try {
         return this.flags * 882489527;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sz.ah(" + ')');
      }
   }

   public int getHash() {
      return this.flags * 882489527;
   }

   public int getIndex() {
      return this.flags * 882489527;
   }

   /**
    * Behaves the same as readSlot apart from the constant arguments handed to Buffer.
    */
   public IndexedKey readRecord(Buffer buffer) {
      int id = buffer.readVarInt((byte)79);
      SceneCache entry = this.lookupEntry(id, (byte)0);
      IndexedKey key = new IndexedKey(id);
      Class type = entry.type.javaType;
      if (type == Integer.class) {
         key.keyValue = buffer.readInt((short)24228);
      } else if (type == Long.class) {
         key.keyValue = buffer.readLong(-1066498473);
      } else if (type == String.class) {
         key.keyValue = buffer.readString(671470966);
      } else {
         if (!Deserializable.class.isAssignableFrom(type)) {
            throw new IllegalStateException();
         }

         try {
            Deserializable value = (Deserializable)type.newInstance();
            value.read(buffer, 1416221771);
            key.keyValue = value;
         } catch (InstantiationException | IllegalAccessException e) {
         }
      }

      return key;
   }

   /**
    * Like getValue without the guard rule: a missing entry and an entry without a value both give
    * null.
    */
   @Override
   public Object findValue(int id) {
      SceneCache entry = this.lookupEntry(id, (byte)0);
      return entry != null && entry.hasValue(916835343) ? entry.getValue(-1106969167) : null;
   }

   /**
    * Another copy of the readSlot decoding, with no guard checks and no exception wrapping, unlike
    * the two-argument readEntry.
    */
   public IndexedKey readEntry(Buffer buffer) {
      int id = buffer.readVarInt((byte)24);
      SceneCache entry = this.lookupEntry(id, (byte)0);
      IndexedKey key = new IndexedKey(id);
      Class type = entry.type.javaType;
      if (type == Integer.class) {
         key.keyValue = buffer.readInt((short)-12973);
      } else if (type == Long.class) {
         key.keyValue = buffer.readLong(-201148033);
      } else if (type == String.class) {
         key.keyValue = buffer.readString(2109325581);
      } else {
         if (!Deserializable.class.isAssignableFrom(type)) {
            throw new IllegalStateException();
         }

         try {
            Deserializable value = (Deserializable)type.newInstance();
            value.read(buffer, 1416221771);
            key.keyValue = value;
         } catch (InstantiationException | IllegalAccessException e) {
         }
      }

      return key;
   }
}
