/*
 * Holds the English texts of an HTTP Analyzer tool's user interface in one positional array. The
 * texts include menu and button labels, table headings, tooltips, dialog messages, and HTML and
 * SOAP error-response templates. Each position is named by a public int constant. The array has
 * 306 elements and the constants run from 0 to 305, each equal to the index of the text it names,
 * so indexing the array returned by getContents with a constant yields that text. Nothing is
 * computed at run time: the class is correct only while the array order matches the constant
 * values.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The class is final and keeps no per-instance state; every instance shares the same static table.
 * Texts are found by position, not by string key, so inserting, removing or reordering one element
 * moves every later text under the wrong constant, and the compiler cannot catch it.
 */
public final class AnalyzerArb_en extends ArrayResourceBundle
{

    /**
     * Element i is the text for the constant whose value is i; for example, index 13 is
     * "Waiting..." and TCPPM_WAITING is 13. Literals joined with + form one element, as in the
     * envelope templates, and the blank gap before "No content to display" adds none, so count
     * top-level elements, not source rows, when locating an index. Equal texts, such as the two
     * "History" entries at 19 and 20, are separate elements and must both stay.
     */
    private static final Object contents[] = {
        "HTTP Analyzer", "Z", "Done", "unknown", "http-get", "http-post", "http-put",
        "http-delete", "http-head", "http-options", "http-trace", "(soap)", "(webdav)", "Waiting...", "Listen &On Port:",
        "&Format and Analyze XML", "&Use the HTTP Analyzer to Write a WS-I Log ", "Lo&g File Name: ", "Overwrite Log &File", "History",
        "History", "Data", "HTTP Analyzer Data", "Start HTTP Analyzer",
        "Start HTTP Analyzer Instance", "S&tart HTTP Analyzer", "Sto&p HTTP Analyzer", "Stop HTTP Analyzer", "Stop HTTP Analyzer Instance",
        "Save Packet Data", "Clear Selected History (Delete)", "Switch Layout", "Previous Request/Response Pair", "Next Request/Response Pair",
        "Send Request", "WS-I Analyze", "Save As", "Copy Request", "Select All (Ctrl-A)",
        "Deselect All", "Find in History View", "Start all configured listeners", "Stop all running listeners", "Open in Existing Window",
        "Open In New Window", "Open In New Windows", "Create New Request", "Open WS-I Log File", "--- Request ---",
        "--- Response ---", "Request Data", "HTTP Analyzer : {0}", "Unsent Message",
        "Proxy", "A port conflict has been detected, and the affected port has been automatically reassigned to an available port.  If you select \"Yes\", the HTTP Analyzer will be started up with this new port assignment.  Select \"No\" to revert the port assignment to its original value.  Do you want to continue?", 
        "The HTTP Analyzer port will be reassigned to port ", "Port Conflict Detected", "Overwrite WS-I log file not specified", 
        "The analyzer cannot start. The WS-I log file specified is not valid, check the given path and whether the file is writable.",
        "Invalid WS-I Log File Location Specified", "Analyzer Preferences", "&Target URL", "Hos&t", 
        "Override Outgoing &Proxy (Replace IDE Settings)",
        "&Configure Proxy", "Con&figure Rules", "&Default Proxy For JDeveloper And New Processes",
        "&Forward All Requests", "<HTML>Here you can specify the settings for each configured proxy item. The behavior of each listener is dependent on the rules and filters attached to it. Outgoing HTTP proxy details can be given for each configured proxy item or you can simply chose to go with the default IDE settings.</HTML>",
        "You have specified a port number which is already chosen in another proxy configuration",
        "You have specified a port number which is invalid. Please specify a port number between 1 to 65535 inclusive.",
        "A host has not been specified. Please add the missing host information.",
        "The name {0} is not a valid hostname.",
        "You have specified an invalid URL filter, it must be a valid regular expression.\n\nError returned by java.util.regex.Pattern is:\n{0}",
        "The Target URL is empty.\n\nPlease specify a valid target URL for this missing value.",
        "You have specified an invalid target URL for a checked Forward All Requests option.\n\nTarget URL's must begin with http:// or https:// and be a valid URL.",
        "The Tape path is empty.\n\nPlease specify a valid file path for this missing value.",
        "You have specified an invalid Tape path.",
        "You have checked a Use HTTP Proxy Server checkbox, but the proxy host field is empty.\n\nPlease specify the missing proxy host.",
        "You have checked a Use HTTP Proxy Server checkbox, but the proxy port number is invalid.\n\nPlease specify a port number between 1 to 65535 inclusive.",
        "&Add", "&Remove", "&String To Replace:", "String To Replace Is Regular E&xpression", 
        "The regular expression {0} is invalid.",
        "R&eplacement String:", "A string to replace must be supplied.", "&Insert", "&Delete",
        
        "No content to display", "Loading Image...", "Cannot Display Content", "Problem creating server socket", "Unable to bind analyzer to port :",
        "Please try a different port number for your HTTP Analyzer, or terminate the process listening on that port", "Exception occurred starting HTTP Analyzer on port :",
        "There was an error setting the socket timeout for the HTTP Analyzer on port :", "An error occurred when trying to stop the HTTP Analyzer on port :",
        "A WS-I Analyzer Wizard Error Occurred", "Stop HTTP Analyzer Result", 
        "Unable to stop HTTP Analyzer at this time please try again", "Could not save packet contents an error occurred", "Proxy Exceptions Warning", 
        "Proxy exceptions have been detected which will cause packets not to be captured for a program running within JDeveloper. They can be removed from the IDE Web Browser / Proxy Settings preferences : ", "Request HTTP Headers",
        "Response HTTP Headers",
        "&View", "Vie&w", "&Encoding", "En&coding", "Header", "Value", "Name", "Value", "Add header", "Remove header",
        "Invalid Value - Should be of the form \"Basic username:password\"",
        "Base64 Encoding: {0}", "Username: {0}  Password: {1} ",
        "Select Element", "Packet Content ", "Proxy Settings", "Rule Settings", "Rules:",
        "&Browse", "Select Tape File", "Reference &URL", "This field allows a user to test the filters that have entered. This value is not persised against the rule.", 
        "Matches", "No match", "<html><p>Invalid Filter:</p> <pre>{0}</pre> </html>", "Select WS-I Log File to Save", "Select WS-I Log File to Load",
        "Existing Log File Found", 
        "The file {0} already contains WS-I log entries.", 
        "The file {0} already exists. Do you want to overwrite this file?", "&Append new entries to the existing log file", "O&verwrite the existing log file", 
        "OK", "Cancel", "Log Append Failed",
        "The following exception occured while attempting to append to log file {0}.",
        "Log Creation Error",
        "Log entries could not be created for some of the selected messages, due to encoding errors.",
        "Log Output Error",
        "The log file {0} could not be saved successfully.",
        "Confirm Save WS-I Log",
        "When you save messages in a WS-I log file, any security data and headers" +
        " which are part of those messages will be saved in the log file.\n\n" +
        "Do you want to save the selected messages? ",
        "WS-I Content Not Found",
        "The content of {0} is not a valid WS-I log file.",
        "Unexpected Log File Content",
        "Not all message entries in log file {0} could be read.\n\n" +
        "The entries which could be read have been added to the History pane.",
        "Some of the messages in log file {0} could not be paired with matching requests or responses.\n\n" +
        "The entries which were paired have been added to the History pane.",
        "Message Content Warning",
        "The body of the request message you are about to send is not " + 
        "valid XML.\n\n" +
        "Do you wish to continue?",
        "The root element of the request message you are about to send is not " + 
        "a SOAP Envelope.\n\n" +
        "Do you wish to continue?",
        "The configuration of Analyzer instance required to send this message has been removed.",
        "Required Analyzer Instance Not Found",
        "The message cannot be sent because no Analyzer instances exist.",
        "No Analyzer Instances Found",        
        "URL:",
        "Method :",
        "&WSDL URL:", "Show WSDL", "&Service:", "&Port:", "O&perations:",
        "&Credentials:", "&New ...", "&Open WSDL ...", "Enter the location of the WSDL document describing the service that you wish to invoke.",
        "<No Services>", "<No Ports>", "<No Operations>", "{0} : {1}",
        "Choice", "The value {0} is not valid for a field of type {1}",
        "A value must be specified for a field of type {0}", "This value may only be changed in the HTTP Content tab.",
        "Attributes", "Remove from Array : {0}", "Add to Array : {0}",
        "{0} : Array",
        "Content", "This body of this message is too large to be shown in the editor.",
        "There is no editor avaliable to edit this SOAP message.",
        "Request is being edited",
        "There are errors in the SOAP message which mean its structure cannot" + 
        " be displayed.\n\n" +
        "Click the Clear button below to clear the content of the message.",
        "There are errors in the SOAP message which mean its structure cannot" + 
        " be displayed.",
        "&Clear",
        "The selected message is not a SOAP message.",
        "The WSDL document that describes this message is not available. The" + 
        " SOAP Envelope cannot be displayed.",
        "The selected message contains a SOAP structure that cannot be displayed.<br>" +
        "For example messages that contain certain schema elements or messages that are encrypted.",
        "The WSDL document {0} cannot be read. Please select another WSDL document.",
        "{0}:{1}: Header",
        "No request URL has been specified.",
        "Invalid Encoding {0} in HTTP Content-Type header will default back to UTF-8.", 
        "The request URL {0} is not a valid URL.",
        "Cannot Send Request",
        "Include",
        "Remove",
        "<html>" +
        "<head><title>{0}</title></head>" + 
        "<body><p>" +      
        "JDeveloper HTTP Analyzer encountered an error retrieving:</p>" + 
        "<blockquote><pre>{1}</pre></blockquote>" +
        "<p>{2}</p>" + 
        "{5}" + 
        "</body>" + 
        "</html>",
        "<?xml version =\"1.0\" encoding = \"UTF-8\"?>" +
        "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
        "<S:Body>" +
        "<S:Fault>" +
        "<faultcode>S:Server</faultcode>" +
        "<faultstring>{0} {4}</faultstring>" +
        "<detail>" +
        "{5}" + 
        "</detail>" +
        "</S:Fault>" +
        "</S:Body>" +
        "</S:Envelope>",
        "<?xml version =\"1.0\" encoding = \"UTF-8\"?>" +
        "<S:Envelope xmlns:S=\"http://www.w3.org/2003/05/soap-envelope\">" +
        "<S:Body>" +
        "<S:Fault>" +
        "<S:Code><S:Value>S:Receiver</S:Value></S:Code>" +
        "<S:Reason><S:Text xml:lang=\"en\">{0} {4}</S:Text></S:Reason>" +
        "<S:Detail>" +
        "{5}" + 
        "</S:Detail>" +
        "</S:Fault>" +
        "</S:Body>" +
        "</S:Envelope>",
        "",
        "<blockquote><pre>{5}</pre></blockquote>",
        "<message>{2}</message>",
        "<ns2:exception xmlns:ns2=\"http://jax-ws.dev.java.net/\" " +
        "class=\"{3}\" note=\"{2}\">" +
        "{5}" +
        "</ns2:exception>",
        "An exception occurred while retrieving the response for {0}.",
        "An exception occured while connecting to {0}.",
        "Instance {1}:{2} does not have any rules defined.",
        "The request URL {0} handled by instance {1}:{2} did not match the URL " +
        "filter of any of the instance''s rules.",
        "The request URL {0} handled by the HTTP Analyzer has resulted in a network loop.",
        "HTTP Analyzer Conflict",
        "HTTP Analyzer Server Error",
        "HTTP Analyzer Bad Gateway",
        "JDeveloper HTTP Analyzer",
        "No server certificate keystore has been configured. An SSL connection with the client cannot be established.",
        "No trust certificate keystore has been configured. An SSL connection with the server cannot be established.",
        "HTTP Analyzer sending request message ...",
        "HTTP Analyzer sending request message ... response received",
        "Invalid SOAP Request",
        "The following invalid value has caused a {0}:\n\n{1}\n\nThe operation cannot proceed.",
        "Invalid URL",
        "The service endpoint URL is invalid.",
        "WSDLs have incompatible structures",
        "Warning: The current and new WSDL structures are not identical. " +
        "Changing the WSDL structure will clear all entered values. " + 
        "Do you still wish to continue?",
        "The change of WSDL has been ignored as this message has already been sent " +
        "and the WSDL structures are not identical. Changing the structure would require all entered values to be cleared.",
        "HTTP Analyzer",
        "The following error was encountered while trying to open the tape at {0}:",
        "The prescribed total of {0} messages have been read from the tape at {1}. The tape must be rewound, or its settings changed to allow more responses to be read, or to automatically rewind the tape.",
        "The end of tape {0} has been reached. The tape must be rewound, or its settings changed to automatically rewind the tape.",
        "No response messages were found on the tape at {0}.",
        "The following error was encountered while trying to read response {0} from the tape at {1}:",
        "No tape was found at location {0}.",
        "HTTP Analyzer Instances",
        "I",
        "Name",
        "Status",
        "Command",
        "Activity",
        "Running",
        "Stopped",
        "Click to sort; Control-Click for secondary sort",
        "ID",
        "Date",
        "Call Time",
        "Method",
        "Url",
        "Query",
        "Cookie / Key",
        "Status",
        "Set-Cookie",
        "Type",
        "Size",
        "Sequence",
        "Correlation",
        "Cookies",
        "Endpoint",
        "Resource",
        "WS-Addressing",
        "WS-ReliableMessaging",
        "WS-I Testing Tools",
        "WS-I Log Files",
        "&Log messages",
        "URL &filter",
        "Ta&pe path",
        "&Skip to matching URL and method",
        "&Loop tape",
        "Correct header &date",
        "Correct content &size",
        "&Rewind Tape to Start",
        "Tape rule",
        "Tape : {0} for {1}",
        "This rules defines a set of prepared responses provided in the form of a WS-I Log file.",
        "At postion {0}",
        "At end of tape",
        "Pass through rule",
        "Pass through : {0}",
        "This rule defines the case where the analyzer should pass on requests without any processing.",
        "Forward rule",
        "Forward : {0} to {1}",
        "This rule defines the case where all requests are directed to a specific URL.",
        "URL substitution rule",
        "Substitute : {0} to {1} in {2}",
        "This rule allows part of a request URL to be modified.",
        "Replacing the string \"{0}\" with \"{1}\" in the URL \"{2}\" yields \"{3}\", which is not a valid URL.",
        "No rules are currently defined.",
        "In order to handle HTTPS traffic, the HTTP Analyzer must be configured with certificates to allow authentication. These settings will be used by all Analyzer Instances.",
        "HTTP&S Setup...",
        "HTTPS Keystore Setup",
        "Specify the keystores that JDeveloper and the HTTP Analyzer should use when handling HTTPS traffic. Two keystores are required: one containing the certificates of all the hosts to be trusted by JDeveloper and the Analyzer when it makes onward connections,one containing a key that the Analyzer can use to authenticate itself to calling clients (server keystore).",
        "Server &Keystore:",
        "Server Keystore &Password:",
        "Server Private Key Pass&word:",
        "Client Trusted Certificate K&eystore:",
        "Client Trusted Keystore P&assword:",
        "Default",
        "Default using the DemoTrust and DemoIdentity store from weblogic.",
        "Appen&d default CA certificates",
        "Unable to open keystore at {0}. Ensure that the correct location and password have been specified.",
        "Can open keystore at {0}; but not able to access the private key within. Ensure that the correct key password have been specified.",
        "&Browse",
        "Select Server Certificate Keystore File.",
        "Select Client Trusted Certificate Keystore File.",
        "B&rowse"

    };

    /**
     * Returns the whole table in one call; it does no lookup or formatting of its own, so
     * placeholders such as {0} stay unfilled in the returned texts.
     */
    protected java.lang.Object[] getContents()
    {
        // The field itself is returned, not a copy, so the caller receives the shared array and
        // must treat it as read-only; writing an element would change that text for every later
        // reader.
        return contents;
    }

    /**
     * Index 0 holds the tool title and index 1 holds a one-letter string; both come before the
     * status texts that start at index 2.
     */
    public static final int TCP_PACKET_MON = 0;
    public static final int TCP_PACKET_MON_MNEM = 1;
    public static final int TCPPM_DONE = 2;
    public static final int TCPPM_UNKNOWN = 3;
    /**
     * Indexes 4 to 10 hold lower-case tokens from "http-get" to "http-trace", and 11 and 12 hold
     * the bracketed "(soap)" and "(webdav)" tags, so these nine constants are consecutive.
     */
    public static final int TCPPM_GET = 4;
    public static final int TCPPM_POST = 5;
    public static final int TCPPM_PUT = 6;
    public static final int TCPPM_DELETE = 7;
    public static final int TCPPM_HEAD = 8;
    public static final int TCPPM_OPTIONS = 9;
    public static final int TCPPM_TRACE = 10;
    public static final int TCPPM_SOAP = 11;
    public static final int TCPPM_WEBDAV = 12;
    public static final int TCPPM_WAITING = 13;
    public static final int TCPPM_PORT_NO_LABEL = 14;
    public static final int TCPPM_FORMAT_XML = 15;
    public static final int TCPPM_USE_WSI_LOG = 16;
    public static final int TCPPM_LOG_FILE_LOC_LABEL = 17;
    public static final int TCPPM_OVERWRITE_LOG_LABEL = 18;
    public static final int TCPPM_HISTORY = 19;
    public static final int TCPPM_HISTORY_TOOLTIP = 20;
    public static final int TCPPM_DATA = 21;
    public static final int TCPPM_DATA_TOOLTIP = 22;
    /**
     * Text 23 "Start HTTP Analyzer" and text 25 "S&tart HTTP Analyzer" differ only by the
     * ampersand, as do 26 and 27 for stop; keep the variants separate because each constant points
     * at its own spelling.
     */
    public static final int TCPPM_START = 23;
    public static final int TCPPM_START_INSTANCE = 24;
    public static final int TCPPM_START_MENU = 25;
    public static final int TCPPM_STOP_MENU = 26;
    public static final int TCPPM_STOP = 27;
    public static final int TCPPM_STOP_INSTANCE = 28;
    public static final int TCPPM_SAVE = 29;
    public static final int TCPPM_CLEAR = 30;
    public static final int TCPPM_SWITCH = 31;
    public static final int TCPPM_PREVIOUS = 32;
    public static final int TCPPM_NEXT = 33;
    public static final int TCPPM_RESEND = 34;
    public static final int TCPPM_WSI_ANALYZE = 35;
    public static final int TCPPM_SAVE_AS = 36;
    public static final int TCPPM_COPY_REQUEST = 37;
    public static final int TCPPM_SELECT_ALL = 38;
    public static final int TCPPM_DESELECT_ALL = 39;
    public static final int TCPPM_FIND_IN_HISTORY = 40;
    /**
     * Texts 41 and 42 act on all listeners, while 43 to 45 pick where content opens: an existing
     * window, one new window, or several new windows.
     */
    public static final int TCPPM_START_LISTENERS = 41;
    public static final int TCPPM_STOP_LISTENERS = 42;
    public static final int TCPPM_OPEN_IN_EXISTING_WINDOW = 43;
    public static final int TCPPM_OPEN_IN_NEW_WINDOW = 44;
    public static final int TCPPM_OPEN_IN_NEW_WINDOWS = 45;
    public static final int TCPPM_NEW_REQ = 46;
    public static final int TCPPM_OPEN_WSI = 47;
    /**
     * Texts 48 and 49 are the dashed "--- Request ---" and "--- Response ---" banners; text 51
     * takes a single placeholder, {0}, after "HTTP Analyzer : ".
     */
    public static final int TCPPM_REQUEST_TEXT = 48;
    public static final int TCPPM_RESPONSE_TEXT = 49;
    public static final int TCPPM_REQ_DATA = 50;
    public static final int TCPPM_HTTP_NODE_LABEL = 51;
    public static final int TCPPM_UNSENT_MESSAGE = 52;
    public static final int TCPPM_PROXY_INSTANCE = 53;
    /**
     * Text 54 quotes "Yes" and "No" with escaped double quotes, and text 55 ends with a trailing
     * space after "port"; keep that space when editing the wording.
     */
    public static final int TCPPM_PORT_CONFLICT = 54;
    public static final int TCPPM_PORT_CONFLICT_2 = 55;
    public static final int TCPPM_PORT_CONF_TITLE = 56;
    public static final int TCPPM_OVERWRITE_LOG_TITLE = 57;
    public static final int TCPPM_LOG_FILE_INVALID = 58;
    public static final int TCPPM_LOG_FILE_INVALID_TITLE = 59;
    public static final int TCPPM_PREFS = 60;
    public static final int TCPPM_PREFS_TARGET_URL = 61;
    public static final int TCPPM_PREFS_HOST = 62;
    /**
     * Texts 60 to 88 serve the preferences panel. They hold field labels and, at 68, a long hint
     * wrapped in HTML tags. The validation messages 69 to 79 run in the order port, host, URL
     * filter, forward URL, tape path and outgoing proxy.
     */
    public static final int TCPPM_PREFS_OVERRIDE_IDE_PROXY = 63; 
    public static final int TCPPM_PREFS_CONFIGURE_OVERRIDE_PROXY = 64;
    public static final int TCPPM_PREFS_CONFIGURE_RULES = 65;
    public static final int TCPPM_PREFS_SET_AS_DEFAULT_PROXY = 66;
    public static final int TCPPM_PREFS_FORWARD_ALL_REQUESTS = 67;
    public static final int TCPPM_PREFS_HINT = 68; 
    public static final int TCPPM_PREFS_DUPLICATE_PORT = 69; 
    /**
     * Texts 70 and 79 both state the accepted range as 1 to 65535 inclusive, the TCP port numbers
     * above zero; the texts only describe that range and check nothing.
     */
    public static final int TCPPM_PREFS_INVALID_PORT_NO = 70; 
    public static final int TCPPM_PREFS_EMPTY_HOST = 71; 
    public static final int TCPPM_PREFS_INVALID_HOST = 72; 
    /**
     * Index 73 holds the invalid-URL-filter error message, which places the
     * java.util.regex.Pattern error text at {0} after two line breaks.
     */
    public static final int TCPPM_PREFS_URL_FILTER = 73;
    public static final int TCPPM_PREFS_EMPTY_FORWARD_URL = 74;  
    public static final int TCPPM_PREFS_INVALID_FORWARD_URL = 75; 
    public static final int TCPPM_PREFS_EMPTY_TAPE_PATH = 76;  
    public static final int TCPPM_PREFS_INVALID_TAPE_PATH = 77; 
    public static final int TCPPM_PREFS_EMPTY_PROXY_HOST = 78;  
    public static final int TCPPM_PREFS_INVALID_PROXY_PORT_NO = 79; 
    public static final int TCPPM_PREFS_ADD = 80; 
    public static final int TCPPM_PREFS_REMOVE = 81; 
    public static final int TCPPM_PREFS_STRING_TO_REPLACE = 82;
    public static final int TCPPM_PREFS_PATTERN_IS_REGEXP = 83; 
    public static final int TCPPM_PREFS_REGEXP_IS_INVALID = 84;
    public static final int TCPPM_PREFS_REPLACEMENT_STRING = 85; 
    public static final int TCPPM_PREFS_EMPTY_STRING_TO_REPLACE = 86; 
    /**
     * Texts 87 and 88 hold "&Insert" and "&Delete" and close the preferences block; the blank gap
     * after "&Delete" adds no element, so "No content to display" is 89.
     */
    public static final int TCPPM_INSERT_HEADER = 87; 
    public static final int TCPPM_REMOVE_HEADER = 88;
    public static final int TCPPM_NO_CONTENT = 89;
    public static final int TCPPM_LOADING_IMAGE = 90;
    public static final int TCPPM_CANNOT_DISPLAY = 91;
    /**
     * Text 92 is "Problem creating server socket". Texts 93, 95, 96 and 97 end in "port :" without
     * a port number in the text itself. Text 94 is the follow-up advice to try another port.
     */
    public static final int TCPPM_CANNOT_BIND_TO_PORT = 92;
    public static final int TCPPM_CANNOT_BIND_TO_PORT_DETAIL = 93;
    public static final int TCPPM_CANNOT_BIND_TO_PORT_HINT = 94;
    public static final int TCPPM_EXCEPTION_ON_STARTUP = 95;
    public static final int TCPPM_EXCEPTION_SETTING_TIMEOUT = 96;
    public static final int TCPPM_EXCEPTION_ON_SHUTDOWN = 97;
    public static final int TCPPM_EXCEPTION_INVOKING_WSI = 98;
    public static final int TCPPM_STOP_MONITOR_RESULT = 99;
    public static final int TCPPM_STOP_MONITOR_HINT = 100;
    public static final int TCPPM_COULD_NOT_SAVE_PACKET = 101;
    public static final int TCPPM_EXCEPTIONS_WARNING_TITLE = 102;
    public static final int TCPPM_EXCEPTIONS_WARNING_HINT = 103;
    public static final int TCPPM_REQ_HTTP_HEADERS = 104;
    public static final int TCPPM_RESP_HTTP_HEADERS = 105;
    /**
     * Texts 106 and 107 are "&View" and "Vie&w", and 108 and 109 are "&Encoding" and "En&coding":
     * request and response pairs that differ only in where the ampersand sits.
     */
    public static final int TCPPM_REQ_VIEW_LABEL = 106;
    public static final int TCPPM_RESP_VIEW_LABEL = 107;
    public static final int TCPPM_REQ_HEX_ENCODING_LABEL = 108;
    public static final int TCPPM_RESP_HEX_ENCODING_LABEL = 109;
    /**
     * Texts 110 and 111 are "Header" and "Value", and 112 and 113 are "Name" and "Value"; 111 and
     * 113 have the same text but are separate elements.
     */
    public static final int TCPPM_HEADER_NAME = 110;
    public static final int TCPPM_HEADER_VALUE = 111;
    public static final int TCPPM_HEADER_NAME_DEFAULT = 112;
    public static final int TCPPM_HEADER_VALUE_DEFAULT = 113;
    public static final int TCPPM_ADD_HEADER_TOOLTIP = 114;
    public static final int TCPPM_DELETE_HEADER_TOOLTIP = 115;
    /**
     * Text 116 gives the expected form "Basic username:password". Text 117 takes one placeholder.
     * Text 118 takes two, {0} for the user name and {1} for the password, and ends with a trailing
     * space.
     */
    public static final int TCPPM_BASIC_AUTH_INVALID_TOOLTIP = 116;
    public static final int TCPPM_BASIC_AUTH_ENCODED_TOOLTIP = 117;
    public static final int TCPPM_BASIC_AUTH_DECODED_TOOLTIP = 118;
    /**
     * Index 119 holds "Select Element" and index 120 holds "Packet Content " with a trailing
     * space.
     */
    public static final int COMPLEX_VALUE_EDITOR_NAME = 119;
    public static final int PACKET_CONTENT = 120;
    public static final int PROXY_SETTINGS = 121;
    public static final int RULE_SETTINGS = 122;
    public static final int RULES_HEADER = 123;
    public static final int BROWSE_TAPE = 124;
    public static final int BROWSE_TAPE_PROMPT = 125;
    /**
     * TESTER (126) holds the label "Reference &URL". Text 127 is its tooltip, 128 and 129 are the
     * match results, and 130 is an HTML fragment that shows the failing filter at {0} inside a pre
     * block.
     */
    public static final int TESTER = 126; 
    public static final int TESTER_TOOLTIP = 127;
    public static final int TESTER_MATCHES = 128;
    public static final int TESTER_NOMATCH = 129;
    public static final int TESTER_PATTERN_ERROR = 130;
    public static final int TCPPM_SELECT_WSI_LOG_DESTINATION = 131;
    public static final int TCPPM_SELECT_WSI_LOG_SOURCE = 132;
    /**
     * Text 133 is a dialog title and 134 and 135 are its two possible messages, each naming the
     * file at {0}. Texts 136 and 137 are the append and overwrite choices, and 138 and 139 are the
     * plain "OK" and "Cancel" labels.
     */
    public static final int TCPPM_APPEND_OR_OVERWRITE_LOG_TITLE = 133;
    public static final int TCPPM_APPEND_OR_OVERWRITE_LOG = 134;
    public static final int TCPPM_OVERWRITE_LOG = 135;
    public static final int TCPPM_APPEND_LOG_OPTION = 136;
    public static final int TCPPM_OVERWRITE_LOG_OPTION = 137;
    public static final int TCPPM_APPEND_OK = 138;
    public static final int TCPPM_APPEND_CANCEL = 139;
    /**
     * Texts 140 to 145 are three title-then-message pairs for append, entry creation and saving;
     * 141 and 145 name the log file at {0}, while 143 takes no placeholder.
     */
    public static final int TCPPM_LOG_APPEND_FAILED_TITLE = 140;
    public static final int TCPPM_LOG_APPEND_FAILED = 141;
    public static final int TCPPM_WRITING_LOG_ENTRY_FAILED_TITLE = 142;
    public static final int TCPPM_WRITING_LOG_ENTRY_FAILED = 143;
    public static final int TCPPM_WRITING_LOG_FAILED_TITLE = 144;
    public static final int TCPPM_WRITING_LOG_FAILED = 145;
    public static final int TCPPM_LOG_WRITING_WARNING_TITLE = 146;
    /**
     * Text 147 is built from three literals joined with +, giving one element with two line breaks
     * before its closing question.
     */
    public static final int TCPPM_LOG_WRITING_WARNING = 147;
    public static final int TCPPM_NOT_A_WSI_LOG_TITLE = 148;
    public static final int TCPPM_NOT_A_WSI_LOG = 149;
    public static final int TCPPM_PARTIAL_ERROR_READING_LOG_TITLE = 150;
    public static final int TCPPM_PARTIAL_ERROR_READING_LOG = 151;
    /**
     * Texts 151 and 152 both name the log file at {0} and both say that the entries which could be
     * read or paired were still added to the History pane.
     */
    public static final int TCPPM_UNPAIRED_MESSAGES_IN_LOG = 152;
    public static final int TCPPM_MESSAGE_NOT_VALID_XML_TITLE = 153;
    public static final int TCPPM_MESSAGE_NOT_VALID_XML = 154;
    public static final int TCPPM_MESSAGE_NOT_SOAP_ENVELOPE = 155;
    /**
     * Texts 156 to 159 come message first, then title, which is the reverse of the
     * title-then-message order used in 140 to 145.
     */
    public static final int TCPPM_ANALYZER_INSTANCE_STOPPED = 156;
    public static final int TCPPM_ANALYZER_INSTANCE_STOPPED_TITLE = 157;
    public static final int TCPPM_NO_ANALYZER_INSTANCES = 158;
    public static final int TCPPM_NO_ANALYZER_INSTANCES_TITLE = 159;
    /**
     * Texts 160 to 173 label the request editor's fields; 171, 172 and 173 are the angle-bracketed
     * "<No Services>", "<No Ports>" and "<No Operations>".
     */
    public static final int TCPPM_URL = 160;
    public static final int TCPPM_METHOD = 161;
    public static final int TCPPM_WSDL_URL = 162;
    public static final int TCCPM_WSDL_SHOW = 163;
    public static final int TCPPM_SERVICE = 164;
    public static final int TCPPM_PORT = 165;
    public static final int TCPPM_OPERATION = 166;
    public static final int TCPPM_CREDENTIALS = 167;
    public static final int TCPPM_CREDENTIALS_CREATE_NEW = 168;
    public static final int TCPPM_OPEN_WSDL_DIALOG = 169;
    public static final int TCPPM_WSDL_DIALOG_HINT_TEXT = 170;
    public static final int TCPPM_NO_SERVICES = 171;
    public static final int TCPPM_NO_PORTS = 172;
    public static final int TCPPM_NO_OPERATIONS = 173;
    /**
     * Text 174 is just "{0} : {1}" with no fixed words. Text 176 takes the value at {0} and its
     * type at {1}. Text 177 takes only the type, at {0}.
     */
    public static final int TCPPM_NAME_TYPE_LABEL = 174;
    public static final int TCPPM_NAME_TYPE_LABEL_CHOICE = 175;
    public static final int TCPPM_INVALID_VALUE_FOR_TYPE = 176;
    public static final int TCPPM_NULL_VALUE_NOT_ALLOWED_FOR_TYPE = 177;
    public static final int TCPPM_EDIT_VIA_HTTP_CONTENT = 178;
    public static final int TCPPM_VALUE_EDITOR_ATTRIBUTES = 179; 
    public static final int TCPPM_ARRAY_ELEMENT_REMOVE = 180;       
    public static final int TCPPM_ARRAY_ELEMENT_ADD = 181;    
    public static final int TCPPM_ARRAY_HEADING = 182;  
    public static final int TCPPM_CONTENT_EDITOR = 183;  
    public static final int TCPPM_MESSAGE_TOO_BIG_TO_DISPLAY = 184;
    public static final int TCPPM_NO_EDITOR_FROM_SOAP_MESSAGE = 185; 
    public static final int TCPPM_CURRENTLY_EDITING = 186; 
    /**
     * Texts 187 and 188 share their first sentence; 187 adds the instruction to press Clear, whose
     * button label "&Clear" is 189.
     */
    public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID_CORRECT = 187; 
    public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID = 188;
    public static final int TCPPM_RESET_SOAP_REQUEST = 189; 
    public static final int TCPPM_REQUEST_IS_NOT_SOAP = 190;  
    public static final int TCPPM_NO_WSDL_INFO_AVAILABLE = 191;         
    /**
     * Text 192 contains a <br> tag but, unlike 130 and 201, is not wrapped in html tags.
     */
    public static final int TCPPM_STRANGE_SOAP_STRUCTURE = 192;    
    public static final int TCPPM_WSDL_DOCUMENT_UNREADABLE = 193;
    public static final int TCPPM_HEADER_LABEL = 194;
    public static final int TCPPM_NO_REQUEST_URL_SPECIFIED = 195; 
    /**
     * Text 196 names the encoding at {0} and states that UTF-8 is the fallback; 195 and 197 cover
     * a missing and an invalid request URL, and 198 is their title.
     */
    public static final int TCPPM_INVALID_ENCODING = 196;    
    public static final int TCPPM_INVALID_REQUEST_URL_SPECIFIED = 197;
    public static final int TCPPM_UNABLE_TO_SEND_REQUEST_TITLE = 198;
    public static final int TCPPM_INCLUDE_VALUE_IN_MSG = 199;
    public static final int TCPPM_REMOVE_VALUE_FROM_MSG = 200; 
    /**
     * Text 201 is an HTML page template. Placeholder {0} fills the title, {1} a preformatted
     * block, {2} a paragraph and {5} the end of the body. Placeholders {3} and {4} do not appear
     * in it.
     */
    public static final int TCPPM_ERROR_HTML = 201; 
    /**
     * Text 202 is a SOAP 1.1 fault envelope. It uses the SOAP 1.1 envelope namespace and the
     * faultcode Server, puts {0} and {4} in faultstring, and puts {5} inside detail.
     */
    public static final int TCPPM_ERROR_SOAP_11 = 202;
    /**
     * Text 203 is the SOAP 1.2 form of the same fault. It uses the SOAP 1.2 envelope namespace and
     * a Code value of Receiver. Its Reason text, tagged xml:lang="en", holds {0} {4}, and {5} goes
     * inside Detail.
     */
    public static final int TCPPM_ERROR_SOAP_12 = 203;
    /**
     * Texts 204 to 207 are detail fragments. Text 204 is the empty string, 205 wraps {5} in a
     * preformatted block, and 206 wraps {2} in a message element. Text 207 is an exception element
     * with {3} as its class attribute, {2} as its note and {5} as its content.
     */
    public static final int TCPPM_ERROR_HTML_DETAIL_NO_STACK = 204;
    public static final int TCPPM_ERROR_HTML_DETAIL_STACK = 205; 
    public static final int TCPPM_ERROR_SOAP_DETAIL_NO_STACK = 206;
    public static final int TCPPM_ERROR_SOAP_DETAIL_STACK = 207;
    public static final int TCPPM_ERROR_RETRIEVING_RESPONSE = 208;
    public static final int TCCPM_ERROR_CONNECTING = 209; 
    public static final int TCPPM_NO_RULES_TO_FIRE = 210;
    /**
     * Texts 210 and 211 both show the instance as {1}:{2}, and 211 adds the URL at {0}. Under
     * java.text.MessageFormat the doubled apostrophe in 211 prints as one, giving "instance's".
     */
    public static final int TCPPM_NO_RULES_FIRED = 211;
    public static final int TCPPM_LOOP_ERROR = 212;
    /**
     * Texts 213, 214 and 215 put "HTTP Analyzer" before the standard HTTP reason phrases Conflict,
     * Server Error and Bad Gateway; 216 is a longer form of the title.
     */
    public static final int HTTP_CONFLICT_MESSAGE = 213;
    public static final int HTTP_ERROR_MESSAGE = 214;
    public static final int HTTP_CONNECTION_ERROR_MESSAGE = 215;
    public static final int HTTP_SERVER_NAME = 216;
    /**
     * Text 217 covers a missing server keystore on the client side and 218 a missing trust
     * keystore on the server side; 219 and 220 are the progress text before and after a response
     * arrives.
     */
    public static final int TCPPM_NO_SSL_SERVER_KEYSTORE_DEFINED = 217;
    public static final int TCPPM_NO_SSL_TRUST_STORE_DEFINED = 218;
    public static final int TCPPM_SENDING_REQUEST_MESSAGE = 219;
    public static final int TCPPM_RECEIVED_RESPONSE_MESSAGE = 220;
    public static final int TCPPM_REQUEST_INVALID_VALUES_TITLE = 221;
    public static final int TCPPM_REQUEST_INVALID_VALUES = 222;
    public static final int TCPPM_INVALID_URL_ERROR_TITLE = 223;
    public static final int TCPPM_INVALID_URL_ERROR_MSG = 224;
    public static final int TCPPM_INCOMPATIBLE_WSDLS_TITLE = 225;
    public static final int TCPPM_INCOMPATIBLE_WSDLS = 226;
    public static final int TCPPM_WSDLS_CHANGE_INGORED = 227;
    /**
     * ACCELERATOR_CATAGORY (228) holds "HTTP Analyzer", the same text as index 0 but a separate
     * element.
     */
    public static final int ACCELERATOR_CATAGORY = 228;
    /**
     * Texts 229 to 234 report tape problems. INVALID_TAPE_FILE (229) and TAPE_NOT_FOUND (234) take
     * the tape location at {0}. MAX_RESPONSES_READ (230) and TAPE_ACCESS_ERROR (233) put a count
     * or response number at {0} and the tape at {1}.
     */
    public static final int INVALID_TAPE_FILE = 229;
    public static final int MAX_RESPONSES_READ = 230;
    public static final int END_OF_TAPE = 231;
    public static final int EMPTY_TAPE = 232;
    public static final int TAPE_ACCESS_ERROR = 233;
    public static final int TAPE_NOT_FOUND = 234;
    /**
     * Text 235 is a heading and 236 holds a one-letter string; 237 to 242 are the instance table's
     * column names and its two status values.
     */
    public static final int ANALYZER_INSTANCE = 235;
    public static final int ANALYZER_INSTANCE_MNEM = 236;
    public static final int ANALYZER_INSTANCE_HEADING_NAME = 237;
    public static final int ANALYZER_INSTANCE_HEADING_STATUS = 238;
    public static final int ANALYZER_INSTANCE_HEADING_COMMAND = 239;
    public static final int ANALYZER_INSTANCE_HEADING_ACTIVITY = 240;
    public static final int ANALYZER_INSTANCE_STATUS_RUNNING = 241;
    public static final int ANALYZER_INSTANCE_STATUS_STOPPED = 242;
    /**
     * Text 243 is the history table's sort hint, and 244 to 254 are its column headings; 251
     * "Status" repeats the text of 238 as a separate element.
     */
    public static final int ANALYZER_HIST_SORT_HINT = 243;
    public static final int ANALYZER_HIST_HEADING_ID = 244;
    public static final int ANALYZER_HIST_HEADING_DATE = 245;
    public static final int ANALYZER_HIST_HEADING_CALL_TIME = 246;
    public static final int ANALYZER_HIST_HEADING_METHOD = 247;
    public static final int ANALYZER_HIST_HEADING_URL = 248;
    public static final int ANALYZER_HIST_HEADING_QUERY = 249;
    public static final int ANALYZER_HIST_HEADING_COOKIE = 250;
    public static final int ANALYZER_HIST_HEADING_STATUS = 251;
    public static final int ANALYZER_HIST_HEADING_SET_COOKIE = 252;
    public static final int ANALYZER_HIST_HEADING_TYPE = 253;
    public static final int ANALYZER_HIST_HEADING_SIZE = 254;
    /**
     * ANALYZER_HIST_TIME (255) holds "Sequence" and ANALYZER_HIST_CORREL (256) holds
     * "Correlation"; 257 to 261 are the correlation choices that follow.
     */
    public static final int ANALYZER_HIST_TIME = 255;
    public static final int ANALYZER_HIST_CORREL = 256;
    public static final int ANALYZER_CORREL_COOKIE = 257;
    public static final int ANALYZER_CORREL_ENDPOINT = 258;
    /**
     * ANALYZER_CORREL_URL (259) holds the word "Resource".
     */
    public static final int ANALYZER_CORREL_URL = 259;
    public static final int ANALYZER_CORREL_WS_A = 260;
    public static final int ANALYZER_CORREL_WS_RM = 261;
    /**
     * WSI_ANALYZER_SETTINGS (262) holds "WS-I Testing Tools" and 263 holds "WS-I Log Files".
     */
    public static final int WSI_ANALYZER_SETTINGS = 262;
    public static final int WSI_LOG_FILTER_TEXT = 263;
    public static final int LOGGING_ENABLED = 264;
    public static final int URL_FILTER = 265;
    public static final int TAPE_PATH = 266;
    /**
     * TAPE_MATCH (267) holds the option "&Skip to matching URL and method" and TAPE_LOOP_PATH
     * (268) holds "&Loop tape"; 269 to 271 are the date, content-size and rewind options.
     */
    public static final int TAPE_MATCH = 267;
    public static final int TAPE_LOOP_PATH = 268;
    public static final int TAPE_CORRECT_DATE = 269;
    public static final int TAPE_CORRECT_CONTENT = 270;
    public static final int TAPE_RESET = 271;
    /**
     * Texts 272 to 276 describe the tape rule: its name, a pattern taking {0} and {1}, a
     * description, a status with the position at {0}, and the end-of-tape status.
     */
    public static final int TAPE_NAME = 272;
    public static final int TAPE_NAME_PATTERN = 273;
    public static final int TAPE_DESCRIPTION = 274;
    public static final int TAPE_STATUS = 275;
    public static final int TAPE_STATUS_END = 276;
    /**
     * Each rule kind has a name, a pattern and a description, in that order. Pass-through is at
     * 277 to 279 with one placeholder. Forward is at 280 to 282 with two. URL substitution is at
     * 283 to 285 with three.
     */
    public static final int PASSTHROUGH_NAME = 277;
    public static final int PASSTHROUGH_NAME_PATTERN = 278;
    public static final int PASSTHROUGH_DESCRIPTION = 279;
    public static final int DIRECT_FORWARD_NAME = 280;
    public static final int DIRECT_FORWARD_NAME_PATTERN = 281;
    public static final int DIRECT_FORWARD_DESCRIPTION = 282;
    public static final int URL_SUBSTITUTION_NAME = 283;
    public static final int URL_SUBSTITUTION_PATTERN = 284;
    public static final int URL_SUBSTITUTION_DESCRIPTION = 285;
    /**
     * Text 286 takes four placeholders: the search string at {0}, the replacement at {1}, the
     * original URL at {2} and the resulting invalid URL at {3}. Text 287 is the text for an empty
     * rule list.
     */
    public static final int SUBSTITUTION_GIVES_INVALID_URL = 286;
    public static final int NO_RULE = 287;
    /**
     * Texts 288 to 291 introduce HTTPS setup: the prompt, the button label "HTTP&S Setup...", the
     * dialog title and its hint.
     */
    public static final int HTTPS_CONFIG_PROMPT = 288;
    public static final int HTTPS_CONFIG = 289;
    public static final int HTTPS_CONFIG_TITLE = 290;
    public static final int HTTPS_CONFIG_HINT_TEXT = 291;
    /**
     * Texts 292 to 294 label the server keystore, its password and the private key password, and
     * 295 and 296 label the client trust keystore and its password.
     */
    public static final int HTTPS_SERVER_KEYSTORE = 292;
    public static final int HTTPS_SERVER_PASSWORD = 293;
    public static final int HTTPS_SERVER_KEY_PASSWORD = 294;
    public static final int HTTPS_CLIENT_KEYSTORE = 295;
    public static final int HTTPS_CLIENT_PASSWORD = 296;
    /**
     * Text 297 is the default option and 298 its description, and 299 is the option to append
     * default CA certificates.
     */
    public static final int HTTPS_DEFAULT = 297;
    public static final int HTTPS_DEFAULT_WEBLOGIC = 298;
    public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE = 299;
    /**
     * Text 300 reports a keystore that cannot be opened at {0}; 301 reports one that opens at {0}
     * but whose private key cannot be read.
     */
    public static final int HTTPS_CANT_OPEN_KEYSTORE = 300;
    public static final int HTTPS_CANT_OPEN_KEY = 301;
    /**
     * Text 302 "&Browse" repeats the text of 124 as its own element, and 305 "B&rowse" moves the
     * ampersand; 303 and 304 are the file chooser titles.
     */
    public static final int HTTPS_SERVER_BROWSE_BUTTON = 302;
    public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE = 303;
    public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE = 304;
    /**
     * Index 305 is the last, so the array holds 306 elements; a text appended at the end of
     * contents needs the next constant, 306.
     */
    public static final int HTTPS_CLIENT_BROWSE_BUTTON = 305;
}
