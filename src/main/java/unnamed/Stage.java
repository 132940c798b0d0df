/*
 * Provides five fixed instances, ZERO to FOUR, each built from its number and stored multiplied by
 * a constant. getId and getLevel multiply by the same constant and so always return the same
 * value, while getIndex uses a different one.
 */
package unnamed;

public class Stage implements Identified
{
    static final Stage ONE;
    final int value;
    static final Stage ZERO;
    public static final Stage THREE;
    static final Stage TWO;
    static final Stage FOUR;
    static int counter;

    static
    {
        ZERO = new Stage(0);
        ONE = new Stage(1);
        TWO = new Stage(2);
        THREE = new Stage(3);
        FOUR = new Stage(4);
    }

    @Override
    public int getId(int check)
    {
        try {
            return this.value * 976437053;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("nh.az(").append(')').toString());
        }
    }

    Stage(int value)
    {
        this.value = value * -88600555;
    }

    public int getIndex()
    {
        return this.value * 163463187;
    }

    public int getLevel()
    {
        return this.value * 976437053;
    }
}
