// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WSFileSystem): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.common.tools.api.merge.MergeConfig;
import oracle.j2ee.ws.common.tools.api.merge.MergeLogs;
import oracle.jdeveloper.java.JavaModel;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * A file system the tools write through. New files are kept in memory (one StringWriter per file
 * name, new XML documents as DOM documents serialized on demand) until the caller makes them real.
 */
public class WSFileSystem {
  /** Writers of the new files, by file name. */
  protected Map<String, Writer> m_fileWriters = new LinkedHashMap<String, Writer>();
  private Map<String, Document> m_newXml = new LinkedHashMap<String, Document>();
  private Map<String, MergeLogs> m_mergeLogs = new LinkedHashMap<String, MergeLogs>();
  protected MergeConfig mergeConfig = new MergeConfig();
  private List<GeneratedFileInfo> m_lastGenerated = new ArrayList<GeneratedFileInfo>();

  public WSFileSystem() {
  }

  public Writer openNewFile(String filename, CharsetEncoder charsetEncoder, boolean truncate) throws IOException {
    filename = fixFileSeparatorChar(filename);
    StringWriter sw = (StringWriter) m_fileWriters.get(filename);
    if (sw == null || truncate) {
      sw = new StringWriter();
      m_fileWriters.put(filename, sw);
    }
    // in the IDE a new descriptor has its node from the moment it is opened (makeFileReal fills and saves it);
    // Java sources go through the Java model (getNewJavaFile)
    if (!filename.endsWith(".java") && !new File(filename).exists()) oracle.ide.model.NodeFactory.findOrCreateOrFail(new File(filename).toURI().toURL());
    return sw;
  }

  public Writer openNewFile(String filename, CharsetEncoder charsetEncoder) throws IOException {
    return openNewFile(filename, charsetEncoder, true);
  }

  public Writer openNewFile(String filename) throws IOException {
    return openNewFile(filename, null, true);
  }

  public Writer openNewFile(String filename, boolean truncate) throws IOException {
    return openNewFile(filename, null, truncate);
  }

  /** A new, empty DOM document for filename; its text is taken when the file is made real. */
  public Document getNewXMLFile(String filename) throws SAXException, IOException {
    filename = fixFileSeparatorChar(filename);
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document d = f.newDocumentBuilder().newDocument();
      m_newXml.put(filename, d);
      openNewFile(filename);
      return d;
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new IOException(e);
    }
  }

  /** The Java source model the tools read classes from; none here. */
  public JavaModel getJavaModel() {
    return null;
  }

  public Object getNewJavaFile(String filename) {
    return null;
  }

  public Document lockExistingXMLFile(String filename, boolean writeLock) {
    return null;
  }

  public void unlockExistingXMLFile(String filename, boolean commit) throws IOException {
  }

  public Object lockExistingJavaFile(String filename, boolean writeLock) {
    return null;
  }

  public void unlockExistingJavaFile(String filename, boolean commit) {
  }

  public Reader getReaderForExistingFile(String filename) throws FileNotFoundException {
    Writer w = m_fileWriters.get(fixFileSeparatorChar(filename));
    if (w != null) {
      return new StringReader(textOf(fixFileSeparatorChar(filename)));
    }
    return new FileReader(filename);
  }

  public WSDLLocator getWSDLLocator(URL wsdlURL) {
    return null;
  }

  /** Writes the text held for internalFilename to externalFilename (the same name when null). */
  public void makeFileReal(String internalFilename, String externalFilename) throws IOException {
    if (externalFilename == null) {
      externalFilename = internalFilename;
    }
    File out = new File(externalFilename);
    if (out.getParentFile() != null) {
      out.getParentFile().mkdirs();
    }
    Writer w = new OutputStreamWriter(new FileOutputStream(out), "UTF-8");
    try {
      w.write(textOf(fixFileSeparatorChar(internalFilename)));
    } finally {
      w.close();
    }
  }

  /** The text of a new file: the serialized document for XML files, else the writer's text. */
  protected String textOf(String filename) {
    Document d = m_newXml.get(filename);
    if (d != null && d.getDocumentElement() != null) {
      try {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter sw = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(sw));
        StringWriter held = (StringWriter) m_fileWriters.get(filename);
        if (held != null) {
          held.getBuffer().setLength(0);
          held.write(sw.toString());
        }
        return sw.toString();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    Writer w = m_fileWriters.get(filename);
    return w == null ? "" : w.toString();
  }

  public boolean exists(String filename) {
    return m_fileWriters.containsKey(fixFileSeparatorChar(filename)) || new File(filename).exists();
  }

  public void moveFile(String fromFileName, String toFileName) {
    new File(fromFileName).renameTo(new File(toFileName));
  }

  public boolean mkdirs(File directory) {
    return directory.mkdirs();
  }

  public void mergeChanges(List<GeneratedFileInfo> fileInfo) {
  }

  protected void mergeChanges(List<GeneratedFileInfo> fileInfo, JavaModel useThisJavaModel) {
  }

  public void setMergeLogs(String filename, MergeLogs mergeLogs) {
    m_mergeLogs.put(filename, mergeLogs);
  }

  public MergeLogs getMergeLogs(String filename) {
    return m_mergeLogs.get(filename);
  }

  public void setMergeConfig(MergeConfig mergeConfig) {
    this.mergeConfig = mergeConfig;
  }

  public MergeConfig getMergeConfig() {
    return mergeConfig;
  }

  public void renamePackage(String oldPackageName, String newPackageName) {
  }

  public void renameClass(String oldClassName, String newClassName) {
  }

  public void renameMethod(String className, String oldMethodName, String newMethodName, String[] paramTypes) {
  }

  public boolean performsSourceBasedGeneration() {
    return false;
  }

  /** The names of the files opened since the last clearNewFiles, in the order they were opened. */
  public Set<String> getNewFileNames() {
    for (String name : m_newXml.keySet()) {
      textOf(name);
    }
    return new LinkedHashSet<String>(m_fileWriters.keySet());
  }

  public List<GeneratedFileInfo> getLastSetOfGeneratedFileInfo() {
    return m_lastGenerated;
  }

  protected List<GeneratedFileInfo> createGeneratedFileInfo() {
    List<GeneratedFileInfo> list = new ArrayList<GeneratedFileInfo>();
    for (String name : m_fileWriters.keySet()) {
      GeneratedFileInfo fi = new GeneratedFileInfo();
      fi.setFile(new File(name));
      fi.setType(name.endsWith(".java") ? "java" : "xml");
      list.add(fi);
    }
    return list;
  }

  protected String fixFileSeparatorChar(String filename) {
    return filename == null ? null : filename.replace(File.separatorChar == '/' ? '\\' : '/', File.separatorChar);
  }

  /** Forgets the new files, keeping their list as the last set of generated files. */
  public void clearNewFiles() {
    m_lastGenerated = createGeneratedFileInfo();
    clear();
  }

  protected void clear() {
    m_fileWriters.clear();
    m_newXml.clear();
  }
}
