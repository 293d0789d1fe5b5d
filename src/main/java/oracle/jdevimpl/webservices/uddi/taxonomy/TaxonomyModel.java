/*
 * Reads a taxonomy resource of "id|name|parent" lines into a tree of TaxonomyEntry nodes under a
 * hidden root, and indexes each entry by identifier. load fills both the map and the tree and sets
 * the loaded flag, while unload empties them and clears the flag. getChildrenOfParent calls load
 * on first use, then scans the map. The tModel key given at construction may be empty; it is then
 * looked up in a shared properties resource by matching the file name.
 */
package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import oracle.ide.nulls.NullPrintStream;

public class TaxonomyModel {

    /**
     * Maps each identifier to its entry; when an identifier repeats, the map keeps only the later
     * entry.
     */
    protected final HashMap m_identifierMap;

    /**
     * Hidden root whose identifier is what getFirstLevelChildren matches each entry's parent
     * against.
     */
    protected final TaxonomyEntry m_root = new TaxonomyEntry("NONEXISTENT", "Root Node", null, "", "");

    private final String m_nlsName;

    protected final URL m_url;

    protected String m_tmodelKey;

    private String m_alt_tmodelKey;

    protected String m_taxonomyName;

    protected boolean m_isLoaded = false;

    /**
     * Shared by all instances and loaded once on first need; after a failed load it stays null, so
     * the next call tries again.
     */
    private static Properties m_taxonomyProperties = null;

    private String m_fileName = null;

    public TaxonomyModel(String nlsName, URL url, String tmodelKey, String taxonomyName, String fileName) {
        m_nlsName = nlsName;
        m_identifierMap = new HashMap(500);
        m_url = url;
        m_tmodelKey = tmodelKey;
        m_taxonomyName = taxonomyName;
        m_fileName = fileName;
    }

    public String toString() {
        return m_nlsName;
    }

    /**
     * Resolves an empty key lazily: the first property whose value equals the file name supplies
     * the key, which is then cached in m_tmodelKey. Example: a property mapping key K to
     * "cats.txt" yields K when m_fileName is "cats.txt".
     */
    public String getTaxonomyKey() {
        if (m_fileName != null) {
            if (m_tmodelKey.length() == 0) {
                Properties props = getTaxonomyProperties();
                Enumeration keys = props.propertyNames();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    if (props.getProperty(key).equals(m_fileName)) {
                        m_tmodelKey = key;
                        break;
                    }
                }
            }
        }
        return m_tmodelKey;
    }

    private static Properties getTaxonomyProperties() {
        if (m_taxonomyProperties == null) {
            try {
                URL url = TaxonomyChooser.class.getResource("/oracle/uddi/taxonomy/categoryTrees.properties");
                InputStream inputstream = url.openStream();
                m_taxonomyProperties = new Properties();
                m_taxonomyProperties.load(inputstream);
                inputstream.close();
            } catch (Exception exception) {
                System.err.println("Category browsing intailization fails");
                m_taxonomyProperties = null;
            }
        }
        return m_taxonomyProperties;
    }

    public String getAltTaxonomyKey() {
        return m_alt_tmodelKey;
    }

    public void setAltTaxonomyKey(String key) {
        m_alt_tmodelKey = key;
    }

    public TreeModel createTreeModel() {
        return new DefaultTreeModel(m_root);
    }

    public boolean isLoaded() {
        return m_isLoaded;
    }

    /**
     * Garbage collection is requested with System.err swapped for a null stream, unless the system
     * property UDDISytemErrorVerbose is "true"; the finally block restores the original stream
     * even if gc throws.
     */
    public void unload() {
        m_identifierMap.clear();
        m_root.removeAll();
        PrintStream stdErr = null;
        boolean uddiSysErrVerbose = false;
        String result = System.getProperty("UDDISytemErrorVerbose");
        if (result != null) {
            uddiSysErrVerbose = result.equals("true");
        }
        try {
            if (!uddiSysErrVerbose) {
                stdErr = System.err;
                System.setErr(new NullPrintStream(stdErr));
            }
            System.gc();
        } catch (Exception ex) {
        } finally {
            if (stdErr != null) {
                System.setErr(stdErr);
            }
        }
        m_isLoaded = false;
    }

    /**
     * The first read uses a fresh decoder, which reports malformed bytes by default, so invalid
     * UTF-8 at the start makes the code reopen the URL as windows-1256.
     */
    public void load() throws Exception {
        BufferedReader br = null;
        try {
            CharsetDecoder utf8 = Charset.forName("UTF-8").newDecoder();
            br = new BufferedReader(new InputStreamReader(m_url.openStream(), utf8));
            String line = null;
            try {
                line = br.readLine();
                // UTF-8 is picked; a malformed byte further on is replaced.
                utf8.onMalformedInput(CodingErrorAction.REPLACE);
            } catch (Exception mal) {
                br = new BufferedReader(new InputStreamReader(m_url.openStream(), "windows-1256"));
                line = br.readLine();
            }
            for (; line != null; line = br.readLine()) {
                // The name is everything between the first and last bar, so it may itself contain
                // bars: "12|Food|Drink|1" gives id "12", name "Food|Drink", parent "1". A line
                // without a bar makes substring throw, which ends the load and leaves m_isLoaded
                // false.
                int firstSep = line.indexOf('|');
                int lastSep = line.lastIndexOf('|');
                String id = line.substring(0, firstSep);
                String name = line.substring(firstSep + 1, lastSep);
                String parent = line.substring(lastSep + 1);
                TaxonomyEntry parentEntry;
                // An entry whose parent is its own id is top level; a parent not seen yet also
                // falls back to the root, so parents must come before their children to be nested.
                if (parent.equals(id)) {
                    parentEntry = m_root;
                } else {
                    parentEntry = (TaxonomyEntry) m_identifierMap.get(parent);
                    if (parentEntry == null)
                        parentEntry = m_root;
                }
                TaxonomyEntry entry = new TaxonomyEntry(id, name, parentEntry, this.getTaxonomyKey(), m_taxonomyName);
                m_identifierMap.put(id, entry);
                parentEntry.addChild(entry);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (br != null) {
                br.close();
            }
        }
        // Reached only when every line parsed, since any exception is rethrown before this.
        m_isLoaded = true;
    }

    public List getFirstLevelChildren() {
        return getChildrenOfParent(m_root);
    }

    /**
     * Matches parents by identifier rather than by object, in HashMap iteration order. A load
     * failure is swallowed, and the method then returns an empty list.
     */
    public List getChildrenOfParent(TaxonomyEntry parent) {
        List ret = new ArrayList();
        try {
            if (!m_isLoaded)
                this.load();

            Iterator e = m_identifierMap.values().iterator();
            while (e.hasNext()) {
                TaxonomyEntry entry = (TaxonomyEntry) e.next();
                if (entry.getParent() != null && ((TaxonomyEntry) entry.getParent()).getIdentifier().equals(parent.getIdentifier())) {
                    ret.add(entry);
                }
            }
        } catch (Exception ex) {
        }
        return ret;
    }

    private void dump() {
        Iterator i = m_identifierMap.values().iterator();
        while (i.hasNext()) {
        }
    }
}
