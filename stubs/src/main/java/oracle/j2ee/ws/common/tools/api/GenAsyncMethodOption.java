// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.GenAsyncMethodOption): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public enum GenAsyncMethodOption {
  FOR_NONE("forName"), FOR_ENABLED("forEnabled"), FOR_ALL("forAll");

  public static final GenAsyncMethodOption DEFAULT = FOR_ENABLED;

  private final String value;

  private GenAsyncMethodOption(String value) {
    this.value = value;
  }

  /** Takes the constant name or its string value; unknown strings give DEFAULT. */
  public static GenAsyncMethodOption fromString(String s) {
    for (GenAsyncMethodOption o : values()) {
      if (o.name().equals(s) || o.value.equals(s)) {
        return o;
      }
    }
    return DEFAULT;
  }
}
