package oracle.jdeveloper.webservices.model.java;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * Static methods to support generation of Java file elements.
 */
public class JavaGeneratorUtil {
    /**
     * Generate the SEI from the implementation class.
     *
     * This walks the declared public, non-static methods of the implementation class that are not
     * also declared by java.lang.Object, and creates a JavaOperation for each of them.
     *
     * An operation whose return type, parameter types or exceptions are not all resolved is not
     * added to allOps.
     *
     * Finally, the SEI is generated from the operations in allOps.
     *
     * @param service the service
     * @param srcRoot the source root under which the SEI file is located
     * @param sei new SEI's name
     * @param impl JavaClass representing the implementation class
     * @param allOps the list of operations for the webservice, with the new ops added
     * @return the new SEIs file as a node, or null if it could not be created
     * @throws GenerationException the generation exception
     */
    static public JavaSourceNode generateSEIFromClass(JavaWebService service, URL srcRoot, String sei, JavaClass impl, List allOps) throws GenerationException {
        Collection methods = impl.getDeclaredMethods();
        Iterator it = methods.iterator();
        // Methods that match a java.lang.Object method by name and parameter types are excluded
        // further down, so overrides such as toString() or equals(Object) never become operations.
        JavaClass objectClass = service.getJavaManager().getClass("java.lang.Object");
        while (it.hasNext()) {
            JavaMethod candidate = (JavaMethod)it.next();
            int mods = candidate.getModifiers();
            // Non-public and static methods are skipped before any operation is built.
            if (!Modifier.isPublic(mods)||Modifier.isStatic(mods)) {
                continue;
            }
            boolean add = true;
            if (null != objectClass.getMethod(candidate.getName(), candidate.getParameterTypes())) {
                add = false;
            }
            if (add) { // candidate is not declared by java.lang.Object, so make a JavaOperation for it
                JavaOperation op = new JavaOperation();
                boolean allTypesFound = true;
                op.setJavaName(candidate.getName());
                op.setName(candidate.getName());
                Collection params = candidate.getParameters();
                Iterator pit = params.iterator();
                int j = 0;
                while (pit.hasNext()) {
                    JavaVariable next = (JavaVariable)pit.next();
                    // Parameter indices start at 1, so an unnamed third parameter gets the name
                    // "p3" in JavaParameter.
                    op.addJavaParameter(new JavaParameter(op, next, j+1));
                    // only add the operation if the parameter type is resolved
                    allTypesFound = allTypesFound && next.getResolvedType() != null;
                    j++;
                }
                // only add exceptions that are resolved and not runtime exceptions
                Collection excepts = candidate.getExceptions();
                Iterator eit = excepts.iterator();
                while (eit.hasNext()) {
                    JavaType next = (JavaType)eit.next();
                    if (next.getResolvedType() != null) {
                        // Runtime exceptions are left out of the operation, but they still count
                        // as resolved.
                        if (!next.isSubtypeOf(service.getJavaManager().getClass("java.lang.RuntimeException")))
                            op.addJavaException(next.getResolvedType().getQualifiedName());
                    } else {
                        allTypesFound = false;
                    }
                }
                JavaType rtnType = candidate.getReturnType();
                // A null return type is treated as unresolved. A readable name is still recorded,
                // but the operation is dropped below.
                if (rtnType != null) {
                    op.setJavaReturnType(rtnType.getQualifiedName());
                }
                else {
                    // take the return type name from the source
                    if (candidate.isSourceElement()) {
                        SourceTypeReference ret = ((SourceMethod) candidate.getSourceElement()).getSourceReturnType();
                        op.setJavaReturnType(ret.getName());
                    }
                    else
                    op.setJavaReturnType("UnknownType");

                    allTypesFound = false;
                }
                // allOps may already hold operations from the caller. generateSEI removes every
                // SEI method that matches none of the entries in allOps.
                if (allTypesFound) {
                    allOps.add(op);
                }
            }
        }
        // No transaction token is passed, so the resulting edits are not registered with the
        // TransactionMediator.
        return generateSEI(service, srcRoot, sei, allOps, null);
    }

    /**
     * Add the given JavaOperations as methods to the SEI file named sei under srcRoot, and remove methods
     * that do not belong to the SEI.
     *
     * If the file has no primary class, a public interface extending java.rmi.Remote is created.
     *
     * Any method that does not correspond to one of the JavaOperations in the operations list will be removed.
     *
     * @param service Java web service encapsulating the SEI
     * @param srcRoot the source root under which the SEI file is located
     * @param sei the class name of the sei
     * @param ops the operations used to synthesize the methods
     * @param transactionToken the transaction mediator transaction token
     * @return the SEI's node, or null if it could not be created
     */
    static public JavaSourceNode generateSEI(JavaWebService service, URL srcRoot, String sei, List ops,
                                                 TransactionToken transactionToken) {
        // The dotted class name maps to a path under srcRoot. For example, "a.b.MySei" becomes
        // "a/b/MySei.java".
        URL seiURL = URLFactory.newURL(srcRoot,sei.replace('.', '/') + ".java");
        JavaManager manager = service.getJavaManager();
        SourceFile sourceFile = null;
        if(URLFileSystem.exists(seiURL)) {
            sourceFile = manager.getSourceFile(seiURL);
        }

        // create the Java file if it could not be found
        if(sourceFile == null) {
            try {
                sourceFile = service.getJavaManager().createSourceFile(seiURL);
            } catch (IOException ex) {
                // If the file cannot be created, null is returned before any transaction has been
                // opened.
                return null;
            }
        }
        // All edits to the SEI file happen inside this one transaction, which is committed or
        // aborted as a unit.
        SourceTransaction txn = sourceFile.beginTransaction();
        List<SourceTransaction> txns = new ArrayList<SourceTransaction>();
        boolean intCreated = false;
        // If we need to create the class from ours,
        // 1. create it
        //2. extend java.rmi.Remote
        UndoableEdit changes = null;
        List<UndoableEdit> chngs = new ArrayList<UndoableEdit>();
        List<URL> surls = new ArrayList<URL>();
        try {
            sourceFile.setPackageName(JotNames.getPackageFromFullClassName(sei));

            SourceClass jc = sourceFile.getSourcePrimaryClass();
            if(jc != null) {
                // A transaction is opened on each super-interface whose source file exists on the
                // project source path, so it commits or aborts together with the SEI. txns and
                // surls are filled in the same order.
                Object[] supers = jc.getSourceInterfaces().toArray();
                for(int i = 0; i < supers.length; i++) {
                    JavaType jt = ((TypeSym)supers[i]).getResolvedType();
                    if (jt == null) continue;
                    String temp = jt.getQualifiedName().replace('.', '/') + ".java";
                    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
                    URL url = pathsConfiguration.getProjectSourcePath().toBoundURL(temp);
                  if(url != null) {
                    if(URLFileSystem.exists(url) != false) {
                        SourceFile sf = manager.getSourceFile(url);
                        SourceTransaction stxn = sf.beginTransaction();
                        txns.add(stxn);
                        surls.add(sf.getURL());
                    }
                  }
                }
            }
            if (jc == null) {
                // A new interface is created only when the file has no primary class. intCreated
                // then forces a save further down, even if the file already exists on disk.
                jc = SourceUtils.addInterface(sourceFile, JotNames.getShortClassName(sei), Modifier.PUBLIC);
                SourceUtils.addSuperInterface(jc, "java.rmi.Remote");
                intCreated = true;
            }
            // for each of the operations,
            // 1. find the method; assume does not have overloads
            // 2. if not present at all, add it.
            int i;
            for (i=0; i<ops.size(); i++) {
                JavaOperation op = (JavaOperation) ops.get(i);
                SourceMethod jm = (SourceMethod) op.findMethod(jc);
                if(op.findMethod(jc) == null) {
                    // add the method to jc
                    jm = SourceUtils.addMethod(jc, op.getJavaReturnType(), op.getJavaName(),Modifier.PUBLIC,null, false);
                    List params = op.getJavaParameters();
                    for (int k=0; k<params.size(); k++) {
                        JavaParameter param = (JavaParameter) params.get(k);
                        SourceUtils.addMethodParameter(jm, param.getType(), param.getName());
                    }
                }
                // jm is now not null, and is assumed to have all the required parameters.
                // note how this doesn't replace/delete parameters that are extraneous.

                // check that the needed exceptions are thrown
                List excepts = op.getJavaExceptions();
                // Only exceptions with a resolved type go into refs, and names are compared in
                // qualified form.
                List onMethod = jm.getSourceExceptions();
                // don't add an exception that's already there
                Set refs = new HashSet();
                for (int j=0; j<onMethod.size(); j++) {
                    SourceTypeReference ref = (SourceTypeReference) onMethod.get(j);
                    if (ref.getResolvedType() != null) {
                        refs.add(ref.getResolvedType().getQualifiedName());
                    }
                }
                for (int j=0; j<excepts.size(); j++) {
                    String except = (String) excepts.get(j);
                    // RemoteException is never copied from the operation list. It is added only by
                    // the platform rule below: on 1.4 platforms or when no platform is set, and
                    // only if it is not already declared.
                    if(except.equals("java.rmi.RemoteException") == false && !refs.contains(except))
                        SourceUtils.addThrows(jm, except);
                }
                // throw RemoteException on 1.4 platforms or when no platform is set
                if((((service.getTargetPlatform() != null) && ((PlatformUtils.Platform)service.getTargetPlatform()).is14())
                        || service.getTargetPlatform() == null) && !refs.contains("java.rmi.RemoteException"))
                    SourceUtils.addThrows(jm, "java.rmi.RemoteException");
            }
            // Now, delete any methods that match none of the operations
            List methods = jc.getSourceMethods();
            // Walking from the end keeps the remaining indices valid if removeSelf shrinks the
            // list.
            for (i=methods.size()-1; i>=0; i--) {
                SourceMethod sm = (SourceMethod) methods.get(i);
                int j = 0;
                boolean match = false;
                while(!match && j < ops.size()) {
                    JavaOperation op = (JavaOperation)ops.get(j);
                    // A method survives if it matches any operation. With an empty ops list, every
                    // method in the interface is removed.
                    if (op.matchesJavaMethod(sm)) {
                        match = true;
                    }
                    j++;
                }
                if (!match) {
                    sm.removeSelf();
                }
            }
            // The SEI transaction is committed first, then each super-interface transaction. chngs
            // ends up in the same order as surls.
            changes = txn.commit();
            for(int k = 0; k < txns.size(); k++) {
                chngs.add(txns.get(k).commit());
            }
        } catch (RuntimeException ex) {
            // kill the transactions
            txn.abort();
            // On any RuntimeException, the SEI transaction and every super-interface transaction
            // are aborted, and the exception is rethrown to the caller.
            for(int k = 0; k < txns.size(); k++) {
                txns.get(k).abort();
            }
            throw ex;
        }
        JavaSourceNode n = null;
        try {
            // How to get the node directly?
            n = (JavaSourceNode)NodeFactory.findOrCreate(seiURL);
            // The SEI is saved when it is not yet on disk or when its interface was created here.
            if ((URLFileSystem.exists(n.getURL()) == false) || (intCreated == true))
                n.save();
            List<JavaSourceNode> nodes = new ArrayList<JavaSourceNode>();
            for(int n1 = 0; n1 < surls.size(); n1++) {
                JavaSourceNode iNode = (JavaSourceNode)NodeFactory.findOrCreate(surls.get(n1));
                nodes.add(iNode);
                if (URLFileSystem.exists(iNode.getURL()) == false) {
                    iNode.save();
                }
            }
            // Undoable edits are registered only when the caller supplies a token.
            if (transactionToken != null){
                if(changes != null)
                    TransactionMediator.getInstance().addEdit(transactionToken, n, changes);
                // chngs.get(i) pairs with nodes.get(i) because both follow the order in which txns
                // and surls were filled.
                for(int i = 0; i < chngs.size(); i++) {
                    if(chngs.get(i)!= null)
                        TransactionMediator.getInstance().addEdit(transactionToken, nodes.get(i), chngs.get(i));
                }
            }
        }
        catch (Exception ex) {
            // By this point the transactions are already committed. A failure while finding,
            // saving or registering nodes is only reported, and null is returned.
            Generator.handleException(ex);
            return null;
        }
        return n;
    }
}
