/*
 * Copies a WSDL and the XML documents it pulls in into a local output directory, then makes local
 * copies of any JAXB or JAX-WS binding files. Those copies are rewritten to point at the
 * downloaded documents. copyFiles first runs wsdlget, which fills a CatalogOptions map from each
 * downloaded document's URL to its local file name. It then calls copyBindingFiles, which reads
 * that same map and the first list entry, so the two steps must run in that order. Each binding
 * file is copied into a directory beside the local WSDL, and a BindingTransactionTask rewrites its
 * location attributes. Finally the caller's bindingFiles array is overwritten with the new
 * locations.
 */
package oracle.jdevimpl.webservices.tools.weblogic;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wsdl.WSDLException;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdevimpl.webservices.util.SimpleNSResolver;
import oracle.xml.parser.v2.XMLNode;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

import weblogic.wsee.tools.xcatalog.CatalogOptions;
import weblogic.wsee.tools.xcatalog.DownloadXMLs;
import weblogic.wsee.tools.xcatalog.XCatalogUtil;

public class JDevWsdlGetTool
{
  /**
   * Used only to report a failed WSDL download before it is turned into a WSDLException.
   */
  private PrintStream logger;
  private FileSystem fileSystem;

  public JDevWsdlGetTool(PrintStream logger,
                         FileSystem fileSystem)
  {
    this.logger = logger;
    this.fileSystem = fileSystem;
  }

  public File[] copyFiles(URL wsdl, URL[] bindingFiles, File outputDir)
    throws WSDLException
  {
    // local wsdl has to be the first item in this list
    CatalogOptions xmlCatalogOptions = new CatalogOptions();
    // The returned list puts the local main WSDL at index 0, and copyBindingFiles relies on that
    // order.
    List<File> files = wsdlget(wsdl, outputDir, xmlCatalogOptions);
    // This overwrites the elements of the caller's bindingFiles array with the local copies, so
    // the caller sees the new URLs after the call.
    copyBindingFiles(files, bindingFiles, outputDir, xmlCatalogOptions);
    return files.toArray(new File[files.size()]);
  }

  private List<File> wsdlget(URL wsdl, File outputDir,
                             CatalogOptions xmlCatalogOptions)
    throws WSDLException
  {

    List<File> files = new ArrayList<File>();

    try
    {
      String wsdlUri = wsdl.toExternalForm();
      final boolean COPY_LOCALLY = true;

      // Fills xmlCatalogOptions with one map entry per downloaded document, keyed by its source
      // URL. This map is the only record of where each file ended up.
      new DownloadXMLs().parseXMLs(xmlCatalogOptions, outputDir, wsdlUri,
                                     COPY_LOCALLY);

      // The map keys come from the WebLogic catalog, so the JDeveloper URL is converted the same
      // way first. Otherwise equals might not match the main WSDL entry.
      URL wsdlUrl = jDevToWebLogicUrl(wsdl);
      for (Map.Entry<URL, String> entry :
                       xmlCatalogOptions.getXmlMaps().entrySet())
      {
        URL url = entry.getKey();
        String fileName = entry.getValue();
        File file = new File(outputDir, fileName);

        // keep the order with main WSDL as first one
        int i = url.equals(wsdlUrl) ? 0 : files.size();
        files.add(i, file);
      }
      return files;
    }
    catch (BuildException e)
    {
      logger.println("Copy WSDL locally failed : " + e.getMessage());
      // A BuildException from the download is logged and then rethrown as
      // WSDLException.OTHER_ERROR with the cause attached. Callers only need to handle the checked
      // WSDL exception.
      throw new WSDLException(WSDLException.OTHER_ERROR,
                              e.getLocalizedMessage(), e);
    }
  }

  private URL jDevToWebLogicUrl(URL jdevUrl)
  {
    return XCatalogUtil.toURL(jdevUrl.toExternalForm());
  }

  private void copyBindingFiles(List<File> files, URL[] bindingFiles, File outputDir,
                                final CatalogOptions xmlCatalogOptions)
    throws WSDLException
  {

    BindingTransactionTask task = new BindingTransactionTask()
    {
      public File getLocalWsdlOrXsdFile(URL originalLocation, boolean isWsdl)
      {
        URL url = jDevToWebLogicUrl(originalLocation);
        // If the location was never downloaded, the lookup gives null and new File throws
        // NullPointerException. doReplace wraps that, and it surfaces as a WSDLException "Internal
        // Error".
        String fileName = xmlCatalogOptions.getXmlMaps().get(url);
        return new File(outputDir, fileName);
      }
    };
    File localWsdlFile = files.get(0); // list contains wsdl first
    copyBindingFiles(bindingFiles, localWsdlFile, task);
  }

  /**
   * When bindingFiles is null or empty, nothing happens and no binding directory is created. Any
   * copy failure throws at once, so the files before the failing one already have their new URLs
   * in the array.
   */
  public static void copyBindingFiles(URL[] bindingFiles, File localWsdlFile,
                                              BindingTransactionTask task)
    throws WSDLException
  {
    if (bindingFiles != null && bindingFiles.length > 0)
    {

      // One directory is made for all binding files of this WSDL. Binding files with the same file
      // name would map to the same target URL.
      URL bindingLocation = createBindingFileDir(localWsdlFile);

      for (int i = 0; i < bindingFiles.length; i++)
      {
        // 1) Copy from old location (remote) to new location (local)
        URL bindingFile = bindingFiles[i];
        URL newLocation =
          URLFactory.newURL(bindingLocation,
                            URLFileSystem.getFileName(bindingFile));
        try
        {
          URLFileSystem.copy(bindingFile, newLocation);
        }
        catch (IOException e)
        {
          // The copy's IOException becomes a WSDLException with an empty fault code and the
          // original message.
          throw new WSDLException("", e.getMessage(), e);
        }


        // 2) Determine local WSDL or XSD file name eventually in
        //    the xsdMap
        try
        {
          XMLSourceNode xsn =
            (XMLSourceNode)NodeFactory.findOrCreate(newLocation);
          XmlContext c = XMLSourceNode.getXmlContext(Context.newIdeContext(xsn));

          // init has to come before run. performTask resolves relative values against the old
          // location's parent and makes new paths relative to the new location's parent.
          task.init(bindingFile, newLocation);
          task.run(c.getModel());
          // Writes the rewritten attributes back to the copied binding file. Without this, the
          // local copy would keep the original references.
          xsn.save();
        }
        catch (Exception ex)
        {
          throw new WSDLException("Internal Error", ex.getMessage(), ex);
        }

        // keep the new file location
        bindingFiles[i] = newLocation;
      }
    }
  }

  // create binding file dir from wsdlName
  private static URL createBindingFileDir(File localWsdlFile)
  {
    URL wsdlLocalURL = URLFactory.newFileURL(localWsdlFile);
    // Example: a local WSDL whose name is N gets the sibling directory "N-binding", placed in the
    // same parent.
    String wsdlNameBindingDir =
      URLFileSystem.getName(wsdlLocalURL) + "-binding";
    URL bindingLocation =
      URLFactory.newDirURL(URLFileSystem.getParent(wsdlLocalURL),
                           wsdlNameBindingDir);
    URLFileSystem.mkdirs(bindingLocation);
    return bindingLocation;
  }


  // Task used to parse Binding file and modify schemaLocation/wsdlLocation
  public static abstract class BindingTransactionTask
    extends FixedNameTransactionTask
  {
    /**
     * The binding file's original URL, used as the base for relative attribute values.
     */
    private URL _oldLocation;
    /**
     * The copied binding file's URL, whose parent directory is the base for the rewritten relative
     * paths.
     */
    private URL _newLocation;

    public BindingTransactionTask()
    {
      super("Look for binding");
    }

    public void init(URL oldLocation, URL newLocation)
    {
      _oldLocation = oldLocation;
      _newLocation = newLocation;
    }

    /**
     * The JAXB schemaLocation attributes are processed as schema references and the JAX-WS
     * wsdlLocation attributes as WSDL references. The flag passed on tells getLocalWsdlOrXsdFile
     * which kind it is resolving.
     */
    protected void performTask(AbstractModel model)
    {
      XMLNode doc = (XMLNode)model.getDocument();
      doReplace(doc, "//jaxb:bindings/@schemaLocation",
                "http://java.sun.com/xml/ns/jaxb", "jaxb", false);
      doReplace(doc, "//jaxws:bindings/@wsdlLocation",
                "http://java.sun.com/xml/ns/jaxws", "jaxws", true);
    }

    private void doReplace(XMLNode doc, String xpath, String namespace,
                           String prefix,
                           boolean isWsdl)
    {
      try
      {
        NodeList list =
          doc.selectNodes(xpath, new SimpleNSResolver(prefix, namespace));
        for (int i = 0; i < list.getLength(); i++)
        {
          Attr attr = (Attr)list.item(i);
          String value = attr.getNodeValue();
          // first test if value is an absolute URL
          URL location = URLFactory.newURL(value);
          // A null result means the value is not an absolute URL. It is then resolved against the
          // directory of the original binding file, so "../x.xsd" keeps pointing at the same
          // remote document.
          if (location == null)
          {
            // this has to be relative else
            location =
              URLFactory.newURL(URLFileSystem.getParent(_oldLocation), value);
          }
          File newFile = getLocalWsdlOrXsdFile(location, isWsdl);

          // The stored value is relative to the new binding file's directory. A local copy one
          // level above the binding directory is therefore written as a path that goes up one
          // level.
          String relative =
            URLFileSystem.toRelativeSpec(URLFactory.newFileURL(newFile),
                                         URLFileSystem.getParent(_newLocation));
          attr.setValue(relative);
        }
      }
      catch (Exception e)
      {
        // Any failure in the query, URL handling or lookup becomes unchecked here.
        // copyBindingFiles catches it as an Exception and reports an "Internal Error"
        // WSDLException.
        throw new RuntimeException(e);
      }
    }

    /**
     * Implementations map an absolute original location to its local copy. isWsdl is true for
     * wsdlLocation and false for schemaLocation.
     */
    public abstract File getLocalWsdlOrXsdFile(URL originalLocation, boolean isWsdl);
  }

}
