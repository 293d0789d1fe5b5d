package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Types;
import javax.wsdl.extensions.ElementExtensible;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.oracle.schema.BaseSchemaElement;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.ComplexTypeSchemaElement;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.ElementSchemaElement;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.ImportSchemaElement;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaSchemaElement;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A SOAP binding models a WSDL SOAP binding. To this end, it holds
 * the following information
 * <ul>
 * <li>The SOAP binding version (SOAP 1.1 or SOAP 1.2)</li>
 * <li>The default SOAP style of the operation bindings in this binding.</li>
 * <li>The default SOAP 'use' of the operation bindings for the operation inputs.</li>
 * <li>The default SOAP 'use' of the operation bindings for the operation outputs.</li>
 * <li>Whether or not the web service is document wrapped.</li>
 * <li>Whether the binding uses HTTPS.</li>
 * <li>Whether the binding is or is not an HTTP compliant binding (a transient flag).</li>
 * </ul>
 */
public class SOAPBinding extends Binding
{

  /**
   * The binding data property 'BD_SOAP_VERSION'.
   */
  public static final String BD_SOAP_VERSION = "BD_SOAP_VERSION";

  /**
   * The binding data property 'BD_DEFAULT_SOAP_STYLE'.
   */
  public static final String BD_DEFAULT_SOAP_STYLE = "BD_DEFAULT_SOAP_STYLE";

  /**
   * The binding data property 'BD_DEFAULT_SOAP_INPUT_USE'.
   */
  public static final String BD_DEFAULT_SOAP_INPUT_USE = "BD_DEFAULT_SOAP_INPUT_USE";

  /**
   * The binding data property 'BD_DEFAULT_SOAP_OUTPUT_USE'.
   */
  public static final String BD_DEFAULT_SOAP_OUTPUT_USE = "BD_DEFAULT_SOAP_OUTPUT_USE";

  /**
   * The binding data property 'BD_DEFAULT_DOCUMENT_WRAPPED'.
   */
  public static final String BD_DEFAULT_DOCUMENT_WRAPPED = "BD_DEFAULT_DOCUMENT_WRAPPED";

  /**
   * The binding data property 'BD_USES_HTTPS'.
   */
  public static final String BD_USES_HTTPS = "BD_USES_HTTPS";


  /**
   * The SOAP style value 'RPC'.
   */
  public static final int STYLE_RPC = 0;

  /**
   * The SOAP style value 'Document'.
   */
  public static final int STYLE_DOCUMENT = 1;


  /**
   * The SOAP use value 'Encoded'.
   */
  public static final int USE_ENCODED = 0;

  /**
   * The SOAP use value 'Literal'.
   */
  public static final int USE_LITERAL = 1;


  /**
   * The SOAP version 1.1. string.
   */
  public static final String VERSION_1_1 = "1.1";

  /**
   * The SOAP version 1.2. string.
   */
  public static final String VERSION_1_2 = "1.2";

  /**
   * The SOAP 1.1. namespace.
   */
  private static final String SOAP_1_1_NS = "http://schemas.xmlsoap.org/wsdl/soap/";

  /**
   * The SOAP 1.2. namespace.
   */
  private static final String SOAP_1_2_NS = "http://schemas.xmlsoap.org/wsdl/soap12/";

  /**
   * Builds a SOAP binding from a WSDL binding and its SOAP binding ext-el.
   * The default style, use, document wrappedness and SOAP version are derived
   * from the WSDL, and each matching operation binding is then updated from
   * its WSDL binding operation.
   *
   * @param service The WebService this binding is from.
   * @param binding The WSDL binding.
   * @param soapBinding The SOAP binding ext-el of the WSDL binding.
   * @param types The types section from the WSDL definitions part.
   */
  public SOAPBinding(WebService service,
                     javax.wsdl.Binding binding,
                     javax.wsdl.extensions.soap.SOAPBinding soapBinding,
                     Types types)
  {
    // The port type is looked up in the service by the WSDL binding's port type QName, so that
    // port type must already be in the service before this binding is built.
    super(service.getPortType(binding.getPortType().getQName()));
    setName(binding.getQName());

    int style = SOAPBinding.getBindingStyle(binding, soapBinding);
    setDefaultStyle(style);

    // A single use is derived for the whole binding and becomes the default for both inputs and
    // outputs.
    int use = SOAPBinding.getBindingUse(binding);
    setDefaultInputUse(use);
    setDefaultOutputUse(use);
    // This reads the style back after it was stored. Wrappedness is only computed for
    // document/literal; otherwise the stored flag keeps its prior value, which defaults to true.
    if (getDefaultStyle() == STYLE_DOCUMENT && use == USE_LITERAL)
      setDefaultDocumentWrapped(SOAPBinding.getBindingDocWrapped(binding, types, service));

    // Set the default SOAP version.
    if (SOAP_1_2_NS.equals(soapBinding.getElementType().getNamespaceURI()))
      setVersion(VERSION_1_2);
    else
      setVersion(VERSION_1_1);
    
    // Let each operation binding whose operation matches a WSDL binding
    // operation by name pick up its settings from that binding operation.
    List bdOpsInWSDL = binding.getBindingOperations();
    // Every service operation binding with a matching name is updated, so duplicate names are all
    // updated. Service operation bindings with no WSDL counterpart keep their settings.
    List opBdsInSvc = getOperationBindings();
    for (int i = 0; i < bdOpsInWSDL.size(); i++)
    {
      BindingOperation bdOpInWSDL = (BindingOperation) bdOpsInWSDL.get(i);
      for (int j = 0; j < opBdsInSvc.size(); j++)
      {
        // This cast relies on newOperationBinding having created only SOAPOperationBinding
        // instances.
        SOAPOperationBinding opBdInSvc = (SOAPOperationBinding) opBdsInSvc.get(j);
        if (bdOpInWSDL.getName().equals(opBdInSvc.getOperation().getName()))
          opBdInSvc.updateFromWSDL(bdOpInWSDL);
      }
    }
  }

  /**
   * Ctor for HashStructure objects.
   */
  public SOAPBinding(HashStructure storage)
  {
    super(storage);
  }

  /**
   * Ctor for PortType objects.
   */
  public SOAPBinding(PortType owner)
  {
    super(owner);
  }

  public void setVersion(String version)
  {
    // Compare before storing, since afterwards getVersion would already return the new value. A
    // null version throws here.
    boolean changed = !version.equals(getVersion());
    m_storage.putString(BD_SOAP_VERSION, version);
    if (changed)
    {
      // A binding whose name is derived gets a new name when the version changes, for example
      // "Calc" becomes "CalcSoap12Http". The flag is stored again after setName so later version
      // changes keep renaming it.
      if (m_storage.getBoolean("DEFAULT_NAME"))
      {
        setName(deriveBindingName());
        m_storage.putBoolean("DEFAULT_NAME", true);
      }
      objectChanged(WebService.CHG_PROP_CHANGE);
    }
  }

  public String getVersion()
  {
    // An unset version counts as SOAP 1.1.
    return m_storage.getString(BD_SOAP_VERSION, VERSION_1_1);
  }

  public void setDefaultStyle(int style)
  {
    // The value is always written, but listeners are told only on a real change. The setters below
    // follow the same pattern.
    boolean changed = style != getDefaultStyle();
    m_storage.putInt(BD_DEFAULT_SOAP_STYLE, style);
    if (changed)
      objectChanged(WebService.CHG_PROP_CHANGE);
  }

  public int getDefaultStyle()
  {
    // An unset style counts as document.
    return m_storage.getInt(BD_DEFAULT_SOAP_STYLE, STYLE_DOCUMENT);
  }

  public void setDefaultInputUse(int inputUse)
  {
    boolean changed = inputUse != getDefaultInputUse();
    m_storage.putInt(BD_DEFAULT_SOAP_INPUT_USE, inputUse);
    if (changed)
      objectChanged(WebService.CHG_PROP_CHANGE);
  }

  public int getDefaultInputUse()
  {
    // An unset use counts as literal, here and for output use.
    return m_storage.getInt(BD_DEFAULT_SOAP_INPUT_USE, USE_LITERAL);
  }

  public void setDefaultOutputUse(int outputUse)
  {
    boolean changed = outputUse != getDefaultOutputUse();
    m_storage.putInt(BD_DEFAULT_SOAP_OUTPUT_USE, outputUse);
    if (changed)
      objectChanged(WebService.CHG_PROP_CHANGE);
  }

  public int getDefaultOutputUse()
  {
    return m_storage.getInt(BD_DEFAULT_SOAP_OUTPUT_USE, USE_LITERAL);
  }

  public void setDefaultDocumentWrapped(boolean defaultDocumentWrapped)
  {
    boolean changed = defaultDocumentWrapped != isDefaultDocumentWrapped();
    m_storage.putBoolean(BD_DEFAULT_DOCUMENT_WRAPPED, defaultDocumentWrapped);
    if (changed)
      objectChanged(WebService.CHG_PROP_CHANGE);
  }

  public boolean isDefaultDocumentWrapped()
  {
    // An unset flag counts as wrapped.
    return m_storage.getBoolean(BD_DEFAULT_DOCUMENT_WRAPPED, true);
  }
  
  /**
   * Method to know if this is an HTTP compliant binding.
   */
  public boolean isHTTPBinding()
  {
    // This flag is held in a field, not in m_storage, so it is neither persisted nor compared.
    return m_bHTTPBinding;
  }

  /**
   * A transient object status indicator that provides a way
   * of knowing if this is an HTTP compliant binding.
   */
  private boolean m_bHTTPBinding = false;

  /**
   * Method to signify whether the binding is an HTTP compliant binding.
   */
  public void setHTTPBinding(boolean b)
  {
    m_bHTTPBinding = b;
  }


  /**
   * Return whether this binding uses HTTPS to secure itself.
   */
  public boolean isHttps()
  {
    return m_storage.getBoolean(BD_USES_HTTPS, false);
  }

  /**
   * Set whether this binding uses HTTPS to secure itself.
   */
  public void setHttps(boolean b)
  {
    // Unlike the other setters, this one sends no change notification.
    m_storage.putBoolean(BD_USES_HTTPS, b);
  }

  // ------------------------------------------------------------------
  // Model object functions.
  // -------------------------------------------------------------------

  /**
   * Checks for equality of the SOAP binding part.
   */
  @Override
  public boolean compareModelElement(Binding object)
  {
    // The SOAP version and the HTTPS flag are not compared, so bindings that differ only in those
    // compare equal.
    if (!super.compareModelElement(object))
      return false;

    // This cast assumes the base comparison has already rejected objects of another class.
    SOAPBinding soapObject = (SOAPBinding) object;
    if (soapObject.getDefaultStyle() != getDefaultStyle())
      return false;
    if (soapObject.getDefaultInputUse() != getDefaultInputUse())
      return false;
    if (soapObject.getDefaultOutputUse() != getDefaultOutputUse())
      return false;
    // XOR is true when exactly one side is wrapped.
    if (soapObject.isDefaultDocumentWrapped() ^ isDefaultDocumentWrapped())
      return false;

    return true;
  }
  
  // -------------------------------------------------------------------
  // Helpful stuff.
  // -------------------------------------------------------------------
  
  /**
   * Returns the shared bottom-up SOAP binding validator.
   */
  @Override
  protected Validator getDefaultValidator()
  {
    // This lazily creates one bottom-up validator shared by all instances.
    if (s_validator == null)
      s_validator = new SOAPBindingValidator(true);
    return s_validator;
  }

  private static Validator s_validator;
  
  @Override
  public QName deriveBindingName()
  {
    // With port type "Calc", version 1.1 gives "Calc" and 1.2 gives "CalcSoap12Http". Without a
    // port type, 1.1 yields an empty local part.
    String prefix =
     (getPortType() == null) ? "" : getPortType().getName().getLocalPart();
    String postfix = getVersion().equals(VERSION_1_1) ? "" : "Soap12Http";
    return new QName("USE_OWNER_TNS", prefix + postfix);
  }

  @Override
  public OperationBinding newOperationBinding(Operation operation)
  {
    return new SOAPOperationBinding(this, operation);
  }

  // -------------------------------------------------------------------
  // Static methods
  // -------------------------------------------------------------------

  /**
   * Derive the binding style from the passed in WSDL/SOAP bindings.
   * <p>
   * If there is no SOAP binding style for this binding, the operations are
   * examined in order and the first one with a recognizable style decides.
   * If none does, document style is used.
   *
   * @param binding The WSDL binding.
   * @param soapBinding The SOAP binding. It is the responsibility of the caller to
   *                    ensure that this is looked up with the passed-in binding.
   * @return If STYLE_RPC, then it is an RPC style binding. If STYLE_DOCUMENT, then
   *         it is a document style binding.
   */
  public static int getBindingStyle(javax.wsdl.Binding binding,
                                    javax.wsdl.extensions.soap.SOAPBinding soapBinding)
  {
    // A style on the binding itself wins, and any value other than "rpc" means document.
    if (soapBinding.getStyle() == null)
    {
      // Start with a value of -1 to let us know whether we got a valid
      // operation-derivation of the binding style or not.
      int style = -1;
      List bops = binding.getBindingOperations();
      // The loop stops at the first operation with style "rpc" or "document" (matched
      // case-sensitively); other values are skipped.
      for (int i = 0; style < 0 && i < bops.size(); i++)
      {
        BindingOperation bop = (BindingOperation) binding.getBindingOperations().get(i);
        for (Object ext : bop.getExtensibilityElements())
        {
          if (ext instanceof SOAPOperation && ((SOAPOperation) ext).getStyle() != null)
          {
            if (((SOAPOperation) ext).getStyle().equals("rpc"))
              style = STYLE_RPC;
            else if (((SOAPOperation) ext).getStyle().equals("document"))
              style = STYLE_DOCUMENT;
          }
        }
      }
      if (style > -1)
        return style;

      // If there were no valid operations to derive the style from, punt
      // to the default.
      return STYLE_DOCUMENT;
    }
    else if (soapBinding.getStyle().equals("rpc"))
      return STYLE_RPC;
    return STYLE_DOCUMENT;
  }

  /**
   * Derive the use from a passed in WSDL binding. Each binding operation is
   * examined for a SOAPBody directly below its input or output element, and
   * the first SOAPBody with a recognizable use decides.
   * <p>
   * If no such use can be found, literal use is returned.
   *
   * @param binding The binding symbol.
   * @return The binding use - either USE_ENCODED or USE_LITERAL.
   */
  public static int getBindingUse(javax.wsdl.Binding binding)
  {
    // Operations are scanned in order, input before output. The first SOAPBody whose use is
    // "encoded" or "literal" decides, and a body with neither use is skipped.
    List bops = binding.getBindingOperations();
    for (int i = 0; i < bops.size(); i++)
    {
      BindingOperation bop = (BindingOperation) binding.getBindingOperations().get(i);
      ElementExtensible[] inout = new ElementExtensible[]{bop.getBindingInput(),
                                                          bop.getBindingOutput()};
      // Examine direct children of the inout element.
      for (int j = 0; j < inout.length; j++)
      {
        if (inout[j] == null)
          continue;  // No input or output
        // Only direct extensibility elements are examined; a SOAPBody nested inside another
        // extension is not seen.
        List extEls = inout[j].getExtensibilityElements();
        for (int k = 0; k < extEls.size(); k++)
        {
          Object next = extEls.get(k);
          if (next instanceof SOAPBody)
          {
            String bodyuse = ((SOAPBody) next).getUse();
            if ("encoded".equals(bodyuse))
              return USE_ENCODED;
            else if ("literal".equals(bodyuse))
              return USE_LITERAL;
          }
        }
      }
    }

    // We couldn't find anything. Use literal by default.
    return USE_LITERAL;
  }


  /**
   * Check whether the document style binding is document-wrapped.
   * <p>
   * For all operations of the port type, both the request and response must have
   * exactly one part each, whose element name starts with the operation name, and
   * whose element is either an inlined complex type without attributes or refers
   * to a named complex type containing a sequence. The WSDL file of the web service
   * is re-read to obtain the types used for this check. Any failure yields false.
   *
   * @param binding The binding symbol we are looking at.
   * @param types The types section (not used; the types are re-read from the WSDL).
   * @param _ws The web service whose WSDL file is read.
   * @return Whether the document style binding is document-wrapped or not.
   */
  public static boolean getBindingDocWrapped(javax.wsdl.Binding binding, 
                                             Types types, WebService _ws)
  {
    // Any exception, such as an unreadable WSDL, a missing types section or an operation without a
    // message, makes the binding count as not wrapped.
    try
    {
      // Re-read the WSDL directly to obtain its types section.
      CachedWSDLReader wsdlReader = CachedWSDLReader.getReader();
      Definition defs = wsdlReader.readWSDLDirect(_ws.getWSDLFile());
      Types cTypes = defs.getTypes();
      List ops = binding.getPortType().getOperations();
      // A port type with no operations counts as wrapped. Output is checked before input, and a
      // missing input or output is skipped.
      for (int i = 0; i < ops.size(); i++)
      {
        // Get response message.
        javax.wsdl.Operation op = (javax.wsdl.Operation) ops.get(i);
        Output output = op.getOutput();
        if (output != null)
        {
          Map parts = output.getMessage().getParts();
          if (!checkPartForWrappedness(op, parts, cTypes, false))
            return false;
        }
        
        // Get request message.
        Input input = op.getInput();
        if (input != null)
        {
          Map parts = input.getMessage().getParts();
          if(!checkPartForWrappedness(op, parts, cTypes, false))
            return false;
        }
      }
    }
    catch (Exception ex)
    {
      return false;
    }
    return true;
  }
  
  /**
   * Checks a collection of message parts to confirm the message is wrapped or 
   * not wrapped. Returns true if the message is wrapped and false otherwise.
   */
  private static boolean checkPartForWrappedness(javax.wsdl.Operation op, Map parts, Types types, boolean bExactlyOne) 
    throws Exception
  {
    // A wrapped message has exactly one part, declared by element and not by type.
    if (parts.size() != 1)
      return false;
    
    Part part = (Part) parts.values().iterator().next();
    if (part.getElementName() == null || part.getTypeName() != null)
      return false;
    // This is a prefix match: operation "add" accepts elements "add" and "addResponse".
    if (!part.getElementName().getLocalPart().startsWith(op.getName()))
      return false;
    
    Element element = null;
    boolean bElementFound = false;
    for (Object el : types.getExtensibilityElements())
    {
      // The first schema extensibility element that yields a match wins.
      if (element == null && el instanceof BaseSchemaElement)
        element = findNamedElementFromSchema(el, part);
    }
    if (element == null)
      return false;
    
    NodeList children = element.getChildNodes();
    boolean bCTfound = false;
    for (int z = 0; z < children.getLength(); z++)
    {
      String nodeName = children.item(z).getNodeName();
      // Node names are matched with or without a namespace prefix, for example "complexType" or
      // "xsd:complexType".
      if (nodeName.equals("complexType") || nodeName.endsWith(":complexType"))
      {
        bCTfound = true;
        // An inline complex type carrying any attribute is rejected.
        if (children.item(z).getAttributes().getLength() != 0)
          return false;
      }
    }
    if (!bCTfound)
    {
      String elType = element.getAttribute("type");
      if (elType == null)
        return false;
      
      List<ComplexTypeSchemaElement> complexTypes = new ArrayList<ComplexTypeSchemaElement>();
      for (Object el : types.getExtensibilityElements())
        findAllComplexTypes(complexTypes, el);

      Iterator<ComplexTypeSchemaElement> cTypes = complexTypes.iterator();
      while (!bCTfound && cTypes.hasNext())
      {
        ComplexTypeSchemaElement cType = cTypes.next();
        if (cType.getDOMElement() instanceof Element)
        {
          Element ct = cType.getDOMElement();
          String ctName = ct.getAttribute("name");
          // Only the local name is compared: type "tns:AddType" matches complex type "AddType",
          // and the prefix's namespace is not checked.
          if (ctName == null || !ctName.equals(elType) && !elType.endsWith(":" + ctName))
          {
            continue;
          }
          NamedNodeMap attrs = ct.getAttributes();
          int attLen = attrs.getLength();
          // The named complex type may carry only one attribute, normally its name, so extras such
          // as "abstract" reject it.
          if (attLen != 1)
            return false;
          bCTfound = true;
          NodeList tChildren = ct.getChildNodes();
          boolean bSeqNodeFound = false;
          for (int a = 0; !bSeqNodeFound && a < tChildren.getLength(); a++)
          {
            Node tChild = tChildren.item(a);
            if (tChild.getNodeName().equals("sequence") || tChild.getNodeName().endsWith(":sequence"))
            {
              bSeqNodeFound = true;
              NodeList sChildren = tChild.getChildNodes();
              int nEls = 0;
              for (int b = 0; b < sChildren.getLength(); b++)
              {
                Node sChild = sChildren.item(b);
                if (sChild.getNodeName().equals("element") || sChild.getNodeName().endsWith(":element"))
                  nEls++;
              }
              // With bExactlyOne false, as both callers above pass, only the presence of a
              // sequence matters and its element count is ignored.
              if (bExactlyOne && nEls != 1 && nEls != 0)
                return false;
            }
          }
          if (!bSeqNodeFound && !bExactlyOne)
            return false;
        }
      }
      // An element whose type names no known complex type is not wrapped.
      if (!bCTfound)
        return false;
    }
    return true;
  }

  /**
   * Recursively find the element named by this Part from the types schema, handling
   * any imports.
   */
  private static Element findNamedElementFromSchema(Object next, Part part)
  {
    String key = SOAPBinding.class.getName() + ".findNameElementFromSchema";
    try
    {
      // Each top-level search starts with a fresh visited set, so the same import may be searched
      // again from another schema element.
      return findNamedElementFromSchemaImpl(new HashSet<String>(), next, part);
    }
    finally
    {
    }
  }

  /**
   * Elements are matched by local name only; the namespace is ignored. The search is depth-first
   * and returns the first hit.
   */
  private static Element findNamedElementFromSchemaImpl(Set<String> previouslyVisitedSchemas, Object next, Part part)
  {
    Element element = null;
    if (next instanceof ElementSchemaElement)
    {
      String elName = ((ElementSchemaElement) next).getDOMElement().getAttribute("name");
      if (elName != null && elName.length() > 0)
      {
        if (elName.equals(part.getElementName().getLocalPart()))
            element = ((ElementSchemaElement) next).getDOMElement();
      }
    }
    else if (next instanceof ImportSchemaElement && ((ImportSchemaElement) next).getImportedDoc() != null)
    {
      SchemaSchemaElement schemaEl = ((ImportSchemaElement) next).getImportedDoc();
      String schemaLocation = schemaEl.getSchemaLocation();
      if (!previouslyVisitedSchemas.contains(schemaLocation))
      {
        // The location is recorded before recursing, so cyclic imports terminate.
        previouslyVisitedSchemas.add(schemaLocation);
        element = findNamedElementFromSchemaImpl(previouslyVisitedSchemas, schemaEl, part);
      }
    }
    else if (next instanceof BaseSchemaElement)
    {
      Iterator children = ((BaseSchemaElement) next).getChildElements();
      while (element == null && children.hasNext())
        element = findNamedElementFromSchemaImpl(previouslyVisitedSchemas, children.next(), part);
    }
    return element;
  }

  /**
   * Finds all complex types from a given schema element, handling complex types imported from other schemas.
   *
   * @param complexTypes a List onto which to append all found complex types.
   * @param next The object from which to find complex types.
   */
  private static void findAllComplexTypes(List<ComplexTypeSchemaElement> complexTypes, Object next)
  {
    findAllComplexTypesImpl(new HashSet<String>(), complexTypes, next);
  }

  /**
   * Complex types are collected in traversal order. An import is followed only once per location
   * within one call.
   */
  private static void findAllComplexTypesImpl(Set<String> previouslyVisitedSchemas, List<ComplexTypeSchemaElement> complexTypes, Object next)
  {
    if (next instanceof ComplexTypeSchemaElement)
    {
      complexTypes.add((ComplexTypeSchemaElement) next);
    }
    else if (next instanceof ImportSchemaElement && ((ImportSchemaElement) next).getImportedDoc() != null)
    {
      SchemaSchemaElement schemaEl = ((ImportSchemaElement) next).getImportedDoc();
      String schemaLocation = schemaEl.getSchemaLocation();
      if (!previouslyVisitedSchemas.contains(schemaLocation))
      {
        previouslyVisitedSchemas.add(schemaLocation);
        findAllComplexTypesImpl(previouslyVisitedSchemas, complexTypes, schemaEl);
      }
    }
    else if (next instanceof BaseSchemaElement)
    {
      Iterator children = ((BaseSchemaElement) next).getChildElements();
      while (children.hasNext())
        findAllComplexTypesImpl(previouslyVisitedSchemas, complexTypes, children.next());
    }
  }
}
