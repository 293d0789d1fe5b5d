/*
 * Adds callback policy annotations to the generated client class of an asynchronous web service
 * proxy. action filters out RPC client platforms, non-proxy or synchronous models and proxies
 * without a WS_POLICY group, then queries the project index for Java files carrying a
 * WebServiceClient annotation. For each file the index reports, the callback pauses, then queues
 * the source edit on the AWT event thread, where each configured policy becomes an import plus an
 * annotation on the file's primary class inside one source transaction. The index is released when
 * the query reports done.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.awt.EventQueue;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.undo.UndoableEdit;

import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.ResultCallback;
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
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * Action that adds web service callback policy annotations to the
 * generated proxy file of an asynchronous service.
 */
public class AnnotateProxyFileWithCallbackPolicy extends GeneratorAction {

    public AnnotateProxyFileWithCallbackPolicy() {
        super(false);
    }

    @Override
    protected void action() {
        // RPC-style clients get no callback annotations; the platform is read from the generator's
        // PLATFORM entry.
        if (PlatformUtils.CLIENT_RPC_SET.contains(m_generator.get("PLATFORM"))) {
            return;
        }
        Model model = m_generator.getModel();
        // Only an asynchronous service modelled as a WebServiceProxy qualifies; the instanceof
        // test also guards the cast below.
        if (model == null || !model.isServiceAsync()
            || !(model instanceof WebServiceProxy)) {
            return;
        }

        final WebServiceProxy proxy = (WebServiceProxy)model;
        PolicyModel pm = (PolicyModel)proxy.getPropertyGroup("WS_POLICY");
        // Without a WS_POLICY property group there are no policies to write, so the index query is
        // never started.
        if (pm == null) {
            return;
        }

        addCallbackPolicyAnnotationToProxyFile(proxy);
    }

    private void addCallbackPolicyAnnotationToProxyFile(final WebServiceProxy proxy) {
        // The index comes from the proxy's target project and is released in done().
        final Index index =
            IndexManager.getIndexManager().getIndex(proxy.getTargetProject());
        final QueryCriteria qc = new QueryCriteria();
        // Matches .java files whose source carries the WebServiceClient annotation; these are the
        // files that receive the callback annotations.
        qc.put("java.annotation", "WebServiceClient");
        qc.put("file.extension", ".java");

        index.query(qc, new ResultCallback<URL>() {

            @Override
            public void result(final URL fileUrl) {
                // Pauses three seconds per result on the calling thread before the edit is queued;
                // an interrupt only ends the pause early.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ie) {

                }
                // Source edits run on the AWT event thread; a failure there is logged as SEVERE
                // with the file URL and not rethrown, so other result files are still processed.
                EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                addCallbackPolicyAnnotation(fileUrl);
                            } catch (Exception ex) {
                                Logger.getLogger(AnnotateProxyFileWithCallbackPolicy.class.getName()).log(Level.SEVERE,
                                    "Unable to add callback policy annotations to " + fileUrl, ex);
                            }
                        }
                    });
            }

            public void done() {
                EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                // Releases the index obtained above once the query reports done.
                index.release();
            }

            // Reads the proxy and its WS_POLICY group from the generator at the time the edit
            // runs, and annotates the primary class of the file at fileURL. Policy kinds are added
            // within one transaction in the order security, management, MTOM, addressing,
            // reliability; a RuntimeException aborts the transaction and is rethrown to the
            // logging handler in run().
            private void addCallbackPolicyAnnotation(URL fileURL) {
                WebServiceProxy proxy =
                    (WebServiceProxy)m_generator.getModel();
                JavaManager jm =
                    JavaManager.getJavaManager(proxy.getTargetProject());
                JavaFile javaFile = jm.getFile(fileURL);

                SourceElement srcElem = javaFile.getSourceElement();
                SourceFile srcFile = srcElem.getOwningSourceFile();
                SourceClass srcClass = srcFile.getSourcePrimaryClass();
                // All edits below are made between beginTransaction and commit, with abort on a
                // RuntimeException.
                SourceTransaction srcTxn = srcFile.beginTransaction();
                UndoableEdit changes = null;
                try {

                PolicyModel pm =
                    (PolicyModel)proxy.getPropertyGroup("WS_POLICY");

                List<String> security = pm.getSecurityPolicies();
                List<String> mgmt = pm.getManagementPolicy();
                String mtom = pm.getMtomPolicy();
                String address = pm.getAddressingPolicy();
                String reliable = pm.getReliabilityPolicy();

                // List policies are skipped when null or empty; e.g. security policies p1 and p2
                // produce value={"p1", "p2"}, giving @CallbackSecurityPolicy(value={"p1", "p2"})
                // on the primary class with its import added.
                if (security != null && !security.isEmpty()) {
                    // Array initializer of quoted policy names: {"a", "b"}
                    StringBuilder value = new StringBuilder();
                    for (String policy : security) {
                        value.append(value.length() == 0 ? "{\"" : ", \"").append(policy).append('"');
                    }
                    value.append('}');
                    SourceUtils.addImport(srcFile,
                                          "oracle.webservices.annotations.async.CallbackSecurityPolicy");
                    SourceFactory srcFact = srcFile.getFactory();
                    SourceExpression se =
                        srcFact.createExpression("value=" + value);
                    SourceListExpression sle =
                        srcFact.createArgumentList(se);
                    SourceAnnotation sn =
                        srcFact.createAnnotation("CallbackSecurityPolicy",
                                                 sle);
                    sn.addSelf(srcClass);
                }

                if (mgmt != null && !mgmt.isEmpty()) {
                    // Management policies use the same array form as the security policies, under
                    // CallbackManagementPolicy.
                    StringBuilder value = new StringBuilder();
                    for (String policy : mgmt) {
                        value.append(value.length() == 0 ? "{\"" : ", \"").append(policy).append('"');
                    }
                    value.append('}');
                    SourceUtils.addImport(srcFile,
                                          "oracle.webservices.annotations.async.CallbackManagementPolicy");
                    SourceFactory srcFact = srcFile.getFactory();
                    SourceExpression se =
                        srcFact.createExpression("value=" + value);
                    SourceListExpression sle =
                        srcFact.createArgumentList(se);
                    SourceAnnotation sn =
                        srcFact.createAnnotation("CallbackManagementPolicy",
                                                 sle);
                    sn.addSelf(srcClass);
                }

                // Single-valued policies are added only when non-null and are written as a quoted
                // string; e.g. MTOM policy m becomes @CallbackMtomPolicy(value="m").
                if (mtom != null) {
                    SourceUtils.addImport(srcFile,
                                          "oracle.webservices.annotations.async.CallbackMtomPolicy");
                    SourceFactory srcFact = srcFile.getFactory();
                    SourceExpression se =
                        srcFact.createExpression("value=\"" + mtom + "\"");
                    SourceListExpression sle =
                        srcFact.createArgumentList(se);
                    SourceAnnotation sn =
                        srcFact.createAnnotation("CallbackMtomPolicy", sle);
                    sn.addSelf(srcClass);
                }

                // Addressing follows the MTOM pattern with CallbackAddressingPolicy.
                if (address != null) {
                    SourceUtils.addImport(srcFile,
                                          "oracle.webservices.annotations.async.CallbackAddressingPolicy");
                    SourceFactory srcFact = srcFile.getFactory();
                    SourceExpression se =
                        srcFact.createExpression("value=\"" + address +
                                                 "\"");
                    SourceListExpression sle =
                        srcFact.createArgumentList(se);
                    SourceAnnotation sn =
                        srcFact.createAnnotation("CallbackAddressingPolicy",
                                                 sle);
                    sn.addSelf(srcClass);
                }

                // Reliability follows the same pattern with CallbackReliabilityPolicy.
                if (reliable != null) {
                    SourceUtils.addImport(srcFile,
                                          "oracle.webservices.annotations.async.CallbackReliabilityPolicy");
                    SourceFactory srcFact = srcFile.getFactory();
                    SourceExpression se =
                        srcFact.createExpression("value=\"" + reliable +
                                                 "\"");
                    SourceListExpression sle =
                        srcFact.createArgumentList(se);
                    SourceAnnotation sn =
                        srcFact.createAnnotation("CallbackReliabilityPolicy",
                                                 sle);
                    sn.addSelf(srcClass);
                }
                changes = srcTxn.commit();
                } catch (RuntimeException e) {
                    // The transaction is aborted before rethrowing, so a failure partway, e.g. on
                    // the third policy, does not commit the first two.
                    srcTxn.abort();
                    throw e;
                }
            }
        });
    }
}
