/*
 * Defines eight ScriptType constants, each with an id and a flags value, and fills a 32-slot BY_ID
 * table from ScriptOps2.getTypes, so a constant can be found by the value its getId returns.
 * allTypes and copyTypes each return a new array of the same eight constants.
 */
package unnamed;

public class ScriptType implements Identified {

   public static final ScriptType OBJECT;
   public final int id;
   public static final ScriptType INTEGER = new ScriptType(15, 4);
   public static final ScriptType BOOLEAN;
   public final int flags;
   static final ScriptType[] BY_ID;
   public static final ScriptType LONG;
   static final ScriptType UNKNOWN;
   public static final ScriptType VOID;
   public static final ScriptType BYTE_ARRAY;
   public static final ScriptType STRING;

   static {
      STRING = new ScriptType(16, -2);
      BOOLEAN = new ScriptType(18, -2);
      OBJECT = new ScriptType(19, -2);
      BYTE_ARRAY = new ScriptType(20, 58);
      LONG = new ScriptType(21, 37);
      UNKNOWN = new ScriptType(27, 0);
      VOID = new ScriptType(14, 0);
      // By this point INTEGER has been assigned too, because its initializer runs before this
      // block in textual order, so the returned array holds no nulls. An id outside 0 to 31 would
      // make the loop throw during class loading.
      ScriptType[] types = ScriptOps2.getTypes(-1958860708);
      BY_ID = new ScriptType[32];

      // ids are stored scaled; multiplying by the inverse gives the plain id
      for(int index = 0; index < types.length; ++index) {
         BY_ID[1141558067 * types[index].id] = types[index];
      }

   }

   @Override
   public int getId(int guard) {
      return 1141558067 * this.id;
   }

   ScriptType(int i, int flags) {
      this.id = i * 967976955;
      this.flags = -2145122915 * flags;
   }

   static ScriptType[] allTypes() {
      return (new ScriptType[]{OBJECT, STRING, BYTE_ARRAY, BOOLEAN, VOID, UNKNOWN, LONG, INTEGER});
   }

   static ScriptType[] copyTypes() {
      return (new ScriptType[]{OBJECT, STRING, BYTE_ARRAY, BOOLEAN, VOID, UNKNOWN, LONG, INTEGER});
   }
}
