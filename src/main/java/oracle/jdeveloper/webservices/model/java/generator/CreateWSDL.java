/*
 * Produces the WSDL for a Java web service as one generator step, and the service's generation
 * option decides the work. The MODEL, ANNOTATIONS and ANNOTATIONS_SEI options write no WSDL and
 * only carry over child nodes from the previous service state. The other options build a message
 * format from the default SOAP binding and may rename the service inside the JAX-RPC mapping file.
 * They then call WebServiceTools: createWsdl on JAX-WS platforms and createWsdlRpc otherwise.
 * Generated-file details are stored through the superclass before and after generation, and
 * getIneligibleURLs adds to the superclass set of URLs that node preservation must skip.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.CommonCreateWSDL;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.NodeList;

/**
 *  Action to generate WSDL from a JWS.
 *
 */
public class CreateWSDL extends CommonCreateWSDL {

  public CreateWSDL(boolean forceUpdate) {
    super(forceUpdate); 
  }


  /**
   * Returns message resource 11 for the two WSDL-only annotation options and message resource 12
   * for every other option.
   */
  @Override
  protected String getProgressMessage()
  {
    WebService.GenerationOption genOpt = ((WebService) m_generator.getModel()).getGenerationOption();
    if (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI || 
        genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL)
      return GeneratorArb.getString(11);
    else
      return GeneratorArb.getString(12);    
  }


  /**
   *  Generates WSDL from an annotated JWS.
   */
  @Override
  protected void createWSDL()
    throws GenerationException
  {
    WebService.GenerationOption genOpt = ((WebService) m_generator.getModel()).getGenerationOption();
    JavaWebService   service = (JavaWebService)m_generator.getModel();
    // The previous state can be null; both branches check it before preserving child nodes.
    WebService       oldSvc  = service.getPreviousState();
    
    if (genOpt == WebService.GenerationOption.MODEL ||
        genOpt == WebService.GenerationOption.ANNOTATIONS ||
        genOpt == WebService.GenerationOption.ANNOTATIONS_SEI)
    {
      // no WSDL is generated for these options
      if (oldSvc != null)
        preservePreviousChildNodes(oldSvc, false);
    }
    else
    {
      PortType[]    portTypes;
      File[]        files;
      boolean       wsdlOnly = false;
      
      if (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI ||
          genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL)
      {
        // The wsdlOnly flag is passed to both the pre-store and the store of generated file
        // details, which tells them the run produced only WSDL.
        wsdlOnly = true;
        m_generator.getLogWriter().println(GeneratorArb.getString(18));
      }
      else
      {
        m_generator.getLogWriter().println(GeneratorArb.getString(19));
      }
      
      // Both flags must already be stored in the generator as Boolean values, because a missing
      // entry fails when the cast result is unboxed.
      boolean isAnnotated = ((Boolean)m_generator.get("IS_ANNOTATED")).booleanValue();
      boolean canBeAnnotated = ((Boolean)m_generator.get("CAN_BE_ANNOTATED")).booleanValue();
      // Annotations drive the WSDL only for a non-J2EE option on a class that is both annotated
      // and annotatable. For example, a J2EE option turns this off even when both flags are true.
      boolean generateFromAnnotations = !genOpt.isJ2EE() && isAnnotated && canBeAnnotated;
  
      SOAPBinding bd = service.getDefaultSOAPBinding();
      // Without a default binding, mf keeps MessageFormat's own style and use.
      MessageFormat  mf = new MessageFormat();
      
      if (bd != null)
      {
        // The RPC style is checked first; a document binding then becomes wrapped or bare. Use is
        // literal only when the input use is USE_LITERAL, and any other value yields encoded.
        if (bd.getDefaultStyle() == SOAPBinding.STYLE_RPC)
          mf.setStyle(MessageFormat.Style.RPC);
        else if (bd.isDefaultDocumentWrapped())
          mf.setStyle(MessageFormat.Style.DOCUMENT_WRAPPED);
        else
          mf.setStyle(MessageFormat.Style.DOCUMENT_BARE);
        mf.setUse(bd.getDefaultInputUse() == SOAPBinding.USE_LITERAL?
                  MessageFormat.Use.LITERAL:
                  MessageFormat.Use.ENCODED);
      }
      
      portTypes = m_generator.getToolsPortTypes();

      // When annotations drive generation, the port type names and port handlers on the tool
      // objects are cleared, so the model's values are not passed to the tool.
      if (generateFromAnnotations)
      {
        for( int i=0; i<portTypes.length; i++ )
        {
          portTypes[i].setName(null);
          Port[] sps = portTypes[i].getPorts();
          for( int j=0; j<sps.length; j++ )
          {
            sps[j].setHandlers(null);
          }
        }
      }
      

      // update the mapping file as needed
      URL mappingFileURL = service.getMappingFile();
      // The mapping file is null when its URL does not exist yet. That skips the rename below and
      // passes no mapping file to createWsdlRpc.
      File mappingFile = !URLFileSystem.exists(mappingFileURL)?
                          null:
                          new File(URLFileSystem.getPlatformPathName(mappingFileURL));
      // Service names in the mapping file are rewritten only for an existing model whose service
      // name changed while its mapping file stayed the same. For example, renaming service A to B
      // with an unchanged mapping URL triggers the rewrite.
      if (mappingFile != null && !service.isNewModel()) {
        if (ModelUtil.areDifferent(service.getURI(), oldSvc.getURI()) &&
            ModelUtil.areEqual(mappingFileURL, oldSvc.getMappingFile()))
        {
          updateMappingFile(service);
        }
      }


      files = null;
      try
      {

        // When annotations drive generation, the target namespace is passed as null and one-way
        // operations are always enabled, so the service's settings for both are ignored.
        WsdlConfig wsdlCfg = new WsdlConfig(mf,
            generateFromAnnotations?null:service.getTargetNamespace().toString(), 
            service.getTypeNamespace().toString(),
            generateFromAnnotations?true:service.isCreateOnewayOperations(),
            true, 
            service.getURI().toString(), 
            (String[])service.getDependentValueTypes().toArray(new String[service.getDependentValueTypes().size()]), 
            service.getQualifiedSchemaElements()
            );
            
        URL wsdlFile = service.getWSDLFile();
        // An http or https WSDL location is swapped for the local copy, which is derived when none
        // is recorded, so the output folder comes from a local path.
        if (wsdlFile.getProtocol().startsWith("http"))
        {
          wsdlFile = service.getLocalWSDL();
          if (wsdlFile == null)
            wsdlFile = service.deriveLocalWSDL();
        }
        
        File outputDir = new File(URLFileSystem.getPlatformPathName(URLFileSystem.getParent(wsdlFile)));
        
        java.lang.Boolean b = java.lang.Boolean.TRUE;
        // Only an explicit Boolean.TRUE marks a temporary WSDL; a null or FALSE entry means the
        // generated files are made real below.
        boolean tempWsdl = b.equals((java.lang.Boolean)m_generator.get("GENERATE_TEMP_WSDL"));

        // File details are captured before generation, so they can be compared with the files that
        // storeGeneratedFileDetails receives afterwards.
        preStoreGeneratedFileDetails(wsdlOnly, service);

        // For rpc/encoded messages, the custom type mappings and their schema URLs are left out of
        // the createWsdlRpc call.
        boolean bRpcEnc = mf.isRpcEncoded();
        FileSystem fileSystem = m_generator.getFileSystem();

        PlatformUtils.Platform  platform =
          PlatformUtils.getServicePlatform(service.getTargetProject());

        // JAX-WS path: the port types are fetched again, and each sei or impl value is moved into
        // the interface-file or impl-file-name field and then cleared. The interface file is kept
        // only when the option has an SEI.
        if (PlatformUtils.JAXWS_VALIDSET.contains(platform))
        {
          portTypes = m_generator.getToolsPortTypes();
          m_generator.getFileSystem().getJavaModel();
          for (PortType pt: portTypes)
          {
            if (pt.getSei() != null)
            {
              if (genOpt.hasSEI())
                pt.setInterfaceFile(pt.getSei());
              else
                pt.setInterfaceFile(null);
              pt.setSei(null);
            }
            if (pt.getImpl() != null)
            {
              pt.setImplFileName(pt.getImpl());
              pt.setImpl(null);
            }
          }          
          files = new WebServiceTools().createWsdl(portTypes, outputDir, fileSystem);
          
          if (!tempWsdl)
          {
            for (int i = 0; i < files.length; i++)
            {
              /*
               * The first generated file is written to the service's
               * existing WSDL location when that differs from the
               * generated file.
               */
              File file = files[i];
              // Example: if the service WSDL is at a/Svc.wsdl and the tool wrote b/Svc.wsdl, the
              // content is made real at a/Svc.wsdl, and files[0] is replaced so that the stored
              // details point there.
              if (i == 0
                  && wsdlFile != null && URLFileSystem.exists(wsdlFile)
                  && !wsdlFile.equals(URLFactory.newFileURL(file)))
              {
                String filePathForTrueWSDLLocation = URLFileSystem.getPlatformPathName(wsdlFile);
                m_generator.getFileSystem().makeFileReal(file.toString(), filePathForTrueWSDLLocation);
                files[i] = new File(filePathForTrueWSDLLocation);
              }
              else 
                m_generator.getFileSystem().makeFileReal(file.toString(), file.toString());
            }
            // Clearing runs after every file has been made real, so none of this run's files stay
            // listed as new.
            m_generator.getFileSystem().clearNewFiles();            
          }

        }
        else
        {
          // Non-JAX-WS path: the tool receives the project class path, the stateful configuration
          // and the mapping file, and the mapping file is omitted when annotations drive
          // generation.
          files = new WebServiceTools().createWsdlRpc(
            wsdlCfg,
            PathsConfiguration.getInstance(service.getTargetProject()).getClassPath().toString(),
            portTypes,
            m_generator.getStatefulConfig(),
            generateFromAnnotations ? null : mappingFile,
            bRpcEnc ? null : service.getToolsCustomTypeMappingsArray(),
            bRpcEnc ? null : service.getCustomTypeMappingSchemaURLs(), 
            outputDir,
            fileSystem);
        }
        // Details are stored only after generation succeeds. Any exception skips this step and is
        // rethrown as a GenerationException carrying the same message.
        storeGeneratedFileDetails(files, wsdlOnly);
      }
      catch (Exception ex)
      {
        throw new GenerationException(ex.getMessage(), ex);
      }

      if (oldSvc != null)
        preservePreviousChildNodes(oldSvc, false);
    }
  }
  
  
  /**
   *  Update the mapping file, if the current service uses one.
   * 
   *  @param service the service the mapping file is being updated for.
   */
  private void updateMappingFile(JavaWebService service) 
  {
    // Only a mapping file already known to the IDE as a node is edited; when none is found, the
    // method changes nothing.
    XMLSourceNode mapFile = (XMLSourceNode)NodeFactory.find(service.getMappingFile());
    
    if (mapFile == null) 
      return;

    XmlModel mapModel = XmlModelUtil.getModel(service.getTargetProject(), mapFile);
    // All text edits run in one XML model transaction. Any exception rolls it back, is logged and
    // ends the method, so the file is saved only after a successful commit.
    mapModel.startTransaction(GeneratorArb.getString(40));
    try
    {
      XMLDocument doc = (XMLDocument)mapModel.getDocument();
      XMLElement  root = (XMLElement)doc.getDocumentElement();
      // Selects each wsdl-service-name under service-interface-mapping, with the j2ee prefix bound
      // to the J2EE namespace; any other prefix resolves to null.
      NodeList    svcs = root.selectNodes("j2ee:service-interface-mapping/j2ee:wsdl-service-name", 
                                          new NSResolver() {
                                            public String resolveNamespacePrefix(String prefix)
                                            {
                                              if (prefix.equals("j2ee"))
                                                return "http://java.sun.com/xml/ns/j2ee";
                                              else
                                                return null;
                                            }});
      
      String oldName = service.getPreviousState().getURI().toString();
      
      for (int i = 0; i < svcs.getLength(); i++) 
      {
        XMLElement next = (XMLElement)svcs.item(i);
        String svcQName = next.getTextContent(); // e.g. ns0:TestCalculator
        
        String prefix = "", localPart = "";
        
        // Splits at the first colon, so 'ns0:TestCalculator' gives prefix 'ns0' and local part
        // 'TestCalculator'. A name with no colon, or one ending in a colon, leaves both parts
        // empty.
        int colon = svcQName.indexOf(':');
        if (colon >= 0 && colon < (svcQName.length()-1))
        {
          prefix = svcQName.substring(0, colon);
          localPart = svcQName.substring(colon+1);
        }
        if (localPart.equals(oldName)) 
        {
          // Keeps the prefix and swaps in the new service name, so ns0:Old becomes ns0:New. This
          // relies on the element's first child being its text node.
          XMLText text = (XMLText) next.getFirstChild();
          text.setData(prefix+":"+service.getURI().toString());
          System.out.println(text.getTextContent());
        }
      }
      mapModel.commitTransaction();
    }
    catch (Exception ex)
    {
      mapModel.rollbackTransaction();
      m_generator.getLogWriter().println(ex.toString());
      return;
    }
    
    try
    {
      // A save failure is only logged; the committed model changes remain.
      mapFile.save();
    }
    catch (IOException ex)
    {
      m_generator.getLogWriter().println(ex.toString());
    }
  }

  /**
   *  Returns the URLs that are not eligible for preserving previous nodes,
   *  adding the source file of each port type's service interface and
   *  any existing handler chain file.
   * 
   *  @param svc                the current service
   *  @param alwaysPreserveWSDL passed on to the superclass
   * 
   *  @return the set of ineligible URLs
   */
  @Override
  protected Set<URL> getIneligibleURLs(WebService svc, boolean alwaysPreserveWSDL)
  {
    // Starts from the superclass set and adds, for each port type, the SEI source file and any
    // existing handler chain file.
    Set<URL> ineligible = super.getIneligibleURLs(svc, alwaysPreserveWSDL);
    
    for (oracle.jdeveloper.webservices.model.PortType pt : svc.getPortTypes())
    {
      JavaPortType jpt = (JavaPortType) pt;
      
      // the service interface source file, if there is one, is ineligible
      JavaClass seiClass = jpt.getServiceInterfaceJOT();
      if (seiClass == null)
        seiClass = jpt.getAutoGeneratedServiceInterfaceJOT();
      if ((seiClass != null) && seiClass.isSourceElement())
        ineligible.add(((SourceClass)seiClass).getOwningSourceFile().getURL());
      
      HandlerChainGroup hcg = (HandlerChainGroup)jpt.getPropertyGroup("HANDLER_CHAIN_GROUP");
      // The chain file is added only when it exists on disk.
      if (hcg != null && URLFileSystem.exists(hcg.getChainFileURL()))
          ineligible.add(hcg.getChainFileURL());
    }
    
    return ineligible;
  }


}
