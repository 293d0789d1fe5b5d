/*
 * Adds web service items to the Java editor's context menu in projects whose client style is
 * JAX-WS. When the menu opens, it looks for a @WebServiceRef field under the caret and, if that
 * field lacks the Transactional annotation, offers an action that adds it. It also adds an Insert
 * Proxy Reference submenu, which a background index query fills with Java files annotated
 * WebServiceClient. Each result becomes an InsertReference action that adds a field of that
 * service type to the class at the caret. menuWillHide cancels any unfinished query, and the field
 * found when the menu opened is kept for handleEvent to act on later.
 */
package oracle.jdevimpl.webservices.code;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ToggleAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryProgress;
import oracle.ide.index.ResultCallback;
import oracle.ide.model.NodeFactory;
import oracle.ide.view.View;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.symbol.FieldDeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.FieldSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.transform.UndoableEditCommand;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public final class CodePaneAddin implements Addin, ContextMenuListener, Controller
{
  /**
   * Fully qualified annotation type. It is compared against in targetHasTxn, imported, and used to
   * create the annotation.
   */
  public static final String  TRANSACTIONAL                = "weblogic.wsee.wstx.wsat.Transactional";
  /**
   * Command name turned into the add-transactional action's command id by Ide.findOrCreateCmdID.
   */
  public static final String  PROXY_ADD_TRANSACTIONAL      = "PROXY_ADD_TRANSACTIONAL";
 
  /**
   * Section weight used for every item and submenu this addin puts in the popup.
   */
  private static final float  SECTION                      = 2.56f;

  /**
   * Progress of the running index query. It is set only by the thread that is still current, and
   * menuWillHide cancels it if it is below 100.
   */
  private QueryProgress       m_queryProgress;
  /**
   * The current query thread. A later menuWillShow replaces it and menuWillHide clears it, which
   * tells an older thread that its results are stale.
   */
  private Thread              m_queryThread;
  /**
   * Created once in initialize, with this addin as its controller.
   */
  private IdeAction           m_addTxnAction;
  /**
   * This method knows how to get hold of the editor pane if the context that's brought in contains a
   * view that is a findable editor.
   * @param context the context from which to extract the editor.
   * @return the editorPane if an editor was found; otherwise returns null.
   */
  static BasicEditorPane getCurrentEditorPane(Context context)
  {
    BasicEditorPane editorPane = null;
    if (context != null)
    {
      View view              = context.getView();
      FindableEditor findableEditor = null;
      // Any view that is not a FindableEditor leaves the pane null.
      if (view instanceof FindableEditor)
      {
        findableEditor = (FindableEditor)view;
      }
      if (findableEditor != null)
      {
        editorPane = findableEditor.getFocusedEditorPane();
      }
    }
    return editorPane;
  }
  
  private SourceFieldDeclaration m_injectionTarget            = null;
 

  public void initialize()
  {
    // Listens on the editor's shared context menu. The action's text and mnemonic are looked up in
    // WebServicesArb by the two keys given.
    EditorManager.getEditorManager().getContextMenu().addContextMenuListener(this);
    m_addTxnAction = createAction(PROXY_ADD_TRANSACTIONAL, 
        1680, 1690, this);


}
  public void menuWillShow(ContextMenu popup)
  {
    final Context context = popup == null ? null : popup.getContext();
    if (context == null)
    {
      return;
    }

    // Only the editor's context menu over a Java source node is extended; other menus and nodes
    // get nothing.
    if (popup == EditorManager.getEditorManager().getContextMenu() &&
        (context.getNode() instanceof JavaSourceNode))
    {
      PlatformUtils.ClientStyle c = PlatformUtils.getClientStyle(context.getProject());
      if (c == PlatformUtils.ClientStyle.JAX_WS)
      {
  
        // In the editor: look for both the field and proxy annotations.
        m_injectionTarget = getPolicyInjectionTarget(context);
        if (m_injectionTarget != null)
        {
          JMenuItem txnMenuItem = null;
          // Offered only when the field has no Transactional annotation yet, so the annotation is
          // not added twice.
          if (!targetHasTxn())
          {
            txnMenuItem = popup.createMenuItem(m_addTxnAction, SECTION);
            popup.add(txnMenuItem, SECTION);
          }
        }
        // The submenu appears at once, holding a single disabled Searching item at index 0.
        // Results are inserted after it, and done rewrites its text.
        final JMenu menu = popup.createSubMenu(CodeArb.getString(CodeArb.INSERT_PROXY_REFERENCE), null);
        menu.setIcon(ModelArb.getIcon(223));
        popup.add(menu, SECTION);
        menu.add(new JMenuItem(CodeArb.getString(CodeArb.SEARCHING))).setEnabled(false);
        // The index query runs off the event thread. Results and completion are posted back
        // through EventQueue.invokeLater, because Swing menus must be changed on the event thread.
        m_queryThread = new Thread(new Runnable()
        {
          public void run()
          {
            Index in = IndexManager.getIndexManager().getIndex(context.getProject());
            QueryCriteria qc = new QueryCriteria();
            // Criteria: files with the .java extension that carry an annotation named
            // WebServiceClient.
            qc.put("java.annotation", "WebServiceClient");
            qc.put("file.extension", ".java");
            try
            {
              QueryProgress progress = in.query(qc,
                                         new ResultCallback<URL>()
                                         {
                                           private boolean isFirst = true;
                                           // Starts at 1 so results go after the status item at
                                           // index 0, in the order they arrive.
                                           private int counter = 1;
                                           public void result(final URL e)
                                           {
                                             EventQueue.invokeLater(new Runnable()
                                             {
                                               public void run()
                                               {
                                                 if (isFirst)
                                                 {
                                                   isFirst = false;
                                                 }
                                                 try
                                                 {
                                                   // If the node cannot be found or is not a Java
                                                   // source node, the exception is swallowed and that
                                                   // result is dropped.
                                                   JavaSourceNode jsn = (JavaSourceNode)NodeFactory.findOrCreate(e);
                                                   ToggleAction ac = new InsertReference(context, jsn);
                                                   JMenuItem item = popup.createMenuItem(ac);
                                                   // The tooltip adds the package, which tells apart
                                                   // services with the same short name.
                                                   item.setToolTipText(jsn.getPackage() + "." + jsn.getShortLabel());
                                                   menu.add(item, counter++);
                                                   wiggleMenu(menu);
                                                 }
                                                 catch (Exception ex)
                                                 {
                                                   // ignore .. if the node can't be found.
                                                 }
                                               }
                                             });
                                           }
                                           public void done()
                                           {
                                             EventQueue.invokeLater(new Runnable()
                                             {
                                               public void run()
                                               {
                                                 // replace the initial disabled item with one stating
                                                 // that the search was finished.
                                                 ((JMenuItem)menu.getMenuComponent(0)).setText(CodeArb.getString(CodeArb.FINISHED));
                                                 // When only the status item is left, nothing was
                                                 // found and the whole submenu is disabled.
                                                 if (menu.getMenuComponentCount() <= 1)
                                                 {
                                                   menu.setEnabled(false);
                                                 }
                                                 wiggleMenu(menu);
                                               }
                                             });
                                           }
                                           private void wiggleMenu(JMenu menu)
                                           {
                                             // wiggle the popup menu so it resizes to its new contents
                                             JPopupMenu popup = menu.getPopupMenu();
                                             if (popup != null)
                                             {
                                               // Clearing the preferred size makes the popup
                                               // recompute it from its new children. The parent
                                               // container, if any, is then resized to match, since
                                               // a popup that is already showing does not grow on
                                               // its own.
                                               popup.setPreferredSize(null);
                                               Container container = popup.getParent();
                                               if (container != null)
                                               {
                                                 container.setSize(popup.getPreferredSize());
                                               }
                                             }
                                           }
                                         });
              // Uses the same lock as menuWillHide. If this thread is still current, its progress
              // is kept so menuWillHide can cancel it. If the menu has already hidden or a newer
              // query took over, an unfinished query is cancelled at once.
              synchronized (CodePaneAddin.this)
              {
                if (m_queryThread == Thread.currentThread())
                {
                  m_queryProgress = progress;
                }
                else if (progress != null && progress.getProgress() < 100)
                {
                  progress.cancel();
                }
              }
            }
            finally
            {
              // The index is released whether or not the query call throws.
              in.release();
            }
          }
        }, "WebServiceContextFetcher");
        m_queryThread.start();

      }
    }
  }

  /**
   * Synchronized to pair with the query thread's check. Both fields are cleared so a query thread
   * that finishes late sees it is no longer current.
   */
  public synchronized void menuWillHide(ContextMenu popup)
  {
    if (m_queryThread != null && m_queryThread.isAlive())
    {
      m_queryThread.interrupt();
    }
    m_queryThread = null;
    if (m_queryProgress != null && m_queryProgress.getProgress() < 100)
    {
      m_queryProgress.cancel();
    }
    m_queryProgress = null;
  }

  public boolean handleDefaultAction(Context context)
  {
    return false;
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    // Acts only when the node is Java source and the last menu found an injection target; anything
    // else returns false so other controllers can handle the action.
    if ((context != null)                     && (context.getNode() instanceof JavaSourceNode) && (m_injectionTarget != null))
    {
      if (cmdId == m_addTxnAction.getCommandId())
      { 
        addTxnAnnotationToTarget();
        return true;
      }
    }
    return false;
  }

  public boolean update(IdeAction action, Context context)
  {
    // Always true, so the action is never disabled by this controller.
    return true;
  }

  /**
   * Determines whether the cursor is positioned on/near a field where the @WebServiceRef
   * annotation has been added.
   * @param ctx object with the information about the selection
   * @return the injection target (field declaration), or null if not
   *        positioned on/near such a field
   */
  private SourceFieldDeclaration getPolicyInjectionTarget(Context ctx)
  {
    if ((ctx == null) || !(ctx.getNode() instanceof JavaSourceNode))
    {
      return null;
    }
          
    JavaSourceNode  jsn = (JavaSourceNode) ctx.getNode();
    JavaManager     jm   = JavaManager.getInstance(ctx.getProject());
    SourceFile sourceFile = jm.getSourceFile(jsn.getURL());
    BasicEditorPane pane  = getCurrentEditorPane(ctx);
   if (pane == null)
   {
     return null;
   }

   SourceElement  target = sourceFile.getElementAt(pane.getCaretPosition());
   // Only a name, field symbol or field declaration under the caret qualifies. A caret elsewhere,
   // for example inside a method body, gives null.
   if ((target != null) && ((target instanceof NameSym) || (target instanceof FieldSym) || (target instanceof FieldDeclSym)))
   {
     // Search up parent tree for a field declaration.
     while ((target != null) && !(target instanceof  FieldDeclSym))
     {
       target = target.getParent();
     }
     if (target instanceof FieldDeclSym)
     {
       SourceFieldDeclaration decl = (SourceFieldDeclaration)target;
       Collection<JavaAnnotation> anns = decl.getAnnotations();
       if ((anns != null) && !anns.isEmpty())
       {
         for (JavaAnnotation ann: anns)
         {
           // Matched by qualified name, so an annotation whose type does not resolve is skipped.
           if (ann.getAnnotationType() != null
               && ann.getAnnotationType().getQualifiedName().equals("javax.xml.ws.WebServiceRef"))
           {
             return decl;
           }
         }
       }
     }
   }
   return null;
  }


private boolean targetHasTxn()
{
  // Scans the cached target's annotations by qualified name. Types that do not resolve are
  // skipped, so an unresolved Transactional counts as absent.
  if (m_injectionTarget == null)
  {
    return false;
  }
  SourceFieldDeclaration annField = m_injectionTarget;
  Collection<JavaAnnotation> anns = annField.getAnnotations();
  
  for (JavaAnnotation ann: anns)
  {
    if (ann.getAnnotationType() == null)
      continue;
    
    if (TRANSACTIONAL.equals(ann.getAnnotationType().getQualifiedName()))
      return true;
  }
  return false;
}

private IdeAction createAction(String cmd,
    int textKey,
    int mnemonicKey, 
    Controller controller
)
{
  // Finding or creating the id by name gives repeated calls with the same command string the same
  // id.
  IdeAction action = IdeAction.get(Ide.findOrCreateCmdID(cmd),
    getClass().toString(),
    WebServicesArb.getString(textKey));

  action.addController(controller);
  action.putValue(IdeAction.MNEMONIC_KEY, 
                  WebServicesArb.getInteger(mnemonicKey));

  return action;
}

  private static class InsertReference extends ToggleAction
  {
    private Context _context;
    private JavaSourceNode _jsn;

    public InsertReference(Context context, JavaSourceNode jsn)
    {
      super(jsn.getShortLabel(), ModelArb.getIcon(223));
      _context = context;
      _jsn = jsn;
    }

    public void actionPerformed(ActionEvent e)
    {
      JavaManager jm = JavaManager.getInstance(_context.getProject());
      SourceFile service = jm.getSourceFile(_jsn.getURL());
      // The primary class of the result file gives a simple name, used for the field type and
      // field name, and a qualified name, used for the import.
      SourceClass serviceClass = service.getSourcePrimaryClass();
      String serviceShortName = serviceClass.getName();
      String serviceLongName = serviceClass.getQualifiedName();

      SourceFile targetFile = jm.getSourceFile(_context.getNode().getURL());
      SourceElement target;
      BasicEditorPane pane  = getCurrentEditorPane(_context);
      // Walks up from the caret to the enclosing class. If the caret is in no class, the file's
      // primary class is used, and an error dialog is shown if there is neither.
      for (target = targetFile.getElementAt(pane.getCaretPosition()); target != null && !(target instanceof SourceClass); target = target.getParent())
        ;
      if (target == null)
      {
        target = targetFile.getSourcePrimaryClass();
      }
      if (target == null)
      {
        MessageDialog.error(Ide.getMainWindow(),
                            CodeArb.getString(CodeArb.NO_INSERTION_POINT_DESC),
                            CodeArb.getString(CodeArb.NO_INSERTION_POINT),
                            null);
        return;
      }

      // All changes share one transaction: committed as a single edit, or aborted and logged as a
      // warning on any exception.
      SourceTransaction st = jm.beginTransaction(targetFile);
      try
      {
        SourceUtils.addImport(targetFile, "javax.xml.ws.WebServiceRef");
        SourceUtils.addImport(targetFile, serviceLongName);
        SourceClass  targetClass = (SourceClass)target;
        SourceFactory factory    = targetFile.getFactory();
        // The service name with its first letter lowercased: HelloService gives helloService.
        String fieldName      = Character.toLowerCase(serviceShortName.charAt(0)) + serviceShortName.substring(1, serviceShortName.length());
        // If that name is taken, numbers are appended from 1 (helloService1, helloService2, and so
        // on) until getField finds no clash.
        if (targetClass.getField(fieldName) != null)
        {
         // iterate and try to create a new field name.
         int i=1;
         String newName;
         do
         {
           newName = fieldName+i++;
         } while (targetClass.getField(newName) != null);
         fieldName = newName;
        }
        // No modifiers. The type is given by its simple name, which the import added above
        // resolves.
        SourceFieldDeclaration field = factory.createFieldDeclaration(0,
                                                                      factory.createType(serviceShortName),
                                                                      fieldName);
        field.addSelf(targetClass);

        factory.createAnnotation("WebServiceRef").addSelf(field);
        factory.createComment(CodeArb.getString(CodeArb.WSR_COMMENT)).addSelf(field, true);
        // The committed edit is wrapped in a command labelled Insert Proxy Reference and run
        // through the IDE's command processor.
        UndoableEdit u = st.commit();
        UndoableEditCommand uec = new UndoableEditCommand(CodeArb.getString(CodeArb.INSERT_PROXY_REFERENCE), _context);
        uec.addEdit(u);
        CommandProcessor.getInstance().invoke(uec);
      }
      catch (Exception ex)
      {
        st.abort();
        Logger.getLogger(CodePaneAddin.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
      }
    }
  }

  private void addTxnAnnotationToTarget()
  {
    SourceFieldDeclaration annField = m_injectionTarget;
    if (annField == null)
    {
      return;
    }
    SourceFile srcFile = annField.getOwningSourceFile();
    SourceTransaction srcTxn = srcFile.beginTransaction();
    UndoableEdit changes = null;


    // The argument uses the simple name Transactional, which relies on this import.
    SourceUtils.addImport(srcFile, TRANSACTIONAL);
    SourceFactory srcFact = srcFile.getFactory();
    SourceExpression[] ses = new SourceExpression[1];
    ses[0] = srcFact.createExpression("version = Transactional.Version.WSAT10");
    SourceListExpression sle = srcFact.createArgumentList(ses);
    SourceAnnotation sn = srcFact.createAnnotation(TRANSACTIONAL,
                                                   sle);
    sn.addSelf(annField);
    changes = srcTxn.commit();
  }

}
