/*
 * Finishes top-down generation of an EJB 3.0 web service for a generated Java class.
 * updateAnnotationsAndProperties drives the work: it adds @Stateless to the class unless
 * isClassAnnotatedWith finds it by short or qualified name, sets the target project's EJB module
 * version and adds the EJB 3.0 library, then stores the class file's URL as the EJB id of the
 * matching port type. The annotation edit is committed in a source transaction and registered
 * under the generator's transaction token when one exists.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.util.Collection;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleContainer;
import oracle.jdeveloper.ejb.EjbUtils;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBPortType;

public class TopDownEJB30GeneratorAction extends TopDownRemoveSEIAction {
  private static final String STATELESS_SHORT_NAME = "Stateless";
  private static final String STATELESS_QUALIFIED_NAME = "javax.ejb.Stateless";

  public static boolean isClassAnnotatedWith(SourceClass srcClass, String annShortName,
                                             String annQualName) {
    boolean annFound = false;
    if (srcClass != null) {
      SourceElement sourceElem = srcClass.getSourceElement();
      if (sourceElem instanceof SourceHasModifiers) {
        SourceHasModifiers shm = (SourceHasModifiers)sourceElem;
        if (shm != null) {
          Collection<SourceAnnotation> anns = shm.getSourceAnnotations();
          for (SourceAnnotation ann : anns) {
            String name = ann.getName();
            if (name.equals(annShortName) || name.equals(annQualName)) {
              annFound = true;
              break;
            }
          }

        }
      }
    }
    return annFound;
  }

  protected void updateAnnotationsAndProperties(Model model, JavaClass javaClass) {
    JavaSourceNode node = addStatelessAnnotation(javaClass);
    updateProjectProperies();
    // The node is null when lookup or saving failed in addStatelessAnnotation; then neither the
    // EJB id nor the icon is set, though project settings were already updated.
    if (node != null) {
      if (model instanceof EJB30WebService) { // Sanity Check
        EJBPortType pt = (EJBPortType) ((EJB30WebService) model).getPortTypeForJavaClass(javaClass);
        String url = node.getURL().toExternalForm();
        pt.setEjbID(url);
      }
      EjbUtils.assignEjbIcon(node, 2);
    }
  }

  private void updateProjectProperies() {
    Project project = m_generator.getModel().getTargetProject();
    EjbModuleContainer emc = EjbAppManager.getEjbModuleContainer(project);
    emc.setEjbVersionId(4);
    // make sure that the EJB 3.0 library is added to the project libraries
    EjbUtils.addLibrariesToProject(project, new String[] { "EJB 3.0"});
  }

  private JavaSourceNode addStatelessAnnotation(JavaClass javaClass) {
    SourceClass srcClass = (SourceClass)javaClass.getSourceElement();
    SourceFile srcFile = srcClass.getOwningSourceFile();
    boolean hasStateless = isClassAnnotatedWith(srcClass, STATELESS_SHORT_NAME, STATELESS_QUALIFIED_NAME);
    // Stays null when the annotation already exists, so no edit is registered below.
    UndoableEdit changes = null;
    if (!hasStateless) {
      // Import and annotation go into one source transaction, and commit returns them as a single
      // undoable edit.
      SourceTransaction srcTxn = srcFile.beginTransaction();
      SourceUtils.addImport(srcFile, STATELESS_QUALIFIED_NAME);
      srcFile.getFactory().createAnnotation(STATELESS_SHORT_NAME).addSelf(srcClass);
      changes = srcTxn.commit();
    }
    JavaSourceNode node = null;
    try {
      node = (JavaSourceNode)NodeFactory.findOrCreate(srcFile.getURL());
      // A source file that does not yet exist on disk is saved at once, so the node's URL refers
      // to a real file.
      if (!URLFileSystem.exists(node.getURL())) {
        node.save();
      }

      if (changes != null && m_generator.getTransactionToken() != null) {
        TransactionMediator.getInstance().addEdit(m_generator.getTransactionToken(), node, changes);
      }
    } catch (Exception ex) {
      Generator.handleException(ex);
    }
    return node;
  }

}
