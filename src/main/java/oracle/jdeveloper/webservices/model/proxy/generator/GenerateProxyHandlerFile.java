/*
 * Writes the proxy's handler chain file at one of two points in generation, chosen by the
 * constructor flag. The before instance acts only for the JAX_RPC_WLS client style, and it
 * registers the written file as a node child of the generator. The after instance acts for
 * platforms outside CLIENT_RPC_SET. When the file is written, it queries the project index for
 * Java files annotated WebServiceClient. It then adds @HandlerChain(file=...) to the primary class
 * of each such file that belongs to the proxy, doing the edit on the Swing event thread.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.awt.EventQueue;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.undo.UndoableEdit;

import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.ResultCallback;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public class GenerateProxyHandlerFile extends GeneratorAction {
    
    /**
     * Selects the before or after behavior of action().
     */
    private boolean _before;
    
    public GenerateProxyHandlerFile(boolean before) {
        super(false);
        _before = before;
    }
    
    protected void action() {        
        Object platform = m_generator.get("PLATFORM");

        // For example, before with JAX_RPC_WLS proceeds, and before with any other platform
        // returns at once.
        if (_before) {
            if (!PlatformUtils.ClientStyle.JAX_RPC_WLS.equals(platform)) {
                return;
            }
        }
        else {
            // After mode skips every platform in CLIENT_RPC_SET.
            if (PlatformUtils.CLIENT_RPC_SET.contains(platform)) {
                return;
            }
        }

        WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
        HandlerChainIO io = HandlerChainIO.newInstance(proxy,
                                                 m_generator.getTransactionToken());
        // A null URL means no file was written, and both following steps then do nothing.
        URL fileURL = io.writeChainFile(proxy);        
        if (_before  && fileURL!=null) {            
            // Now create a node out of this file.
            try {
                // Finds or creates the node for the written file so it is added to the generator's
                // children.
                Node node = NodeFactory.findOrCreate(fileURL);
                m_generator.addNodeChild(node);
            }
            catch (Exception ex) {
            }
        }

        // If we successfully wrote out the handler file
        if (fileURL!=null && !_before) {
            addHandlerAnnotationToProxyFile(proxy);
        }
    }
    
    // Adds a @HandlerChain annotation to the proxy's WebServiceClient classes.
    private void addHandlerAnnotationToProxyFile(WebServiceProxy proxy) {
        // Released in the callback's done().
        Index index =
                IndexManager.getIndexManager().getIndex(proxy.getTargetProject());
        // Matches Java source files carrying a WebServiceClient annotation anywhere in the target
        // project.
        QueryCriteria qc = new QueryCriteria();
        qc.put("java.annotation", "WebServiceClient");
        qc.put("file.extension", ".java");

        // result is called once per matching URL. Each call pauses three seconds on the callback
        // thread, then queues the edit on the event thread.
        index.query(qc, new ResultCallback<URL>() {
            public void result(final URL resultURL) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ie) {
                }
                EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                addHandlerAnnotation(resultURL);
                            } catch (Exception ex) {
                                // A failure on one file is logged at WARNING and does not stop the
                                // others.
                                Logger.getLogger(GenerateProxyHandlerFile.class.getName()).log(Level.WARNING,
                                    "Could not add HandlerChain annotation to " + resultURL, ex);
                            }
                        }
                    });

            }
            public void done() {
                EventQueue.invokeLater(new Runnable() {
                        public void run() {
                        }
                    });
                index.release();
            }
            
            private void addHandlerAnnotation(URL fileURL) {
                WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
                JavaManager jm = JavaManager.getJavaManager(proxy.getTargetProject());
                // The query covers the whole project, so files that do not belong to this proxy
                // are skipped.
                if (!WebServiceManager.checkFileBelongsToProxy(proxy,
                                                               fileURL))  return;    
                
                JavaFile javaFile = jm.getFile(fileURL);
                SourceElement srcElem = javaFile.getSourceElement();
                SourceFile srcFile = srcElem.getOwningSourceFile();
                SourceClass srcClass = srcFile.getSourcePrimaryClass();
                // The import and the annotation are applied together when the transaction commits.
                SourceTransaction srcTxn = srcFile.beginTransaction();
                UndoableEdit changes = null;
                HandlerChainGroup hcg = (HandlerChainGroup)proxy.getPropertyGroup("HANDLER_CHAIN_GROUP");                
                SourceUtils.addImport(srcFile,"javax.jws.HandlerChain");
                SourceFactory factory =  srcFile.getFactory();
                // Builds the argument from the group's file path. For example, a path of
                // handlers.xml gives @HandlerChain(file="handlers.xml").
                SourceExpression fileExpr = factory.createExpression("file=\""+hcg.getFilePath()+"\"");
                SourceListExpression argList = factory.createArgumentList(fileExpr);
                SourceAnnotation annotation = factory.createAnnotation("HandlerChain",argList); 
                // Only the file's primary class is annotated.
                annotation.addSelf(srcClass);
                changes = srcTxn.commit();    
                
            }                
        });
    }    
}
