/*
 * Shows a two-column table of the proxy's ports and their endpoint URLs, and writes edited URLs
 * back to the ports on exit. onEntry rebuilds the rows from the WebServiceProxy in the context,
 * falling back to each port's original endpoint when none is set. The table can be used only when
 * the WSDL is made local. onExit checks every row and throws a TraversalException, keeping the
 * user on the page, when a required URL is blank or text cannot be turned into a URL. The next
 * page depends on the platform stored under the selected-platform key.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.ui.table.GenericTable;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * A designated proxy wizard panel that allows the user to set endpoints for
 * each port of the service in the proxy.
 *
 */
public class EndpointPanel extends JPanel implements Traversable
{
  /**
   * Transition id that other panels return to reach this page.
   */
  public static final String NAME = "ENDPOINT_PANEL";

  private JLabel m_hintTextLabel;
  private WebServiceProxy m_model;
  private DefaultTableModel m_tableModel =
    new DefaultTableModel(new String[] {StringUtils.stripMnemonic(WebServicesArb.getString(832)),
                                        WebServicesArb.getString(834)}, 0) 
                                          {
                                            public boolean isCellEditable(int row, int column) 
                                            {
                                              // Only column 1, the URL, is editable; port names in
                                              // column 0 stay fixed because onExit looks ports up
                                              // by them.
                                              return (column == 1);
                                            }                    
                                          };       
  private GenericTable m_endpointsTable = new GenericTable(m_tableModel);
  private JScrollPane m_scrollPane = new JScrollPane(m_endpointsTable);  
  private TraversableContext m_context = null;
  
  public EndpointPanel()
  {
    // Column widths are sized from sample port and URL strings, not from the real rows.
    m_endpointsTable.sizeTableToContents(new String[] 
    {
      "MyWebServicePort", "http://localhost:8888/Application-Project-context-root/MyWebService1"
    });
  }
  
  public void onEntry(TraversableContext ctx)
  {
    m_model = (WebServiceProxy)ctx.get(WebServiceProxy.class.getName());    
    m_context = ctx;

    // Rows are removed from the end so the remaining indices stay valid; clearing first stops rows
    // piling up when the page is entered again.
    for (int i = m_tableModel.getRowCount() - 1; i >= 0; i--) 
    {
      m_tableModel.removeRow(i);
    }
    List ports = m_model.getPorts();
    for (int i = 0; i < ports.size(); i++)
    {
      ProxyPort port = (ProxyPort)ports.get(i);
      // A port with no endpoint set shows its original endpoint; when both are null the cell holds
      // null.
      URL original = (null == port.getEndpoint()) ? port.getOriginalEndpoint() : port.getEndpoint();
      String urlText = (null != original) ? original.toExternalForm() : null;
      m_tableModel.addRow(new String[] { port.getName(), urlText });
    }

    // If the WSDL is remote, set the table insensitive.
    boolean bWsdlIsLocal = m_model.getMakeLocal();    
    // When getMakeLocal is false the table and its header are disabled, so the listed endpoints
    // cannot be edited.
    m_endpointsTable.setEnabled(bWsdlIsLocal);
    m_endpointsTable.getTableHeader().setEnabled(bWsdlIsLocal);    
    
    // The hint label is created afresh on each entry, with a text chosen by local or remote WSDL,
    // before initUI lays it out.
    if (bWsdlIsLocal)
      m_hintTextLabel = new JLabel("<HTML>"+WebServicesArb.getString(796)+"</HTML>");
    else
      m_hintTextLabel = new JLabel("<HTML>"+WebServicesArb.getString(1676)+"</HTML>");            

    // Set the initial focus on the table ...    
    initUI();
    WizardCallbacks wc = ctx.getWizardCallbacks();
    if(wc != null)
    {
      wc.wizardSetInitialFocus(m_endpointsTable);
      wc.wizardEnableButtons(null, null, Boolean.TRUE);
    }
  }  
  
  public Component getComponent()
  {
    return this;
  }

  public void onExit(TraversableContext ctx) throws 
                                             oracle.ide.panels.TraversalException
  {  
    // Commit any cell edit in progress.
    TableCellEditor editor = m_endpointsTable.getCellEditor();
    // stopCellEditing commits the value still being typed; without it the last edit would not be
    // read by the loop below.
    if(editor != null) 
      editor.stopCellEditing();       
    
    // Update the model with endpoints
    for (int i = m_tableModel.getRowCount() - 1; i >= 0; i--) 
    {
      String portName = (String)m_tableModel.getValueAt(i, 0);      
      ProxyPort port = m_model.getPort(portName);      
      // A URL is required only for ports that had an original endpoint; a blank cell for any other
      // port is skipped and leaves that port's endpoint unchanged.
      boolean urlRequired = (port.getOriginalEndpoint() != null);      
      String urlText = (String)m_tableModel.getValueAt(i, 1);
      if(urlText == null || urlText.trim().length() == 0)
      {
        if(urlRequired)
          throw new TraversalException(WebServicesArb.format(828, portName), WebServicesArb.getString(511));        
      }
      else
      {
        // Add the endpoint
        URL url = URLFactory.newURL(urlText);
        // A null result means the text could not be made into a URL; the error names both the text
        // and the port.
        if(url == null)
          throw new TraversalException(WebServicesArb.format(829, urlText, portName), WebServicesArb.getString(511));
        port.setEndpoint(url);
      }     
    }
  }  
  
  public Object getExitTransition()
  {
    // JAX-WS continues to the async methods panel and JAX-RPC WLS to the handler panel; any other
    // value, including none stored, returns null and leaves the choice to the wizard's default
    // order.
    if(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY) == PlatformUtils.ClientStyle.JAX_WS)
        return AsyncMethodsPanel.NAME;
    else if(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY) == PlatformUtils.ClientStyle.JAX_RPC_WLS )
      return "HANDLER_PANEL";
    return null;    
  }

  public String getHelpID()
  {
    return "f1_portendpoints_html";// NOI18N
  }

  private void initUI()
  {
    LayoutBuilder lb = new LayoutBuilder();  
    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);  
    lb.nl();  
    
    lb.addVGap(10);
    lb.nl();
    
    lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS, 1, true, true);
    lb.nl();
    lb.addToPanel(this);    
  }
}
