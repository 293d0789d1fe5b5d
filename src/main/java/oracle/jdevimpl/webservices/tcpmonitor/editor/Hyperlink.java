package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.FocusManager;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.view.View;
import oracle.javatools.controls.HyperlinkButton;

/**
 * Hyperlink that displays a fixed string of text.
 * <p/>
 * This class truncates its displayed text to a maximum number of characters.
 * This class also has special "copy" behavior.
 */
public class Hyperlink extends HyperlinkButton {
  
  /**
   * The id for the open hyperlink command.
   */
  private static final int OPEN_CMD_ID = Ide.findOrCreateCmdID("open_hyperlink");
  /**
   * The command for hyperlinks that are openable.
   */
  private IdeAction openAction;
  /**
   * The maximum number of characters to display before truncating the display.
   */
  private int maxChars;
  /**
   * Whether to truncate the text in the middle, as opposed to at the end.
   */
  private boolean truncateInMiddle;
  /**
   * The view associated with this hyperlink.
   */
  private View view;
  /**
   * Whether {@link #getText} currently returns the truncated text; false by
   * default, and only set to true while sizing or painting.
   */
  private transient boolean truncatedText;
  /**
   * Set when the context menu is opened by a mouse popup trigger on this
   * hyperlink.
   */
  private transient boolean rightMouseButtonClick;
  /**
   * Whether the context menu is shown for this hyperlink; false by default.
   */
  private transient boolean contextMenuVisible;
  /**
   * Manages context menu display as needed by this hyperlink; it adds the open
   * command and the command used to deposit the text of this hyperlink into the
   * clipboard.
   */
  private transient ContextMenuListener contextMenuListener =
    new ContextMenuListener() {
      /**
       * @inheritDoc
       */
      public void menuWillShow(ContextMenu popup) {
        // The view's menu is shared, so items are added only when the popup came from this
        // hyperlink or it holds focus. The click flag is cleared so that a menu opened later from
        // elsewhere gets no items.
        if (rightMouseButtonClick ||
            FocusManager.getCurrentManager().getFocusOwner() == Hyperlink.this) {
          rightMouseButtonClick = false;
          contextMenuVisible = true;
          // Add the hyperlink open command first.
          JMenuItem openMenuItem = popup.createMenuItem(openAction, 1.0f);
          popup.add(openMenuItem, 0.0f);
          // Then add the usual clipboard commands.
          JMenuItem editCopy =
            popup.createMenuItem(IdeActions.getEditCopyAction(), 2.0f);
          popup.add(editCopy, 0.0f);
        }
      }
      /**
       * @inheritDoc
       */
      public void menuWillHide(ContextMenu popup) {
        // Clearing the flag stops update() from enabling copy for this hyperlink once the menu has
        // closed.
        contextMenuVisible = false;
      }
      /**
       * Disables default action processing.
       * @param context ignored
       * @return always returns false
       */
      public boolean handleDefaultAction(Context context) {
        // openAction's controller does all the work.
        return false;
      }
    };
  /**
   * Executes the open action and the copy action for this hyperlink.
   */
  private transient Controller controller = new Controller() {
    /**
     * Indicates if an interesting command has been seen recently
     */
    private boolean controllerActive;

    /**
     * Process the text clipboard deposit command and this component's open action.
     * @param command the command to process
     * @param context ignored
     * @return whether this method processed the command
     */
    public boolean handleEvent(IdeAction command, Context context) {
      boolean handled = false;

      // controllerActive reflects the last update() call. Commands are handled only while that
      // call enabled one for this hyperlink.
      if (controllerActive) {
        // 18 is the edit copy command id
        if (command.getCommandId() == 18) {
          // Put this text into the clipboard.
          Toolkit toolkit = Toolkit.getDefaultToolkit();
          Clipboard clipboard = toolkit.getSystemClipboard();
          // getText() returns the full text here because truncatedText is false outside sizing and
          // painting.
          StringSelection contents = new StringSelection(getText());

          clipboard.setContents(contents, null);
          handled = true;
        } else if (command.getCommandId() == OPEN_CMD_ID) {
          // Pass the hyperlink command along to the button.
          Hyperlink.this.doClick();
          handled = true;
        }
      }
      return handled;
    }

    /**
     * Enable the text clipboard deposit command and the open command while the
     * context menu is shown or this hyperlink has the focus.
     * @param command the command to update
     * @param context ignored
     * @return true if the command was in fact updated
     */
    public boolean update(IdeAction command, Context context) {
      boolean updated = false;
      // Returns false when the menu is not shown and this hyperlink lacks focus, which also clears
      // controllerActive.
      if ((Hyperlink.this.contextMenuVisible ||
           FocusManager.getCurrentManager().getFocusOwner() == Hyperlink.this)) {
        if (command.getCommandId() == 18 ||
            command.getCommandId() == OPEN_CMD_ID) {
          command.setEnabled(true);
          updated = true;
        }
      }
      controllerActive = updated;
      return updated;
    }
  };
  /**
   * Listens for and translates mouse clicks into a context menu display.
   */
  private transient MouseListener contextMenuMouseListener =
    new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        showPopup(e);
      }
      public void mousePressed(MouseEvent e) {
        showPopup(e);
      }
      public void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
      private void showPopup(MouseEvent e) {
        // Checked on press, release and click because platforms differ on which event is the popup
        // trigger.
        if (e.isPopupTrigger()) {
          e.consume();
          Context context = view.getContext(e);
          // Set before show() so that menuWillShow adds the items even when this hyperlink lacks
          // focus.
          rightMouseButtonClick = true;
          view.getContextMenu().show(context);
        }
      }
    };

  /**
   * Constructs a new, empty hyperlink.
   * @param view the view whose context menu shows this hyperlink's commands
   * @param maxChars how many characters to display
   * @param truncateInMiddle whether truncating strings that are too long will chop
   *                         them in the middle
   * @param openLabel the label for the command to open this hyperlink
   */
  public Hyperlink(View view, int maxChars, boolean truncateInMiddle,
                         String openLabel) {
    this.view = view;
    this.maxChars = maxChars;
    this.truncateInMiddle = truncateInMiddle;
    openAction =
        IdeAction.get(OPEN_CMD_ID, getClass().getName(), // context class
                      openLabel); // label

    // view must be non-null. Its context menu and the shared copy action both receive this
    // hyperlink's listener and controller.
    view.getContextMenu().addContextMenuListener(contextMenuListener);
    addMouseListener(contextMenuMouseListener);
    IdeActions.getEditCopyAction().addController(controller);
    openAction.addController(controller);
  }

  /**
   * Gets the text rendered by this object.
   * @return the text rendered by this object
   */
  @Override
  public String getText() {
    String text = super.getText();
    // The text is truncated only while truncatedText is set, so copying and other callers see the
    // full text.
    return (truncatedText) ? truncate(text, maxChars, truncateInMiddle) : text;
  }

  /**
   * Overrides parent to allow text truncation.
   * <p/>
   * @return the preferred size of this hyperlink
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension preferredSize;
    try {
      // finally restores the flag even if sizing throws; otherwise getText() would keep returning
      // truncated text.
      truncatedText = true;
      preferredSize = super.getPreferredSize();
    } finally {
      truncatedText = false;
    }
    return preferredSize;
  }

  /**
   * Overrides parent to allow text truncation.
   * <p/>
   * @param g the graphics context to use when painting this component
   */
  @Override
  protected void paintComponent(Graphics g) {
    try {
      truncatedText = true;
      super.paintComponent(g);
    } finally {
      truncatedText = false;
    }
  }

  /**
   * Truncates a string according to the parameters. If the string needs
   * truncating, then the truncated string will contain the sequence "...".
   * <p/>
   * @param origString the string to truncate, if needed; may be null
   * @param maxChars the maximum number of characters kept from the string
   * @param truncateInMiddle whether to truncate the string by removing text in the
   *                         middle; if false, then truncate the end portion of the
   *                         string
   * @return origString if origString.length() is less than or equal to maxChars. If
   *         origString is null, the empty string (never null) is returned.
   *         otherwise, a truncated version of origString.
   */
  private String truncate(String origString, int maxChars,
                          boolean truncateInMiddle) {
    String truncated;
    if (origString == null) {
      truncated = "";
    } else {
      // maxChars must not be negative. The result keeps maxChars chars plus "...". Example:
      // "abcdefghij" with maxChars 6 gives "abcdef..." when cut at the end. When cut in the
      // middle, the excess is 4 and the midpoint 5, so the cut falls at 5 - 2 = 3, giving "abc" +
      // "..." + "hij".
      int excessChars = origString.length() - maxChars;
      if (excessChars > 0) {
        StringBuffer buf = new StringBuffer(maxChars + 3);
        if (truncateInMiddle) {
          double midpoint = origString.length() / 2.0;
          double midexcess = excessChars / 2.0;
          int endOfFirstHalf = (int) (midpoint - midexcess);
          // now we have the end index of the first half of
          // the string; the substring starting at the end
          // index of the second half is endOfFirstHalf + excessChars.
          buf.append(origString.substring(0, endOfFirstHalf));
          buf.append("...");
          buf.append(origString.substring(endOfFirstHalf + excessChars));
        } else {
          buf.append(origString.substring(0, maxChars));
          buf.append("...");
        }
        truncated = buf.toString();
      } else {
        // no truncation
        truncated = origString;
      }
    }
    return truncated;
  }
}
