/*
 * Builds a toolbar with three text fields, followed by a button for a start action, and registers
 * itself as that action's controller. The host field starts with "localhost", the port field with
 * "8099", and the destination field is empty. handleEvent and update both return true for any
 * action.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.NullableJTextField;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;

public final class ProxyControlToolBar extends Toolbar implements Controller {
  private IdeAction m_createNewProxyAction = null;
  private ToolButton m_createNewProxyButton = null;
  
  private NullableJTextField m_proxyHost = null;
  private NullableJTextField m_portNo = null;
  private NullableJTextField m_proxyDestination = null;
  
  AnalyzerHistoryModel m_model = null;

  public ProxyControlToolBar(AnalyzerHistoryModel model) {
    m_model = model;
    String thisClass = getClass().toString();

    // The command ID and label come from the same string as the start actions in HistoryToolbar,
    // so the command ID is shared with them. The button shows the run.png icon.
    m_createNewProxyAction =
        IdeAction.get(Ide.findOrCreateCmdID(AnalyzerArb.getString(23)),
                        thisClass, AnalyzerArb.getString(23), null,
                        null,
                         OracleIcons.getIcon("run.png"),
                        null, true);

    m_createNewProxyAction.addController(this);

    m_proxyHost = new NullableJTextField();
    m_proxyHost.setColumns(20);
    m_proxyHost.setText("localhost");
    
    m_portNo = new NullableJTextField();
    m_portNo.setColumns(6);
    m_portNo.setText("8099");

    m_proxyDestination = new NullableJTextField();
    m_proxyDestination.setColumns(20);
    
    addComponent(m_proxyHost, -1);
    addFiller();
    addComponent(m_portNo,-1);
    addFiller();
    addComponent(m_proxyDestination, -1);
    
    // The button is enabled directly, and update also returns true, so the button is never
    // disabled here.
    m_createNewProxyButton = add(m_createNewProxyAction);
    m_createNewProxyButton.setEnabled(true);
    
  }

  public boolean handleEvent(IdeAction action, Context context) {
    return true;
  }

  public boolean update(IdeAction action, Context context) {
    return true;
  }

}
