// Stand-in for the UI library (oracle.bali.share.nls.StringUtils): only the members the plug-in calls.
package oracle.bali.share.nls;

/** Labels carry their mnemonic as '&' before a letter, e.g. "&Start". */
public class StringUtils {
  /** The label without its mnemonic marker ("&&" stays one '&'). */
  public static String stripMnemonic(String label) {
    if (label == null) return null;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < label.length(); i++) {
      char c = label.charAt(i);
      if (c == '&' && i + 1 < label.length()) {
        c = label.charAt(++i);
      }
      sb.append(c);
    }
    return sb.toString();
  }

  /** The key code of the letter after the first single '&', or 0 (no mnemonic). */
  public static int getMnemonicKeyCode(String label) {
    if (label == null) return 0;
    for (int i = 0; i + 1 < label.length(); i++) {
      if (label.charAt(i) == '&') {
        if (label.charAt(i + 1) == '&') { i++; continue; }
        return java.awt.event.KeyEvent.getExtendedKeyCodeForChar(label.charAt(i + 1));
      }
    }
    return 0;
  }

  public static String capitalize(String s) {
    if (s == null || s.isEmpty()) return s;
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }
}
