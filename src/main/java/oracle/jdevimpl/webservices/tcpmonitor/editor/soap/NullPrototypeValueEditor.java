/*
 * Holds an arbitrary value with no editing UI and shows a single label saying whether a value is
 * present. setValue stores the value as is and getValue returns it unchanged. The label and its
 * panel are built on the first getComponents call and cached after that.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.EditorArb;

/**
 * Editor for a value without a prototype; only shows whether the value
 * is present.
 */
public class NullPrototypeValueEditor extends ValueEditor
{

  private JPanel _panel;
  private Object _value;
  private JLabel _label;
  private ComponentLayoutInfo[] _layout;
  private String _displayName;

  public NullPrototypeValueEditor(String parentPathKey, String displayName,
                                  AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
  {
    // The path key is the parent key, a dot and the display name, e.g. "msg" and "body" give
    // "msg.body".
    super(parentPathKey+ "." + displayName, extensInfo);
    _displayName = displayName;
  }

  public boolean setValue(Object value)
  {
    _value = value;
    return true;
  }
  
  public Object getValue()
  {
    return _value;
  }

  public ComponentLayoutInfo[] getComponents()
  {
    // The label text reflects the value at the time of the first call; later calls return the
    // cached layout unchanged.
    if (_layout == null)
    {
      _layout = new ComponentLayoutInfo[1];
      _label = new JLabel();
      _panel = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(5, 5, 5, 5);
      gbc.gridx = 0;
      _panel.add(_label, gbc);
      gbc.gridx++;
      gbc.insets = LayoutBuilder.ZERO_INSETS;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      // A zero-size filler with weight 1 takes up the spare width, so the label stays at the left.
      JPanel filler = new JPanel();
      filler.setPreferredSize(new Dimension(0, 0));
      _panel.add(filler, gbc);
      String label;
      // Four resource messages cover a present or absent value, each with or without a non-empty
      // display name; the display-name variants take that name as their single argument.
      if (_displayName != null && _displayName.length() > 0)
      {
        if (_value == null)
          label = EditorArb.format(6, 
    						 _displayName); // 1 arg
        else
          label = EditorArb.format(8, 
    						 _displayName); // 1 arg
      }
      else
      {
        if (_value == null)
          label = EditorArb.getString(5); // 0 arg
        else
          label = EditorArb.getString(7); // 0 arg
      }
      _label.setText(label);

      // name the label by its path key
      _label.setName(_pathKey);
      _layout[0] =
          new ComponentLayoutInfo(_panel, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0d,
                                  LayoutBuilder.LABEL_INSETS);
    }
    
    return _layout;
  }

  /**
   * Not editable
   */
  public void setEditable(boolean editable)
  {
  }

  /**
   * Do not request focus on this editor.
   */
  public void requestFocus()
  {
  }
}
