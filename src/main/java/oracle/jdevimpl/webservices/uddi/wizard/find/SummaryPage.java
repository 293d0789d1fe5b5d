/*
 * Shows the UDDI service picked in the find wizard as a tree, and when asked, offers what to do
 * next. pageSelected fills the tree from the wizard model and records two things: whether the
 * selected tModel appears as a WSDL model, and whether the first binding that references it has an
 * access point a browser can open. doValidation reads those flags and checks the WSDL by parsing
 * it. It then shows the WhatNext dialog and dispatches to stub generation, a browser or an HTML
 * report. pageSelected must run first, because m_model and both flags are set there.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.wsdl.xml.WSDLReader;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.controls.WaitCursor;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.help.HelpSystem;
import oracle.ide.net.URLFactory;
import oracle.ide.nulls.NullPrintStream;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webapp.utils.html.HtmlUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplate;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelInstance;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.ProxyWizard;
import oracle.jdevimpl.wizard.tree.ProjectTree;

class SummaryPage extends FWSWPanel
{
  GridBagLayout m_layout = new GridBagLayout();
  JWrappedLabel m_hintText = new JWrappedLabel();
  private JScrollPane m_treeScroller = new JScrollPane();
  private ProjectTree m_summaryTree = new ProjectTree();
  /**
   * Set by pageSelected, and every lookup below reads the service and the selected tModel key
   * through it, so none of them may run before the page is shown.
   */
  private FindWizardModel m_model;
  /**
   * Set through showWhatNext; when false, doValidation accepts the page without showing the
   * dialog.
   */
  private boolean m_showWhatNext;
  /**
   * True when an instance of the selected tModel key is a WSDL model; together with isValidWSDL it
   * decides whether the stub option is offered.
   */
  private boolean m_gotWSDL = false;
  /**
   * True when the first binding template that references the selected tModel has an http, https or
   * ftp access point; decides whether the browser option is offered.
   */
  private boolean m_gotWebable = false;
  /**
   * Status bar text saved by isValidWSDL before it writes its own messages; doValidation restores
   * it after the dialog closes and then clears it, so null means nothing to restore.
   */
  private String m_oldStatusBarText = null;
  /**
   * Kept in a field because the anonymous task in invokeStubWizard polls it for cancellation and
   * reports completion through it.
   */
  private ProgressBar m_progress;

  SummaryPage()
  {
    try
    {
      jbInit();
      m_summaryTree.setFont(new JLabel().getFont());
      // The root is hidden, so the service node appears as the top level of the tree.
      m_summaryTree.setRootVisible(false);
      m_summaryTree.setShowsRootHandles(true);
    }
    catch(Exception e) {}
  }

  private void jbInit() throws Exception
  {
    this.setLayout(m_layout);
    m_hintText.setText(UDDIArb.getString(232));
    // A zero preferred size with weight 1.0 in both directions lets the tree fill whatever space
    // is left, instead of sizing the page to its content.
    m_treeScroller.setPreferredSize(new Dimension(0,0));
    this.add(m_hintText,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    m_treeScroller.getViewport().add(m_summaryTree, null);
    this.add(m_treeScroller,
             new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  //Rathole Code A: search the service's UDDIBindingTemplates for a
  //TModelInstance that matches the TModel selected in the wizard.

  private boolean generateStub() throws UDDIModelException
  {
    // The inner loop breaks on its first match and found stops the outer loop, so candidates ends
    // with zero or one entry; with template A (no match) and template B (two matching WSDL
    // instances), only B's first instance is kept.
    ArrayList candidates = new ArrayList();
    List templates = m_model.getService().getBindingTemplates();
    boolean found = false;
    for(Iterator i = templates.iterator(); i.hasNext() && !found; )
    {
      UDDIBindingTemplate bt = (UDDIBindingTemplate)i.next();
      List tmi = bt.getTechnicalModelInstances();
      for(Iterator j = tmi.iterator(); j.hasNext(); )
      {
        UDDITModelInstance thisTMI = (UDDITModelInstance)j.next();
        if(thisTMI.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()) && thisTMI.getTModel().isWSDLModel())
        {
          candidates.add(thisTMI);
          found = true;
          break;
        }
      }
    }
    //Exactly one matching WSDL tModel instance is expected.
    if(candidates.size() == 1)
    {
      UDDITModelInstance tmi = (UDDITModelInstance)candidates.get(0);
      URL url = tmi.getURL();
      return invokeStubWizard(url);
    }
    else
    {
      // Reached when no instance matches; doValidation offers this path only after pageSelected
      // saw a matching WSDL instance, which this search then finds.
      throw new IllegalStateException("Should have been impossible to get to this");
    }
  }

  /**
   * Returns false only when no project is active; a cancelled progress dialog still returns true,
   * just without running the wizard.
   */
  private boolean invokeStubWizard(URL u)
  {
    if(Ide.getActiveProject() == null)
    {
      MessageDialog.error(this, UDDIArb.getString(325), UDDIArb.getString(324), null);
      return false;
    }
    final ProxyWizard wiz = new ProxyWizard(true, true);
    // The task only hands the URL to the proxy wizard's model and fixes it; it runs under the
    // progress bar, and waitUntilDone blocks here, so runWizard below starts after the model is
    // set.
    m_progress = new ProgressBar(this, UDDIArb.getString(259), new Runnable() 
      {
        public void run()
        {
          try
          {
            wiz.getModel().setWSDLURL(u);
            wiz.getModel().setFixedWSDL(true);
            // On cancellation the task returns without marking itself done, and the cancel check
            // below then skips the wizard.
            if(m_progress.hasUserCancelled())
              return;
            m_progress.setDoneStatus();
          }
          catch(Exception ex)
          {
            m_progress.setDoneStatus();
          }
        }
      }, true);
    m_progress.start(UDDIArb.getString(259), null);
    m_progress.waitUntilDone();

    if(!m_progress.hasUserCancelled())
      wiz.runWizard();
    return true;
  }

  private boolean openBrowser() throws UDDIModelException
  {
    ArrayList candidates = new ArrayList();

    List templates =  m_model.getService().getBindingTemplates();
    boolean bFound = false;
    // Unlike generateStub, bFound is set on the first key match whatever the access point. If that
    // binding is not http, https or ftp, or its access point is blank, candidates stays empty and
    // the exception below is thrown without searching later templates.
    for(Iterator i = templates.iterator(); !bFound && i.hasNext(); )
    {
      UDDIBindingTemplate bt = (UDDIBindingTemplate)i.next();
      for(Iterator tis = bt.getTechnicalModelInstances().iterator(); !bFound && tis.hasNext(); )
      {
        UDDITModelInstance tModInstance = (UDDITModelInstance)tis.next();
        if(tModInstance.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()))
        {
          bFound = true;
          //Only http, ftp and https access points are opened in the browser
          if(bt.getAccessPointType() == UDDIBindingTemplate.APT_HTTP ||
             bt.getAccessPointType() == UDDIBindingTemplate.APT_FTP ||
             bt.getAccessPointType() == UDDIBindingTemplate.APT_HTTPS)
          {
            // A blank or whitespace-only access point is left out, since there would be no address
            // to open.
            if(bt.getAccessPointValue() != null && bt.getAccessPointValue().trim().length() != 0)
              candidates.add(bt);
          }
        }  //end of: if this one has our model
      }  //end of iterating over this binding template's tModels
    }  //end of iterating over this service's BindingTemplates

    if(candidates.size() == 1)
    {
      UDDIBindingTemplate tpl = (UDDIBindingTemplate)candidates.get(0);
      return openInBrowser(tpl.getAccessPointValue());
    }
    else
    {
      throw new IllegalStateException("Should have been impossible to get to this");
    }
  }

  private boolean openInBrowser(String url)
  {
    BrowserRunner b = BrowserRunner.getBrowserRunner();
    URL u = URLFactory.newURL(url);
    if(u != null)
    {
      // If URLFactory.newURL gives null the browser is not started, but the method still returns
      // true.
      b.runBrowserOnURL(u, null, null);
    }
    return true;
  }

  private void showReport()
  {
    WaitCursor wc = new WaitCursor(this);
    wc.show();
    try
    {
      // Builds a URL in a custom protocol with no host; its file part is the registry inquiry
      // endpoint, a slash and the service key. java.net.URL throws MalformedURLException when no
      // handler is registered for the protocol.
      URL u = new URL("jdev.uddi.servicereport", null, m_model.getRegistry().getInquiryEndpoint() + "/" + m_model.getService().getKey());
      HtmlUtils.openHtmlPage(u);
      wc.hide();
    }
    catch (MalformedURLException mfe)
    {
      // The wait cursor is hidden on this path as well as after a successful open.
      wc.hide();
      ExceptionDialog.showExceptionDialog(this, mfe);
    }
  }

  //end Rathole Code A

  public void showWhatNext(boolean showWhatNext) {this.m_showWhatNext = showWhatNext;}
  public Component getInitialFocus() { return m_summaryTree; }
  public String getHelpTopic() { return "f1_wsfindwebserviceswizstep6_html"; }
  public boolean isComplete() { return true; } //always can go to next step
  /**
   * Rebuilds the tree from scratch on every show and recomputes m_gotWSDL and m_gotWebable in the
   * same pass. On a UDDIModelException the previous tree stays visible, since setModel runs only
   * at the end.
   */
  public void pageSelected(FindWizardModel model, boolean forward)
  {
    try
    {
      m_model = model;
      DefaultMutableTreeNode root = new DefaultMutableTreeNode("ROOT");
      DefaultTreeModel mod = new DefaultTreeModel(root);
      DefaultMutableTreeNode service = new DefaultMutableTreeNode(UDDIArb.format(233, model.getService().getName()));
      root.add(service);
      String desc = model.getService().getDescription();
      // An empty or missing description is replaced by a resource string, so the node is never
      // blank.
      if(desc == null || desc.length() == 0)
        desc = new String(UDDIArb.getString(235));
      DefaultMutableTreeNode descNode = new DefaultMutableTreeNode(UDDIArb.format(234, desc));
      service.add(descNode);
      DefaultMutableTreeNode business = new DefaultMutableTreeNode(UDDIArb.format(236, model.getService().getBusiness().getName()));
      service.add(business);
      DefaultMutableTreeNode businessDescNode = new DefaultMutableTreeNode(UDDIArb.format(237, model.getService().getBusiness().getDescription()));
      service.add(businessDescNode);
      DefaultMutableTreeNode accessPoints = new DefaultMutableTreeNode(UDDIArb.getString(238));
      service.add(accessPoints);
      List templates = model.getService().getBindingTemplates();
      // With no templates, a single placeholder node stands under the access points node.
      if(templates.size() == 0)
        accessPoints.add(new DefaultMutableTreeNode(UDDIArb.getString(239)));
      // Reset on every show so an earlier service cannot leave a browser or stub option behind.
      m_gotWebable = false;
      m_gotWSDL = false;
      // bFound ends the search after the first template that references the selected tModel, so
      // m_gotWebable reflects only that template's access point type, matching the search in
      // openBrowser.
      boolean bFound = false;
      for(Iterator i = templates.iterator(); i.hasNext(); )
      {
        UDDIBindingTemplate thisBinding = (UDDIBindingTemplate)i.next();
        // Each template is listed by its access point value, with its description, access point
        // type and tModels as children.
        DefaultMutableTreeNode thisBindingNode = new DefaultMutableTreeNode(thisBinding.getAccessPointValue());
        accessPoints.add(thisBindingNode);

        //See Rathole Code A
        if(!bFound && !m_gotWebable)
        {
          for(Iterator tis = thisBinding.getTechnicalModelInstances().iterator(); !bFound && tis.hasNext(); )
          {
            UDDITModelInstance tModInstance = (UDDITModelInstance)tis.next();
            if(tModInstance.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()))
            {
              //Found the tModelInstance of the selected tModel
              bFound = true;
              UDDIBindingTemplate.AccessPointType apt = thisBinding.getAccessPointType();
              //Only http, https and ftp access points can be opened in the browser
              m_gotWebable = apt == UDDIBindingTemplate.APT_HTTP || apt == UDDIBindingTemplate.APT_HTTPS || apt == UDDIBindingTemplate.APT_FTP;
            }
          }
        }

        String description = thisBinding.getDescription();
        if(description == null || description.trim().length() == 0)
          description = UDDIArb.getString(240);
        thisBindingNode.add(new DefaultMutableTreeNode(UDDIArb.format(241, description)));
        DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode(UDDIArb.format(242, thisBinding.getAccessPointType().getDescription()));
        thisBindingNode.add(typeNode);
        DefaultMutableTreeNode technicalModels = new DefaultMutableTreeNode(UDDIArb.getString(243));
        thisBindingNode.add(technicalModels);
        for(Iterator j = thisBinding.getTechnicalModelInstances().iterator(); j.hasNext(); )
        {
          UDDITModelInstance tmodInstance = (UDDITModelInstance)j.next();
          // Once set, later instances and templates do not clear it.
          if(!m_gotWSDL && tmodInstance.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()))
            m_gotWSDL = tmodInstance.getTModel().isWSDLModel();
          DefaultMutableTreeNode tmodiNode = new DefaultMutableTreeNode(tmodInstance.getTModel().getName());
          technicalModels.add(tmodiNode);
          tmodiNode.add(new DefaultMutableTreeNode(UDDIArb.format(241, tmodInstance.getTModel().getDescription())));
          tmodiNode.add(new DefaultMutableTreeNode(UDDIArb.format(244, tmodInstance.getTModel().getOverviewURL())));
          tmodiNode.add(new DefaultMutableTreeNode(UDDIArb.format(245, tmodInstance.getTModel().getOverviewDescription())));
        }
      }
      // The model is installed only once it is complete, and then every node is expanded.
      m_summaryTree.setModel(mod);
      m_summaryTree.expandTree();
    }
    catch(UDDIModelException ume)
    {
      MessageDialog.error(this, ume.getMessage(), UDDIArb.getString(0), null);
    }
  }
  /**
   * Returns true when no dialog is wanted or no further action is needed. Returns false when the
   * dialog is cancelled or a model error is shown. Otherwise it returns the result of the chosen
   * action.
   */
  public boolean doValidation()
  {
    if(!m_showWhatNext)
      return true;
    WhatNext wn = new WhatNext();
    HelpSystem.getHelpSystem().registerTopic(wn, "f1_wsfindwebserviceswiz_html");
    try
    {
      // The WSDL parse in isValidWSDL can take time, so the wizard shows a wait cursor while the
      // options are set up; the finally resets it even if the check throws.
      getWizard().setCursor(Cursor.WAIT_CURSOR);
      // The short-circuit order skips the parse when no WSDL instance matched or no project is
      // open, since the stub option could not be used then anyway.
      boolean bGotValidWSDL = m_gotWSDL && Ide.getActiveProject() != null && isValidWSDL();
      wn.setOptionVisible(WhatNext.OPT_STUB, bGotValidWSDL);
      wn.setOptionVisible(WhatNext.OPT_BROWSER, m_gotWebable);
      // Preselects the first usable option in the order stub, browser, report; report is never
      // hidden, so one option always ends up selected.
      if(bGotValidWSDL)
        wn.setSelectedOption(WhatNext.OPT_STUB);
      else if(m_gotWebable)
        wn.setSelectedOption(WhatNext.OPT_BROWSER);
      else
        wn.setSelectedOption(WhatNext.OPT_REPORT);
    }
    finally
    {
      getWizard().setCursor(Cursor.DEFAULT_CURSOR);
    }
    JEWTDialog jd = JEWTDialog.createDialog(this, UDDIArb.getString(246), JEWTDialog.BUTTON_DEFAULT | JEWTDialog.BUTTON_HELP);
    jd.setContent(wn);
    boolean ok = jd.runDialog();
    jd.dispose();
    jd = null;
    // The status bar is restored only after the dialog closes, so the message from isValidWSDL
    // stays visible while the user chooses; the forced repaint shows the restored text at once.
    if(m_oldStatusBarText != null)
    {
      Ide.getStatusBar().setText(m_oldStatusBarText);
      m_oldStatusBarText = null;
      JComponent stat = Ide.getStatusBar().getGUI();
      RepaintManager rm = RepaintManager.currentManager(stat);
      rm.markCompletelyDirty(stat);
      rm.paintDirtyRegions();
    }
    if(ok)
    {
      try
      {
        switch(wn.getSelectedOption())
        {
          case WhatNext.OPT_STUB:
            return generateStub();
          case WhatNext.OPT_BROWSER:
            //Good, perform activities outside of this modal dialog
            //and then close the dialog.
            return openBrowser();
          // Report has no break, so it falls through to return true, the same as the nothing
          // option.
          case WhatNext.OPT_REPORT:
            showReport();
          case WhatNext.OPT_NOTHING:
          default:
            return true;
        }
      }
      catch(UDDIModelException ume)
      {
        MessageDialog.error(this, ume.getMessage(), UDDIArb.getString(0), null);
        return false;
      }
    }
    else
      return false;
  }

  /**
   * Returns the URL of the first instance, in template order, whose key matches the selected
   * tModel and whose tModel is a WSDL model; returns null when none matches or the model throws.
   */
  public URL getWSDLURL()
  {
    try
    {
      List templates =  m_model.getService().getBindingTemplates();
      //Iterate over binding templates
      for(Iterator i = templates.iterator(); i.hasNext(); )
      {
        UDDIBindingTemplate bt = (UDDIBindingTemplate)i.next();
        //Iterate over technical models
        List tmi = bt.getTechnicalModelInstances();
        for(Iterator j = tmi.iterator(); j.hasNext(); )
        {
          UDDITModelInstance thisTMI = (UDDITModelInstance)j.next();
          if(thisTMI.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()) && thisTMI.getTModel().isWSDLModel())
          {
            return thisTMI.getURL();
          }
        }
      }
      return null;
    }
    catch(UDDIModelException ume)
    {
      return null;
    }
  }

  /**
   * Runs the same search as getWSDLURL but returns the tModel's overview URL, skipping matches
   * whose overview URL is null; any exception, including one from building the URL, gives null.
   */
  private URL getWSDLOverviewURL()
  {
    try
    {
      List templates =  m_model.getService().getBindingTemplates();
      //Iterate over binding templates
      for(Iterator i = templates.iterator(); i.hasNext(); )
      {
        UDDIBindingTemplate bt = (UDDIBindingTemplate)i.next();
        //Iterate over technical models
        List tmi = bt.getTechnicalModelInstances();
        for(Iterator j = tmi.iterator(); j.hasNext(); )
        {
          UDDITModelInstance thisTMI = (UDDITModelInstance)j.next();
          if(thisTMI.getTModelKey().equals(m_model.getTModel().getTModel().getTModelKey()) && thisTMI.getTModel().isWSDLModel())
          {
            if(thisTMI.getTModel().getOverviewURL() != null)
              return URLFactory.newURL(thisTMI.getTModel().getOverviewURL());
          }
        }
      }
      return null;
    }
    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * Prefers the overview URL and falls back to the instance URL. Returns true only if the WSDL
   * reader parses the document without throwing, and leaves a success or failure message on the
   * status bar.
   */
  private boolean isValidWSDL()
  {
    URL url = getWSDLOverviewURL();
    if(url == null)
      url = getWSDLURL();
    if(url != null)
    {
      PrintStream stdErr = null;
      // Only the exact value "true" for this property keeps System.err output during the parse.
      String result = System.getProperty("UDDISytemErrorVerbose");
      boolean uddiSysErrVerbose = (result != null) && result.equals("true");

      try
      {
        //Silence System.err while parsing unless verbose output is requested
        if(!uddiSysErrVerbose)
        {
          stdErr = System.err;
          System.setErr(new NullPrintStream(stdErr));
        }

        // The previous text must be saved before the first setText below, because doValidation
        // puts it back after the dialog.
        m_oldStatusBarText = Ide.getStatusBar().getText();
        Ide.getStatusBar().setText(UDDIArb.getString(256));
        JComponent stat = Ide.getStatusBar().getGUI();
        RepaintManager rm = RepaintManager.currentManager(stat);
        // Painting the dirty regions right away shows the message before the parse starts, not
        // after it returns.
        rm.markCompletelyDirty(stat);
        rm.paintDirtyRegions();

        // Parse the WSDL to check that it is valid
        WSDLReader wsdlReader = CachedWSDLReader.getReader();
        wsdlReader.readWSDL(url.toExternalForm());
        Ide.getStatusBar().setText(UDDIArb.getString(257));
        return true;
      }
      catch (Exception ex)
      {
        Ide.getStatusBar().setText(UDDIArb.getString(258));
        return false;
      }
      finally
      {
        // stdErr is non-null only when System.err was replaced above, so the stream is restored
        // exactly when it was changed, on both the success and the failure path.
        if(stdErr != null)
          System.setErr(stdErr);
      }
    }
    else
      return false;
  }
}
