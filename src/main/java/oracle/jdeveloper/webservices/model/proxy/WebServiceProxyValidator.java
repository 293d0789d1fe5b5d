/*
 * Validates a web service proxy model's ports, WSDL and mapping file, adding its error messages to
 * those of the base property-group validator. The constructor registers four property names with
 * the base class; getValidationErrors then walks the properties selected by the properties array
 * and exclude flag and checks each one it recognizes. Ports are validated recursively through
 * validateAnotherObject with the same arguments, and the WSDL check calls the web service tools,
 * choosing the check by target platform. Messages come from ModelArb by number.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroupOwnerValidator;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.xml.parser.v2.DOMParser;

/**
 * Validates the ports, WSDL and mapping file of a web service proxy model.
 */
public class WebServiceProxyValidator extends PropertyGroupOwnerValidator {
    public WebServiceProxyValidator() {
        // Names of the properties this validator knows; which of them are checked in a given call
        // is decided by getPropertiesToValidate.
        super(new String[] {
                  "PROXY_PORTS", "PROXY_MAPPING_URL", "PROXY_WSDL_URL",
                  "SDO_SCHEMA_LOCATION"
              });
    }

    @Override
    protected List getValidationErrors(CoreHashStructureModel model,
                                       String[] properties, boolean exclude,
                                       Map validators) {
        // Starts from the base class errors, so the checks below only add to them.
        List errors =
            super.getValidationErrors(model, properties, exclude, validators);
        Iterator toValidate = getPropertiesToValidate(properties, exclude);
        WebServiceProxy proxy = (WebServiceProxy)model;

        while (toValidate.hasNext()) {
            String prop = (String)toValidate.next();

            if (prop.equals("PROXY_PORTS")) {
                List ports = proxy.getPorts();

                // A proxy without ports is reported with the WSDL location when it is known
                // (message 1) or with message 0 otherwise.
                if (ports.isEmpty()) {
                    if (proxy.getWSDLURL() != null)
                        errors.add(ModelArb.format(1, proxy.getWSDLURL().toExternalForm()));
                    else
                        errors.add(ModelArb.getString(0));
                }

                for (int j = 0; j < ports.size(); j++) {
                    ProxyPort next = (ProxyPort)ports.get(j);
                    // Each port is validated with the same property selection and validator map,
                    // and its errors are merged into this list.
                    errors.addAll(validateAnotherObject(next, properties,
                                                        exclude, validators));
                }
            } else if (prop.equals("PROXY_WSDL_URL")) {
                URL wsdl = proxy.getWSDLURL();

                if (wsdl == null) {
                    // Message 0 is also used for a proxy with no ports and no WSDL, so both checks
                    // can add it in one call; continue moves on to the next property.
                    errors.add(ModelArb.getString(0));

                    continue;
                }

                // The WSDL counts as present if the IDE already has a node for it or the file
                // system reports that it exists; only when both fail is message 2 added.
                if (NodeFactory.find(wsdl) == null &&
                    !URLFileSystem.exists(wsdl)) {
                    errors.add(ModelArb.format(2,
                                               wsdl.toExternalForm()));

                    continue;
                }

                try {
                    FileSystem fileSystem = new FileSystem();
                    PlatformUtils.ClientStyle platform =
                        (PlatformUtils.ClientStyle)proxy.getTargetPlatform();

                    // JAX-RPC platforms only validate the WSDL; other platforms request SEI
                    // information, which also uses the package settings and binding files.
                    if ((platform == PlatformUtils.ClientStyle.JAX_RPC) ||
                        (platform == PlatformUtils.ClientStyle.JAX_RPC_WLS)) {
                        new WebServiceTools().validateWsdl(wsdl, fileSystem);
                    } else {
                        WSDLToJavaProperties props = proxy.getWSDLToJavaProperties();
                        // Empty or absent package settings are passed as null, and without
                        // WSDL-to-Java properties unwrapping defaults to true; e.g. a default
                        // package of "" becomes null.
                        new WebServiceTools().getSeiInfo((props == null) ?
                                                         null :
                                                         (ModelUtil.hasLength(props.getDefaultPackage()) ?
                                                          props.getDefaultPackage() :
                                                          null),
                                                         (props == null) ?
                                                         null :
                                                         (ModelUtil.hasLength(props.getRootValuePackage()) ?
                                                          props.getRootValuePackage() :
                                                          null), wsdl,
                                                         (props == null) ?
                                                         true :
                                                         props.getUnwrapParameters(),
                                                         proxy.getBindingFiles(),
                                                         fileSystem);
                    }
                } catch (Exception ex) {
                    // Any exception from either tool call becomes message 3 carrying its message
                    // text, and validation continues with the next property.
                    errors.add(ModelArb.format(3,
                                               ex.getMessage()));
                }
            } else if (prop.equals("PROXY_MAPPING_URL")) {
                URL mapping = proxy.getMappingURL();

                // The mapping file is optional: a null URL produces no error, a missing file
                // message 2, and a file the XML parser rejects message 4.
                if (mapping != null) {
                    if (!URLFileSystem.exists(mapping)) {
                        errors.add(ModelArb.format(2,
                                                   mapping.toExternalForm()));
                    } else {
                        DOMParser parser = new DOMParser();

                        try {
                            parser.parse(mapping);
                        } catch (Exception ex) {
                            errors.add(ModelArb.format(4,
                                                       mapping.toExternalForm()));
                        }
                    }
                }
            }
        }

        return errors;
    }
}
