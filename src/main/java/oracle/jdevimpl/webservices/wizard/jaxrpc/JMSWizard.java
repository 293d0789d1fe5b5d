/*
 * Builds and runs a step-by-step dialog that collects settings for a new JMSWebService and then
 * generates it. runWizard first creates every page as a Step, then wires them into a finite-state
 * machine with FSMBuilder: a welcome page, an optional platform page, and then a fixed chain of
 * JMS, policy, handler and finish pages. The pages share one Namespace that holds the model under
 * the WebService class name, plus the allowed platform set and the selected platform. When the
 * dialog completes, the platform is read back from that Namespace and the model is saved to the
 * project's service root.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wizard.policy.PolicyOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MessageFormatPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PlatformAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSNamingPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSReceivePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSReplyToPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSSendPanel;

public class JMSWizard {
    /**
     * Holds the model being edited; runWizard always replaces it with a fresh JMSWebService, so
     * getModel returns the service built by the latest run, not one passed to the constructor.
     */
    private JMSWebService m_model;

  public JMSWizard() {
    super();
  }

  public JMSWizard(Context ctx) {
    this();
  }

    public JMSWizard(JMSWebService model) {
        this();
        m_model = model;
    }

    public JMSWebService getModel() {
        return m_model;
    }

    /**
     * Runs with both validation and opening of generated files turned on.
     */
    public void runWizard() {
        runWizard(true, true);
    }

    /**
     * bValidate and bOpenFiles only take effect when the dialog completes and a service root is
     * found, because they are passed solely through the config map given to saveEditSync.
     */
    public void runWizard(boolean bValidate, boolean bOpenFiles) {
        
      // The type array and value array are paired index by index, so the five String entries and
      // the final Boolean must stay in step when either array changes.
      Step welcomePage = new Step(PlatformAwareWelcomePanel.class, new Class[] {
      String.class, String.class, String.class, String.class, String.class,
        Boolean.class
      }, new Object[] {
        "", WebServicesArb.getString(1239),
        WebServicesArb.getString(1240),
        "JMS_WELCOME", WebService.class.getName(),
          false
      });
      welcomePage.setHelpID("f1_wscreate14jmswizard1_html");

        // This page is reached only through the NONE and J2EE_14_NONE transitions below; otherwise
        // the flow goes from the welcome page straight to naming.
        Step selectPlatformPage =
                new Step(StringUtils.stripMnemonic(PlatformUtilsArb.getString(0)),
                    oracle.jdeveloper.webservices.util.PlatformSelectionPanel.class,
                    new Class[] {
                        Boolean.class
                    }, new Object[] {
                       Boolean.TRUE
                    }, "f1_wscreatejmswizardselectplatform_html");
        
      Step jmsNamingPage =
          new Step(WebServicesArb.getString(524),
                   JMSNamingPanel.class,
                   "f1_wscreate14jmswizard2_html");
      
      
      
      // All four Boolean options of the message format panel are passed as FALSE here.
      Step messageFormatPage =
              new Step(WebServicesArb.getString(654), 
                  MessageFormatPanel.class,
                  new Class[] {Boolean.class, Boolean.class, Boolean.class, Boolean.class }, 
                  new Object[] {Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE },
                  "f1_wscreate14jmswizmessageformat_html");
        
        Step jmsSendPage =
          new Step(WebServicesArb.getString(525),
                   JMSSendPanel.class,
                   "f1_wscreate14jmswizard3_html");

        Step jmsReplyToPage =
          new Step(WebServicesArb.getString(1246),
                   JMSReplyToPanel.class,
                   "f1_wscreate14jmswizard4_html");

      Step jmsReceivePage =
        new Step(WebServicesArb.getString(526),
                 JMSReceivePanel.class,
                 "f1_wscreate14jmswizard5_html");

        
        Step handlersPage =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1398)), 
                HandlerPanel.class,
                "f1_wscreate14jmswizard5a_html");
        Step finishPage =
          new Step(oracle.ide.wizard.FinishPanel.class,
                   new Class[] {
                     String.class, String.class
                   },
                   new Object[] {
                     WebServicesArb.getString(531),
                       WebServicesArb.getString(228)
                   });
      finishPage.setHelpID("f1_wscreate14jmswizard6_html");

        Step policyPage =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1360)), 
                PolicyOptionsPanel.class,
                                     "f1_wscreatejavawizardpolicy_html");
        policyPage.setHelpID("f1_wscreatejavawizardpolicy_html");

      // The start state shows the welcome page with JMS_NAMING_PANEL as its default next state.
      FSMBuilder builder = new FSMBuilder();   
        builder.newStartState(welcomePage, "JMS_NAMING_PANEL");

        // Each transition pairs a platform value with a target state: NONE and J2EE_14_NONE route
        // to platform selection, while the four other listed platforms go straight to naming.
        builder.addStateTrans(PlatformUtils.Platform.NONE, oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE, oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "JMS_NAMING_PANEL");

        // The platform page's own transitions leave out NONE, so every platform listed for it
        // leads on to JMS_NAMING_PANEL.
        builder.newState(oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME, selectPlatformPage,
                "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "JMS_NAMING_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "JMS_NAMING_PANEL");

      // From naming onward the order is fixed: naming, message format, send, reply-to, receive,
      // policy, handlers, then Finish.
      builder.newState("JMS_NAMING_PANEL", jmsNamingPage, "MESSAGE_FORMAT_PANEL");
        builder.newState("MESSAGE_FORMAT_PANEL", messageFormatPage, "JMS_SEND_PANEL");     
        builder.newState("JMS_SEND_PANEL", jmsSendPage, "JMS_REPLYTO_PANEL");
        builder.newState("JMS_REPLYTO_PANEL", jmsReplyToPage, "JMS_RECEIVE_PANEL");
        builder.newState("JMS_RECEIVE_PANEL", jmsReceivePage, "POLICY_OPTIONS_PANEL");
        builder.addStateTrans("HANDLER_PANEL", "HANDLER_PANEL");
        builder.newState("POLICY_OPTIONS_PANEL", policyPage, "HANDLER_PANEL");
        builder.newState("HANDLER_PANEL", handlersPage, "Finish");
      builder.newFinalState("Finish", finishPage);
      // The Namespace is the only state the pages and this method share; the values put into it
      // below must be present before FSMWizard is created with it.
      Namespace ns = new Namespace();
      try {
        m_model = new JMSWebService();
        // beginEdit is called before the model is exposed to the pages, and the edit is later
        // completed by saveEditSync.
        m_model.beginEdit();
          ns.put(WebService.class.getName(), m_model);
          // The pages receive JMS_VALIDSET as the allowed platform set, with J2EE_14_JSR_181_MR2
          // preselected as the default.
          ns.put(oracle.jdeveloper.webservices.util.PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.JMS_VALIDSET);
          ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.Platform.J2EE_14_JSR_181_MR2);

        FSMWizard wiz = new FSMWizard(builder.getFSM(), ns);
        wiz.setShowStepNumber(true);
        wiz.setWizardTitle(WebServicesArb.getString(1237));
        wiz.setLogoImage(WizardConstants.HEADER_IMAGE);
        wiz.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
        wiz.setWelcomePageAdded(true);
        wiz.setFinishPageAdded(true);
        WizardDialog dlg = wiz.getDialog(Ide.getMainWindow());
        try {
          // Only a true result leads to generation; any other result skips saving entirely.
          boolean status = WizardLauncher.runDialog(dlg);
          if (status) {
                // use PathSelector to get the service root used as generation path
                URL svcRoot = PathSelector.getServiceRoot(m_model.getTargetProject());
                // If the target project yields no service root, nothing is saved and no message is
                // shown.
                if (svcRoot != null) {
                    // The platform is read back from the Namespace, so it is whatever a page
                    // stored under SELECTED_PLATFORM_KEY, or the J2EE_14_JSR_181_MR2 default put
                    // there above.
                    m_model.putTransientGeneratorOption("PLATFORM", 
                            ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
                    Map config = new HashMap();
                    config.put("DO_VALIDATION", bValidate);
                    config.put("OPEN_FILES", bOpenFiles);
                    config.put("SOURCE_PATH", svcRoot);
                    // Generation runs synchronously with the validation flag, the open-files flag
                    // and the service root as its source path.
                    m_model.saveEditSync(config);
                }
          }
        }
        finally {
          // The dialog is disposed whether the run was cancelled, completed or failed inside
          // saveEditSync.
          dlg.dispose();
        }
        
      }
      catch (WebServiceException e) {
          // A WebServiceException from building the model or saving it is shown to the user as an
          // error dialog over the main window.
          MessageDialog.error(Ide.getMainWindow(), 
                              e.getMessage(), 
                              WebServicesArb.getString(177),
                              null);
      }
      catch (FSMInvalidException ex) {
      }
        catch (Exception ex) {
            // Any other exception is handed to Generator.handleException rather than propagated to
            // the caller.
            Generator.handleException(ex);
        }
    }
}
