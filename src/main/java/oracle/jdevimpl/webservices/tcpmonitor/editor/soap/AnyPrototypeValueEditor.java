/*
 * Shows a read-only label and multi-line text for content held as a DOM Element, with the
 * Element's string form re-indented to start at the left margin. getComponents builds the widgets
 * lazily and must run before setValue or setEditable, since both use them. The panel stays hidden
 * until a value with non-blank text is set.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.JMultiLineLabel;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;

import org.w3c.dom.Element;

public class AnyPrototypeValueEditor extends ValueEditor
{
  private JPanel _panel;
  private Object _value;
  private JLabel _label;
  private JMultiLineLabel _content;
  private ComponentLayoutInfo[] _layout;
  private String _displayName;

  public AnyPrototypeValueEditor(String parentPathKey, String displayName, AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
  {
    super(parentPathKey + "." + displayName, extensInfo);
    _displayName = displayName;
  }

  /**
   * Values that are not an Element display as empty text, which hides the panel. The method always
   * returns true.
   */
  public boolean setValue(Object value)
  {
    _value = value;
    String display = _value instanceof Element ? toStringAny() : "";
    boolean hasContent = !("".equals(display.trim()));
    _panel.setVisible(hasContent);
    _content.setText(display);
    _content.invalidate();
    return true;
  }

  /**
   * Removes the common indent taken from the last line. For "<a>\n    <b/>\n  </a>", the last line
   * "  </a>" yields the indent "  ". The replace then turns each "\n" plus that indent into "\n",
   * giving "<a>\n  <b/>\n</a>".
   */
  private String toStringAny()
  {
    String display = _value.toString();
    // strip trailing newline...
    display = display.replaceAll("\n$", "");
    // determine current indentation
    String indent = "";
    int i = display.lastIndexOf('\n');
    if (i != -1)
      indent = display.substring(i + 1).replaceAll("( *)</[^<]*", "$1");
    // fix indentation
    display = display.replaceAll("\n *?" + Pattern.quote(indent) + "( *)","\n$1");
    return display;
  }

  public Object getValue()
  {
    return _value;
  }

  /**
   * Built once and cached. Later calls return the same single-entry array.
   */
  public ComponentLayoutInfo[] getComponents()
  {
    if (_layout == null)
    {
      _layout = new ComponentLayoutInfo[1];
      _label = new JLabel(AnalyzerArb.format(174,
                                             _displayName, ""));
      _content = new JMultiLineLabel();

      _panel = new JPanel(new GridBagLayout());
      _panel.setOpaque(false);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      _panel.add(_label, gbc);
      gbc.gridx++; gbc.insets = LayoutBuilder.ZERO_INSETS;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      _panel.add(_content, gbc);

      _label.setName(_pathKey);

      _layout[0] =
        new ComponentLayoutInfo(_panel, GridBagConstraints.HORIZONTAL,
                                GridBagConstraints.WEST, 1,
                                LayoutBuilder.LABEL_INSETS);

      // Hidden until setValue receives content with non-blank text.
      _panel.setVisible(false);
    }
    return _layout;
  }

  public void setEditable(boolean editable)
  {
    // TODO: implement editable and some UI for showing currently edited value
    if (_content != null)
    {
      // The tooltip text appears only in editable mode.
      String toolTip = editable ? AnalyzerArb.getString(178) : null;
      _content.setToolTipText(toolTip);
      _label.setEnabled(false);
      _content.setEnabled(false);
    }
  }

  public void requestFocus()
  {
  }
}
