/*
 * Adapts the web-services generator's file abstraction to the IDE, so that generated and edited
 * files go through IDE nodes, XML models, Java text buffers and undo transactions instead of plain
 * disk I/O. Every public entry point first passes its filename through redirectFilename, which
 * moves mapping files to their deployment location and maps canonical paths back to the spelling
 * first seen. The lock and unlock methods must be called in pairs with the same name: lock records
 * the file with its read or write mode, and unlock uses that record to commit, roll back or
 * release. Text is written to in-memory writers and is put on disk or into IDE buffers only when
 * makeFileReal is called. When a transaction token is set, committed edits are registered with it
 * so the whole generation can be undone together.
 */
package oracle.jdeveloper.webservices.wsa;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.undo.UndoableEdit;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLLocator;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.whitespace.WhitespaceUtils;
import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.common.resources.CommonMessages;
import oracle.j2ee.ws.common.tools.api.WSFileSystem;
import oracle.j2ee.ws.common.tools.api.merge.WSFileSystemMergeUtils;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.parser.java.v2.JavaParser;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.JavaModel;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Holds one Java model per instance, built at construction from the project's paths, which parses
 * and resolves every source file this file system hands out.
 */
public class JDevWSFileSystem extends WSFileSystem {

    private Project m_project;
    private JavaManager m_javaManager;
    /**
     * Open XML locks keyed by redirected filename; locking the same name again before unlocking
     * replaces the earlier record.
     */
    private Map<String, LockedFile<XmlModel>> m_lockedXml =
         new HashMap<String, LockedFile<XmlModel>>();
    /**
     * Open Java locks keyed by redirected filename, each remembering whether the buffer was
     * write-locked so the matching unlock call is used.
     */
    private Map<String, LockedFile<JavaSourceNode>> m_lockedJava =
         new HashMap<String, LockedFile<JavaSourceNode>>();
    /**
     * May stay null; while it is null, committed edits are applied but not registered with the
     * transaction mediator for grouped undo.
     */
    private TransactionToken m_transactionToken;
    /**
     * Redirected names that makeFileReal must leave untouched.
     */
    private Set<String> m_undeadFiles = new HashSet<String>();

   // Canonical Filename, Original filename
    private Map<String, String> originalPaths =  new HashMap<String, String>();
    
    public JDevWSFileSystem() 
    {
    }
    
    public JDevWSFileSystem(Project  project,
                            TransactionToken transactionToken) 
    {
        this(project, transactionToken, null);
    }
    
    public JDevWSFileSystem(Project  project,
                            TransactionToken transactionToken,
                            URL extraSourceRoot) 
    {
        this(project, extraSourceRoot);
        m_transactionToken = transactionToken;
    }


    /**
     * Builds the Java model: the project classpath plus selected jars from the annotation, JAX-RPC
     * and JAXB libraries, and the project source path, optionally preceded by an extra source
     * root. Any library that cannot be found is skipped, and only its listed jars are added, not
     * its whole classpath.
     */
    public JDevWSFileSystem(Project  project, URL extraSourceRoot) 
    {
        m_project = project;
        
        //Always have annotations on the classpath
        URLPath extraClassPath = new URLPath(PathsConfiguration.getInstance(project).getClassPath());
        
        JLibrary jsr181 = JLibraryManager.findLibrary(PlatformUtils.CURRENT_DEFAULT.getAnnotationLibrary());
        if (jsr181 != null) 
        {
            URLPath classPath = jsr181.getClassPath();
            for (URL next : classPath.asList()) 
            {
                String fileName = URLFileSystem.getFileName(next);
                // Only these two jars are taken from the annotation library; other entries in it
                // are ignored.
                if ((fileName.equals("weblogic.jar")) || (fileName.equals("jws-api.jar"))) 
                {
                    extraClassPath.add(next);
                }
            }
        }
        
        //Also add some of the more valuable JAX-RPC jars to the classpath
        JLibrary jaxrpc = JLibraryManager.findLibrary("JAX-RPC Client");
        if (jaxrpc != null) 
        {
            URLPath classPath = jaxrpc.getClassPath();
            for (URL next : classPath.asList()) 
            {
                String jarName = URLFileSystem.getFileName(next);
                
                // Jar names are matched by prefix because the JAX-RPC API jar carries a suffix
                // after the underscore, while the other two are matched exactly.
                if (jarName.startsWith("javax.xml.rpc_")) 
                {
                    extraClassPath.add(next);
                }
                else if (jarName.equals("wsserver.jar")) 
                {
                    extraClassPath.add(next);
                } 
                else if (jarName.equals("saaj-api.jar")) 
                {
                    extraClassPath.add(next);
                }
            }                         
        }
        
        //Also add the jaxb jar to the classpath
        JLibrary jaxb = JLibraryManager.findLibrary("JAXB");
        if (jaxb != null) 
        {
            URLPath classPath = jaxb.getClassPath();
            for (URL next : classPath.asList()) 
            {
                String jarName = URLFileSystem.getFileName(next);

                if (jarName.startsWith("glassfish.jaxb_")) 
                {
                    extraClassPath.add(next);
                }
            }             
        }

        // Without an extra root, the project source path is used unchanged.
        if (extraSourceRoot == null) 
        {
            m_javaManager = JavaManager.getJavaManager(PathsConfiguration.getInstance(project).getSourcePath(),
                                                       extraClassPath);
        }
        else 
        {
            // The extra root is placed ahead of the project source path in the new path, followed
            // by all of the project's source entries.
            URLPath modifiedSourcePath = new URLPath(extraSourceRoot);
            
            modifiedSourcePath.add(PathsConfiguration.getInstance(project).getSourcePath());
            m_javaManager = JavaManager.getJavaManager(modifiedSourcePath,
                                                       extraClassPath);
        }
    }

    /**
     * Returns a parsed SourceFile built from whatever has been written so far to the in-memory
     * writer for this name, creating an empty writer if none exists. The result is a snapshot:
     * later writes to the writer are not reflected in it.
     */
    public Object getNewJavaFile(String filename) 
    {
        //For JDev, we're only using the WSFileSystem to create files of java type, so
        //if there's some other type of programming language, get out of dodge.
        if (!filename.endsWith(".java")) 
        {
          return null;
        }
        
        filename = redirectFilename(filename);

        //Reuse the writer already opened for this filename, or open a new one,
        //and parse its content into a SourceFile.
        StringWriter sw = (StringWriter) m_fileWriters.get(filename);
        // The writer map is assumed to hold StringWriters; the cast is what lets the current text
        // be read back.
        if (sw == null) 
        {
          // If the writer cannot be opened, the exception is swallowed and sw stays null, so the
          // method returns null.
          try 
          {
              sw = (StringWriter) openNewFile(filename);
          } 
          catch (IOException e) 
          {
          }
        }

        if (sw != null) 
        {
              TextBuffer tb = TextBufferFactory.createTextBuffer();
              // The append is wrapped in a begin/end edit pair so the buffer receives the whole
              // text as a single edit before parsing.
              tb.beginEdit();
              tb.append(sw.toString().toCharArray());
              tb.endEdit();                    
              SourceFile sf = JavaParser.parse(tb);
          
              // Binding the file to the Java model lets types in it resolve against the extended
              // class and source paths set up in the constructor.
              sf.setProvider(m_javaManager);
              sf.setTextBuffer(tb);

              return sf;
        }
   
        return null;
    }
    
    /**
     * Returns the live DOM of an existing XML file through its IDE model, or null when the file is
     * not an XML node. A write lock opens a model transaction and a read lock takes the model's
     * read lock; either must later be released by unlockExistingXMLFile with the same name.
     */
    public Document lockExistingXMLFile(String filename, 
                                        boolean writeLock) 
    {
        filename = redirectFilename(filename);

        XmlModel xmlModel = getXmlModel(filename);
        if (xmlModel == null) 
        {
            return null;
        }
        // Recorded before locking so the unlock call can tell which kind of release it needs.
        m_lockedXml.put(filename, new LockedFile<XmlModel>(xmlModel, writeLock));
        
        if (writeLock) 
        {
            xmlModel.startTransaction(WebServicesArb.getString(147));
            // The shared token is adopted only if the model has none, so a token already set on
            // the model is not overwritten.
            if (xmlModel.getContext().getTransactionToken() == null && 
                m_transactionToken != null) 
            {
                xmlModel.getContext().setTransactionToken(m_transactionToken);
            }
        } 
        else 
        {
            xmlModel.acquireReadLock();
        }
        return xmlModel.getDocument();
    }

    /**
     * Ends a lock taken by lockExistingXMLFile; a name with no recorded lock is ignored. With a
     * write lock, commit=true normalises whitespace and commits, commit=false rolls back; a read
     * lock is simply released.
     */
    public void unlockExistingXMLFile(String filename, 
                                      boolean commit) throws IOException 
    {
        filename = redirectFilename(filename);
        LockedFile<XmlModel> locked = m_lockedXml.remove(filename);
        
        if (locked != null) 
        {
            if (locked.isWriteLocked()) 
            {
                if (commit) 
                {
                    try 
                    {
                        // Whitespace rules are applied to the whole document element subtree
                        // first, so nodes added during generation are formatted the way the model
                        // expects before the commit.
                        Element docEl = locked.getFile().getDocument().getDocumentElement();
                        WhitespaceUtils.applyWhitespaceRulesToSubtree(locked.getFile().getWhitespaceHandler(), 
                                                                      locked.getFile().getTreeTraversal(), 
                                                                      docEl);
                        locked.getFile().commitTransaction(false);                                              
                    } 
                    catch (XmlCommitException e) 
                    {
                       // A failed commit is rolled back so the model is not left in an open
                       // transaction, then reported as an IOException carrying the commit message.
                       locked.getFile().rollbackTransaction();
                       throw new IOException(e.getMessage());
                    }
                } 
                else 
                {
                    locked.getFile().rollbackTransaction();
                }
            } 
            else 
            {
                locked.getFile().releaseReadLock();
            }
        }
    }

    /**
     * Throws FileNotFoundException when the redirected file is not on disk; otherwise it reads
     * through the IDE node, so unsaved buffer content is what gets returned.
     */
    public Reader getReaderForExistingFile(String filename) throws FileNotFoundException 
    {
        filename = redirectFilename(filename);
        if (exists(filename)) 
        {
            return getReaderForExistingFile(URLFactory.newFileURL(filename));
        }
        throw new FileNotFoundException(filename);
    }
    
    /**
     * Returns null rather than throwing when the node is not a text node, and turns a failure to
     * open the reader into FileNotFoundException.
     */
    private Reader getReaderForExistingFile(URL filename) throws FileNotFoundException
    {
        Node node = getNode(filename);
        if (node instanceof TextNode) 
        {
            try 
            {
                return ((TextNode) node).getReader();
            } 
            catch (IOException e) 
            {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns null when the cached reader fails; the failure is only logged as a warning, so
     * callers must handle a null locator.
     */
    public WSDLLocator getWSDLLocator(URL wsdlURL) 
    {
        WSDLLocator wsdlLocator = null;
        try 
        {
            CachedWSDLReader reader = CachedWSDLReader.getReader();
            wsdlLocator = reader.getWSDLLocator(wsdlURL, false);
        } catch (WSDLException e) 
        {
            CommonMessages.getLogger().log(Level.WARNING, e.getLocalizedMessage(), e);
        }
        return wsdlLocator;
    }
    
    /**
     * Locks the IDE text buffer of an existing Java file and returns its SourceFile from the Java
     * model, or null with no lock taken when the name is not a Java source node. The buffer
     * acquired here stays held until unlockExistingJavaFile releases it.
     */
    public Object lockExistingJavaFile(String filename, 
                                       boolean writeLock) 
    {
        filename = redirectFilename(filename);
        
        Node node = getNode(filename);
        
        if (node instanceof JavaSourceNode) 
        {
            JavaSourceNode jsn = (JavaSourceNode) node;
            TextBuffer tb = jsn.acquireTextBuffer();
            if (writeLock) 
            {
                tb.writeLock();
            } 
            else 
            {
                tb.readLock();
            }
            m_lockedJava.put(filename, new LockedFile<JavaSourceNode>(jsn, writeLock));
            SourceFile sf = m_javaManager.getSourceFile(jsn.getURL());
            if (writeLock) 
            {
                // Edits made through the returned SourceFile in write mode are collected into a
                // transaction that the unlock call commits or aborts.
                sf.beginTransaction();
            }
            return sf;
        } 
        return null;
    } 

    /**
     * Ends a lock taken by lockExistingJavaFile; a name with no recorded lock is ignored. The
     * buffer is acquired once more here to reach the lock, so the two releases below balance that
     * call and the one made when locking.
     */
    public void unlockExistingJavaFile(String filename, 
                                       boolean commit) 
    {
        filename = redirectFilename(filename);
        
        LockedFile<JavaSourceNode> locked = m_lockedJava.remove(filename);
        
        if (locked != null) 
        {
            JavaSourceNode jsn = locked.getFile();
            SourceFile sf = m_javaManager.getSourceFile(jsn.getURL());
            try 
            {
                if (locked.isWriteLocked()) 
                {
                    if (commit) 
                    {
                        UndoableEdit changes = sf.getTransaction().commit();
                        // Only a significant, non-null edit is handed to the mediator, and only
                        // when a token exists, so an empty commit adds nothing to the undo
                        // history.
                        if (m_transactionToken != null && changes != null && changes.isSignificant()) 
                        {
                            TransactionMediator.getInstance().addEdit(m_transactionToken, jsn, changes);
                        }
                    } 
                    else 
                    {
                        sf.getTransaction().abort();
                    }
                    jsn.acquireTextBuffer().writeUnlock();
                    jsn.releaseTextBuffer();
                } 
                else 
                {
                    jsn.acquireTextBuffer().readUnlock();
                    jsn.releaseTextBuffer();
                }
            } finally 
            {
                // Runs even if commit or abort throws, so at least the extra acquire made in this
                // method is released.
                jsn.releaseTextBuffer();
            }
        }
    }

    /**
     * Writes the in-memory content of internalFilename to externalFilename, which defaults to the
     * same name. Files marked undead are skipped, and a missing writer writes empty content, which
     * clears an existing file.
     */
    @Override
    public void makeFileReal(String internalFilename,
                             String externalFilename) throws IOException 
    {
        if (externalFilename == null) 
        {
            externalFilename = internalFilename;
        }
        internalFilename = redirectFilename(internalFilename);
        externalFilename = redirectFilename(externalFilename);
        
        // The check uses the redirected external name, and addUndeadFile stores its argument
        // redirected the same way.
        if (m_undeadFiles.contains(externalFilename)) 
        {
            return;
        }
        String content = "";
        StringWriter sw = (StringWriter) m_fileWriters.get(internalFilename);
        if (sw != null) 
        {
            content = sw.toString();
        }
        try 
        {
            URL fileURL = URLFactory.newFileURL(externalFilename);
            // Clear the read only bit of file 
            URLFileSystem.setReadOnly(fileURL, false);
            // A known text node is updated through its IDE buffer, so open editors and undo see
            // the change; any other file is written straight to disk.
            Node newNode = NodeFactory.find(fileURL);
            
            if (newNode instanceof TextNode) 
            {
                //We don't know whether this is an XML doc or a java file.  Either one works, so we
                //don't have to check for which to use.
                boolean isNodeReadOnly = newNode.isReadOnly();
                TextBuffer tb = ((TextNode)newNode).acquireTextBuffer();
                UndoableEdit changes;
                try 
                {
                    tb.beginEdit();
                    // Clearing from offset 0 then appending replaces the whole file in one edit,
                    // so a single undoable change is recorded.
                    tb.removeToEnd(0);
                    tb.append(content.toCharArray());
                } 
                finally 
                {
                    // Ending the edit in finally closes the buffer edit and releases the buffer
                    // even if the append throws.
                    changes = tb.endEdit();
                    ((TextNode) newNode).releaseTextBuffer();
                    if (m_transactionToken != null && changes.isSignificant()) 
                    {
                        TransactionMediator.getInstance().addEdit(m_transactionToken, newNode, changes);
                    }
                }
                // Only a file not yet on disk is saved here; an existing file keeps the change in
                // its IDE buffer.
                if (!URLFileSystem.exists(newNode.getURL())) 
                {
                    newNode.save();
                }
            } 
            else 
            {
                OutputStream os = URLFileSystem.openOutputStream(fileURL);
                OutputStreamWriter osw;
                try 
                {
                    // Uses the IDE's configured encoding and falls back to the platform default
                    // when that encoding is not supported.
                    osw = new OutputStreamWriter(os, Ide.getEnvironOptions().getEncoding());
                } catch (UnsupportedEncodingException uee) 
                {
                    osw = new OutputStreamWriter(os);
                }
                try 
                {
                    osw.write(content);
                }
                finally 
                {
                    osw.close();
                }
            }
        } 
        catch (Exception e) 
        {
            // Every failure, including ones from the IDE layer, reaches callers as an IOException
            // with the original as its cause.
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Checks the disk, not IDE buffers, for the redirected name.
     */
    public boolean exists(String filename) 
    {
        filename = redirectFilename(filename);
        return URLFileSystem.exists(URLFactory.newFileURL(filename));
    }

    /**
     * Both names are redirected first, so a mapping file is moved between its redirected
     * locations.
     */
    public void moveFile(String fromFileName,
                         String toFileName) 
    {
        fromFileName = redirectFilename(fromFileName);
        toFileName = redirectFilename(toFileName);
        URLFileSystem.renameTo(URLFactory.newFileURL(fromFileName),
                               URLFactory.newFileURL(toFileName));
    }

    /**
     * Does nothing unless merging is enabled. The first successful merge runs with no previous
     * file set and then stores this fileInfo as the base for later merges. Failures are logged and
     * not rethrown, so generation goes on without merged content.
     */
    public void mergeChanges(List<GeneratedFileInfo> fileInfo) 
    {
        if (!mergeConfig.isMergeEnabled()) 
        {
          return;
        }

        try 
        {
          WSFileSystemMergeUtils.merge(fileInfo, 
                                       mergeConfig.getMergeTo(), 
                                       m_javaManager, this);
          // during first merge mergeTo is null
          if (mergeConfig.getMergeTo() == null) 
          {
            mergeConfig.setMergeTo(fileInfo);
          }
        } 
        catch (Exception ex) 
        {
          CommonMessages.getLogger().log(Level.SEVERE, ex.getLocalizedMessage(), ex);
          try 
          {
              throw new Exception("Exception while merge", ex);
          } 
          catch (Exception e) 
          {
              CommonMessages.getLogger().log(Level.ALL, ex.getLocalizedMessage());
          }
        }
    }

    /**
     * Exposes the model built in the constructor, so callers resolve types against the same
     * extended paths.
     */
    public JavaModel getJavaModel() 
    {
        return m_javaManager;
    }

    /**
     * Gets the model through a new IDE context for the node; returns null for a missing file or
     * any non-XML node.
     */
    private XmlModel getXmlModel(String filename) 
    {
        Node node = getNode(filename);
        if (node instanceof XMLSourceNode) 
        {
            XMLSourceNode xsn = (XMLSourceNode) node;
            Context ctx = Context.newIdeContext(xsn);
            XmlContext xctx = XMLSourceNode.getXmlContext(ctx);
            return xctx.getModel();
        }
        return null;
    }
    
    private Node getNode(String filename) 
    {
        URL fileURL = URLFactory.newFileURL(filename);
        return getNode(fileURL);
    }
    
    /**
     * findOrCreate can produce a node for a file not yet on disk; any exception it throws becomes
     * null, which callers treat as "no usable node".
     */
    private Node getNode(URL fileURL) 
    {
        try 
        {
            return NodeFactory.findOrCreate(fileURL);
        } 
        catch (Exception e) 
        {
        }
        return null;
    }
    
    public void setTransactionToken(TransactionToken transactionToken) 
    {
        m_transactionToken = transactionToken;
    }

    /**
     * Pairs a locked resource with its lock mode so each unlock call can choose between commit,
     * rollback or release.
     */
    private class LockedFile<T> 
    {
        private T m_file;
        private boolean m_writeLocked;
        
        private LockedFile(T file, 
                           boolean writeLocked) 
        {
            m_file = file;
            m_writeLocked = writeLocked;
        }
        
        public T getFile() 
        {
            return m_file;
        }
        
        public boolean isWriteLocked() 
        {
            return m_writeLocked;
        }
    }
    
    /**
     * Forgets every canonical-to-original mapping, so later names are recorded afresh.
     */
    public void reset()
    {
        originalPaths.clear();
    }
    
    /**
     * The order matters: the mapping-file move is applied first, so the canonical mapping is
     * recorded for the final location.
     */
    private String redirectFilename(String filename)
    {
        // Apply the mapping-file redirection, then map back to the original
        // form of a previously seen canonical path.

        filename = redirectMappingFile(filename);

        filename = redirectCanonicalFile(filename);
        
        return filename;
    }

    /**
     * Returns the spelling first seen for a path. For example, if "C:\ws\..\ws\A.java" arrives
     * first, its canonical form "C:\ws\A.java" is stored as a key pointing back to it, and a later
     * request for "C:\ws\A.java" returns the first spelling. A name that is already canonical, or
     * whose canonical path cannot be read, is returned unchanged.
     */
    private String redirectCanonicalFile(String filename)
    {
        // Windows expects paths to be in the canonical form with forward slashes ('/') replaced with backslashes ('\')
        if (File.separatorChar == '\\' && filename != null) 
        {
            filename = filename.replace('/', '\\');
        }
        
        // Only canonical paths are keys, so this lookup hits only when the caller passes a
        // canonical form already recorded.
        String originalFilename = originalPaths.get(filename);

        if (originalFilename != null) 
        {
            // use File to get the canonical path, but keep existing filename otherwise
            return originalFilename;
        }
        
        originalFilename = filename;
        File file = new File(filename);
        String canonicalPath;
        try 
        {
            canonicalPath = file.getCanonicalPath();
            if (!filename.equals(canonicalPath)) 
            {
                originalPaths.put(canonicalPath, 
                                  filename);
            }
        } catch (IOException e) 
        {
            // squelched - may not have permission to get canonicalPath
        }        
        return originalFilename;
    }
    
    private String redirectMappingFile(String filename)
    {
      return redirectMappingFile(filename, m_project);
    }
    
    /**
     * Redirects only names ending in "-java-wsdl-mapping.xml"; every other name is returned
     * unchanged. For example, ".../WEB-INF/wsdl/Foo-java-wsdl-mapping.xml" becomes
     * ".../WEB-INF/Foo-java-wsdl-mapping.xml", a file under META-INF stays where it is, and any
     * other location is replaced by WEB-INF under the project's HTML root, keeping only the file
     * name.
     */
    public static String redirectMappingFile(String filename, Project project)
    {
        // if this is a -java-wsdl-mapping file, redirect if necessary
        if ( filename.endsWith("-java-wsdl-mapping.xml") )
        {
          // get the path to the mapping file.
          // if the path ends with wsdl, it is moved one directory up;
          // files under META-INF are left as they are;
          // otherwise it is redirected to the WEB-INF directory
          URL original = URLFactory.newFileURL(filename);
          URL parent = URLFileSystem.getParent( original );
          String file = URLFileSystem.getFileName( original );
          URL redirected = null;
          if ( URLFileSystem.getPath( parent ).endsWith("wsdl/") )
          {
              redirected = URLFactory.newURL( URLFileSystem.getParent( parent ), file );
          }
          else if ( URLFileSystem.getPath( parent ).endsWith("META-INF/") )
          {
              return filename;
          }
          else
          {
            // If it's not in /wsdl/ or /META-INF/, assume it's WEB-INF and make a new
              // url with the same name.
              redirected = URLFactory.newURL( J2eeSettings.getInstance(project).getHtmlRootDirectory()
                                              , "WEB-INF/" + file );
          }
          // Converted back to a platform path so later File and URL handling treats it like any
          // other incoming name.
          return URLFileSystem.getPlatformPathName( redirected );
        }
       
        return filename;
    }

    /**
     * Redirects before delegating, so the writer is opened under the same redirected name that
     * getNewJavaFile and makeFileReal later look up.
     */
    @Override
    public Writer openNewFile(String filename, 
                              CharsetEncoder charsetEncoder, 
                              boolean truncate) throws IOException 
    {
        filename = redirectFilename(filename);
        return super.openNewFile(filename, charsetEncoder, truncate);
    }

    @Override
    public Document getNewXMLFile(String filename) throws SAXException, 
                                                          IOException 
    {
        filename = redirectFilename(filename);
        Document document = super.getNewXMLFile(filename);
        
        // Whitespace-only text is stripped from the new document so content added afterwards does
        // not pick up stray whitespace nodes.
        CachedWSDLReader.stripWhiteSpace(document);
        
        return document;
    }

    /**
     * Returning true makes the generator work through source models such as getNewJavaFile instead
     * of compiled classes.
     */
    public boolean performsSourceBasedGeneration() 
    {
        return true;
    }
    
    /**
     * Marks file as "undead", meaning makeFileReal will do nothing for it
     * and will not rewrite its already written content.
     */
    public void addUndeadFile(String file) {
        // Stored in redirected form so the lookup in makeFileReal, which also uses redirected
        // names, matches.
        m_undeadFiles.add(redirectFilename(file));
    }

}
