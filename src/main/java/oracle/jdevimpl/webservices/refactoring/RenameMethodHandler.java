/*
 * Carries a method rename from a web-service endpoint interface over to the servlet classes that
 * the project's deployment descriptors map to it. When a rename-method search starts, chooseURLs
 * checks the method's class, reads webservices.xml and web.xml under WEB-INF to collect the
 * servlet classes, and remembers the interface and the old method name. After the interface rename
 * completes, afterDo issues one more rename for each collected class. registerSelf installs one
 * instance both as a URL handler and as a listener, so these fields carry state from chooseURLs to
 * afterDo.
 */
package oracle.jdevimpl.webservices.refactoring;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.changes.RefactoringChange;
import oracle.jdeveloper.refactoring.criteria.RenameMethodCriteria;
import oracle.jdeveloper.refactoring.events.RefactoringEvent;
import oracle.jdeveloper.refactoring.events.RefactoringListener;
import oracle.jdeveloper.refactoring.model.MethodDescription;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchCriteria;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.TextChangeBasedRefactoringHandler;
import oracle.jdeveloper.refactoring.model.UsageModel;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Support Rename Refactoring of methods exposed by WebService
 *
 **/

public class RenameMethodHandler
  extends TextChangeBasedRefactoringHandler
  implements RefactoringListener {

  /**
   * This method only records state. It always returns null, so the handler adds no files to the
   * search. m_renamedClass is reset on every rename-method search, so afterDo does nothing when
   * the class is not an interface or is not listed as a service endpoint.
   */
  public HashSet chooseURLs(SearchOperation searchOperation, Project project, 
                            ProgressIndicator progressIndicator) {

    SearchCriteria criteria = searchOperation.getCriteria();
    int searchType = criteria.getSearchType();

    if (searchType == RenameMethodCriteria.SEARCH_TYPE) {
      RenameMethodCriteria rename = (RenameMethodCriteria)criteria;
      MethodDescription method = rename.getMethodDescription();

      JavaMethod jm = method.getJavaMethod(JavaManager.getJavaManager(project));

      m_renamedClass = null;
      if (jm.getOwningClass().isInterface()) {

        String className = method.getFqClassName();
        // The set is cleared first so that classes found for an earlier interface are not renamed
        // again.
        m_serviceClassNames.clear();
        searchDDFiles(project, className);
        // The set is non-empty only when webservices.xml names this interface as an endpoint and
        // web.xml maps the matching port component to a servlet class.
        if (!m_serviceClassNames.isEmpty()) {
          // this is a WS interface. Remember it until the rename is done.
          m_renamedClass = className;
          m_methodName = method.getMemberName();
        }
      }
    }
    return null;
  }

  public UsageModel findUsages(SearchOperation searchOperation, 
                               Project project, URL[] urls, 
                               ProgressIndicator progressIndicator) {

    return null;
  }

  public RefactoringChange[] getChanges(SearchOperation searchOperation, 
                                        UsageModel usageModel, 
                                        Project project) {

    // Do not support this as of now. Rename from the interface only.
    return null;
  }

  public void beforeRefactor(RefactoringEvent event) {
  }

  public void nodesPopulated(RefactoringEvent event) {
  }

  public void usagesPopulated(RefactoringEvent event) {
  }

  public void beforeDo(RefactoringEvent event) {
  }

  /**
   * The follow-up renames run only when the finished rename is for the class that chooseURLs
   * remembered. Each servlet class then gets the same old name, new name and parameter types.
   */
  public void afterDo(RefactoringEvent event) {
    SearchOperation op = event.getSearchOperation();
    SearchCriteria criteria = op.getCriteria();
    int searchType = criteria.getSearchType();

    if (searchType == RenameMethodCriteria.SEARCH_TYPE && 
        m_renamedClass != null) {
      RenameMethodCriteria rename = (RenameMethodCriteria)criteria;

      if (rename.getFqClassName().equals(m_renamedClass)) {
        // The field is cleared before the loop, so any afterDo that arrives while the nested
        // renames run fails the null check and does nothing.
        m_renamedClass = null;
        // This is a rename method for a WS.

        RefactoringManager rm = RefactoringManager.getRefactoringManager();

        Iterator classNames = m_serviceClassNames.iterator();
        while (classNames.hasNext()) {
          String className = (String)classNames.next();

          // Each entry is removed before its rename is issued, so the set is empty when the loop
          // ends.
          classNames.remove();
          // At a time perform one rename.

          rm.renameMethod(Context.newIdeContext(), className, m_methodName,
                          rename.getMemberNameAfter(), 
                          rename.getParameterTypes());
        }
        m_methodName = null;
      }
    }
  }

  public void beforeUndo(RefactoringEvent event) {
  }

  public void afterUndo(RefactoringEvent event) {
  }

  /**
   * Joins the two descriptors. Each endpoint interface whose text equals seiName gives a
   * port-component-name. Each web.xml servlet whose servlet-name is one of those gives a
   * servlet-class. For example, interface a.Hello with port component HelloPort, plus a servlet
   * named HelloPort with class a.HelloImpl, adds a.HelloImpl. The method returns early, adding
   * nothing, if either descriptor has no node.
   */
  private void searchDDFiles(Project project, String seiName) {
    // Search for a webservice.xml which might contain this SEI name.
    // Then pick the corresponding servlets from web.xml.

    final URL webInf = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), 
                                   "WEB-INF");
    XMLSourceNode wsxmlNode = 
      (XMLSourceNode)NodeFactory.find(URLFactory.newURL(webInf, "webservices.xml"));

    // if theres no webservices.xml, then theres nothing to do.
    if (wsxmlNode == null) 
      return;
    final XmlModel wsxmlModel = XmlModelUtil.getModel(project, wsxmlNode);

    // search for <service-endpoint-interface> with value. remember <port-component-name>
    // seach in webservices.xml
    Set portComponentNames = new HashSet();
    wsxmlModel.acquireReadLock();
    // The resolver maps only the j2ee prefix. It is used for both descriptors, so elements outside
    // that namespace never match.
    NSResolver nsr = new NSResolver() {
        public String resolveNamespacePrefix(String pfx) {
          if (pfx.equals("j2ee")) {
            return "http://java.sun.com/xml/ns/j2ee";
          } 
          return null;
        }
      };
    // Any exception in this block is swallowed. Names gathered before it are kept, and the web.xml
    // step still runs.
    try {
      final XMLDocument xmldoc = (XMLDocument)wsxmlModel.getDocument();
      NodeList portComponents = 
        xmldoc.selectNodes("/j2ee:webservices/j2ee:webservice-description/j2ee:port-component/j2ee:service-endpoint-interface", 
                           nsr);
      for (int i = 0; i < portComponents.getLength(); i++) {
        final XMLElement next = (XMLElement)portComponents.item(i);
        if (next.getText().equals(seiName)) {
          final XMLElement parent = (XMLElement)next.getParentNode();
          final XMLElement portComponentName = 
            (XMLElement)parent.selectSingleNode("j2ee:port-component-name", 
                                                nsr);
          // we've found a matching entry.
          portComponentNames.add(portComponentName.getText());
        }
      }
    } catch (Exception ex) {
    } finally {
      wsxmlModel.releaseReadLock();
    }

    // get the servlets
    XMLSourceNode webxmlNode = 
      (XMLSourceNode)NodeFactory.find(URLFactory.newURL(webInf, "web.xml"));
    // If there's no web.xml, then theres nothing to do.
    if (webxmlNode == null) 
      return;
    final XmlModel webxmlModel = XmlModelUtil.getModel(project, webxmlNode);
    webxmlModel.acquireReadLock();
    try {
      final XMLDocument xmldoc = (XMLDocument)webxmlModel.getDocument();
      NodeList servlets = 
        xmldoc.selectNodes("/j2ee:web-app/j2ee:servlet/j2ee:servlet-name", 
                           nsr);
      for (int i = 0; i < servlets.getLength(); i++) {
        final XMLElement next = (XMLElement)servlets.item(i);
        // The set is a HashSet, so a servlet class listed twice is stored and renamed once.
        if (portComponentNames.contains(next.getText())) {
          final XMLElement parent = (XMLElement)next.getParentNode();
          final XMLElement servletClass = 
            (XMLElement)parent.selectSingleNode("j2ee:servlet-class", 
                                                nsr);
          // Now we have a server class name and a service endpoint
          m_serviceClassNames.add(servletClass.getText());
        }
      }
    } catch (Exception e){
      return;
    } finally {
      webxmlModel.releaseReadLock();
    }
  }

  /**
   * A single instance fills both roles; that sharing is what lets afterDo see what chooseURLs
   * recorded.
   */
  public static void registerSelf() {
    RenameMethodHandler handler = new RenameMethodHandler();
    RefactoringManager.getRefactoringManager().registerUrlHandler(handler, .5);
    RefactoringManager.getRefactoringManager().addRefactoringListener(handler);
  }

  /**
   * Fully qualified interface name of the pending web-service rename, or null when none is
   * pending.
   */
  private String m_renamedClass;
  private Set m_serviceClassNames = new HashSet();
  /**
   * Method name before the rename, passed to each follow-up rename as the old name.
   */
  private String m_methodName;
}
