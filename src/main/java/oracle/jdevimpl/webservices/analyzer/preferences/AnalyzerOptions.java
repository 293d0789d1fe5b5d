package oracle.jdevimpl.webservices.analyzer.preferences;

import java.net.URL;

import oracle.ide.ExtensionRegistry;
import oracle.ide.config.ChangeEventSource;
import oracle.ide.config.Preferences;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.util.Copyable;

/**
 * Encapsulates the available user preferences for 
 * AnalyzerOptions
 */

public final class AnalyzerOptions extends ChangeEventSource implements Copyable  {
  /**
   * Key of the structure that holds these settings in the preference storage.
   */
  public static final String DATA_KEY="wsi-analyzer-options";
  private static final String VERSION = "m_version";
  private static final String WSI_HOME = "m_wsiHome";
  private static final String USE_ADVANCED = "m_useAdvanced";
  private static final String TEST_ASSERTIONS_DOC_LOCATION = 
      "m_testAssertionsDocLocation";
  private static final String LOG_WSI_DATA = "m_logWSIData";
  private static final String LOG_FILE_OVERWRITE = "m_logFileOverwrite";
  private static final String LOG_FILE_LOCATION = "m_logFileLocation";
  /* default log file location: wsi-log.xml in the oracle.j2ee system directory */
  private static final URL LOG_FILE_OVERWRITE_DEFAULT = URLFactory.newURL(ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.j2ee") + "wsi-log.xml");
  private static final String USE_ALT_STYLESHEET = "m_useAlternativeStylesheet";
  private static final String REPORT_STYLESHEET_LOCATION = 
      "m_reportStylesheetLocation";

  /**
   * Constructs a new AnalyzerOptions. 
   */
  @Deprecated
  public AnalyzerOptions() {
      // Backed by a new empty structure, so it is detached from any preference storage.
      this(HashStructure.newInstance());
  }

  private AnalyzerOptions(HashStructure hash) {
      super(hash);
  }

  /**
   * Each call returns a new wrapper around the structure that findOrCreate yields for DATA_KEY.
   */
  public static AnalyzerOptions getInstance(PropertyStorage prefs) {
      return new AnalyzerOptions( findOrCreate( prefs, DATA_KEY ) );
  }
  public static AnalyzerOptions getInstance(TraversableContext ctx) {
      return getInstance(ctx.getPropertyStorage());
  }
  public static AnalyzerOptions getInstance() {
      return getInstance( Preferences.getPreferences() );
  }

  /**
   * Sets the version.
   * @param version
   */
  public void setVersion(String version) {
      _hash.putString(VERSION,version);
  }

  /**
   * Gets the version.
   * @return
   */
  public String getVersion() {
      return _hash.getString(VERSION);
  }

  /**
   * Sets the WSI location.
   * @param wsiHome
   */
  public void setWSIHome(String wsiHome) {
      _hash.putString(WSI_HOME,wsiHome,true);
  }

  /**
   * Gets the WSI location
   * @return
   */
  public String getWSIHome() {
      return _hash.getString(WSI_HOME,"");
  }

  /**
   * Sets whether to include only advanced assertions.
   * @param useAdvanced
   */
  public void setUseAdvanced(boolean useAdvanced) {
      _hash.putBoolean(USE_ADVANCED,useAdvanced);
  }

  /**
   * Gets whether to include only advanced assertions.
   * @return 
   */
  public boolean getUseAdvanced() {
      return _hash.getBoolean(USE_ADVANCED,false);
  }

  /**
   * Sets the location of the Test Assertions doc
   * @param tad
   */
  public void setTestAssertionsDocLocation(String tad) {
      _hash.putString(TEST_ASSERTIONS_DOC_LOCATION,tad,true);
  }

  /**
   * Gets the location of the Test Assertions doc
   * @return 
   */
  public String getTestAssertionsDocLocation() {
      return _hash.getString(TEST_ASSERTIONS_DOC_LOCATION,"");
  }

  /**
   * Sets whether to persist the generated WSI log file
   */
  public void setLogWSIData(Boolean logWSIData) {
      // A null argument is stored as false, matching the getter's default.
      if (logWSIData == null)
          logWSIData = false;
      _hash.putBoolean(LOG_WSI_DATA,logWSIData);
  }

  /**
   * Gets whether to persist the generated WSI log file
   */
  public Boolean getLogWSIData() {
      return _hash.getBoolean(LOG_WSI_DATA, false);
  }

  /**
   * Sets whether to overwrite the WSI log file with each analysis
   */
  public void setLogFileOverwrite(Boolean logFileOverwrite) {
      // A null argument is stored as true, matching the getter's default of overwriting.
      if (logFileOverwrite == null)
          logFileOverwrite = true;
      _hash.putBoolean(LOG_FILE_OVERWRITE,logFileOverwrite);
  }

  /**
   * Gets whether to overwrite the WSI log file with each analysis
   * @return logFileOverwrite
   */ 
  public Boolean getLogFileOverwrite() {
      return _hash.getBoolean(LOG_FILE_OVERWRITE,true);
  }

  /**
   * Sets the location of the WSI log file
   */
  public void setLogFileLocation(String logFileLocation) {
      // The path is stored as a file URL. The getter returns that URL's string form, not a
      // platform path.
      _hash.putURL(LOG_FILE_LOCATION,URLFactory.newFileURL(logFileLocation),true);
  }

  /**
   * Gets the location of the WSI log file
   * @return logFileLocation
   */ 
  public String getLogFileLocation() {
      // Falls back to LOG_FILE_OVERWRITE_DEFAULT when nothing is stored.
      return _hash.getURL(LOG_FILE_LOCATION,
                                   LOG_FILE_OVERWRITE_DEFAULT).toString();
  }

  /**
   * Sets whether to use an alternative Report stylesheet
   * @params useAlternativeStylesheet
   */ 
  public void setUseAlternativeStylesheet(boolean useAlternativeStylesheet) {
      _hash.putBoolean(USE_ALT_STYLESHEET,useAlternativeStylesheet);
  }

  /**
   * Gets whether to use an alternative Report stylesheet
   * @return useAlternativeStylesheet
   */ 
  public boolean getUseAlternativeStylesheet() {
      return _hash.getBoolean(USE_ALT_STYLESHEET,false);
  }

  /**
   * Set the location of the alternative stylesheet to use
   * in generating the WSI Report
   */ 
  public void setReportStylesheetLocation(String reportStylesheetLocation) {
      _hash.putString(REPORT_STYLESHEET_LOCATION,
                      reportStylesheetLocation,true);
  }

  /**
   * Get the location of the alternative stylesheet to use
   * in generating the WSI Report
   * @return reportStylesheetLocation
   */ 
  public String getReportStylesheetLocation() {
      return _hash.getString(REPORT_STYLESHEET_LOCATION,"");
  }

  //Implemented to satisfy the Copyable interface.
  @Override
  public Object copyTo(Object target) {
    // A null target gets a fresh instance. Any other target must be an AnalyzerOptions, or the
    // cast throws ClassCastException. Copying the stored settings is left to the base class.
    AnalyzerOptions copy = target != null ? 
                           (AnalyzerOptions)target : 
                           new AnalyzerOptions(HashStructure.newInstance());
    super.copyTo(copy);
    return copy;
  }
}
