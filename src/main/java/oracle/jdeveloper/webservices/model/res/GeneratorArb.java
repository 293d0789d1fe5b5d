package oracle.jdeveloper.webservices.model.res;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource bundle for web service generator messages.
 */
public final class GeneratorArb extends ArrayResourceBundle {
	/**
	 * The resources.
	 */
	private static final ArrayResourceBundle resources =
			(ArrayResourceBundle)BundleLoader.getBundle(GeneratorArb.class.getName(),
					                                    GeneratorArb.class.getClassLoader());

	/**
	 * Return the instance of this ResourceBundle.
	 */
	public static final ArrayResourceBundle getInstance() {
		// Returns the single bundle loaded when the class initialises rather than a new instance,
		// so every caller shares it.
		return resources;
	}

	/**
	 * Return the contents of this ResourceBundle.
	 */
	protected Object[] getContents() {
		// Hands back the static array shared by all instances; its order is the key space, so
		// entries must not be reordered or removed without renumbering the constants below.
		return contents;
	}

	/**
	 * Return the String resource for the specified key.
	 */
	public static String getString(int key) {
		// Delegates the lookup to the shared bundle; plain texts such as
		// DLG_BASEGEN_COMPILING_PROJECT (1) suit this call, while keys whose text holds
		// placeholders are served by the format methods.
		return resources.getStringImpl(key);
	}

	/**
	 * Return the char resource for the specified key.
	 */
	public static char getChar(int key) {
		// Delegates to the shared bundle; every entry in contents is a String literal, so no key
		// here was stored as a char value.
		return resources.getCharImpl(key);
	}

	/**
	 * Return the Integer resource for the specified key.
	 */
	public static Integer getInteger(int key) {
		// Delegates to the shared bundle like getChar; contents holds no Integer objects, only
		// String literals.
		return resources.getIntegerImpl(key);
	}

	/**
	 * Keys 0 to 64 run without gaps and each equals the position of its text in contents; adding a
	 * message means appending a text and a constant with the next number (65), since inserting one
	 * mid-array would shift every later key.
	 */
	public static final int DLG_BASEGEN_IN_PROGRESS = 0;
	public static final int DLG_BASEGEN_COMPILING_PROJECT = 1;
	public static final int DLG_BASEGEN_COMPILATION_ERROR_TITLE = 2;
	public static final int DLG_BASEGEN_COMPILATION_ERROR = 3;
	public static final int DLG_BASEGEN_GENERATOR_INFORMATION_TITLE = 4;
	/**
	 * Its text carries {0}, which format fills with the list of files that could not be checked
	 * out.
	 */
	public static final int DLG_BASEGEN_UNABLE_TO_CHECK_OUT = 5;
	public static final int LOG_BASEGEN_COMPILING_PROJECT = 6;
	public static final int LOG_BASEGEN_COMPILE_OK = 7;
	public static final int LOG_BASEGEN_COMPILE_ERROR = 8;
	public static final int DLG_BASEGEN_VALIDATING_SERVICE = 9;
	public static final int DLG_BASEGEN_GENERATING_SERVICE = 10;
	public static final int DLG_BASEGEN_GENERATING_WSDL_FILE = 11;
	public static final int DLG_BASEGEN_GENERATING_WSDL_AND_MAPPING_FILE = 12;
	public static final int DLG_BASEGEN_GENERATING_DD_FILES = 13;
	public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR_TITLE = 14;
	public static final int DLG_BASEGEN_ERROR_UPDATING_NAVIGATOR = 15;
	public static final int DLG_BASEGEN_DELETION_ERROR = 16;
	/**
	 * DLG_ and LOG_ pairs such as 9 and 17 hold the same wording, in title case and sentence case
	 * respectively.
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
	public static final int LOG_BASEGEN_GENERATING_DEPLOYMENT_PROFILE = 29;
	public static final int LOG_BASEGEN_ERROR_CREATING_EAR_FILE = 30;
	public static final int LOG_BASEGEN_WEB_XML_CONTAINS_ERRORS = 31;
	/**
	 * {0} takes the name of the separate WAR deployment profile created for the service.
	 */
	public static final int LOG_BASEGEN_CREATED_INDIVIDUAL_WAR_FILE = 32;
	/**
	 * The text is {0}-WS, so format(BASEGEN_WAR_FILE_SUFFIX, "MyService") yields "MyService-WS" by
	 * MessageFormat substitution.
	 */
	public static final int BASEGEN_WAR_FILE_SUFFIX = 33;
	public static final int DLG_JAVAWS_GENERATING_SEI = 34;
	public static final int DLG_JAVAWS_RENAMING_SEI_SHORT = 35;
	/**
	 * Takes two arguments in order: format(DLG_JAVAWS_RENAMING_SEI_LONG, "A", "B") gives "Renaming
	 * A to B".
	 */
	public static final int DLG_JAVAWS_RENAMING_SEI_LONG = 36;
	public static final int LOG_JAVAWS_GENERATING_SEI = 37;
	/**
	 * Shares its exact text with LOG_BASEGEN_SEI_GENERATION_ERROR (23), but the keys are distinct
	 * entries, so editing one text leaves the other unchanged.
	 */
	public static final int LOG_JAVAWS_SEI_GENERATION_ERROR = 38;
	public static final int LOG_TOPDOWN_WSIF_UPDATE_ERROR = 39;
	public static final int JAVAWS_UPDATE_MAPPING_FILE_UNDO_LABEL = 40;
	public static final int JAVAWS_UPDATE_WEBSERVICES_XML_UNDO_LABEL = 41;
	public static final int JAVAWS_UPDATE_WSDL_FILE_UNDO_LABEL = 42;
	public static final int DLG_BASEGEN_GENERATING_PROXY = 43;
	public static final int LOG_BASEGEN_GENERATING_PROXY = 44;
	public static final int LOG_BASEGEN_PROXY_GENERATION_ERROR = 45;
	public static final int LOG_PROXY_BASEGEN_FINISHED = 46;
	public static final int LOG_PROXY_BASEGEN_ABORTED = 47;
	public static final int LOG_PROXY_ANT_FAILED = 48;
	public static final int REFORMAT_UNDO_LABEL = 49;
	public static final int GENERATE_DD_UNDO_LABEL = 50;
	public static final int PLSQL_COMPILING_GENERATED_WRAPPER_CLASSES = 51;
	public static final int PLSQL_GENERATED_WRAPPER_COMPILATION_ERRORS = 52;
	public static final int PLSQL_ERROR_GENERATING_WRAPPER_CLASSES = 53;
	public static final int PLSQL_PROGRESS_GENERATING = 54;
	public static final int PLSQL_PROGRESS_WRAPPERS = 55;
	public static final int PLSQL_GENERATION_UNEXPECTED_ERROR = 56;
	public static final int PLSQL_DB_ERROR_TITLE = 57;
	public static final int PLSQL_PU_QUERY_ERROR = 58;
	public static final int PLSQL_DB_ACCESS_ERROR = 59;
	public static final int PLSQL_PKG_ACCESS_ERROR = 60;
	public static final int PLSQL_PKG_DOESNT_EXIST = 61;
	public static final int DLG_DETERMINING_SVC_DEPS = 62;
	public static final int DLG_DETERMINING_PROXY_DEPS = 63;
	/**
	 * Last key; its text needs two arguments, the part name for {0} and the partnerLinkType for
	 * {1}.
	 */
	public static final int CANNOT_RESOLVE_CALLBACK_PART = 64;

	/**
	 * The internal contents array.
	 */
	private static final Object[] contents = {
		/*0*/"Generation In Progress",
		/*1*/"Compiling Project",
		/*2*/"Compilation Error",
		/*3*/"Compilation errors were found in the project. Please check the Compiler log window for details, correct the errors, and then try again.",
		/*4*/"Generator Information",
		/*5*/"Generation stopped because the following files could not be checked out:\n\n{0}",
		/*6*/"Compiling project...",
		/*7*/"Compilation successful",
		/*8*/"Compilation failed with errors. Please check the Compiler log window for details, correct the errors, and then try again.",
		/*9*/"Validating Service",
		/*10*/"Generating Service",
		/*11*/"Generating WSDL File",
		/*12*/"Generating WSDL and Mapping File",
		/*13*/"Generating Deployment Descriptors",
		/*14*/"Error Updating Navigator",
		/*15*/"An unexpected error occurred while adding the web service node to the navigator view.",
		/*16*/"Deletion of the service failed for the following reason:",
		/*17*/"Validating service",
		/*18*/"Generating WSDL file",
		/*19*/"Generating WSDL and mapping file",
		/*20*/"Generating deployment descriptors",
		/*21*/"Generating Keystore Deployment Profile",
		/*22*/"WSDL and mapping file generation failed for the following reason:",
		/*23*/"Service endpoint interface generation failed for the following reason:",
		/*24*/"Fetching WSDL and mapping files failed for the following reason:",
		/*25*/"An error occurred while adding endpoint URLs to the WSDL document. You must change these manually before generating a proxy.",
		/*26*/"Deployment descriptor generation failed for the following reason:",
		/*27*/"Service generation finished",
		/*28*/"Service generation aborted",
		/*29*/"Adding service files to deployment profile",
		/*30*/"An error occurred when creating the EAR file for this Web Service",
		/*31*/"The current project has an existing web.xml file which contains errors (see log window for details).\n\nNo further web service generation can take place in the current project until these errors are fixed.",
		/*32*/"The service being generated has a Java EE web context-root setting which is different to that of the owning project. A separate WAR deployment profile named {0} has been created for this service.",
		/*33*/"{0}-WS",
		/*34*/"Generating Service Endpoint Interface {0}",
		/*35*/"Renaming Service Endpoint Interface",
		/*36*/"Renaming {0} to {1}",
		/*37*/"Generating service endpoint interface {0}",
		/*38*/"Service endpoint interface generation failed for the following reason:",
		/*39*/"Attempting to update the service's WSIF ports failed. The className property of WSIF address elements may not be correct.",
		/*40*/"Update Mapping File",
		/*41*/"Update webservices.xml",
		/*42*/"Update WSDL Document",
		/*43*/"Generating Proxy",
		/*44*/"Generating proxy",
		/*45*/"Proxy generation failed for the following reason:",
		/*46*/"Proxy generation finished",
		/*47*/"Proxy generation aborted",
		/*48*/"Proxy generation failed after external ant task reported and error",
		/*49*/"Reformat",
		/*50*/"Deployment Descriptor Update",
        /*51*/"Compiling generated wrapper classes",
        /*52*/"Compilation errors were found in the generated wrapper classes. Generation aborted.\n",
        /*53*/"An unexpected error was encountered generating the wrapper classes. Generation aborted.\n",
        /*54*/"Generating PL/SQL Web Service",
        /*55*/"Generating Java Wrapper Classes",
        /*56*/"An unexpected error was encountered. Generation aborted.\n",
        /*57*/"Database Access Error",
        /*58*/"An error occurred while querying information from the database. No information on available program units could be found.",
        /*59*/"An error occurred while accessing the database. Generation aborted.",
        /*60*/"An error occurred while accessing the package to be published.",
        /*61*/"The package to be published could not be found on the database.",
        /*62*/"Determining Service Dependencies",
        /*63*/"Determining Proxy Dependencies",
        /*64*/ "Cannot resolve callback part for {0} in partnerLinkType {1}"};

	/**
	 * Return the Java MessageFormat resource in this ResourceBundle with an array of arguments.
	 */
	public static String format(int index, Object[] params) {
		// Fills numbered placeholders from params by position, so params[0] replaces {0} and
		// params[1] replaces {1}; this form suits texts needing more than three arguments or
		// arguments already held in an array.
		return resources.formatImpl(index, params);
	}

	/**
	 * Return the Java MessageFormat resource in this ResourceBundle with 1 argument.
	 */
	public static String format(int index, Object param1) {
		// Single-argument form for texts with only {0}, such as DLG_JAVAWS_GENERATING_SEI (34) or
		// LOG_BASEGEN_CREATED_INDIVIDUAL_WAR_FILE (32).
		return resources.formatImpl(index, param1);
	}

	/**
	 * Return the Java MessageFormat resource in this ResourceBundle with 2 arguments.
	 */
	public static String format(int index, Object param1, Object param2) {
		// Two-argument form matching DLG_JAVAWS_RENAMING_SEI_LONG (36) and
		// CANNOT_RESOLVE_CALLBACK_PART (64), the only texts in contents that contain {1}.
		return resources.formatImpl(index, param1, param2);
	}

	/**
	 * Return the Java MessageFormat resource in this ResourceBundle with 3 arguments.
	 */
	public static String format(int index, Object param1, Object param2,
			Object param3) {
		// Three-argument form; param1, param2 and param3 map to {0}, {1} and {2} in that order.
		return resources.formatImpl(index, param1, param2, param3);
	}
}
