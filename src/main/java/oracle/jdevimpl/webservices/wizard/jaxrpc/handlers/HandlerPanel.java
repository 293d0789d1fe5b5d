/*
 * Lets the user edit the handler lists of a web service and of each of its ports, as a wizard
 * page. onEntry reads the WebService and any saved selections from the TraversableContext, then
 * fills the ports tree and restores the list and tab selections. Choosing a tree row saves the
 * shown list into the previous container and reloads the list for the new one. Choosing a list
 * entry saves the detail tabs into the previously selected handler and then fills the tabs from
 * the new one. onExit writes the selections back to the context and saves the current container.
 * Handlers from the chain group m_hcg are shown in the list but skipped when lists are written
 * back.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreeNode;

import oracle.ide.Ide;
import oracle.ide.controls.TabbedWindow;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ServicePortsTreePanel;

/**
 * The page's component is the panel itself; the four detail panels are tabs inside it and are
 * enabled or disabled together.
 */
public class HandlerPanel
    extends JPanel implements Traversable
  {
    public static final String NAME = "HANDLER_PANEL";
    /**
     * Context keys that carry the selections across leaving and re-entering the page; onExit
     * writes them and onEntry reads them back.
     */
    public static final String PORT_SEL_INDEX="PORT_SEL_INDEX";;
    public static final String HANDLER_SEL_INDEX="HANDLER_SEL_INDEX";
    public final static String INITPARAM_SEL_VALUE="INITPARAM_SEL_VALUE";
    public final static String HEADER_SEL_VALUE="HEADER_SEL_VALUE";
    public final static String ROLE_SEL_VALUE="ROLE_SEL_VALUE";

    private JLabel m_handlerListLabel = new JLabel();
    protected JButton m_addHandler = new JButton();
    private JButton m_removeHandler = new JButton();
    protected JList m_handlers = new JList();
    protected ServicePortsTreePanel m_portsTree;

    protected HandlerDetailsPanel m_handlerDetailsPanel;
    protected InitParamPanel m_initParamPanel;
    protected SOAPPropertiesPanel m_soapPanel;
    protected SOAPHeaderPanel m_soapHeaderPanel;
    private TabbedWindow m_tabbedWin = new TabbedWindow();
    protected TraversableContext m_context = null;

    /**
     * Tree row last handled by HandlerTreeListener; -1 until the first row is handled, which means
     * there is no earlier container to save.
     */
    private int m_prevSelectedNode = -1;

    /**
     * Container whose handlers are in the list; null until a tree row is handled, and set to the
     * model itself when the root row is chosen.
     */
    private HandlerContainer m_currentPort;

    /**
     * Holds the container's own handlers first, followed by the chain group handlers for that
     * container.
     */
    DefaultListModel m_listModel;
    private WebService m_model;
    /**
     * Second service taken from the context; when saving at service level with no container
     * chosen, it gets the same handlers as the model.
     */
    private JavaWebService m_shadowModel;
    
    /**
     * Handler chain group of the default port type under m_groupKey; assigned in onEntry only for
     * Java and PL/SQL services.
     */
    protected HandlerChainGroup m_hcg;


    private JLabel m_hintText = new JLabel();
    
    /**
     * Index of the handler whose details are in the tabs. It is kept apart from the JList
     * selection so the listener can still save the previous handler before switching; -1 means
     * none.
     */
    private int m_selectedIndex = -1;
    protected final String m_groupKey;
    
    /**
     * The plain page uses the main handler chain group key; Callback passes the callback group
     * key.
     */
    public HandlerPanel() {
      this("HANDLER_CHAIN_GROUP");
    }

    protected HandlerPanel(String groupKey) {
      super();
      m_groupKey=groupKey;
      m_portsTree = new ServicePortsTreePanel();
      m_handlerDetailsPanel = new HandlerDetailsPanel(this, false);
      m_initParamPanel = new InitParamPanel(false);
      m_soapPanel = new SOAPPropertiesPanel(false);
      m_soapHeaderPanel = new SOAPHeaderPanel(false);
      
      m_listModel = new DefaultListModel();
      // initUI must run after the sub-panels exist, because buildContentLayout puts them in tabs
      // and addActionListeners registers on m_portsTree.
      initUI();
    }
    
    /**
     * Same page for callback handlers: a different group key, and isForCallback true makes every
     * getHandlers, addHandler and removeAllHandlers call work on the callback lists.
     */
    public static class Callback extends HandlerPanel {
      public Callback() {
        super("CALLBACK_HANDLER_CHAIN_GROUP");
      }

      @Override
      protected boolean isForCallback() {
        return true;
      }
    }
    

    public void onEntry(TraversableContext ctx)
    {
      m_context = ctx;
      WebService ws =
          (WebService)ctx.get(WebService.class.getName());
      // Must come before the instanceof check on m_model below, which reads the value set here.
      setModel(ws);
      m_handlerDetailsPanel.setModel(ws);
      if(ws instanceof JavaWebService){
        JavaPortType jpt = ((JavaWebService)ws).getDefaultPortType();
        m_hcg = (HandlerChainGroup)jpt.getPropertyGroup(m_groupKey);
        // Picks the shadow model under the other type's key: for an EJB service, the plain Java
        // service; otherwise, the EJB service.
        if(m_model instanceof EJBWebService){
          m_shadowModel = (JavaWebService)ctx.get(JavaWebService.class.getName());
        }else{
          m_shadowModel = (EJBWebService)ctx.get(EJBWebService.class.getName());
        }
      }else if(ws instanceof PLSQLWebService){
        PLSQLPortType pt = ((PLSQLWebService)ws).getDefaultPortType();
        m_hcg = (HandlerChainGroup)pt.getPropertyGroup(m_groupKey);
      }      
      
      Integer portInt = (Integer)ctx.get(PORT_SEL_INDEX);
      Integer indexInt = (Integer)ctx.get(HANDLER_SEL_INDEX);
      InitParamPanel.NameValuePair paramVal = 
          (InitParamPanel.NameValuePair)ctx.get(INITPARAM_SEL_VALUE);
      SOAPHeaderPanel.SOAPHeader headerVal = 
          (SOAPHeaderPanel.SOAPHeader)ctx.get(HEADER_SEL_VALUE);
      String roleVal = (String)ctx.get(ROLE_SEL_VALUE);
      // The tree is filled before a saved row is restored, so the row index refers to the new
      // tree.
      m_portsTree.populateJTree(m_model);
      if(portInt!=null){
        m_portsTree.setSelectedRow(portInt.intValue());
        m_portsTree.invalidate();
      }
      // The tracked index is set before populatePanel, so the tabs are enabled only when a handler
      // was selected before.
      setSelectedIndex(indexInt!=null ? indexInt.intValue() : -1);
      populatePanel();
      if(indexInt!=null){
        // The selection listener sees the same index as the tracked one, so it neither saves nor
        // reloads; the details are therefore filled explicitly on the next line.
        m_handlers.setSelectedIndex(getSelectedIndex());
        populateHandlerDetails(getSelectedHandler());
      }
      if(paramVal!=null){
        m_initParamPanel.setSelectedValue(paramVal);
      }
      
      // Falls back to the project's platform when the context has none; the SOAP header tab is
      // shown only for the JSR-181 platform and is removed otherwise.
      PlatformUtils.Platform pf = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
      if(pf==null){
        pf=PlatformUtils.getServicePlatform(ws.getTargetProject());
      }
      if(PlatformUtils.Platform.J2EE_14_JSR_181.equals(pf)){
        m_tabbedWin.add(WebServicesArb.getString(1401), null, m_soapHeaderPanel,
                      WebServicesArb.getString(1401),m_soapHeaderPanel);
      }else{
        m_tabbedWin.removeComponent(m_soapHeaderPanel);
      }
      // The header selection is restored after the tab has been added or removed.
      if(headerVal!=null){
        m_soapHeaderPanel.setSelectedValue(headerVal);
      }
      if(roleVal!=null){
        m_soapPanel.setSelectedValue(roleVal);
      }

      // Wizard button state and initial focus are set only when the context supplies wizard
      // callbacks.
      if( m_context.getWizardCallbacks() != null ){
        m_context.getWizardCallbacks().wizardEnableButtons(null,null,Boolean.TRUE);
        ctx.getWizardCallbacks().wizardSetInitialFocus(m_portsTree);
      }
    }
    

    protected boolean isForCallback(){
      return false;
    }
    
    
    /**
     * Attaches the list model; Remove is enabled when the list is non-empty, and the tabs only
     * when a handler is also selected.
     */
    protected void populatePanel(){
      m_handlers.setModel(m_listModel);
      //if already handlers present update ui state
      boolean handlersPresent =(m_listModel.getSize()>0);
      m_removeHandler.setEnabled(handlersPresent);
      setUIState(handlersPresent && (getSelectedIndex()!=-1));
    }



  public Component getComponent()
  {
    return this;
  }

  public HandlerPanel getHandlerPanel()
  {
    return this;
  }

  /**
   * Each selection is stored when present and its key removed otherwise, so a stale value is not
   * restored on re-entry. Saving runs last, and a TraversalException from it propagates out of
   * onExit.
   */
  public void onExit(TraversableContext ctx) throws TraversalException
  {

    int portIndex = m_portsTree.getSelectedRow();
    if(portIndex >= 0){
      Integer rowInt = new Integer(portIndex);
      ctx.put(PORT_SEL_INDEX, rowInt);
    }else{
      ctx.remove(PORT_SEL_INDEX);
    }
    
    int handlerIndex = getSelectedIndex();
    if(handlerIndex >= 0){
      Integer indexInt = new Integer(handlerIndex);
      ctx.put(HANDLER_SEL_INDEX, indexInt);
    }else{
      ctx.remove(HANDLER_SEL_INDEX);
    }
    
    InitParamPanel.NameValuePair paramVal = m_initParamPanel.getSelectedValue();
    if(paramVal!=null){
      ctx.put(INITPARAM_SEL_VALUE,paramVal);
    }else{
      ctx.remove(INITPARAM_SEL_VALUE);
    }
    
    SOAPHeaderPanel.SOAPHeader headerVal = m_soapHeaderPanel.getSelectedValue();
    if(headerVal!=null){
      ctx.put(HEADER_SEL_VALUE,headerVal);
    }else{
      ctx.remove(HEADER_SEL_VALUE);
    }
    String roleVal = m_soapPanel.getSelectedValue();
    if(roleVal!=null){
      ctx.put(ROLE_SEL_VALUE,roleVal);
    }else{
      ctx.remove(ROLE_SEL_VALUE);
    }    
    
    savePanel(m_currentPort);
  }
  
  /**
   * The next page is chosen by the platform stored in the context, and the wizard is told of the
   * same transition.
   */
  public Object getExitTransition()
  {
    Object trans = m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);
    m_context.getWizardCallbacks().wizardUpdateExpectedTransition(trans);
    return trans;
  }
  
  /**
   * EJB services are also JavaWebService instances, so they get the Java help ID; other service
   * types get null.
   */
  public String getHelpID() {
    if (m_model instanceof JavaWebService)
        return "f1_wscreate14javawizard6_html";
    if (m_model instanceof JMSWebService)
        return "f1_wscreate14jmswizard5a_html";
    if (m_model instanceof PLSQLWebService)
        return "f1_wscreate14plsqlwizard3a_html";
    return null;
  }

  public void setModel(WebService model) {
    this.m_model = model;
  }

  /**
   * Returns the service as a HandlerContainer; the tree's root row uses it as the container.
   */
  public HandlerContainer getModel() {
    return this.m_model;
  }
  
  protected void setUIState(boolean state)
  {
    m_handlerDetailsPanel.setUIState(state);
    m_initParamPanel.setUIState(state);
    m_soapHeaderPanel.setUIState(state);
    m_soapPanel.setUIState(state);
  }

  //////////////////////////////////////////////////////////////////////////////
  // private methods
  //////////////////////////////////////////////////////////////////////////////

  private void initUI()
  {
    doResources();
    buildLayout();
    addActionListeners();
  }

  private void doResources()
  {
    /////////////
    // Labels
    /////////////

    m_hintText.setText(WebServicesArb.getString(1417));
    ResourceUtils.resLabel(m_handlerListLabel, m_handlers,
                      WebServicesArb.getString(1380));

    /////////////
    // Buttons
    /////////////

    ResourceUtils.resButton(m_addHandler,
                          WebServicesArb.getString(1381));

    ResourceUtils.resButton(m_removeHandler,
                          WebServicesArb.getString(1382));
  }

  private void addActionListeners()
  {
    /////////////
    // add ActionListeners to buttons
    /////////////

    HandlerActionListener hListener = new HandlerActionListener();
    m_addHandler.addActionListener(hListener);
    m_removeHandler.addActionListener(hListener);
    m_handlers.getSelectionModel().addListSelectionListener(new HandlerListSelectionListener());
    m_handlers.addFocusListener(new HandlerFocusListener());
    m_portsTree.addTreeSelectionListener(new HandlerTreeListener());
    
  }
  
  /**
   * Renames the selected handler and sets it back at the same index so the list shows the new
   * name; this needs a selection, because getSelectedHandler returns null otherwise.
   */
  public void updateName(String name) {
    Handler h = getSelectedHandler();
    h.setName(name);
    m_listModel.setElementAt(h,getSelectedIndex());
  }



  /**
   * Stacks the hint, the ports tree and the handler content vertically, with the content taking
   * the remaining space.
   */
  private void buildLayout()
  {
    LayoutBuilder lb = new LayoutBuilder();
    // create top panel
    // Create labels
    lb.add(m_hintText,LayoutBuilder.CONTROL_INSETS,1,
              false,true);
    lb.nl();
    
    lb.add(m_portsTree,LayoutBuilder.CONTROL_INSETS,1,
              false,true);
    lb.nl();
    
    lb.add(buildContentLayout(),LayoutBuilder.CONTROL_INSETS,1,
              true,true,
              18,
              3);
    lb.nl();    
    lb.addToPanel(this);
  }


  ////////////////////////////////////////////////////////////////////////////
  // build main content layout
  ////////////////////////////////////////////////////////////////////////////
  private JPanel buildContentLayout()
  {
    JPanel contentPanel = new JPanel();

    JPanel handlerListPanel = new JPanel();

    m_handlers.setAutoscrolls(true);
    JScrollPane listScroller = new JScrollPane(m_handlers);

    // layout handlers list and add/remove buttons
    LayoutBuilder lbListPanel= new LayoutBuilder();
    lbListPanel.add(listScroller, LayoutBuilder.CONTROL_INSETS,
                           1, true, true);

    JPanel buttonPanel = new JPanel();
    LayoutBuilder buttonLb = new LayoutBuilder();

    buttonLb.add(m_addHandler, LayoutBuilder.CONTROL_INSETS,
                           1, false, false);
    buttonLb.nl();

    buttonLb.add(m_removeHandler, LayoutBuilder.CONTROL_INSETS,
                           1, false, false);
    buttonLb.addToPanel(buttonPanel);

    lbListPanel.addHGap(15);
    lbListPanel.add(buttonPanel, LayoutBuilder.CONTROL_INSETS,
                           1, false, false);
    lbListPanel.nl();

    lbListPanel.addToPanel(handlerListPanel);

    LayoutBuilder lb= new LayoutBuilder();
    lb.add(m_handlerListLabel, LayoutBuilder.CONTROL_INSETS,
                           1, false, true);
    lb.nl();

    lb.add(handlerListPanel, LayoutBuilder.GROUP_INSETS,
                           1, true, true);
    lb.nl();


    // add tabs

    m_tabbedWin.add(WebServicesArb.getString(1399), null, m_handlerDetailsPanel,
                  WebServicesArb.getString(1399),m_handlerDetailsPanel);

    m_tabbedWin.add(WebServicesArb.getString(1402), null, m_initParamPanel,
                  WebServicesArb.getString(1402),m_initParamPanel);

    m_tabbedWin.add(WebServicesArb.getString(1400), null, m_soapPanel,
                  WebServicesArb.getString(1400),m_soapPanel);

    m_tabbedWin.setVisible(true);
    m_tabbedWin.setActive(m_handlerDetailsPanel);
    lb.add(m_tabbedWin, LayoutBuilder.GROUP_INSETS,
                           1, true, true);
    // Places a 60-pixel gap and a vertical filler in a nested column beside the tabs.
    lb.pushPanel();
    lb.addVGap(60);
    lb.nl();
    lb.addVFiller();
    lb.popPanel();
    lb.addToPanel(contentPanel);

    return contentPanel;
  }

  /**
   * First writes the tabs into the selected handler (nothing happens if none is selected). Then
   * the list goes into the current container, or into the model and the shadow model when no
   * container has been chosen yet.
   */
  public void savePanel(HandlerContainer p) throws TraversalException {
    saveHandlerDetails(getSelectedHandler());
    if(p != null){
        saveHandlersForPort(p);
    }else{
        addServiceLevelHandlers(getModel());
        if(m_shadowModel != null){
          addServiceLevelHandlers(m_shadowModel);
        }
    }
  }


  /**
   * A null container means service level: the model's own handlers followed by its chain group
   * handlers. Selection is cleared in the JList first and in the tracked index second, so the
   * listener does not save into a handler from the old list.
   */
  public void populatePanel(HandlerContainer p){
    if( p != null){
        populateHandlersForPort(p);
    }else {
        m_listModel.clear();
        for(Handler h : getModel().getHandlers(isForCallback())){
            m_listModel.addElement(h);
        }
        addHandlerChainHandlersToPanel(getModel());
    }
    m_handlers.setSelectedIndex(-1);
    setSelectedIndex(-1);
  }

  /**
   * True when every non-WSIF port holds an equal handler; WSIF ports are skipped, and an empty
   * port list gives true. For example, with ports P1 holding A and P2 holding B, a check for A
   * fails at P2.
   */
  private boolean isHandlerDefinedOnAllPorts(Handler h){
    // Iterate through all ports and see if the handler is defined for
    // all ports...If not...return false..
    List ports = getPortsForModel();
    for(Iterator portIterator = ports.iterator();portIterator.hasNext();){
        boolean foundForPort = false;
        HandlerContainer port = (HandlerContainer) portIterator.next();
        if(port instanceof WSIFPort) continue;
        for(Handler handler : port.getHandlers(isForCallback())){
            if(h.equals(handler)){
                foundForPort = true;
                break;
            }
        }
        if (!foundForPort)
            return false;
    }
    return true;
  }

  /**
   * A null handler is a no-op. The details panel writes into h first, then each other tab runs
   * savePanelDetails, and only after all three do they run saveDetails into h.
   */
  public void saveHandlerDetails(Handler h) throws TraversalException {
    // validate the various panels and set its corresponding data
    if(h!=null){
      m_handlerDetailsPanel.saveDetails(h);
      m_initParamPanel.savePanelDetails();
      m_soapHeaderPanel.savePanelDetails();
      m_soapPanel.savePanelDetails();
      m_initParamPanel.saveDetails(h);
      m_soapHeaderPanel.saveDetails(h);
      m_soapPanel.saveDetails(h);
    }
  }



  /**
   * Fills every tab from h, including the null case when nothing is selected.
   */
  public void populateHandlerDetails(Handler h){
    // Set the data into the various panels from the selected Handler.
    m_handlerDetailsPanel.populateDetails(h);
    m_initParamPanel.populateDetails(h);
    m_soapHeaderPanel.populateDetails(h);
    m_soapPanel.populateDetails(h);
  }

  /**
   * Reloads the list as the port's own handlers, with its chain group handlers appended.
   */
  public void populateHandlersForPort(HandlerContainer port){
    m_listModel.clear();
    for(Handler h : port.getHandlers(isForCallback())){
      m_listModel.addElement(h);
    }
    addHandlerChainHandlersToPanel(port);
  }

  /**
   * Replaces the port's handler list with the shown list, in order, minus handlers held by the
   * chain group. For example, a list of A, B, C where C is in the group leaves the port with A, B.
   */
  public void saveHandlersForPort(HandlerContainer port){
    Object[] listContents = m_listModel.toArray();
    port.removeAllHandlers(isForCallback());
    for(int i = 0; i < listContents.length; i++){
      Handler h = (Handler )listContents[i];
      if(m_hcg==null || !m_hcg.getHandlers().contains(h)){
        port.addHandler(h,isForCallback());
      }
    }
  }

  /**
   * Same filtering as saveHandlersForPort, applied to the service level: chain group handlers
   * shown in the list are not written into the service.
   */
  public void addServiceLevelHandlers(HandlerContainer webService){
    // add only those handlers that are not already contained in
    // the used defined handlers.
    Object[] listContents = m_listModel.toArray();
    webService.removeAllHandlers(isForCallback());
    for(int i = 0; i < listContents.length; i++){
      Handler h = (Handler)listContents[i];
      if(m_hcg==null || !m_hcg.getHandlers().contains(h)){
        webService.addHandler(h,isForCallback());
      }
    }
  }


  //////////////////////////////////////////////////////////////////
  // Public methods
  //////////////////////////////////////////////////////////////////

  public int getSelectedIndex()
  {
    return m_selectedIndex;
  }

  public void setSelectedIndex(int index)
  {
    m_selectedIndex = index;
  }

  /**
   * Reads from the list model at the tracked index, so callers must keep the index within the
   * list's size; the list listener and the Add action check this before saving.
   */
  public Handler getSelectedHandler()
  {
    if ( m_selectedIndex != -1 )
    {
        return (Handler) m_listModel.getElementAt(m_selectedIndex);
    }
    return null;
  }
  
  /**
   * The ports iterated for removal and lookup; subclasses may override it.
   */
  protected List getPortsForModel(){
    return m_model.getPorts();
  }
  
  /**
   * Appends the chain group handlers that belong to this container; nothing is appended when m_hcg
   * is null.
   */
  private void addHandlerChainHandlersToPanel(HandlerContainer container){
    if(m_hcg!=null){
      List<Handler> handlers = m_hcg.getHandlersFor(container);
      for(Handler h : handlers){
        m_listModel.addElement(h);
      }
    }
  }


  //////////////////////////////////////////////////////////////////
  // TreeListener
  //////////////////////////////////////////////////////////////////
  class HandlerTreeListener implements ActionListener
  {
    public HandlerTreeListener()
    {
      super();
    }

    public void actionPerformed(ActionEvent ae)
    {
      int selectedIndex = m_portsTree.getSelectedRow();
      // Ignores an empty selection and a re-selection of the row already handled.
      if ( (selectedIndex != -1) &&  (selectedIndex != m_prevSelectedNode))
      {
          // validate and save the present panel
          try{
            if( m_prevSelectedNode != -1) {
              savePanel(m_currentPort);
            }

            // Row 0 stands for the service itself.
            if(selectedIndex==0){ // root node
              m_currentPort = getModel();
              populatePanel(m_currentPort);
            }else{
              // Unwraps the node's cell data. If the object is not a HandlerContainer,
              // m_currentPort keeps the previous container and the list is reloaded for it.
              Object userObject = (((JTreeCellData)((JMutableTreeNode)
                            m_portsTree.getObject(selectedIndex)).getUserObject()).getUserObject());
              
              if( userObject instanceof HandlerContainer) {
                  m_currentPort = (HandlerContainer) userObject;
                  
              }
              populatePanel(m_currentPort);
            }                        
            // After a reload no handler is selected, so Remove and the tabs start disabled.
            m_prevSelectedNode = selectedIndex;
            m_removeHandler.setEnabled(false);
            setUIState(false);
          } catch ( TraversalException te){
              // On a failed save, the tree selection goes back to the previous row, or to the root
              // if there was none; m_prevSelectedNode is unchanged, so the user stays on the
              // container that failed.
              MessageDialog.error(Ide.getMainWindow(),te.getMessage(),
                          WebServicesArb.getString(16),
                          null);
              TreeNode[] path=null;
              if (m_prevSelectedNode == -1)
                m_portsTree.setSelectedRow(0);
              else
                m_portsTree.setSelectedRow(m_prevSelectedNode);
          } catch ( Exception ex){
              // Other failures only show the message; the tree selection is not moved back.
              MessageDialog.error(Ide.getMainWindow(),ex.getMessage(), WebServicesArb.getString(16),null);
          }
      }
    }
  }

  //////////////////////////////////////////////////////////////////
  // ListSelectionListener
  //////////////////////////////////////////////////////////////////
  class HandlerListSelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      if ( e != null )
      {
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // Get maximum index of selection
        if(!lsm.isSelectionEmpty())
        {
          // With several rows selected, the highest one becomes the current handler.
          int newIndex = lsm.getMaxSelectionIndex();

          // check if we have already processed this
          if ( getSelectedIndex() != newIndex )
          {
            // The list may have been reloaded and be shorter, so the previous handler is saved
            // only when its index is still in range.
            if ((  getSelectedIndex() < m_listModel.getSize() ) &&
                ( getSelectedIndex() != -1))
            {
              try
              {
                // save settings of previous selected handler
                saveHandlerDetails(getSelectedHandler());
              }
              catch (TraversalException te)
              {
                MessageDialog.error(Ide.getMainWindow(),te.getMessage(),
                              WebServicesArb.getString(16),
                              null);
                // Puts the JList back on the previous handler; the listener then sees the same
                // index as the tracked one and does nothing.
                m_handlers.setSelectedIndex(getSelectedIndex());
                return;
              }
            }

            setSelectedIndex(newIndex);
            populateHandlerDetails(getSelectedHandler());
          }
        }
        // enable "Remove" if there are set handlers in the list.
        m_removeHandler.setEnabled((m_listModel.getSize() > 0));
        setUIState(getSelectedIndex()!=-1);
      }
    }
  }

  //////////////////////////////////////////////////////////////////
  // HandlerActionListener
  //////////////////////////////////////////////////////////////////
  class HandlerActionListener implements ActionListener
  {
    private void removeItemFromList()
    {
      int index = m_handlers.getSelectedIndex();

      if (index == -1)
      {
        return;
      }

      boolean removed = false;
      Handler selectedHandler = getSelectedHandler();
      // Before any container has been chosen, the handler is removed from every non-WSIF port that
      // holds an equal one.
      if(m_currentPort==null){
          // Remove handler from all ports on which it is defined.
          List ports = getPortsForModel();
          for(Iterator portIterator = ports.iterator();portIterator.hasNext();){
              HandlerContainer port = (HandlerContainer) portIterator.next();
              if(port instanceof WSIFPort) continue;
              for(Handler h : port.getHandlers(isForCallback())){
                  if(selectedHandler.equals(h)){
                      port.removeHandler(h,isForCallback());
                      removed=true;
                  }
              }
          }
      }
      
      //also check if it is part of handlerChain...we remove only if not found
      //earlier
      if(!removed && m_hcg!=null){
        for(Iterator<Handler> handlers = m_hcg.getHandlers().iterator();handlers.hasNext();){
          if(selectedHandler.equals(handlers.next())){
            handlers.remove();
          }
        }
      }
      // The entry always leaves the list, whichever containers held it.
      m_listModel.remove(index);

      // The same position stays selected unless it was the last one. For example, removing index 2
      // of 3 leaves size 2, so index 1 is selected; removing index 0 selects the former second
      // entry at 0.
      int size = m_listModel.getSize();
      if (size == 0) //Nobody's left, disable firing.
      {
        m_removeHandler.setEnabled(false);
        index=-1;
      }
      else
      { //Select an index.
        if (index == m_listModel.getSize())
        {//removed item in last position
          index--;
        }
      }
      m_handlers.setSelectedIndex(index);
      m_handlers.ensureIndexIsVisible(index);
      // When the index is unchanged, the selection listener skips the reload because it matches
      // the tracked index, so the details are filled here.
      setSelectedIndex(index);
      if(index!=-1){
        populateHandlerDetails(getSelectedHandler());
      }
    }

    /**
     * Add first saves the current handler and aborts on a validation error; the dialog then
     * receives this panel and the wizard context.
     */
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == m_addHandler)
      {
        if((getSelectedIndex() < m_listModel.getSize()) && (getSelectedIndex() != -1)){
          try{
            // save settings of previous selected handler
            saveHandlerDetails(getSelectedHandler());
          } catch (TraversalException te){
            MessageDialog.error(Ide.getMainWindow(),te.getMessage(),
                          WebServicesArb.getString(16),
                          null);
            return;
          }
        }

        HandlerDetailsPanel.invokeAsDialog(getHandlerPanel(),getComponent(),m_context);

      }
      else
      {
        removeItemFromList();
      }
      // After either action, the tabs follow whether a handler is still tracked.
      setUIState(getSelectedIndex() != -1);
    }
  }

  //////////////////////////////////////////////////////////////////
  // HandlerFocusListener
  //////////////////////////////////////////////////////////////////
  class HandlerFocusListener implements FocusListener
  {
    public void focusGained(FocusEvent e)
    {
      // When the list gains focus with entries but no selection, the first entry is selected, and
      // the selection listener loads its details.
      if ( (m_listModel.getSize() > 0) &&
                    (m_handlers.getSelectedIndex() == -1))
      {
        // Set focus to the first entry.
        m_handlers.setSelectedIndex(0);
      }
    }

    public void focusLost(FocusEvent e)
    {
      // nothing to do
    }
  }
}
