package oracle.jdeveloper.webservices.model.generator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.wsa.JDevWSFileSystem;

/**
 * Regenerates only when forced or when the WSDL or mapping file is missing. Otherwise it
 * re-registers the existing files and keeps the earlier child nodes of a model that is not new.
 */
public abstract class CommonCreateWSDL extends GeneratorAction {
  public CommonCreateWSDL(final boolean forceUpdate) {
    super(false);
    m_forceUpdate = forceUpdate;
  }
  
  protected final void action() throws GenerationException {
    // If either file is missing, createWSDL regenerates both.
    if (m_forceUpdate || filesDontExist())
      createWSDL();
    else {
      WebService svc = (WebService)m_generator.getModel();
      WebService.GenerationOption genOpt = svc.getGenerationOption();
      // WSDL file must be linked, but mapping file must not be linked when doing no generation
      storeGeneratedFileDetails(getGeneratedFileURLs(), genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI || genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL);
      if (!svc.isNewModel())
        preservePreviousChildNodes(svc.getPreviousState(), true);
    }
  }

  /**
   * Generate WSDL file and mapping file, and update the relevant project
   * nodes with the results.
   * 
   * @throws GenerationException
   */
  protected abstract void createWSDL() throws GenerationException;

  /**
   * Returns true as soon as any generated file URL does not exist.
   */
  private boolean filesDontExist() {
    for (URL url : getGeneratedFileURLs())
      if (!URLFileSystem.exists(url))
        return true;
    return false;
  }

  private URL[] getGeneratedFileURLs() {
    final WebService svc = (WebService)m_generator.getModel();
    return new URL[] { svc.getWSDLFile(), svc.getMappingFile() };
  }

  /**
   * Converts each URL to a platform File, in the same order, before delegating.
   */
  protected void storeGeneratedFileDetails(final URL[] urls, final boolean wsdlOnly) {
    File[] files = new File[urls.length];
    for (int i = 0; i < urls.length; i++) {
      files[i] = new File(URLFileSystem.getPlatformPathName(urls[i]));
    }
    storeGeneratedFileDetails(files, wsdlOnly);
  }

  /**
   * @param wsdlOnly - whether only the WSDL file is generated
   * @param svc - WebService object
   **/
  protected void preStoreGeneratedFileDetails(boolean wsdlOnly, WebService svc){
    if (wsdlOnly){
      // Register the mapping file as an undead file with the generator's file system
      JDevWSFileSystem wsfs = m_generator.getFileSystem();
      wsfs.addUndeadFile(URLFileSystem.getPlatformPathName(svc.getMappingFile()));
    }
  }

  
  /**
   * Set the "WSDL_FILES" property to a File[] containing the
   * file names provided. Next, find nodes for the newly generated files, and 
   * associate them with the generator so that when it is done, it will update the
   * node as appropriate.
   */
  protected void storeGeneratedFileDetails(File[] files, final boolean wsdlOnly) {
    List<File> list = new ArrayList<File>();
    for (int i = 0; i < files.length; i++) {
      // Each path is redirected first, and the caller's array is overwritten in place.
      String filename = JDevWSFileSystem.redirectMappingFile(files[i].getAbsolutePath(), m_generator.getModel().getTargetProject());
      files[i] = new File(filename);
      // With wsdlOnly, a file ending in "-java-wsdl-mapping.xml" is deleted from disk and left out
      // of WSDL_FILES.
      if (wsdlOnly && filename.endsWith("-java-wsdl-mapping.xml"))
        URLFileSystem.delete(URLFactory.newFileURL(files[i]));
      else
        list.add(files[i]);
    }
    files = new File[list.size()];
    list.toArray(files);
    for (File f : files) {
      Node node = NodeFactory.find(URLFactory.newFileURL(f));
      if (node != null)
        m_generator.addNodeChild(node);
    }
    // Holds only the redirected files that were kept.
    m_generator.put("WSDL_FILES", files);
    List<GeneratedFileInfo> fileInfo = m_generator.getFileSystem().getMergeConfig().getMergeTo();
    for (GeneratedFileInfo fi : fileInfo)
      m_generator.addGeneratedFile(fi);
      
    final WebService svc = (WebService)m_generator.getModel();
    svc.setWSDLFile(files.length > 0 && files[0].getName().endsWith(".wsdl") ? URLFactory.newFileURL(files[0]) : svc.getWSDLFile());
  }

  /** Retain any child nodes at this location, other than the newly 
   *  generated files.
   */
  protected void preservePreviousChildNodes(final WebService svc, final boolean alwaysPreserveWSDL) {
    final WebServiceNode wsn = 
        (WebServiceNode)NodeFactory.find(svc.getModelLocation());            
    if (wsn != null){
      Iterator chn = wsn.getChildren();
      final Set<URL> ineligibleURLs = getIneligibleURLs(svc, alwaysPreserveWSDL);
      while (chn.hasNext()) {
        final Node next = (Node)chn.next();
        if (!ineligibleURLs.contains(next.getURL()))
          m_generator.addNodeChild(next);
      }
    }
  }

  protected Set<URL> getIneligibleURLs(final WebService svc, final boolean alwaysPreserveWSDL) {
    final Set<URL> ineligible = new HashSet<URL>();
    if (!alwaysPreserveWSDL) {
      ineligible.add(svc.getWSDLFile());
      // A null mapping file is not added to the set.
      if (svc.getMappingFile() != null)
          ineligible.add(svc.getMappingFile());
    }
    return ineligible;
  }
  
  private boolean m_forceUpdate;
}
