/*
 * Gives callers a DOM for the XML resource at a URL. When the IDE already holds a node for that
 * URL, the document comes from the node's XML model under a read lock or a transaction. Otherwise
 * the file is parsed directly, or a new empty document is made if the file does not exist.
 * getDocument must run first, because it sets the m_model and m_doc fields that releaseDocument,
 * commitChanges and abortChanges act on. With a model, those three methods work on the model's
 * lock and transaction. Without one, only commitChanges does anything: it prints the document back
 * to the URL.
 */
package oracle.jdevimpl.webservices.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XMLEFAwareDocumentAccessor {

    private java.net.URL m_url;
    /**
     * Set only when getDocument found an IDE node; its null value selects the plain-file path in
     * the later methods.
     */
    private XmlModel m_model;
    /**
     * The last document handed out; commitChanges writes it on the plain-file path.
     */
    private Document m_doc;

    public XMLEFAwareDocumentAccessor() {
    }

    public XMLEFAwareDocumentAccessor(URL url) {
        m_url = url;
    }

    public Document getDocument(boolean readOnly, TransactionToken token)
            throws IOException, XMLParseException, SAXException {
            
        // Asks the IDE for a node already open for the URL instead of parsing the file again.
        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(m_url);
        if (xsn != null) {
            Context ctx = Context.newIdeContext(xsn);
            JDevXmlContext xmlCtx = JDevXmlContext.getXmlContext(ctx);
            m_model = xmlCtx.getModel();
            if (readOnly) {
                m_model.acquireReadLock();
            }
            else {
                // A write starts a model transaction labelled from resource 50; it stays open
                // until commitChanges or abortChanges ends it.
                m_model.startTransaction(GeneratorArb.getString(50));
                
                // Associate the transaction with the given token
                if (token != null) {
                    // Only a non-null token is set on the XML context.
                    xmlCtx.setTransactionToken(token);
                }
            }
            m_doc = m_model.getDocument();

        }
        else {
            // A missing file yields a new empty XMLDocument, so a later commitChanges creates the
            // file.
            if (URLFileSystem.exists(m_url)) {
                InputStream is = null;
                try {
                    is = URLFileSystem.openInputStream(m_url);
                    DOMParser parser = new DOMParser();
                    // The stream is closed in the finally block even when parsing throws.
                    parser.parse(is);
                    m_doc = parser.getDocument();
                }
                finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
            else {
                m_doc = new XMLDocument();
            }
        }
        return m_doc;
    }

    public void releaseDocument() {
        if (m_model != null) {
            m_model.releaseReadLock();
        }
    }

    public void commitChanges() {
        if (m_model != null) {
            try {
                // A failed commit is reported to the caller, and the subtree reformat below does not run.
                m_model.commitTransaction();
            }
            catch (XmlCommitException e) {
                // A commit failure is rethrown unchecked, so callers see it without a declared
                // exception.
                throw new IllegalStateException(e);
            }
            DomModel domModel = m_model.getDomModel();
            // The reformat runs on the DOM model after the commit has finished.
            domModel.reformatSubtree("Reformat", null);
        }
        else {
            OutputStream os = null;
            try {
                // Overwrites the whole file with m_doc.
                os = URLFileSystem.openOutputStream(m_url);
                ((XMLDocument)m_doc).print(os);
            }
            catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            finally {
                if (os != null) {
                    try {
                        // A failure while closing is swallowed, so the write itself is what
                        // decides success.
                        os.close();
                    }
                    catch (IOException ex) {
                        // ignore
                    }
                }
            }
        }
    }

    public void abortChanges() {
        if (m_model != null) {
            // On the plain-file path nothing was written yet, so there is nothing to undo.
            m_model.rollbackTransaction();
        }
    }
}
