/*
 * Loads a custom taxonomy from a '|'-separated text file into the inherited tree. The header line
 * gives the tModel key and the taxonomy name. Each later line adds one TaxonomyEntry under its
 * parent and indexes it by id in the identifier map. The loaded flag is set only after the whole
 * file has been read without an exception.
 */
package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class CustomTaxonomyModel extends TaxonomyModel {

    public CustomTaxonomyModel(String nlsName, URL url, String tmodelKey, String taxonomyName, String fileName) {
        super(nlsName, url, tmodelKey, taxonomyName, fileName);
    }

    @Override
    public void load() throws Exception {
        BufferedReader br = null;
        try {
            // A decoder from newDecoder reports malformed input by default, so bad UTF-8 in the
            // first line makes readLine throw and selects the fallback below.
            CharsetDecoder utf8 = Charset.forName("UTF-8").newDecoder();
            br = new BufferedReader(new InputStreamReader(m_url.openStream(), utf8));
            String line = null;
            try {
                line = br.readLine();
                // UTF-8 is picked; a malformed byte further on is replaced.
                utf8.onMalformedInput(CodingErrorAction.REPLACE);
            } catch (Exception mal) {
                
                // Fallback: the file is reopened from the start and read as windows-1256.
                br = new BufferedReader(new InputStreamReader(m_url.openStream(), "windows-1256"));
                line = br.readLine();
            }
            if (line != null) {
                // The header format is <tModelKey>|<taxonomyName>, split at the first '|'. For
                // example, "K|Colors" gives key "K" and name "Colors". An empty file skips both
                // this and the loop, leaving an empty tree that is still marked loaded.
                int firstSep = line.indexOf('|');
                if (firstSep == -1)
                    throw new IOException("Invalid File format: First line requires splitter '|'");
                m_tmodelKey = line.substring(0, firstSep);
                m_taxonomyName = line.substring(firstSep + 1);
                line = br.readLine();
            }
            while (line != null) {
                // File Format - <ID>|<Name>|<Parent ID> - A top level node has its ID the same as its
                // parent ID
                int firstSep = line.indexOf('|');
                // Splitting on the first and last '|' lets the name contain '|'. For example,
                // "10|Red|Blue|1" gives id "10", name "Red|Blue" and parent "1". A line with a
                // single '|' fails this check.
                int lastSep = line.lastIndexOf('|');
                // A blank line has no '|' either, so it also fails, and the failure aborts the
                // whole load.
                if (firstSep == -1 || lastSep == firstSep)
                    throw new IOException("Invalid File format: Line missing splitter '|'");

                String id = line.substring(0, firstSep);
                String name = line.substring(firstSep + 1, lastSep);
                String parent = line.substring(lastSep + 1);
                
                TaxonomyEntry parentEntry;
                // An id equal to its own parent id marks a top-level node under m_root.
                if (parent.equals(id)) {
                    parentEntry = m_root;
                } else {
                    parentEntry = (TaxonomyEntry) m_identifierMap.get(parent);
                    if (parentEntry == null) {
                        
                        // A parent id not seen yet also falls back to the root, so a child listed
                        // before its parent ends up at top level.
                        parentEntry = m_root;
                    }
                }
                
                TaxonomyEntry entry = new TaxonomyEntry(id, name, parentEntry, getTaxonomyKey(), m_taxonomyName);
                // A repeated id replaces the earlier map entry, while both entries stay in the
                // tree.
                m_identifierMap.put(id, entry);
                parentEntry.addChild(entry);
                line = br.readLine();
            }
        } catch (Exception ex) {

            // Rethrown unchanged. The finally block still closes the reader, and m_isLoaded is not
            // set.
            throw ex;
        } finally {
            if (br != null) {
                br.close();
            }
        }
        m_isLoaded = true;
    }
}
