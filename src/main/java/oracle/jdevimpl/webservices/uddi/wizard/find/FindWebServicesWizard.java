/*
 * Builds the seven pages of a search wizard once, then runs them in a new Wizard and dialog on
 * each call to runWizard or findWSDL. Both entry points follow the same order: create the wizard,
 * add the pages (with a listener), set the summary mode, create the dialog, set the welcome page,
 * add the validation listeners, run the dialog, and clean up. A single MultiListener validates
 * each page and saves it into the shared FindWizardModel. The same listener tells panels when they
 * are entered or left and turns Next on or off when a panel reports a completeness change. Pages,
 * panels and the model are created once and are reused by every run.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.JComponent;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.TitledWizardPage;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Builds and runs the Find Web Services wizard
 *
 */
public final class FindWebServicesWizard
{
  private final UDDIRegistryFolder m_connections;
  
  
  /**
   * The indices give the order in which pages are added to the wizard and the order isMoveForward
   * compares. getPreviousPage and getNextPage rely on the indices being consecutive from
   * REGISTRY_PAGE to SUMMARY_PAGE.
   */
  static final int PAGE_COUNT = 7;
  static final int REGISTRY_PAGE = 0;
  static final int KIND_PAGE = 1;
  static final int CATEGORIES_PAGE = 2;
  static final int CRITERIA_PAGE = 3;
  static final int TMODEL_PAGE = 4;
  static final int SERVICE_PAGE = 5;
  static final int SUMMARY_PAGE = 6;
  /**
   * The same page instances, and the panels inside them, are reused by every run of this wizard
   * object.
   */
  private final WizardPage[] m_pages = new WizardPage[PAGE_COUNT];
  private WizardWelcomePage m_welcomePage;
  private SummaryPage m_summaryPage;
  /**
   * One object serves as the wizard listener, as every page's validate listener, and as the
   * isComplete property listener on every panel.
   */
  private final MultiListener m_listener = new MultiListener();
  private BaseWizard m_baseWizard;
  private TitledWizardDialog m_dialog;
  private WizardPage  m_currentPage = null;
  /**
   * Panels write to this model in save and read from it in pageSelected. It is created only once
   * and never reset, so its values remain from one run to the next.
   */
  private final FindWizardModel m_searchCriteria = new FindWizardModel();

  
  public FindWebServicesWizard(UDDIRegistryFolder connections)
  {
    
    m_connections = connections;
    
    SelectRegistry sr = new SelectRegistry();
    sr.setConnections(m_connections);
    m_pages[REGISTRY_PAGE] =
      new WizardPage(sr,
                     UDDIArb.getString(160));

    m_pages[KIND_PAGE] =
      new WizardPage(new SearchKind(),
                     UDDIArb.getString(170));

    m_pages[CATEGORIES_PAGE] =
      new WizardPage(new ChooseCategories(),
                     UDDIArb.getString(188));
    m_pages[CATEGORIES_PAGE].setEnabled(false);

    m_pages[CRITERIA_PAGE] =
      new WizardPage(new SearchCriteria(),
                     UDDIArb.getString(180));

    m_pages[TMODEL_PAGE] =
      new WizardPage(new SelectTModel(),
                     UDDIArb.getString(202));

    m_pages[SERVICE_PAGE] =
      new WizardPage(new SelectService(),
                     UDDIArb.getString(226));

    // Kept in its own field because setRunMode and findWSDL call the summary panel directly. Its
    // page is the only TitledWizardPage, which is why getPanel and the listener handle both page
    // forms.
    m_summaryPage = new SummaryPage();
    m_pages[SUMMARY_PAGE] =
      new TitledWizardPage(m_summaryPage,
                           UDDIArb.getString(231));
    m_pages[SUMMARY_PAGE].setLabel(UDDIArb.getString(230));


    // For every page, this loop sets the initial focus, registers the help topic, and links the
    // panel back to this wizard so getWizard works. The cast inside getPanel requires every page
    // to hold an FWSWPanel.
    for (int i = 0; i < PAGE_COUNT; i++)
    {
      FWSWPanel pan = getPanel(i);
      m_pages[i].setInitialFocus(pan.getInitialFocus());
      HelpSystem.getHelpSystem().registerTopic((JComponent)m_pages[i].getContent(),
                                               pan.getHelpTopic());
      pan.setWizard(this);
    }

    m_welcomePage =
      new WizardWelcomePage(FindWebServicesWizard.class.getName());
    m_welcomePage.setTitle(UDDIArb.getString(161));
    m_welcomePage.setDescription(UDDIArb.getString(162));
    HelpSystem.getHelpSystem().registerTopic((JComponent)m_welcomePage.getContent(),
        "f1_wsfindwebserviceswizwelcome_html");
  }

  /**
   * When reg is null the registry page is shown. Otherwise reg is stored in the model and that
   * page is left out. On Finish, the chosen service's business is added to the model's registry,
   * which the panels' save calls must have filled. A UDDIModelException is shown in an error
   * dialog instead of being thrown.
   */
  public void runWizard(Component parent, UDDIRegistry reg)
  {
    m_baseWizard = new Wizard();
    
    // reg may be null at this point
    m_searchCriteria.setRegistry(reg);
    addPages(reg == null);     
		setRunMode(true);
	
    m_dialog =
      TitledWizardDialog.createWizardDialog(m_baseWizard, parent, UDDIArb.getString(163));
            
    m_dialog.setWelcomePage(m_welcomePage);
    
    // These listeners are added to the shared pages and panels for this run only. cleanup removes
    // them, so repeated runs do not stack listeners.
    addValidationListeners();

    if (m_dialog.runDialog())
    {
      // finish button was pressed
  	  try
  	  {
  	    m_searchCriteria.getRegistry().add(m_searchCriteria.getService().getBusiness());
  	  }
  	  catch (UDDIModelException ume)
  	  {
  	  	MessageDialog.error(
  	  	    Ide.getMainWindow(), ume.getMessage(),
  	  	    UDDIArb.getString(0), null);
  	  }
    }
    
    // Disposes the dialog and removes this run's listeners; this has to happen before the next
    // runWizard or findWSDL call.
    cleanup(m_dialog);
    m_dialog = null;  }
  
  /**
   * Always starts with the registry page. Returns the summary page's WSDL URL on Finish and null
   * otherwise. The finally block runs cleanup even when the dialog or getWSDLURL throws.
   */
  public URL findWSDL(Component parent)
  {
    m_baseWizard = new Wizard();
    addPages(true);
		setRunMode(false);
	
    m_dialog =
      TitledWizardDialog.createWizardDialog(m_baseWizard, parent, UDDIArb.getString(163));
        
    m_dialog.setWelcomePage(m_welcomePage);
    
    addValidationListeners();
    
    try
    {
      if (m_dialog.runDialog())
        return m_summaryPage.getWSDLURL();
      else
        return null;
    }
    finally
    {
      cleanup(m_dialog);
      m_dialog = null;
    }
  }
  
	private void setRunMode(boolean run)
	{
		m_summaryPage.showWhatNext(run);
	}
  
  
  /**
   * Returns the neighbour by index, or null at the first page. For example,
   * getPreviousPage(KIND_PAGE) returns the registry page.
   */
  private WizardPage getPreviousPage(int i)
  {
    if (i > REGISTRY_PAGE)
      return m_pages[i-1];
    else
      return null;
  }
  
  /**
   * Returns the neighbour by index, or null at the summary page. For example,
   * getNextPage(SERVICE_PAGE) returns the summary page.
   */
  private WizardPage getNextPage(int i)
  {
    if (i < SUMMARY_PAGE)
      return m_pages[i+1];
    else
      return null;
  }
  
  /**
   * Compares pages with equals in a linear search. It returns -1 for null or for any page outside
   * m_pages, such as the welcome page.
   */
  private int getPageNumber(WizardPage p) {
    for(int i=0; i<m_pages.length; i++){
      // no page has been selected yet when p is null
      if(p != null && p.equals(m_pages[i])){
        return i;
      }
    }
    
    return -1;
  }
      
  /**
   * Equal indices count as forward, which covers the first selection when both pages are unknown
   * (-1 equals -1). For example, going from index 5 to index 4 is backward, and going from -1 to 1
   * is forward.
   */
  private boolean isMoveForward(WizardPage currentPage, 
      WizardPage newPage) 
  {
    int pn = getPageNumber(newPage);
    int pnOld = getPageNumber(currentPage);
    
    if(pn==pnOld){
      return true;
    }
    
    return pn > pnOld;
  }

  
  WizardPage getPage(int i)
  {
    return m_pages[i];
  }
  
  
  /**
   * The summary page holds its panel as the interactive area, while every other page holds it as
   * the content. A panel that is not an FWSWPanel would raise ClassCastException here.
   */
  private FWSWPanel getPanel(int i)
  {
    if (m_pages[i] instanceof TitledWizardPage)
      return (FWSWPanel)((TitledWizardPage)m_pages[i]).getInteractiveArea();
    else
      return (FWSWPanel)m_pages[i].getContent();
  }
  
  /**
   * With a registry already chosen, the first page is skipped and the wizard starts at the search
   * kind page. The index constants always refer to m_pages, not to positions inside the wizard.
   * The selection listener is added to this run's new wizard.
   */
  private void addPages(boolean showRegistryPage)
  {

    for (int i = 0; i < PAGE_COUNT; i++)
    {
    	// don't add the top page if we already have a registry
      if (showRegistryPage || i != REGISTRY_PAGE)
      {
       
       
        m_baseWizard.addPage(m_pages[i]);
      }
    }
    m_baseWizard.addWizardListener(m_listener);
  }
  
  /**
   * Covers all seven pages, including the registry page when it was not added to the wizard.
   */
  private void addValidationListeners()
  {
    MultiListener ml = m_listener;
    for (int i = 0; i < PAGE_COUNT; i++)
    {
      m_pages[i].addWizardValidateListener(ml);
      getPanel(i).addPropertyChangeListener(FWSWPanel.COMPLETE_PROPERTY, ml);
    }
  }
  
  /**
   * Every panel gets pageDeselected, and every page and panel loses the listeners added for this
   * run. The tModel selection panel also has its wizard link cleared, while the other panels keep
   * the link set in the constructor.
   */
  private void cleanup(TitledWizardDialog dialog)
  {
    MultiListener ml = m_listener;
    dialog.dispose();
    m_baseWizard = null;
    m_currentPage = null;
    for (int i = 0; i < PAGE_COUNT; i++)
    {
      getPanel(i).pageDeselected();
      m_pages[i].removeWizardValidateListener(ml);
      getPanel(i).removePropertyChangeListener(FWSWPanel.COMPLETE_PROPERTY, ml);
    }
    // null out some things
    
    ((SelectTModel)getPanel(FindWebServicesWizard.TMODEL_PAGE)).setWizard(null);
  }
  
  
  
  private class MultiListener 
    extends WizardAdapter
    implements WizardValidateListener, PropertyChangeListener
  {
    /**
     * A panel whose doValidation passes saves its values into the shared model. A content panel
     * that fails has the event cancelled, so the wizard stays on the page.
     */
    public void wizardValidatePage(WizardEvent event)
    {
    	try
    	{
      WizardPage ip = event.getPage();
      if (ip == null)
        return;
      if (ip instanceof TitledWizardPage)
      {
        if (((FWSWPanel)((TitledWizardPage)ip).getInteractiveArea()).doValidation())
        {
          ((FWSWPanel)((TitledWizardPage)ip).getInteractiveArea()).save(m_searchCriteria);
        }
      }
      else
      {
        if (((FWSWPanel)ip.getContent()).doValidation())
        {
          ((FWSWPanel)ip.getContent()).save(m_searchCriteria);
        }
        else
        {
          // couldnt proceed
          ((Cancelable)event).cancel();
        }
      }
    	}
    	catch (RuntimeException re)
    	{
    		// The exception is shown over this run's dialog, and the move is cancelled.
    		ExceptionDialog.showExceptionDialog(m_dialog, re);
    		((Cancelable)event).cancel();    		
    	}

    }
    
    /**
     * Shows a wait cursor while the change is handled, and the finally block restores the default
     * cursor even after the early return for a null page. Every other panel is told it was left.
     * Next is then turned on or off from the new panel's isComplete, and the panel is told which
     * way the user moved. A page without a wizard panel sets must-finish instead.
     */
    public void wizardSelectionChanged(WizardEvent event)
    {
    	try
    	{
      setCursor(Cursor.WAIT_CURSOR);
      
      WizardPage ip = event.getPage();
      if (ip == null)
        return;

      // Loops over all seven pages, including any left out of this run, so panels must accept
      // pageDeselected calls when they were not shown.
      for (int i = 0; i < m_pages.length; i++)
        if (getPage(i) != ip)
          getPanel(i).pageDeselected();
      if (ip.getContent() instanceof FWSWPanel)
      {
        if (m_baseWizard instanceof Wizard)
          ip.setCanAdvance(((FWSWPanel)ip.getContent()).isComplete());
        boolean moveForward = isMoveForward(m_currentPage, ip);
        ((FWSWPanel)ip.getContent()).pageSelected(m_searchCriteria, moveForward);
      }
      else if (ip instanceof TitledWizardPage
          && ((TitledWizardPage)ip).getInteractiveArea() instanceof FWSWPanel)
      {
        if (m_baseWizard instanceof Wizard)
          ip.setCanAdvance(((FWSWPanel)((TitledWizardPage)ip).getInteractiveArea()).isComplete());
        boolean moveForward = isMoveForward(m_currentPage, ip);
        ((FWSWPanel)((TitledWizardPage)ip).getInteractiveArea()).pageSelected(m_searchCriteria, moveForward);
      }
      else if (m_baseWizard instanceof Wizard)
        ((Wizard)m_baseWizard).setMustFinish(true);
      
      // Stored only after pageSelected returns, so isMoveForward always compares against the page
      // shown before. After an exception, the earlier page stays recorded.
      m_currentPage = ip;
    	}
    	catch (RuntimeException re)
    	{
    		ExceptionDialog.showExceptionDialog(m_dialog, re);
    		return;
    	}

    	finally
      {
        setCursor(Cursor.DEFAULT_CURSOR);
      }
    }

    
    
    /**
     * FWSWPanel.completeValueChanged sends old and new values as opposites, so this event always
     * arrives. Whichever panel fired it, the method sets Next from the isComplete of the wizard's
     * current page.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
    	try
    	{
      WizardPage wp = m_baseWizard.getPageAt(m_baseWizard.getCurrentPageIndex());
      if (wp instanceof TitledWizardPage)
      {
        if (((TitledWizardPage)wp).getInteractiveArea() instanceof FWSWPanel)
        {
          wp.setCanAdvance(((FWSWPanel)((TitledWizardPage)wp).getInteractiveArea()).isComplete());
        }
      }
      else
      {
        if (wp instanceof WizardPage)
        {
          if (wp.getContent() instanceof FWSWPanel)
            wp.setCanAdvance(((FWSWPanel)wp.getContent()).isComplete());
        }
      }
    	}
    	catch (RuntimeException re)
    	{
    		ExceptionDialog.showExceptionDialog(m_dialog, re);
    	}
    }
  }
    
   	/**
   	 * Works only while a run's dialog exists, because m_dialog is null before the first run and
   	 * after cleanup.
   	 */
   	public void setCursor(int type)
	   {
  	  (m_dialog.getContentPane()).setCursor(Cursor.getPredefinedCursor(type));
	   }
}
