/*
 * Runs the wizard that builds a Java web service from a WSDL. invoke shows an error for J2EE_13
 * projects and otherwise calls runWizard; isAvailable hides the gallery entry for some platforms
 * and client styles. runWizard opens edits on a JavaWebService and an EJB30WebService and builds a
 * finite-state machine of pages, where the project platform or the names that pages hand back
 * choose the next page. Add-in steps registered in WizardAddinRegister go between the handler page
 * and the finish page. The pages and the commit listeners share one Namespace holding the models
 * and options. After a successful finish, runWizard reads the model back from it and saves it with
 * a generation config.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.ide.wizard.Wizard;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.TopDownWarningChecker;
import oracle.jdeveloper.webservices.util.PlatformSelectionPanel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wizard.policy.TDWlsPolicyOptionsPanel;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.StatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.AdvertisedPoliciesCheckCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MultiServiceCheckCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PlatformAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PolicyOptionChooserPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyCustomMappings;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WarningCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDAdvertisedPolicyOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDChooseServicePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDDefaultMappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDJaxRpcSpecifyWsdlPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDJaxWsSpecifyWsdlPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDMethodPreviewPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDWLSJaxrpcStatePanel;

/**
 * <p>The top-down wizard.</p>
 */
public class TopDownWizard extends Wizard
{
  /**
   * The gallery icon
   */
  private Icon m_galleryIcon;

 /**
  * Show the top-down (WSDL -> Web Service) wizard.
  * 
  * @param context oracle.ide.Context object fired by IDE 
  * 
  * @return boolean always true
  * 
  */
  public boolean invoke(Context context)
  {
    // The platform comes from the context's project, which is assumed non-null here; isAvailable
    // is the check that handles a null project.
    PlatformUtils.Platform platform
      = PlatformUtils.getServicePlatform(context.getProject());
    // isAvailable already returns false for J2EE_13, so this branch only runs when invoke is
    // reached without that check. It shows an error naming the project instead of the wizard.
    if (platform == PlatformUtils.Platform.J2EE_13)
    {
      MessageDialog.error(Ide.getMainWindow(),
        WebServicesArb.format(760, 
        context.getProject().getShortLabel()),
        WebServicesArb.getString(759),null);
    }
    else
      runWizard();
      
    // Returns true in both branches, including when only the error dialog was shown.
    return true;
  }
  
  // gallery methods
  public Icon getIcon()
  {
    // The icon is loaded on the first call and cached, so later calls return the same instance.
    if (m_galleryIcon == null)
    {
      m_galleryIcon = WebServicesArb.getIcon(2);
    }
    return m_galleryIcon;
  }
  
  public String getShortLabel()
  {
    return GalleryArb.getString(14);
  }
  
  public String getLongLabel()
  {
    return GalleryArb.getString(15);
  }
  
  /**
   * Decide whether the wizard should be shown on this project.
   *
   * @param context oracle.ide.Context object fired by IDE 
   * @return boolean Return true, if the wizard should be shown
   */
  public boolean isAvailable(Context context)
  {
    Project proj = context.getProject();
    
    // A context without a project never offers the wizard.
    if(proj != null)
    {
      PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
      PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);
      
      // All three tests must pass: the platform is outside the OC4J JAX-RPC set, the client style
      // is outside the OC4J client set, and the platform is not J2EE_13.
      return !PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p)
          && !PlatformUtils.CLIENT_OC4J_SET.contains(cs)
          && p != PlatformUtils.Platform.J2EE_13;
    }
    else
    {
      return false;
    }
  }

  /**
   * Run the top-down wizard
   */
  public void runWizard()
  {
    // Passing null leaves the WSDL pages empty and keeps "WSDL_URL" out of the namespace.
    runWizard(null);
  }

  /**
   * Run the top-down wizard
   * 
   * @param wsdl optional wsdl file to start with
   */
  public void runWizard(WSDLArtifactNode wsdl)
  {
    // create the WebService objects and begin an edit
    JavaWebService jws = new JavaWebService();
    // The EJB 3.0 model is created and edited alongside the Java one so pages can use either. Both
    // are put into the namespace under their class names.
    EJB30WebService ejbWS = new EJB30WebService();
    // The platform is read from the model's target project and selects the start transition. For
    // example, NONE sends the welcome page to the platform selection page.
    PlatformUtils.Platform p = PlatformUtils.getServicePlatform(
      jws.getTargetProject());

    // Both edits must begin before any page is built. If either throws, the error is shown and no
    // wizard is built.
    try
    {
      jws.beginEdit();
      ejbWS.beginEdit();
    }
    catch(WebServiceException e)
    {
      MessageDialog.error(Ide.getMainWindow(),e.getMessage(),WebServicesArb.getString(177),null);
      return;
    }

    // create the pages
    Step welcomePage = new Step(WebServicesArb.getString(750),
        PlatformAwareWelcomePanel.class,
        new Class[]{String.class,String.class,String.class,String.class,String.class,Boolean.class},
        new Object[]{WebServicesArb.getString(750),
          WebServicesArb.getString(751),
          WebServicesArb.getString(752),
          "TD_BASIC_DETAILS",WebService.class.getName(),Boolean.FALSE},
        "f1_wscreate14fromwsdlwizard1_html"
      );
    Step selectPlatformPage = new Step(StringUtils.stripMnemonic(PlatformUtilsArb.getString(0)),
      PlatformSelectionPanel.class, new Class[] {Boolean.class}, new Object[] {Boolean.TRUE},
        "f1_wscreatefromwsdlwizardselectplatform_html");
    // The JAX-RPC and JAX-WS WSDL pages share a title and help ID but use different panel classes.
    // Both receive the optional starting WSDL node.
    Step jaxRpcSelectWSDLPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(789)),
        TDJaxRpcSpecifyWsdlPanel.class,new Class[]{WSDLArtifactNode.class},
        new Object[]{wsdl},"f1_wscreate14fromwsdlwizard2_html");
    Step jaxWsSelectWSDLPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(789)),
        TDJaxWsSpecifyWsdlPanel.class,new Class[]{WSDLArtifactNode.class},
        new Object[]{wsdl},"f1_wscreate14fromwsdlwizard2_html");
    Step chooseServicePage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(868)),
        TDChooseServicePanel.class,"");
    Step advPolicyOptionsPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(773)),
        TDAdvertisedPolicyOptionsPanel.class, "f1_wscreate14fromwsdlwizardpolicy_html");
    Step mappingOptionsPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(794)),
        TDDefaultMappingOptionsPanel.class, "f1_wscreate14fromwsdlwizard3_html");
    Step customMappingsPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(795)),
        SpecifyCustomMappings.class,new Class[]{Boolean.class},new Object[]{Boolean.TRUE},"f1_wscreate14javawizard2_html");
    Step statePage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(670)),
        StatePanel.class, "f1_wscreate14javawizard7_html");
    Step wlsStatePage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(670)),
        TDWLSJaxrpcStatePanel.class,
        "f1_wscreatechoosestate_html");
    Step policyOptionPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1117)),
        PolicyOptionChooserPanel.class,"f1_wscreatejavawizardpolicy_html");
    Step policyPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1099)),
        TDWlsPolicyOptionsPanel.class,"f1_wscreatejavawizardpolicy_html");
    Step handlersPage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1398)),
    		HandlerPanel.class,"f1_wscreate14javawizard6_html");

    Step finishPage = new Step(WebServicesArb.getString(229),
        TDMethodPreviewPanel.class,"f1_wscreate14fromwsdlwizard5_html");

    // These names are the FSM state keys, and the transition names passed to addStateTrans must
    // match them exactly. The JAX-WS WSDL state is written as a literal at each use, so renaming
    // it means changing every occurrence.
    String platformPageName = PlatformSelectionPanel.NAME;
    String selectWSDLPageName = "SPECIFY_WSDL_PANEL_JAX_RPC";
    String serviceAvailPageName = "CHOOSE_SERVICE_PANEL";
    String advPolicyOptionsPageName = "TD_ADVERTISED_POLICY_OPTIONS_PANEL";
    String mappingOptionsPageName = "MAPPING_OPTIONS_PANEL";
    String statePageName = "STATE_PANEL";
    String wlsStatePageName = "WLS_JAXRPC_STATE_PANEL";
    String handlerPageName = "HANDLER_PANEL";
    String policyOptionPageName = "POLICY_OPTION_CHOOSER_PANEL";
    String polidyOptionsPageName = "WLS_POLICY_OPTIONS_PANEL";
    String finishPageName = "Finish";
    
    // create the FSM
    FSMBuilder builder = new FSMBuilder();
    // Each addStateTrans after a newState adds a named exit from that state. The exits below map
    // platform values to the next page, so J2EE_15 and J2EE_15_JAX_WS_RI go to the JAX-WS WSDL
    // page and the J2EE_14 variants go to the JAX-RPC one.
    builder.newStartState(welcomePage,
      (p == PlatformUtils.Platform.NONE)?platformPageName:selectWSDLPageName);
    builder.addStateTrans(PlatformUtils.Platform.NONE,platformPageName);
    builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE,selectWSDLPageName);
    builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181,selectWSDLPageName);
    builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2,selectWSDLPageName);
    builder.addStateTrans(PlatformUtils.Platform.J2EE_15,"SPECIFY_WSDL_PANEL_JAX_WS");
    builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI,"SPECIFY_WSDL_PANEL_JAX_WS");

    // The platform page uses the same table without the NONE entry, and its default exit is the
    // JAX-RPC WSDL page.
    builder.newState(platformPageName,selectPlatformPage,selectWSDLPageName);
    
      builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE,selectWSDLPageName);
      builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181,selectWSDLPageName);
      builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2,selectWSDLPageName);
      builder.addStateTrans(PlatformUtils.Platform.J2EE_15,"SPECIFY_WSDL_PANEL_JAX_WS");
      builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI,"SPECIFY_WSDL_PANEL_JAX_WS");
    	
    // By default the WSDL page goes on to mapping options. Its panel can instead jump to service
    // selection or to advertised policy options.
    builder.newState(selectWSDLPageName,jaxRpcSelectWSDLPage,mappingOptionsPageName);

      builder.addStateTrans(serviceAvailPageName,serviceAvailPageName);
      builder.addStateTrans(advPolicyOptionsPageName,advPolicyOptionsPageName);
    
    builder.newState("SPECIFY_WSDL_PANEL_JAX_WS",jaxWsSelectWSDLPage,mappingOptionsPageName);
    
      builder.addStateTrans(serviceAvailPageName,serviceAvailPageName);
      builder.addStateTrans(advPolicyOptionsPageName,advPolicyOptionsPageName);
      
    // Service selection goes on to mapping options, or to advertised policies when the panel asks
    // for them.
    builder.newState(serviceAvailPageName,chooseServicePage,mappingOptionsPageName);
      
      builder.addStateTrans(advPolicyOptionsPageName,advPolicyOptionsPageName);
      
    builder.newState(advPolicyOptionsPageName,advPolicyOptionsPage,mappingOptionsPageName);
    
    // Mapping options default to the state page, with named exits to the handler, WLS JAX-RPC
    // state, WLS policy and policy chooser pages.
    builder.newState(mappingOptionsPageName,mappingOptionsPage,statePageName);
    
    	builder.addStateTrans(handlerPageName, handlerPageName);
      builder.addStateTrans(wlsStatePageName, wlsStatePageName);
      builder.addStateTrans(polidyOptionsPageName, polidyOptionsPageName);
      builder.addStateTrans(policyOptionPageName,policyOptionPageName);
      
    builder.newState(statePageName,statePage,handlerPageName);
    // The WLS path runs WLS state, then WLS policy options, then handlers. The plain state page
    // and the policy chooser go straight to handlers.
    builder.newState(wlsStatePageName,wlsStatePage,polidyOptionsPageName);
    
    	builder.newState(polidyOptionsPageName,policyPage,handlerPageName);
    	builder.newState(policyOptionPageName,policyOptionPage,handlerPageName);
    
    builder.newState(handlerPageName,handlersPage,finishPageName);
    
    // This exit follows the handler state's declaration and sends J2EE_15_JAX_WS_RI to the finish
    // page.
    builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, finishPageName);
    
    // extract steps registered by add-ins. If custom steps are added to the
    // wizard they are chained after the handler page, before the finish page.
    List customSteps = WizardAddinRegister.getCustomPagesForWizard("Top-Down");        
    // The key "Top-Down" must match the wizardKey used when add-ins registered their steps. A null
    // list means nothing was registered under it.
    if(customSteps != null)
    {
      int numberOfSteps = customSteps.size();
      if(numberOfSteps > 0)
      {
        // The cast holds because the registrar only ever adds RegisterableStep objects.
        RegisterableStep[] steps =
          (RegisterableStep[])customSteps.
            toArray(new RegisterableStep[numberOfSteps]);
        // The handler state is declared again with the first add-in step as its next state. Each
        // step then chains to the next, and the last one goes to Finish. For example, steps A, B
        // and C give handler→A→B→C→Finish, and a single step A gives handler→A→Finish.
        builder.newState(handlerPageName,handlersPage,steps[0].getId());
        for(int i=0;i<numberOfSteps;i++)
          if((i+1) < numberOfSteps)
            builder.newState(steps[i].getId(),steps[i].getStep(),steps[i+1].getId());
          else
            builder.newState(steps[i].getId(),steps[i].getStep(),finishPageName);
      }
    }
    else
    {
      // With no registered list, the handler state is declared again pointing straight at Finish.
      builder.newState(handlerPageName,handlersPage,finishPageName);
    }
                
    builder.newFinalState(finishPageName,finishPage);
    
    // setup the namespace contents
    Namespace ns = new Namespace();
    
    WizardDialog dlg = null;
    JavaWebService ws = null;
    
    try
    {
      ns.put(WebService.class.getName(), jws);
      ns.put(JavaWebService.class.getName(), jws);
      ns.put(EJB30WebService.class.getName(), ejbWS);
      
      // "WSDL_URL" is only present when a starting WSDL node was supplied.
      if (wsdl != null)
        ns.put("WSDL_URL",wsdl.getURL());
      // Seeds the namespace with the top-down flag, the allowed platform set, the default selected
      // platform and Java as the generation option.
      ns.put("oracle.jdeveloper.webservices.topdown", Boolean.TRUE);
      ns.put(PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.CURRENT_VALIDSET);
      ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.CURRENT_DEFAULT);
      ns.put(WebService.TopDownGenerationOption.class.getName(), WebService.TopDownGenerationOption.JAVA);
      
      // create the wizard
      FSMWizard wiz = new FSMWizard(builder.getFSM(),ns);
      
      wiz.setShowStepNumber(true);
      wiz.setWizardTitle(WebServicesArb.getString(750));
      wiz.setLogoImage(WizardConstants.HEADER_IMAGE);
      wiz.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
      wiz.setWelcomePageAdded(true);
      wiz.setFinishPageAdded(true);
      // The commit listeners find their panels by fully qualified class name, so these strings
      // must track the panel classes.
      wiz.addCommitListener(
          new MultiServiceCheckCommitListener("oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDChooseServicePanel"));

      wiz.addCommitListener(new AdvertisedPoliciesCheckCommitListener("oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDAdvertisedPolicyOptionsPanel"));

      // The warning checker reads the web service from the namespace using the WebService key.
      wiz.addCommitListener(
          new WarningCommitListener(new TopDownWarningChecker(ns,WebService.class.getName())));
      
      // The dialog's owner is the main window, and the finally block disposes of it however the
      // try block ends.
      dlg = wiz.getDialog(Ide.getMainWindow());
      boolean status = WizardLauncher.runDialog(dlg);
      
      // status is true only when the user finishes the wizard.
      if(status)
      {
        // ws is first assigned here, so the exception handler can only undo an edit that reached
        // this point.
        ws = (JavaWebService)ns.get(
          WebService.class.getName()
        );
        URL svcRoot = PathSelector.getServiceRoot(
          ws.getTargetProject()
        );
        
        // Without a service root, nothing is saved.
        if (svcRoot != null)
        {
          // The platform chosen in the wizard reaches the generator as a transient option.
          ws.putTransientGeneratorOption(
            "PLATFORM",ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
          
          Map config = new HashMap();
          
          config.put("DO_VALIDATION",Boolean.FALSE);
          config.put("OPEN_FILES",Boolean.TRUE);
          config.put("SOURCE_PATH",svcRoot);
          config.put("GENERATE_TOP_DOWN",Boolean.TRUE);
          
          TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption rwp = (TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption) ns.get("REMOVE_WLS_POLICIES_FROM_WSDL");
          // A null option or NO_ACTION gives false, and any other AdvertisedPolicyOption gives
          // true. The value is boxed when it is put into the map.
          boolean remWlsPols = (rwp != null) && (rwp != TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption.NO_ACTION) ;
          
          config.put("REMOVE_WLS_POLICIES_FROM_WSDL", remWlsPols);

          // Passes on whatever the policy panel stored, which may be null.
          config.put("CUSTOM_POLICIES_FOUND_IN_WSDL",ns.get("CUSTOM_POLICIES_FOUND_IN_WSDL"));
          
          // Commits the edit synchronously, using the config built above.
          ws.saveEditSync(config);
        }
      }
    }
    catch (FSMInvalidException ex)
    {
      // An invalid FSM ends the method with no message and no undo.
      return;
    }
    catch (Exception ex)
    {
      // Rolls back only when the model was read back and is still being edited. Generator then
      // reports the exception.
      if (ws != null && ws.isBeingEdited())
        ws.undoEdit();
      Generator.handleException(ex);
      return;
    }
    finally
    {
      // dlg is still null if the failure came before getDialog.
      if (dlg != null)
        dlg.dispose();
    }

  }
}
