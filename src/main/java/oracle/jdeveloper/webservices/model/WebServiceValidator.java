/*
 * Checks a WebService model and collects localized error messages from ModelArb into a list. The
 * base property keys go to the superclass, and subclasses may add their own. getValidationErrors
 * first takes the superclass's errors. It then walks the property names chosen by
 * getPropertiesToValidate, running the check that matches each one. Prefix names (PT_/OP_, BD_,
 * PO_) pass every port type, binding or port to validateAnotherObject with the same arguments, and
 * each of those groups is checked at most once per call.
 */
package oracle.jdeveloper.webservices.model;

import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public abstract class WebServiceValidator extends PropertyGroupOwnerValidator {

  /**
   * Entries ending in an underscore act as prefixes, matched with startsWith below rather than
   * equals.
   */
  private static final String [] s_baseProperties = new String[] {
    "WS_TARGET_NAMESPACE",
    "WS_TYPE_NAMESPACE",
    "WS_URI",
    "WS_WSDL_FILE",
    "WS_ALL_WRITEABLE",
    "PT_", 
    "BD_", 
    "PO_", 
    "WS_CONTEXT_ROOT",
    "WS_URI_PATH",
    "WS_WSDL_LOCATION",
    "GENERATION_OPTION"
  };

  public WebServiceValidator() {
    super(s_baseProperties);
  }

  protected WebServiceValidator(String [] properties) {
    super(s_baseProperties, properties);
  }

  protected List getValidationErrors(
        CoreHashStructureModel model,
        String [] properties,
        boolean exclude,
        Map validators
  )
  {
    // New errors are appended to the list the superclass returned, so that list must accept
    // additions.
    List errors = super.getValidationErrors(model, properties, exclude, validators);
    Iterator toValidate = getPropertiesToValidate(properties, exclude);
    WebService ws = (WebService)model;
    // Many property names can share one prefix, so these flags stop each child collection from
    // being checked more than once.
    boolean validatedPortTypes = false;
    boolean validatedBindings = false;
    boolean validatedPorts = false;
    while (toValidate.hasNext())
    {
      String prop = (String) toValidate.next();

      if (prop.equals("WS_TARGET_NAMESPACE")) {
        if (ws.getTargetNamespace() == null)
          errors.add(ModelArb.getString(26));
        else
          validateName(ws.getTargetNamespace().toString(), errors);
      }
      else if (prop.equals("WS_TYPE_NAMESPACE")) {
        if (ws.getTypeNamespace() == null)
          errors.add(ModelArb.getString(27));
        else
          validateName(ws.getTypeNamespace().toString(), errors);
      }

      else if (prop.equals("WS_URI")) {
        URI uri = ws.getURI();
        // Only the first failing check is reported, in this order: missing or empty URI, no
        // character that can start a Java identifier, a '$' character, then validateName.
        if(ws.getURI() == null || !ModelUtil.hasLength(uri.toString()))
          errors.add(ModelArb.getString(28));
        else if(!isURILegalEnoughToWork(uri))
          errors.add(ModelArb.getString(30));
        else if(uriContainsDollars(uri))
          errors.add(ModelArb.getString(29));
        else
          validateName(uri.toString(), errors);
        // Counts other services in the target project with an equal URI, using identity to skip
        // this model. Any count above zero adds one error, and this check runs even when the URI
        // itself failed.
        int matches = 0;
        Project project = ws.getTargetProject();
        for (Iterator it = WebServiceManager.getWebServiceNodes(project); it.hasNext(); ) {
          WebService next = ((WebServiceNode)it.next()).getWebService();
          if (model != next && next.getURI() != null && next.getURI().equals(ws.getURI()))
            matches++;
        }
        if (matches > 0)
          errors.add(ModelArb.getString(35));
      }
      
      // The WSDL file itself is not validated here.
      else if (prop.equals("WS_WSDL_FILE")) {
      }

      else if (prop.equals("WS_WSDL_LOCATION")) {
        // The location is checked only when the generation option has a WSDL, and a null or empty
        // location is accepted.
        if (ws.getGenerationOption().hasWSDL()) {
          PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(ws.getTargetProject());
          String loc = ws.getWSDLLocation();
          if (loc != null && loc.length() > 0) {
            URL wsdlURL = URLFactory.newDirURL(loc);
            // The location passes if it lies under the project source path. Otherwise it must lie
            // under, or equal, the HTML root directory, or error 54 names it.
            String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(wsdlURL);
            if (rel == null) { 
              URL root = J2eeSettings.getInstance(ws.getTargetProject()).getHtmlRootDirectory();
              URLPath rootPath = new URLPath(root);
              if (rootPath.toRelativePath(wsdlURL) == null && !URLFileSystem.equals(root, wsdlURL))
                errors.add(ModelArb.format(54, loc));
            }
          }
        }
      }

      else if (prop.equals("WS_ALL_REMOVEABLE")) {
        URL [] readOnlyFiles = ws.getReadOnlyFiles();
        // One read-only file gives message 36 with that URL; several give message 37 with the URLs
        // joined by newlines, so files a and b yield "a\nb".
        if (readOnlyFiles.length == 1) {
          errors.add(ModelArb.format(36, readOnlyFiles[0]));
        } else if (readOnlyFiles.length > 1) {
          StringBuffer sb = new StringBuffer();
          for (int j = 0; j < readOnlyFiles.length; j++) {
            if (j > 0) sb.append('\n');
            sb.append(readOnlyFiles[j]);
          }
          errors.add(ModelArb.format(37, sb.toString()));
        }
      }

      else if (prop.equals("WS_ALL_WRITEABLE")) {
        URL [] readOnlyFiles = ws.getReadOnlyFiles();
        if (readOnlyFiles.length == 1) {
          errors.add(ModelArb.format(36, readOnlyFiles[0]));
        } else if (readOnlyFiles.length > 1) {
          StringBuffer sb = new StringBuffer();
          for (int j = 0; j < readOnlyFiles.length; j++) {
            if (j > 0) sb.append('\n');
            sb.append(readOnlyFiles[j]);
          }
          errors.add(ModelArb.format(37, sb.toString()));
        }

        // Unwriteable files are reported separately with the same one-versus-many pattern, using
        // messages 38 and 39.
        URL [] unwriteableFiles = ws.getUnwriteableFiles();
        if (unwriteableFiles.length == 1) {
          errors.add(ModelArb.format(38, unwriteableFiles[0]));
        } else if (unwriteableFiles.length > 1) {
          StringBuffer sb = new StringBuffer();
          for (int j = 0; j < unwriteableFiles.length; j++) {
            if (j > 0) sb.append('\n');
            sb.append(unwriteableFiles[j]);
          }
          errors.add(ModelArb.format(39, sb.toString()));
        }
      }

      else if (prop.startsWith("PT_") || prop.startsWith("OP_")) {
        if(validatedPortTypes) continue;
        validatedPortTypes = true;
        List portTypes  = ws.getPortTypes();
        for (int j= 0; j < portTypes.size(); j++) {
          PortType pt = (PortType)portTypes.get(j);
          errors.addAll(validateAnotherObject(pt, properties, exclude, validators));
        }
      }

      else if (prop.startsWith("BD_")) {
        if(validatedBindings) continue;
        validatedBindings = true;
        List bindings  = ws.getBindings();
        for (int j= 0; j < bindings.size(); j++) {
          Binding bdg = (Binding)bindings.get(j);
          errors.addAll(validateAnotherObject(bdg, properties, exclude, validators));
        }
      }

      else if (prop.startsWith("PO_")) {
        if(validatedPorts) continue;
        validatedPorts = true;
        List ports  = ws.getPorts();
        // A top-down service with no ports gets error 53 naming its WSDL file, and existing ports
        // are still validated one by one.
        if(ports.isEmpty() && ws.getOriginalGenerationDirection().equals(WebService.OriginalGenerationDirection.TOP_DOWN)){
          errors.add(ModelArb.format(53, ws.getWSDLFile().toExternalForm()));
        }
        for (int j= 0; j < ports.size(); j++) {
          Port port = (Port)ports.get(j);
          errors.addAll(validateAnotherObject(port, properties, exclude, validators));
        }
      }
      
      else if (prop.equals("WS_CONTEXT_ROOT")) {
        // Unlike WS_URI_PATH below, the context root is passed to validateName without a null
        // check.
        validateName(ws.getContextRoot(), errors);
      }

      else if (prop.equals("WS_URI_PATH")) {
        if (ws.getUriPath() != null)
          validateName(ws.getUriPath(), errors);
      }
    }
    return errors;
  }

  protected abstract List validateOperationBinding(OperationBinding ob);

  /**
   * Returns true at the first character that can start a Java identifier, so "/123" gives false
   * and "/a1" gives true.
   */
  private boolean isURILegalEnoughToWork(URI uri){
    String strUri = uri.toString();
    int strLen = strUri.length();
    for(int i=0; i< strLen;i++){
      if(Character.isJavaIdentifierStart(strUri.charAt(i))) return true;
    }
    return false;
  }

  private boolean uriContainsDollars(URI uri){
    return uri.toString().indexOf('$')>=0;
  }
}
