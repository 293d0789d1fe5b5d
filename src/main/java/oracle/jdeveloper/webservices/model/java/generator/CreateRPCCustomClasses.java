/*
 * Generates JAX-RPC custom Java classes for a WSDL-based service, and does so only when the target
 * project uses the J2EE 1.4 JSR-181 MR2 platform. The service's WSDL-to-Java settings, WSDL
 * location, deployment descriptor and mapping file configure a WSDLModeler. The model it builds
 * goes to a CustomClassGenerator together with the generator's file system. Of the files that run
 * reports, only those ending in .java are merged into the file system and added as child nodes of
 * the generator.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.j2ee.ws.common.mapping.JaxRpcMappingXml1_1;
import oracle.j2ee.ws.common.processor.config.Configuration;
import oracle.j2ee.ws.common.processor.config.WSDLModelInfo;
import oracle.j2ee.ws.common.processor.generator.CustomClassGenerator;
import oracle.j2ee.ws.common.processor.model.Model;
import oracle.j2ee.ws.common.processor.modeler.wsdl.WSDLModeler;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.common.processor.util.ProcessorEnvironment;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.tools.wsa.Assembler;

/**
 * Generator step that relies on m_generator supplying a JavaWebService model, a file system and a
 * source path.
 */
public class CreateRPCCustomClasses extends GeneratorAction {

  public CreateRPCCustomClasses() {
    super(false); 
  }


	@Override
	protected void action() throws Exception {
    try {
      JavaWebService service = (JavaWebService)m_generator.getModel();
      
      PlatformUtils.Platform  platform = 
          PlatformUtils.getServicePlatform(service.getTargetProject());

      // JAX-RPC custom classes only apply to the J2EE 1.4 JSR-181 MR2 platform
      if (platform != PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
        return;
      
      // When the service stores no WSDL-to-Java property group, an empty one is used, so the
      // package getters below can be called without a null check.
      WSDLToJavaProperties wtj = (WSDLToJavaProperties)
        service.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
        
      if (wtj == null) 
        wtj = new WSDLToJavaProperties(HashStructure.newInstance() );
        
      WSDLModelInfo modelInfo = new WSDLModelInfo();
      modelInfo.setJavaPackageName(wtj.getDefaultPackage()!= null?wtj.getDefaultPackage():null);
      modelInfo.setValueTypePackageName(wtj.getRootValuePackage()!= null?wtj.getRootValuePackage():null);
      modelInfo.setLocation(service.getWSDLFile());
      modelInfo.setWsmConfigFile(new File(service.getOracleWebservicesXMLFile().toURI()));
      modelInfo.setServiceName(service.getURI().toString());
      modelInfo.setSearchSchema(true);
      // The mapping file URL must be a file: URL, because the File(URI) constructor rejects any
      // other scheme; the same holds for the descriptor file above.
      modelInfo.setMappingMetadata(new JaxRpcMappingXml1_1(new File (service.getMappingFile().toURI())).getJavaWsdlMappingMetadata());
      modelInfo.setUseDimeEncoding(false);

      WSDLModeler modeler = new WSDLModeler(modelInfo);
      Model model = modeler.buildModel();

      // The processor environment records every file the generator writes, and the loop below
      // reads that list back through config.getEnvironment().
      ProcessorEnvironment pe = new ProcessorEnvironment(Assembler.getOutputStream(),"",null);
      FileSystem fileSystem = m_generator.getFileSystem();
      pe.setFileSystem(fileSystem);      
      Configuration config = new Configuration(pe);
      
      CustomClassGenerator ccg = new CustomClassGenerator();
      // Java sources and non-class output are both written to the project's source path.
      String outputDir = new File(m_generator.getSourcePath().toURI()).toString();
      
      Properties options = new Properties();
      options.put("sourceDirectory", outputDir);
      options.put("nonclassDestinationDirectory", outputDir);
      options.put("JAXRPC Version", "JDeveloper WLS");

      ccg.perform(model,config,options);

      List<GeneratedFileInfo> generatedFiles = new ArrayList<GeneratedFileInfo>();
      // Only paths ending in .java are kept, so other generated output is neither merged nor
      // attached as a node.
      Iterator<GeneratedFileInfo> genFiles = config.getEnvironment().getGeneratedFiles();
      while (genFiles.hasNext()) {
        GeneratedFileInfo gfi = genFiles.next();
        if (gfi.getFile().getPath().endsWith(".java"))
          generatedFiles.add(gfi);
      }
      
      // The merge runs before clearNewFiles, so the file system's list of new files is emptied
      // only after the Java sources have been merged.
      fileSystem.mergeChanges(generatedFiles);
      fileSystem.clearNewFiles();

      for (GeneratedFileInfo gfi : generatedFiles) {
        // Each merged source is attached under the generator as an IDE node, reusing the existing
        // node when one is found.
        Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(gfi.getFile()));
        m_generator.addNodeChild(node);
      }      
    } catch (Exception ex) {
      throw ex;
    }
	}
	  
}
