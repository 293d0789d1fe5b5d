// Stand-in for the IDE host API (oracle.ide.util.ResourceUtils): only the members the plug-in calls.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Sets a label or button text that marks its mnemonic with '&' ("&Name" -> "Name", mnemonic N). */
public final class ResourceUtils {
  private ResourceUtils() {}

  private static int mnemonicIndex(String text) {
    int i = text == null ? -1 : text.indexOf('&');
    return i >= 0 && i + 1 < text.length() ? i : -1;
  }

  private static String strip(String text) {
    int i = mnemonicIndex(text);
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }

  public static void resButton(AbstractButton button, String text) {
    button.setText(strip(text));
    int i = mnemonicIndex(text);
    if (i >= 0) {
      button.setMnemonic(text.charAt(i + 1));
      button.setDisplayedMnemonicIndex(i);
    }
  }

  public static void resLabel(JLabel label, Component target, String text) {
    label.setText(strip(text));
    label.setLabelFor(target);
    int i = mnemonicIndex(text);
    if (i >= 0) {
      label.setDisplayedMnemonic(text.charAt(i + 1));
      label.setDisplayedMnemonicIndex(i);
    }
  }
}
