/*
 * An audit fix that brings a web service's WSDL and its Java code back in step, in one of two
 * directions fixed at construction. createContexts wraps the violation in one project-level
 * context. apply copies that context's IDE context and defers the work to regenerate on the Swing
 * event thread. In source mode, a selection that resolves to a web service node is regenerated
 * bottom-up from the Java code; any other selection gets a freshly generated WSDL copied over the
 * service's WSDL file. In the other mode the Java side is regenerated top-down from the WSDL, and
 * both regeneration paths stop without saving if any generator warning is not approved.
 */
package oracle.jdevimpl.webservices.audit;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.BottomUpWarningChecker;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.TopDownWarningChecker;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;

public class WsdlImplUnsyncd extends Transform
{

  /**
   * Set once in the constructor. It picks both the transform identifier given to the superclass
   * and which branch regenerate takes.
   */
  boolean m_bSource;

  public WsdlImplUnsyncd(boolean bSource)
  {
    super(new JavaTransformAdapter(), bSource ? "wsdl-impl-synchronization_src-fix" : "wsdl-impl-synchronization_wsdl-fix", WebServicesAuditAddin.LOCALIZER);

    m_bSource = bSource;
  }

  public TransformContext[] createContexts(Violation violation)
  {
      ProjectTransformAdapter projAdapter = new ProjectTransformAdapter();
      // Returns exactly one context at the violation's own location. It is built by a project
      // adapter, not the Java adapter given to the superclass, which is why apply receives a
      // ProjectTransformContext.
      return new TransformContext[]{projAdapter.createContext(this, violation, violation.getLocation())};
  }

  public void apply(ProjectTransformContext context, SourceAnnotation ant) throws Exception
  {
    // A new Context is built from the IDE context here on the calling thread. That object, not the
    // transform context, is what the deferred task reads.
    final Context copy = new Context(context.getIdeContext());

    // invokeLater queues the work on the event dispatch thread, so apply returns before any
    // generation, dialog or buffer reload happens.
    SwingUtilities.invokeLater(new Runnable()
    {
       public void run()
       {
         regenerate(copy);
       }
    });
  }

  /**
   * Does nothing when the context yields no web service. Exceptions not handled by an inner branch
   * reach the outer catch and are reported through Generator.handleException.
   */
  private void regenerate(Context context)
  {
    try
    {
      WebService ws = WebServiceManager.getServiceFromContext(context);
      Node node = context.getNode();
      if (ws != null)
      {
        if (m_bSource)
        {
          if (node instanceof JavaSourceNode)
          {
            // A Java source file reaches the service only through its owner folder. When that
            // owner is a WebServiceNode, node is replaced by it so the bottom-up branch below is
            // taken; otherwise node stays the Java file and the WSDL branch runs.
            Folder owner = WebServiceManager.getOwnerNode(context.getProject(), "ws.s", node);
            if ((owner != null) && (owner instanceof WebServiceNode))
              node = (Node)owner;
          }
          if (node instanceof WebServiceNode)
          {
            try
            {
              // The edit must be opened before warnings are checked. If it cannot be opened, the
              // message is shown in an error dialog and nothing is changed.
              ws.beginEdit();
            }
            catch (WebServiceException wex)
            {
              MessageDialog.error(Ide.getMainWindow(), wex.getMessage(), WebServicesArb.getString(511), null);
              return;
            }
            List warnings;
            if (ws instanceof JavaWebService)
            {
              // Always do bottom-up when the selection is in the WebService.
              BottomUpWarningChecker wc = new BottomUpWarningChecker((JavaWebService)ws);
              warnings = wc.getWarnings();
            }
            else
            {
              // A service that is not a JavaWebService yields no warnings, so the loop is skipped
              // and the save goes ahead.
              warnings = Collections.EMPTY_LIST;
            } 
            // One unapproved warning is enough to abandon the fix. The edit opened above is undone
            // so the service is not left in edit mode.
            for (int i=0; i<warnings.size(); i++)
            {
              Warning next = (Warning)warnings.get(i);
              if (!next.isApproved())
              {
                ws.undoEdit();
                return;
              }
            }
            // Save options: validation on, generated files not opened in editors, and the
            // project's service root resolved from the node's URL. The platform is passed as a
            // transient generator option rather than in this map.
            Map config = new HashMap();
            config.put("DO_VALIDATION", Boolean.TRUE);
            config.put("OPEN_FILES", Boolean.FALSE);
            config.put("SOURCE_PATH", PathSelector.getServiceRoot(context.getProject(), node.getURL()));
            ws.putTransientGeneratorOption("PLATFORM", PlatformUtils.getServicePlatform(context.getProject()));
            try {
              ws.saveEditSync(config);
            }
            catch (Exception ex)
            {
              // isBeingEdited guards the undo, so it is only called while an edit is still open.
              if (ws.isBeingEdited())
                ws.undoEdit();
              Generator.handleException(ex);
            }
            return;
          }
          else
          {
            // This is the case when the WSDL is out-of-sync.
            URL url = WebServiceManager.createWsdlFromContext(context, false, false);
            try
            {
              // A null url means no WSDL was generated and nothing is touched. Otherwise the
              // generated file is copied over the service's WSDL file and then deleted.
              if (url != null)
              {
                // The node is looked up before the copy so its open state can be checked once the
                // file has changed on disk.
                Node wsdlNode = NodeFactory.findOrCreate(ws.getWSDLFile());
                URLFileSystem.copy(url, ws.getWSDLFile());
                URLFileSystem.delete(url);
  
                // Need to reload in case it is open.
                if (wsdlNode.isOpen())
                {
                  Collection<Node> nodes = new Vector<Node>();
                  nodes.add(wsdlNode);
                  // Only an open WSDL needs its buffer reloaded; the collection holds just this
                  // one node.
                  NodeUtil.reloadBuffers(nodes, true);
                }
              }
            }
            catch (Exception ex)
            {
              Generator.handleException(ex);
              // On failure the generated file is still deleted so it does not stay behind.
              if (url != null)
                URLFileSystem.delete(url);
            }
            return;
          }
        }
        else
        {
          // Warnings are checked before beginEdit here, so an unapproved warning returns with no
          // edit to undo.
          TopDownWarningChecker wc = new TopDownWarningChecker((JavaWebService)ws);
          List warnings = wc.getWarnings();
          for (int i=0; i<warnings.size(); i++)
          {
            Warning next = (Warning)warnings.get(i);
            if (!next.isApproved())
            {
              return;
            }
          }
          try
          {
            ws.beginEdit();
            Map config = new HashMap();
            config.put("DO_VALIDATION", Boolean.TRUE);
            config.put("OPEN_FILES", Boolean.FALSE);
            config.put("SOURCE_PATH", PathSelector.getServiceRoot(context.getProject(), node.getURL()));
            // Same options as the bottom-up save, plus the two top-down regeneration flags.
            config.put("GENERATE_TOP_DOWN", Boolean.TRUE);
            config.put("REGEN_FROM_WSDL", Boolean.TRUE);
            ws.putTransientGeneratorOption("PLATFORM", PlatformUtils.getServicePlatform(context.getProject()));
            ws.saveEditSync(config);
          }
          catch (Exception ex)
          {
            // As in the bottom-up save, undo only while the edit is still open, then report the
            // error.
            if (ws.isBeingEdited())
              ws.undoEdit();
            Generator.handleException(ex);
          }
 
          return;
        }

      }
    }
    catch (Exception e)
    {
      Generator.handleException(e);
    }
    return;
  }
}
