/*
 * Rewrites the client class generated for a web service proxy so that it sets up security for the
 * port, as one step of a larger generator. action first chooses a mode. If the first port's
 * WS_CLIENT_POLICY group lists policies, it uses a security-policies feature. Otherwise it uses
 * credential providers, when the constructor flag is set or when policies are found in the WSDL,
 * the service model or the annotated class. It then finds the first child node labelled
 * ...Client.java that has a field annotated javax.xml.ws.WebServiceRef, and passes that class, the
 * field's type name and the field name to one of two editors. Both editors find main with
 * getMainMethod, read the port type, variable and getter from its last statement with
 * getPortDetails, and edit the source inside one transaction that is committed at the end or
 * rolled back on any exception.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;

import oracle.ide.model.Node;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceLexicalBlankline;
import oracle.javatools.parser.java.v2.model.SourceLexicalComment;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public class PolicyFeatureGenerator extends GeneratorAction {

    // Names assigned to Map entries
    private static final String PORT_TYPE_NAME = "PORT_TYPE_NAME";
    /**
     * Key for the port variable name, e.g. port in Xxx port = service.getPortXxx(); all three keys
     * are filled by getPortDetails and read back by both editors.
     */
    private static final String PORT_VAR_NAME = "PORT_VAR_NAME";
    /**
     * Key for the getter name, e.g. getPortXxx in the same declaration.
     */
    private static final String PORT_METHOD_NAME = "PORT_METHOD_NAME";

    // WLS Client
    private boolean m_wlsPolicyClient = false;

    /**
     * Leaves the wlsPolicyClient flag false, so action decides the mode from the port's policy
     * group and the policy probes.
     */
    public PolicyFeatureGenerator() {
        super(true);
    }
    
    /**
     * Passing true makes action skip the policy probes and take the credential-provider path,
     * unless the port's policy group lists security policies, which still wins.
     */
    public PolicyFeatureGenerator(boolean wlsPolicyClient) {
        super(true);
        m_wlsPolicyClient = wlsPolicyClient;
    }

    /**
     * Runs the whole edit, and each early return leaves the client source untouched. The
     * security-policy mode is tested before the credential-provider mode, so when both apply only
     * addSecurityPolicyFeature runs.
     */
    @Override
    protected void action() {
        // Set only from the port's policy group below; the probes never change it.
        boolean owsmPolicyClient = false;
        // Local copy, so the probes below can set it without changing the field; a later call on
        // the same instance starts again from the constructor value.
        boolean wlsPolicyClient = m_wlsPolicyClient;
         
        // Reads the target platform from the generator's shared values; only platforms in
        // CLIENT_WS_SET go on, and any other value ends the step with no edit.
        Object myPlatform = m_generator.get("PLATFORM");
        // Skip platforms outside the client web service set
        if (!PlatformUtils.CLIENT_WS_SET.contains(myPlatform)) {
            return;
        }
        // The project's JavaManager is used both for the annotated class during probing and for
        // each child node's source file further down.
        JavaManager jm = JavaManager.getInstance(m_generator.getContext().getProject());

        Model model = m_generator.getModel();
        // Only proxy models are handled; any other model, or null, makes action do nothing.
        if (model != null && model instanceof WebServiceProxy) {
            WebServiceProxy proxy = (WebServiceProxy)model;
            // Only the first port's property group is consulted, so policies set on other ports
            // have no effect here.
            ProxyPort port = proxy.getPorts().get(0);
            // The cast assumes the WS_CLIENT_POLICY group, when present, is a PolicyClientModel; a
            // null group means the policy-feature mode is not used.
            PolicyClientModel pm = (PolicyClientModel)port.getPropertyGroup("WS_CLIENT_POLICY");
            // A non-null but empty policy list counts the same as no list, so the feature is never
            // built with zero URIs.
            if (pm != null && pm.getSecurityPolicies() != null && pm.getSecurityPolicies().size() > 0) {
                owsmPolicyClient = true;
            }
            
            // If OWSM policy client detected, no need to check for annotations
            if (!owsmPolicyClient && !wlsPolicyClient) {            
                // The three probes run in order and stop at the first that reports policies: the
                // WSDL first, then the service model, then the primary class of the annotated
                // source.
                try {
                    Definition defs = proxy.getWSDLModel();
                    // The service's string form is passed along with the definition, so the WSDL
                    // probe can look at that service; with no service the probe gets null.
                    String uriStr = proxy.getService() != null ? proxy.getService().toString() : null;
                    // Look for WebLogic specific policies in the WSDL, the service model and the annotated class
                    wlsPolicyClient = PolicyUtils.wsdlHasWlsPolicies(defs, uriStr);
                    if (!wlsPolicyClient) {
                        JavaWebService jws = proxy.getWebServiceModel();
                        wlsPolicyClient = PolicyUtils.serviceHasWlsPolicies(jws);
                        if (!wlsPolicyClient) {
                            // A null source file here would throw at the next call; that, like any
                            // other probe exception, is caught below.
                            SourceFile sf = jm.getSourceFile(proxy.getAnnotatedClassURL());
                            SourceClass sc = sf.getSourcePrimaryClass();
                            wlsPolicyClient = PolicyUtils.sourceHasWlsPolicies(sc);
                        }
                    }
                } catch (Exception ex) {
                    // A failed probe is read as no policies, so action then returns without
                    // editing.
                    wlsPolicyClient = false;
                }
            }

            // Neither mode applies, so there is nothing to generate.
            if (!owsmPolicyClient && !wlsPolicyClient) {
                return;
            }
            
            try {
                // Scans the generator's child nodes for the client class, matched only by a label
                // ending in Client.java; the first such node with a WebServiceRef field is edited,
                // and the scan ends there.
                Set<Node> nodes = m_generator.getNodeChildren();
                for (Node node : nodes) {
                    if (node.getShortLabel().endsWith("Client.java")) {
                        // Nodes without a source file or a primary class are skipped, and the scan
                        // moves on.
                        SourceFile jsf = jm.getSourceFile(node.getURL());
                        if (jsf != null) {
                            SourceClass sc = jsf.getSourcePrimaryClass();
                            if (sc != null) {
                                Collection<JavaField> fields = sc.getFields();
                                // Fields are checked in the order the class returns them; only the
                                // first one annotated WebServiceRef is used.
                                for (JavaField thisField : fields) {
                                    Collection<JavaAnnotation> anns = thisField.getAnnotations();
                                    if (anns != null && !anns.isEmpty()) {
                                        for (JavaAnnotation ann : anns) {
                                            // The annotation is matched by its fully qualified
                                            // type name, so a same-named annotation from another
                                            // package does not match.
                                            if (ann.getAnnotationType().getQualifiedName().equals("javax.xml.ws.WebServiceRef")) {
                                                // The field name becomes the service variable in the
                                                // generated code, and the name of the field's
                                                // resolved type becomes the class that
                                                // addCredentialProviders instantiates, e.g. a field
                                                // MyService service gives svcVar service and svcName
                                                // MyService.
                                                String svcVar = thisField.getName();
                                                String svcName = thisField.getResolvedType().getName();
                                                // The policy-feature mode wins when both flags are
                                                // set; pm is non-null here because owsmPolicyClient
                                                // is only set after that null check.
                                                if (owsmPolicyClient) {
                                                    addSecurityPolicyFeature(sc, svcName, svcVar, pm.getSecurityPolicies());
                                                } else if (wlsPolicyClient) {
                                                    addCredentialProviders(sc, svcName, svcVar);
                                                } else {
                                                    return;
                                                }
                                                // Saves the node after the editor returns, whether
                                                // or not the editor changed anything, because both
                                                // editors print their failures instead of throwing
                                                // them.
                                                node.save();
                                                // Returns after the first matching field, so no
                                                // other field or node is edited.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures while scanning or saving are printed and otherwise ignored, and the
                // generator step still completes.
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Injects a security-policies feature into main. It declares securityFeatures before main's
     * last statement, then replaces that statement with a port declaration that passes the feature
     * to the port getter. For policies [a, b] and a last statement Xxx port =
     * service.getPortXxx(); the result is SecurityPoliciesFeature securityFeatures = new
     * SecurityPoliciesFeature(new String[] { "a", "b" }); followed by Xxx port =
     * service.getPortXxx(securityFeatures);
     */
    private void addSecurityPolicyFeature(SourceClass sc, String svcName, String svcVar, List<String> policyURIs) {
        SourceFile srcFile = sc.getOwningSourceFile();
        SourceFactory srcFact = srcFile.getFactory();
        // Null until beginTransaction runs, so the catch block only rolls back a transaction that
        // was actually opened.
        SourceTransaction st = null;
        try {
            // Without a public static void main, or without port details, the class is left as it
            // is and no transaction is opened.
            SourceMethod mainMethod = getMainMethod(sc);
            if (mainMethod == null) {
                return;
            }
            Map<String, String> portMap = getPortDetails(mainMethod);
            if (portMap.isEmpty()) {
                return;
            }
            String portTypeName = portMap.get(PORT_TYPE_NAME);
            String portVarName = portMap.get(PORT_VAR_NAME);
            String portMethodName = portMap.get(PORT_METHOD_NAME);
            
            SourceBlock block = mainMethod.getBlock();
            List elems = block.getCodeElements();
            // The last code element of main is the same port declaration that getPortDetails
            // parsed; it is kept as the anchor for both the insertion and the replacement below.
            SourceElement lastElem = (SourceElement)elems.get(elems.size()-1);

            // Builds the constructor call as text, with quote-comma-quote between URIs: for [a, b]
            // the loop appends a, then ", " and b, and the closing text gives new
            // SecurityPoliciesFeature(new String[] { "a", "b" }).
            StringBuilder textExpr = new StringBuilder("new SecurityPoliciesFeature(new String[] { \"");
            for (int i = 0; i < policyURIs.size(); i++) {
                textExpr.append(i==0 ? "" : "\", \"");
                textExpr.append(policyURIs.get(i));
            }
            textExpr.append("\" })");

             // Start the transaction (modify the source)
            st = srcFile.beginTransaction();

            // Declares the local securityFeatures of the feature type; the initializer is attached
            // to the declaration's first variable next.
            SourceLocalVariableDeclaration secFeatureVar =
                srcFact.createLocalVariableDeclaration(srcFact.createType("weblogic.wsee.jws.jaxws.owsm.SecurityPoliciesFeature"),
                                                       "securityFeatures");

            SourceExpression secFeatureExpr = srcFact.createExpressionFromText(textExpr.toString());
            SourceVariable sv = (SourceVariable)secFeatureVar.getVariables().get(0);
            sv.setInitializer(secFeatureExpr);
            if (secFeatureVar != null) {
                // Inserted before the old last statement, so the feature is declared ahead of the
                // port declaration that uses it, then reformatted.
                secFeatureVar.addSelfBefore(lastElem);
                secFeatureVar.reformatSelf(0);
            }

            // The port getter is now called with securityFeatures as its only argument, keeping
            // the port type, variable name and getter name read from main.
            String portExprTxt = svcVar + "." + portMethodName + "(securityFeatures)";
            SourceLocalVariableDeclaration portVarDecl =
                srcFact.createLocalVariableDeclaration(srcFact.createType(portTypeName), portVarName);
            SourceExpression portExpr = srcFact.createExpressionFromText(portExprTxt);
            SourceVariable portVar = (SourceVariable)portVarDecl.getVariables().get(0);
            portVar.setInitializer(portExpr);

            // Add necessary imports
            SourceUtils.addImport(srcFile, "weblogic.wsee.jws.jaxws.owsm.SecurityPoliciesFeature");
            
            if (portVarDecl != null) {
                // Replacing lastElem must come after the insertion above, because lastElem is the
                // anchor the feature declaration was placed before.
                lastElem.replaceSelf(portVarDecl);
            }

            if (st != null) {
                // Commits the insertion, the import and the replacement together.
                st.commit();
            }
        } catch (Exception ex) {
            // Any failure is printed and the open transaction rolled back, so the partial edits
            // made so far are undone.
            ex.printStackTrace();
            // Roll back the transaction (source modifications), if it is open
            if (st != null) {
                st.rollback();
            }
        }
    }
    
    /**
     * Rewrites the client for credential-provider security. It replaces main with a try/catch that
     * creates the service, gets the port, takes its request context and calls
     * setPortCredentialProviderList. It then adds four public static helper methods to the class,
     * each marked with javax.annotation.Generated. The generated setPortCredentialProviderList
     * builds a CredentialProvider list from username-token, binary-security-token and SAML trust
     * providers and stores it in the request context under
     * WSSecurityContext.CREDENTIAL_PROVIDER_LIST.
     */
    private void addCredentialProviders(SourceClass sc, String svcName, String svcVar) {
        SourceFile srcFile = sc.getOwningSourceFile();
        SourceFactory srcFact = srcFile.getFactory();
        SourceTransaction st = null;
        try {
            // As in addSecurityPolicyFeature, a missing main or missing port details leave the
            // file unchanged before any transaction starts.
            SourceMethod mainMethod = getMainMethod(sc);
            if (mainMethod == null) {
                return;
            }
            Map<String, String> portMap = getPortDetails(mainMethod);
            if (portMap.isEmpty()) {
                return;
            }
            // These three names are reused to rebuild the port declaration inside the new main, so
            // the port type, variable and getter match the ones in the starter main.
            String portTypeName = portMap.get(PORT_TYPE_NAME);
            String portVarName = portMap.get(PORT_VAR_NAME);
            String portMethodName = portMap.get(PORT_METHOD_NAME);
            
             // Start the transaction (modify the source)
            st = srcFile.beginTransaction();
            
            // Add necessary imports
            SourceUtils.addImport(srcFile, "java.util.ArrayList");
            // Imports are added inside the transaction, so a later failure rolls them back with
            // the rest; they cover the types the generated code names without a package.
            SourceUtils.addImport(srcFile, "java.util.List");
            SourceUtils.addImport(srcFile, "java.util.Map");
            SourceUtils.addImport(srcFile, "java.security.cert.X509Certificate");
            SourceUtils.addImport(srcFile, "javax.xml.ws.BindingProvider");
            SourceUtils.addImport(srcFile, "weblogic.security.SSL.TrustManager");
            SourceUtils.addImport(srcFile, "weblogic.xml.crypto.wss.provider.CredentialProvider");
            SourceUtils.addImport(srcFile, "weblogic.xml.crypto.wss.WSSecurityContext");
            SourceUtils.addImport(srcFile, "weblogic.wsee.security.bst.ClientBSTCredentialProvider");
            SourceUtils.addImport(srcFile, "weblogic.wsee.security.unt.ClientUNTCredentialProvider");
            SourceUtils.addImport(srcFile, "weblogic.wsee.security.saml.SAMLTrustCredentialProvider");
            SourceUtils.addImport(srcFile, "weblogic.wsee.security.util.CertUtils");

            // Service Statement
            // MyService service = new MyService();
            String svcStmtStr = svcVar + " = new " + svcName + "();";
            // Assigns to the WebServiceRef field by name rather than declaring a new local, e.g.
            // service = new MyService(); with the field's type name as the class.
            SourceStatement svcStmt = srcFact.createStatement(svcStmtStr);

            // Port Statement and Variable
            // Xxx port = service.getPortXxx();
            SourceTypeReference portType = srcFact.createType(portTypeName);
            // The getter is called with no arguments, e.g. service.getPortXxx(), and the result is
            // declared under the original port type and variable name.
            String portVarExprTxt = svcVar + "." + portMethodName + "()";
            SourceExpression portExpr = srcFact.createExpression(portVarExprTxt);
            SourceLocalVariableDeclaration portVar =
                srcFact.createLocalVariableDeclaration(portType, portVarName, portExpr);

            // Blank line
            SourceLexicalBlankline blank1 = srcFact.createBlankline();

            // Request Context
            // Map<String, Object> requestContext =
            //    ((BindingProvider) port).getRequestContext();
            SourceTypeReference mapType = srcFact.createType("Map<String, Object>");
            // The port is cast to BindingProvider to reach its request context, which the
            // generated helpers fill with the credential provider list and a trust manager.
            SourceExpression rcExpr = srcFact.createExpression("((BindingProvider) " + portVarName + ").getRequestContext()");
            SourceLocalVariableDeclaration rcVar =
                srcFact.createLocalVariableDeclaration(mapType, "requestContext", rcExpr);
            // Calls the helper method that this editor adds to the class further down, inside the
            // same transaction.
            SourceStatement setPCPStmt =
                srcFact.createStatement("setPortCredentialProviderList(requestContext);");
            SourceLexicalBlankline blank2 = srcFact.createBlankline();

            // Main Code Comment
            SourceLexicalComment mainComment =
                srcFact.createComment("// Add your code to call the desired methods.");
            SourceLexicalBlankline blank3 = srcFact.createBlankline();

            // Main Statement Code Block
            SourceElement mainSrcElems[] = { svcStmt,  
                                             portVar,
                                             blank1,
                                             rcVar,
                                             setPCPStmt, 
                                             blank2,
                                             mainComment,
                                             blank3};
            // The elements become the try body in this order; the blank lines and the comment are
            // lexical elements placed among the statements to lay out the generated code.
            SourceBlock mainCodeBlock = srcFact.createBlock(mainSrcElems);
            SourceBlockStatement mainTryStmt = srcFact.createBlockStatement(mainCodeBlock);

            // Catch Exception
            // catch (Exception ex)
            SourceTypeReference mainCatchType = srcFact.createType("Exception");
            // The single catch clause catches Exception as ex and prints its stack trace, so a
            // failure in the generated main is reported instead of escaping main.
            SourceLocalVariable mainCatchVar =
                srcFact.createLocalVariable(mainCatchType, "ex");
            SourceFormalParameter mainCatchArg =
                srcFact.createFormalParameter(mainCatchVar);

            // Catch Exception Statement
            // ex.printStackTrace();
            SourceStatement exStmt =
                srcFact.createStatement("ex.printStackTrace();");
            SourceElement mainCatchElems[] = { exStmt };
            SourceBlock mainCatchBlock = srcFact.createBlock(mainCatchElems);
            SourceBlockStatement mainCatchStmt =
                srcFact.createBlockStatement(mainCatchBlock);


            // The try statement is built from the body, one catch parameter and the catch body.
            SourceTryStatement mainTry = 
              srcFact.createTryCatchStatement(mainTryStmt, mainCatchArg, mainCatchStmt);

            // Main method will always have only one element - the try [catch] statement
            SourceElement mainElems[] = { mainTry };
            // The new main's body holds only the try statement, so anything else in the starter
            // main is dropped when main is replaced below.
            SourceBlock mainBlock = srcFact.createBlock(mainElems);
            SourceTypeReference mainArgType = srcFact.createType("String[]");
            SourceLocalVariable mainArgVar =
                srcFact.createLocalVariable(mainArgType, "args");
            SourceFormalParameterList mainArg =
                srcFact.createFormalParameterList(mainArgVar);
            // The method is built with a null return type and no throws clause; the public and
            // static modifiers are added afterwards.
            SourceMethod newMainMethod =
              srcFact.createMethod(null, "main", mainArg, null, mainBlock);
            // public static
            newMainMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);

            // The new main method will replace the starter main method in the code
            mainMethod.replaceSelf(newMainMethod);

            SourceLexicalComment comment0 =
                srcFact.createComment("// TODO - Provide the required values");

            // String username = "";
            SourceLocalVariableDeclaration usernameVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "username", srcFact.createExpression("\"\""));
            // String password = "";
            SourceLocalVariableDeclaration passwordVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "password", srcFact.createExpression("\"\""));
            // String clientKeyStore = "";
            SourceLocalVariableDeclaration clientKeyStoreVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "clientKeyStore", srcFact.createExpression("\"\""));
            // String clientKeyStorePassword = "";
            SourceLocalVariableDeclaration clientKeyStorePasswordVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "clientKeyStorePassword", srcFact.createExpression("\"\""));
            // String clientKeyAlias = "";
            SourceLocalVariableDeclaration clientKeyAliasVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "clientKeyAlias", srcFact.createExpression("\"\""));
            // String clientKeyPassword = "";
            SourceLocalVariableDeclaration clientKeyPasswordVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "clientKeyPassword", srcFact.createExpression("\"\""));
            // String serverKeyStore = "";
            SourceLocalVariableDeclaration serverKeyStoreVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "serverKeyStore", srcFact.createExpression("\"\""));
            // String serverKeyStorePassword = "";
            SourceLocalVariableDeclaration serverKeyStorePasswordVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "serverKeyStorePassword", srcFact.createExpression("\"\""));
            // String serverKeyAlias = "";
            SourceLocalVariableDeclaration serverKeyAliasVar =
              srcFact.createLocalVariableDeclaration(srcFact.createType("String"), "serverKeyAlias", srcFact.createExpression("\"\""));

            // List<CredentialProvider> credList = new ArrayList<CredentialProvider>();
            SourceTypeReference credListType = srcFact.createType("List<CredentialProvider>");
            // credList collects the providers before the list is stored in the request context.
            SourceExpression credListExpr = srcFact.createExpression("new ArrayList<CredentialProvider>()");
            SourceLocalVariableDeclaration credListVar = 
              srcFact.createLocalVariableDeclaration(credListType, "credList", credListExpr);

            SourceLexicalBlankline blankLine1 = srcFact.createBlankline();

            // Add the necessary credential providers to the list
            SourceLexicalComment comment = srcFact.createComment("// Add the necessary credential providers to the list");

            SourceLexicalBlankline blankLine2 = srcFact.createBlankline();

            // credList.add(getUNTCredentialProvider(username, password));
            SourceStatement addUNTCredStmt =
              srcFact.createStatement("credList.add(getUNTCredentialProvider(username, password));");

            // The three add statements put the username-token, binary-security-token and SAML
            // trust providers into the list in that order; the BST call also receives
            // requestContext so it can register a trust manager there.
            SourceLexicalBlankline blankLine3 = srcFact.createBlankline();

            // credList.add(getBSTCredentialProvider(clientKeyStore, clientKeyStorePassword, clientKeyAlias, clientKeyPassword, serverKeyStore, serverKeyStorePassword, serverKeyAlias, requestContext));
            SourceStatement addBSTCredStmt =
              srcFact.createStatement("credList.add(getBSTCredentialProvider(clientKeyStore, clientKeyStorePassword, clientKeyAlias, clientKeyPassword, serverKeyStore, serverKeyStorePassword, serverKeyAlias, requestContext));");

            SourceLexicalBlankline blankLine4 = srcFact.createBlankline();

            // credList.add(getSAMLTrustCredentialProvider());
            SourceStatement addSAMLCredStmt =
              srcFact.createStatement("credList.add(getSAMLTrustCredentialProvider());");

            SourceLexicalBlankline blankLine5 = srcFact.createBlankline();

            // requestContext.put(WSSecurityContext.CREDENTIAL_PROVIDER_LIST, credList);
            SourceStatement rcPutStmt =
              srcFact.createStatement("requestContext.put(WSSecurityContext.CREDENTIAL_PROVIDER_LIST, credList);");

            SourceElement methodElems[] = {
              comment0,
              usernameVar,
              passwordVar,
              clientKeyStoreVar,
              clientKeyStorePasswordVar,
              clientKeyAliasVar,
              clientKeyPasswordVar,
              serverKeyStoreVar,
              serverKeyStorePasswordVar,
              serverKeyAliasVar,
              credListVar,
              blankLine1,
              comment,
              blankLine2,
              addUNTCredStmt,
              blankLine3,
              addBSTCredStmt,
              blankLine4,
              addSAMLCredStmt,
              blankLine5,
              rcPutStmt
            };

            SourceBlock methodBlock =
              srcFact.createBlock(methodElems);

            // The helper takes the request context as its only parameter and declares throws
            // Exception, because getBSTCredentialProvider, which it calls, declares the same.
            SourceTypeReference argType = srcFact.createType("Map<String, Object>");
            SourceLocalVariable argVar = srcFact.createLocalVariable(argType, "requestContext");
            SourceFormalParameterList arg = srcFact.createFormalParameterList(argVar);

            SourceTypeReference setCredListExType = srcFact.createType("Exception");
            SourceThrowsClause setCredListExClause = srcFact.createThrowsClause(setCredListExType);

            SourceMethod setCredListMethod =
              srcFact.createMethod(null, 
                                   "setPortCredentialProviderList",
                                   arg,
                                   setCredListExClause,
                                   methodBlock);

            // public static
            setCredListMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
            // Each helper is first added to the class and then given its Generated annotation,
            // which is attached to the method already placed in sc.
            setCredListMethod.addSelf(sc);
            SourceAnnotation setCredListMethodAnn = createGeneratedAnnotation(srcFact);
            setCredListMethodAnn.addSelf(setCredListMethod);

            // SAML credential provider
            String samlCPRtnStr = "new SAMLTrustCredentialProvider()";
            // getSAMLTrustCredentialProvider takes no parameters and returns a new
            // SAMLTrustCredentialProvider typed as CredentialProvider.
            SourceBlock samlRtnBlock = createSimpleReturnBlock(srcFact, samlCPRtnStr);
            SourceTypeReference samlCpType = srcFact.createType("CredentialProvider");
            SourceMethod addSamlCPMethod =
              srcFact.createMethod(samlCpType, "getSAMLTrustCredentialProvider", null, null, samlRtnBlock);
            // public static
            addSamlCPMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
            addSamlCPMethod.addSelf(sc);
            SourceAnnotation samlMethodAnn = createGeneratedAnnotation(srcFact);
            samlMethodAnn.addSelf(addSamlCPMethod);

            // UNT credential provider
            String untCPRtnStr = "new ClientUNTCredentialProvider(username.getBytes(), password.getBytes())";
            // getUNTCredentialProvider returns a ClientUNTCredentialProvider built from the byte
            // arrays of username and password; in the generated code getBytes uses the platform
            // default charset.
            SourceBlock untRtnBlock = createSimpleReturnBlock(srcFact, untCPRtnStr);
            SourceTypeReference untUsrType = srcFact.createType("String");
            SourceTypeReference untPwdType = srcFact.createType("String");
            SourceTypeReference untCpType = srcFact.createType("CredentialProvider");
            SourceLocalVariable untUsrArg = srcFact.createLocalVariable(untUsrType, "username");
            SourceLocalVariable untPwdArg = srcFact.createLocalVariable(untPwdType, "password");
            SourceLocalVariable[] untArgs = new SourceLocalVariable[] { untUsrArg, untPwdArg};
            // The parameter order is username, then password, matching the call written in the
            // helper body above.
            SourceFormalParameterList untArgsList = srcFact.createFormalParameterList(untArgs);
            SourceMethod addUNTCPMethod =
              srcFact.createMethod(untCpType, "getUNTCredentialProvider", untArgsList, null, untRtnBlock);
            // public static
            addUNTCPMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
            addUNTCPMethod.addSelf(sc);
            SourceAnnotation untMethodAnn = createGeneratedAnnotation(srcFact);
            untMethodAnn.addSelf(addUNTCPMethod);

            // BST credential provider

            // List serverCertList =
            //   CertUtils.getCertificate(serverKeyStore, serverKeyStorePwd, serverKeyAlias, "JKS");
            SourceTypeReference serverCertListType = srcFact.createType("List");
            // Certificate lists are loaded with CertUtils from JKS keystores, the server list
            // first and then the client list.
            SourceExpression serverCertListExpr =
              srcFact.createExpression("CertUtils.getCertificate(serverKeyStore, serverKeyStorePwd, serverKeyAlias, \"JKS\")");
            SourceLocalVariableDeclaration serverCertListVar =
              srcFact.createLocalVariableDeclaration(serverCertListType, "serverCertList", serverCertListExpr);

            SourceLexicalBlankline blankLine01 = srcFact.createBlankline();

            // List clientCertList =
            //   CertUtils.getCertificate(clientKeyStore, clientKeyStorePwd, clientKeyAlias, "JKS");
            SourceTypeReference clientCertListType = srcFact.createType("List");
            SourceExpression clientCertListExpr =
              srcFact.createExpression("CertUtils.getCertificate(clientKeyStore, clientKeyStorePwd, clientKeyAlias, \"JKS\")");
            SourceLocalVariableDeclaration clientCertListVar =
              srcFact.createLocalVariableDeclaration(clientCertListType, "clientCertList", clientCertListExpr);

            SourceLexicalBlankline blankLine0 = srcFact.createBlankline();

            // X509Certificate serverCert = (serverCertList != null && serverCertList.size() > 0) ? (X509Certificate) serverCertList.get(0) : null;
            SourceTypeReference serverCertType = srcFact.createType("X509Certificate");
            // Only the first certificate of each list is kept, or null when that list is null or
            // empty.
            SourceExpression serverCertExpr = srcFact.createExpression("(serverCertList != null && serverCertList.size() > 0) ? (X509Certificate) serverCertList.get(0) : null");
            // Both certificate locals are made final so that the anonymous TrustManager below can
            // capture them.
            SourceLocalVariableDeclaration serverCertVar = srcFact.createLocalVariableDeclaration(serverCertType, "serverCert", serverCertExpr);
            // final
            serverCertVar.addModifiers(Modifier.FINAL);

            // X509Certificate clientCert = (clientCertList != null && clientCertList.size() > 0) ? (X509Certificate) clientCertList.get(0) : null;
            SourceTypeReference clientCertType = srcFact.createType("X509Certificate");
            SourceExpression clientCertExpr = srcFact.createExpression("(clientCertList != null && clientCertList.size() > 0) ? (X509Certificate) clientCertList.get(0) : null");
            SourceLocalVariableDeclaration clientCertVar = srcFact.createLocalVariableDeclaration(clientCertType, "clientCert", clientCertExpr);
            // final
            clientCertVar.addModifiers(Modifier.FINAL);

            // The trust decision in the generated code rests only on identity with the
            // certificates loaded above, so the presented chain must start with exactly the
            // configured server or client certificate.
            SourceLexicalBlankline blankLine02 = srcFact.createBlankline();

            // requestContext.put(WSSecurityContext.TRUST_MANAGER, new TrustManager()
            //   {
            //       public boolean certificateCallback(X509Certificate[] chain, int validateErr) 
            //       {
            //           boolean result = (chain != null && chain.length > 0)
            //                             && (chain[0].equals(serverCert) || chain[0].equals(clientCert));
            //           
            //           return result;
            //       }
            //   });
            SourceStatement trustMgrStmt =
              srcFact.createStatement("" +
                "    requestContext.put(WSSecurityContext.TRUST_MANAGER, new TrustManager()\n" +
                "       {\n" +
                "          public boolean certificateCallback(X509Certificate[] chain,\n" +
                "                                             int validateErr)\n" +
                "          {\n" +
                "             boolean result = (chain != null && chain.length > 0) \n" +
                "                              && (chain[0].equals(serverCert) || chain[0].equals(clientCert));\n" +
                "             return result;\n" +
                "          }\n" +
                "       });");

            SourceLexicalBlankline blankLine05 = srcFact.createBlankline();

            // return new ClientBSTCredentialProvider(clientKeyStore, clientKeyStorePwd, clientKeyAlias, clientKeyPwd, "JKS", serverCert);
            String bst2CPRtnStr = "new ClientBSTCredentialProvider(clientKeyStore, clientKeyStorePwd, clientKeyAlias, clientKeyPwd, \"JKS\", serverCert)";
            // The provider is built from the client keystore, its password, the key alias and the
            // key password with keystore type JKS, plus the server certificate selected above.
            SourceExpression bst2CPRtnExpr = srcFact.createExpression(bst2CPRtnStr);
            SourceReturnStatement bst2RtnStmt = srcFact.createReturnStatement(bst2CPRtnExpr);

            SourceTypeReference bst2CKSType = srcFact.createType("String");
            SourceTypeReference bst2CKSPType = srcFact.createType("String");
            SourceTypeReference bst2CKAPType = srcFact.createType("String");
            SourceTypeReference bst2CKPType = srcFact.createType("String");
            SourceTypeReference bst2SKSType = srcFact.createType("String");
            SourceTypeReference bst2SKSPType = srcFact.createType("String");
            SourceTypeReference bst2SKAType = srcFact.createType("String");
            SourceTypeReference bst2CpType = srcFact.createType("CredentialProvider");
            SourceTypeReference bst2ExType = srcFact.createType("Exception");
            // requestContext is the last parameter, after the seven keystore strings, matching
            // position for position the arguments of the generated call in
            // setPortCredentialProviderList.
            SourceTypeReference rcArgType = srcFact.createType("Map<String, Object>");
            SourceLocalVariable bst2CKSArg = srcFact.createLocalVariable(bst2CKSType, "clientKeyStore");
            SourceLocalVariable bst2CKSPArg = srcFact.createLocalVariable(bst2CKSPType, "clientKeyStorePwd");
            SourceLocalVariable bst2CKAPArg = srcFact.createLocalVariable(bst2CKAPType, "clientKeyAlias");
            SourceLocalVariable bst2CKPPArg = srcFact.createLocalVariable(bst2CKPType, "clientKeyPwd");
            SourceLocalVariable bst2SKSArg = srcFact.createLocalVariable(bst2SKSType, "serverKeyStore");
            SourceLocalVariable bst2SKSPArg = srcFact.createLocalVariable(bst2SKSPType, "serverKeyStorePwd");
            SourceLocalVariable bst2SKAArg = srcFact.createLocalVariable(bst2SKAType, "serverKeyAlias");
            SourceLocalVariable rcArgVar = srcFact.createLocalVariable(rcArgType, "requestContext");
            SourceLocalVariable bst2Args[] = new SourceLocalVariable[] { bst2CKSArg, 
                                                                         bst2CKSPArg, 
                                                                         bst2CKAPArg, 
                                                                         bst2CKPPArg, 
                                                                         bst2SKSArg, 
                                                                         bst2SKSPArg, 
                                                                         bst2SKAArg,
                                                                         rcArgVar};
            SourceFormalParameterList bst2ArgsList = srcFact.createFormalParameterList(bst2Args);
            SourceThrowsClause bst2ExClause = srcFact.createThrowsClause(bst2ExType);

            // The body loads the certificates before deriving serverCert and clientCert, registers
            // the trust manager that captures them, and then returns the provider.
            SourceElement bst2MethodElems[] = new SourceElement[] {
              serverCertListVar,
              blankLine01,
              clientCertListVar,
              blankLine0,
              serverCertVar,
              clientCertVar,
              blankLine02,
              trustMgrStmt,
              blankLine05,
              bst2RtnStmt
            };

            SourceBlock bst2MethodBlock = srcFact.createBlock(bst2MethodElems);

            SourceMethod addBST2CPMethod =
              srcFact.createMethod(bst2CpType, 
                                   "getBSTCredentialProvider",
                                   bst2ArgsList,
                                   bst2ExClause,
                                   bst2MethodBlock);

            // public static
            addBST2CPMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
            addBST2CPMethod.addSelf(sc);
            SourceAnnotation bst2MethodAnn = createGeneratedAnnotation(srcFact);
            bst2MethodAnn.addSelf(addBST2CPMethod);

            // One commit covers the new main, all four helpers and the imports.
            if (st != null) {
                st.commit();
            }
        } catch (Exception ex) {
            // On failure the stack trace is printed and the open transaction rolled back, which
            // takes back the replaced main and any helpers already added.
            ex.printStackTrace();
            // Roll back the transaction (source modifications), if it is open
            if (st != null) {
                st.rollback();
            }
        }
    }

    /**
     * Returns the first method named main that is public, static and declared void; its parameter
     * types are not checked. Null means the class has no such method, which makes both editors
     * stop.
     */
    private SourceMethod getMainMethod(SourceClass sc) {
        Collection<SourceMethod> mainMethods = sc.getSourceMethods("main");
        for (SourceMethod mainMethod : mainMethods) {
            JavaType returnType = mainMethod.getReturnType();
            if (mainMethod.isPublic() && mainMethod.isStatic() && 
                returnType != null && returnType.getName().equals("void")) {
                return mainMethod;
            }
        }   
        return null;
    }
    
    /**
     * Parses the port declaration that the editors expect as main's last statement, e.g. Xxx port
     * = service.getPortXxx(); and returns its type, variable name and getter name under the PORT_*
     * keys. Only a null method gives an empty map.
     */
    private Map<String, String> getPortDetails(SourceMethod mainMethod) {
        Map<String, String> portMap = new HashMap<String, String>();
        if (mainMethod == null) {
            return portMap;
        }
        
        SourceBlock block = mainMethod.getBlock();
        List elems = block.getCodeElements();
        // An empty main makes elems.get(-1) throw, and a last element that is not a declaration
        // can make the indexing below throw; both callers run this inside their try and only print
        // the exception.
        SourceElement lastElem = (SourceElement)elems.get(elems.size()-1);
        
        //  Xxx port = service.getPortXxx();
        SourceElement[] seArray = lastElem.getContainedElements();
        // The first contained element is taken as the type text, e.g. Xxx, and the second as the
        // declarator text, e.g. port = service.getPortXxx().
        String portTypeName = seArray[0].getText();
        String portVarDeclTxt = seArray[1].getText();
        // The variable name is the text before the first '=', trimmed: port.
        String portVarName = portVarDeclTxt.substring(0, portVarDeclTxt.indexOf("=")).trim();
        // The getter name is the text between the last '.' and the last '(', trimmed: from
        // service.getPortXxx() that is getPortXxx.
        String portMethodName =  
            portVarDeclTxt.substring(portVarDeclTxt.lastIndexOf(".") + 1, portVarDeclTxt.lastIndexOf("(")).trim();
        
        portMap.put(PORT_TYPE_NAME, portTypeName);
        portMap.put(PORT_VAR_NAME, portVarName);
        portMap.put(PORT_METHOD_NAME, portMethodName);
        
        return portMap;
    }

    /**
     * Wraps one expression in a block whose only statement returns it, giving the body of the
     * one-line helper methods.
     */
    private SourceBlock createSimpleReturnBlock(SourceFactory factory, String expr) throws Exception {
        SourceExpression se = factory.createExpression(expr);
        SourceReturnStatement sre = factory.createReturnStatement(se);
        SourceElement els[] = new SourceElement[] { sre };
        return factory.createBlock(els);
    }

    /**
     * Builds a javax.annotation.Generated annotation with one string argument naming the
     * generator; the caller attaches it to a method already in the class.
     */
    private SourceAnnotation createGeneratedAnnotation(SourceFactory factory) throws Exception {
        SourceExpression se = factory.createExpression("\"Oracle JDeveloper\"");
        SourceListExpression sle = factory.createArgumentList(se);
        return factory.createAnnotation("javax.annotation.Generated", sle);
    }
}
