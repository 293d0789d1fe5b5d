/*
 * Keeps web-service metadata in step when Java classes are moved to new fully qualified names. As
 * a refactoring URL handler it picks J2EE 1.4 descriptors (webservices.xml, web.xml and
 * *-java-wsdl-mapping.xml under WEB-INF and META-INF) whose text names a moved class. It then
 * records each whole-name occurrence as a usage and turns each usage into a text change to the new
 * name. As a refactoring listener it updates the web-service models after do and after undo, with
 * the name arrays swapped for undo. Every handler method acts only for
 * MoveClassesCriteria.SEARCH_TYPE and otherwise returns null or does nothing; registerSelf
 * installs one instance in both roles.
 */
package oracle.jdevimpl.webservices.refactoring;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.changes.RefactoringChange;
import oracle.jdeveloper.refactoring.changes.TextChange;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.refactoring.events.RefactoringEvent;
import oracle.jdeveloper.refactoring.events.RefactoringListener;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchCriteria;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.TextChangeBasedRefactoringHandler;
import oracle.jdeveloper.refactoring.model.UsageEntry;
import oracle.jdeveloper.refactoring.model.UsageModel;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.EJBUtil;
import oracle.jdevimpl.webservices.util.PathUtils;

public class MoveClassHandler extends TextChangeBasedRefactoringHandler implements RefactoringListener {

  /**
   * The result is null for other search types and when non-Java file search is on. Otherwise it is
   * the set of descriptor URLs whose text contains a moved name as a plain substring, a coarser
   * test than the whole-name matching in findUsages.
   */
  public HashSet chooseURLs(SearchOperation searchOperation, Project project, ProgressIndicator progressIndicator) {

    HashSet hashSet = null;
    SearchCriteria criteria = searchOperation.getCriteria();
    int searchType = criteria.getSearchType();
    // move class search type
    if(searchType == MoveClassesCriteria.SEARCH_TYPE) {
      MoveClassesCriteria move = (MoveClassesCriteria)criteria;
      if(move.isSearchInNonJavaFiles()) { // default impl will handle this
        return hashSet;
      }      
      String[] classNames = move.getFqOldClassesNames();
      // web.xml is checked only against moved classes that are a Java port type's class in a
      // service model beside the class source. For example, moving a.B whose directory holds a
      // .webservice with port-type class a.B makes web.xml a candidate when it contains "a.B".
      String[] webXmlClassNames = getClassNamesInvolvedInWebXml(project, classNames);      
      hashSet = new HashSet();
      List filesToCheck = get14ServiceFiles(project);
      //open file for each class name and check if it contain class
      for(int i = 0; i< filesToCheck.size(); i++) {
        // URLs that NodeFactory does not know are skipped; the cast assumes every descriptor loads
        // as a TextNode.
        TextNode node = (TextNode)NodeFactory.find((URL)filesToCheck.get(i));
        if(node == null) continue;
        // The buffer is released in finally so the node's acquire count stays balanced even if
        // reading the text throws.
        TextBuffer textBuffer = node.acquireTextBuffer();
        String text;
        try {
          text = textBuffer.getString(0,textBuffer.getLength());
        }
        finally {
          node.releaseTextBuffer();
        }
        String[] namesToCheck = classNames;
        if(node instanceof WebAppNode)
          namesToCheck = webXmlClassNames;        
        for(int j = 0; j<namesToCheck.length; j++) {
          // A file matching several names is added once, because the result is a set.
          if(text.indexOf(namesToCheck[j]) >= 0)
            hashSet.add(node.getURL());
        }
      }

    }
    return hashSet;      
  }

  /**
   * Walks each chosen URL's text and records every whole-name occurrence of an old class name as a
   * UsageEntry spanning exactly that name.
   */
  public UsageModel findUsages(SearchOperation searchOperation, Project project, URL[] urls, ProgressIndicator progressIndicator) {
    UsageModel usageModel = null;
    SearchCriteria criteria = searchOperation.getCriteria();
    int searchType = criteria.getSearchType();
    if(searchType == MoveClassesCriteria.SEARCH_TYPE) {
      MoveClassesCriteria move = (MoveClassesCriteria)criteria;
      String[] classNamesBefore = move.getFqOldClassesNames();
      usageModel = new UsageModel();
      for(int i = 0; i<urls.length; i++) {
        TextNode node = (TextNode)NodeFactory.find(urls[i]);
        TextBuffer textBuffer = node.acquireTextBuffer();
        String text;
        try {
          text = textBuffer.getString(0,textBuffer.getLength());
        }
        finally {
          node.releaseTextBuffer();
        }
        int pos = 0;
        // Each round takes the earliest name found whole at or after pos (the first in array order
        // on a tie) and resumes just past that match. The loop ends when no name is found.
        while(pos>=0) {
          int foundPos = -1;
          int foundJ = -1;
          for(int j = 0; j<classNamesBefore.length; j++) {
            int nextPos = indexOfName(text, classNamesBefore[j], pos);
            // Example with names ["a.B","a.Bc"] and text "x a.Bc a.B". "a.B" at 2 is rejected
            // (followed by 'c'), so indexOfName gives 7, while "a.Bc" gives 2. The entry is at 2
            // with length 4 and pos becomes 6. The next round finds "a.B" at 7, pos becomes 10,
            // and then nothing is found.
            if(nextPos>=0 && (foundPos<0 || nextPos<foundPos)) {
              foundPos = nextPos;
              foundJ = j;
            }
          }
          pos = foundPos;
          if(pos>=0) {
            UsageEntry usageEntry =
              UsageEntry.createEntry(project, urls[i], pos, classNamesBefore[foundJ].length(), 0);
            if(usageEntry != null) {
              usageModel.addUsageEntry(usageEntry);
            }
            // Advancing by the matched length keeps progress and stops a shorter name from
            // matching again inside the span just recorded.
            pos +=classNamesBefore[foundJ].length();
          }
        }
      }
    }
    return usageModel;
  }

  /**
   * The first index at or after from where name stands whole: not followed by an identifier
   * character, not preceded by one or a dot; -1 when there is none.
   */
  private static int indexOfName(String text, String name, int from) {
    int pos = text.indexOf(name, from);
    // A hit preceded by a letter, digit, underscore or dot, or followed by an identifier
    // character, is rejected. For example, "a.B" in "x.a.B" is skipped for the dot, while "a.B;"
    // is accepted because ';' ends the name.
    while(pos >= 0 &&
          ((pos > 0 && (Character.isJavaIdentifierPart(text.charAt(pos - 1)) || text.charAt(pos - 1) == '.')) ||
           (pos + name.length() < text.length() && Character.isJavaIdentifierPart(text.charAt(pos + name.length()))))) {
      // Retrying from pos + 1 rather than past the match still finds occurrences that overlap a
      // rejected one.
      pos = text.indexOf(name, pos + 1);
    }
    return pos;
  }

  /**
   * Reads back the text at each usage's offset and length to get the old name, maps it to the new
   * fully qualified name through the criteria, and emits one TextChange per usage. This relies on
   * the buffers still holding the text findUsages scanned, so each span covers a whole old name.
   */
  public RefactoringChange[] getChanges(SearchOperation searchOperation, UsageModel usageModel, Project project) {
    RefactoringChange[] refChanges = null;
    SearchCriteria searchCriteria = searchOperation.getCriteria();
    int searchType = searchCriteria.getSearchType();
    if(searchType == MoveClassesCriteria.SEARCH_TYPE) {
      MoveClassesCriteria move = (MoveClassesCriteria)searchCriteria;      
      List textChanges = new ArrayList();
      List usageEntries = usageModel.getUsageEntries();
      for(int i = 0; i<usageEntries.size(); i++) {
        UsageEntry next = (UsageEntry)usageEntries.get(i);
        String oldName = null;
        TextNode tn = next.getTextNode();
        try {
          TextBuffer tb = tn.acquireTextBuffer();
          oldName = tb.getString(next.getOffset(), next.getLength());
        }
        finally {
          tn.releaseTextBuffer();
        }
        String newName = move.getNewFqClsNameFromFqOldClassName(oldName);
        textChanges.add(new TextChange(tn, next.getOffset(), oldName, newName));
      }
      refChanges = (RefactoringChange[])textChanges.toArray(new RefactoringChange[textChanges.size()]);            
    }
    return refChanges;                            
  }

  /**
   * The before-refactor, population and before-do/undo events need no work; only afterDo and
   * afterUndo touch the service models.
   */
  public void beforeRefactor(RefactoringEvent event) {
  }

  public void nodesPopulated(RefactoringEvent event) {
  }

  public void usagesPopulated(RefactoringEvent event) {
  }

  public void beforeDo(RefactoringEvent event) {
  }

  /**
   * Runs after the text changes are applied and moves model references from the old names to the
   * new ones.
   */
  public void afterDo(RefactoringEvent event) {
    SearchOperation op = event.getSearchOperation();
    SearchCriteria searchCriteria = op.getCriteria();
    int searchType = searchCriteria.getSearchType();
    if(searchType == MoveClassesCriteria.SEARCH_TYPE) {
      MoveClassesCriteria move = (MoveClassesCriteria)searchCriteria;      
      String[] oldClassNames = move.getFqOldClassesNames();
      String[] newClassNames = move.getFqNewClassesNames();            
      updateAll14Services(op, oldClassNames, newClassNames);
    }      
  }
  
  public void beforeUndo(RefactoringEvent event) {
  }

  /**
   * Passes the arrays swapped, so the same update turns the new names back into the old ones.
   */
  public void afterUndo(RefactoringEvent event) {
    SearchOperation op = event.getSearchOperation();
    SearchCriteria searchCriteria = op.getCriteria();
    int searchType = searchCriteria.getSearchType();
    if(searchType == MoveClassesCriteria.SEARCH_TYPE) {
      MoveClassesCriteria move = (MoveClassesCriteria)searchCriteria;      
      String[] oldClassNames = move.getFqOldClassesNames();
      String[] newClassNames = move.getFqNewClassesNames();            
      updateAll14Services(op, newClassNames, oldClassNames);
    }      
  }
  
  /**
   * For each name that JavaManager resolves, lists the .webservice and .jaxrpc files in the class
   * source's directory and keeps the name when a Java service there has a port type with that
   * class. A service file that fails to load or cast is skipped and the scan goes on. Names that
   * do not resolve are never returned.
   */
  private String[] getClassNamesInvolvedInWebXml(Project project, String[] allClassNames) {
    URLFilter webServiceFilter =
      new URLFilter() {
        public boolean accept(URL url) {
          return(URLFileSystem.hasSuffix(url, ".webservice") ||
                 URLFileSystem.hasSuffix(url, ".jaxrpc"));
       }
    };

    // Set, so a name matched by several services or port types is returned once.
    Set serviceClasses = new HashSet();
    JavaManager jm = JavaManager.getJavaManager(project);
    for(int i = 0; i<allClassNames.length; i++) {
      JavaClass jc = jm.getClass(allClassNames[i]);
      if(jc != null) {
        URL parent = URLFileSystem.getParent(jc.getURL());
        URL[] services = URLFileSystem.list(parent, webServiceFilter);
        for(int j = 0; j<services.length; j++) {
          try {
            WebServiceNode owner = (WebServiceNode)NodeFactory.findOrCreate(services[j]);
            WebService obj = owner.getWebService();
            if (obj instanceof JavaWebService) {
                    JavaWebService model = (JavaWebService)obj;
                    List portTypes = model.getPortTypes();
                    for (int k = 0; k < portTypes.size(); k++) {
                        JavaPortType jpt = (JavaPortType)portTypes.get(k);
                        if(jpt.getClassName().equals(allClassNames[i]))
                          serviceClasses.add(allClassNames[i]);
                    }
            }
            else if (obj instanceof PLSQLWebService) {
                PLSQLWebService model = (PLSQLWebService)obj;
                List portTypes = model.getPortTypes();
                for (int k = 0; k < portTypes.size(); k++) {
                }
            }
            }catch(Exception e){}
        }
      }
    }
    return (String[])serviceClasses.toArray(new String[serviceClasses.size()]);
  }
  
  /**
   * Returns existing descriptor URLs in a fixed order: webservices.xml, web.xml, then mapping
   * files under WEB-INF in the HTML root, followed by webservices.xml and mapping files under
   * META-INF. The list is empty when neither directory exists.
   */
  private List get14ServiceFiles(Project project) {
    List serviceFiles = new ArrayList();
    URLFilter mappingURLFilter =
      new URLFilter() {
        public boolean accept(URL url) {
          return URLFileSystem.hasSuffix(url, "-java-wsdl-mapping.xml");
       }
    };    
    
    URL webInf =
      URLFactory.newDirURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF");
    if (URLFileSystem.exists(webInf)) {

      URL dd;

      dd = URLFactory.newURL(webInf, "webservices.xml");
      if (URLFileSystem.exists(dd)) {
        serviceFiles.add(dd);
      }

      dd = URLFactory.newURL(webInf, "web.xml");
      if (URLFileSystem.exists(dd)) {
        serviceFiles.add(dd);
      }

      URL[] mfs = URLFileSystem.list(webInf, mappingURLFilter);
      for(int i = 0; i<mfs.length; i++) {
        serviceFiles.add(mfs[i]);
      }

    }

    // META-INF is checked for webservices.xml and mapping files only; web.xml is looked for under
    // WEB-INF alone.
    URL metaInf = PathUtils.getMetaInf(project);

    if (URLFileSystem.exists(metaInf)) {

      URL dd;

      dd = URLFactory.newURL(metaInf, "webservices.xml");
      if (URLFileSystem.exists(dd)) {
        serviceFiles.add(dd);
      }

      URL[] mfs = URLFileSystem.list(metaInf, mappingURLFilter);      
      for(int i = 0; i<mfs.length; i++) {
        serviceFiles.add(mfs[i]);
      }

    }

    return serviceFiles;
    
  }
  
  private void updateAll14Services(SearchOperation op, String[] oldClassNames, String[] newClassNames)  {
    Context context = op.getContext();
    Project project = context.getProject();
    Iterator nodes = WebServiceManager.getWebServiceNodes(project);
    while(nodes.hasNext()) {
      WebServiceNode node = (WebServiceNode)nodes.next();
      WebService svc = node.getWebService();      
      processServices(svc, oldClassNames, newClassNames, node);
    }
    
    URL[] urls =
      WebServiceManager.getAnnotatedWebServiceSourceULRs(project, "javax.jws.WebService", null, null);
    for(int i = 0; i<urls.length; i++) {
      Node node = NodeFactory.find(urls[i]);
      Folder owner = WebServiceManager.getOwnerNode(context.getProject(), null, node);
      if (owner == null || !(owner instanceof WebServiceNode)) {
        WebService svc = WebServiceManager.getServiceFromContext(Context.newIdeContext(node));          
        processServices(svc, oldClassNames, newClassNames, null);        
      }      
    }
    
  }
  
  /**
   * The EJB 2.1 test comes first, so a service matching both types takes only the EJB path. Any
   * other service type leaves updated false, and the node is marked dirty only when something
   * changed and a node was given.
   */
  private void processServices(WebService svc, String[] oldClassNames, String[] newClassNames, Node node) {
    boolean updated = false;
    if (svc instanceof EJB21WebService) {
      updated = update14EJBService((EJB21WebService)svc, oldClassNames);
    } else {
      if (svc instanceof JavaWebService) {
        updated = update14JavaService((JavaWebService)svc, oldClassNames, newClassNames);
      }
    }
    if(updated & node != null)
      node.markDirty(true);      
  }
  
  
  /**
   * A port type counts as changed when its SEI or class equals an old name and its SEI is the web
   * service named by an EJB engine in the target project. No names are set here. The model file is
   * renamed and its node recached only when something changed and the location read afterwards
   * differs from the one read first.
   */
  private boolean update14EJBService(EJB21WebService ejbWS, String[] oldClassNames) {
    URL oldURL = ejbWS.getModelLocation();
    List pts = ejbWS.getPortTypes();
    boolean changed = false;
    for(int i = 0; i<pts.size(); i++) {
      EJB21PortType pt = (EJB21PortType)pts.get(i);
      String seiName = pt.getServiceInterface();
      String className = pt.getClassName();
      boolean ptChanged = false;
      // Stops scanning names for a port type once it is marked changed.
      for (int j = 0; !ptChanged && j<oldClassNames.length; j++) {

        if (seiName.equals(oldClassNames[j]) || className.equals(oldClassNames[j])) {
          // Did we originally have an EJB 2.1 with this SEI name
          // Set the flag here
          List ejbs = EJBUtil.getEJBEngines(ejbWS.getTargetProject());
          for (int k = 0; k < ejbs.size(); k++) {
            EjbEngine ejb = (EjbEngine)ejbs.get(k);
            if (ModelUtil.areEqual(seiName, ejb.getWebService())) {
              ptChanged = true;
            }
          }
        }
      }
      changed = changed || ptChanged;  
    }
    URL newURL = ejbWS.getModelLocation();
    if (changed && (!newURL.equals(oldURL))) {
      URLFileSystem.renameTo(oldURL, newURL);
      NodeFactory.recache(oldURL, newURL, NodeFactory.find(oldURL), true);
    } 
    return changed;
  }
  
  private boolean update14JavaService(JavaWebService jws, String[] oldClassNames, String[] newClassNames) {
    URL oldURL = jws.getModelLocation();
    JavaPortType defPt = jws.getDefaultPortType();
    
    JavaClass implClass = defPt.getClassJOT();
    JavaClass seiClass = defPt.getServiceInterfaceJOT();
    if (seiClass == null) {
      seiClass = defPt.getAutoGeneratedServiceInterfaceJOT();
    }

    boolean updated = false;
    Iterator pts = jws.getPortTypes().iterator();
    while (pts.hasNext()) {
      JavaPortType jpt = (JavaPortType)pts.next();
      for (int i = 0; i<oldClassNames.length; i++) {
          if (ModelUtil.areEqual(oldClassNames[i], jpt.getClassName()) &&
              ((jpt.getPreviousState() != null && !ModelUtil.areEqual(oldClassNames[i],((JavaPortType)jpt.getPreviousState()).getServiceInterface()))
                || jpt.getPreviousState() == null)) {
                  
            // The class name is replaced unless the previous state had this same old name as its
            // SEI. For example, when the previous state's SEI was a.Foo and the class is now
            // a.Foo, the class is left unchanged.
            jpt.setClassName(newClassNames[i]); 
            updated = true;
          } else if (ModelUtil.areEqual(oldClassNames[i], jpt.getServiceInterface()) &&
                     ((jpt.getPreviousState() != null && !ModelUtil.areEqual(oldClassNames[i],((JavaPortType)jpt.getPreviousState()).getClassName()))
                       || jpt.getPreviousState() == null)) {
            jpt.setServiceInterface(newClassNames[i]);
            updated = true;      
          } else if (ModelUtil.areEqual(oldClassNames[i], jpt.getAutoGeneratedServiceInterface()) &&
                       ((jpt.getPreviousState() != null && !ModelUtil.areEqual(oldClassNames[i],((JavaPortType)jpt.getPreviousState()).getClassName()))
                         || jpt.getPreviousState() == null)) {
              jpt.setAutoGeneratedServiceInterface(newClassNames[i]);
              updated = true;              
          }                      
      }
    }
    
    URL newURL = jws.getModelLocation();
    if (updated) {
      try {
        // Annotations are rewritten only after a change; an exception here is dropped and the
        // model rename below still runs.
        AnnotationProcessor.rewriteAnnotations(jws, implClass, seiClass);
      } catch (Exception ex) {
        
      }

      // The model file moves only when both locations are known and differ, and the node cache is
      // repointed to the new URL.
      if (oldURL != null && newURL != null && !newURL.equals(oldURL)) {
        URLFileSystem.renameTo(oldURL, newURL);
        NodeFactory.recache(oldURL, newURL, NodeFactory.find(oldURL), true);
      }
    }
    return updated;
  }
      
  /**
   * Registers one instance both as a URL handler, with weight 0.5, and as a listener, so the same
   * object gets the search callbacks and the do/undo events.
   */
  public static void registerSelf() {                
    MoveClassHandler handler = new MoveClassHandler();          
    RefactoringManager.getRefactoringManager().registerUrlHandler(handler, 0.5);
    RefactoringManager.getRefactoringManager().addRefactoringListener(handler);
  }
}
