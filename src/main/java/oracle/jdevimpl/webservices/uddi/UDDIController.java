/*
 * Creates the UDDI browser's IDE actions, runs them in handleEvent and sets their enabled state in
 * update. The constructor builds or looks up each action and registers this controller on it. The
 * registry folder passed in is shared with every wizard the controller opens and is the folder
 * that connection deletion removes from. handleEvent routes new-connection, edit and find requests
 * to wizards, delete requests to the two delete helpers, and report and refresh requests to the
 * focused element. update enables delete, edit and refresh according to the current selection.
 */
package oracle.jdevimpl.webservices.uddi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webapp.utils.html.HtmlUtils;
import oracle.jdevimpl.webservices.uddi.model.IBusinessService;
import oracle.jdevimpl.webservices.uddi.model.Refreshable;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.wizard.connection.UDDIConnectionWizard;
import oracle.jdevimpl.webservices.uddi.wizard.find.FindWebServicesWizard;

public final class UDDIController implements Controller
  {
	/**
	 * handleEvent recognises the new-connection, global new-connection, find and report actions by
	 * identity; the edit action is matched by command id 56 instead.
	 */
	private final IdeAction m_newConnectionAction;
	private final IdeAction m_newConnectionGlobalAction;
	private final IdeAction m_editConnectionAction;
	private final IdeAction m_findWebServicesAction;
	private final IdeAction m_serviceReportAction;

	/**
	 * Registry folder handed to each wizard created here; connection deletion removes from it.
	 */
	private UDDIRegistryFolder m_connections;


    UDDIController(UDDIRegistryFolder connections)
      {
        m_connections = connections;
		m_newConnectionAction = createAction("UDDIController.NewConnection", 36, 37, 38);
		m_newConnectionGlobalAction = createAction("UDDIController.NewConnectionGlobal", 39, 40, 41);

		// The edit action is looked up rather than created and may be null, in which case this
		// controller isn't added to it and getEditConnectionAction returns null.
		m_editConnectionAction = IdeAction.find(56);
        if (m_editConnectionAction != null)
          m_editConnectionAction.addController(this);
		m_findWebServicesAction = createAction("UDDIController.FindServices", 45, 46, 47);
		m_serviceReportAction = createAction("UDDIController.ServiceReport", 51, 52, 53);
      }
    
    public IdeAction getServiceReportAction() {
    	return m_serviceReportAction;
    }

	public IdeAction getNewConnectionAction()
	  { return m_newConnectionAction; }

	public IdeAction getNewConnectionGlobalAction()
	  { return m_newConnectionGlobalAction; }

    IdeAction getEditConnectionAction()
      { return m_editConnectionAction; }

	IdeAction getFindWebServicesAction()
	  { return m_findWebServicesAction; }

	/**
	 * A new wizard is built on each call, each over the same connections folder.
	 */
	UDDIConnectionWizard getConnectionWizard()
	  { return new UDDIConnectionWizard(m_connections); }

	FindWebServicesWizard getFindWebServicesWizard()
	  { return new FindWebServicesWizard(m_connections); }

	/**
	 * label, mnemonic and icon are resource indexes resolved through UDDIArb; the action is
	 * fetched or created under the command id found or created for cmdId, and this controller is
	 * added so handleEvent and update receive it. A missing icon leaves SMALL_ICON unset.
	 */
	private IdeAction createAction(String cmdId, int label, int mnemonic, int icon)
	  {
        String name = UDDIArb.getString(label);
		IdeAction action = IdeAction.get(Ide.findOrCreateCmdID(cmdId), name, new Integer(UDDIArb.getMnemonic(mnemonic)));
		action.addController(this);
        Icon theIcon = UDDIArb.getIcon(icon);
		if (theIcon != null) action.putValue(Action.SMALL_ICON, theIcon);
		return action;
      }

	/**
	 * Only selected elements that are business entities are removed; other elements are skipped.
	 */
	private void deleteBusinessEntities(Context context) {
        // The selection is reread on each pass; each entity is removed from the registry its own
        // getRegistry returns, so a selection spanning several registries removes from each.
        for (int i = 0; i < context.getSelection().length; i++) {
            if (!(context.getSelection()[i] instanceof UDDIBusinessEntity)) continue;
            UDDIBusinessEntity be = (UDDIBusinessEntity)context.getSelection()[i];
           be.getRegistry().remove(be);
        }
	}

    private void deleteUDDIConnections(Context context)
      {
        Element[] contextSelection = context.getSelection();
        if (contextSelection != null && contextSelection.length > 0)
          {
            // Nothing is removed unless the user confirms; with no persistable registry selected
            // no dialog appears and doIt stays false.
            boolean doIt = false;
            // filter out any elements and/or connections that are non-persistable
            List l = new ArrayList();
            for (int j = 0; j < contextSelection.length; j++)
              if (contextSelection[j] instanceof UDDIRegistry)
                if (((UDDIRegistry)contextSelection[j]).isPersistable())
                  l.add(contextSelection[j]);
            Object[] selection = l.toArray();
            // One registry is named in the prompt; several are reported by count.
            if (selection.length == 1) doIt = MessageDialog.confirm(Ide.getMainWindow(), UDDIArb.format(155, ((UDDIRegistry)selection[0]).getName()), UDDIArb.getString(2), null);
            else if (selection.length > 1) doIt = MessageDialog.confirm(Ide.getMainWindow(), UDDIArb.format(156, String.valueOf(selection.length)), UDDIArb.getString(2), null);
            if (doIt)
              for (int i = 0; i < selection.length; i++)
                {
                  m_connections.remove((Element)selection[i]);
                  // Fired after each removal so listeners on the folder learn of every removed
                  // connection.
                  UpdateMessage.fireChildRemoved(m_connections, (Element)selection[i]);
                }
          }
      }

	public void serviceReport(Context context) {
		UDDIBusinessService service;
		// A service node of the resource catalog makes its own report.
		if (context.getElement() instanceof IBusinessService) {
			((IBusinessService) context.getElement()).serviceReport();
			return;
		}
		try {
			// Any other element type fails this cast with ClassCastException, which handleEvent's
			// RuntimeException handler shows in a dialog.
			service = (UDDIBusinessService) context.getElement();
			String key = service.getKey();
			// The URL uses the jdev.uddi.servicereport protocol with the inquiry endpoint, a slash
			// and the service key as its file, so endpoint E and key K give E/K; a protocol with
			// no handler raises MalformedURLException, shown in a dialog.
			URL u = new URL("jdev.uddi.servicereport", null, 
				service.getBusiness().getRegistry().getInquiryEndpoint() + "/" + key);
			HtmlUtils.openHtmlPage(u);
		} catch (MalformedURLException mfe) {
			ExceptionDialog.showExceptionDialog(
				Ide.getMainWindow(), mfe);
		} catch (UDDIModelException ume) {
			MessageDialog.error(
				Ide.getMainWindow(), 
				ume.getMessage(), 
				UDDIArb.getString(0), null);
		}
	}

	public boolean handleEvent(IdeAction action, Context context)
	{
		try
		{
            // Branches are tried in order and the first match decides; actions created here are
            // compared by identity, the rest by command id.
            if (action == getNewConnectionAction() || action == getNewConnectionGlobalAction())
            {
                getConnectionWizard().runCreateWizard(Ide.getMainWindow());
            	return true;
            }
            else if (action == getServiceReportAction())            	
            {
            	serviceReport(context);
            	return true;
            }
            else if (action.getCommandId() == 20)
            {
				// The type of the first selected element picks the delete path, and each path
				// filters the whole selection to its own type, so a mixed selection deletes only
				// that type. An empty selection or any other first element returns false.
				if (context.getSelection().length > 0)
				{
					if (context.getSelection()[0] instanceof UDDIRegistry)
					{
						deleteUDDIConnections(context);
						return true;
					}
					else if (context.getSelection()[0] instanceof UDDIBusinessEntity)
					{
						deleteBusinessEntities(context);
						return true;
					}
				}
 				return false;
            }
            else if (action.getCommandId() == 56 && context.getElement() instanceof UDDIRegistry)
		      {			    			    
					// The registry is refreshed only after a confirmed edit and only if it is
					// open.
					boolean bOK = getConnectionWizard().runEditWizard(Ide.getMainWindow(), (UDDIRegistry)context.getElement());
		            if (bOK && context.getElement() instanceof UDDIRegistry && ((UDDIRegistry)context.getElement()).isOpen())
		              ((Refreshable)context.getElement()).refresh();
					return true;
              }
            else if (action == getFindWebServicesAction())
		      {
                // With no active project the user is asked first; confirming consumes the event
                // without running the wizard, declining falls through to it.
                if (Ide.getActiveProject() == null) {
                    String noActiveProj = UDDIArb.getString(158);
                    boolean doIt = MessageDialog.confirm(Ide.getMainWindow(), 
                                                        noActiveProj, 
                                                        UDDIArb.getString(157), null);
                    if (doIt) {
                        return true;
                    }
                }
                    
		        // reg stays null when the focused element isn't a registry, and the wizard then
		        // runs with null.
		        UDDIRegistry reg = null;
		        if (context.getElement() instanceof UDDIRegistry)
		          reg = (UDDIRegistry)context.getElement();
		        getFindWebServicesWizard().runWizard(Ide.getMainWindow(), reg);
		        return true;
		      }
			else if (action.getCommandId() == 51)
			{
				// The focused element is refreshed only when it is Refreshable; otherwise the
				// event goes unhandled.
				if (!(context.getElement() instanceof Refreshable)) return false;
				((Refreshable)context.getElement()).refresh();
				return true;
			}
			else
			{
				return false;
			}
		} catch (RuntimeException re)
		{
			// Any RuntimeException from a branch is shown in a dialog and the event is reported as
			// unhandled.
			ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
			return false;
		}
      }

	public boolean update(IdeAction action, Context context)
	{
		// Sets the enabled state only for command ids 20, 56 and 51 and returns true only when it
		// did; every other case returns false without touching the action.
		int cmdId = action.getCommandId();
		Element[] selection = context.getSelection();
		if (selection != null)
		{
			int length = selection.length;
			if (length > 0)
			{
 				if (selection[0] instanceof UDDIRegistry)
				{
					if (cmdId == 20)
					{
						// Enabled exactly when the first registry is persistable, the same test
						// deleteUDDIConnections uses to pick what to delete.
						if (((UDDIRegistry)selection[0]).isPersistable())
						{
							action.setEnabled(true);
						}
						else
						{
							action.setEnabled(false);
						}
						return true;
					}
                    else if (cmdId == 56)
                    {
                        action.setEnabled(true);
                        return true;
                    }
				}
                if (cmdId == 51)
                {
                  // Enabled only if every selected element is Refreshable; a single
                  // non-Refreshable element returns false and leaves the state as it was.
                  for (int i = 0; i < length; i++)
                    if (!(context.getSelection()[i] instanceof Refreshable))
                      return false;
                  action.setEnabled(true);
                  return true;
                }
			}
		}
		return false;
	}

  }
