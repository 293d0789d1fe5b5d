/*
 * Shows an HTTP message as a page-level header panel and composes its value from per-parameter
 * child editors. The child editors in m_parameterEditors feed getValue, setEditable, requestFocus
 * and the null branch of setValue, and each of these calls fans out to them. The layout is the
 * single title-panel row built in the constructor.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagConstraints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import oracle.j2ee.ws.mdds.adt.ComplexNodeImpl;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.jdevimpl.webservices.tcpmonitor.editor.HeaderPanelFactory;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.adt.ComplexNode;

/**
 * Value editor for an HTTP message.
 */
public class HttpMessageValueEditor extends ValueEditor
{
  private HeaderPanel m_titlePanel;
  private JPanel m_content = new JPanel();

  private ComponentLayoutInfo[] m_components;

  /**
   * Maps each parameter name to its child editor; HashMap iteration order decides which child
   * requestFocus picks.
   */
  private Map<String, ValueEditor> m_parameterEditors =
    new HashMap<String, ValueEditor>();

  public HttpMessageValueEditor(HttpMessagePrototype prototype,
                                String parentPathKey, String displayName,
                                boolean displayOnly)
  {
    // The path key is the parent key with ".mve" appended, e.g. "req" becomes "req.mve".
    super(parentPathKey + ".mve");
    // The title panel wraps m_content, so anything added to m_content appears inside this header
    // panel.
    m_titlePanel = HeaderPanelFactory.newHeaderPanel(m_content, displayName,
                                                     true,
                                                     Header.Level.PAGE);
    // built here so that the layout refers to the created title panel
    m_components = new ComponentLayoutInfo[]
      {
        new ComponentLayoutInfo(m_titlePanel, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,
                                LayoutBuilder.ZERO_INSETS)
      };
    List<ComponentLayoutInfo[]> childLayouts =
      new ArrayList<ComponentLayoutInfo[]>();
  }

  @Override
  public boolean setValue(Object value)
  {
    if (value == null)
    {
      // A null value clears every child editor and always reports success.
      for (ValueEditor e : m_parameterEditors.values())
      {
        e.setValue(null);
      }
      return true;
    }

    ComplexNode node = (ComplexNode)value;

    return true;
  }

  @Override
  public Object getValue()
  {
    // Builds a fresh node on each call, with one part per parameter named by its map key and
    // holding whatever that child returns.
    ComplexNode value = new ComplexNodeImpl();
    for (Map.Entry<String, ValueEditor> param : m_parameterEditors.entrySet())
    {
      String name = param.getKey();
      ValueEditor editor = param.getValue();
      value.setPart(name, editor.getValue());
    }
    return value;
  }

  @Override
  public ComponentLayoutInfo[] getComponents()
  {
    return m_components;
  }

  @Override
  public void setEditable(boolean editable)
  {
    for (ValueEditor e : m_parameterEditors.values())
    {
      e.setEditable(editable);
    }
  }

  @Override
  public void requestFocus()
  {
    if (!m_parameterEditors.isEmpty())
    {
      // Focus goes to whichever child the map iterates first; nothing happens when there are none.
      m_parameterEditors.values().iterator().next().requestFocus();
    }
  }

}
