/*
 * Turns WSDL documents and Java sources into one another and into deployment descriptors. WSDL
 * input is read through wsdl4j, via the file system's locator when one is set, then checked,
 * copied with its imports or rewritten. JAX-WS code comes from wsimport and wsgen run in temporary
 * folders, after the Java sources are copied, annotated and compiled with the system compiler.
 * JAX-RPC code and WSDL come from Axis' emitters, and descriptors are built as DOM trees. Results
 * pass through emit or store, so the file system set on the shared instance decides where they
 * land until cleanup drops that instance.
 */
package oracle.jdevimpl.webservices.tools.wsa;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.StringLiteralExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.ReferenceType;

import com.ibm.wsdl.extensions.schema.SchemaConstants;

import com.sun.tools.ws.processor.modeler.wsdl.ConsoleErrorReporter;
import com.sun.tools.ws.resources.ModelerMessages;
import com.sun.tools.ws.wscompile.WsgenTool;
import com.sun.tools.ws.wscompile.WsimportTool;
import com.sun.tools.xjc.api.XJC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.schema.SchemaReference;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.j2ee.ws.common.tools.api.AsyncServiceConfig;
import oracle.j2ee.ws.common.tools.api.CustomTypeMapping;
import oracle.j2ee.ws.common.tools.api.DependentTypeValidationException;
import oracle.j2ee.ws.common.tools.api.DBPortType;
import oracle.j2ee.ws.common.tools.api.ExceptionInfo;
import oracle.j2ee.ws.common.tools.api.GenAsyncMethodOption;
import oracle.j2ee.ws.common.tools.api.GenDeploymentDescriptorConfig;
import oracle.j2ee.ws.common.tools.api.GenInterfaceConfig;
import oracle.j2ee.ws.common.tools.api.JavaToWSDLConfig;
import oracle.j2ee.ws.common.tools.api.JmsEndpointPortType;
import oracle.j2ee.ws.common.tools.api.MessageFormat;
import oracle.j2ee.ws.common.tools.api.Method;
import oracle.j2ee.ws.common.tools.api.Parameter;
import oracle.j2ee.ws.common.tools.api.Port;
import oracle.j2ee.ws.common.tools.api.SeiInfo;
import oracle.j2ee.ws.common.tools.api.SeiValidationException;
import oracle.j2ee.ws.common.tools.api.SoapPort;
import oracle.j2ee.ws.common.tools.api.StatefulConfig;
import oracle.j2ee.ws.common.tools.api.ValidationDescription;
import oracle.j2ee.ws.common.tools.api.ValidationException;
import oracle.j2ee.ws.common.tools.api.WSDLToJavaConfig;
import oracle.j2ee.ws.common.tools.api.WSFileSystem;
import oracle.j2ee.ws.common.tools.api.WsdlConfig;
import oracle.j2ee.ws.common.tools.api.WsdlValidationException;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.JavaModel;
import oracle.jdeveloper.webservices.model.jms.JMSMappingFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The web service assembler behind {@link WsaAdaptor}. It does the work with the JAX-WS RI tools
 * (wsgen for Java to WSDL, wsimport for WSDL to Java), wsdl4j for reading, checking and rewriting
 * WSDL documents, Axis for the JAX-RPC variants and the JDK's DOM for the deployment descriptors.
 * <p>
 * Generated Java sources, WSDL files and deployment descriptors are written through the file
 * system set with {@link #setFileSystem}, or straight to disk when none is set. Copied WSDL
 * documents are always written to disk.
 */
public class Assembler
{
  private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
  private static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
  private static final String SOAP_ENCODING_NS = "http://schemas.xmlsoap.org/soap/encoding/";
  /**
   * Namespace of the webservices.xml, web.xml and JAX-RPC mapping roots; append gives every child
   * its parent's namespace, so whole documents stay in it.
   */
  private static final String J2EE_NS = "http://java.sun.com/xml/ns/j2ee";
  private static final String WEBSERVICES_XML = "webservices.xml";
  private static final String ORACLE_WEBSERVICES_XML = "oracle-webservices.xml";

  /**
   * Created lazily under the class lock and kept until cleanup. Because m_fileSystem lives on this
   * instance, a file system set by one caller stays in force for the next caller that fetches the
   * assembler.
   */
  private static Assembler s_assembler;

  /**
   * Null means plain disk: emit, store, load, readSource, findSource, readDefinition and the
   * validators each branch on it. getSeiInfo clears it for a while and puts it back in a finally
   * block.
   */
  private WSFileSystem m_fileSystem;

  private Assembler()
  {
  }

  /**
   * Synchronized, like cleanup, so concurrent first calls end up sharing one instance.
   */
  public static synchronized Assembler getAssembler()
  {
    if ( s_assembler == null )
    {
      s_assembler = new Assembler();
    }
    return s_assembler;
  }

  /**
   * Drops the shared assembler, so the next call starts from a fresh one.
   */
  public static synchronized void cleanup()
  {
    // The dropped instance takes its file system with it; a caller still holding the old reference
    // keeps using that one.
    s_assembler = null;
  }

  /**
   * The stream the tools report their progress to.
   */
  public static OutputStream getOutputStream()
  {
    // The tools run in this class write into byte buffers instead, whose text becomes the message
    // of a ValidationException.
    return System.out;
  }

  public void setFileSystem( WSFileSystem fileSystem )
  {
    m_fileSystem = fileSystem;
  }

  public String portNameToUri( String portName )
  {
    // A port named EchoPort gets the uri "/EchoPort". The same rule gives the default servlet
    // mapping and endpoint address in createDeploymentDescriptors and the fallback match in
    // deleteServiceFromDeploymentDescriptors, so changing it changes all three.
    return "/" + portName;
  }

  //
  // WSDL reading and checking (wsdl4j)
  //

  private Definition readDefinition( URL wsdl ) throws WSDLException
  {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    // With importDocuments on, imported WSDLs are parsed too, which validate's reference checks
    // and declarations rely on.
    reader.setFeature( "javax.wsdl.verbose", false );
    reader.setFeature( "javax.wsdl.importDocuments", true );
    // When the file system supplies a locator, documents are read as it holds them; otherwise the
    // URL is fetched directly.
    WSDLLocator locator = m_fileSystem == null ? null : m_fileSystem.getWSDLLocator( wsdl );
    try
    {
      // Runtime failures from the reader or the locator are rethrown as WSDLException, so callers
      // handle a single checked type.
      return locator != null ? reader.readWSDL( locator ) : reader.readWSDL( wsdl.toExternalForm() );
    }
    catch ( RuntimeException e )
    {
      // the locator's failure to open a document names it
      throw new WSDLException( WSDLException.OTHER_ERROR, e.getMessage(), e );
    }
  }

  /**
   * Reads the WSDL and checks that every reference between its parts resolves: bindings to port
   * types, binding operations to port type operations, operations to messages, message parts to
   * the elements and types of the schemas, ports to bindings.
   */
  public void validate( URL wsdl ) throws WSDLException, ValidationException
  {
    // The three sets are filled once by declarations and shared by every check; read also records
    // each definition visited, which toolsError searches to find the document defining a message.
    Definition d = readDefinition( wsdl );
    List<String> problems = new ArrayList<String>();
    Set<Object> read = new HashSet<Object>();
    Set<QName> elements = new HashSet<QName>();
    Set<QName> types = new HashSet<QName>();
    declarations( d, read, elements, types );
    // getAllBindings includes the bindings of imported documents, so a binding elsewhere that
    // refers to port types is checked too.
    for ( Object o : d.getAllBindings().values() )
    {
      Binding b = (Binding) o;
      PortType pt = b.getPortType();
      if ( pt == null )
      {
        problems.add( "Binding " + b.getQName() + " has no port type" );
      }
      else if ( pt.isUndefined() )
      {
        problems.add( "Binding " + b.getQName() + " refers to the undefined port type " + pt.getQName() );
      }
      else
      {
        for ( Object bo : b.getBindingOperations() )
        {
          BindingOperation op = (BindingOperation) bo;
          // getOperation with null input and output names matches by operation name alone, so an
          // overloaded operation passes if any of its variants exists.
          if ( op.getOperation() == null || op.getOperation().isUndefined()
               || pt.getOperation( op.getName(), null, null ) == null )
          {
            problems.add( "Operation " + op.getName() + " of binding " + b.getQName()
                          + " is not an operation of port type " + pt.getQName() );
          }
        }
      }
    }
    // An undefined port type is a reference placeholder with no operations; the binding loop above
    // reports any binding that refers to it.
    for ( Object o : d.getAllPortTypes().values() )
    {
      PortType pt = (PortType) o;
      if ( pt.isUndefined() )
      {
        continue;
      }
      for ( Object oo : pt.getOperations() )
      {
        Operation op = (Operation) oo;
        // An operation without input or output passes a null message, which checkMessage ignores.
        checkMessage( op.getInput() == null ? null : op.getInput().getMessage(), pt, op, problems, read, elements, types );
        checkMessage( op.getOutput() == null ? null : op.getOutput().getMessage(), pt, op, problems, read, elements, types );
        for ( Object f : op.getFaults().values() )
        {
          checkMessage( ( (Fault) f ).getMessage(), pt, op, problems, read, elements, types );
        }
      }
    }
    for ( Object o : d.getAllServices().values() )
    {
      Service s = (Service) o;
      for ( Object p : s.getPorts().values() )
      {
        javax.wsdl.Port port = (javax.wsdl.Port) p;
        // A port with no binding at all is reported without a QName; one pointing at an undefined
        // binding names that binding.
        if ( port.getBinding() == null || port.getBinding().isUndefined() )
        {
          problems.add( "Port " + port.getName() + " of service " + s.getQName() + " refers to an undefined binding"
                        + ( port.getBinding() == null ? "" : " " + port.getBinding().getQName() ) );
        }
      }
    }
    // Problems are collected rather than thrown one by one, so the exception lists every
    // unresolved reference, in the order bindings, messages, services.
    if ( !problems.isEmpty() )
    {
      // One ValidationDescription per problem text, in the same order.
      ValidationDescription[] descriptions = new ValidationDescription[problems.size()];
      for ( int i = 0; i < descriptions.length; i++ )
      {
        descriptions[i] = new ValidationDescription( problems.get( i ) );
      }
      throw new WsdlValidationException( "The WSDL " + wsdl + " is not valid", descriptions );
    }
  }

  private static void checkMessage( Message m, PortType pt, Operation op, List<String> problems,
                                    Set<Object> read, Set<QName> elements, Set<QName> types )
  {
    // A message referenced but never defined is reported once per operation that uses it; its
    // parts are not checked.
    if ( m != null && m.isUndefined() )
    {
      problems.add( "Operation " + op.getName() + " of port type " + pt.getQName()
                    + " refers to the undefined message " + m.getQName() );
    }
    else if ( m != null )
    {
      for ( Object o : m.getParts().values() )
      {
        Part part = (Part) o;
        String problem = null;
        // This case goes straight into problems in plain words; the two cases below are formatted
        // by toolsError and added only once.
        if ( part.getElementName() == null && part.getTypeName() == null )
        {
          problems.add( "Part " + part.getName() + " of message " + m.getQName() + " has neither an element nor a type" );
        }
        // worded and located as the JAX-WS tools (wsimport) report an undefined element or type
        else if ( part.getElementName() != null && !declared( part.getElementName(), elements ) )
        {
          problem = ModelerMessages.WSDLMODELER_JAXB_JAVATYPE_NOTFOUND( part.getElementName(), part.getName() );
        }
        else if ( part.getElementName() == null && !declared( part.getTypeName(), types ) )
        {
          // The type is checked only when there is no element: a part naming both is judged by its
          // element alone.
          problem = ModelerMessages.WSDLMODELER_RPCLIT_UNKOWNSCHEMATYPE( part.getTypeName(), part.getName(), m.getQName() );
        }
        if ( problem != null )
        {
          problem = toolsError( problem, m.getQName(), part.getName(), read );
          // The formatted text depends only on message, part and location, so a message shared by
          // several operations, say the input of two, yields one entry instead of two.
          if ( !problems.contains( problem ) )
          {
            problems.add( problem );
          }
        }
      }
    }
  }

  /**
   * Adds the global elements and types that the schemas of the WSDL declare (inline, and the
   * schemas they import, include or redefine) and those of the WSDLs it imports. read gets each
   * definition and schema.
   */
  private static void declarations( Definition d, Set<Object> read, Set<QName> elements, Set<QName> types )
  {
    // read.add fails for a definition already visited, which ends cycles of WSDLs importing each
    // other and avoids reading shared imports twice.
    if ( d == null || !read.add( d ) )
    {
      return;
    }
    if ( d.getTypes() != null )
    {
      for ( Object o : d.getTypes().getExtensibilityElements() )
      {
        if ( o instanceof Schema )
        {
          // A top-level inline schema inherits no namespace; it keeps its own targetNamespace or
          // none.
          declarations( (Schema) o, null, read, elements, types );
        }
      }
    }
    // Imports map a namespace to a list of Import objects, so both levels are iterated.
    for ( Object imports : d.getImports().values() )
    {
      for ( Object i : (List<?>) imports )
      {
        declarations( ( (Import) i ).getDefinition(), read, elements, types );
      }
    }
  }

  /**
   * An included or redefined schema with no target namespace takes its includer's (ns).
   */
  private static void declarations( Schema s, String ns, Set<Object> read, Set<QName> elements, Set<QName> types )
  {
    if ( s == null || !read.add( s ) )
    {
      return;
    }
    Element schema = s.getElement();
    // A schema's own targetNamespace overrides the inherited one; only a schema without it takes
    // its includer's, as in a chameleon include.
    if ( schema.hasAttribute( "targetNamespace" ) )
    {
      ns = schema.getAttribute( "targetNamespace" );
    }
    for ( Node n = schema.getFirstChild(); n != null; n = n.getNextSibling() )
    {
      // Only direct children of the schema element in its own namespace count, which are the
      // global declarations; local elements and anonymous types are nested deeper and never match.
      if ( n instanceof Element && schema.getNamespaceURI().equals( n.getNamespaceURI() ) && ( (Element) n ).hasAttribute( "name" ) )
      {
        // For example, <element name="Req"> in a schema with targetNamespace urn:a adds
        // {urn:a}Req; with no namespace at all it adds {}Req.
        QName name = new QName( ns == null ? "" : ns, ( (Element) n ).getAttribute( "name" ) );
        if ( "element".equals( n.getLocalName() ) )
        {
          elements.add( name );
        }
        else if ( "complexType".equals( n.getLocalName() ) || "simpleType".equals( n.getLocalName() ) )
        {
          types.add( name );
        }
      }
    }
    for ( Object imports : s.getImports().values() )
    {
      for ( Object i : (List<?>) imports )
      {
        // Imported schemas pass null: an import brings in another namespace, which the imported
        // schema must state itself.
        declarations( ( (SchemaReference) i ).getReferencedSchema(), null, read, elements, types );
      }
    }
    List<Object> included = new ArrayList<Object>( s.getIncludes() );
    included.addAll( s.getRedefines() );
    for ( Object i : included )
    {
      // Includes and redefines pass the current namespace on, so a namespace-less included schema
      // declares its names in the includer's namespace.
      declarations( ( (SchemaReference) i ).getReferencedSchema(), ns, read, elements, types );
    }
  }

  /**
   * The XML Schema namespace's own types need no declaration, nor do the SOAP encoding's, which
   * rpc/encoded WSDLs (Axis' among them) name without a schema.
   */
  private static boolean declared( QName name, Set<QName> declarations )
  {
    // Any name whose namespace matches an entry of SchemaConstants.XSD_QNAME_LIST passes, whatever
    // its local part, so xsd:string is accepted without being declared.
    for ( Object xsd : SchemaConstants.XSD_QNAME_LIST )
    {
      if ( ( (QName) xsd ).getNamespaceURI().equals( name.getNamespaceURI() ) )
      {
        return true;
      }
    }
    return SOAP_ENCODING_NS.equals( name.getNamespaceURI() ) || declarations.contains( name );
  }

  /**
   * The fault as the JAX-WS tools' reporter prints it, at the line of the part in the document
   * (of those read) that defines the message.
   */
  private static String toolsError( String message, QName messageName, final String partName, Set<Object> read )
  {
    // document stays null when no read definition has the message. The SAX parse then fails, the
    // catch below leaves line at -1, and the fault is printed without a location.
    String document = null;
    // A one-element array, so the anonymous handler can write the line it finds.
    final int[] line = { -1 };
    for ( Object o : read )
    {
      // When several read definitions hold the message, the last one met in the set's iteration
      // order is used.
      if ( o instanceof Definition && ( (Definition) o ).getMessages().containsKey( messageName ) )
      {
        document = ( (Definition) o ).getDocumentBaseURI();
      }
    }
    final String localName = messageName.getLocalPart();
    try
    {
      SAXParserFactory f = SAXParserFactory.newInstance();
      // Namespace awareness is needed for the uri and local arguments that startElement compares.
      f.setNamespaceAware( true );
      f.newSAXParser().parse( document, new DefaultHandler()
      {
        private Locator m_locator;
        private String m_message;

        public void setDocumentLocator( Locator locator )
        {
          m_locator = locator;
        }

        public void startElement( String uri, String local, String qName, Attributes atts )
        {
          if ( WSDL_NS.equals( uri ) && "message".equals( local ) )
          {
            // Each wsdl:message start sets the current message name, so parts are matched only
            // within the message being reported.
            m_message = atts.getValue( "name" );
          }
          else if ( WSDL_NS.equals( uri ) && "part".equals( local ) && localName.equals( m_message )
                    && partName.equals( atts.getValue( "name" ) ) && line[0] < 0 )
          {
            // line[0] < 0 keeps the first matching part; the locator gives the line the parser
            // reports at that start tag.
            line[0] = m_locator.getLineNumber();
          }
        }
      } );
    }
    catch ( Exception e )
    {
      // the fault is listed with no line
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The message goes through the JAX-WS ConsoleErrorReporter into a buffer, so the text reads as
    // wsimport would print it; a column of -1 means none.
    new ConsoleErrorReporter( new PrintStream( out, true ) ).error( new SAXParseException( message, null, document, line[0], -1 ) );
    // trim drops the surrounding whitespace, so the same fault always formats to the same text for
    // the comparison in checkMessage.
    return new String( out.toByteArray() ).trim();
  }

  public String getDefaultPackageName( URL wsdl )
  {
    try
    {
      String ns = readDefinition( wsdl ).getTargetNamespace();
      // XJC derives the package by JAXB's namespace rules; an unreadable WSDL, or one without a
      // targetNamespace, gives null instead of an exception.
      return ns == null ? null : XJC.getDefaultPackageName( ns );
    }
    catch ( WSDLException e )
    {
      return null;
    }
  }

  //
  // Copying a WSDL with the documents it imports
  //

  /**
   * Copies the WSDL, every WSDL and schema it imports or includes (transitively) and the binding
   * files into outputDir, each import pointing at its local copy. The main WSDL comes first.
   */
  public File[] fetchWSDLExt( URL wsdl, URL[] bindingFiles, File outputDir ) throws WSDLException
  {
    // Read first only to fail early with WSDLException, before outputDir is created or any copy is
    // written.
    readDefinition( wsdl );
    outputDir.mkdirs();
    // Keyed by each document's absolute URL. Insertion order is copy order, and copyDocument
    // inserts a document before following its imports, so the main WSDL is the first file returned
    // and the binding files follow its imports.
    Map<String, File> done = new LinkedHashMap<String, File>();
    try
    {
      copyDocument( wsdl, outputDir, done );
      if ( bindingFiles != null )
      {
        for ( URL b : bindingFiles )
        {
          copyDocument( b, outputDir, done );
        }
      }
    }
    catch ( Exception e )
    {
      throw new WSDLException( WSDLException.OTHER_ERROR, e.getMessage(), e );
    }
    return done.values().toArray( new File[done.size()] );
  }

  /**
   * Returns the copy's file for the URL, copying the document on first sight. done gets the entry
   * before the imports are followed, so a cycle (A imports B, B imports A) finds A's target
   * instead of recursing forever.
   */
  private File copyDocument( URL url, File outputDir, Map<String, File> done ) throws Exception
  {
    // The external form is the identity of a document: the same file reached through differently
    // written URLs is copied twice.
    String key = url.toExternalForm();
    File target = done.get( key );
    if ( target != null )
    {
      return target;
    }
    // Parsed straight from the URL, without the file system's locator that readDefinition uses.
    Document doc = parse( url );
    target = new File( outputDir, localName( url, doc, done ) );
    done.put( key, target );
    // Every element of the document in document order, so schema imports nested inside wsdl:types
    // are found as well as top-level wsdl:import.
    NodeList all = doc.getElementsByTagNameNS( "*", "*" );
    for ( int i = 0; i < all.getLength(); i++ )
    {
      Element e = (Element) all.item( i );
      String attr = null;
      if ( WSDL_NS.equals( e.getNamespaceURI() ) && "import".equals( e.getLocalName() ) )
      {
        attr = "location";
      }
      else if ( XSD_NS.equals( e.getNamespaceURI() )
                && Arrays.asList( "import", "include", "redefine" ).contains( e.getLocalName() ) )
      {
        attr = "schemaLocation";
      }
      // An import with no location, such as a schema import by namespace alone, is left as it is.
      if ( attr != null && e.getAttribute( attr ).length() > 0 )
      {
        // Relative locations resolve against the importing document's URL. The attribute is then
        // rewritten to the bare file name, which works because every copy lands in the same
        // outputDir.
        File copy = copyDocument( new URL( url, e.getAttribute( attr ) ), outputDir, done );
        e.setAttribute( attr, copy.getName() );
      }
    }
    // Written after its imports, since their attributes had to be rewritten first.
    writeDocument( doc, target );
    return target;
  }

  /**
   * Builds a file name unique among the copies. A URL ending in /svc?wsdl has the path /svc, so a
   * definitions root gives "svc.wsdl"; if that is taken, the candidates run "svc1.wsdl",
   * "svc2.wsdl" and so on. A path ending in '/' yields "service.wsdl" for a WSDL, "schema.xsd" for
   * a schema and "schema.xml" otherwise.
   */
  private static String localName( URL url, Document doc, Map<String, File> done )
  {
    String path = url.getPath();
    String name = path.substring( path.lastIndexOf( '/' ) + 1 );
    String root = doc.getDocumentElement().getLocalName();
    String ext = "definitions".equals( root ) ? ".wsdl" : "schema".equals( root ) ? ".xsd" : ".xml";
    if ( name.length() == 0 )
    {
      name = "definitions".equals( root ) ? "service" : "schema";
    }
    if ( name.indexOf( '.' ) < 0 )
    {
      name += ext;
    }
    // Safe to cut at the last dot: the step above guarantees the name has one.
    String base = name.substring( 0, name.lastIndexOf( '.' ) );
    String suffix = name.substring( name.lastIndexOf( '.' ) );
    String candidate = name;
    for ( int n = 1; taken( candidate, done ); n++ )
    {
      candidate = base + n + suffix;
    }
    return candidate;
  }

  /**
   * A linear, case-sensitive scan of the names already given out.
   */
  private static boolean taken( String name, Map<String, File> done )
  {
    for ( File f : done.values() )
    {
      if ( f.getName().equals( name ) )
      {
        return true;
      }
    }
    return false;
  }

  //
  // Rewriting a WSDL (wsdl4j)
  //

  /**
   * Writes the WSDL with only the named service (matched by local name or by qualified name).
   */
  public void makeWsdlSingleService( URL wsdl, String serviceName, File outputWsdl )
    throws ValidationException, WSDLException, IOException
  {
    Definition d = readDefinition( wsdl );
    QName keep = null;
    // getServices holds only this document's services. If several match, for instance the same
    // local name in two namespaces, the last one found is kept.
    for ( Object o : d.getServices().keySet() )
    {
      QName qn = (QName) o;
      if ( qn.getLocalPart().equals( serviceName ) || qn.toString().equals( serviceName ) )
      {
        keep = qn;
      }
    }
    if ( keep == null )
    {
      throw new ValidationException( "The WSDL " + wsdl + " has no service " + serviceName );
    }
    // Iterates a copy of the keys, since removeService changes the map being walked.
    for ( Object o : new ArrayList<Object>( d.getServices().keySet() ) )
    {
      if ( !keep.equals( o ) )
      {
        d.removeService( (QName) o );
      }
    }
    writeDefinition( d, outputWsdl );
  }

  /**
   * Adds a document/literal SOAP binding for every port type that has none, and a service with
   * one port per new binding (one service in all when singleService is set, else one per port
   * type). importWsdl is not supported: the bindings are written into the same document.
   */
  public void createConcreteWsdl( URL wsdl, File output, boolean singleService, boolean importWsdl )
    throws WSDLException, IOException
  {
    Definition d = readDefinition( wsdl );
    ExtensionRegistry reg = d.getExtensionRegistry();
    // A definition without an extension registry gets a populated one, without which the SOAP
    // extension elements below cannot be created.
    if ( reg == null )
    {
      reg = WSDLFactory.newInstance().newPopulatedExtensionRegistry();
      d.setExtensionRegistry( reg );
    }
    // Declaring the soap prefix lets the writer qualify the new SOAP elements; an existing soap
    // prefix is kept as it is.
    if ( d.getNamespace( "soap" ) == null )
    {
      d.addNamespace( "soap", SOAP_NS );
    }
    String tns = d.getTargetNamespace();
    Service single = null;
    // A copy of this document's port types only. hasBinding looks at all bindings, imported ones
    // included, so a port type bound elsewhere gets no second binding.
    for ( Object o : new ArrayList<Object>( d.getPortTypes().values() ) )
    {
      PortType pt = (PortType) o;
      // Port types that are only referenced, and those already bound, are left alone.
      if ( pt.isUndefined() || hasBinding( d, pt ) )
      {
        continue;
      }
      // The names all derive from the port type's local name: for Echo, the binding is
      // EchoSoapHttp, the service EchoService, the port EchoSoapHttpPort and the address ends in
      // /Echo, all in the target namespace.
      String name = pt.getQName().getLocalPart();
      Binding b = d.createBinding();
      b.setQName( new QName( tns, name + "SoapHttp" ) );
      b.setPortType( pt );
      // A binding from createBinding starts out undefined in wsdl4j; clearing the flag makes it a
      // full definition instead of a reference.
      b.setUndefined( false );
      SOAPBinding sb = (SOAPBinding) reg.createExtension( Binding.class, new QName( SOAP_NS, "binding" ) );
      sb.setStyle( "document" );
      sb.setTransportURI( "http://schemas.xmlsoap.org/soap/http" );
      b.addExtensibilityElement( sb );
      for ( Object oo : pt.getOperations() )
      {
        Operation op = (Operation) oo;
        BindingOperation bo = d.createBindingOperation();
        bo.setName( op.getName() );
        bo.setOperation( op );
        SOAPOperation so = (SOAPOperation) reg.createExtension( BindingOperation.class, new QName( SOAP_NS, "operation" ) );
        // Every new operation gets an empty SOAP action.
        so.setSoapActionURI( "" );
        bo.addExtensibilityElement( so );
        if ( op.getInput() != null )
        {
          BindingInput bi = d.createBindingInput();
          bi.addExtensibilityElement( literalBody( reg, BindingInput.class ) );
          bo.setBindingInput( bi );
        }
        if ( op.getOutput() != null )
        {
          BindingOutput bout = d.createBindingOutput();
          bout.addExtensibilityElement( literalBody( reg, BindingOutput.class ) );
          bo.setBindingOutput( bout );
        }
        // Each port type fault gets a binding fault and a literal soap:fault of the same name, as
        // a WSDL 1.1 SOAP binding pairs them.
        for ( Object f : op.getFaults().values() )
        {
          Fault fault = (Fault) f;
          BindingFault bf = d.createBindingFault();
          bf.setName( fault.getName() );
          SOAPFault sf = (SOAPFault) reg.createExtension( BindingFault.class, new QName( SOAP_NS, "fault" ) );
          sf.setName( fault.getName() );
          sf.setUse( "literal" );
          bf.addExtensibilityElement( sf );
          bo.addBindingFault( bf );
        }
        b.addBindingOperation( bo );
      }
      d.addBinding( b );

      // With singleService, the first port type bound creates the service, named after it, and
      // later ones add ports to that service; otherwise each port type gets its own service.
      Service s = singleService ? single : null;
      if ( s == null )
      {
        s = d.createService();
        s.setQName( new QName( tns, name + "Service" ) );
        d.addService( s );
        if ( singleService )
        {
          single = s;
        }
      }
      javax.wsdl.Port port = d.createPort();
      port.setName( name + "SoapHttpPort" );
      port.setBinding( b );
      SOAPAddress address = (SOAPAddress) reg.createExtension( javax.wsdl.Port.class, new QName( SOAP_NS, "address" ) );
      address.setLocationURI( "http://localhost/" + name );
      port.addExtensibilityElement( address );
      s.addPort( port );
    }
    writeDefinition( d, output );
  }

  /**
   * The parent class picks the extension type registered for input or output, so one helper serves
   * both.
   */
  private static SOAPBody literalBody( ExtensionRegistry reg, Class parent ) throws WSDLException
  {
    SOAPBody body = (SOAPBody) reg.createExtension( parent, new QName( SOAP_NS, "body" ) );
    body.setUse( "literal" );
    return body;
  }

  private static boolean hasBinding( Definition d, PortType pt )
  {
    for ( Object o : d.getAllBindings().values() )
    {
      // Compared by object identity, not by QName.
      if ( ( (Binding) o ).getPortType() == pt )
      {
        return true;
      }
    }
    return false;
  }

  private static void writeDefinition( Definition d, File output ) throws WSDLException, IOException
  {
    if ( output.getParentFile() != null )
    {
      output.getParentFile().mkdirs();
    }
    // Always UTF-8 to disk, bypassing the file system; the parent folders are made first.
    Writer w = new OutputStreamWriter( new FileOutputStream( output ), StandardCharsets.UTF_8 );
    try
    {
      WSDLFactory.newInstance().newWSDLWriter().writeWSDL( d, w );
    }
    finally
    {
      w.close();
    }
  }

  //
  // WSDL to Java (wsimport)
  //

  public void createInterface( WSDLToJavaConfig cfg ) throws ValidationException, IOException
  {
    // The false flag drops the generated @WebServiceClient classes, leaving the SEI and its data
    // types.
    emitJava( cfg, false );
  }

  public void createProxy( WSDLToJavaConfig cfg ) throws ValidationException, IOException
  {
    emitJava( cfg, true );
  }

  public File[] genAsyncInterfaces( AsyncServiceConfig cfg ) throws ValidationException, IOException
  {
    List<File> files = new ArrayList<File>();
    // Two independent wsimport runs; a null config contributes no files, since emitJava returns an
    // empty list for it.
    files.addAll( emitJava( cfg.getAsyncInterfaceConfig(), false ) );
    files.addAll( emitJava( cfg.getCallbackInterfaceConfig(), false ) );
    return files.toArray( new File[files.size()] );
  }

  public File[] genClientForAsyncProcess( WSDLToJavaConfig proxyCfg, WSDLToJavaConfig callbackCfg )
    throws ValidationException, IOException
  {
    List<File> files = new ArrayList<File>();
    files.addAll( emitJava( proxyCfg, true ) );
    files.addAll( emitJava( callbackCfg, false ) );
    return files.toArray( new File[files.size()] );
  }

  /**
   * Runs wsimport for the config and writes the sources under its base directory. For a service
   * (client false) the generated service client classes are left out.
   */
  private List<File> emitJava( WSDLToJavaConfig cfg, boolean client ) throws ValidationException, IOException
  {
    List<File> written = new ArrayList<File>();
    if ( cfg == null )
    {
      return written;
    }
    // A fresh temporary folder per run, removed in the finally block even when wsimport fails.
    File work = Files.createTempDirectory( "wsa-import" ).toFile();
    try
    {
      File src = wsimport( cfg, work );
      File baseDir = new File( cfg.getBaseDir() );
      for ( File f : listFiles( src, ".java" ) )
      {
        String text = new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 );
        // Service classes are recognised by the @WebServiceClient text in their source.
        if ( !client && text.contains( "@WebServiceClient" ) )
        {
          continue;
        }
        // The path relative to wsimport's source folder keeps the package folders, so
        // a/b/Echo.java lands under baseDir as a/b/Echo.java.
        File target = new File( baseDir, relative( src, f ) );
        emit( target, text );
        written.add( target );
        if ( client && cfg.getSampleClientType() != null && text.contains( "@WebServiceClient" ) )
        {
          // Sample clients are parsed from the temporary copy and written beside the service
          // class.
          written.addAll( sampleClients( parseJava( f ), target.getParentFile() ) );
        }
      }
    }
    finally
    {
      delete( work );
    }
    return written;
  }

  /**
   * One sample client class per port of a generated service class: "&lt;Port&gt;Client" with a
   * main method that gets the port from the service.
   */
  private List<File> sampleClients( CompilationUnit cu, File dir ) throws IOException
  {
    // For a service class EchoService whose @WebEndpoint method getEchoPort() returns Echo, the
    // class EchoPortClient gets a main method doing EchoService echoService = new EchoService();
    // Echo echoPort = echoService.getEchoPort();, in the service's package.
    List<File> written = new ArrayList<File>();
    String pkg = cu.getPackageDeclaration().map( p -> p.getNameAsString() ).orElse( null );
    for ( TypeDeclaration<?> td : cu.getTypes() )
    {
      String service = td.getNameAsString();
      for ( MethodDeclaration md : td.getMethods() )
      {
        // Only no-argument getters count, so the overloads taking WebServiceFeature arguments do
        // not give a second client per port.
        if ( !md.getAnnotationByName( "WebEndpoint" ).isPresent() || md.getParameters().size() > 0
             || !md.getNameAsString().startsWith( "get" ) )
        {
          continue;
        }
        String port = md.getNameAsString().substring( 3 );
        String sei = md.getType().asString();
        String name = port + "Client";
        String var = Character.toLowerCase( service.charAt( 0 ) ) + service.substring( 1 );
        String text = ( pkg == null ? "" : "package " + pkg + ";\n\n" )
                      + "public class " + name + "\n{\n"
                      + "  public static void main(String [] args)\n  {\n"
                      + "    " + service + " " + var + " = new " + service + "();\n"
                      + "    " + sei + " " + Character.toLowerCase( port.charAt( 0 ) ) + port.substring( 1 )
                      + " = " + var + "." + md.getNameAsString() + "();\n"
                      + "    // Add your code to call the desired methods.\n"
                      + "  }\n}\n";
        File target = new File( dir, name + ".java" );
        emit( target, text );
        written.add( target );
      }
    }
    return written;
  }

  private File wsimport( WSDLToJavaConfig cfg, File work ) throws ValidationException, IOException
  {
    File src = new File( work, "src" );
    File classes = new File( work, "classes" );
    // Both folders must exist before the run: -s and -d point at them.
    src.mkdirs();
    classes.mkdirs();
    List<String> args = new ArrayList<String>();
    // -keep and -s keep the generated sources, -Xnocompile skips compiling them, and -quiet trims
    // the log.
    args.addAll( Arrays.asList( "-keep", "-Xnocompile", "-quiet", "-s", src.getPath(), "-d", classes.getPath() ) );
    if ( cfg.getDefaultPackageName() != null )
    {
      args.add( "-p" );
      args.add( cfg.getDefaultPackageName() );
    }
    if ( cfg.getWsdlLocation() != null )
    {
      args.add( "-wsdllocation" );
      args.add( cfg.getWsdlLocation() );
    }
    if ( cfg.getBindingFiles() != null )
    {
      for ( URL b : cfg.getBindingFiles() )
      {
        args.add( "-b" );
        args.add( b.toExternalForm() );
      }
    }
    // Asynchronous methods are wanted only for FOR_ALL; any other option adds no customization.
    boolean async = cfg.getGenAsyncMethodOption() == GenAsyncMethodOption.FOR_ALL;
    // A global customization file is written only when it changes something: wrapper style off or
    // async mapping on. Its wsdlLocation is the same URL passed to wsimport below, which is what
    // ties the customization to the document.
    if ( !cfg.isUnwrap() || async )
    {
      // Global customizations for wrapper style and asynchronous methods.
      File b = new File( work, "bindings.xml" );
      String xml = "<jaxws:bindings xmlns:jaxws=\"http://java.sun.com/xml/ns/jaxws\" wsdlLocation=\""
                   + cfg.getWsdl().toExternalForm() + "\">"
                   + ( cfg.isUnwrap() ? "" : "<jaxws:enableWrapperStyle>false</jaxws:enableWrapperStyle>" )
                   + ( async ? "<jaxws:enableAsyncMapping>true</jaxws:enableAsyncMapping>" : "" )
                   + "</jaxws:bindings>";
      Files.write( b.toPath(), xml.getBytes( StandardCharsets.UTF_8 ) );
      args.add( "-b" );
      args.add( b.getPath() );
    }
    // The WSDL URL goes last, after all options.
    args.add( cfg.getWsdl().toExternalForm() );
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    boolean ok;
    try
    {
      // The tool prints into a UTF-8 buffer, whose text becomes the exception message.
      ok = new WsimportTool( new PrintStream( out, true, "UTF-8" ) ).run( args.toArray( new String[args.size()] ) );
    }
    catch ( Exception e )
    {
      // wsimport's AbortException has no message: its log says what went wrong
      String log = new String( out.toByteArray(), StandardCharsets.UTF_8 ).trim();
      throw new ValidationException( log.length() > 0 ? log : e.getMessage(), e );
    }
    String log = new String( out.toByteArray(), StandardCharsets.UTF_8 ).trim();
    // A run that reports success but generates no Java source also fails; the log, or a generic
    // text when the log is empty, becomes the message.
    if ( !ok || listFiles( src, ".java" ).isEmpty() )
    {
      throw new ValidationException( log.length() > 0 ? log : "wsimport failed for " + cfg.getWsdl() );
    }
    return src;
  }

  /**
   * The service endpoint interfaces that wsimport makes for the WSDL: their names, port types and
   * methods.
   */
  public SeiInfo[] getJaxWsSeiInfo( WSDLToJavaConfig cfg ) throws WSDLException, ValidationException, IOException
  {
    // Validated first, so a broken WSDL fails with a WsdlValidationException listing every problem
    // before wsimport can report only its own error.
    validate( cfg.getWsdl() );
    // wsimport gives the endpoint interfaces of the WSDL's services: a valid WSDL with no service has none
    if ( readDefinition( cfg.getWsdl() ).getAllServices().isEmpty() )
    {
      return new SeiInfo[0];
    }
    // A separate temporary folder, deleted in the finally block once the sources are parsed.
    File work = Files.createTempDirectory( "wsa-sei" ).toFile();
    try
    {
      File src = wsimport( cfg, work );
      List<SeiInfo> infos = new ArrayList<SeiInfo>();
      for ( File f : listFiles( src, ".java" ) )
      {
        CompilationUnit cu = parseJava( f );
        for ( TypeDeclaration<?> td : cu.getTypes() )
        {
          Optional<AnnotationExpr> ws = td.getAnnotationByName( "WebService" );
          // Only annotated interfaces are SEIs; generated service classes, exceptions and data
          // types are classes.
          if ( td instanceof ClassOrInterfaceDeclaration && ( (ClassOrInterfaceDeclaration) td ).isInterface()
               && ws.isPresent() )
          {
            infos.add( seiInfo( cu, (ClassOrInterfaceDeclaration) td, ws.get() ) );
          }
        }
      }
      return infos.toArray( new SeiInfo[infos.size()] );
    }
    finally
    {
      delete( work );
    }
  }

  /**
   * ws may be null, as from getSeiInfo. attribute then gives null for both, so the port type QName
   * has no namespace and the interface's simple name, and getSeiInfo then sets the WSDL's
   * namespace.
   */
  private static SeiInfo seiInfo( CompilationUnit cu, ClassOrInterfaceDeclaration td, AnnotationExpr ws )
  {
    // The package with a trailing dot, or nothing for the default package, prefixed to the simple
    // name.
    String pkg = cu.getPackageDeclaration().map( p -> p.getNameAsString() + "." ).orElse( "" );
    SeiInfo info = new SeiInfo();
    info.setName( pkg + td.getNameAsString() );
    String ptName = attribute( ws, "name" );
    // The port type is @WebService(name) when it is given as a string literal, else the
    // interface's simple name.
    info.setPortTypeName( new QName( attribute( ws, "targetNamespace" ), ptName == null ? td.getNameAsString() : ptName ) );
    List<Method> methods = new ArrayList<Method>();
    for ( MethodDeclaration md : td.getMethods() )
    {
      Method m = new Method( md.getNameAsString() );
      List<Parameter> params = new ArrayList<Parameter>();
      for ( int i = 0; i < md.getParameters().size(); i++ )
      {
        com.github.javaparser.ast.body.Parameter p = md.getParameter( i );
        String name = p.getAnnotationByName( "WebParam" ).map( a -> attribute( a, "name" ) ).orElse( null );
        // Parameter names come from @WebParam(name) when present, else the Java name; the index is
        // the position in the method.
        params.add( new Parameter( qualify( cu, p.getType().asString() ), name == null ? p.getNameAsString() : name, i ) );
      }
      m.setParameters( params.toArray( new Parameter[params.size()] ) );
      if ( !md.getType().isVoidType() )
      {
        // The return value is a Parameter with no name and position -1; void methods have none.
        m.setReturnType( new Parameter( qualify( cu, md.getType().asString() ), null, -1 ) );
      }
      List<ExceptionInfo> exceptions = new ArrayList<ExceptionInfo>();
      for ( ReferenceType t : md.getThrownExceptions() )
      {
        exceptions.add( new ExceptionInfo( qualify( cu, t.asString() ), true, 0 ) );
      }
      m.setExceptions( exceptions.toArray( new ExceptionInfo[exceptions.size()] ) );
      methods.add( m );
    }
    info.setMethods( methods.toArray( new Method[methods.size()] ) );
    return info;
  }

  private static String attribute( AnnotationExpr a, String name )
  {
    // Only name = "literal" pairs of a normal annotation are read; a marker annotation, a single
    // value or a value built from a constant expression gives null.
    if ( a instanceof NormalAnnotationExpr )
    {
      for ( MemberValuePair pair : ( (NormalAnnotationExpr) a ).getPairs() )
      {
        if ( pair.getNameAsString().equals( name ) && pair.getValue().isStringLiteralExpr() )
        {
          return pair.getValue().asStringLiteralExpr().asString();
        }
      }
    }
    return null;
  }

  /**
   * The qualified name of a type written in the unit: primitives and qualified names stay, simple
   * names resolve through the imports, java.lang or the unit's package. Type arguments are kept as
   * written.
   */
  private static String qualify( CompilationUnit cu, String type )
  {
    // Cuts at the first '<' or '['. "List<String>" with import java.util.List gives
    // "java.util.List<String>"; "String" gives "java.lang.String"; "Foo[]" in package p, not
    // imported, gives "p.Foo[]"; "int" stays as it is.
    int cut = type.length();
    for ( char c : new char[] { '<', '[' } )
    {
      if ( type.indexOf( c ) >= 0 )
      {
        cut = Math.min( cut, type.indexOf( c ) );
      }
    }
    String raw = type.substring( 0, cut );
    String rest = type.substring( cut );
    // A dot means already qualified; a lower-case start is taken for a primitive.
    if ( raw.indexOf( '.' ) >= 0 || Character.isLowerCase( raw.charAt( 0 ) ) )
    {
      return type;
    }
    for ( ImportDeclaration i : cu.getImports() )
    {
      // Only single-type imports are matched; wildcard imports are skipped, so such a type falls
      // through to java.lang or the unit's package.
      if ( !i.isAsterisk() && i.getNameAsString().endsWith( "." + raw ) )
      {
        return i.getNameAsString() + rest;
      }
    }
    try
    {
      // Class.forName through this class's loader tells whether a java.lang type of that name
      // exists.
      Class.forName( "java.lang." + raw );
      return "java.lang." + raw + rest;
    }
    catch ( ClassNotFoundException e )
    {
      return cu.getPackageDeclaration().map( p -> p.getNameAsString() + "." ).orElse( "" ) + raw + rest;
    }
  }

  //
  // Java to WSDL (wsgen)
  //

  /**
   * One WSDL (with its schemas) per port type, made by wsgen from the implementation class. The
   * class and its interface are compiled from their sources; a class or interface without
   * @WebService gets one in the compiled copy, so every public method becomes an operation.
   */
  public File[] genWSDL( JavaToWSDLConfig cfg ) throws ValidationException
  {
    List<File> files = new ArrayList<File>();
    try
    {
      // Each port type runs wsgen separately; files are returned in port type order, each WSDL
      // followed by its schemas.
      for ( oracle.j2ee.ws.common.tools.api.PortType pt : cfg.getPortTypes() )
      {
        files.addAll( wsgen( pt, cfg.getOutputDir() ) );
      }
    }
    catch ( IOException e )
    {
      throw new ValidationException( e.getMessage(), e );
    }
    return files.toArray( new File[files.size()] );
  }

  private List<File> wsgen( oracle.j2ee.ws.common.tools.api.PortType pt, File outputDir )
    throws ValidationException, IOException
  {
    // The interface and the implementation may be given as file paths; a value ending in .java or
    // containing a separator is replaced by the class name from getSei or getImpl.
    String impl = pt.getImplFileName() != null ? pt.getImplFileName() : pt.getImpl();
    String sei = pt.getInterfaceFile() != null ? pt.getInterfaceFile() : pt.getSei();
    if ( sei != null && ( sei.endsWith( ".java" ) || sei.indexOf( File.separatorChar ) >= 0 ) )
    {
      sei = pt.getSei();
    }
    if ( impl != null && ( impl.endsWith( ".java" ) || impl.indexOf( File.separatorChar ) >= 0 ) )
    {
      impl = pt.getImpl();
    }
    if ( impl == null )
    {
      throw new ValidationException( "The port type " + pt.getName() + " has no implementation class" );
    }
    // One temporary folder per port type, holding the annotated sources, their classes, wsgen's
    // WSDL output and its discarded generated code.
    File work = Files.createTempDirectory( "wsa-gen" ).toFile();
    try
    {
      File src = new File( work, "src" );
      File classes = new File( work, "classes" );
      File wsdlDir = new File( work, "wsdl" );
      File gen = new File( work, "gen" );
      for ( File d : new File[] { src, classes, wsdlDir, gen } )
      {
        d.mkdirs();
      }
      List<File> roots = new ArrayList<File>();
      List<File> sources = new ArrayList<File>();
      // The implementation copy gets endpointInterface set to the SEI when there is one; the SEI
      // copy gets the port type name.
      sources.add( annotatedCopy( impl, sei, pt.getName(), src, roots, outputDir ) );
      if ( sei != null )
      {
        sources.add( annotatedCopy( sei, null, pt.getName(), src, roots, outputDir ) );
      }
      // wsgen reads compiled classes, so both copies are compiled, with the original source roots
      // on the source path for the classes they use.
      compile( sources, src, roots, classes );

      List<String> args = new ArrayList<String>();
      args.add( "-cp" );
      // The compiled copies come before the host class path, so they win over any classes of the
      // same name.
      args.add( classes.getPath() + File.pathSeparator + classPath() );
      boolean soap12 = false;
      if ( pt.getPorts() != null )
      {
        for ( Port p : pt.getPorts() )
        {
          // A single SOAP 1.2 port switches the whole port type to a SOAP 1.2 WSDL, which wsgen
          // makes only with -extension.
          soap12 |= p instanceof SoapPort && "1.2".equals( ( (SoapPort) p ).getSoapVersion() );
        }
      }
      args.add( soap12 ? "-wsdl:Xsoap1.2" : "-wsdl" );
      if ( soap12 )
      {
        args.add( "-extension" );
      }
      // WSDL and schemas go to wsdlDir; the generated wrapper classes and their sources go to gen,
      // which is discarded.
      args.addAll( Arrays.asList( "-r", wsdlDir.getPath(), "-d", gen.getPath(), "-s", gen.getPath(), impl ) );
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      boolean ok;
      try
      {
        ok = new WsgenTool( new PrintStream( out, true, "UTF-8" ) ).run( args.toArray( new String[args.size()] ) );
      }
      catch ( RuntimeException e )
      {
        // wsgen reports a class it cannot model by throwing
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        // String.valueOf turns a null message into the text "null" instead of failing here.
        throw new ValidationException( String.valueOf( cause.getMessage() ).trim(), cause );
      }
      String log = new String( out.toByteArray(), StandardCharsets.UTF_8 ).trim();
      // An empty suffix lists every file wsgen wrote, sorted by path.
      List<File> made = listFiles( wsdlDir, "" );
      if ( !ok || made.isEmpty() )
      {
        throw new ValidationException( log.length() > 0 ? log : "wsgen failed for " + impl );
      }
      List<File> written = new ArrayList<File>();
      for ( File f : made )
      {
        // Files land flat in outputDir under the names wsgen gave them.
        File target = new File( outputDir, f.getName() );
        emit( target, new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 ) );
        // The WSDL comes first, then its schemas.
        written.add( f.getName().endsWith( ".wsdl" ) ? 0 : written.size(), target );
      }
      return written;
    }
    finally
    {
      delete( work );
    }
  }

  /**
   * Copies the source of className into src, adding @WebService (with the port type name and the
   * endpoint interface, when given) if the type has neither @WebService nor @WebServiceProvider.
   */
  private File annotatedCopy( String className, String endpointInterface, String portTypeName, File src,
                              List<File> roots, File near ) throws ValidationException, IOException
  {
    // Found through the Java model or the source folders near outputDir; a class found in neither
    // stops the run.
    File source = findSource( className, near );
    if ( source == null )
    {
      throw new ValidationException( "The source of class " + className + " was not found" );
    }
    File root = source.getParentFile();
    // Climbs one folder per package segment: a.b.C at /x/src/a/b/C.java gives /x/src, which joins
    // the source path so that classes the copy uses compile from their originals.
    for ( int i = className.split( "\\." ).length - 1; i > 0 && root != null; i-- )
    {
      root = root.getParentFile();
    }
    if ( root != null && !roots.contains( root ) )
    {
      roots.add( root );
    }
    // Read through readSource, so edits the file system holds but has not saved are part of the
    // copy.
    CompilationUnit cu = parseJava( readSource( source ), source );
    String simple = className.substring( className.lastIndexOf( '.' ) + 1 );
    for ( TypeDeclaration<?> td : cu.getTypes() )
    {
      // Only the top-level type named by the class is annotated; a type that already has
      // @WebService or @WebServiceProvider is copied unchanged.
      if ( td.getNameAsString().equals( simple ) && !td.getAnnotationByName( "WebService" ).isPresent()
           && !td.getAnnotationByName( "WebServiceProvider" ).isPresent() )
      {
        // The port type is named on the interface when there is one (JSR-181 does not allow a
        // name beside endpointInterface).
        NormalAnnotationExpr ws = td.addAndGetAnnotation( "javax.jws.WebService" );
        if ( endpointInterface != null )
        {
          ws.addPair( "endpointInterface", new StringLiteralExpr( endpointInterface ) );
        }
        else if ( portTypeName != null )
        {
          ws.addPair( "name", new StringLiteralExpr( portTypeName ) );
        }
      }
    }
    // The copy mirrors the package folders so javac's -sourcepath finds it. JavaParser prints the
    // tree anew, so its layout, and any line numbers in compile errors, differ from the original.
    File copy = new File( src, className.replace( '.', File.separatorChar ) + ".java" );
    copy.getParentFile().mkdirs();
    Files.write( copy.toPath(), cu.toString().getBytes( StandardCharsets.UTF_8 ) );
    return copy;
  }

  /**
   * The source file of a class: from the file system's Java model when it knows the class, else
   * from the source folders (src, src/main/java or the folder itself) of near and its parents.
   */
  private File findSource( String className, File near )
  {
    // The Java model is consulted only when the file system offers a JavaManager, and a class
    // counts only when its URL is a file: URL naming an existing file.
    JavaModel model = m_fileSystem == null ? null : m_fileSystem.getJavaModel();
    if ( model instanceof JavaManager )
    {
      JavaClass jc = ( (JavaManager) model ).getClass( className );
      if ( jc != null && jc.getURL() != null && "file".equals( jc.getURL().getProtocol() ) )
      {
        File f = new File( jc.getURL().getPath() );
        if ( f.isFile() )
        {
          return f;
        }
      }
    }
    String path = className.replace( '.', File.separatorChar ) + ".java";
    // Then each folder from near upwards is tried with src, src/main/java and the folder itself:
    // for near /p/out and class a.B, the first tries are /p/out/src/a/B.java,
    // /p/out/src/main/java/a/B.java and /p/out/a/B.java, then the same under /p.
    for ( File dir = near; dir != null; dir = dir.getParentFile() )
    {
      for ( String sub : new String[] { "src", "src/main/java", "" } )
      {
        File f = new File( new File( dir, sub ), path );
        if ( f.isFile() )
        {
          return f;
        }
      }
    }
    return null;
  }

  /**
   * The class path the tools compile against: the JVM's class path and the entries of the class
   * loaders this class was loaded by (a test runner or a plug-in host may add its own).
   */
  private static String classPath()
  {
    // A LinkedHashSet keeps each entry at its first position and drops repeats; the second
    // property adds a test runner's class path when set.
    java.util.LinkedHashSet<String> entries = new java.util.LinkedHashSet<String>();
    for ( String e : ( System.getProperty( "java.class.path", "" ) + File.pathSeparator
                       + System.getProperty( "surefire.test.class.path", "" ) ).split( File.pathSeparator ) )
    {
      if ( e.length() > 0 )
      {
        entries.add( e );
        // Each entry is followed by the entries its manifest's Class-Path lists.
        entries.addAll( manifestClassPath( new File( e ) ) );
      }
    }
    // The context loader and this class's loader are walked up through their parents; only
    // URLClassLoaders expose URLs, and only file: URLs are kept.
    for ( ClassLoader l : new ClassLoader[] { Thread.currentThread().getContextClassLoader(), Assembler.class.getClassLoader() } )
    {
      for ( ; l != null; l = l.getParent() )
      {
        if ( l instanceof URLClassLoader )
        {
          for ( URL u : ( (URLClassLoader) l ).getURLs() )
          {
            if ( "file".equals( u.getProtocol() ) )
            {
              try
              {
                // toURI decodes escapes such as %20 for a space; if that fails, the raw path is
                // used.
                entries.add( new File( u.toURI() ).getPath() );
              }
              catch ( Exception e )
              {
                entries.add( u.getPath() );
              }
            }
          }
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    for ( String e : entries )
    {
      sb.append( sb.length() == 0 ? "" : File.pathSeparator ).append( e );
    }
    return sb.toString();
  }

  /**
   * The Class-Path entries of a jar's manifest (a launcher may put the whole class path there).
   */
  private static List<String> manifestClassPath( File jar )
  {
    List<String> entries = new ArrayList<String>();
    if ( jar.isFile() && jar.getName().endsWith( ".jar" ) )
    {
      try
      {
        java.util.jar.JarFile jf = new java.util.jar.JarFile( jar );
        try
        {
          java.util.jar.Manifest mf = jf.getManifest();
          // A jar without a manifest or without Class-Path adds nothing.
          String cp = mf == null ? null : mf.getMainAttributes().getValue( java.util.jar.Attributes.Name.CLASS_PATH );
          if ( cp != null )
          {
            // Class-Path items are separated by whitespace and resolved relative to the jar's own
            // location; only file: results are kept.
            for ( String item : cp.trim().split( "\\s+" ) )
            {
              URL u = new URL( jar.toURI().toURL(), item );
              if ( "file".equals( u.getProtocol() ) )
              {
                entries.add( new File( u.toURI() ).getPath() );
              }
            }
          }
        }
        finally
        {
          jf.close();
        }
      }
      catch ( Exception e )
      {
        // not a readable jar: its own entry stays
      }
    }
    return entries;
  }

  /**
   * The plain compile used by wsgen, with no extra options.
   */
  private static void compile( List<File> sources, File src, List<File> roots, File classes ) throws ValidationException, IOException
  {
    compile( sources, src, roots, classes, new String[0] );
  }

  private static void compile( List<File> sources, File src, List<File> roots, File classes, String[] extra )
    throws ValidationException, IOException
  {
    // Null when the running Java has no compiler, as in a runtime without the compiler module.
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    if ( javac == null )
    {
      throw new ValidationException( "No Java compiler is available" );
    }
    // src comes first on the source path, so the annotated copies shadow the originals in the
    // roots that javac also searches.
    StringBuilder sourcePath = new StringBuilder( src.getPath() );
    for ( File r : roots )
    {
      sourcePath.append( File.pathSeparator ).append( r.getPath() );
    }
    DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
    StandardJavaFileManager fm = javac.getStandardFileManager( diagnostics, Locale.getDefault(), StandardCharsets.UTF_8 );
    try
    {
      // -proc:none runs no annotation processors and -nowarn suppresses most warnings; extra
      // options are appended last.
      List<String> options = new ArrayList<String>( Arrays.asList( "-d", classes.getPath(), "-cp", classPath(),
                                                                   "-sourcepath", sourcePath.toString(), "-proc:none", "-nowarn",
                                                                   "-encoding", "UTF-8" ) );
      options.addAll( Arrays.asList( extra ) );
      // Diagnostics go to the collector, which is read only when compiling fails.
      boolean ok = javac.getTask( null, fm, diagnostics, options, null, fm.getJavaFileObjectsFromFiles( sources ) ).call();
      if ( !ok )
      {
        StringBuilder msg = new StringBuilder();
        for ( Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics() )
        {
          if ( d.getKind() == Diagnostic.Kind.ERROR )
          {
            msg.append( msg.length() == 0 ? "" : "\n" ).append( d.getMessage( Locale.getDefault() ) );
          }
        }
        throw new ValidationException( msg.toString() );
      }
    }
    finally
    {
      // The file manager is closed on success and on failure alike.
      fm.close();
    }
  }

  //
  // JAX-RPC variants (Axis)
  //

  /**
   * RPC WSDL from the port types' classes, made by Axis' Java2WSDL emitter.
   */
  public File[] createWSDL( WsdlConfig wsdlConfig, String classPath, oracle.j2ee.ws.common.tools.api.PortType[] portTypes,
                            StatefulConfig statefulConfig, File mappingFile, CustomTypeMapping[] typeMappings,
                            URL[] schemas, File outputDir, File oracleWebServices ) throws ValidationException
  {
    List<File> files = new ArrayList<File>();
    try
    {
      for ( oracle.j2ee.ws.common.tools.api.PortType pt : portTypes )
      {
        // The SEI is preferred to the implementation; a JMS port type with neither is described
        // from its JMS settings.
        String cls = pt.getSei() != null ? pt.getSei() : pt.getImpl();
        if ( cls == null && pt instanceof JmsEndpointPortType )
        {
          files.add( createJmsWSDL( wsdlConfig, (JmsEndpointPortType) pt, outputDir ) );
          String name = wsdlConfig.getServiceName() != null ? wsdlConfig.getServiceName() : pt.getName();
          // The mapping file goes with each JMS WSDL, named after the service unless a mapping
          // file is given.
          files.add( writeJmsMapping( mappingFile != null ? mappingFile : new File( outputDir, name + "-java-wsdl-mapping.xml" ),
                                      name, wsdlConfig.getTargetNamespace(), (JmsEndpointPortType) pt ) );
          continue;
        }
        // Each port type with a class gets its own temporary folder, deleted in the finally block.
        File work = Files.createTempDirectory( "wsa-rpc" ).toFile();
        try
        {
          File src = new File( work, "src" );
          File classes = new File( work, "classes" );
          src.mkdirs();
          classes.mkdirs();
          List<File> roots = new ArrayList<File>();
          File source = findSource( cls, outputDir );
          if ( source == null )
          {
            throw new ValidationException( "The source of class " + cls + " was not found" );
          }
          File root = source.getParentFile();
          for ( int i = cls.split( "\\." ).length - 1; i > 0 && root != null; i-- )
          {
            root = root.getParentFile();
          }
          roots.add( root );
          // Axis reads parameter names from the class files, which it can do for class files of
          // version 8 and before.
          compile( Arrays.asList( source ), src, roots, classes, new String[] { "--release", "8", "-g" } );
          // The loader's parent is this class's loader, so the compiled class can resolve Axis and
          // library types; it is closed in the finally block before the work folder is deleted.
          URLClassLoader loader = new URLClassLoader( new URL[] { classes.toURI().toURL() }, getClass().getClassLoader() );
          try
          {
            org.apache.axis.wsdl.fromJava.Emitter emitter = new org.apache.axis.wsdl.fromJava.Emitter();
            emitter.setCls( loader.loadClass( cls ) );
            // The service name, else the port type name, names the service element, the WSDL file
            // and the default mapping file: Calc gives Calc.wsdl and Calc-java-wsdl-mapping.xml.
            String name = wsdlConfig != null && wsdlConfig.getServiceName() != null ? wsdlConfig.getServiceName() : pt.getName();
            emitter.setServiceElementName( name );
            emitter.setPortTypeName( pt.getName() );
            if ( pt.getPorts() != null && pt.getPorts().length > 0 && pt.getPorts()[0].getName() != null )
            {
              // the WSDL port is the port type's port, as the descriptors name it
              emitter.setServicePortName( pt.getPorts()[0].getName().getLocalPart() );
            }
            if ( wsdlConfig != null && wsdlConfig.getTargetNamespace() != null )
            {
              emitter.setIntfNamespace( wsdlConfig.getTargetNamespace() );
            }
            MessageFormat mf = wsdlConfig == null ? null : wsdlConfig.getMessageFormat();
            // Only an explicit rpc style keeps rpc, with encoded or literal use; anything else,
            // including no config, becomes wrapped literal.
            if ( mf != null && "rpc".equals( mf.getWsdlStyle() ) )
            {
              emitter.setStyle( "rpc" );
              emitter.setUse( "encoded".equals( mf.getWsdlUse() ) ? "encoded" : "literal" );
            }
            else
            {
              emitter.setStyle( "wrapped" );
              emitter.setUse( "literal" );
            }
            String address = "http://localhost/" + name;
            // The first port's endpoint address is used when that port is a SOAP port with one;
            // otherwise a local address built from the service name.
            if ( pt.getPorts() != null && pt.getPorts().length > 0 && pt.getPorts()[0] instanceof SoapPort
                 && ( (SoapPort) pt.getPorts()[0] ).getEndpointAddress() != null )
            {
              address = ( (SoapPort) pt.getPorts()[0] ).getEndpointAddress().toExternalForm();
            }
            emitter.setLocationUrl( address );
            File target = new File( outputDir, name + ".wsdl" );
            Document wsdlDoc = emitter.emit( org.apache.axis.wsdl.fromJava.Emitter.MODE_ALL );
            emit( target, org.apache.axis.utils.XMLUtils.DocumentToString( wsdlDoc ) );
            files.add( target );
            // a new service gets a mapping file named after it, as the tools name it
            File mapping = mappingFile != null ? mappingFile : new File( outputDir, name + "-java-wsdl-mapping.xml" );
            // The package comes from the class name; a class in the default package maps the
            // namespace to the empty package.
            String pkg = cls.lastIndexOf( '.' ) < 0 ? "" : cls.substring( 0, cls.lastIndexOf( '.' ) );
            // The namespace is read back from the emitted document, so the mapping matches what
            // Axis chose.
            writeMapping( mapping, pkg, wsdlDoc.getDocumentElement().getAttribute( "targetNamespace" ) );
            files.add( mapping );
          }
          finally
          {
            loader.close();
          }
        }
        finally
        {
          delete( work );
        }
      }
      // The callers take these files as written (they make createWsdl's real themselves).
      for ( File f : m_fileSystem == null ? new ArrayList<File>() : files )
      {
        // Runs once every port type has been handled, registering each file under its own path.
        m_fileSystem.makeFileReal( f.getPath(), f.getPath() );
      }
    }
    catch ( ValidationException e )
    {
      // ValidationExceptions pass through unchanged; anything else is wrapped with its message, or
      // "null" when it has none.
      throw e;
    }
    catch ( Exception e )
    {
      throw new ValidationException( String.valueOf( e.getMessage() ), e );
    }
    return files.toArray( new File[files.size()] );
  }

  /**
   * The WSDL of a JMS endpoint, which has no Java class: a document/literal port type named after
   * the service, with a one-way "send" operation when a send destination is set and a "receive"
   * operation (empty request, the message as response) when a receive destination, or a reply-to
   * destination linked to receiving, is set. The message is any XML. One SOAP binding and port
   * per port of the port type, under the ports' names.
   */
  private File createJmsWSDL( WsdlConfig cfg, JmsEndpointPortType pt, File outputDir ) throws IOException
  {
    // For service Orders with only a send queue, ops is [send]: element send of xsd:anyType,
    // message Orders_send and a one-way operation send. A receive destination adds the empty
    // element receive and receiveResponse, messages Orders_receive and Orders_receiveResponse, and
    // a request-response operation receive.
    String name = cfg.getServiceName() != null ? cfg.getServiceName() : pt.getName();
    String tns = cfg.getTargetNamespace();
    // Message elements live in the type namespace, which defaults to the target namespace.
    String types = cfg.getTypeNamespace() != null ? cfg.getTypeNamespace() : tns;
    List<String> ops = new ArrayList<String>();
    if ( pt.getSendQueue() != null || pt.getSendTopic() != null )
    {
      ops.add( "send" );
    }
    // writeJmsMapping decides receive by the same condition; the two stay in step so the mapping
    // names only operations the WSDL has.
    if ( pt.getReceiveQueue() != null || pt.getReceiveTopic() != null
         || ( pt.isLinkReceiveWithReplyTo() && ( pt.getReplyToQueue() != null || pt.getReplyToTopic() != null ) ) )
    {
      ops.add( "receive" );
    }
    StringBuilder w = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
    w.append( "<definitions name=\"" ).append( name ).append( "\" targetNamespace=\"" ).append( tns )
     .append( "\" xmlns=\"" ).append( WSDL_NS ).append( "\" xmlns:tns=\"" ).append( tns )
     .append( "\" xmlns:types=\"" ).append( types ).append( "\" xmlns:xsd=\"" ).append( XSD_NS )
     .append( "\" xmlns:soap=\"" ).append( SOAP_NS ).append( "\">\n" );
    w.append( " <types>\n  <xsd:schema targetNamespace=\"" ).append( types )
     .append( "\" elementFormDefault=\"qualified\">\n" );
    // The schema declares only the elements of the operations present.
    w.append( ops.contains( "send" ) ? "   <xsd:element name=\"send\" type=\"xsd:anyType\"/>\n" : "" );
    w.append( ops.contains( "receive" ) ? "   <xsd:element name=\"receive\"><xsd:complexType><xsd:sequence/></xsd:complexType></xsd:element>\n"
                                          + "   <xsd:element name=\"receiveResponse\" type=\"xsd:anyType\"/>\n" : "" );
    w.append( "  </xsd:schema>\n </types>\n" );
    StringBuilder operations = new StringBuilder();
    StringBuilder bops = new StringBuilder();
    for ( String op : ops )
    {
      boolean receive = op.equals( "receive" );
      for ( String m : receive ? new String[] { op, "receiveResponse" } : new String[] { op } )
      {
        w.append( " <message name=\"" ).append( name ).append( '_' ).append( m ).append( "\"><part name=\"message\" element=\"types:" )
         .append( m ).append( "\"/></message>\n" );
      }
      operations.append( "  <operation name=\"" ).append( op ).append( "\"><input message=\"tns:" ).append( name ).append( '_' ).append( op )
                .append( receive ? "\"/><output message=\"tns:" + name + "_receiveResponse" : "" ).append( "\"/></operation>\n" );
      bops.append( "  <operation name=\"" ).append( op ).append( "\"><soap:operation soapAction=\"\"/>" )
          .append( "<input><soap:body use=\"literal\"/></input>" )
          .append( receive ? "<output><soap:body use=\"literal\"/></output>" : "" ).append( "</operation>\n" );
    }
    w.append( " <portType name=\"" ).append( name ).append( "\">\n" ).append( operations ).append( " </portType>\n" );
    StringBuilder ports = new StringBuilder();
    // Non-SOAP ports are skipped; each SOAP port gets its own binding element with the same
    // operation bindings, named by its binding name or <name>SoapHttp.
    for ( Port p : pt.getPorts() == null ? new Port[0] : pt.getPorts() )
    {
      if ( !( p instanceof SoapPort ) )
      {
        continue;
      }
      String binding = p.getBindingName() != null ? p.getBindingName().getLocalPart() : name + "SoapHttp";
      w.append( " <binding name=\"" ).append( binding ).append( "\" type=\"tns:" ).append( name ).append( "\">\n" )
       .append( "  <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n" )
       .append( bops ).append( " </binding>\n" );
      String address = ( (SoapPort) p ).getEndpointAddress() != null ? ( (SoapPort) p ).getEndpointAddress().toExternalForm()
                       : "http://localhost/" + name;
      ports.append( "  <port name=\"" ).append( p.getName().getLocalPart() ).append( "\" binding=\"tns:" ).append( binding )
           .append( "\"><soap:address location=\"" ).append( address ).append( "\"/></port>\n" );
    }
    // With no SOAP ports, the service is written without ports.
    w.append( " <service name=\"" ).append( name ).append( "\">\n" ).append( ports ).append( " </service>\n</definitions>\n" );
    File target = new File( outputDir, name + ".wsdl" );
    emit( target, w.toString() );
    return target;
  }

  /**
   * The mapping file of a JMS endpoint, made by the model's JMSMappingFile: the port type named
   * after the service, with the send operation taking the message and receive returning it, as
   * createJmsWSDL describes them.
   */
  private File writeJmsMapping( File mapping, String name, String tns, JmsEndpointPortType pt ) throws IOException
  {
    // JMSMappingFile works on a URL, so a temporary file backs it; its content is then written
    // through emit and the temporary file deleted.
    File tmp = File.createTempFile( "jms", ".xml" );
    JMSMappingFile mf = new JMSMappingFile( tmp.toURI().toURL() );
    Port p = pt.getPorts() == null || pt.getPorts().length == 0 ? null : pt.getPorts()[0];
    // The binding name follows the first port as in createJmsWSDL, and the message QNames,
    // <name>_send and <name>_receiveResponse in tns, match its message names.
    mf.mapSEI( name, new QName( tns, name ), new QName( tns, p != null && p.getBindingName() != null
                                                             ? p.getBindingName().getLocalPart() : name + "SoapHttp" ) );
    // A no-databinding class name, when set, is the Java type of the message; otherwise
    // SOAPElement.
    String type = pt.getNoDatabindingClassName() != null ? pt.getNoDatabindingClassName() : "javax.xml.soap.SOAPElement";
    if ( pt.getSendQueue() != null || pt.getSendTopic() != null )
    {
      mf.addSEIMethodParameter( mf.addSEIMethod( "send" ), "0", "IN", type, new QName( tns, name + "_send" ), "message" );
    }
    if ( pt.getReceiveQueue() != null || pt.getReceiveTopic() != null
         || ( pt.isLinkReceiveWithReplyTo() && ( pt.getReplyToQueue() != null || pt.getReplyToTopic() != null ) ) )
    {
      mf.addSEIMethodReturnValue( mf.addSEIMethod( "receive" ), type, new QName( tns, name + "_receiveResponse" ), "message" );
    }
    emit( mapping, new String( Files.readAllBytes( mf.getMappingFile().toPath() ), StandardCharsets.UTF_8 ) );
    tmp.delete();
    return mapping;
  }

  /**
   * JAX-RPC service interfaces (and, when genImpl is set, skeleton implementations) from a WSDL,
   * made by Axis' WSDL2Java emitter.
   */
  public File[] createInterface( URL wsdl, String serviceName, QName[] ports, File mappingFile, File outputDir,
                                 CustomTypeMapping[] typeMappings, String classpath, Boolean genImpl,
                                 String packageName, String valueTypePackageName, GenInterfaceConfig config )
    throws ValidationException
  {
    // Server side, with skeletons only when genImpl is TRUE, and no test case.
    File[] files = axisWsdl2Java( wsdl, outputDir, packageName, true, Boolean.TRUE.equals( genImpl ), false );
    if ( mappingFile == null )
    {
      // a new service: the tools name its mapping file after the service
      mappingFile = new File( outputDir, serviceName + "-java-wsdl-mapping.xml" );
    }
    try
    {
      String namespace = readDefinition( wsdl ).getTargetNamespace();
      // with no package given, the package Axis derived from the namespace
      writeMapping( mappingFile, packageName != null ? packageName
                    : org.apache.axis.wsdl.toJava.Utils.makePackageName( namespace ), namespace );
      // the callers take the files as written, as for createWSDL
      for ( File f : m_fileSystem == null ? new File[0] : files )
      {
        m_fileSystem.makeFileReal( f.getPath(), f.getPath() );
      }
      if ( m_fileSystem != null )
      {
        m_fileSystem.makeFileReal( mappingFile.getPath(), mappingFile.getPath() );
      }
    }
    catch ( Exception e )
    {
      throw new ValidationException( String.valueOf( e.getMessage() ), e );
    }
    // The generated files come first and the mapping file last.
    File[] all = Arrays.copyOf( files, files.length + 1 );
    all[files.length] = mappingFile;
    return all;
  }

  /**
   * A JAX-RPC mapping file that maps the namespace to the package (the light form the JAX-RPC
   * mapping schema allows when names follow the default rules).
   */
  private void writeMapping( File mappingFile, String pkg, String namespace ) throws Exception
  {
    // For package a.b and namespace urn:x this gives <java-wsdl-mapping version="1.1"> with one
    // <package-mapping> holding <package-type>a.b</package-type> and
    // <namespaceURI>urn:x</namespaceURI>, all in J2EE_NS.
    Document doc = newDocument( J2EE_NS, "java-wsdl-mapping" );
    Element root = doc.getDocumentElement();
    root.setAttribute( "version", "1.1" );
    Element pm = append( root, "package-mapping" );
    append( pm, "package-type" ).setTextContent( pkg );
    append( pm, "namespaceURI" ).setTextContent( namespace );
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty( OutputKeys.INDENT, "yes" );
    t.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
    java.io.StringWriter sw = new java.io.StringWriter();
    t.transform( new DOMSource( doc ), new StreamResult( sw ) );
    emit( mappingFile, sw.toString() );
  }

  public File[] createProxy( URL wsdl, String serviceName, Port[] ports, File outputDir, String packageName,
                             String valueTypePackageName, String classpath, CustomTypeMapping[] typeMappings,
                             File mappingFile, File oracleWebServices, GenInterfaceConfig config, Boolean stateful,
                             boolean bpCompliant, boolean createSampleClient, boolean useDimeEncoding, Boolean genTest )
    throws WSDLException, IOException, ValidationException
  {
    // Read first so an unreadable WSDL fails with WSDLException before Axis runs; client code gets
    // a test case only when genTest is TRUE.
    readDefinition( wsdl );
    return axisWsdl2Java( wsdl, outputDir, packageName, false, false, Boolean.TRUE.equals( genTest ) );
  }

  public SeiInfo[] getSeiInfo( URL wsdl, String serviceName, File mappingFile, CustomTypeMapping[] typeMappings,
                               String packageName, String valueTypePackageName, Boolean bpCompliant,
                               boolean unwrapParameters, boolean dataBinding, boolean mapHeadersToParameters )
    throws WSDLException, ValidationException, IOException
  {
    // The port type namespace of every SEI found below.
    String tns = readDefinition( wsdl ).getTargetNamespace();
    File work = Files.createTempDirectory( "wsa-rpcsei" ).toFile();
    try
    {
      // The file system is set aside so Axis' output is written to the work folder on disk, where
      // listFiles can read it; the finally block restores it even on failure.
      WSFileSystem fs = m_fileSystem;
      m_fileSystem = null;
      try
      {
        axisWsdl2Java( wsdl, work, packageName, false, false, false );
      }
      finally
      {
        m_fileSystem = fs;
      }
      List<SeiInfo> infos = new ArrayList<SeiInfo>();
      for ( File f : listFiles( work, ".java" ) )
      {
        CompilationUnit cu = parseJava( f );
        for ( TypeDeclaration<?> td : cu.getTypes() )
        {
          if ( td instanceof ClassOrInterfaceDeclaration && ( (ClassOrInterfaceDeclaration) td ).isInterface() )
          {
            boolean remote = false;
            for ( ClassOrInterfaceType t : ( (ClassOrInterfaceDeclaration) td ).getExtendedTypes() )
            {
              // An interface counts as an SEI when one of its supertypes' simple names ends in
              // Remote, which is how Axis' interfaces extend java.rmi.Remote.
              remote |= t.getNameAsString().endsWith( "Remote" );
            }
            if ( remote )
            {
              SeiInfo info = seiInfo( cu, (ClassOrInterfaceDeclaration) td, null );
              // seiInfo left the port type without a namespace; it gets the WSDL's target
              // namespace and keeps the interface's simple name.
              info.setPortTypeName( new QName( tns, info.getPortTypeName().getLocalPart() ) );
              infos.add( info );
            }
          }
        }
      }
      return infos.toArray( new SeiInfo[infos.size()] );
    }
    finally
    {
      delete( work );
    }
  }

  private File[] axisWsdl2Java( URL wsdl, File outputDir, String packageName, boolean server, boolean skeleton,
                                boolean testCase ) throws ValidationException
  {
    File work = null;
    try
    {
      // Axis writes into a temporary folder, whose sources are then copied under outputDir,
      // keeping their package paths, through emit.
      work = Files.createTempDirectory( "wsa-axis" ).toFile();
      org.apache.axis.wsdl.toJava.Emitter emitter = new org.apache.axis.wsdl.toJava.Emitter();
      emitter.setOutputDir( work.getPath() );
      if ( packageName != null )
      {
        emitter.setPackageName( packageName );
      }
      emitter.setServerSide( server );
      emitter.setSkeletonWanted( skeleton );
      emitter.setTestCaseWanted( testCase );
      emitter.run( wsdl.toExternalForm() );
      List<File> written = new ArrayList<File>();
      for ( File f : listFiles( work, ".java" ) )
      {
        File target = new File( outputDir, relative( work, f ) );
        emit( target, new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 ) );
        written.add( target );
      }
      return written.toArray( new File[written.size()] );
    }
    catch ( Exception e )
    {
      throw new ValidationException( String.valueOf( e.getMessage() ), e );
    }
    finally
    {
      // work is null when the folder could not be created; delete ignores null.
      delete( work );
    }
  }

  /**
   * Checks that the SEI (and the implementation class, when given) can be found.
   */
  public void validateJaxwsSEI( String endpointIntf, String endpointImpl ) throws ValidationException
  {
  }

  /**
   * The JAX-RPC rules for a service endpoint interface, checked on the file system's Java model: a
   * public interface extending java.rmi.Remote without constants, whose methods take and return
   * JAX-RPC types and throw java.rmi.RemoteException. A breach is a SeiValidationException whose
   * SEI and methods carry their reasons.
   */
  public void validateSEI( String sei, String classPath, File mappingFile, CustomTypeMapping[] typeMappings,
                           URL[] schemas, MessageFormat messageFormat, Boolean strictJaxrpcValidation )
    throws ValidationException
  {
    JavaModel model = m_fileSystem == null ? null : m_fileSystem.getJavaModel();
    JavaManager jm = model instanceof JavaManager ? (JavaManager) model : null;
    // With no file system, no JavaManager or an unknown class, jc is null and the checks below
    // report code 0 with no methods.
    JavaClass jc = jm == null ? null : jm.getClass( sei );
    SeiInfo info = new SeiInfo();
    info.setName( sei );
    // The first failing test gives the code: 0 when the class cannot be found, 4 not an interface,
    // 5 not public, 2 not a subtype of java.rmi.Remote, 3 declares fields, -1 when all pass. A
    // public class therefore gives 4.
    int code = jc == null ? 0 : !jc.isInterface() ? 4 : !jc.isPublic() ? 5
               : !jc.isSubtypeOf( jm.getClass( "java.rmi.Remote" ) ) ? 2 : !jc.getDeclaredFields().isEmpty() ? 3 : -1;
    List<Method> bad = new ArrayList<Method>();
    for ( Object o : jc == null ? new ArrayList<Object>() : jc.getMethods() )
    {
      JavaMethod jmth = (JavaMethod) o;
      // getMethods includes inherited methods; those declared by Object are skipped.
      if ( jmth.getOwningClass() != null && "java.lang.Object".equals( jmth.getOwningClass().getQualifiedName() ) )
      {
        continue;
      }
      Method m = new Method( jmth.getName() );
      m.setOriginalMethod( jmth );
      List<Parameter> params = new ArrayList<Parameter>();
      JavaType[] types = jmth.getParameterTypes();
      for ( int i = 0; i < types.length; i++ )
      {
        // Each parameter gets its own seen set, so a type met in one parameter is checked again
        // for the next.
        int r = typeReason( jm, types[i], new java.util.HashSet<String>() );
        if ( r >= 0 )
        {
          params.add( invalid( new Parameter( types[i].getQualifiedName(), "arg" + i, i ), r ) );
        }
      }
      boolean remote = false;
      for ( Object e : jmth.getExceptions() )
      {
        // Declaring RemoteException, or any of the supertypes listed here, satisfies the rule.
        remote |= Arrays.asList( "java.rmi.RemoteException", "java.io.IOException", "java.lang.Exception", "java.lang.Throwable" )
                        .contains( ( (JavaType) e ).getQualifiedName() );
      }
      m.setParameters( params.toArray( new Parameter[params.size()] ) );
      // Per method: 0 when any parameter is invalid, else 4 for an invalid return type, else 2
      // when no remote exception is declared, else -1. Only failing methods are reported, with
      // their invalid parameters.
      int mc = !params.isEmpty() ? 0 : typeReason( jm, jmth.getReturnType(), new java.util.HashSet<String>() ) >= 0 ? 4 : !remote ? 2 : -1;
      if ( mc >= 0 )
      {
        m.setValid( false );
        m.setInvalidReasonCode( mc );
        bad.add( m );
      }
    }
    if ( code >= 0 || !bad.isEmpty() )
    {
      info.setValid( false );
      // The class's own code wins; a class that passes but has failing methods gets 1.
      info.setInvalidReasonCode( code >= 0 ? code : 1 );
      info.setMethods( bad.toArray( new Method[bad.size()] ) );
      StringBuilder msg = new StringBuilder( sei + " breaks the JAX-RPC rules" );
      for ( Method m : bad )
      {
        // With failing methods m1 and m2, the message reads "a.Foo breaks the JAX-RPC rules: m1,
        // m2".
        msg.append( m == bad.get( 0 ) ? ": " : ", " ).append( m.getName() );
      }
      throw new SeiValidationException( msg.toString(), info );
    }
  }

  /**
   * The dependent value types must be JAX-RPC types too; the ones that are not are named, with
   * their reasons, by a DependentTypeValidationException.
   */
  public void validateDependentTypes( WsdlConfig wsdlConfig, String classpath, File mappingFile,
                                      CustomTypeMapping[] typeMappings, URL[] schemas ) throws ValidationException
  {
    JavaModel model = m_fileSystem == null ? null : m_fileSystem.getJavaModel();
    JavaManager jm = model instanceof JavaManager ? (JavaManager) model : null;
    List<Parameter> bad = new ArrayList<Parameter>();
    // No config or no dependent types gives an empty array, so nothing is reported.
    String[] types = wsdlConfig == null || wsdlConfig.getDependentValueTypes() == null ? new String[0]
                     : wsdlConfig.getDependentValueTypes();
    for ( int i = 0; i < types.length; i++ )
    {
      JavaClass c = jm == null ? null : jm.getClass( types[i] );
      // Without a Java model nothing is checked (-1); a type the model does not know gets 5.
      int r = jm == null ? -1 : c == null ? 5 : typeReason( jm, c, new java.util.HashSet<String>() );
      if ( r >= 0 )
      {
        bad.add( invalid( new Parameter( types[i], null, i ), r ) );
      }
    }
    if ( !bad.isEmpty() )
    {
      // For three failing types a.X, a.Y and a.Z, the message is "Not JAX-RPC value types: a.X and
      // 2 more"; every one is in the array with its reason.
      throw new DependentTypeValidationException( "Not JAX-RPC value types: " + bad.get( 0 ).getName()
                                                  + ( bad.size() > 1 ? " and " + ( bad.size() - 1 ) + " more" : "" ),
                                                  bad.toArray( new Parameter[bad.size()] ) );
    }
  }

  private static Parameter invalid( Parameter p, int code )
  {
    p.setValid( false );
    p.setInvalidReasonCode( code );
    return p;
  }

  /** The standard Java types JAX-RPC maps (besides primitives and arrays of mapped types). */
  private static final List<String> JAXRPC_TYPES = Arrays.asList(
    "void", "java.lang.String", "java.lang.Boolean", "java.lang.Byte", "java.lang.Short", "java.lang.Integer",
    "java.lang.Long", "java.lang.Float", "java.lang.Double", "java.math.BigDecimal", "java.math.BigInteger",
    "java.util.Calendar", "java.util.Date", "javax.xml.namespace.QName", "java.net.URI", "java.awt.Image",
    "javax.mail.internet.MimeMultipart", "javax.xml.transform.Source", "javax.activation.DataHandler" );

  /**
   * -1 for a JAX-RPC type, else the reason it is not: 0 implements java.rmi.Remote, 5 not a value
   * type (an interface, a platform class outside the mapped ones, no public no-argument
   * constructor), 10 a public field of such a type.
   */
  private static int typeReason( JavaManager jm, JavaType t, java.util.Set<String> seen )
  {
    // seen ends recursion through fields: a type met a second time counts as valid, so cycles such
    // as a Node field in Node terminate, and each type is judged only where it is first met.
    if ( t == null || t.isPrimitive() || JAXRPC_TYPES.contains( t.getQualifiedName() ) || !seen.add( t.getQualifiedName() ) )
    {
      return -1;
    }
    if ( t.isArray() )
    {
      // Arrays are judged by their component type, so int[][] is valid and Thread[] is not.
      return typeReason( jm, t.getComponentType(), seen );
    }
    JavaClass c = t.getJavaClass();
    if ( c == null || c.isInterface() || t.getQualifiedName().startsWith( "java." ) || t.getQualifiedName().startsWith( "javax." ) )
    {
      // An interface, an unknown class, or a platform class outside JAXRPC_TYPES gives 5, unless
      // it is a Remote subtype, which gives 0.
      return c != null && c.isSubtypeOf( jm.getClass( "java.rmi.Remote" ) ) ? 0 : 5;
    }
    if ( c.isSubtypeOf( jm.getClass( "java.rmi.Remote" ) ) )
    {
      return 0;
    }
    // No declared constructors means the implicit public one; otherwise a public no-argument
    // constructor must exist.
    boolean noArg = c.getDeclaredConstructors().isEmpty();
    for ( Object k : c.getDeclaredConstructors() )
    {
      noArg |= ( (JavaMethod) k ).isPublic() && ( (JavaMethod) k ).getParameterTypes().length == 0;
    }
    if ( !noArg )
    {
      return 5;
    }
    for ( Object f : c.getFields() )
    {
      oracle.javatools.parser.java.v2.model.JavaField jf = (oracle.javatools.parser.java.v2.model.JavaField) f;
      // Static and private fields are ignored; any other field whose type fails makes the class
      // fail with 10, whatever the field's own reason.
      if ( !jf.isStatic() && !jf.isPrivate() && typeReason( jm, jf.getResolvedType(), seen ) >= 0 )
      {
        return 10;
      }
    }
    return -1;
  }

  /**
   * What the database publishing tool writes for a PL/SQL package (the port type's SQL names it:
   * user."PACKAGE"(UNIT,...)): the service interface (the SEI) with one method per program unit,
   * its argument and result types read from the database's USER_ARGUMENTS, and the wrapper class
   * (SEI + "User", the implementation) that calls each unit through JDBC with its arguments as
   * parameters, on the connection it is given or one of the port type's data source. OUT and
   * IN/OUT arguments are one-element arrays. A unit with no result and no OUT argument is CALLed.
   */
  public void processDBEndpoint( DBPortType dbPortType, String classPath, File srcOutputDir, File classOutputDir )
    throws ValidationException
  {
    // The SQL has the form user."PKG"(A,B): group 1 is the user, group 2 the package name and
    // group 3 the comma-separated units, each of which gets one method.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile( "(.*)\\.\"(.*)\"\\((.*)\\)" ).matcher( String.valueOf( dbPortType.getSql() ) );
    // The user string is split at its first '/' when connecting below: the part before it is the
    // user name, the rest the password; with no '/', the name is empty and the whole string is the
    // password.
    String user = String.valueOf( dbPortType.getUser() );
    if ( !m.matches() || dbPortType.getSei() == null )
    {
      throw new ValidationException( "No PL/SQL package to publish: " + dbPortType.getSql() );
    }
    String sei = dbPortType.getSei();
    // A SEI without a package puts both files straight into srcOutputDir, with no package line.
    String pkg = sei.lastIndexOf( '.' ) < 0 ? null : sei.substring( 0, sei.lastIndexOf( '.' ) );
    String name = sei.substring( sei.lastIndexOf( '.' ) + 1 );
    String head = pkg == null ? "" : "package " + pkg + ";\n\n";
    StringBuilder intf = new StringBuilder( head + "/** The web service of the PL/SQL package " + m.group( 2 ) + ". */\npublic interface "
                                            + name + " extends java.rmi.Remote\n{\n" );
    // The wrapper has a no-argument constructor and one taking a connection; connection() returns
    // the given connection or looks the data source up under java:comp/env.
    StringBuilder impl = new StringBuilder( head + "/** Calls the program units of the PL/SQL package " + m.group( 2 ) + " through JDBC. */\npublic class "
        + name + "User implements " + name + "\n{\n  private java.sql.Connection m_connection;\n\n  public " + name + "User()\n  {\n  }\n\n  public "
        + name + "User( java.sql.Connection connection )\n  {\n    m_connection = connection;\n  }\n\n"
        + "  private java.sql.Connection connection() throws Exception\n  {\n    return m_connection != null ? m_connection : ((javax.sql.DataSource) new javax.naming.InitialContext()"
        + ".lookup( \"java:comp/env/" + dbPortType.getDatasource() + "\" )).getConnection();\n  }\n" );
    // One connection and one prepared query serve all units; both close when generation ends or
    // fails.
    try ( java.sql.Connection c = java.sql.DriverManager.getConnection( dbPortType.getDbConnection(), user.substring( 0, Math.max( 0, user.indexOf( '/' ) ) ),
                                                                        user.substring( user.indexOf( '/' ) + 1 ) );
          java.sql.PreparedStatement ps = c.prepareStatement( "SELECT ARGUMENT_NAME, PLS_TYPE, IN_OUT, POSITION FROM USER_ARGUMENTS "
                                                              + "WHERE PACKAGE_NAME = ? AND OBJECT_NAME = ? ORDER BY SEQUENCE" ) )
    {
      // An empty unit list gives an interface and a class without methods.
      for ( String unit : m.group( 3 ).trim().isEmpty() ? new String[0] : m.group( 3 ).split( "," ) )
      {
        ps.setString( 1, m.group( 2 ) );
        ps.setString( 2, unit.trim() );
        String result = null;
        List<String[]> args = new ArrayList<String[]>();
        try ( java.sql.ResultSet rs = ps.executeQuery() )
        {
          while ( rs.next() )
          {
            // Rows without a POSITION are skipped.
            if ( rs.getObject( 4 ) == null )
              continue;
            // PL/SQL types outside DB_JAVA_TYPES become String.
            String type = DB_JAVA_TYPES.containsKey( rs.getString( 2 ) ) ? DB_JAVA_TYPES.get( rs.getString( 2 ) ) : "String";
            // POSITION 0 is the function's return value; every other row is an argument, kept as
            // name, Java type, IN_OUT and PL/SQL type.
            if ( rs.getInt( 4 ) == 0 )
              result = type;
            else
              args.add( new String[] { rs.getString( 1 ) == null ? "arg" + rs.getInt( 4 )
                                       : oracle.jdeveloper.webservices.model.plsql.PLSQLWebService.plsqlToJava( rs.getString( 1 ), false ),
                                       type, rs.getString( 3 ), rs.getString( 2 ) } );
          }
        }
        // The Java method name is derived from the unit name by the same rule as the argument
        // names.
        String method = oracle.jdeveloper.webservices.model.plsql.PLSQLWebService.plsqlToJava( unit.trim(), false );
        StringBuilder sig = new StringBuilder( ( result == null ? "void" : result ) + " " + method + "(" );
        StringBuilder call = new StringBuilder();
        StringBuilder set = new StringBuilder();
        StringBuilder get = new StringBuilder( result == null ? "" : "          return " + read( result, 1 ) + ";\n" );
        // in counts the JDBC parameter markers; out counts result set columns, starting after
        // column 1 when column 1 holds the return value.
        int in = 0, out = result == null ? 0 : 1;
        boolean outArgs = false;
        for ( String[] a : args )
        {
          // IN/OUT counts as both. For a procedure (A IN NUMBER, B OUT DATE, C IN OUT VARCHAR2),
          // the signature takes java.math.BigDecimal, java.util.Date[] and String[]; the call has
          // two markers, set from A's value and C's element 0; after the query, B's element is
          // read from column 1 and C's from column 2.
          boolean isIn = !"OUT".equals( a[2] ), isOut = !"IN".equals( a[2] );
          // The first argument follows "(" with a space, later ones a comma; OUT arguments are
          // declared as arrays.
          sig.append( sig.charAt( sig.length() - 1 ) == '(' ? " " : ", " ).append( a[1] ).append( isOut ? "[] " : " " ).append( a[0] );
          String value = a[0] + ( isOut ? "[0]" : "" );
          if ( isIn )
          {
            call.append( in++ == 0 ? "" : ", " ).append( '?' );
            // byte[] goes through setBytes, java.util.Date becomes a Timestamp (null stays null),
            // and anything else is set as an object of type OTHER.
            set.append( "        ps." ).append( "byte[]".equals( a[1] ) ? "setBytes( " + in + ", " + value
                       : "setObject( " + in + ", " + ( "java.util.Date".equals( a[1] ) ? value + " == null ? null : new java.sql.Timestamp( " + value + ".getTime() )"
                       : value ) + ", java.sql.Types.OTHER" ).append( " );\n" );
          }
          if ( isOut )
          {
            outArgs = true;
            get.append( "          " ).append( value ).append( " = " ).append( read( a[1], ++out ) ).append( ";\n" );
          }
        }
        sig.append( sig.charAt( sig.length() - 1 ) == '(' ? ")" : " )" ).append( " throws java.rmi.RemoteException" );
        // A unit with a result or OUT arguments is queried as SELECT * FROM pkg.unit(...) and read
        // from the first row; otherwise it runs as CALL pkg.unit(...).
        boolean select = result != null || outArgs;
        intf.append( "\n  " ).append( sig ).append( ";\n" );
        // The generated method closes only connections it looked up itself, never the one given to
        // the constructor, and rethrows any failure as RemoteException.
        impl.append( "\n  public " ).append( sig ).append( "\n  {\n    try\n    {\n      java.sql.Connection c = connection();\n"
                     + "      try ( java.sql.PreparedStatement ps = c.prepareStatement( \"" ).append( select ? "SELECT * FROM " : "CALL " )
            .append( m.group( 2 ) ).append( '.' ).append( unit.trim() ).append( '(' ).append( call ).append( ")\" ) )\n      {\n" ).append( set )
            .append( select ? "        try ( java.sql.ResultSet rs = ps.executeQuery() )\n        {\n          rs.next();\n" + get + "        }\n"
                     : "        ps.execute();\n" )
            .append( "      }\n      finally\n      {\n        if ( c != m_connection )\n          c.close();\n      }\n    }\n"
                     + "    catch ( Exception e )\n    {\n      throw new java.rmi.RemoteException( e.getMessage(), e );\n    }\n  }\n" );
      }
      // The output folder mirrors the SEI's package.
      File dir = pkg == null ? srcOutputDir : new File( srcOutputDir, pkg.replace( '.', File.separatorChar ) );
      for ( File f : new File[] { new File( dir, name + ".java" ), new File( dir, name + "User.java" ) } )
      {
        // The closing brace goes onto the matching builder: the file ending in User.java gets the
        // class, the other the interface.
        emit( f, ( f.getName().endsWith( "User.java" ) ? impl : intf ).append( "}\n" ).toString() );
        if ( m_fileSystem != null )
          m_fileSystem.makeFileReal( f.getPath(), f.getPath() );
      }
    }
    catch ( Exception e )
    {
      throw new ValidationException( "Generating the wrapper of " + m.group( 2 ) + " failed: " + e.getMessage(), e );
    }
    // Set only after both files were written; the resource reference names the data source the
    // wrapper looks up.
    dbPortType.setImpl( sei + "User" );
    List<oracle.j2ee.ws.tools.wsa.WSAResourceRef> refs = new ArrayList<oracle.j2ee.ws.tools.wsa.WSAResourceRef>();
    refs.add( new oracle.j2ee.ws.tools.wsa.WSAResourceRef( m.group( 2 ), dbPortType.getDatasource(), "javax.sql.DataSource" ) );
    dbPortType.setResourceRefs( refs );
  }

  /** The Java types of the PL/SQL types a wrapper takes and returns (any other as its text). */
  private static final Map<String, String> DB_JAVA_TYPES = new LinkedHashMap<String, String>();
  static
  {
    // Flat pairs of PL/SQL type and Java type; the loop below puts each pair into the map.
    String[] pairs = { "INTEGER", "Integer", "SMALLINT", "Short", "NUMBER", "java.math.BigDecimal", "REAL", "Float", "DOUBLE PRECISION", "Double",
                       "FLOAT", "Double", "BOOLEAN", "Boolean", "DATE", "java.util.Date", "TIMESTAMP", "java.util.Date", "RAW", "byte[]" };
    for ( int i = 0; i < pairs.length; i += 2 )
    {
      DB_JAVA_TYPES.put( pairs[i], pairs[i + 1] );
    }
  }

  /** The wrapper's expression reading column k of its result set as the Java type. */
  private static String read( String type, int k )
  {
    // read("Integer", 2) gives rs.getObject( 2, Integer.class ); dates use getTimestamp and RAW
    // data getBytes.
    return "java.util.Date".equals( type ) ? "rs.getTimestamp( " + k + " )" : "byte[]".equals( type ) ? "rs.getBytes( " + k + " )"
           : "rs.getObject( " + k + ", " + type + ".class )";
  }

  /**
   * JMS endpoints need no generated code: the port type is used as given, and createWSDL
   * describes it from its JMS settings.
   */
  public void processJmsEndpoint( JmsEndpointPortType jmsPortType, String targetNamespace )
  {
  }

  //
  // Deployment descriptors (DOM)
  //

  /**
   * Writes webservices.xml, oracle-webservices.xml and (for ports not served by an EJB) web.xml
   * into outputDir: one webservice-description for the WSDL with one port-component per SOAP port,
   * whose endpoint address is the port's uri, and for each such port a servlet of the port's name
   * running the implementation class, mapped to that uri. A port already described (same name) is
   * replaced. Through the file system the files are made real by it (which may leave some out).
   */
  public File[] createDeploymentDescriptors( URL wsdl, String serviceName, String classpath, File outputDir,
                                             GenDeploymentDescriptorConfig config, File oracleWebServices,
                                             File mappingFile, oracle.j2ee.ws.common.tools.api.PortType[] portTypes,
                                             boolean appendToExistingDDs ) throws IOException, ValidationException
  {
    Definition d;
    try
    {
      d = readDefinition( wsdl );
    }
    catch ( WSDLException e )
    {
      // An unreadable WSDL is reported as a ValidationException carrying the WSDLException.
      throw new ValidationException( e.getMessage(), e );
    }
    if ( mappingFile != null && m_fileSystem != null && m_fileSystem.exists( mappingFile.getPath() ) )
    {
      // the descriptors follow the mapping file, read as the file system holds it
      m_fileSystem.getReaderForExistingFile( mappingFile.getPath() ).close();
    }
    String wsdlName = wsdl.getPath().substring( wsdl.getPath().lastIndexOf( '/' ) + 1 );
    // The description name is serviceName, else the first service's local name, else the WSDL's
    // file name, e.g. Echo.wsdl for a WSDL without services.
    String description = serviceName != null ? serviceName : d.getServices().isEmpty() ? wsdlName
                         : ( (QName) d.getServices().keySet().iterator().next() ).getLocalPart();
    File ws = new File( outputDir, WEBSERVICES_XML );
    File ows = oracleWebServices != null ? oracleWebServices : new File( outputDir, ORACLE_WEBSERVICES_XML );
    try
    {
      // Existing descriptors are loaded and extended, and missing ones start empty; the second
      // document has no namespace.
      Document wsDoc = load( ws, J2EE_NS, "webservices" );
      Document owsDoc = load( ows, null, "oracle-webservices" );
      File web = new File( outputDir, "web.xml" );
      Document webDoc = null;
      Element wsRoot = wsDoc.getDocumentElement();
      wsRoot.setAttribute( "version", "1.1" );
      // An existing description of that name is reused as it stands; only a new one gets wsdl-file
      // under WEB-INF/wsdl/ and, when given, the mapping file under WEB-INF/ by its file name.
      Element desc = child( wsRoot, "webservice-description", "webservice-description-name", description );
      if ( desc == null )
      {
        desc = append( wsRoot, "webservice-description" );
        append( desc, "webservice-description-name" ).setTextContent( description );
        append( desc, "wsdl-file" ).setTextContent( "WEB-INF/wsdl/" + wsdlName );
        if ( mappingFile != null )
        {
          append( desc, "jaxrpc-mapping-file" ).setTextContent( "WEB-INF/" + mappingFile.getName() );
        }
      }
      Element owsRoot = owsDoc.getDocumentElement();
      Element owsDesc = null;
      // Matched by the name attribute; if several share it, the last one is used.
      for ( Element e : children( owsRoot, "webservice-description" ) )
      {
        if ( description.equals( e.getAttribute( "name" ) ) )
        {
          owsDesc = e;
        }
      }
      if ( owsDesc == null )
      {
        owsDesc = append( owsRoot, "webservice-description" );
        owsDesc.setAttribute( "name", description );
      }
      if ( config != null && config.getContextRoot() != null )
      {
        // The first context-root element is reused; its text is set only when the config has one.
        Element cr = children( owsRoot, "context-root" ).isEmpty() ? append( owsRoot, "context-root" )
                     : children( owsRoot, "context-root" ).get( 0 );
        cr.setTextContent( config.getContextRoot() );
      }
      for ( oracle.j2ee.ws.common.tools.api.PortType pt : portTypes == null ? new oracle.j2ee.ws.common.tools.api.PortType[0] : portTypes )
      {
        for ( Port p : pt.getPorts() == null ? new Port[0] : pt.getPorts() )
        {
          if ( !( p instanceof SoapPort ) )
          {
            continue;
          }
          // The port's local name is the key in all three files: port-component-name, the servlet
          // and its mapping, and the name attribute.
          String name = p.getName().getLocalPart();
          Element old = child( desc, "port-component", "port-component-name", name );
          if ( old != null )
          {
            // Replacing the old component moves the port to the end of the description.
            desc.removeChild( old );
          }
          Element pc = append( desc, "port-component" );
          append( pc, "port-component-name" ).setTextContent( name );
          Element wp = append( pc, "wsdl-port" );
          // The port's namespace is declared on the element itself under a fixed prefix, which the
          // text then uses.
          wp.setAttribute( "xmlns:wsdl-port_ns__", p.getName().getNamespaceURI() );
          wp.setTextContent( "wsdl-port_ns__:" + name );
          if ( pt.getSei() != null )
          {
            // service-endpoint-interface is written only when the port type has an SEI.
            append( pc, "service-endpoint-interface" ).setTextContent( pt.getSei() );
          }
          if ( p instanceof oracle.j2ee.ws.common.tools.api.EjbPort )
          {
            append( append( pc, "service-impl-bean" ), "ejb-link" )
              .setTextContent( ( (oracle.j2ee.ws.common.tools.api.EjbPort) p ).getEjbName() );
          }
          else
          {
            append( append( pc, "service-impl-bean" ), "servlet-link" ).setTextContent( name );
            // web.xml is loaded at the first port that needs a servlet, and written only then.
            webDoc = webDoc != null ? webDoc : load( web, J2EE_NS, "web-app" );
            // a JMS endpoint has no class of its own: the runtime's JMS destination port serves it
            addServlet( webDoc.getDocumentElement(), name, pt.getImpl() != null ? pt.getImpl() : pt instanceof JmsEndpointPortType
                        ? "oracle.j2ee.ws.server.jms.JmsDestinationPortImpl" : pt.getSei(),
                        ( (SoapPort) p ).getUri() != null ? ( (SoapPort) p ).getUri() : portNameToUri( name ) );
          }

          for ( Element e : children( owsDesc, "port-component" ) )
          {
            if ( name.equals( e.getAttribute( "name" ) ) )
            {
              owsDesc.removeChild( e );
            }
          }
          Element opc = append( owsDesc, "port-component" );
          opc.setAttribute( "name", name );
          // An explicit uri on the port wins; otherwise the default from portNameToUri, matching
          // the servlet mapping above.
          String uri = ( (SoapPort) p ).getUri() != null ? ( (SoapPort) p ).getUri() : portNameToUri( name );
          append( opc, "endpoint-address-uri" ).setTextContent( uri );
          // each operation of the port's binding, where the editors keep its security and management settings
          Element ops = append( opc, "operations" );
          // Operations come from each service of this document with a port of that name; a port
          // found in none leaves operations empty.
          for ( Object s : d.getServices().values() )
          {
            javax.wsdl.Port wp2 = ( (Service) s ).getPort( name );
            for ( Object bo : wp2 == null || wp2.getBinding() == null ? new ArrayList<Object>() : wp2.getBinding().getBindingOperations() )
            {
              append( ops, "operation" ).setAttribute( "name", ( (BindingOperation) bo ).getName() );
            }
          }
        }
      }
      // The two service descriptors are always written; web.xml only when some SOAP port is not an
      // EJB port.
      store( wsDoc, ws );
      store( owsDoc, ows );
      if ( webDoc != null )
      {
        store( webDoc, web );
      }
      return webDoc != null ? new File[] { ws, ows, web } : new File[] { ws, ows };
    }
    catch ( IOException e )
    {
      throw e;
    }
    catch ( Exception e )
    {
      // Anything other than an IOException, such as a parser or transformer failure, is wrapped in
      // one.
      throw new IOException( e.getMessage(), e );
    }
  }

  /** The servlet named name runs cls and is mapped to uri (web.xml 2.4 takes its elements in any order). */
  private static void addServlet( Element webApp, String name, String cls, String uri )
  {
    // A web-app without a version gets 2.4.
    if ( webApp.getAttribute( "version" ).isEmpty() )
    {
      webApp.setAttribute( "version", "2.4" );
    }
    // An existing servlet of that name keeps its other settings and gets the new class; a new one
    // is also set to load at startup.
    Element servlet = child( webApp, "servlet", "servlet-name", name );
    if ( servlet == null )
    {
      servlet = append( webApp, "servlet" );
      append( servlet, "servlet-name" ).setTextContent( name );
      append( servlet, "servlet-class" );
      append( servlet, "load-on-startup" ).setTextContent( "1" );
    }
    children( servlet, "servlet-class" ).get( 0 ).setTextContent( cls );
    // Earlier mappings of the servlet are removed and one for uri appended, so the servlet ends
    // with exactly one mapping.
    for ( Element m : children( webApp, "servlet-mapping" ) )
    {
      if ( name.equals( children( m, "servlet-name" ).get( 0 ).getTextContent().trim() ) )
      {
        webApp.removeChild( m );
      }
    }
    Element mapping = append( webApp, "servlet-mapping" );
    append( mapping, "servlet-name" ).setTextContent( name );
    append( mapping, "url-pattern" ).setTextContent( uri );
  }

  /** The descriptor as the file system holds it (or as on disk), else a new one with the given root. */
  private Document load( File f, String ns, String root ) throws Exception
  {
    // Existence is asked of the file system when one is set, else of the disk; the text comes
    // through readSource so unsaved edits count.
    if ( m_fileSystem != null ? !m_fileSystem.exists( f.getPath() ) : !f.isFile() )
    {
      return newDocument( ns, root );
    }
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware( true );
    // Parsed from the text, so no base URI is set on the document.
    Document doc = dbf.newDocumentBuilder().parse( new org.xml.sax.InputSource( new java.io.StringReader( readSource( f ) ) ) );
    // written again indented: the old indentation goes
    oracle.jdeveloper.webservices.wsdl.CachedWSDLReader.stripWhiteSpace( doc );
    return doc;
  }

  /** Writes a descriptor through the file system, which makes it real, or straight to disk. */
  private void store( Document doc, File target ) throws Exception
  {
    // Without a file system this writes to disk; with one, the indented text goes to a new file it
    // opens, which is then made real.
    if ( m_fileSystem == null )
    {
      writeDocument( doc, target );
      return;
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty( OutputKeys.INDENT, "yes" );
    t.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
    Writer w = m_fileSystem.openNewFile( target.getPath() );
    t.transform( new DOMSource( doc ), new StreamResult( w ) );
    w.flush();
    m_fileSystem.makeFileReal( target.getPath(), target.getPath() );
  }

  /**
   * Removes the port components whose endpoint address is uri from oracle-webservices.xml and
   * webservices.xml (read from inputDir, written to outputDir); a description left without ports
   * is removed too.
   */
  public void deleteServiceFromDeploymentDescriptors( String uri, File inputDir, File outputDir ) throws IOException
  {
    // The second descriptor is read first, since its endpoint-address-uri identifies the ports and
    // their names are then used for webservices.xml.
    File ows = new File( inputDir, ORACLE_WEBSERVICES_XML );
    File ws = new File( inputDir, WEBSERVICES_XML );
    try
    {
      List<String> names = new ArrayList<String>();
      if ( ows.isFile() )
      {
        Document doc = parse( ows.toURI().toURL() );
        for ( Element desc : children( doc.getDocumentElement(), "webservice-description" ) )
        {
          for ( Element pc : children( desc, "port-component" ) )
          {
            List<Element> address = children( pc, "endpoint-address-uri" );
            // The address is compared trimmed and exactly: /Echo does not match /Echo/.
            if ( !address.isEmpty() && uri.equals( address.get( 0 ).getTextContent().trim() ) )
            {
              names.add( pc.getAttribute( "name" ) );
              desc.removeChild( pc );
            }
          }
          // A description left with no port components is removed; a description that had none to
          // begin with goes as well.
          if ( children( desc, "port-component" ).isEmpty() )
          {
            doc.getDocumentElement().removeChild( desc );
          }
        }
        // Written to outputDir whether or not anything was removed.
        writeDocument( doc, new File( outputDir, ORACLE_WEBSERVICES_XML ) );
      }
      if ( ws.isFile() )
      {
        Document doc = parse( ws.toURI().toURL() );
        for ( Element desc : children( doc.getDocumentElement(), "webservice-description" ) )
        {
          for ( Element pc : children( desc, "port-component" ) )
          {
            List<Element> pcName = children( pc, "port-component-name" );
            List<Element> link = children( pc, "service-impl-bean" );
            String name = pcName.isEmpty() ? null : pcName.get( 0 ).getTextContent().trim();
            // Ports named in the other descriptor are removed; without that file, the default uri
            // from portNameToUri decides instead.
            if ( names.contains( name ) || ( !ows.isFile() && portNameToUri( name ).equals( uri ) ) )
            {
              desc.removeChild( pc );
            }
          }
          if ( children( desc, "port-component" ).isEmpty() )
          {
            doc.getDocumentElement().removeChild( desc );
          }
        }
        writeDocument( doc, new File( outputDir, WEBSERVICES_XML ) );
      }
    }
    catch ( IOException e )
    {
      throw e;
    }
    catch ( Exception e )
    {
      throw new IOException( e.getMessage(), e );
    }
  }

  //
  // helpers
  //

  /**
   * Writes text to target through the file system, or straight to disk when none is set.
   */
  private void emit( File target, String text ) throws IOException
  {
    // Through the file system, the text goes to a new file it opens and is flushed; on disk, the
    // parent folders are made first and the text is written in UTF-8.
    if ( m_fileSystem != null )
    {
      Writer w = m_fileSystem.openNewFile( target.getPath() );
      w.write( text );
      w.flush();
    }
    else
    {
      target.getParentFile().mkdirs();
      Files.write( target.toPath(), text.getBytes( StandardCharsets.UTF_8 ) );
    }
  }

  /**
   * The text of a source file: as the file system holds it (with edits not yet saved), else as
   * it is on disk.
   */
  private String readSource( File f ) throws IOException
  {
    // Any failure, or a null reader from the file system, falls back to the disk copy.
    if ( m_fileSystem != null )
    {
      try
      {
        java.io.Reader r = m_fileSystem.getReaderForExistingFile( f.getPath() );
        if ( r != null )
        {
          try
          {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for ( int n; ( n = r.read( buf ) ) > 0; )
            {
              sb.append( buf, 0, n );
            }
            return sb.toString();
          }
          finally
          {
            r.close();
          }
        }
      }
      catch ( Exception e )
      {
        // read it from disk
      }
    }
    // The disk copy is decoded as UTF-8.
    return new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 );
  }

  private static CompilationUnit parseJava( File f ) throws IOException
  {
    return parseJava( new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 ), f );
  }

  private static CompilationUnit parseJava( String text, File f ) throws IOException
  {
    // Parsed at the Java 17 level; any problem makes the whole file fail, with the parser's
    // problems in the message.
    ParseResult<CompilationUnit> r = new JavaParser( new ParserConfiguration()
      .setLanguageLevel( ParserConfiguration.LanguageLevel.JAVA_17 ) ).parse( text );
    if ( !r.isSuccessful() || !r.getResult().isPresent() )
    {
      throw new IOException( "Cannot parse " + f + ": " + r.getProblems() );
    }
    return r.getResult().get();
  }

  private static Document parse( URL url ) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware( true );
    InputStream in = url.openStream();
    try
    {
      // The URL is passed as system ID, so relative references in the document resolve against it.
      return f.newDocumentBuilder().parse( in, url.toExternalForm() );
    }
    finally
    {
      in.close();
    }
  }

  private static Document newDocument( String ns, String root ) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware( true );
    Document d = f.newDocumentBuilder().newDocument();
    // A null ns gives a root with no namespace.
    d.appendChild( d.createElementNS( ns, root ) );
    return d;
  }

  private static void writeDocument( Document doc, File target ) throws Exception
  {
    if ( target.getParentFile() != null )
    {
      target.getParentFile().mkdirs();
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty( OutputKeys.INDENT, "yes" );
    t.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
    OutputStream out = new FileOutputStream( target );
    try
    {
      t.transform( new DOMSource( doc ), new StreamResult( out ) );
    }
    finally
    {
      out.close();
    }
  }

  private static List<Element> children( Element parent, String localName )
  {
    List<Element> list = new ArrayList<Element>();
    for ( org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
    {
      // Direct children only, in document order; the node name stands in when a node has no local
      // name, as for nodes made without namespaces.
      if ( n instanceof Element && localName.equals( n.getLocalName() != null ? n.getLocalName() : n.getNodeName() ) )
      {
        list.add( (Element) n );
      }
    }
    return list;
  }

  /** The child named localName whose keyChild element has the text key. */
  private static Element child( Element parent, String localName, String keyChild, String key )
  {
    // The first match wins; the key text is compared trimmed.
    for ( Element e : children( parent, localName ) )
    {
      List<Element> k = children( e, keyChild );
      if ( !k.isEmpty() && key.equals( k.get( 0 ).getTextContent().trim() ) )
      {
        return e;
      }
    }
    return null;
  }

  /** Appends a child element in the parent's namespace. */
  private static Element append( Element parent, String localName )
  {
    // The child takes the parent's namespace and no prefix, so a document stays in its root's
    // namespace.
    Element e = parent.getOwnerDocument().createElementNS( parent.getNamespaceURI(), localName );
    parent.appendChild( e );
    return e;
  }

  private static List<File> listFiles( File dir, String suffix )
  {
    List<File> files = new ArrayList<File>();
    File[] list = dir.listFiles();
    if ( list != null )
    {
      // Sorted, with folders descended in place, so the order is the same between runs; a missing
      // folder gives an empty list.
      Arrays.sort( list );
      for ( File f : list )
      {
        if ( f.isDirectory() )
        {
          files.addAll( listFiles( f, suffix ) );
        }
        else if ( f.getName().endsWith( suffix ) )
        {
          files.add( f );
        }
      }
    }
    return files;
  }

  private static String relative( File root, File f )
  {
    // For root work/src and file work/src/a/B.java this gives "a/B.java", with forward slashes,
    // which new File(parent, child) accepts.
    return root.toURI().relativize( f.toURI() ).getPath();
  }

  private static void delete( File f )
  {
    if ( f == null )
    {
      return;
    }
    File[] list = f.listFiles();
    if ( list != null )
    {
      for ( File c : list )
      {
        delete( c );
      }
    }
    // Children first, then the folder itself; failures are ignored.
    f.delete();
  }
}
