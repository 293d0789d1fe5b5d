// Stand-in for the IDE host API (oracle.ide.util.BitField): only the members the plug-in calls.
package oracle.ide.util;

/** Bit mask helpers. */
public final class BitField {
  private BitField() {}

  /** True if every bit of mask is set in value. */
  public static boolean isSet(int value, int mask) { return (value & mask) == mask; }
}
