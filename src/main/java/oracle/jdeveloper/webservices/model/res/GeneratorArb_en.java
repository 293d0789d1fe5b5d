/*
 * Supplies the English text for web-service generation dialogs, progress captions, log output and
 * undo labels as one ordered array, with an int constant naming each slot. Callers use a constant
 * as the key, and the string at that position in the array returned by getContents is the text.
 * Because lookup is by position, each constant's value must equal the index of its string in
 * contents. Inserting or removing a string without renumbering every later constant shifts all
 * following messages. Some strings carry positional placeholders such as {0} and {1} that the
 * caller supplies.
 */
package oracle.jdeveloper.webservices.model.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so the slot numbering below cannot be extended or overridden by a subclass.
 */
public final class GeneratorArb_en extends ArrayResourceBundle
{
  /**
   * Indices 0 to 5 hold dialog titles and messages for the compile step that runs before
   * generation.
   */
  public static final int DLG_BASEGEN_IN_PROGRESS = 0;
  public static final int DLG_BASEGEN_COMPILING_PROJECT = 1;
  public static final int DLG_BASEGEN_COMPILATION_ERROR_TITLE = 2;
  public static final int DLG_BASEGEN_COMPILATION_ERROR = 3;
  public static final int DLG_BASEGEN_GENERATOR_INFORMATION_TITLE = 4;
  /**
   * The text puts {0} after two line breaks, so the caller's list of files that could not be
   * checked out appears as its own block.
   */
  public static final int DLG_BASEGEN_UNABLE_TO_CHECK_OUT = 5;

  /**
   * Indices 6 to 8 are the log-window counterparts of the compile dialog texts, written in
   * sentence case.
   */
  public static final int LOG_BASEGEN_COMPILING_PROJECT = 6;
  /**
   * Logged when compilation succeeds.
   */
  public static final int LOG_BASEGEN_COMPILE_OK = 7;
  /**
   * This text repeats the wording of the dialog message at index 3, so a change to one usually
   * needs the same change to the other.
   */
  public static final int LOG_BASEGEN_COMPILE_ERROR = 8;

  /**
   * Indices 9 to 16 are dialog captions for the main generation steps and their error dialogs.
   */
  public static final int DLG_BASEGEN_VALIDATING_SERVICE = 9;
  public static final int DLG_BASEGEN_GENERATING_SERVICE = 10;
  public static final int DLG_BASEGEN_GENERATING_WSDL_FILE = 11;
  public static final int DLG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE = 12;
  public static final int DLG_BASEGEN_GENERATING_DD_FILES = 13;
  public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR_TITLE = 14;
  public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR = 15;
  /**
   * The text ends with a colon, so the caller's failure reason belongs after it.
   */
  public static final int DLG_BASEGEN_DELETION_ERROR = 16;

  /**
   * Indices 17 to 33 are log-window messages. Entries 22, 23, 24 and 26 end in a colon and expect
   * the failure reason after them.
   */
  public static final int LOG_BASEGEN_VALIDATING_SERVICE = 17;
  public static final int LOG_BASEGEN_GENERATING_WSDL_FILE = 18;
  public static final int LOG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE = 19;
  public static final int LOG_BASEGEN_GENERATING_DD_FILES = 20;
  public static final int LOG_BASEGEN_GENERATING_KEYSTORE_DEPLOY_PROFILE = 21;
  public static final int LOG_BASEGEN_WSDL_GENERATION_ERROR = 22; 
  public static final int LOG_BASEGEN_SEI_GENERATION_ERROR = 23;
  public static final int LOG_BASEGEN_WSDL_FETCHING_ERROR = 24;
  public static final int LOG_FAILED_UPDATING_WSDL_ENDPOINTS = 25;
  public static final int LOG_BASEGEN_DD_GENERATION_ERROR = 26; 
  public static final int LOG_BASEGEN_FINISHED = 27;
  public static final int LOG_BASEGEN_ABORTED = 28;
  /**
   * The strings at slots 29 and 30 have no trailing marker in contents. Only their position ties
   * them to these constants.
   */
  public static final int LOG_BASEGEN_GENERATING_DEPLOYMENT_PROFILE = 29;
  public static final int LOG_BASEGEN_ERROR_CREATING_EAR_FILE = 30;
  public static final int LOG_BASEGEN_WEB_XML_CONTAINS_ERRORS = 31;
  /**
   * {0} receives the name of the separate WAR deployment profile created for the service.
   */
  public static final int LOG_BASEGEN_CREATED_INDIVIDUAL_WAR_FILE = 32;
  /**
   * Not a sentence but a name pattern. With {0} set to MyService, the result is MyService-WS.
   */
  public static final int BASEGEN_WAR_FILE_SUFFIX = 33;
  
  /**
   * Indices 34 to 38 cover generating and renaming the service endpoint interface. Slots 34 and 37
   * take the interface name as {0}. Slot 36 takes two names; with {0}=A and {1}=B it reads
   * "Renaming A to B".
   */
  public static final int DLG_JAVAWS_GENERATING_SEI = 34;
  public static final int DLG_JAVAWS_RENAMING_SEI_SHORT = 35;
  public static final int DLG_JAVAWS_RENAMING_SEI_LONG = 36;
  public static final int LOG_JAVAWS_GENERATING_SEI = 37;
  public static final int LOG_JAVAWS_SEI_GENERATION_ERROR = 38;
  public static final int LOG_TOPDOWN_WSIF_UPDATE_ERROR = 39;
  /**
   * Slots 40 to 42, together with 49 and 50, are short labels for undoable edits rather than
   * messages.
   */
  public static final int JAVAWS_UPDATE_MAPPING_FILE_UNDO_LABEL = 40;
  public static final int JAVAWS_UPDATE_WEBSERVICES_XML_UNDO_LABEL = 41;
  public static final int JAVAWS_UPDATE_WSDL_FILE_UNDO_LABEL = 42;
  
  /**
   * Indices 43 to 48 mirror the service generation messages for proxy generation. They use the
   * same dialog-caption and log-line split.
   */
  public static final int DLG_BASEGEN_GENERATING_PROXY = 43;
  public static final int LOG_BASEGEN_GENERATING_PROXY = 44;
  public static final int LOG_BASEGEN_PROXY_GENERATION_ERROR = 45; 
  public static final int LOG_PROXY_BASEGEN_FINISHED = 46;
  public static final int LOG_PROXY_BASEGEN_ABORTED = 47;
  public static final int LOG_PROXY_ANT_FAILED = 48;
  public static final int REFORMAT_UNDO_LABEL = 49;
  public static final int GENERATE_DD_UNDO_LABEL = 50;
  
  /**
   * Indices 51 to 56 belong to PL/SQL web-service generation. Slots 52, 53 and 56 end with a line
   * break, so text the caller adds after them starts on a new line.
   */
  public static final int PLSQL_COMPILING_GENERATED_WRAPPER_CLASSES = 51;
  public static final int PLSQL_GENERATED_WRAPPER_COMPILATION_ERRORS = 52;
  public static final int PLSQL_ERROR_GENERATING_WRAPPER_CLASSES = 53;
  public static final int PLSQL_PROGRESS_GENERATING = 54;
  public static final int PLSQL_PROGRESS_WRAPPERS = 55;
  public static final int PLSQL_GENERATION_UNEXPECTED_ERROR = 56;

  /**
   * Title string shared by the database error messages at slots 58 to 61.
   */
  public static final int PLSQL_DB_ERROR_TITLE = 57;
  public static final int PLSQL_PU_QUERY_ERROR = 58;
  public static final int PLSQL_DB_ACCESS_ERROR = 59;
  public static final int PLSQL_PKG_ACCESS_ERROR = 60;
  public static final int PLSQL_PKG_DOESNT_EXIST = 61;

  /**
   * Progress captions shown while dependencies are worked out, for a service (62) and for a proxy
   * (63).
   */
  public static final int DLG_DETERMINING_SVC_DEPS = 62;
  public static final int DLG_DETERMINING_PROXY_DEPS = 63;  

  /**
   * The highest index, 64, matches the 65 entries in contents. A new message goes after it and
   * takes 65. {0} and {1} are filled by the caller in that order.
   */
  public static final int CANNOT_RESOLVE_CALLBACK_PART = 64;

  /**
   * Returns the shared static array itself, not a copy, so every instance exposes the same 65
   * strings, and callers must not modify it.
   */
  protected Object[] getContents() { return contents; }

  /**
   * The order of entries must follow the constants above exactly, because the array index is the
   * key. It is built once when the class is loaded.
   */
  private static final Object[] contents =
  { 
    "Generation In Progress", // DLG_BASEGEN_IN_PROGRESS
    "Compiling Project", // DLG_BASEGEN_COMPILING_PROJECT
    "Compilation Error", // DLG_BASEGEN_COMPILATION_ERROR_TITLE
    "Compilation errors were found in the project. Please check the Compiler log window for details, correct the errors, and then try again.", // DLG_BASEGEN_COMPILATION_ERROR
    "Generator Information", // DLG_BASEGEN_GENERATOR_INFORMATION_TITLE
    "Generation stopped because the following files could not be checked out:\n\n{0}", // DLG_BASEGEN_UNABLE_TO_CHECK_OUT

    "Compiling project...", // LOG_BASEGEN_COMPILING_PROJECT
    "Compilation successful", // LOG_BASEGEN_COMPILE_OK
    "Compilation failed with errors. Please check the Compiler log window for details, correct the errors, and then try again.", // LOG_BASEGEN_COMPILE_ERROR

    "Validating Service", // DLG_BASEGEN_VALIDATING_SERVICE
    "Generating Service", // DLG_BASEGEN_GENERATING_SERVICE
    "Generating WSDL File", // DLG_BASEGEN_GENERATING_WSDL_FILE
    "Generating WSDL and Mapping File", // DLG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE
    "Generating Deployment Descriptors", // DLG_BASEGEN_GENERATING_DD_FILES
    "Error Updating Navigator", // DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR_TITLE
    "An unexpected error occurred while adding the web service node to the navigator view.", // DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR
    "Deletion of the service failed for the following reason:", // DLG_BASEGEN_DELETION_ERROR

    "Validating service", // LOG_BASEGEN_VALIDATING_SERVICE
    "Generating WSDL file", // LOG_BASEGEN_GENERATING_WSDL_FILE
    "Generating WSDL and mapping file", // LOG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE
    "Generating deployment descriptors", // LOG_BASEGEN_GENERATING_DD_FILES
    "Generating Keystore Deployment Profile", // LOG_BASEGEN_GENERATING_KEYSTORE_DEPLOY_PROFILE
    "WSDL and mapping file generation failed for the following reason:", // LOG_BASEGEN_WSDL_GENERATION_ERROR
    "Service endpoint interface generation failed for the following reason:", // LOG_BASEGEN_SEI_GENERATION_ERROR
    "Fetching WSDL and mapping files failed for the following reason:", // LOG_BASEGEN_WSDL_FETCHING_ERROR
    "An error occurred while adding endpoint URLs to the WSDL document. You must change these manually before generating a proxy.", // LOG_FAILED_UPDATING_WSDL_ENDPOINTS
    "Deployment descriptor generation failed for the following reason:", // LOG_BASEGEN_DD_GENERATION_ERROR
    "Service generation finished", // LOG_BASEGEN_FINISHED
    "Service generation aborted", // LOG_BASEGEN_ABORTED
    "Adding service files to deployment profile",
    "An error occurred when creating the EAR file for this Web Service",
    "The current project has an existing web.xml file which contains errors (see log window for details).\n\nNo further web service generation can take place in the current project until these errors are fixed.",// LOG_BASEGEN_WEB_XML_CONTAINS_ERRORS
    "The service being generated has a Java EE web context-root setting which is different to that of the owning project. A separate WAR deployment profile named {0} has been created for this service." ,// LOG_BASEGEN_CREATED_INDIVIDUAL_WAR_FILE
    "{0}-WS",
    
    "Generating Service Endpoint Interface {0}",//DLG_JAVAWS_GENERATING_SEI
    "Renaming Service Endpoint Interface",
    "Renaming {0} to {1}",
    "Generating service endpoint interface {0}",
    "Service endpoint interface generation failed for the following reason:", 
    "Attempting to update the service's WSIF ports failed. The className property of WSIF address elements may not be correct.",
    "Update Mapping File",
    "Update webservices.xml",
    "Update WSDL Document",
    "Generating Proxy",
    "Generating proxy",
    "Proxy generation failed for the following reason:", 
    "Proxy generation finished",
    "Proxy generation aborted",
    "Proxy generation failed after external ant task reported and error",
    "Reformat",
    "Deployment Descriptor Update",
    "Compiling generated wrapper classes", // PLSQL_COMPILING_GENERATED_WRAPPER_CLASSES
    "Compilation errors were found in the generated wrapper classes. Generation aborted.\n", // PLSQL_GENERATED_WRAPPER_COMPILATION_ERRORS
    "An unexpected error was encountered generating the wrapper classes. Generation aborted.\n", // PLSQL_ERROR_GENERATING_WRAPPER_CLASSES
    "Generating PL/SQL Web Service",  // PLSQL_PROGRESS_GENERATING
    "Generating Java Wrapper Classes", // PLSQL_PROGRESS_WRAPPERS
    "An unexpected error was encountered. Generation aborted.\n", // PLSQL_GENERATION_UNEXPECTED_ERROR

    "Database Access Error", // PLSQL_DB_ERROR_TITLE
    "An error occurred while querying information from the database. No information on available program units could be found.", // PLSQL_PU_QUERY_ERROR
    "An error occurred while accessing the database. Generation aborted.", // PLSQL_DB_ACCESS_ERROR
    "An error occurred while accessing the package to be published.", // PLSQL_PKG_ACCESS_ERROR
    "The package to be published could not be found on the database.", // PLSQL_PKG_DOESNT_EXIST

    "Determining Service Dependencies",
    "Determining Proxy Dependencies",
    "Cannot resolve callback part for {0} in partnerLinkType {1}", // CANNOT_RESOLVE_CALLBACK_PART 
  };

}
