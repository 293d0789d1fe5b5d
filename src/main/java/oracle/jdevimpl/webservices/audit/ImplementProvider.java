/*
 * Quick fix that turns the class carrying an annotation into a JAX-WS Provider for either Source
 * or SOAPMessage payloads. apply looks up the parameterized Provider interface through
 * getJavaClass and adds it to the class's implements list inside the file's source transaction.
 * For the message variant it then adds a ServiceMode annotation. Any interface method the class
 * lacks is handed to ImplementMethodsTransform through the context attribute "methods". createType
 * and addServiceModeAnnotation both check the class's own simple name, so the short names they
 * write do not resolve to the class being edited.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceTypeArgument;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.audit.java.ImplementMethodsTransform;

public class ImplementProvider extends Transform {

    /**
     * Set once in the constructor; it selects the Provider type argument and whether apply adds a
     * ServiceMode annotation.
     */
    private ProviderType m_providerType = null;

    /**
     * Each constant carries the fully qualified payload type that becomes the type argument of
     * javax.xml.ws.Provider.
     */
    public static enum ProviderType {
        SOURCE("javax.xml.transform.Source"), MESSAGE("javax.xml.soap.SOAPMessage");

        private String eProviderType = null;

        ProviderType(String type) {
            eProviderType = type;
        }

        public String getProviderType() {
            return eProviderType;
        }
    };

    /**
     * The fix id depends only on whether the provider is SOURCE; any other value, MESSAGE or null,
     * gets the message-provider id.
     */
    public ImplementProvider(ProviderType provider) {
        super(new JavaTransformAdapter(), provider == ProviderType.SOURCE ? "implement-source-provider-fix" :
                "implement-message-provider-fix",
              WebServicesAuditAddin.LOCALIZER);
        m_providerType = provider;
    }

    /**
     * Returns exactly one Java context, built by this transform's own adapter at the violation's
     * location.
     */
    public TransformContext[] createContexts(Violation violation) {
        return new TransformContext[] {
            adapter().createContext(this, violation, violation.getLocation())
        };
    }

    /**
     * sa is the annotation the violation points at; its parent must be a SourceClass, otherwise
     * the cast throws ClassCastException before anything is edited.
     */
    public void apply(JavaTransformContext context, SourceAnnotation sa) throws Exception {
        JavaManager javaManager = context.getJavaManager();

        // For SOURCE this yields javax.xml.ws.Provider<javax.xml.transform.Source>; the same
        // parameterized string is used for the lookup, the import and the type reference.
        String intName = "javax.xml.ws.Provider<" + m_providerType.getProviderType() + ">";

        SourceClass parentClass = (SourceClass)sa.getParent();

        String className = parentClass.getName();

        // verify the interface exists and can be accessed...
        JavaClass ifaceClass = getJavaClass(javaManager, intName);

        // Both checks run before the file is touched, so a Provider that is missing or not an
        // interface leaves the source unchanged.
        if (ifaceClass == null) {
            throw new Exception("Interface " + intName + " not found!");
        }

        if (!ifaceClass.isInterface()) {
            throw new Exception("Class " + intName + " is not an interface!");
        }

        SourceFile srcFile = parentClass.getOwningSourceFile();
        SourceFactory factory = srcFile.getFactory();
        SourceTransaction trans = srcFile.getTransaction();

        // An open transaction on the file is reused, so these edits join it; a new one is begun
        // only when none is active.
        if (trans == null) {
            trans = srcFile.beginTransaction();
        }

        // update any imports if necessary...
        EngineUtils.addImport(intName, srcFile);

        try {
            // add the interface reference...
            parentClass.getSourceInterfaces().add(createType(factory, intName, className));
        }
        catch (Exception ex) {
            // On failure the transaction is rolled back before the exception is rethrown, so the
            // caller still sees the original error.
            trans.rollback();

            throw ex;
        }

        // add the ServiceMode annotation for message providers...
        if (m_providerType == ProviderType.MESSAGE) {
            // Only MESSAGE providers get the annotation; SOURCE providers get none.
            addServiceModeAnnotation(parentClass, className);
        }

        // implement any missing methods...
        ImplementMethodsTransform implMeths = new ImplementMethodsTransform();
        // The interface is looked up a second time here; if this lookup returns null, method
        // implementation is skipped without error.
        JavaClass intClass = getJavaClass(javaManager, intName);

        if (intClass != null) {
            // Collects the interface methods that have no counterpart in the class. A method
            // counts as implemented when some class method has its subsignature and a return type
            // with the same name, so a matching signature with another return type is still
            // listed.
            Collection methsToImpl = new ArrayList();
            Collection intMeths = intClass.getDeclaredMethods();
            Collection classMeths = parentClass.getDeclaredMethods();

            for (Iterator itIntMeths = intMeths.iterator(); itIntMeths.hasNext(); ) {
                boolean intMethImplemented = false;
                JavaMethod intMeth = (JavaMethod)itIntMeths.next();

                for (Iterator itClassMeths = classMeths.iterator(); itClassMeths.hasNext(); ) {
                    JavaMethod classMeth = (JavaMethod)itClassMeths.next();

                    if (classMeth.hasSubsignatureOf(intMeth) &&
                        classMeth.getReturnType().getName().equals(intMeth.getReturnType().getName())) {
                        intMethImplemented = true;
                        break;
                    }
                }

                if (!intMethImplemented) {
                    methsToImpl.add(intMeth);
                }
            }

            // provide list of methods only that need to be implemented...
            if (!methsToImpl.isEmpty()) {
                // ImplementMethodsTransform reads the list from the "methods" attribute, so the
                // attribute must be set before its apply call; when nothing is missing, neither
                // step runs.
                context.setAttribute("methods", methsToImpl);

                implMeths.apply(context, parentClass);
            }
        }
    }

    /**
     * Builds a type reference from a name of the form Outer<Arg> with at most one type argument,
     * which is added as argument 0; a name without '<' yields a plain reference.
     */
    private SourceTypeReference createType(SourceFactory factory, String type, String className) {
        int genIndex = type.indexOf('<');
        SourceTypeReference srcGenType = null;

        if (genIndex > 0) {
            // For javax.xml.ws.Provider<javax.xml.transform.Source>, genType is everything between
            // '<' and the last character, javax.xml.transform.Source.
            String genType = type.substring(genIndex + 1, type.length() - 1);
            String genTypeName = EngineUtils.getShortName(genType);

            // If the edited class has the same short name as the argument, for example a class
            // called Source, the qualified name is kept so that the reference does not point at
            // the class itself.
            if (className.equals(genTypeName)) {
                genTypeName = genType;
            }

            srcGenType = factory.createType(genTypeName);
            type = type.substring(0, genIndex);
        }

        // The same rule applies to the outer type: a class named Provider gets the qualified
        // javax.xml.ws.Provider.
        String intName = EngineUtils.getShortName(type);

        if (className.equals(intName)) {
            intName = type;
        }

        SourceTypeReference srcType = factory.createType(intName);

        if (srcGenType != null) {
            SourceTypeArgument arg = factory.createTypeArgument(0, srcGenType);

            srcType.getTypeArguments().add(arg);
        }

        return srcType;
    }

    /**
     * Returns the class for the name, or null. A first lookup that throws is treated like one that
     * finds nothing; in either case the cache is flushed and the lookup is tried once more, and an
     * exception from that retry reaches the caller.
     */
    private JavaClass getJavaClass(JavaManager javaManager, String className) {
        JavaClass javaClass = null;

        try {
            javaClass = javaManager.getClass(className);
        }
        catch (Exception e) {
            javaClass = null;
        }

        if (javaClass == null) {
            javaManager.getCacheSupport().flushCache();
            javaClass = javaManager.getClass(className);
        }

        return javaClass;
    }

    private void addServiceModeAnnotation(JavaClass parentClass, String className) {
        String serviceMode = "javax.xml.ws.ServiceMode";

        Collection anns = parentClass.getAnnotations();

        if (findSourceAnnotation(serviceMode, anns) != null) {
            //have the annotation defined already, don't touch it
            return;
        }

        SourceFile srcFile = ((SourceClass)parentClass).getOwningSourceFile();
        SourceFactory factory = srcFile.getFactory();

        SourceAnnotation ann;

        // When the class itself is named ServiceMode, the annotation is written with its qualified
        // name and only Service is imported, so the short name does not resolve to the class.
        if ("ServiceMode".equals(className)) {
            EngineUtils.addImport("javax.xml.ws.Service", srcFile);

            SourceExpression value =
                factory.createAssignment(6,
                                         factory.createExpressionFromText("value"),
                                         factory.createExpressionFromText("Service.Mode.MESSAGE"));
            SourceListExpression le = factory.createExpressionList(value);
            ann = factory.createAnnotation("javax.xml.ws.ServiceMode", le);
        }
        else {
            EngineUtils.addImport(serviceMode, srcFile);

            SourceListExpression le;

            // A class named Service gets the fully qualified javax.xml.ws.Service.Mode.MESSAGE
            // value and no Service import, for the same reason.
            if ("Service".equals(className)) {
                SourceExpression value =
                    factory.createAssignment(6,
                                             factory.createExpressionFromText("value"),
                                             factory.createExpressionFromText("javax.xml.ws.Service.Mode.MESSAGE"));

                le = factory.createExpressionList(value);
            }
            else {
                // In the ordinary case both ServiceMode and Service are imported and short names
                // are used throughout.
                EngineUtils.addImport("javax.xml.ws.Service", srcFile);

                SourceExpression value =
                    factory.createAssignment(6,
                                             factory.createExpression("value"),
                                             factory.createExpression("Service.Mode.MESSAGE"));

                le = factory.createExpressionList(value);
            }

            ann = factory.createAnnotation("ServiceMode", le);
        }

        // The annotation is attached directly to the class; parentClass must be a SourceClass for
        // both casts in this method to succeed.
        ann.addSelf((SourceClass)parentClass);
    }

    /**
     * Returns the source element of the first annotation whose name equals annoClass or its short
     * form, or null when none matches or srcAnnos is null.
     */
    private SourceAnnotation findSourceAnnotation(String annoClass, Collection srcAnnos) {
        SourceAnnotation srcAnno = null;

        if (srcAnnos != null) {
            Iterator iter = srcAnnos.iterator();

            while (iter.hasNext()) {
                JavaAnnotation ja = (JavaAnnotation)iter.next();
                String annoName = null;
                JavaType annoType = ja.getAnnotationType();

                // Resolved annotations are compared by their type name; unresolved ones fall back
                // to the simplified name as written, which is why the short form is also accepted.
                if (annoType != null) {
                    annoName = annoType.getName();
                }
                else {
                    annoName = ja.getUnresolvedType().getSimplifiedName();
                }

                SourceAnnotation sa = null;

                if (annoClass.equals(annoName) || EngineUtils.getShortName(annoClass).equals(annoName)) {
                    if (sa == null) {
                        sa = (SourceAnnotation)ja.getSourceElement();
                    }

                    srcAnno = sa;
                    return srcAnno;
                }
            }
        }

        return srcAnno;
    }
}
