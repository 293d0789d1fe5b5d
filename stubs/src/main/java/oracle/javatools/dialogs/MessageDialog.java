// Stand-in for the host's dialogs (oracle.javatools.dialogs.MessageDialog): Swing dialogs, printed when headless.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Message and confirmation dialogs. With no display (or -Dhost.window=false) the message is
 * printed and a confirmation is answered by the system property host.confirm (default true).
 */
public final class MessageDialog {
  private static final Persistence persistence = new Persistence();

  /** The answers remembered for optional dialogs, by dialog id. */
  public static class Persistence extends HashMap<String, Boolean> {
    public Boolean getConfirmed(String id) { return get(id); }
    public void setConfirmed(String id, Boolean confirmed) {
      if (confirmed == null) remove(id); else put(id, confirmed);
    }
  }

  private MessageDialog() {}

  /** Printed instead of shown when there is no display, or the host runs without windows. */
  private static boolean printOnly(Component parent) {
    return host.Dialogs.isHeadless();
  }

  private static void print(String kind, String title, Object message) {
    System.out.println(kind + (title == null ? "" : " [" + title + "]") + ": " + message);
    System.out.flush();
  }

  private static boolean answer() {
    return Boolean.parseBoolean(System.getProperty("host.confirm", "true"));
  }

  public static void error(Component parent, Object message, String title, String helpTopic) {
    if (printOnly(parent)) {
      print("ERROR", title, message);
    } else {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
  }

  public static void information(Component parent, Object message, String title, String helpTopic) {
    if (printOnly(parent)) {
      print("INFO", title, message);
    } else {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public static void warning(Component parent, Object message, String title, String helpTopic) {
    if (printOnly(parent)) {
      print("WARNING", title, message);
    } else {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
    }
  }

  public static boolean confirm(Component parent, String message, String title, String helpTopic) {
    return confirm(parent, message, title, helpTopic, false, null, null);
  }

  public static boolean confirm(Component parent, String message, String title, String helpTopic, boolean warn) {
    return confirm(parent, message, title, helpTopic, warn, null, null);
  }

  public static boolean confirm(Component parent, Object message, String title, String helpTopic,
                                boolean warn, String yesLabel, String noLabel) {
    if (printOnly(parent)) {
      // a panel of choices gets the start's typed input (--set LABEL=VALUE) and is printed as set
      boolean panel = message instanceof Component;
      if (panel) host.Dialogs.fill((Component) message, message);
      boolean a = answer();
      print("CONFIRM", title, (panel ? "" : message) + " -> " + (a ? "yes" : "no"));
      if (panel) host.Dialogs.print((Component) message, System.out);
      return a;
    }
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                                         warn ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE)
      == JOptionPane.YES_OPTION;
  }

  /** A confirmation the user can tell not to ask again (remembered by id for this run). */
  public static boolean optionalConfirm(String id, Component parent, String message, String title, String helpTopic) {
    Boolean remembered = persistence.get(id);
    if (remembered != null) return remembered.booleanValue();
    return confirm(parent, message, title, helpTopic);
  }

  public static void optionalInformation(String id, Component parent, String message, String title, String helpTopic) {
    if (persistence.containsKey(id)) return;
    information(parent, message, title, helpTopic);
  }

  public static Persistence getPersistence() { return persistence; }
}
