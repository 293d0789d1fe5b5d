/*
 * Keeps TopLink database web service settings in the inherited m_storage structure under fixed
 * string keys: generated files, SQL text, generation option, and the collection and simple XML
 * flags. Setters given null remove their key, and the getters then fall back to defaults. Both
 * boolean flags default according to the generation option, which itself defaults to PLSQL. The
 * generated file list is cached in m_generatedFiles on first read, and setGeneratedFiles drops
 * that cache so the next read rebuilds it from storage.
 */
package oracle.jdeveloper.webservices.model.toplink.dbws;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;

/**
 * Model of a TopLink database web service.
 */
public class TopLinkDBWebService extends PLSQLWebService
{
    // storage keys
    private static final String TOPLINK_WS_GENERATED_FILES = "TOPLINK_WS_GENERATED_FILES";
    private static final String TOPLINK_WS_SQL_TEXT = "TOPLINK_WS_SQL_TEXT";
    private static final String TOPLINK_COLLECTION = "TOPLINK_COLLECTION";
    private static final String TOPLINK_SIMPLE_XML_FORMAT = "TOPLINK_SIMPLE_XML_FORMAT";
    /**
     * Public, unlike the other keys, so code outside this class can refer to where the generation
     * option is stored.
     */
    public static final String TOPLINK_GENERATION_OPTION = "TOPLINK_GENERATION_OPTION";
    
    /**
     * Lazily built copy of the stored file paths; null means not yet read, or dropped by
     * setGeneratedFiles.
     */
    private List m_generatedFiles;
    
    /**
     * The constant name is what gets stored and is read back with valueOf, so renaming a constant
     * stops previously stored values from parsing.
     */
    public enum TopLinkGenerationOption
    {
        DEMO,
        PLSQL,
        CRUD,
        QUERY;
    }
    
    /**
     * Wrapper constructor which allows the creation of a default model.
     */
    public TopLinkDBWebService(){
    }
    
    /**
     * Wrapper constructor which allows loading from a file or creating a new model.
     */
    public TopLinkDBWebService(URI uri){
        super(uri);
    }
    
    /**
     * Wrapper constructor to allow external data storage to be used.
     */
    public TopLinkDBWebService(HashStructure storage) {
        super(storage);
    }
    
    /**
     * Returns the list of generated files 
     * @return List of files that were generated.
     */
    @Override
    public List getGeneratedFiles() {
        // Built once, so later calls return the same list; changes made to it reach storage only
        // if the list is passed to setGeneratedFiles.
        if (m_generatedFiles == null) {
            m_generatedFiles = new ArrayList();
            ListStructure files = m_storage.getListStructure(TOPLINK_WS_GENERATED_FILES);
            
            // No stored list gives an empty cache rather than null.
            if (files != null) {
                for (int i=0; i< files.size();i++) {
                    String classPath = (String)files.get(i);
                    m_generatedFiles.add(classPath);
                }
            }
        }
        return m_generatedFiles;
    }
    
    @Override
    public void setGeneratedFiles(List files)
    {
        // A null argument leaves both storage and cache unchanged, while an empty list empties the
        // stored list.
        if (files != null)
        {
            ListStructure ls = m_storage.getListStructure(TOPLINK_WS_GENERATED_FILES);
            if (ls == null)
            {
                ls = ListStructure.newInstance();
                m_storage.putListStructure(TOPLINK_WS_GENERATED_FILES, ls);
            }
            // Clearing before copying makes storage match the argument exactly, e.g. stored [A, B]
            // then set [C] leaves [C].
            ls.clear();
            // Dropping the cache makes the next getGeneratedFiles read the new contents.
            m_generatedFiles = null;
            for (int i=0; i< files.size();i++) {
                String classPath = (String)files.get(i);
                ls.add(classPath);
            }
        }
    }
    
    public void setTopLinkGenerationOption(TopLinkGenerationOption tOption)
    {
        // Removing the key makes getTopLinkGenerationOption report PLSQL.
        if (tOption == null)
            m_storage.remove(TOPLINK_GENERATION_OPTION);
        else 
            m_storage.putString(TOPLINK_GENERATION_OPTION, tOption.toString());
    }

    public TopLinkGenerationOption getTopLinkGenerationOption()
    {
        // valueOf throws IllegalArgumentException if the stored text matches no constant name.
        String tOption = m_storage.getString(TOPLINK_GENERATION_OPTION);
        if (tOption == null)
            return TopLinkGenerationOption.PLSQL;
        else
            return TopLinkGenerationOption.valueOf(tOption);
    }

    public String getSQLText() {
        // Returns an empty string when no SQL text is stored.
        return m_storage.getString (TOPLINK_WS_SQL_TEXT, "");
    }
    
    public void setSQLText(String text) {
        if (text == null)
            m_storage.remove(TOPLINK_WS_SQL_TEXT);
        else
            m_storage.putString(TOPLINK_WS_SQL_TEXT, text);
    }
    
    public Boolean isCollection() {
        // Checking the raw object tells an unset flag from a stored false.
        Object obj = m_storage.getObject(TOPLINK_COLLECTION);
        if (obj == null)
        {
            // An unset flag follows the current option, e.g. QUERY gives true and CRUD gives
            // false.
            return getDefaultCollectionSetting(getTopLinkGenerationOption());
        }
        return m_storage.getBoolean(TOPLINK_COLLECTION);
    }
    
    public void setCollection(Boolean b) {
        if (b == null)
            m_storage.remove(TOPLINK_COLLECTION);
        else
            m_storage.putBoolean(TOPLINK_COLLECTION,b);
    }
    public Boolean isSimpleXmlFormat() {
        Object obj = m_storage.getObject(TOPLINK_SIMPLE_XML_FORMAT);
        // As with the collection flag, an unset value follows the current option's default.
        if (obj == null)
            return getDefaultSimpleXmlFormatSetting(getTopLinkGenerationOption());
        return m_storage.getBoolean(TOPLINK_SIMPLE_XML_FORMAT);
    }
    
    public void setSimpleXmlFormat(Boolean b) {
        if (b == null)
            m_storage.remove(TOPLINK_SIMPLE_XML_FORMAT);
        else
            m_storage.putBoolean(TOPLINK_SIMPLE_XML_FORMAT,b);
    }

    /**
     * True for DEMO and QUERY, false for CRUD and PLSQL; a null opt throws NullPointerException at
     * the switch, though getTopLinkGenerationOption never returns null.
     */
    public boolean getDefaultCollectionSetting(TopLinkGenerationOption opt) {
        boolean bRet;
        switch (opt) {
            case DEMO: bRet = true; break;
            case CRUD: bRet = false; break;
            case PLSQL: bRet = false; break;
            case QUERY: bRet = true; break;
            // Reached by none of the four current constants; a constant added later would get true
            // here.
            default : bRet = true;
        }
        return bRet; 
    }
    
    /**
     * Same mapping as the collection default: true for DEMO and QUERY, false for CRUD and PLSQL.
     */
    public boolean getDefaultSimpleXmlFormatSetting(TopLinkGenerationOption opt) {
        boolean bRet;
        switch (opt) {
            case DEMO: bRet = true; break;
            case CRUD: bRet = false; break;
            case PLSQL: bRet = false; break;
            case QUERY: bRet = true; break;
            default : bRet = true;
        }
        return bRet; 
   }
}
