package unnamed;

/** The type of Alignment.asset, a static that no code reads or writes. */
public class Asset {
}
