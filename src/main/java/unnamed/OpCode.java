/*
 * Holds a fixed set of shared OpCode instances, one per listed integer, each created once when the
 * class is first loaded. Callers compare against these constants, and each constant keeps its
 * scaled number in the public code field.
 */
package unnamed;

public class OpCode {
   static final OpCode CODE_255 = new OpCode(255);
   public static final OpCode CODE_19 = new OpCode(19);
   public static final OpCode CODE_1 = new OpCode(1);
   public static final OpCode CODE_17 = new OpCode(17);
   public static final OpCode CODE_20 = new OpCode(20);
   public static final OpCode CODE_11 = new OpCode(11);
   public static final OpCode CODE_8 = new OpCode(8);
   public static final OpCode CODE_6 = new OpCode(6);
   public static final OpCode CODE_9 = new OpCode(9);
   public static final OpCode CODE_13 = new OpCode(13);
   public static final OpCode CODE_3 = new OpCode(3);
   public static final OpCode CODE_10 = new OpCode(10);
   public static final OpCode CODE_18 = new OpCode(18);
   public static final OpCode CODE_22 = new OpCode(22);
   public static final OpCode CODE_5 = new OpCode(5);
   public static final OpCode CODE_4 = new OpCode(4);
   public static final OpCode CODE_0 = new OpCode(0);
   public static final OpCode CODE_14 = new OpCode(14);
   public static final OpCode CODE_21 = new OpCode(21);
   public static final OpCode CODE_12 = new OpCode(12);
   public static final OpCode CODE_15 = new OpCode(15);
   public static final OpCode CODE_7 = new OpCode(7);
   public static final OpCode CODE_2 = new OpCode(2);
   /**
    * Holds the constructor argument multiplied by 1106936763 in 32-bit int arithmetic, not the raw
    * number.
    */
   public final int code;

   OpCode(int value) {
      // The product wraps on overflow, so most inputs give a value unlike the argument; for
      // example, 0 stays 0.
      this.code = value * 1106936763;
   }
}
