/*
 * Quick fix that copies the policies of a weblogic.jws.Policies or weblogic.jws.Policy annotation
 * into the project's policy descriptor XML. apply decides whether the annotation targets a port
 * (on a class, named by getPortName) or an operation (on a method), then reads the annotation into
 * a policy model. It then rewrites the descriptor inside an XML model transaction: it parses the
 * current document into the policy-ref binding, updates it through WlsPolicyIO, and replaces the
 * document root with the result. The finally block commits and saves, or rolls back, depending on
 * whether any step threw.
 */
package oracle.jdevimpl.webservices.audit;

import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefDocument;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefType;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.WlsPoliciesAnnotator;
import oracle.jdeveloper.webservices.model.java.WlsPolicyAnnotator;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WlsPolicyDescriptorUnsyncd extends Transform {
    public WlsPolicyDescriptorUnsyncd() {
        // Registered with a Java transform adapter, so apply receives the annotation inside a Java
        // transform context.
        super(new JavaTransformAdapter(), "wlspolicy-descriptor-synchronization-auto-fix",
                WebServicesAuditAddin.LOCALIZER);
    }

    public void apply(JavaTransformContext context, SourceAnnotation sa) throws Exception {
        String annName = sa.getResolvedType().getQualifiedName();
        
        // Any other annotation is left untouched and the fix does nothing.
        if (!annName.equals("weblogic.jws.Policies") && !annName.equals("weblogic.jws.Policy")) {
            return;
        }
        
        boolean forPort = true;
        String entityName = null;
        // An annotation on an interface leaves entityName null, so the method returns below; on a
        // method, the entity is the method name and forPort becomes false.
        if(sa.getParent() instanceof SourceClass) {
            SourceClass clazz = (SourceClass)sa.getParent();
            if(!clazz.isInterface()) {
                entityName = getPortName(clazz);
                forPort = true;
            }
        } else if(sa.getParent() instanceof SourceMethod) {
            SourceMethod method = (SourceMethod)sa.getParent();
            entityName = method.getName();
            forPort = false;
        }
        // A blank name, such as one of spaces only, also stops the fix before the descriptor is
        // touched.
        if(entityName == null || entityName.trim().length() <=0) {
            return;
        }
        WlsPolicyModel policyModel = new WlsPolicyModel();
        Annotation ann = new Annotation(sa);
        
        // The two annotation kinds are read by different annotators into the same model.
        if(annName.equals("weblogic.jws.Policies")) {
            WlsPoliciesAnnotator.readAnnotationToModel(ann, policyModel);
        } else if(annName.equals("weblogic.jws.Policy")) {
            WlsPolicyAnnotator.readAnnotationToModel(ann, policyModel);
        }

        XmlModel model = null;
        XMLSourceNode xsn = null;
        boolean failed = false;
        Document doc = null;
        
        try {            
            URL policyURL = WSAnnotation.getWlsPolicyDescriptorUrl(context.getProject());
            // An existing IDE node for the descriptor URL is reused; otherwise one is created, so
            // a project without a descriptor gets a new one.
            xsn = (XMLSourceNode)NodeFactory.find(policyURL);
            if(xsn == null)
                xsn = (XMLSourceNode)NodeFactory.findOrCreate(policyURL);            
            model = XmlModelUtil.getModel(context.getProject(), xsn);
            model.startTransaction(GeneratorArb.getString(50));
            // An existing transaction token on the model's context is kept; otherwise a new one is
            // created, and in both cases the context is left holding it.
            TransactionToken txnToken = model.getContext().getTransactionToken();
            if(txnToken == null)
                txnToken = model.getContext().createTransactionToken();
            model.getContext().setTransactionToken(txnToken);
            doc = model.getDocument();

            // A document with no child starts from a fresh policy-ref document; otherwise the
            // current content is parsed, and a policy-ref root is added if the parsed document has
            // none.
            WebservicePolicyRefDocument policyDoc = doc.getFirstChild() != null ? WebservicePolicyRefDocument.Factory.parse(doc) : WebservicePolicyRefDocument.Factory.newInstance();
            WebservicePolicyRefType policyRef = policyDoc.getWebservicePolicyRef();

            if(policyRef == null)
                policyRef = policyDoc.addNewWebservicePolicyRef();
            
            // For example, class OrderService with no portName gives entity OrderServicePort with
            // forPort true, while method submit gives entity submit with forPort false.
            WlsPolicyIO.savePolicyForType(policyRef, policyModel, entityName, forPort);

            // The generated node belongs to another document, so it is deep-imported first; the
            // old root is removed before the new one is appended, so the document never holds two
            // root elements.
            Node policyNode = policyDoc.newDomNode().getFirstChild();
            Element prevPolicyDocElem = doc.getDocumentElement();
            Node newPolicyDocElem = doc.importNode(policyNode, true);
            if(prevPolicyDocElem != null)
                doc.removeChild(prevPolicyDocElem);            
            doc.appendChild(newPolicyDocElem);
        } catch(Exception e) {
            // Tells the finally block to roll back; the exception itself is rethrown unchanged.
            failed = true;
            throw e;
        }finally {
            // Rollback is possible only if the model was obtained before the failure. On success
            // the change is committed, reformatted and saved; a commit or save error is passed to
            // the caller, a reformat error is ignored.
            if(failed) {               
                // the model is still unset when the failure came before it was obtained
                if(model != null)
                    model.rollbackTransaction();
            } else {
                model.commitTransaction();
                try {
                    DomModel domModel = model.getDomModel();
                    domModel.reformatSubtree("Reformat", null);
                } catch(Exception iex) {/*Ignore*/}
                xsn.save();
            }
        }
               
    }
    

    /**
     * The portName component of the first javax.jws.WebService annotation is used. When there is
     * none, or it is missing or empty, the simple class name plus "Port" is used, as the audit does.
     */
    private String getPortName(SourceClass obj) {
        String portName = null;
        Collection col = obj.getAnnotations();
        for(Iterator iter = col.iterator(); iter.hasNext();) {
            JavaAnnotation ant = (JavaAnnotation)iter.next();
            JavaType resolvedJavatype = ant.getResolvedType();
            if(resolvedJavatype == null) continue;
            String name = resolvedJavatype.getQualifiedName();
            if(name.equals("javax.jws.WebService")) {
                portName = (String)ant.getComponents().get("portName");
                break;
            }
        }
        if(portName == null || portName.length() <= 0)
            portName = obj.getName() + "Port";
        return portName;
    }
}
