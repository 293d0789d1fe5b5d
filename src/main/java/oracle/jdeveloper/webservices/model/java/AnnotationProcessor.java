/*
 * Keeps JSR-181 and JAX-WS annotations in Java source in step with a web service model. An ordered
 * static registry of annotators decides which annotations are recognised, turns model objects into
 * new annotations and reads annotations back into model properties; every read, write and scrub
 * loop walks it. Writing opens source transactions on the implementation class, its service
 * interface and that interface's project super-interfaces, reconciles class, method and parameter
 * annotations through change records, then commits, registers undo edits and saves. Reading merges
 * implementation and interface annotations, sorts them by tag rank and feeds the annotators,
 * collecting problems in an instance list cleared per read.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.VersionNumber;
import oracle.javatools.buffer.ReadTextBuffer;
import oracle.javatools.data.HashStructure;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasAnnotations;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Instances hold only the error list; the annotator registry and tag rank are static and shared by
 * every instance and by the static helpers.
 */
public class AnnotationProcessor
{
  /**
   * Outcome of isMethodSelected for a public non-static method: UNMARKED when no WebMethod is
   * read, INCLUDED when one is read or the method is found in the interface, EXCLUDED when an MR
   * context reads exclude="true"; skipped methods get null instead.
   */
  private static enum MethodSelection { UNMARKED, INCLUDED, EXCLUDED };

  /**
   * Registration order matters: createNewAnnotationsFor emits annotation arrays in this order,
   * scrubElement stops at the first annotator that both recognises and may scrub, and the merging
   * getAnnotations drops any annotation no entry here recognises.
   */
  private static final List<Annotator> s_annotators = new ArrayList<Annotator>();
  /**
   * Rank used by AnnotationComparator: a name's rank is its index here, and any name not listed
   * ranks after all of them. For example WebService (1) sorts before WebMethod (4), and an
   * unlisted annotation gets 15.
   */
  private static final List s_tagOrder = Arrays.asList(
                                                      new String[] {
                                                      "javax.jws.soap.SOAPBinding",
                                                      "javax.jws.WebService",
                                                      "javax.annotation.PostConstruct",
                                                      "javax.annotation.PreDestroy",
                                                      "javax.jws.WebMethod",
                                                      "javax.jws.Oneway",
                                                      "javax.jws.WebParam",
                                                      "javax.jws.WebResult",
                                                      "javax.jws.SOAPMessageHandlers",
                                                      "javax.jws.HandlerChain",
                                                      "weblogic.jws.Conversational",
                                                      "weblogic.jws.Conversation",
                                                      "javax.xml.ws.soap.Addressing",
                                                      "javax.xml.ws.soap.MTOM",
                                                      "javax.xml.bind.annotation.XmlSeeAlso"
                                                      });
  /**
   * Annotators kept in their own fields so other code can test for one specific annotation type,
   * such as s_wma for WebMethod or s_wsa for WebService, without searching the registry.
   */
  private static final InfrastructureMethodAnnotator s_pca = new InfrastructureMethodAnnotator("javax.annotation.PostConstruct");
  private static final InfrastructureMethodAnnotator s_pda = new InfrastructureMethodAnnotator("javax.annotation.PreDestroy");
  private static final WebMethodAnnotator s_wma = new WebMethodAnnotator();
  /**
   * s_da is not added to the registry below; it is reached only through the WebService annotator
   * it is handed to.
   */
  private static final DeploymentAnnotator s_da = new DeploymentAnnotator();
  private static final WebServiceAnnotator s_wsa = new WebServiceAnnotator(s_da);
  private static final BindingTypeAnnotator s_bta = new BindingTypeAnnotator();
  private static final SOAPMessageHandlerAnnotator s_mha = new SOAPMessageHandlerAnnotator();
  /**
   * The handlers annotator wraps the single handler annotator, and both handler chain annotators
   * registered below share s_mhsa, so all of them see the same instances.
   */
  private static final SOAPMessageHandlersAnnotator s_mhsa = new SOAPMessageHandlersAnnotator(s_mha);
  private static final OnewayAnnotator s_owa = new OnewayAnnotator();
  private static final WebResultAnnotator s_wra = new WebResultAnnotator();
  private static final WLSConversationalAnnotator s_wlsCla = new WLSConversationalAnnotator();
  private static final WLSConversationAnnotator s_wlsCa = new WLSConversationAnnotator();
  private static final AddressingAnnotator s_addra = new AddressingAnnotator();
  private static final WlsPoliciesAnnotator s_wlsPolicies = new WlsPoliciesAnnotator();
  private static final WlsPolicyAnnotator s_wlsPolicy = new WlsPolicyAnnotator();
  private static final SecurityPoliciesAnnotator s_secPolicies = new SecurityPoliciesAnnotator();
  private static final SecurityPolicyAnnotator s_secPolicy = new SecurityPolicyAnnotator();
  private static final XmlSeeAlsoAnnotator s_xsa = new XmlSeeAlsoAnnotator();
  private static final MTOMAnnotator s_mtomAnn = new MTOMAnnotator();
  /**
   * Set once when the static block finishes; the registry loops use it as their bound.
   */
  private static int s_annotatorCount = 0;

  static {
    // Each annotator is registered once; this order is the order in which new annotations are
    // produced and in which annotators are consulted when reading or scrubbing.
    s_annotators.add(new SOAPBindingAnnotator());
    s_annotators.add(s_pca);
    s_annotators.add(s_pda);
    s_annotators.add(s_wma);
    s_annotators.add(new WebParamAnnotator());
    s_annotators.add(s_wsa);
    s_annotators.add(s_bta);
    s_annotators.add(s_owa);
    s_annotators.add(s_wra);
    s_annotators.add(s_mha);
    s_annotators.add(s_mhsa);
    s_annotators.add(new HandlerChainAnnotator(s_mhsa));
    s_annotators.add(new CallbackHandlerChainAnnotator(s_mhsa));
    s_annotators.add(s_addra);
    s_annotators.add(s_wlsCla);
    s_annotators.add(s_wlsCa);
    // Three instances of one annotator type, each bound to a different policy key string.
    s_annotators.add(new PolicyAnnotator("security"));
    s_annotators.add(new PolicyAnnotator("wsrm"));
    s_annotators.add(new PolicyAnnotator("management"));
    s_annotators.add(s_wlsPolicies);
    s_annotators.add(s_wlsPolicy);
    s_annotators.add(s_secPolicies);
    s_annotators.add(s_secPolicy);
    s_annotators.add(s_xsa);
    s_annotators.add(s_mtomAnn);
    s_annotators.add(new WLTransportAnnotator());
    s_annotatorCount = s_annotators.size();
  }

  /**
   * Problems found while reading: filled by readWithAnnotators and by the annotators it passes the
   * list to, cleared by clearErrorLists at the start of each read and turned into an
   * AnnotationException at its end. It lives on the instance, so all reads through one processor
   * share it.
   */
  private List<Annotation.InvalidAnnotation> m_annotationErrors = new ArrayList<Annotation.InvalidAnnotation>();

  /**
   * Qualified annotation type names that count as needing a WebMethod annotation;
   * containsWebMethodDependents checks a method's existing source annotations against this list.
   */
  private static List<String> s_webMethodDependents = new ArrayList<String> (); 
  static{
    s_webMethodDependents.add("javax.jws.Oneway");
    s_webMethodDependents.add("javax.jws.WebResult");
    s_webMethodDependents.add("javax.xml.ws.Action");
    s_webMethodDependents.add("javax.xml.ws.ResponseWrapper");
    s_webMethodDependents.add("javax.xml.ws.RequestWrapper");
  }
  
  /**
   * Convenience form that always lets edits to the service interface and its super-interfaces be
   * committed.
   */
  public boolean writeAnnotations(JavaWebService service,
                                  JavaClass implClass,
                                  JavaClass seiClass,
                                  TransactionToken txnToken)
  {
    return writeAnnotations(service, implClass, seiClass, true, txnToken);
  }

  /**
   * Returns false when the service or its classes cannot carry annotations, or when a port type
   * matched to implClass lacks a SOAP binding or port. Otherwise returns true, including when
   * neither class is a source element and when a failure aborted every transaction.
   */
  public boolean writeAnnotations(JavaWebService service,
                                  JavaClass implClass,
                                  JavaClass seiClass,
                                  boolean    bAlterSEI,
                                  TransactionToken txnToken)
  {
    if (!serviceSuitableForAnnotation(service)) {
      return false;
    }

    // A non-null result holds validation messages, so any message stops the write before a
    // transaction is opened.
    if (classesValidForAnnotation(service) != null) {
      return false;
    }
    
    // Only a port type found for implClass has its binding and port checked; the default port
    // type, binding and port are taken as they are.
    JavaPortType jpt = service.getPortTypeForJavaClass(implClass);
    boolean generationOptionHasSei = service.getGenerationOption().hasSEI();
    SOAPBinding bdg = null;
    SOAPPort port = null;
    if (jpt == null) {
      jpt = service.getDefaultPortType();
      bdg = service.getDefaultSOAPBinding();
      port = service.getDefaultPort();
    }
    else {
      bdg = service.getSOAPBindingFor(jpt);
      if (bdg == null) {
        return false;
      }
      port = service.getSOAPPortFor(bdg);
      if (port == null) {
        return false;
      }
    }
    // Every operation binding, exposed or not; compared later against the port type's current
    // operations to find operations that must lose their annotations.
    List allOps = service.getAvailableOperationBindings(jpt, bdg);
    if (implClass == null) {
      implClass = jpt.getClassJOT();
    }
    if (generationOptionHasSei && seiClass == null) {
      seiClass = jpt.getServiceInterfaceJOT();
    }
    if (generationOptionHasSei && seiClass == null) {
      seiClass = jpt.getAutoGeneratedServiceInterfaceJOT();
    }
    SourceClass srcClass = null;
    SourceClass srcSei = null;
    if (implClass != null && implClass.isSourceElement()) {
      srcClass = (SourceClass) implClass.getSourceElement();
    }
    if (seiClass != null && seiClass.isSourceElement()) {
      srcSei = (SourceClass) seiClass.getSourceElement();
    }
    // Nothing in source to edit, which counts as success.
    if (srcClass == null && srcSei == null) {
      return true;
    }
    // The context records only whether an interface class exists; every annotator call below
    // receives it.
    AnnotationContext context = new AnnotationContext(service, seiClass != null);
    context.setJavaPortType(jpt);
    
    SourceFile classFile = srcClass == null ? null : srcClass.getOwningSourceFile();
    if (classFile != null) {
      // The file is made writable before its transaction begins so the edits below can be applied.
      URLFileSystem.setReadOnly(classFile.getURL(), false);
      NodeFactory.find(classFile.getURL()).isReadOnly();
    }
    // Every write and removal below happens while these transactions are open; they are committed
    // or aborted together after the try block.
    SourceTransaction classTxn = classFile == null ? null : classFile.beginTransaction();
    SourceFile seiFile = srcSei == null ? null : srcSei.getOwningSourceFile();
    if (seiFile != null) {
      URLFileSystem.setReadOnly(seiFile.getURL(), false);
      NodeFactory.find(seiFile.getURL()).isReadOnly();
    }
    SourceTransaction seiTxn = seiFile == null ? null : seiFile.beginTransaction();

    // Open transactions on the project source files of the SEI's super interfaces.
    List<SourceTransaction> txns = new ArrayList<SourceTransaction>();

    //need to keep track of urls to source files that are involved in this
    //transaction so that the edits can be registered against their nodes..
    List<URL> surls = new ArrayList<URL>();
    // Each super-interface name becomes a relative source path, for example a.b.Base becomes
    // a/b/Base.java, resolved against the project source path; only files that exist get a
    // transaction. txns and surls are filled in step, so index i of one matches index i of the
    // other when edits are registered.
    if (seiClass != null && srcSei != null) {

      Object[] supers = srcSei.getSourceInterfaces().toArray();
      for (int i = 0; i < supers.length; i++){
        JavaType jt = ((TypeSym) supers[i]).getResolvedType();
        String temp = jt.getQualifiedName().replace('.', '/') + ".java";
        PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
        URL url = pathsConfiguration.getProjectSourcePath().toBoundURL(temp);
        if (url != null && URLFileSystem.exists(url)){
          SourceFile sf = service.getJavaManager().getSourceFile(url);
          SourceTransaction stxn = sf.beginTransaction();
          txns.add(stxn);
          surls.add(sf.getURL());
        }
      }
    }
    
    // seiChange is true only for an existing model whose port type gained or lost its service
    // interface since the previous state; AnnotationChangeRecord.apply then rewrites every matched
    // annotation even when it is unchanged.
    boolean seiChange = false;
    if (generationOptionHasSei && !service.isNewModel()) {
      JavaPortType old = (JavaPortType)jpt.getPreviousState();
      if (old != null) {
        seiChange = (jpt.getServiceInterface() == null && old.getServiceInterface() != null)
                    ||
                    (jpt.getServiceInterface() != null && old.getServiceInterface() == null);
      }
    }
    try {
      // Class-level pass: old annotations are the merged set from class and interface, new ones
      // come from every annotator that can create for the service, port type, binding or port, in
      // registry order.
      Annotation[] oldSvcAnns = getAnnotations(srcClass, srcSei);
      List newSvcAnns = createNewAnnotationsFor
        (context, new CoreHashStructureModel[] {service, jpt, bdg, port});
      new AnnotationChangeRecord(srcClass, srcSei, oldSvcAnns, newSvcAnns,
                                 seiChange).apply();

      List ops = jpt.getOperations();
      // WebMethod annotations found to carry a non-default parameter; used after all operations to
      // decide which implementation-class WebMethod annotations survive when an interface exists.
      Set nonDefaultWmParamsSet = new HashSet<Annotation>();

      JavaPortType prev = (JavaPortType) jpt.getPreviousState();
      boolean switchingSEI = ((prev != null) && (prev.getAutoGeneratedServiceInterface() != null) && (jpt.getServiceInterface() != null));
        
      // Method records are collected rather than applied at once, because whether WebMethod may be
      // dropped depends on flags gathered across every operation.
      List methodAnnRecs = new ArrayList();
      // These two flags only change from false to true during the loop, so one operation with a
      // non-default WebMethod parameter or a dependent annotation keeps WebMethod on every method.
      // oneWayOperation is reassigned per operation, so the pruning loop sees the value of the
      // last one.
      boolean nonDefaultWmParams = false;
      boolean wmDependentsFound = false;
      boolean oneWayOperation = false;      
      for (int i = 0; i < ops.size(); i++) {
        JavaOperation op = (JavaOperation)ops.get(i);
        // The operation's binding is passed along with the operation so annotators for either
        // model can contribute method-level annotations.
        SOAPOperationBinding opBd = (SOAPOperationBinding) bdg.getBindingOf(op);
        
        oneWayOperation = op.isOneWay();
        
        SourceMethod implMethod = null;
        SourceMethod seiMethod = null;
        if (srcClass != null) {
          // Besides the new annotations, existing source annotations listed in
          // s_webMethodDependents also set the dependents flag.
          implMethod = (SourceMethod)op.findMethod(srcClass).getSourceElement();
          if(!wmDependentsFound){
            wmDependentsFound = containsWebMethodDependents(implMethod);
          }
        }
        if (srcSei != null) {
          seiMethod = (SourceMethod)op.findMethod(srcSei).getSourceElement();
          if(!wmDependentsFound){
            wmDependentsFound = containsWebMethodDependents(seiMethod);  
          }
        }
        Annotation[] oldMethAnns = getAnnotations(implMethod, seiMethod);
        List newMethAnns = createNewAnnotationsFor(context, new CoreHashStructureModel[] {op, opBd});
      
        // Scans new method annotations until a WebMethod with a non-default parameter is found. A
        // Oneway annotation always counts as a dependent; a WebResult counts only when one of its
        // parameters is non-default, so an all-default WebResult does not force WebMethod.
        for(int j=0; !nonDefaultWmParams && j<newMethAnns.size(); j++){
          Annotation[] anns = (Annotation[])newMethAnns.get(j);
          for(int k=0; k < anns.length; k++){
            if(s_wma.canRecognise(anns[k])){
              List<Annotation.Parameter> params = anns[k].getParameters();
              for(Annotation.Parameter next: params){
                if(next.hasDefaultValue()){
                  continue;
                }
                else{
                  nonDefaultWmParams = true;
                  nonDefaultWmParamsSet.add(anns[k]);
                  break;
                }
              }
            }
            else if(!wmDependentsFound && s_owa.canRecognise(anns[k])){
              wmDependentsFound = true; 
            }
            else if(!wmDependentsFound && s_wra.canRecognise(anns[k])){
              boolean nonDefaultWRParams = false;
              List<Annotation.Parameter> params = anns[k].getParameters();
              for(Annotation.Parameter next: params){
                if(next.hasDefaultValue()){
                  continue;
                }
                else{
                  nonDefaultWRParams = true;
                  break;
                }
              }
              if(nonDefaultWRParams)
                wmDependentsFound = true;
                  
            }
          }
        }

        // Parameters are matched to source parameters by position, so the model's parameter list
        // and both methods' parameter lists must line up index for index.
        List params = op.getJavaParameters();
        for (int x = 0; x < params.size(); x++) {
          JavaParameter param = (JavaParameter)params.get(x);
          SourceVariable implVar = null;
          SourceVariable seiVar = null;
          if (implMethod != null) {
            implVar = (SourceVariable)implMethod.getSourceParameters().get(x);
          }
          if (seiMethod != null) {
            seiVar = (SourceVariable)seiMethod.getSourceParameters().get(x);
          }
          Annotation[] oldOpAnns = getAnnotations(implVar, seiVar);
          
          List newOpAnns =
            createNewAnnotationsFor(context, new CoreHashStructureModel[] {param});

          // Parameter-level dependency check: a new parameter annotation with any non-default
          // parameter counts at once. One with only default values counts only when the old
          // annotation of the same name spelled a default out explicitly, for example an old value
          // "x" written in source where the new default is also "x".
          if(!wmDependentsFound){
            for(int k=0; !wmDependentsFound && k<newOpAnns.size(); k++){
              Annotation[] next = (Annotation[])newOpAnns.get(k);
              for(int l=0; l<next.length; l++){
                if((next[l].hasDefaultParameters())){
                  Annotation match = null; 
                  for(int m=0; match == null && m < oldOpAnns.length; m++){
                    if(oldOpAnns[m] != null){
                      if(next[l].getName().equals(oldOpAnns[m].getName())){
                        match = oldOpAnns[m];
                      }
                    }
                  }
                  
                  if(match != null && hasXplicitDefaults(match, next[l])){
                      wmDependentsFound = true;
                      break;                      
                  }
                }
                else{
                  wmDependentsFound = true;
                  break;
                }
              }
            }
          }
          
          // Parameter records are applied at once; unlike method records they take no part in the
          // WebMethod decision after the loop.
          new AnnotationChangeRecord(implVar, seiVar, oldOpAnns, newOpAnns,
                                     seiChange).apply();
        }
        // Holds the method's old and new annotations until every operation has been scanned.
        methodAnnRecs.add(new AnnotationChangeRecord(implMethod, seiMethod,
                                                         oldMethAnns, newMethAnns,
                                                         seiChange));
      }

      // Drop a newly created WebMethod annotation when it was not used before
      // (or the SEI is being switched) and nothing requires it.
      for (int i = 0; i < methodAnnRecs.size(); i++) {
        // getOldAnnotations is read before apply, which matters because apply nulls out each old
        // entry it matches.
        AnnotationChangeRecord annrec = (AnnotationChangeRecord)methodAnnRecs.get(i);
        List newMethAnns = annrec.getNewAnnotations();
        Annotation[] oldMethAnns  = annrec.getOldAnnotations();
        boolean wmUsedPreviously = false;
        for(int j=0; j<oldMethAnns.length; j++){
          if(s_wma.canRecognise(oldMethAnns[j])){
            wmUsedPreviously = true;
          }
        }
        
        // All four conditions must hold. The whole Annotation[] array holding the WebMethod is
        // removed from the new list, so any other annotation produced in that same array goes with
        // it.
        if((!wmUsedPreviously || switchingSEI) && !nonDefaultWmParams && !wmDependentsFound && !oneWayOperation) {
          for (int ind = 0; ind < newMethAnns.size(); ind++) {
            Annotation[] next = (Annotation[]) newMethAnns.get(ind);
            for (int j = 0; j < next.length; j++) {
              if (s_wma.canRecognise(next[j])) {
                newMethAnns.remove(ind);
                break;
              }
            }
          }
        }
        
        // Applying after pruning writes the remaining new annotations and removes old ones no
        // longer produced, which includes an old WebMethod whose new counterpart was pruned.
        annrec.apply();
      }

      // Operations that are no longer exposed lose their annotations
      for (int j = 0; j < allOps.size(); j++) {
        // An operation binding whose operation is neither in the current list nor marked excluded
        // has its recognised annotations scrubbed from both classes; without an interface the
        // implementation method also gets an excluded WebMethod through excludeWebMethod.
        SOAPOperationBinding nextBd = (SOAPOperationBinding)allOps.get(j);
        JavaOperation next = (JavaOperation)nextBd.getOperation();
        if (!ops.contains(next) && !next.isExcluded()) {
          if (srcClass != null) {
            SourceMethod m = (SourceMethod)next.findMethod(srcClass);
            if (m != null) {
              scrubElement(m);

              if(!generationOptionHasSei){
                excludeWebMethod(m);
              }
            }
          }
          if (srcSei != null) {
            SourceMethod m = (SourceMethod)next.findMethod(srcSei);
            if (m != null) {
              scrubElement(m);
            }
          }
        }
      }

      // With an SEI, WebMethod annotations on the implementation class are removed
      // when marked as excluded or when they carry no non-default parameters
      if(generationOptionHasSei && (jpt.getServiceInterface() != null) && (srcClass != null)){
        // Only the first recognised WebMethod on each method is examined. An exclude parameter
        // equal to "true" removes it, and it is also removed when it is not in
        // nonDefaultWmParamsSet, so it survives only when recorded there as having a non-default
        // parameter.
        for(Object m: srcClass.getSourceMethods()){
          List<Annotation> anns = getAnnotations((SourceMethod)m);
          for(Annotation annotation: anns){
            if(s_wma.canRecognise(annotation)){
              List<Annotation.Parameter> params = annotation.getParameters();
              for(Annotation.Parameter next: params){
                if(next.getName().equals("exclude")){
                  if(next.getValue().equals("true")){
                    annotation.remove((SourceMethod)m, null);
                  }
                  break;
                }
              }
              if(!nonDefaultWmParamsSet.contains(annotation)){
                annotation.remove((SourceMethod)m, null);
              }
              break;
            }
          }
        }
      }

      // Committing yields an undoable edit, registered with the caller's transaction token against
      // the file's node so it is undone as part of that transaction; with no token the edit is
      // committed but not registered.
      if (classTxn != null) {
          UndoableEdit edit = classTxn.commit();
          if (txnToken != null && edit != null) {
              TransactionMediator.getInstance().addEdit(
                  txnToken, oracle.ide.model.NodeFactory.find(classFile.getURL()), edit);
          }
      }
      // With bAlterSEI false, every edit made to the interface and its super-interfaces is
      // discarded by aborting their transactions, while the implementation class keeps its
      // committed edits.
      if (seiTxn != null) {
          if (bAlterSEI) {
              UndoableEdit edit = seiTxn.commit();
              if (txnToken != null && edit != null) {
                  TransactionMediator.getInstance().addEdit(
                      txnToken, oracle.ide.model.NodeFactory.find(seiFile.getURL()), edit);
              }
              // Super-interface edits are registered against nodes found or created from the URL
              // stored at the same index.
              for (int it = 0; it < txns.size(); it++) {
                  UndoableEdit change = txns.get(it).commit();
                  if (txnToken != null && change != null) { 
                      JavaSourceNode iNode =
                          (JavaSourceNode)oracle.ide.model.NodeFactory.findOrCreate(surls.get(it));
                      TransactionMediator.getInstance().addEdit(txnToken, iNode, change);
                  }
              }
          }
          else {
              seiTxn.abort();
              for (int i = 0; i < txns.size(); i++) {
                  txns.get(i).abort();
              }
          }
      }      
    }
    catch (Exception ex) {
      // Any failure aborts every transaction; execution then continues to the save step and the
      // method still returns true.
      if (classTxn != null) {
        classTxn.abort();
      }
      if (seiTxn != null) {
        seiTxn.abort();
      }
      for (int i = 0; i < txns.size(); i++)
      {
        txns.get(i).abort();
      }
    }
    // save the changed source files
    try {
      // Both files are saved whether or not the edits were committed; a failure while saving is
      // ignored.
      if (classFile != null) {
        oracle.ide.model.Node jsn = oracle.ide.model.NodeFactory.findOrCreate(classFile.getURL());
        jsn.save();
      }
      if (seiFile != null) {
        oracle.ide.model.Node jsn = oracle.ide.model.NodeFactory.findOrCreate(seiFile.getURL());
        jsn.save();
      }
    } catch (Exception ex) {
      ;
    }
    return true;
  }

  /**
   * Returns a list of Annotation[] arrays, one for each annotator and model object pair where the
   * annotator accepts the object's class and returns non-null. Order is by registry position
   * first, then by position in objs; for example an annotator accepting both the service and the
   * port type adds two arrays, service first.
   */
  private List createNewAnnotationsFor(AnnotationContext context,
                                       CoreHashStructureModel[] objs)
  {
    List newAnns = new ArrayList();
    for (int j = 0; j < s_annotatorCount; j++) {
      Annotator next = s_annotators.get(j);
      for (int k = 0; k < objs.length; k++) {
        if (next.canCreate(objs[k].getClass())) {
          Annotation[] created = next.createAnnotations(context, objs[k]);
          if (created != null) {
            newAnns.add(created);
          }
        }
      }
    }
    return newAnns;
  }

  public void removeAnnotations(JavaWebService service)
  {
    Iterator portTypes = service.getPortTypes().iterator();
    while (portTypes.hasNext()) {
      JavaPortType jpt = (JavaPortType)portTypes.next();
      JavaClass targetClass = jpt.getClassJOT();
      JavaClass seiClass = jpt.getServiceInterfaceJOT();
      if (seiClass == null) {
        seiClass = jpt.getAutoGeneratedServiceInterfaceJOT();
      }
      removeAnnotationsFromClasses(targetClass, seiClass);
    }
  }

  /**
   * Classes that are not source elements are skipped, since only source can be edited.
   */
  private void removeAnnotationsFromClasses(JavaClass implClass, JavaClass seiClass)
  {
    if (implClass != null && implClass.isSourceElement()) {
      SourceClass srcClass = (SourceClass)implClass.getSourceElement();
      removeAnnotationsForClass(srcClass);
    }
    if (seiClass != null && seiClass.isSourceElement()) {
      SourceClass srcSei = (SourceClass)seiClass.getSourceElement();
      removeAnnotationsForClass(srcSei);
    }
  }

  /**
   * Scrubs the class, each of its methods and each method parameter in one transaction on the
   * owning file; fields are not touched. On failure the transaction is aborted and the file is
   * still saved, with save errors ignored.
   */
  public void removeAnnotationsForClass(SourceClass srcClass)
  {
    SourceFile file = srcClass.getOwningSourceFile();
    SourceTransaction txn = file.beginTransaction();
    try {
      scrubElement(srcClass);
      List methods = srcClass.getSourceMethods();
      for (int i = 0; i < methods.size(); i++) {
        SourceMethod method = (SourceMethod)methods.get(i);
        scrubElement(method);
        List params = method.getSourceParameters();
        for (int j = 0; j < params.size(); j++) {
          SourceVariable param = (SourceVariable)params.get(j);
          scrubElement(param);
        }
      }
      txn.commit();
    }
    catch (Exception ex) {
      txn.abort();
    }

    try {
      oracle.ide.model.Node jsn = oracle.ide.model.NodeFactory.findOrCreate(file.getURL());
      jsn.save();
    } catch (Exception ex) {
      ;
    }
  }

  /**
   * Walks annotations from last to first and removes one as soon as some annotator both recognises
   * it and allows scrubbing; annotations that no annotator recognises, or that no recognising
   * annotator may scrub, stay. Elements that cannot carry annotations are left alone.
   */
  private void scrubElement(SourceHasModifiers element)
  {
    if (element instanceof JavaHasAnnotations) {
      List annotations = getAnnotations((JavaHasAnnotations)element);
      for (int i = annotations.size() - 1; i >= 0; i--) {
        Annotation next = (Annotation)annotations.get(i);
        for (int j = 0; j < s_annotatorCount; j++) {
          Annotator annotator = s_annotators.get(j);
          if (annotator.canRecognise(next) && annotator.canScrub(next)) {
            next.remove(element, null);
            break;
          }
        }
      }
    }
  }
  
  /**
   * Non-public methods are left alone. A WebMethod already carrying exclude="true" ends the method
   * with nothing changed; any other WebMethod is removed, and a fresh excluded WebMethod from
   * s_wma is then written.
   */
  private void excludeWebMethod(SourceMethod m) {
      
    if(m.isPublic()){
      List<Annotation> anns = getAnnotations(m);

      for(Annotation annotation: anns){
        if(s_wma.canRecognise(annotation)){
          Annotation.Parameter param =annotation.getFirstParameter("exclude");
          if (param != null) {
            if ("true".equals(param.getValue())) {
              return;
            }
          }
          annotation.remove(m, null);
        }
      }
      // Mark the method as excluded
      Annotation annotation = s_wma.createExcludedWebMethod ();
      annotation.write(m, null);               
    }
  }

  /**
   * Collects one localized message per rule broken by the default port type's classes: an
   * implementation class nested in another class, no public no-argument constructor, a declared
   * finalize method, or a nested interface. Returns null when nothing was collected, so callers
   * test against null.
   */
  static String[] classesValidForAnnotation(JavaWebService service)
  {
    List<String> errors = new ArrayList<String>();
    JavaPortType jpt = service.getDefaultPortType();
    JavaClass impl = jpt.getClassJOT();
    JavaClass sei = jpt.getServiceInterfaceJOT();
    if (sei == null) {
      sei = jpt.getAutoGeneratedServiceInterfaceJOT();
    }
    if (impl.getOwningClass() != null) {
      errors.add(ModelArb.format(126, jpt.getClassName()));
    }
    Collection ctrs = impl.getDeclaredConstructors();
    // A class with no declared constructors counts as having a default one; otherwise one public
    // constructor with no parameters is needed. For example a class whose only constructor takes
    // an int fails this check.
    boolean foundDefault = ctrs.isEmpty();
    Iterator it = ctrs.iterator();
    while (!foundDefault && it.hasNext()) {
      JavaMethod ctr = (JavaMethod)it.next();
      foundDefault = ctr.getParameters().isEmpty() && ctr.isPublic();
    }
    
    if (!foundDefault) {
      errors.add(ModelArb.format(129, jpt.getClassName()));
    }

    // finalize is looked up with an empty parameter array, so only a no-argument finalize is
    // caught.
    if (impl.getDeclaredMethod("finalize", new JavaType[0]) != null) {
      errors.add(ModelArb.format(131, jpt.getClassName()));
    }

    if (sei != null && sei.getOwningClass() != null) {
      errors.add(ModelArb.format(132, sei.getName()));
    }

    if (errors.isEmpty()) {
      return null;
    }
    else {
      return errors.toArray(new String[errors.size()]);
    }
  }

  /**
   * Returns false when the service cannot carry annotations and throws when its classes break a
   * rule. Port types without a SOAP binding or port are skipped. Errors are checked after each
   * port type, so reading stops at the first port type with problems, after earlier ones were
   * already read.
   */
  boolean readAnnotations(JavaWebService service)
    throws AnnotationException, WebServiceException
  {
    if (!serviceSuitableForAnnotation(service)) {
      return false;
    }
    String[] invalidReasons = classesValidForAnnotation(service);
    if (invalidReasons != null) {
      throw new WebServiceException(invalidReasons);
    }
    clearErrorLists();
    Iterator<PortType> portTypes = service.getPortTypes().iterator();

    while (portTypes.hasNext()) {
      JavaPortType portType = (JavaPortType)portTypes.next();
      SOAPBinding bdg = service.getSOAPBindingFor(portType);
      if (bdg == null)
        continue;
      SOAPPort port = service.getSOAPPortFor(bdg);
      if (port == null)
        continue;

      JavaClass jc = portType.getClassJOT();
      Annotation[] onImpl = getAnnotations(jc, null);
      JavaClass sei = null;
      // An explicit endpointInterface on the WebService annotation wins: the named class is looked
      // up as a source class first, then as any class. The loop ends at the first WebService with
      // a non-default endpointInterface.
      for (Annotation ann : onImpl) {
        if (s_wsa.canRecognise(ann)) {
          Annotation.Parameter ei = ann.getFirstParameter("endpointInterface");
          if (ei != null && !ei.hasDefaultValue()) {
            String name = ei.getStringValue();
            sei = service.getJavaManager().getSourceClass(name);
            if (sei == null) {
              sei = service.getJavaManager().getClass(name);
            }
            break;
          }
        }
      }

      if (sei == null) {
        sei = portType.getServiceInterfaceJOT();
        if (sei == null) {
          sei = portType.getAutoGeneratedServiceInterfaceJOT();
        }
      }

      Annotation[] all = getAnnotations(jc, sei);
      // Sorting by tag rank fixes the order in which annotators first meet annotations, and so the
      // order in which their groups are read.
      Arrays.sort(all, new AnnotationComparator());
      // The same merged array serves as both the element's annotations and the enclosing
      // class-level set.
      AnnotationContext context = new AnnotationContext(service, all, all, s_wsa);
      context.setJavaPortType(portType);
      // Binding is read before service, port type and port; each call resets the properties of
      // annotators that read nothing for that model.
      readWithAnnotators(context, bdg, all);
      readWithAnnotators(context, service, all);
      readWithAnnotators(context, portType, all);
      readWithAnnotators(context, port, all);

      if (!m_annotationErrors.isEmpty()) {
        throw new AnnotationException(m_annotationErrors);
      }
    }
    return true;
  }

  /**
   * Phase one pairs each annotation with each annotator: a CAN_READ result sorts the annotation's
   * parameters into the annotator's order, reports names it does not know and files the annotation
   * under that annotator, while a refusal that added errors marks the annotator as troubled. Phase
   * two reads each group; phase three resets annotators that could handle this model but read
   * nothing. Returns true when any group was read.
   */
  private boolean readWithAnnotators(AnnotationContext context,
                                     CoreHashStructureModel model,
                                     Annotation[] annotations)
  {
    Map annotationsByAnnotator = new LinkedHashMap();
    List annotationsReadWithProblems = new ArrayList();
    for (int i = 0; i < annotations.length; i++) {
      for (int j = 0; j < s_annotatorCount; j++) {
        Annotator ann = s_annotators.get(j);
        // An annotation whose type cannot be resolved is reported once for each annotator that
        // recognises it by name, before canRead is asked.
        if (!annotations[i].isAnnotationTypeResolvable() &&
            ann.isRecognisedUnresolvedType(annotations[i])) {
          m_annotationErrors.add(new Annotation.UnresolvableAnnotationType
                                   (model, annotations[i]));
        }
        // Error count taken before canRead, so a refusal that added errors can be told from a
        // plain refusal.
        int probCount = m_annotationErrors.size();
        int result = ann.canRead(context, annotations[i], model, m_annotationErrors);
        if (result == Annotator.CAN_READ) {
          // Invalid syntax stops the whole read for this model at once, returning false without
          // reading any group or resetting any annotator.
          if (!annotations[i].isValidSyntax()) {
            m_annotationErrors.add(new Annotation.AnnotationSyntaxError
                                     (model, annotations[i]));
            return false;
          }
          // Now at annotator and annotation, perform parameter sort
          List paramOrder = Arrays.asList(ann.getParameterOrder(context));
          // Parameters are sorted into the annotator's declared order; any parameter whose name is
          // not in that order is reported but kept.
          annotations[i].sortParameters(paramOrder);
          List params = annotations[i].getParameters();
          for (int k = 0; k < params.size(); k++) {
            Annotation.Parameter param = (Annotation.Parameter)params.get(k);
            if (!paramOrder.contains(param.getName())) {
              m_annotationErrors.add
                (new Annotation.UnrecognisedAnnotationParameter(model,
                                                                annotations[i],
                                                                param.getName()));
            }
          }
          // The map keeps insertion order, so groups are processed in the order their annotators
          // first matched an annotation, which follows the tag rank sort.
          List annList = (List)annotationsByAnnotator.get(ann);
          if (annList == null) {
            annList = new ArrayList();
            annotationsByAnnotator.put(ann, annList);
          }
          annList.add(annotations[i]);
        }
        else if (probCount != m_annotationErrors.size()) {
          annotationsReadWithProblems.add(ann);
        }
      }
    }
    Iterator toProcess = annotationsByAnnotator.entrySet().iterator();
    boolean anyRead = false;
    List toReset = new ArrayList();
    while (toProcess.hasNext()) {
      anyRead = true;
      Map.Entry next = (Map.Entry)toProcess.next();
      Annotator annotator = (Annotator)next.getKey();
      List toRead = (List)next.getValue();
      Annotation[] anns = (Annotation[])toRead.toArray(new Annotation[toRead.size()]);
      // Default-valued parameters are removed from the list getParameters returns and their names
      // collected for reset instead. Collecting runs from the end, so reversing restores source
      // order: parameters a (default), b, c (default) give c, a, reversed to a, c.
      for (int i = 0; i < anns.length; i++) {
        List params = anns[i].getParameters();
        for (int j = params.size() - 1; j >= 0; j--) {
          Annotation.Parameter par = (Annotation.Parameter)params.get(j);
          if (par.hasDefaultValue()) {
            toReset.add(par.getName());
            params.remove(j);
          }
        }
      }
      // The annotator reads only explicit values; the names collected from every annotation in the
      // group are then reset to defaults, and the list is cleared for the next group.
      annotator.readAnnotations(context, anns, model, m_annotationErrors);
      Collections.reverse(toReset);
      annotator.resetToDefault(context, model, toReset);
      toReset.clear();
    }
    // An annotator able to create for this model class that read nothing and had no problems is
    // reset: in a non-compliant context only its annotation-only properties, in a compliant one
    // every parameter it knows.
    Set used = annotationsByAnnotator.keySet();
    Class modelClass = model.getClass();
    for (int i = 0; i < s_annotatorCount; i++) {
      Annotator next = s_annotators.get(i);
      if (next.canCreate(modelClass)
          && !used.contains(next)
          && !annotationsReadWithProblems.contains(next)) {
        if (!context.isCompliant()) {
          next.resetToDefault(context,
                              model,
                              Arrays.asList(next.getAnnotationOnlyProperties(context)));
        }
        else {
          next.resetToDefault(context,
                              model,
                              Arrays.asList(next.getParameterOrder(context)));
        }
      }
    }
    return anyRead;
  }

  /**
   * Only the first WebService annotation decides. Without an explicit endpointInterface, or with
   * no interface class, the implementation's declared methods are classified and included ones
   * come first, then unmarked ones, with excluded and skipped ones left out. Otherwise every
   * method the interface declares is returned; no WebService annotation yields an empty list.
   */
  List getSelectedMethods(JavaPortType jpt)
  {
    JavaWebService jws = (JavaWebService)jpt.getOwningService();
    JavaClass impl = jpt.getClassJOT();
    JavaClass sei = jpt.getServiceInterfaceJOT();
    if (sei == null) {
      sei = jpt.getAutoGeneratedServiceInterfaceJOT();
    }
    Annotation[] anns = getAnnotations(impl, sei);
    // One context is shared by all methods; isMethodSelected replaces its annotations for each
    // method it checks.
    AnnotationContext context = new AnnotationContext(jws, anns, anns, s_wsa);
    context.setJavaPortType(jpt);
    
    for (int i = 0; i < anns.length; i++) {
      if (s_wsa.canRecognise(anns[i])) {
        Annotation.Parameter ei = anns[i].getFirstParameter("endpointInterface");
        if (ei == null || ei.hasDefaultValue() || sei == null) {
          List markedForInclude = new ArrayList();
          List markedForExclude = new ArrayList();
          List unmarked = new ArrayList();
          Collection methods =  impl.getDeclaredMethods();
          Iterator it = methods.iterator();
          while (it.hasNext()) {
            JavaMethod next = (JavaMethod)it.next();
            MethodSelection marked = isMethodSelected(context, next, jpt);
            if (marked != null && marked == MethodSelection.INCLUDED) {
              markedForInclude.add(next);
            }
            else if (marked != null && marked == MethodSelection.UNMARKED) {
              unmarked.add(next);
            }
            else if (marked != null && marked == MethodSelection.EXCLUDED) {
              markedForExclude.add(next);
            }
          }

          List returnList = new ArrayList(markedForInclude);
          returnList.addAll(unmarked);
          return returnList;
        }
        else {
          return new ArrayList<JavaMethod>(sei.getDeclaredMethods());
        }
      }
    }
    return Collections.EMPTY_LIST;
  }

  /**
   * Non-public or static methods give null. When the context has an interface, a method with no
   * same-name, same-parameter match there also gives null; a match starts as INCLUDED and is
   * judged by the interface method's annotations instead. Each annotation the WebMethod annotator
   * can read without problems then sets the status, later ones overriding earlier.
   */
  private MethodSelection isMethodSelected(AnnotationContext context, JavaMethod method, JavaPortType portType)
  {
    if (method.isPublic() && !method.isStatic()) {
      Annotation[] annotations = getAnnotations(method, null);
      context.setAnnotations(annotations);
      MethodSelection status = MethodSelection.UNMARKED;

      if (context.hasSEI()) {
        JavaClass sei = portType.getServiceInterfaceJOT();
        if (sei == null) {
          sei = portType.getAutoGeneratedServiceInterfaceJOT();
        }
        if(sei != null){
          JavaMethod seiMethod = sei.getMethod(method.getName(), method.getParameterTypes());
          if(seiMethod == null){
            return null;
          } else {
            method = seiMethod;
            annotations = getAnnotations(null, seiMethod);
            status = MethodSelection.INCLUDED;
            context.setAnnotations(annotations);
          }
        }
      }
      for (int i = 0; i < annotations.length; i++) {
        List<Annotation.InvalidAnnotation> problems = new ArrayList<Annotation.InvalidAnnotation>();  
        // canRead is given a new empty operation and a local problem list, so problems found here
        // are not added to the processor's error list.
        int canRead = s_wma.canRead(context, annotations[i], new JavaOperation(HashStructure.newInstance()), problems);

        if (canRead == Annotator.CAN_READ) {
           if (problems.size () == 0) {
             // Only under the MR version does exclude="true" exclude a method; otherwise any
             // readable WebMethod includes it.
             if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
                Annotation.Parameter p = annotations[i].getFirstParameter("exclude");
                if (p != null && "true".equals(p.getValue())) {
                  status = MethodSelection.EXCLUDED;
                }
                else {
                  status = MethodSelection.INCLUDED;
                }
             } 
             else {
                status = MethodSelection.INCLUDED;
             }
           }
        }        
      }
      return status;
    }
    else {
      return null;
    }
  }

  /**
   * Does nothing for compiled methods or when the context has an interface; otherwise removes
   * every WebMethod annotation from the method's source, last first.
   */
  void deselectMethod(AnnotationContext context, JavaMethod method)
  {
    if (!method.isSourceElement()) {
      return;
    }
    if (context.hasSEI()) {
      return;
    }
    Annotation[] anns = getAnnotations(method, null);
    for (int i = anns.length - 1; i >= 0; i--) {
      if (s_wma.canRecognise(anns[i])) {
        anns[i].remove(method.getSourceElement(), null);
      }
    }
  }

  /**
   * Reads method-level annotations into the operation, then each parameter's. The enclosing set
   * given to each context is the merged class-level annotations of the methods' owning classes.
   * Throws once at the end if any problem was recorded.
   */
  void readAnnotations(JavaOperation op,
                       JavaMethod implMethod,
                       JavaMethod seiMethod)
    throws AnnotationException
  {
    clearErrorLists();
    if (op == null) {
      return;
    }
    Annotation[] annotations = getAnnotations(implMethod, seiMethod);
    AnnotationComparator ac = new AnnotationComparator();
    Arrays.sort(annotations, ac);
    AnnotationContext context = new AnnotationContext((JavaWebService)op.getOwningService(),annotations,
                                                      getAnnotations(implMethod ==
                                                                     null ? null :
                                                                     implMethod.getOwningClass(),
                                                                     seiMethod ==
                                                                     null ? null :
                                                                     seiMethod.getOwningClass()), s_wsa);
    context.setJavaPortType((JavaPortType)op.getOwner());

    readWithAnnotators(context, op, annotations);

    // Parameters are driven by the implementation method: the interface parameter and model
    // parameter are taken at the same index, the model parameter being null when the model has
    // fewer. With no implementation method no parameter is read.
    Iterator implParams = null;
    if (implMethod != null) {
      implParams = implMethod.getParameters().iterator();
    }
    JavaVariable[] seiParams = null;
    if (seiMethod != null) {
      Collection params = seiMethod.getParameters();
      seiParams = (JavaVariable[])params.toArray(new JavaVariable[params.size()]);
    }
    List modelParams = op.getJavaParameters();
    int idx = 0;
    while (implParams != null && implParams.hasNext()) {
      JavaVariable implParam = (JavaVariable)implParams.next();
      JavaVariable seiParam = null;
      if (seiParams != null) {
        seiParam = seiParams[idx];
      }
      annotations = getAnnotations(implParam, seiParam);
      Arrays.sort(annotations, ac);
      JavaParameter modelParam = null;
      if (idx < modelParams.size()) {
        modelParam = (JavaParameter)modelParams.get(idx);
      }

      // onPm holds the same merged annotations as the sorted array but unsorted; it becomes the
      // context's element set while the sorted array is what gets read.
      Annotation[] onPm = getAnnotations(implParam, seiParam);
      AnnotationContext pmCtx = new AnnotationContext((JavaWebService)op.getOwningService(),onPm, 
                                                      getAnnotations(implMethod ==
                                                                     null ? null :
                                                                     implMethod.getOwningClass(),
                                                                     seiMethod ==
                                                                     null ? null :
                                                                     seiMethod.getOwningClass()), s_wsa);
      pmCtx.setJavaPortType((JavaPortType)op.getOwner());

      readWithAnnotators(pmCtx, modelParam, annotations);
      idx++;
    }

    if (!m_annotationErrors.isEmpty()) {
      throw new AnnotationException(m_annotationErrors);
    }
  }

  /**
   * Same flow as the operation overload, with the binding as the method-level model and the
   * binding's operation supplying the parameter models and the port type.
   */
  void readAnnotations(SOAPOperationBinding opBd,
                       JavaMethod implMethod,
                       JavaMethod seiMethod)
    throws AnnotationException
  {
    clearErrorLists();
    if (opBd == null) {
      return;
    }
    AnnotationComparator ac = new AnnotationComparator();
    Annotation[] annotations = getAnnotations(implMethod, seiMethod);
    Arrays.sort(annotations, ac);
    AnnotationContext context = new AnnotationContext((JavaWebService)opBd.getOwningService(),
        annotations,
        getAnnotations(implMethod == null ? null : implMethod.getOwningClass(),
        seiMethod == null ? null : seiMethod.getOwningClass()),
        s_wsa);
    context.setJavaPortType((JavaPortType)opBd.getOperation().getOwner());
    

    readWithAnnotators(context,
                       opBd,
                       annotations);
    Iterator implParams = null;
    if (implMethod != null) {
      implParams = implMethod.getParameters().iterator();
    }
    JavaVariable[] seiParams = null;
    if (seiMethod != null) {
      Collection params = seiMethod.getParameters();
      seiParams = (JavaVariable[])params.toArray(new JavaVariable[params.size()]);
    }
    JavaOperation op = (JavaOperation)opBd.getOperation();
    List modelParams = op.getJavaParameters();
    int idx = 0;
    while (implParams != null && implParams.hasNext()) {
      JavaVariable implParam = (JavaVariable)implParams.next();
      JavaVariable seiParam = null;
      if (seiParams != null) {
        seiParam = seiParams[idx];
      }
      annotations = getAnnotations(implParam, seiParam);
      Arrays.sort(annotations, ac);
      
      JavaParameter modelParam = null;
      if (idx < modelParams.size()) {
        modelParam = (JavaParameter)modelParams.get(idx);
      }
      
      Annotation[] onPm = getAnnotations(implParam, seiParam);
      AnnotationContext pmCtx = new AnnotationContext((JavaWebService)op.getOwningService(),onPm, 
                                                      getAnnotations(implMethod ==
                                                                     null ? null :
                                                                     implMethod.getOwningClass(),
                                                                     seiMethod ==
                                                                     null ? null :
                                                                     seiMethod.getOwningClass()), s_wsa);
      pmCtx.setJavaPortType((JavaPortType)op.getOwner());

      
      readWithAnnotators(pmCtx,
                         modelParam,
                         annotations);
      idx++;
    }
    if (!m_annotationErrors.isEmpty()) {
      throw new AnnotationException(m_annotationErrors);
    }
  }

  /**
   * Resets the whole model tree once per port type, each time with that port type set in the
   * context.
   */
  void resetAnnotationOnlyProperties(JavaWebService service)
  {
    Iterator<PortType> portTypes = service.getPortTypes().iterator();
    while (portTypes.hasNext()) {
      resetAnnotationOnlyProperties(service, (JavaPortType)portTypes.next());
    }
  }

  void resetAnnotationOnlyProperties(JavaWebService service, JavaPortType jpt)
  {
    AnnotationContext context = new AnnotationContext(service);
    context.setJavaPortType(jpt);
    resetAnnotationOnlyProperties(context, service);
  }

  /**
   * Resets annotation-only properties on this model for every annotator that can create for its
   * class, then descends: service to all subcomponents, port type to operations, operation to
   * parameters, SOAP binding to operation bindings. Any other model type ends the descent.
   */
  private void resetAnnotationOnlyProperties(AnnotationContext context, CoreHashStructureModel model)
  {
    for (int i = 0; i < s_annotatorCount; i++) {
      Annotator next = s_annotators.get(i);
      if (next.canCreate(model.getClass())) {
        next.resetToDefault(context,
                            model,
                            Arrays.asList(next.getAnnotationOnlyProperties(context)));
      }
    }
    if (model instanceof JavaWebService) {
      JavaWebService jws = (JavaWebService)model;
      List subcomponents = jws.getAllSubcomponents();
      for (int i = 0; i < subcomponents.size(); i++) {
        resetAnnotationOnlyProperties(context, (CoreHashStructureModel)subcomponents.get(i));
      }
    }
    else if (model instanceof JavaPortType) {
      JavaPortType jpt = (JavaPortType)model;
      List ops = jpt.getOperations();
      for (int i = 0; i < ops.size(); i++) {
        resetAnnotationOnlyProperties(context, (JavaOperation)ops.get(i));
      }
    }
    else if (model instanceof JavaOperation) {
      JavaOperation op = (JavaOperation)model;
      List params = op.getJavaParameters();
      for (int i = 0; i < params.size(); i++) {
        resetAnnotationOnlyProperties(context, (JavaParameter)params.get(i));
      }
    }
    else if (model instanceof SOAPBinding) {
      SOAPBinding bd = (SOAPBinding)model;
      List opBds = bd.getOperationBindings();
      for (int i = 0; i < opBds.size(); i++) {
        resetAnnotationOnlyProperties(context, (SOAPOperationBinding)opBds.get(i));
      }
    }
  }
  
  /**
   * Called at the start of each read so problems from an earlier read are not thrown again.
   */
  private void clearErrorLists()
  {
    m_annotationErrors.clear();
  }
  
  /**
   * Returns the first annotation the WebService annotator recognises; failing that, and only when
   * allowed, the first annotation of unresolvable type that it recognises by name; otherwise null.
   */
  public static Annotation isClassExposed(JavaClass cls,
                                          boolean  allowUnresolvedAnnotations)
  {
    Annotation[] anns = getAnnotations(cls, null);
    
    for (Annotation ann : anns) {
      if (s_wsa.canRecognise(ann)) {
        return ann;
      }
    }
    
    if (allowUnresolvedAnnotations) {
      for (Annotation ann : anns) {
        if (!ann.isAnnotationTypeResolvable() &&
            s_wsa.isRecognisedUnresolvedType(ann)) {
          return ann;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Returns the explicit serviceName of the first WebService annotation that has one on the
   * default port type's class; a default or missing value, or no class, gives null.
   */
  public static String getServiceNameValue(JavaWebService service)
  {
    JavaPortType first = service.getDefaultPortType();
    JavaClass cls = first.getClassJOT();

    if (cls == null) {
      return null;
    }
    
    Annotation[] anns = getAnnotations(cls, null);

    if (anns != null) {
      for (Annotation ann : anns) {
        if (s_wsa.canRecognise(ann)) {
          Iterator<Annotation.Parameter> atts = ann.getParameters().iterator();
          while (atts.hasNext()) {
            Annotation.Parameter att = atts.next();
            if ("serviceName".equals(att.getName())) {
              if (!att.hasDefaultValue()) {
                return att.getStringValue();
              }
            }
          }
        }
      }
    }
    
    return null;
  }

  /**
   * Returns true on the first recognised annotation found on the default port type's class, on any
   * method it declares, or on any parameter of those methods; false when there is no class or
   * nothing is found.
   */
  public static boolean isServiceAnnotated(JavaWebService service)
  {
    JavaPortType first = service.getDefaultPortType();
    JavaClass cls = first.getClassJOT();

    if (cls == null) {
      return false;
    }
    
    Annotation[] anns = getAnnotations(cls, null);
    for (int i = 0; i < anns.length; i++) {
      for (int j = 0; j < s_annotators.size(); j++) {
        Annotator next = s_annotators.get(j);
        if (next.canRecognise(anns[i])) {
          return true;
        }
      }
    }
    Iterator methods = cls.getDeclaredMethods().iterator();
    while (methods.hasNext()) {
      JavaMethod method = (JavaMethod)methods.next();
      anns = getAnnotations(method, null);
      for (int i = 0; i < anns.length; i++) {
        for (int j = 0; j < s_annotators.size(); j++) {
          Annotator next = s_annotators.get(j);
          if (next.canRecognise(anns[i])) {
            return true;   
          }
        }
      }
      Iterator params = method.getParameters().iterator();
      while (params.hasNext()) {
        JavaVariable variable = (JavaVariable)params.next();
        anns = getAnnotations(variable, null);
        for (int i = 0; i < anns.length; i++) {
          for (int j = 0; j < s_annotators.size(); j++) {
            Annotator next = s_annotators.get(j);
            if (next.canRecognise(anns[i])) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * All must hold: the running JVM and the project JDK are both at least 1.5.0, the service is not
   * an EJB21WebService, it has a port type, the first port type's class exists and lies under the
   * project source path, and that port type has exactly one SOAP binding, of version 1.1 or 1.2.
   * For example two SOAP 1.2 bindings fail the count.
   */
  public static boolean serviceSuitableForAnnotation(JavaWebService service)
  {

    JProjectLibraries libs = JProjectLibraries.getInstance(service.getTargetProject());
    final VersionNumber ver15 = new VersionNumber("1.5.0");
    VersionNumber projVersion = libs.getJdkVersionNumber();
    VersionNumber javaVersion = new VersionNumber(System.getProperty("java.version"));
    if (javaVersion.isBefore(ver15) || projVersion.isBefore(ver15)) {
      return false;
    }
    
    if (service instanceof EJB21WebService) {
      return false;
    }
    List pts = service.getPortTypes();
    
    if (pts.size() == 0) {
      return false;
    }
    JavaPortType pt = (JavaPortType)pts.get(0);
    JavaClass jc = pt.getClassJOT();
    if (jc == null) {
      return false;
    }
    PathsConfiguration pc = PathsConfiguration.getInstance(service.getTargetProject());
    if (jc != null && pc.getProjectSourcePath().toRelativePath(jc.getURL()) == null) {
      return false;
    }
    List bdgs = service.getBindingsFor(pt);
    int soapBdgs = 0;
    boolean soapFound = false;
    for (int i = 0; i < bdgs.size(); i++) {
      Object next = bdgs.get(i);
      if (next instanceof SOAPBinding) {
        soapBdgs++;
        String soapVersion = ((SOAPBinding)next).getVersion();
        if (soapVersion.equals("1.1") || soapVersion.equals("1.2")) {
          soapFound = true;
        }
      }
    }
    return soapBdgs == 1 && soapFound;
  }

  /**
   * Rewrites only classes that already carry a resolvable WebService annotation; the null token
   * means edits are committed without undo registration.
   */
  public static void rewriteAnnotations(JavaWebService service,
                                        JavaClass implClass,
                                        JavaClass seiClass)
  {
    if (isClassExposed(implClass, false) != null) {
      AnnotationProcessor ap = new AnnotationProcessor();
      ap.writeAnnotations(service, implClass, seiClass, null);
    }
  }
  
  /**
   * Implementation annotations come first; an interface annotation with the same name is folded
   * into it through adoptParameters, and other interface annotations are appended. Any annotation
   * no registered annotator recognises, by type or by name when unresolvable, is then dropped. For
   * example class WebService plus interface WebService and SOAPBinding give two entries: the
   * merged WebService, then SOAPBinding.
   */
  private static Annotation[] getAnnotations(JavaElement implElement, JavaElement seiElement)
  {
    List<Annotation> rtn = getAnnotations(implElement);
    List<Annotation> onSei = getAnnotations(seiElement);

    for (int i = 0; i < onSei.size(); i++) {
      Annotation seiAnn = onSei.get(i);
      boolean match = false; 
      for (int j = 0; !match && j < rtn.size(); j++) {
        Annotation implAnn = rtn.get(j);
        if (seiAnn.getName().equals(implAnn.getName())) {
          implAnn.adoptParameters(seiAnn);
          match = true;
        }
      }
      if (!match) {
        rtn.add(seiAnn);
      }
    }

    Iterator<Annotation> it = rtn.iterator();
    while (it.hasNext()) {
      Annotation next = it.next();
      boolean match = false;
      for (Annotator annotator : s_annotators) {
        if (annotator.canRecognise(next) ||
            ((!next.isAnnotationTypeResolvable() && annotator.isRecognisedUnresolvedType(next))))
        {
          match = true;
          break;
        }
      }
      if (!match) {
        it.remove();
      }
    }
    return rtn.toArray(new Annotation[rtn.size()]);
  }

  /**
   * Source elements give wrappers around their source annotations; other annotated elements give
   * wrappers around declared annotations. A null element, or one that carries no annotations,
   * gives an empty list. Nothing is filtered here.
   */
  public static List<Annotation> getAnnotations(JavaElement element)
  {
    List<Annotation> rtn = new ArrayList<Annotation>();
    if (element instanceof SourceHasModifiers) {
      List annotations = ((SourceHasModifiers)element).getSourceAnnotations();
      for (Object a: annotations) {
        rtn.add(new Annotation((SourceAnnotation)a));
      }
    }
    else if (element instanceof JavaHasAnnotations) {
      Collection annotations = ((JavaHasAnnotations)element).getDeclaredAnnotations();
      Iterator it = annotations.iterator();
      while (it.hasNext()) {
        rtn.add(new Annotation((JavaAnnotation)it.next()));
      }
    }
    return rtn;
  }

  /**
   * Orders annotations by rank in s_tagOrder: PostConstruct (2) against WebMethod (4) gives -2.
   * Equal ranks, including two unlisted names, compare equal, and Arrays.sort on objects is
   * stable, so those keep their merged order.
   */
  private class AnnotationComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      if (o1 instanceof Annotation && o2 instanceof Annotation) {
        int idx1 = s_tagOrder.indexOf(((Annotation)o1).getName());
        int idx2 = s_tagOrder.indexOf(((Annotation)o2).getName());
        if (idx1 < 0) {
          idx1 = s_tagOrder.size();
        }
        if (idx2 < 0) {
          idx2 = s_tagOrder.size();
        }
        return idx1 - idx2;
      }
      return 0;
    }
  }

  /**
   * Pairs the old annotations found on an implementation and interface element with the new arrays
   * generated for them; apply reconciles the source with the new set.
   */
  private class AnnotationChangeRecord
  {
    private SourceElement m_implTarget;
    private SourceElement m_seiTarget;
    /**
     * apply nulls out entries it matches, so afterwards this array holds only the old annotations
     * that were removed.
     */
    private Annotation[] m_oldAnns;
    private List m_newAnns;
    private boolean m_seiChange;

    private AnnotationChangeRecord(SourceElement implTarget,
                                   SourceElement seiTarget,
                                   Annotation[] oldAnns,
                                   List newAnns,boolean seiChange)
    {
      m_implTarget = implTarget;
      m_seiTarget = seiTarget;
      m_oldAnns = oldAnns;
      m_newAnns = newAnns;
      m_seiChange = seiChange;
    }

    public void apply()
    {
      // Each new annotation takes the first still-unused old one of the same name; nulling the
      // slot means two new annotations of one name consume two different old ones.
      for (int i = 0; i < m_newAnns.size(); i++) {
        Annotation[] next = (Annotation[])m_newAnns.get(i);
        for (int j = 0; j < next.length; j++) {
          Annotation match = null;
          for (int k = 0; match == null && k < m_oldAnns.length; k++) {
            if (m_oldAnns[k] != null) {
              if (next[j].getName().equals(m_oldAnns[k].getName())) {
                match = m_oldAnns[k];
                m_oldAnns[k] = null;
              }
            }
          }
          if (match == null) {
            next[j].write(m_implTarget, m_seiTarget);
          }
          else {
            // only write if things have actually changed but also
            // make sure we do not have same annotation in impl/sei
            if (!next[j].equals(match) || m_seiChange || annotationMoved(next[j], match)) {
              // Explicitly written defaults of the old annotation are marked on the new one before
              // the old is removed and the new written in its place.
              determineXplicitDefaults(match, next[j]);
              match.remove(m_implTarget, m_seiTarget);
              next[j].write(m_implTarget, m_seiTarget);
            }
          }
        }
      }
      // Old annotations that no new one matched are removed from both targets.
      for (int i = 0; i < m_oldAnns.length; i++) {
        if (m_oldAnns[i] != null) {
          m_oldAnns[i].remove(m_implTarget, m_seiTarget);
        }
      }
    }

    public List getNewAnnotations()
    {
      return m_newAnns;
    }

    public Annotation[] getOldAnnotations()
    {
      return m_oldAnns;
    }
    // Has the annotation moved from one class to another?
    private boolean annotationMoved(Annotation newAnn, Annotation oldAnn) {
      // With both targets present, returns false only when isFoundOnImpl and isFoundOnSEI agree
      // between old and new, and true when either differs; for example old found only on the
      // interface and new found only on the implementation counts as moved. With one target
      // nothing can move, so false.
      if ((m_implTarget != null) && (m_seiTarget != null)) {
        if (((newAnn.isFoundOnImpl() != !oldAnn.isFoundOnImpl()) && (newAnn.isFoundOnSEI() != !oldAnn.isFoundOnSEI())))
          return false;
        return true;
      }
      return false;
    }
  }

  public static String getStringFromBuffer(ReadTextBuffer buf)
  {
    // Reads the whole buffer, from offset 0 for its full length.
    return buf.getString(0, buf.getLength());
  }

  /**
   * Marks default-valued parameters of the new annotation as explicitly set
   * when the old annotation of the same name specified them explicitly with
   * the same value.
   */
  private void determineXplicitDefaults(Annotation oldAnn,
                                        Annotation newAnn)
  {

    // For example an old explicit operationName="add" against a new default "add" marks the new
    // parameter non-default, so it is written out instead of being omitted.
    if (!oldAnn.getName().equals(newAnn.getName())) {
      return;
    }
    List<Annotation.Parameter> newParams = newAnn.getParameters();
    List<Annotation.Parameter> oldParams = oldAnn.getParameters();
    
    for (int i = 0; i < newParams.size(); i++) {
      Annotation.Parameter newParam = newParams.get(i);
      if (!newParam.hasDefaultValue()) {
        continue;
      }
      boolean hasXplicitDefaults = true;
      for (int j = 0; hasXplicitDefaults && j < oldParams.size(); j++) {
        Annotation.Parameter oldParam = oldParams.get(j);
        if (newParam.getName().equals(oldParam.getName())) {
          hasXplicitDefaults = (!oldParam.hasDefaultValue() &&
                                 oldParam.getValue().equals(newParam.getValue()));
          if (hasXplicitDefaults) {
            newParam.setNonDefault();                                 
          }
          break;
        }
      }
    }
  }
  
  /**
   * Returns true for the first default-valued new parameter whose same-named old parameter was
   * written explicitly with the same value; a name match that fails ends the search for that
   * parameter only. Different annotation names give false.
   */
  private boolean hasXplicitDefaults(Annotation oldAnn,
                                     Annotation newAnn)
  {

    if (!oldAnn.getName().equals(newAnn.getName())) {
      return false;
    }
    List<Annotation.Parameter> newParams = newAnn.getParameters();
    List<Annotation.Parameter> oldParams = oldAnn.getParameters();
    
    for (int i = 0; i < newParams.size(); i++) {
      Annotation.Parameter newParam = newParams.get(i);
      if (!newParam.hasDefaultValue()) {
        continue;
      }
      for (int j = 0; j < oldParams.size(); j++) {
        Annotation.Parameter oldParam = oldParams.get(j);
        if (newParam.getName().equals(oldParam.getName())) {
          if ((!oldParam.hasDefaultValue() &&
                                 oldParam.getValue().equals(newParam.getValue()))) {
            return true;                                                                    
          }
          else{
            break;
          }
        }
      }
    }
    return false;
  }

  /**
   * Copies interface annotations onto the implementation at class, method and parameter level
   * inside one transaction on the implementation file only; the interface source is not edited.
   * Returns false when the service, classes or files are missing or unsuitable, and true once the
   * transaction was attempted, whether it committed or was aborted.
   */
  public static boolean transferSEIAnnotationsToImpl(JavaWebService service, JavaPortType jpt)
  {
    if (!serviceSuitableForAnnotation(service))
      return false;
    if (classesValidForAnnotation(service) != null) {
      return false;
    }

    JavaClass implClass = jpt.getClassJOT();
    JavaClass seiClass = jpt.getServiceInterfaceJOT();
    if (seiClass == null) {
      seiClass = jpt.getAutoGeneratedServiceInterfaceJOT();
    }

    if (seiClass == null || implClass == null) {
      return false;
    }

    SourceClass srcClass = null;
    SourceClass srcSei = null;
    if (implClass.isSourceElement()) {
      srcClass = (SourceClass)implClass.getSourceElement();
    }
    if (seiClass.isSourceElement()) {
      srcSei = (SourceClass)seiClass.getSourceElement();
    }

    if (srcClass == null || srcSei == null) {
      return false;
    }

    SourceFile classFile = srcClass.getOwningSourceFile();
    SourceFile seiFile = srcSei.getOwningSourceFile();
    if (classFile == null || seiFile == null) {
      return false;
    }
    
    SourceTransaction classTxn = classFile.beginTransaction();
    if (classTxn == null) {
      return false;
    }
    
    try {
      // At class level, move all annotations found in the SEI to
      // the target class
      List seiAnns = getAnnotations(srcSei);
      // For each interface annotation with a same-named implementation annotation, default-valued
      // interface parameters take the implementation's explicit value of the same name, the
      // implementation copy is removed, and the merged interface annotation is written to the
      // class.
      List implAnns = getAnnotations(srcClass);
      
      for (int i = 0; i < seiAnns.size(); i++) {
        Annotation next = (Annotation)seiAnns.get(i);
        Annotation match = null; 
        for (int k = 0; match == null && k < implAnns.size(); k++) {
          if (implAnns.get(k) != null) {
            if (next.getName().equals(((Annotation)implAnns.get(k)).getName())) {
              match = (Annotation)implAnns.get(k);
            }
          }
        }

        if (match != null) {
            // take explicit values from the impl for parameters left at default
            // on the SEI, except the WebService endpointInterface
            List<Annotation.Parameter> seiParams = next.getParameters();
            // The WebService endpointInterface, in short or qualified annotation name, is skipped,
            // so the implementation's value for it is not carried over.
            for (int m = 0; m < seiParams.size(); m++) {
              Annotation.Parameter seiParam = seiParams.get(m);
              if (!seiParam.hasDefaultValue()) {
                continue;
              }
              String seiParamName = seiParam.getName();
              if ((next.getName().equals("WebService") || next.getName().equals("javax.jws.WebService")) && seiParamName.equals("endpointInterface")) {
                continue;
              }
              List<Annotation.Parameter> implParams = match.getParameters();
              for (int n = 0; n < implParams.size(); n++) {
                Annotation.Parameter implParam = implParams.get(n);
                if (seiParamName.equals(implParam.getName())) {
                  if (!implParam.hasDefaultValue()) {
                    // The implementation's parameter object replaces the default one in the list
                    // getParameters returned for the interface annotation.
                    seiParams.set(m, implParam);
                  }
                  break;
                }
              }
            }
            match.remove(srcClass, null);
        }
        next.transferToImpl();
        next.write(srcClass, null);
        
      }

      // Methods are found through each operation and repeat the same merge; parameters below are
      // then matched by index.
      List ops = jpt.getOperations();
      for (int i = 0; i < ops.size(); i++) {
        JavaOperation op = (JavaOperation)ops.get(i);
        SourceMethod implMethod = null;
        SourceMethod seiMethod = null;
        if (srcClass != null) {
          implMethod = (SourceMethod)op.findMethod(srcClass).getSourceElement();
        }
        if (srcSei != null) {
          seiMethod = (SourceMethod)op.findMethod(srcSei).getSourceElement();
        }
        
        seiAnns = getAnnotations(seiMethod);
        implAnns = getAnnotations(implMethod);
        
        for (int j = 0; j < seiAnns.size(); j++) {
          Annotation next = (Annotation)seiAnns.get(j);
          Annotation match = null; 
          for (int k = 0; match == null && k < implAnns.size(); k++) {
            if (implAnns.get(k) != null) {
              if (next.getName().equals(((Annotation)implAnns.get(k)).getName())) {
                match = (Annotation)implAnns.get(k);
              }
            }
          }
          if (match != null) {
            // take explicit values from the impl for parameters left at default on the SEI
            List<Annotation.Parameter> seiParams = next.getParameters();
            for (int m = 0; m < seiParams.size(); m++) {
              Annotation.Parameter seiParam = seiParams.get(m);
              if (!seiParam.hasDefaultValue()) {
                continue;
              }
              String seiParamName = seiParam.getName();
              List<Annotation.Parameter> implParams = match.getParameters();
              for (int n = 0; n < implParams.size(); n++) {
                Annotation.Parameter implParam = implParams.get(n);
                if (seiParamName.equals(implParam.getName())) {
                  if (!implParam.hasDefaultValue()) {
                    seiParams.set(m, implParam);
                  }
                  break;
                }
              }
            }
            match.remove(implMethod, null);
          }
          next.transferToImpl();
          next.write(implMethod, null);
        }
              
        List params = op.getJavaParameters();
        for (int j = 0; j < params.size(); j++) {
          SourceVariable implVar = null;
          SourceVariable seiVar = null;
          if (implMethod != null) {
            implVar = (SourceVariable)implMethod.getSourceParameters().get(j);
          }
          if (seiMethod != null) {
            seiVar = (SourceVariable)seiMethod.getSourceParameters().get(j);
          }
          
          seiAnns = getAnnotations(seiVar);
          implAnns = getAnnotations(implVar);

          for (int l = 0; l < seiAnns.size(); l++) {
            Annotation next = (Annotation)seiAnns.get(l);
            Annotation match = null; 
            for (int k = 0; match == null && k < implAnns.size(); k++) {
              if (implAnns.get(k) != null) {
                if (next.getName().equals(((Annotation)implAnns.get(k)).getName())) {
                  match = (Annotation)implAnns.get(k);
                }
              }
            }
            if (match != null) {
              // take explicit values from the impl for parameters left at default on the SEI
              List<Annotation.Parameter> seiParams = next.getParameters();
              for (int m = 0; m < seiParams.size(); m++) {
                Annotation.Parameter seiParam = seiParams.get(m);
                if (!seiParam.hasDefaultValue()) {
                  continue;
                }
                String seiParamName = seiParam.getName();
                List<Annotation.Parameter> implParams = match.getParameters();
                for (int n = 0; n < implParams.size(); n++) {
                  Annotation.Parameter implParam = implParams.get(n);
                  if (seiParamName.equals(implParam.getName())) {
                    if (!implParam.hasDefaultValue()) {
                      seiParams.set(m, implParam);
                    }
                    break;
                  }
                }
              }
              match.remove(implVar, null);
            }
            next.transferToImpl();
            next.write(implVar, null);
          }
        }
      }      
      if (classTxn != null) {
        classTxn.commit();
      }
    }
    catch (Exception ex) {
      if (classTxn != null) {
        classTxn.abort();
      }
    }

    // The implementation file is saved even after an abort; save errors are ignored.
    try
    {
      if (classFile != null)
      {
        oracle.ide.model.Node jsn = oracle.ide.model.NodeFactory.findOrCreate(classFile.getURL());
        jsn.save();
      }
    } catch (Exception ex)
    {
      ;
    }
    return true;
  }
  
  /**
   * Returns the first field declaration carrying an annotation whose type's qualified name is
   * javax.xml.ws.WebServiceRef, or null when there is none.
   */
  public static SourceFieldDeclaration getWebServiceRefField(SourceClass srcClass) {
    Collection<SourceFieldDeclaration> fields = srcClass.getSourceFieldDeclarations();
    if ((fields != null) && (!fields.isEmpty())) {
      for (SourceFieldDeclaration field:fields) {
        Collection<JavaAnnotation>  anns = field.getAnnotations();
        if ((anns != null) && (!anns.isEmpty())) {
          for (JavaAnnotation ann:anns) {
            if (ann.getAnnotationType().getQualifiedName().equals("javax.xml.ws.WebServiceRef")) {
              return field;
            }              
          }
        }
      }
    }
    return null;
  }
  
  
  // Whether the method carries an annotation that depends on WebMethod.
  private boolean containsWebMethodDependents(SourceMethod method){
    // Null gives false; otherwise true as soon as one annotation with a resolvable type has a
    // qualified name in s_webMethodDependents. This reads the method's own annotations directly,
    // so no registry filtering applies.
    if(method == null)
      return false;
    
    Collection<JavaAnnotation> anns = method.getAnnotations();
    for(JavaAnnotation ann: anns){
      if(ann.getAnnotationType() != null && s_webMethodDependents.contains(ann.getAnnotationType().getQualifiedName())){
        return true;
      }
    }
    
    return false;
  }
}
