/*
 * Runs an edit session on a web service client model through a dialog with two tabs, one for
 * handlers and one for custom mappings. It begins an edit on the model, stores the model in a
 * Namespace for the tab panels to read, shows the dialog, then saves with validation and file
 * opening when the dialog returns true, and undoes the edit otherwise. An exception raised after
 * the model check is passed to Generator.handleException and the edit is undone.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.proxy;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import oracle.ide.Ide;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TabbedPanel;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyProxyCustomMappings;

/**
 * Exposes a tabbed-dialog for adding and editing handlers on a web service client.
 */
public class ProxyHandlerDialog
{
  WebServiceProxy m_model;
  private ImageIcon m_icon = (ImageIcon)WebServicesArb.getIcon(0);

  public ProxyHandlerDialog(WebServiceProxy model)
  {
    this.m_model = model;
  }

  /**
   * Edit the web services handlers on the client.
   */
  public void editWizard()
  {
    Namespace ns = new Namespace();
    try
    {
      // A null model is reported and the method returns before any edit is begun.
      if(m_model == null)
      {
        MessageDialog.error(Ide.getMainWindow(), "No model exists to add handlers to", WebServicesArb.getString(178), null);
        return;
      }

      try
      {
        m_model.beginEdit();
      }
      catch(WebServiceException ex) 
      {
        MessageDialog.error(Ide.getMainWindow(), WebServicesArb.format(255, m_model.getService().toString(), ex.getMessage() ), WebServicesArb.getString(254), null);
        // Returns without calling undoEdit, since beginEdit failed.
        return;
      }
      // The key must match the one ProxyHandlerPanel.onEntry reads the model back with.
      ns.put(WebServiceProxy.class.getName(), m_model);

      Navigable handlerDetails = new Navigable(WebServicesArb.getString(1407), ProxyHandlerPanel.class);
      Navigable customMapDetails = new Navigable(WebServicesArb.getString(858), SpecifyProxyCustomMappings.class);

      TabbedPanel panel = new TabbedPanel(new Navigable[] { handlerDetails, customMapDetails });
      panel.updateImage(m_icon.getImage());

      TDialogLauncher  launcher = new TDialogLauncher(Ide.getMainWindow(),
                 WebServicesArb.getString(1408),
                 panel,
                 ns);
      boolean status = launcher.showDialog();

      if(status)
      {
        Map config = new HashMap();
        config.put("DO_VALIDATION", Boolean.TRUE);
        config.put("OPEN_FILES", Boolean.TRUE);
         m_model.saveEditSync(config);
      }
      else 
        m_model.undoEdit();
    }
    catch (Exception ex)
    {
      // Attempt to end the editing session.
      Generator.handleException(ex);
      // This also runs when saveEditSync itself throws, so a failed save is rolled back.
      m_model.undoEdit();
    }
  }
}
