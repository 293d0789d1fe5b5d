/*
 * Traces every override through one Debug object while JDevWSFileSystem does the actual file work.
 * Each method first reports its arguments, with a string naming them, to debug.call, then calls
 * the same superclass method, then reports completion or the returned value to debug.ret. A
 * RuntimeException, or a checked exception the method declares, is passed to debug.exc and
 * whatever that returns is thrown, so callers still see only the declared exception types. The
 * only state added is the Debug field; the generator actions ConvertWSDLToTempFile and
 * MakeWSDLUndead reach this class through the generator's getFileSystem.
 */
package oracle.jdeveloper.webservices.tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.CharsetEncoder;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.wsdl.xml.WSDLLocator;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.Project;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.common.tools.api.merge.MergeConfig;
import oracle.j2ee.ws.common.tools.api.merge.MergeLogs;
import oracle.jdeveloper.java.JavaModel;
import oracle.jdeveloper.webservices.wsa.JDevWSFileSystem;
import oracle.jdevimpl.webservices.util.Debug;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class FileSystem extends JDevWSFileSystem {
    /**
     * One Debug per instance, built with this class's qualified name and Level.FINE; every
     * override reports its calls, results and exceptions through it, so all tracing for this file
     * system shares that one configuration.
     */
    private Debug debug = 
        new Debug("oracle.jdeveloper.webservices.tools.FileSystem", 
                  Level.FINE, "  ", "    ", false);

    /**
     * The constructors only forward their arguments to the matching JDevWSFileSystem constructors;
     * the Debug field is initialized as each instance is created.
     */
    public FileSystem(Project project, URL url) {
        super(project, url);
    }

    public FileSystem(Project project, TransactionToken transactionToken, 
                      URL url) {
        super(project, transactionToken, url);
    }

    public FileSystem(Project project, TransactionToken transactionToken) {
        super(project, transactionToken);
    }

    /**
     * With no explicit super call, JDevWSFileSystem's no-argument constructor runs and no project,
     * token or URL is supplied here.
     */
    public FileSystem() {
    }

    public void unlockExistingXMLFile(String filename, boolean commit) throws IOException {
        try {
            // Tracing starts before the superclass call, so the entry is recorded even when that
            // call throws.
            debug.call(filename, commit, "filename, commit");
            super.unlockExistingXMLFile(filename, commit);
            // The no-argument ret marks a void method's normal return; it is skipped when super
            // throws, and debug.exc reports the exception instead.
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    /**
     * No checked exception is declared, so a single RuntimeException catch covers every traced
     * failure; the same shape repeats in the void overrides below.
     */
    public void unlockExistingJavaFile(String filename, boolean commit) {
        try {
            debug.call(filename, commit, "filename, commit");
            super.unlockExistingJavaFile(filename, commit);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void setTransactionToken(TransactionToken transactionToken) {
        try {
            debug.call(transactionToken, "transactionToken");
            super.setTransactionToken(transactionToken);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void setMergeLogs(String filename, MergeLogs mergeLogs) {
        try {
            debug.call(filename, mergeLogs, "filename, mergeLogs");
            super.setMergeLogs(filename, mergeLogs);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void setMergeConfig(MergeConfig mergeOptions) {
        try {
            debug.call(mergeOptions, "mergeOptions");
            super.setMergeConfig(mergeOptions);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void reset() {
        try {
            debug.call();
            super.reset();
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void renamePackage(String oldPackageName, String newPackageName) {
        try {
            debug.call(oldPackageName, newPackageName, "oldPackageName, newPackageName");
            super.renamePackage(oldPackageName, newPackageName);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void renameClass(String oldClassName, String newClassName) {
        try {
            debug.call(oldClassName, newClassName, "oldClassName, newClassName");
            super.renameClass(oldClassName, newClassName);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public boolean performsSourceBasedGeneration() {
        try {
            debug.call();
            // The primitive result is boxed with Boolean.valueOf so debug.ret can take it, and the
            // value ret hands back is unboxed with booleanValue; exists and mkdirs use the same
            // round trip.
            return debug.ret(Boolean.valueOf(super.performsSourceBasedGeneration())).booleanValue();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void renameMethod(String className, String oldMethodName, String newMethodName, String[] paramTypes) {
        try {
            debug.call(className, oldMethodName, newMethodName, paramTypes, "className, oldMethodName, newMethodName, paramTypes");
            super.renameMethod(className, oldMethodName, newMethodName, paramTypes);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * Each of the four openNewFile overloads is overridden on its own, so whichever one a caller
     * picks is traced with its own argument names; the returned Writer is handed back through
     * debug.ret.
     */
    public Writer openNewFile(String filename, CharsetEncoder charsetEncoder, boolean truncate) throws IOException {
        try {
            debug.call(filename, charsetEncoder, truncate, "filename, charsetEncoder, truncate");
            return debug.ret(super.openNewFile(filename, charsetEncoder, truncate));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    public Writer openNewFile(String filename, CharsetEncoder charsetEncoder) throws IOException {
        try {
            debug.call(filename, charsetEncoder, "filename, charsetEncoder");
            return debug.ret(super.openNewFile(filename, charsetEncoder));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    public Writer openNewFile(String filename) throws IOException {
        try {
            debug.call(filename, "filename");
            return debug.ret(super.openNewFile(filename));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    /**
     * Returns nothing and declares no checked exception, so only the entry, the normal return or a
     * RuntimeException is traced.
     */
    public void moveFile(String fromFileName, String toFileName) {
        try {
            debug.call(fromFileName, toFileName, "fromFileName, toFileName");
            super.moveFile(fromFileName, toFileName);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public Writer openNewFile(String filename, boolean truncate) throws IOException {
        try {
            debug.call(filename, truncate, "filename, truncate");
            return debug.ret(super.openNewFile(filename, truncate));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    public boolean mkdirs(File directory) {
        try {
            debug.call(directory, "directory");
            return debug.ret(Boolean.valueOf(super.mkdirs(directory))).booleanValue();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * The two mergeChanges overloads are traced separately: this protected one also takes the
     * JavaModel to use, and the public one takes only the file info list.
     */
    protected void mergeChanges(List<GeneratedFileInfo> fileInfo, JavaModel useThisJavaModel) {
        try {
            debug.call(fileInfo, useThisJavaModel, "fileInfo, useThisJavaModel");
            super.mergeChanges(fileInfo, useThisJavaModel);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public void mergeChanges(List<GeneratedFileInfo> fileInfo) {
        try {
            debug.call(fileInfo, "fileInfo");
            super.mergeChanges(fileInfo);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * The Document from the superclass is returned through debug.ret; unlockExistingXMLFile,
     * traced above, takes the same filename with a commit flag.
     */
    public Document lockExistingXMLFile(String filename, boolean writeLock) {
        try {
            debug.call(filename, writeLock, "filename, writeLock");
            return debug.ret(super.lockExistingXMLFile(filename, writeLock));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * Works like the XML variant, but the Java file comes back as a plain Object, passed on as
     * returned.
     */
    public Object lockExistingJavaFile(String filename, boolean writeLock) {
        try {
            debug.call(filename, writeLock, "filename, writeLock");
            return debug.ret(super.lockExistingJavaFile(filename, writeLock));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * ConvertWSDLToTempFile calls this for each .wsdl or .xsd entry, giving the entry's toString
     * as the internal name and a path with the same file name inside its new temporary folder; an
     * IOException is traced and rethrown, so that action stops at the failing file.
     */
    public void makeFileReal(String internalFilename, String externalFilename) throws IOException {
        try {
            debug.call(internalFilename, externalFilename, "internalFilename, externalFilename");
            super.makeFileReal(internalFilename, externalFilename);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    /**
     * FileNotFoundException is the only checked type declared, so it gets its own catch alongside
     * RuntimeException.
     */
    public Reader getReaderForExistingFile(String filename) throws FileNotFoundException {
        try {
            debug.call(filename, "filename");
            return debug.ret(super.getReaderForExistingFile(filename));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final FileNotFoundException e) {
            throw debug.exc(e);
        }
    }

    public WSDLLocator getWSDLLocator(URL wsdlURL) {
        try {
            debug.call(wsdlURL, "wsdlURL");
            return debug.ret(super.getWSDLLocator(wsdlURL));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public Object getNewJavaFile(String filename) {
        try {
            debug.call(filename, "filename");
            return debug.ret(super.getNewJavaFile(filename));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public Set<String> getNewFileNames() {
        try {
            debug.call();
            return debug.ret(super.getNewFileNames());
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * Both declared checked types, SAXException and IOException, get separate catch clauses so
     * each is traced before being rethrown.
     */
    public Document getNewXMLFile(String filename) throws SAXException, IOException {
        try {
            debug.call(filename, "filename");
            return debug.ret(super.getNewXMLFile(filename));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        } catch (final SAXException e) {
            throw debug.exc(e);
        } catch (final IOException e) {
            throw debug.exc(e);
        }
    }

    public MergeLogs getMergeLogs(String filename) {
        try {
            debug.call(filename, "filename");
            return debug.ret(super.getMergeLogs(filename));
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public MergeConfig getMergeConfig() {
        try {
            debug.call();
            return debug.ret(super.getMergeConfig());
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public List<GeneratedFileInfo> getLastSetOfGeneratedFileInfo() {
        try {
            debug.call();
            return debug.ret(super.getLastSetOfGeneratedFileInfo());
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public JavaModel getJavaModel() {
        try {
            debug.call();
            return debug.ret(super.getJavaModel());
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    protected String fixFileSeparatorChar(String filename) {
        try {
            debug.call(filename, "filename");
            // Unlike the other overrides, debug.ret here also receives the label "filename"
            // alongside the returned string.
            return debug.ret(super.fixFileSeparatorChar(filename), "filename");
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    public boolean exists(String filename) {
        try {
            debug.call(filename, "filename");
            return debug.ret(Boolean.valueOf(super.exists(filename))).booleanValue();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    protected List<GeneratedFileInfo> createGeneratedFileInfo() {
        try {
            debug.call();
            return debug.ret(super.createGeneratedFileInfo());
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * ConvertWSDLToTempFile calls this once, after every matching file has gone through
     * makeFileReal.
     */
    public void clearNewFiles() {
        try {
            debug.call();
            super.clearNewFiles();
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * This protected counterpart is traced like clearNewFiles and reset, and it declares no
     * checked exception.
     */
    protected void clear() {
        try {
            debug.call();
            super.clear();
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }

    /**
     * MakeWSDLUndead passes the platform path of the model's WSDL file here, through the
     * generator's file system.
     */
    public void addUndeadFile(String file) {
        try {
            debug.call(file, "file");
            super.addUndeadFile(file);
            debug.ret();
        } catch (final RuntimeException re) {
            throw debug.exc(re);
        }
    }
    
}
