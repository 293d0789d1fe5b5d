package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.index.keyword.KeywordCriteria;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.usage.UsageManager;
import oracle.jdeveloper.usage.UsageQueryTask;
import oracle.jdeveloper.usage.event.ClassUsageEvent;
import oracle.jdeveloper.usage.event.ClassUsageListener;
import oracle.jdeveloper.usage.event.UsageEvent;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Prompts the user to confirm removal of the webservice
 */
public class ConfirmRemoveService extends GeneratorAction {
  
  /**
   * Key for the generator entry holding the final list of nodes; a null value means the user
   * cancelled.
   */
  public static final String FILES_TO_REMOVE = "FILES_TO_REMOVE";
  
  private boolean m_promptBeforeRemoval;
  
  /**
   * Creates the ConfirmRemoveService class
   *
   * @param promptBeforeRemoval - determines whether or not to prompt the
   * user for confirmation or not
   */
  public ConfirmRemoveService(boolean promptBeforeRemoval) {
    super(true);
    m_promptBeforeRemoval = promptBeforeRemoval;
  }
  
  /**
   * Confirms removal of the selected web service with the user
   */
  @Override
  public void action() {
    CheckBoxListModel cblm = new CheckBoxListModel();
    // getFilesToRemove casts the model to WebService, so it is called before the model type is
    // checked below.
    List toRemove = getFilesToRemove();
    
    Node node = null;
    if (m_generator.getModel() instanceof WebService) {
      node = NodeFactory.find(((WebService)m_generator.getModel()).getModelLocation());
    } else {
      // For a proxy, the model location is tried first, then the proxy file URL if no node was
      // found.
      URL proxyNodeUrl = ((WebServiceProxy)m_generator.getModel()).getModelLocation();
      if (proxyNodeUrl != null)
	node = NodeFactory.find(proxyNodeUrl);
        if (node == null)
          node = NodeFactory.find(((WebServiceProxy)m_generator.getModel()).getProxyFileURL());
    }
    
    // With no node, nothing is stored under FILES_TO_REMOVE.
    if (node == null)
      return;

    Iterator it = node.getChildren();
    while (it.hasNext()) {
      Node n = (Node)it.next();
      // Every child gets a checkbox except the node itself; it starts checked when the child is
      // already in the removal list.
      cblm.addElement(n, n.getIcon(), (n != node), toRemove.contains(n), n.getShortLabel());
    }

    if (m_promptBeforeRemoval) {        
      int res = SelectFilesPanel.showDialog(getTitle(), getFileText(toRemove), getListText(), cblm, true, (cblm.getSize() == 1) ? 0 : 1, getHelpID());
      // Result 0 is taken as confirmation; any other result stores null, which cancels the
      // removal.
      if (res == 0) {
        for (int i=0; i < cblm.getSize(); i++) {
          CheckBoxListCellData cblcd = (CheckBoxListCellData)cblm.getElementAt(i);
          // Entries without a checkbox stay in the list whatever their state.
          if (cblcd.getHasCheckBox() && !cblcd.getCheckBoxState().booleanValue()) {
            toRemove.remove(cblcd.getUserObject());
          }
        }
        
        m_generator.put(FILES_TO_REMOVE, toRemove);
        
      } else {
          m_generator.put(FILES_TO_REMOVE, null);
      }
    } else
      m_generator.put(FILES_TO_REMOVE, toRemove);
    

  }  
  
  /**
   * Iterate through a list and discard the entries that are 
   * definitely azimuth generated types that are referenced in code
   * that's safe to delete.  Otherwise the delete of the webservice
   * will also cause compilation errors.
   *
   * @param classesToRemove - the set of azimuth generated types that are
   * ready to be deleted.  Note that some might not actually be
   * safe to delete because they're used in code elsewhere.
   */
  protected void findClassesSafeToRemove(Set classesToRemove, final Project project, final JavaManager mgr) {
    // On return, the set holds only classes whose users are all in the set. Any lock, interrupt or
    // query failure empties the set, so nothing is removed.
    final UsageManager umgr = new UsageManager(project);
    
    final Map classesToUsages = new HashMap();
    
    final ContentSet content = PathsConfiguration.getInstance(project).getJavaContentSet();
    final IndexManager imgr = IndexManager.getIndexManager();
    final Index index = imgr.getIndex(project, content);
    
    try {
      try {
        // If locking fails, the inner finally is never entered, so unlock runs only after a
        // successful lock; release always runs.
        index.lock();
      } catch (InterruptedException ie) {
        // Too hard, so say that we can't remove anything
        classesToRemove.clear();
        return;
      } catch (LockFailedException lfe) {
        // Too hard, so say that we can't remove anything
        classesToRemove.clear();
        return;
      }
      
      try {
        
        Iterator toRemove = classesToRemove.iterator();
        while (toRemove.hasNext()) {
          JavaClass classToRemove = (JavaClass)toRemove.next();
          String name = classToRemove.getQualifiedName();
          String shortName = JotNames.getShortClassName(name);
          Set hits = new HashSet();
          // A keyword search on the short name narrows the usage search to files that mention it.
          QueryCriteria criteria = KeywordCriteria.get(shortName);
          hits.addAll(Arrays.asList(index.blockingQuery(criteria)));
          
          // Do the search for use of this clalss in any other class
          RemovalUsageListener cul = new RemovalUsageListener(mgr, classToRemove);
          UsageQueryTask uqt = umgr.findClassUsages(name, cul, (URL[])hits.toArray(new URL[hits.size()]));
          
          // Waiting here ensures the listener has collected every usage before they are read.
          uqt.waitUntilFinished();
          
          classesToUsages.put(classToRemove, cul.getUsages());
        }
        
      } catch (InterruptedException ie) {
        // Too hard, so say that we can't remove anything
        classesToRemove.clear();
        return;
      } catch (QueryFailedException qfe) {
        // Too hard, so say that we can't remove anything
        classesToRemove.clear();
        return;
      } finally {
        index.unlock();
      }
    } finally {
      index.release();
    }
      
      // Now iterate through all the classes-to-remove and discard
      // any that are used by other classes.  Loop until no more changes
      // are required.
      boolean changes = true;
      // Each pass drops at most one class that has a user outside the set, then starts over,
      // because dropping one can expose others. For example, if A is used by B and B by C (C not
      // in the set), the first pass drops B and the next drops A. The loop ends because the set
      // only shrinks.
      while (changes) {
        changes = false;
        Iterator it = classesToRemove.iterator();
        while (it.hasNext()) {
          JavaClass next = (JavaClass)it.next();
          List usages = (List)classesToUsages.get(next);
          // Scanning stops at the first user found outside the set.
          for (int i = 0; !changes && i < usages.size(); i++) {
            if (!classesToRemove.contains(usages.get(i))) {
              it.remove();
              changes = true;
            }
          }
          if (changes)
            break;
        }
      }
  }
  
  /**
   * @return a list of files that can be safely deleted.
   */
  public List getFilesToRemove() {
    // The service descriptor is always added last. The WSDL and its dependent files are added only
    // when the WSDL node is a direct child of the service node; the mapping file is added when it
    // exists.
    List toRemove = new ArrayList();
    
    WebService service = (WebService)m_generator.getModel();
    
    Node svcNode = NodeFactory.find(service.getModelLocation());
    Node wsdlNode = NodeFactory.find(service.getWSDLFile());
    if (wsdlNode != null) {
      
      // In order to avoid deleting wsdls and xsds that are used in other
      // places, we only want to delete wsdl nodes that are directly contained
      // in the web service folder.  This doesn't stop all files that are
      // deleted from model corruption, but it helps
      
      
      boolean foundWSDLNode = false;
      // Children are compared by identity with the node NodeFactory returned for the WSDL file.
      Iterator it = svcNode.getChildren();
      while (it.hasNext() && !foundWSDLNode)
        if (it.next() == wsdlNode)
          foundWSDLNode = true;
      
      if (foundWSDLNode) {
        toRemove.add(wsdlNode);
        
        List wsdlDependencies = service.getWsdlDependentFiles();
        if (wsdlDependencies != null) {
          for (int i = 0; i < wsdlDependencies.size(); i++) {
            Node wsdlDep = NodeFactory.find((URL)wsdlDependencies.get(i));
            if (wsdlDep != null) {
              toRemove.add(wsdlDep);
            }
          }
        }
      }
    }
    
    Node mapNode = NodeFactory.find(service.getMappingFile());
    if (mapNode != null)
      toRemove.add(mapNode);
    
    // Always delete the webservice descriptor
    toRemove.add(svcNode);
    
    return toRemove;
    
    
  }
  
  /**
   * @return the dialog's title
   */
  protected String getTitle() {
    return WebServicesArb.getString(86);
  }
  
  /**
   * @return the text that describes the file that may be deleted
   */
  protected String getFileText(List toRemove) {
    // Only the first entry is named. That is the WSDL when it was found, otherwise the mapping
    // file, otherwise the service descriptor.
    return WebServicesArb.format(87, ((Node)(toRemove.get(0))).getShortLabel());
  }
  
  /**
   * @return the text that describes the tree which lists the files that may be deleted
   */
  protected String getListText() {
    return WebServicesArb.getString(88);
  }
  
  /**
   * Gets the help context id for the dialog
   *
   * @return the help context id
   */
  protected String getHelpID() {
    return "f1_deletewebservice_html"; // NO18N
  }
  
  /**
   * Collects every class in each file that reports a usage, ignoring usages within the class's own
   * file. The same class may be added more than once.
   */
  public class RemovalUsageListener implements ClassUsageListener {
    private List m_usages = new ArrayList();
    private JavaManager m_mgr;
    private JavaClass m_class;
    
    public RemovalUsageListener(JavaManager mgr, JavaClass jc) {
      m_class = jc;
      m_mgr = mgr;
    }
    
    public void notifyClassUsage(ClassUsageEvent event) {
      if (!event.getURL().equals(m_class.getURL())) {
        JavaFile file = m_mgr.getFile(event.getURL());
        if (file != null) {
          Iterator classes = file.getClasses().iterator();
          while (classes.hasNext())
            m_usages.add(classes.next());
        }
      }
    }
    public void notifyFinished(UsageEvent event) {
    }
    
    public void notifySkipped(UsageEvent event) {
    }
    
    public List getUsages() {
      return m_usages;
    }
  }
  
}
