/*
 * Five shared instances, each pairing an index with a value, both stored multiplied by constants
 * in the constructor. getId, getRawValue and getValue all return the same result: the stored value
 * multiplied by one constant. DEFAULT_STATE is created in its declaration with index 4 and value
 * 0, before the static block builds the four states with indices 0 to 3 and values 1 to 4.
 */
package unnamed;

public class ReferenceState implements Identified {
   public static final ReferenceState SECOND_STATE;
   public static final ReferenceState FIRST_STATE;
   static CacheRegion stateTable;
   public static final ReferenceState THIRD_STATE;
   public static final ReferenceState FOURTH_STATE;
   public static final ReferenceState DEFAULT_STATE = new ReferenceState(4, 0);
   public final int index;
   final int value;

   @Override
   public int getId(int guard) {
      try {
         return this.value * 579504551;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fx.az(" + ')');
      }
   }

   ReferenceState(int index, int value) {
      this.index = index * 544416219;
      this.value = value * 2039844375;
   }

   public int getRawValue() {
      return this.value * 579504551;
   }

   public int getValue() {
      return this.value * 579504551;
   }

   static {
      FIRST_STATE = new ReferenceState(0, 1);
      SECOND_STATE = new ReferenceState(1, 2);
      THIRD_STATE = new ReferenceState(2, 3);
      FOURTH_STATE = new ReferenceState(3, 4);
   }
}
