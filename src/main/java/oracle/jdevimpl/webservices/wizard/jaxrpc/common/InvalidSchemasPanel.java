/*
 * Wizard page that lists the keys of a map of schema URLs and, for the selected one, shows the URL
 * and the text of its map value. onEntry rebuilds the list from the map each time the page is
 * entered, and a selection listener fills the two labels below it. onExit accepts the page without
 * any check, and the page gives no help topic and no exit transition.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;

public class InvalidSchemasPanel 
  extends JPanel 
  implements Traversable {
  
  /**
   * The caller's map itself is kept, so entries added after construction show up on the next
   * onEntry. Keys must be URLs and values non-null, since the selection listener casts keys and
   * calls toString on values.
   */
  private Map m_invalidSchemas;  
  private DefaultListModel m_listModel = new DefaultListModel();
  private JList m_schemaList = new JList(m_listModel);
  private JLabel m_schemaURL = new JLabel();
  private JLabel m_whyNot = new JLabel();
  
  public InvalidSchemasPanel(Map invalidSchemas) {
    m_invalidSchemas = invalidSchemas;
    initUI();
  }

  public void onEntry(TraversableContext traversableContext) {
    m_listModel.removeAllElements();
    // List order follows the map's key iteration order.
    Iterator urls = m_invalidSchemas.keySet().iterator();
    while(urls.hasNext()) {
      m_listModel.addElement(urls.next());
    }
  }

  public void onExit(TraversableContext traversableContext) throws TraversalException {}

  public Component getComponent() {
    return this;
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return null;
  }

  private void initUI() {
    LayoutBuilder lb = new LayoutBuilder();
    JLabel hintTextLabel = new JLabel("<HTML>"+WebServicesArb.getString(1431)+"</HTML>");
    lb.add(hintTextLabel, LayoutBuilder.CONTROL_INSETS,3, false, true);
    lb.nl();
    lb.addVGap(10);
    lb.nl();
    lb.add(new JScrollPane(m_schemaList),LayoutBuilder.CONTROL_INSETS,1,true,true);
    lb.nl();
    lb.add(m_schemaURL,LayoutBuilder.LABEL_INSETS,1, true, true);
    lb.nl();
    lb.add(m_whyNot,LayoutBuilder.LABEL_INSETS,1, true, true);
    lb.nl();
    lb.addToPanel(this);
    m_schemaList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_schemaList.addListSelectionListener(new ListSelectionListener() {
                                            public void valueChanged(ListSelectionEvent e) {
                                              // Events fired while the selection is still changing
                                              // are skipped; only the settled selection updates
                                              // the labels.
                                              if (e.getValueIsAdjusting())
                                                return;
                                              URL selected = (URL)m_schemaList.getSelectedValue();
                                              // A null selection, for example after the list is
                                              // cleared, blanks both labels.
                                              if (selected == null) {
                                                m_schemaURL.setText("");
                                                m_whyNot.setText("");
                                              } else {
                                                // Wrapping the text in html tags makes the label
                                                // render it as HTML.
                                                m_schemaURL.setText("<html>" + selected.toExternalForm() + "</html>");
                                                m_whyNot.setText("<html>" + m_invalidSchemas.get(selected).toString() + "</html>");
                                              }
                                            }
                                          });
  }
}
