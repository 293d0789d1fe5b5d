/*
 * Maps the WLHttpTransport annotation's contextPath, serviceUri and portName parameters onto a
 * JavaWebService, acting only when the project's service platform is J2EE_14_JSR_181_MR2 and the
 * context's port type has a SOAP binding. canRead rejects any of these parameters given a value on
 * the SEI. readAnnotations copies the values into the service's default context root, URI path and
 * SOAP port name, and createAnnotations builds the annotation back from the same state. serviceUri
 * depends on portName: a URI equal to "/" plus the port name is stored as no URI path and
 * regenerated on creation. resetToDefault clears whichever of the three properties it is given.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.util.XmlNameUtils;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * Maps the weblogic.jws.WLHttpTransport annotation to and from the model.
 */
class WLTransportAnnotator extends Annotator {

    /**
     * The HTTP interface annotation.
     */
    public static final String HTTP = "weblogic.jws.WLHttpTransport";

    // Supported parameters.
    private static final String PORT_NAME = "portName";
    private static final String CONTEXT_PATH = "contextPath";
    private static final String SERVICE_URI = "serviceUri";
    
    /**
     * Returned by getParameterOrder, so created annotations list context path, then service URI,
     * then port name.
     */
    private static final String[] PARAMETER_ORDER = new String[] { CONTEXT_PATH, SERVICE_URI, PORT_NAME };

    /**
     * {@inheritDoc}
     */
    protected int canRead(final AnnotationContext context,
                          final Annotation annotation,
                          final CoreHashStructureModel model,
                          final Collection<Annotation.InvalidAnnotation> problems) {
        // Any other annotation name or model type gives CANT_READ; the result also depends on the
        // whole problems collection, so an entry already present when this is called makes it
        // CANT_READ too.
        if (canRecognise(annotation) && model instanceof JavaWebService) {
            if (context.hasSEI()) {
                final List params = annotation.getParameters();
                for (int i = 0; i < params.size(); i++) {
                    final Annotation.Parameter next =
                            (Annotation.Parameter)params.get(i);
                    final String name = next.getName();
                    if ((name.equals(SERVICE_URI) ||
                            name.equals(CONTEXT_PATH) ||
                            name.equals(PORT_NAME)) && next.isFoundOnSEI()) {
                        // A parameter found on the SEI without a value is accepted; only one
                        // carrying a value is reported with message 143.
                        if (next.getValue() != null) {
                            // these parameters are not allowed on the SEI
                            problems.add(
                                    new Annotation.InvalidAnnotationParameter(
                                            model, 
                                            annotation, 
                                            name, 
                                            ModelArb.getString(143)));
                        }
                    }
                }
            }
            return problems.size() == 0 ? CAN_READ : CANT_READ;
        } else {
            return CANT_READ;
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void readAnnotations(final AnnotationContext context,
                                   final Annotation[] annotations,
                                   final CoreHashStructureModel model,
                                   final List invalidParameters) {
        final JavaWebService service = (JavaWebService)model;
        // On any other platform the annotation is ignored and the model keeps its current values.
        if (!PlatformUtils.getServicePlatform(service.getTargetProject()).equals(PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
            return;
        }
        
        final JavaPortType portType = context.getJavaPortType();
        final SOAPBinding bdg = service.getSOAPBindingFor(portType);

        if (bdg == null) {
            return;
        } else {
            SOAPPort port = null;
            if (bdg != null) {
                port = service.getSOAPPortFor(bdg);
            }
            
            // Only the first annotation is read, so the array must hold at least one entry.
            final List parameters = annotations[0].getParameters();

            for (int i = 0; i < parameters.size(); i++) {
                final Annotation.Parameter param = (Annotation.Parameter)parameters.get(i);

                final String name = param.getName();
                final String value = param.getStringValue();
                
                if (name.equals(PORT_NAME)) {
                    // An invalid XML name is reported but still applied to the port, so the model
                    // holds the bad value until it is corrected.
                    if (!XmlNameUtils.isValidName(value)) {
                        invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                                        annotations[0],
                                                                                        name,
                                                                                        ModelArb.format(102,
                                                                                        value)));
                    }
                    if (port != null) {
                      port.setName(value);
                    }
                } else if (name.equals(SERVICE_URI)) {
                    // this goes hand-in-hand with the portName
                    if (port == null || ! ('/' + port.getName()).equals(value)) {
                        // For a port named "EchoPort", a serviceUri of "/EchoPort" equals the
                        // derived default and is stored as null; any other value, or no port, is
                        // stored as given. The comparison uses the port's name at this point, so
                        // if serviceUri precedes portName in the list it is checked against the
                        // old name.
                        service.setUriPath(value); 
                    } else {
                        service.setUriPath(null);
                    }
                } else if (name.equals(CONTEXT_PATH)) {
                    // contextPath sets the default context root, which createAnnotations compares
                    // with getContextRoot to decide whether the value is a default.
                    service.setDefaultContextRoot(value);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected Annotation[] createAnnotations(final AnnotationContext context,
                                             final CoreHashStructureModel model) {
        final JavaWebService service = (JavaWebService)model;
        if (!PlatformUtils.getServicePlatform(service.getTargetProject()).equals(PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
            return null;
        }
        // Every parameter is placed on the implementation class rather than the SEI, matching
        // canRead's rule that these parameters carry no value there.
        final boolean putOnSEI = false;
        
        final JavaPortType jpt = context.getJavaPortType();
        
        if (jpt == null) {
          return null;     
        }
        
        final SOAPBinding bdg = service.getSOAPBindingFor(jpt);

        if (bdg == null) {
            return null;
        }
        final Annotation ann = new Annotation(HTTP, true, false, false);

        final String defaultContextRoot = service.getDefaultContextRoot();
        final String contextRoot = service.getContextRoot();
        // The first argument is true when the context root equals the default context root, the
        // same kind of flag used below for the port name.
        ann.addParameter(contextRoot.equals(defaultContextRoot),
                         CONTEXT_PATH, contextRoot, putOnSEI);

        // The default port name is the port type's short class name plus "SoapPort", e.g. a short
        // name of Echo gives "EchoSoapPort".
        final String defName = JotNames.getShortClassName(jpt.getClassName());
        final SOAPPort port = service.getSOAPPortFor(bdg);
        final String defPortName = defName + "SoapPort";
        String uriPath = service.getUriPath();
        // Mirrors readAnnotations: with no stored URI path, "/" plus the port name is written, so
        // reading it back stores null again.
        if (uriPath == null && port != null) {
                uriPath = '/' + port.getName();
        }
        // With neither a stored URI path nor a port, serviceUri is left out; when written it is
        // never flagged as a default.
        if (uriPath != null) {
            ann.addParameter(false,
                         SERVICE_URI, uriPath, putOnSEI);
        }
        if (port != null) {
            ann.addParameter(port.getName().equals(defPortName),
                         PORT_NAME, port.getName(), false);
        }

        return new Annotation[] { ann };
    }

    /**
     * {@inheritDoc}
     */
    protected boolean canRecognise(final Annotation annotation) {
        return HTTP.equals(annotation.getName());
    }

    /**
     * {@inheritDoc}
     */
    protected String[] getParameterOrder(final AnnotationContext context) {
        return PARAMETER_ORDER;
    }

    /**
     * {@inheritDoc}
     */
    protected boolean canCreate(final Class modelClass) {
        return modelClass.equals(JavaWebService.class);
    }

    /**
     * {@inheritDoc}
     */
    protected void resetToDefault(final AnnotationContext context,
                                  final CoreHashStructureModel model,
                                  final List properties) {
        final JavaWebService service = (JavaWebService)model;
        
        if (!PlatformUtils.getServicePlatform(service.getTargetProject()).equals(PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
            return;
        }
        final JavaPortType jpt = context.getJavaPortType();
        final SOAPBinding bdg = service.getSOAPBindingFor(jpt);

        if (bdg == null) {
            return;
        }

        JotNames.getShortClassName(jpt.getClassName());
        
        // Entries are compared with the parameter names, so only contextPath, serviceUri and
        // portName have any effect; other entries are skipped.
        for (int i = 0; i < properties.size(); i++) {
            final Object next = properties.get(i);
            if (next.equals(CONTEXT_PATH)) {
                service.setDefaultContextRoot(null);
            } else if (next.equals(SERVICE_URI)) {
                service.setUriPath(null);
            } else if (next.equals(PORT_NAME)) {
                // The port name is reset to the port type's own default port name, and nothing
                // changes when the binding has no port.
                final SOAPPort port = service.getSOAPPortFor(bdg);
                if (port != null) {
                  port.setName(jpt.getDefaultPortName());
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected String[] getAnnotationOnlyProperties(final AnnotationContext context) {
        // An empty array means every parameter handled here is also held in the model.
        return new String[0];
    }

    /**
     * {@inheritDoc}
     */
    protected String getAnnotationName() {
        return HTTP;
    }
}
