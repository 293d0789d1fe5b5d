/*
 * Supplies the HTTP Analyzer's user-visible text from one table of strings that is looked up by
 * position. Each public int constant is an index into the private contents array. The static
 * methods all forward to one shared bundle instance that BundleLoader loads when the class is
 * initialised. That instance reads the table through getContents. Callers pass a constant to
 * getString or getChar for a plain entry, or to one of the format overloads to fill numbered
 * placeholders such as {0}. Adding, removing or reordering an entry means renumbering every
 * constant after it, so that keys and table positions stay in step.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * This class is the resource bundle used by the HTTP Analyzer.
 */
public final class AnalyzerArb extends ArrayResourceBundle
{
  /** Constant Intialization names (for use with getBundle()) */
  private static final ArrayResourceBundle resources = 
    (ArrayResourceBundle) BundleLoader.getBundle
      (AnalyzerArb.class.getName(), AnalyzerArb.class.getClassLoader());

	/** Content string table accessors (for use with getString()) */
  public static final int TCP_PACKET_MON = 0;
  /**
   * Index 1 holds the single letter "Z", a one-character entry suited to getChar or getMnemonic,
   * which return a char. It pairs with the title at index 0, just as index 236 ("I") pairs with
   * the title at index 235.
   */
  public static final int TCP_PACKET_MON_MNEM = 1;
  /**
   * Indexes 2 and 3 are short status words ("Done", "unknown"), with no placeholders.
   */
  public static final int TCPPM_DONE = 2;
  public static final int TCPPM_UNKNOWN = 3;
  /**
   * Indexes 4 to 10 are HTTP method names written in lowercase with an "http-" prefix. Indexes 11
   * and 12 are parenthesised protocol tags, so a display built from them keeps the method name
   * apart from the tag.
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
  /**
   * Index 13 ends in an ellipsis and has no placeholder, so it is read with getString and not
   * format.
   */
  public static final int TCPPM_WAITING = 13;
  /**
   * Indexes 14 to 18 are settings labels containing an ampersand. Two of them (16 and 17) end in a
   * trailing space that is part of the stored text.
   */
  public static final int TCPPM_PORT_NO_LABEL = 14;
  public static final int TCPPM_FORMAT_XML = 15;
  public static final int TCPPM_USE_WSI_LOG = 16;
  public static final int TCPPM_LOG_FILE_LOC_LABEL = 17;
  public static final int TCPPM_OVERWRITE_LOG_LABEL = 18;
  /**
   * Indexes 19 and 20 hold the same text, "History". Because they are separate keys, the tab name
   * and its tooltip can be reworded independently without touching callers.
   */
  public static final int TCPPM_HISTORY = 19;
  public static final int TCPPM_HISTORY_TOOLTIP = 20;
  public static final int TCPPM_DATA = 21;
  public static final int TCPPM_DATA_TOOLTIP = 22;
  /**
   * Indexes 23 to 47 are action and menu texts. 25 and 26 are the menu forms of 23 and 27,
   * differing by an ampersand and capitalisation, so menus and toolbars can each use the form they
   * need.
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
  public static final int TCPPM_START_LISTENERS = 41;
  public static final int TCPPM_STOP_LISTENERS = 42;
  public static final int TCPPM_OPEN_IN_EXISTING_WINDOW = 43;
  public static final int TCPPM_OPEN_IN_NEW_WINDOW = 44;
  public static final int TCPPM_OPEN_IN_NEW_WINDOWS = 45;
  public static final int TCPPM_NEW_REQ = 46;
  public static final int TCPPM_OPEN_WSI = 47;
  /**
   * Indexes 48 and 49 are dashed separator lines, one for each half of a request/response pair.
   */
  public static final int TCPPM_REQUEST_TEXT = 48;
  public static final int TCPPM_RESPONSE_TEXT = 49;
  public static final int TCPPM_REQ_DATA = 50;
  /**
   * Index 51 has one placeholder, so it is filled with the single-argument format overload. For
   * example, passing "8099" yields "HTTP Analyzer : 8099".
   */
  public static final int TCPPM_HTTP_NODE_LABEL = 51;
  public static final int TCPPM_UNSENT_MESSAGE = 52;
  public static final int TCPPM_PROXY_INSTANCE = 53;
  /**
   * Index 54 is a yes/no question whose answers are named inside the text. Index 55 ends in "port
   * " with no placeholder, so the new port number has to be concatenated after the formatted
   * string rather than passed to format. Index 56 is the matching dialog title.
   */
  public static final int TCPPM_PORT_CONFLICT = 54;
  public static final int TCPPM_PORT_CONFLICT_2 = 55;
  public static final int TCPPM_PORT_CONF_TITLE = 56;
  /**
   * Indexes 57 to 59 cover the WS-I log file setting. 58 is a two-part concatenated literal that
   * forms one message.
   */
  public static final int TCPPM_OVERWRITE_LOG_TITLE = 57;
  public static final int TCPPM_LOG_FILE_INVALID = 58;
  public static final int TCPPM_LOG_FILE_INVALID_TITLE = 59;
  /**
   * Indexes 60 to 79 are preference texts. 70 and 79 state the port range 1 to 65535 inclusive. 72
   * takes the host name as {0}. 73 takes the regex error text as {0} after two embedded line
   * breaks.
   */
  public static final int TCPPM_PREFS = 60;
  public static final int TCPPM_PREFS_TARGET_URL = 61;
  public static final int TCPPM_PREFS_HOST = 62;
  public static final int TCPPM_PREFS_OVERRIDE_IDE_PROXY = 63;
  public static final int TCPPM_PREFS_CONFIGURE_OVERRIDE_PROXY = 64;
  public static final int TCPPM_PREFS_CONFIGURE_RULES = 65;
  public static final int TCPPM_PREFS_SET_AS_DEFAULT_PROXY = 66;
  public static final int TCPPM_PREFS_FORWARD_ALL_REQUESTS = 67;
  public static final int TCPPM_PREFS_HINT = 68;
  public static final int TCPPM_PREFS_DUPLICATE_PORT = 69;
  public static final int TCPPM_PREFS_INVALID_PORT_NO = 70;
  public static final int TCPPM_PREFS_EMPTY_HOST = 71;
  public static final int TCPPM_PREFS_INVALID_HOST = 72;
  public static final int TCPPM_PREFS_URL_FILTER = 73;
  public static final int TCPPM_PREFS_EMPTY_FORWARD_URL = 74;
  public static final int TCPPM_PREFS_INVALID_FORWARD_URL = 75;
  public static final int TCPPM_PREFS_EMPTY_TAPE_PATH = 76;
  public static final int TCPPM_PREFS_INVALID_TAPE_PATH = 77;
  public static final int TCPPM_PREFS_EMPTY_PROXY_HOST = 78;
  public static final int TCPPM_PREFS_INVALID_PROXY_PORT_NO = 79;
  /**
   * Indexes 80 to 86 belong to the rule editor. Only 84 has a placeholder, which takes the
   * offending regular expression as {0}.
   */
  public static final int TCPPM_PREFS_ADD = 80;
  public static final int TCPPM_PREFS_REMOVE = 81;
  public static final int TCPPM_PREFS_STRING_TO_REPLACE = 82;
  public static final int TCPPM_PREFS_PATTERN_IS_REGEXP = 83;
  public static final int TCPPM_PREFS_REGEXP_IS_INVALID = 84;
  public static final int TCPPM_PREFS_REPLACEMENT_STRING = 85;
  public static final int TCPPM_PREFS_EMPTY_STRING_TO_REPLACE = 86;
  /**
   * Indexes 87 to 91 are header-edit labels and content-pane notices, none with placeholders.
   */
  public static final int TCPPM_INSERT_HEADER = 87;
  public static final int TCPPM_REMOVE_HEADER = 88;
  public static final int TCPPM_NO_CONTENT = 89;
  public static final int TCPPM_LOADING_IMAGE = 90;
  public static final int TCPPM_CANNOT_DISPLAY = 91;
  /**
   * Indexes 92 to 103 are error and warning texts. Several (93, 95, 96, 97) end in "port :" with
   * no placeholder, so the port value is appended by the caller. 103 ends with a colon and
   * trailing space for the same reason.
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
  /**
   * Indexes 104 to 118 serve the header and view controls. 106/107 and 108/109 spell the same
   * words and differ only in where the ampersand sits, so the request and response sides don't
   * mark the same letter. 118 has two placeholders, username and password, and needs the
   * two-argument format overload.
   */
  public static final int TCPPM_REQ_HTTP_HEADERS = 104;
  public static final int TCPPM_RESP_HTTP_HEADERS = 105;
  public static final int TCPPM_REQ_VIEW_LABEL = 106;
  public static final int TCPPM_RESP_VIEW_LABEL = 107;
  public static final int TCPPM_REQ_HEX_ENCODING_LABEL = 108;
  public static final int TCPPM_RESP_HEX_ENCODING_LABEL = 109;
  public static final int TCPPM_HEADER_NAME = 110;
  public static final int TCPPM_HEADER_VALUE = 111;
  public static final int TCPPM_HEADER_NAME_DEFAULT = 112;
  public static final int TCPPM_HEADER_VALUE_DEFAULT = 113;
  public static final int TCPPM_ADD_HEADER_TOOLTIP = 114;
  public static final int TCPPM_DELETE_HEADER_TOOLTIP = 115;
  public static final int TCPPM_BASIC_AUTH_INVALID_TOOLTIP = 116;
  public static final int TCPPM_BASIC_AUTH_ENCODED_TOOLTIP = 117;
  public static final int TCPPM_BASIC_AUTH_DECODED_TOOLTIP = 118;
  /**
   * Indexes 119 to 130 serve the rule tester and tape browsing. 130 is an HTML fragment with {0}
   * inside a pre block, so the pattern error keeps its line layout when shown.
   */
  public static final int COMPLEX_VALUE_EDITOR_NAME = 119;
  public static final int PACKET_CONTENT = 120;
  public static final int PROXY_SETTINGS = 121;
  public static final int RULE_SETTINGS = 122;
  public static final int RULES_HEADER = 123;
  public static final int BROWSE_TAPE = 124;
  public static final int BROWSE_TAPE_PROMPT = 125;
  public static final int TESTER = 126;
  public static final int TESTER_TOOLTIP = 127;
  public static final int TESTER_MATCHES = 128;
  public static final int TESTER_NOMATCH = 129;
  public static final int TESTER_PATTERN_ERROR = 130;
  /**
   * Indexes 131 to 159 cover loading and saving WS-I logs. Many of them (134, 135, 141, 145, 149,
   * 151, 152) take the log file name as {0}, and the titles sit next to their message texts.
   */
  public static final int TCPPM_SELECT_WSI_LOG_DESTINATION = 131;
  public static final int TCPPM_SELECT_WSI_LOG_SOURCE = 132;
  public static final int TCPPM_APPEND_OR_OVERWRITE_LOG_TITLE = 133;
  public static final int TCPPM_APPEND_OR_OVERWRITE_LOG = 134;
  public static final int TCPPM_OVERWRITE_LOG = 135;
  public static final int TCPPM_APPEND_LOG_OPTION = 136;
  public static final int TCPPM_OVERWRITE_LOG_OPTION = 137;
  public static final int TCPPM_APPEND_OK = 138;
  public static final int TCPPM_APPEND_CANCEL = 139;
  public static final int TCPPM_LOG_APPEND_FAILED_TITLE = 140;
  public static final int TCPPM_LOG_APPEND_FAILED = 141;
  public static final int TCPPM_WRITING_LOG_ENTRY_FAILED_TITLE = 142;
  public static final int TCPPM_WRITING_LOG_ENTRY_FAILED = 143;
  public static final int TCPPM_WRITING_LOG_FAILED_TITLE = 144;
  public static final int TCPPM_WRITING_LOG_FAILED = 145;
  public static final int TCPPM_LOG_WRITING_WARNING_TITLE = 146;
  public static final int TCPPM_LOG_WRITING_WARNING = 147;
  public static final int TCPPM_NOT_A_WSI_LOG_TITLE = 148;
  public static final int TCPPM_NOT_A_WSI_LOG = 149;
  public static final int TCPPM_PARTIAL_ERROR_READING_LOG_TITLE = 150;
  public static final int TCPPM_PARTIAL_ERROR_READING_LOG = 151;
  public static final int TCPPM_UNPAIRED_MESSAGES_IN_LOG = 152;
  public static final int TCPPM_MESSAGE_NOT_VALID_XML_TITLE = 153;
  public static final int TCPPM_MESSAGE_NOT_VALID_XML = 154;
  public static final int TCPPM_MESSAGE_NOT_SOAP_ENVELOPE = 155;
  public static final int TCPPM_ANALYZER_INSTANCE_STOPPED = 156;
  public static final int TCPPM_ANALYZER_INSTANCE_STOPPED_TITLE = 157;
  public static final int TCPPM_NO_ANALYZER_INSTANCES = 158;
  public static final int TCPPM_NO_ANALYZER_INSTANCES_TITLE = 159;
  /**
   * Indexes 160 to 173 label the WSDL invocation dialog. 171 to 173 are angle-bracketed
   * placeholder entries for empty service, port and operation lists.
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
   * Indexes 174 to 186 serve the value editor. 174 and 176 take two arguments. For example,
   * format(TCPPM_NAME_TYPE_LABEL, "id", "int") gives "id : int". 177 and 180 to 182 take one.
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
   * Indexes 187 to 200 report SOAP editing problems. 187 and 188 share their first sentence, with
   * 187 adding a pointer to the Clear action whose label is 189. 192 contains an HTML break tag
   * inside plain text. 194 takes two arguments as "{0}:{1}: Header".
   */
  public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID_CORRECT = 187;
  public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID = 188;
  public static final int TCPPM_RESET_SOAP_REQUEST = 189;
  public static final int TCPPM_REQUEST_IS_NOT_SOAP = 190;
  public static final int TCPPM_NO_WSDL_INFO_AVAILABLE = 191;
  public static final int TCPPM_STRANGE_SOAP_STRUCTURE = 192;
  public static final int TCPPM_WSDL_DOCUMENT_UNREADABLE = 193;
  public static final int TCPPM_HEADER_LABEL = 194;
  public static final int TCPPM_NO_REQUEST_URL_SPECIFIED = 195;
  public static final int TCPPM_INVALID_ENCODING = 196;
  public static final int TCPPM_INVALID_REQUEST_URL_SPECIFIED = 197;
  public static final int TCPPM_UNABLE_TO_SEND_REQUEST_TITLE = 198;
  public static final int TCPPM_INCLUDE_VALUE_IN_MSG = 199;
  public static final int TCPPM_REMOVE_VALUE_FROM_MSG = 200;
  /**
   * Indexes 201 to 207 are response templates sharing one argument numbering from {0} to {5}. 201
   * uses 0, 1, 2 and 5, and 202 and 203 use 0, 4 and 5, so only the Object[] format overload can
   * supply positions 4 and 5. 202 follows SOAP 1.1 (faultcode/faultstring in the xmlsoap envelope
   * namespace). 203 follows SOAP 1.2 (Code/Reason in the w3.org 2003/05 namespace).
   */
  public static final int TCPPM_ERROR_HTML = 201;
  public static final int TCPPM_ERROR_SOAP_11 = 202;
  public static final int TCPPM_ERROR_SOAP_12 = 203;
  public static final int TCPPM_ERROR_HTML_DETAIL_NO_STACK = 204;
  public static final int TCPPM_ERROR_HTML_DETAIL_STACK = 205;
  public static final int TCPPM_ERROR_SOAP_DETAIL_NO_STACK = 206;
  public static final int TCPPM_ERROR_SOAP_DETAIL_STACK = 207;
  /**
   * Indexes 208 to 212 report forwarding failures. 210 refers to {1} and {2} but not {0}, so a
   * call still needs an argument in first position for the next two to land correctly. 211 writes
   * "instance''s" with a doubled apostrophe inside its pattern.
   */
  public static final int TCPPM_ERROR_RETRIEVING_RESPONSE = 208;
  public static final int TCCPM_ERROR_CONNECTING = 209;
  public static final int TCPPM_NO_RULES_TO_FIRE = 210;
  public static final int TCPPM_NO_RULES_FIRED = 211;
  public static final int TCPPM_LOOP_ERROR = 212;
  /**
   * Indexes 213 to 216 are short names and titles with no placeholders.
   */
  public static final int HTTP_CONFLICT_MESSAGE = 213;
  public static final int HTTP_ERROR_MESSAGE = 214;
  public static final int HTTP_CONNECTION_ERROR_MESSAGE = 215;
  public static final int HTTP_SERVER_NAME = 216;
  /**
   * Indexes 217 to 220 are SSL keystore notices and send-progress messages. 220 repeats the text
   * of 219 and adds a completion suffix.
   */
  public static final int TCPPM_NO_SSL_SERVER_KEYSTORE_DEFINED = 217;
  public static final int TCPPM_NO_SSL_TRUST_STORE_DEFINED = 218;
  public static final int TCPPM_SENDING_REQUEST_MESSAGE = 219;
  public static final int TCPPM_RECEIVED_RESPONSE_MESSAGE = 220;
  /**
   * Indexes 221 to 227 cover invalid requests and WSDL changes. 222 takes two arguments separated
   * by blank lines: the problem kind as {0} and the value as {1}.
   */
  public static final int TCPPM_REQUEST_INVALID_VALUES_TITLE = 221;
  public static final int TCPPM_REQUEST_INVALID_VALUES = 222;
  public static final int TCPPM_INVALID_URL_ERROR_TITLE = 223;
  public static final int TCPPM_INVALID_URL_ERROR_MSG = 224;
  public static final int TCPPM_INCOMPATIBLE_WSDLS_TITLE = 225;
  public static final int TCPPM_INCOMPATIBLE_WSDLS = 226;
  public static final int TCPPM_WSDLS_CHANGE_INGORED = 227;
  /**
   * Index 228 names the accelerator category. Indexes 229 to 234 are tape errors: 230 and 233 take
   * two arguments (a count or response number, then the tape location), and the others take the
   * location as {0}.
   */
  public static final int ACCELERATOR_CATAGORY = 228;
  public static final int INVALID_TAPE_FILE = 229;
  public static final int MAX_RESPONSES_READ = 230;
  public static final int END_OF_TAPE = 231;
  public static final int EMPTY_TAPE = 232;
  public static final int TAPE_ACCESS_ERROR = 233;
  public static final int TAPE_NOT_FOUND = 234;
  /**
   * Indexes 235 to 242 serve the instances view: a title, its one-letter entry, four column
   * headings and two status words.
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
   * Indexes 243 to 256 are the history table's sort hint and column headings. 251 repeats the
   * "Status" text of 238 under its own key.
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
  public static final int ANALYZER_HIST_TIME = 255;
  public static final int ANALYZER_HIST_CORREL = 256;
  /**
   * Indexes 257 to 261 name the ways history entries can be correlated, none with placeholders.
   */
  public static final int ANALYZER_CORREL_COOKIE = 257;
  public static final int ANALYZER_CORREL_ENDPOINT = 258;
  public static final int ANALYZER_CORREL_URL = 259;
  public static final int ANALYZER_CORREL_WS_A = 260;
  public static final int ANALYZER_CORREL_WS_RM = 261;
  /**
   * Indexes 262 to 271 are settings and tape option labels with ampersands, except 262 and 263.
   */
  public static final int WSI_ANALYZER_SETTINGS = 262;
  public static final int WSI_LOG_FILTER_TEXT = 263;
  public static final int LOGGING_ENABLED = 264;
  public static final int URL_FILTER = 265;
  public static final int TAPE_PATH = 266;
  public static final int TAPE_MATCH = 267;
  public static final int TAPE_LOOP_PATH = 268;
  public static final int TAPE_CORRECT_DATE = 269;
  public static final int TAPE_CORRECT_CONTENT = 270;
  public static final int TAPE_RESET = 271;
  /**
   * Indexes 272 to 286 describe each rule kind with a name, a summary pattern and a description.
   * The summaries take a growing number of arguments: pass-through one, tape and forward two,
   * substitution three. Index 286 uses {0} to {3}, four arguments, which only the Object[]
   * overload can supply.
   */
  public static final int TAPE_NAME = 272;
  public static final int TAPE_NAME_PATTERN = 273;
  public static final int TAPE_DESCRIPTION = 274;
  public static final int TAPE_STATUS = 275;
  public static final int TAPE_STATUS_END = 276;
  public static final int PASSTHROUGH_NAME = 277;
  public static final int PASSTHROUGH_NAME_PATTERN = 278;
  public static final int PASSTHROUGH_DESCRIPTION = 279;
  public static final int DIRECT_FORWARD_NAME = 280;
  public static final int DIRECT_FORWARD_NAME_PATTERN = 281;
  public static final int DIRECT_FORWARD_DESCRIPTION = 282;
  public static final int URL_SUBSTITUTION_NAME = 283;
  public static final int URL_SUBSTITUTION_PATTERN = 284;
  public static final int URL_SUBSTITUTION_DESCRIPTION = 285;
  public static final int SUBSTITUTION_GIVES_INVALID_URL = 286;
  public static final int NO_RULE = 287;
  /**
   * Indexes 288 to 305 cover HTTPS keystore setup. 300 and 301 take the keystore location as {0}.
   * 302 and 305 both read "Browse" with the ampersand on different letters, so the server and
   * client buttons get distinct marked letters.
   */
  public static final int HTTPS_CONFIG_PROMPT = 288;
  public static final int HTTPS_CONFIG = 289;
  public static final int HTTPS_CONFIG_TITLE = 290;
  public static final int HTTPS_CONFIG_HINT_TEXT = 291;
  public static final int HTTPS_SERVER_KEYSTORE = 292;
  public static final int HTTPS_SERVER_PASSWORD = 293;
  public static final int HTTPS_SERVER_KEY_PASSWORD = 294;
  public static final int HTTPS_CLIENT_KEYSTORE = 295;
  public static final int HTTPS_CLIENT_PASSWORD = 296;
  public static final int HTTPS_DEFAULT = 297;
  public static final int HTTPS_DEFAULT_WEBLOGIC = 298;
  public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE = 299;
  public static final int HTTPS_CANT_OPEN_KEYSTORE = 300;
  public static final int HTTPS_CANT_OPEN_KEY = 301;
  public static final int HTTPS_SERVER_BROWSE_BUTTON = 302;
  public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE = 303;
  public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE = 304;
  public static final int HTTPS_CLIENT_BROWSE_BUTTON = 305;
  

  /**
   * Returns the single shared bundle for callers that need the ArrayResourceBundle object itself
   * rather than the static helpers. Every static accessor below reads through this same instance.
   */
  public static final ArrayResourceBundle getInstance()
  {
		return (resources);
	}

  /**
   * The bundle instance reads its table through this hook. It hands back the array itself, not a
   * copy, so the position of each element is what the int keys resolve against.
   */
  protected Object[] getContents()
  {
    return (contents);
  }    

  /**
   * Looks up the entry at the given key through the shared bundle. Pass one of the constants
   * above, whose value equals the entry's position in contents.
   */
  public static String getString (int key)
  {
    return (resources.getStringImpl (key));
  }

  /**
   * Forwards to the shared bundle's char lookup. Only single-character entries, such as indexes 1
   * and 236, consist of exactly one char.
   */
  public static char getChar (int key)
  {
    return (resources.getCharImpl (key));
  }

  /**
   * Forwards to the shared bundle's Integer lookup. Every entry in contents is a String literal,
   * so no entry is stored as an Integer object.
   */
  public static Integer getInteger (int key)
  {
    return (resources.getIntegerImpl (key));
  }  

  /**
   * Position in this array is the key: element N is the text for the constant whose value is N, as
   * the bracketed markers show, running from 0 to 305. Inserting an entry in the middle shifts
   * every later position by one, so each constant after it must be renumbered. Several entries are
   * built from adjacent literals joined with plus, and they still count as one element each.
   */
  private static final Object[] contents =
  {
    // NOTE: MAKE SURE TO UPDATE THE ID LIST (ABOVE) IF YOU ADD/DELETE VALUES
   
    /*0 */ "HTTP Analyzer",
    /*1 */ "Z",
    /*2 */ "Done",
    /*3 */ "unknown",
    /*4 */ "http-get",
    /*5 */ "http-post",
    /*6 */ "http-put",
    /*7 */ "http-delete",
    /*8 */ "http-head",
    /*9 */ "http-options",
    /*10 */ "http-trace",
    /*11 */ "(soap)",
    /*12 */ "(webdav)",
    /*13 */ "Waiting...",
    /*14 */ "Listen &On Port:",
    /*15 */ "&Format and Analyze XML",
    /*16 */ "&Use the HTTP Analyzer to Write a WS-I Log ",
    /*17 */ "Lo&g File Name: ",
    /*18 */ "Overwrite Log &File",
    /*19 */ "History",
    /*20 */ "History",
    /*21 */ "Data",
    /*22 */ "HTTP Analyzer Data",
    /*23 */ "Start HTTP Analyzer",
    /*24 */ "Start HTTP Analyzer Instance",
    /*25 */ "S&tart HTTP Analyzer",
    /*26 */ "Sto&p HTTP Analyzer",
    /*27 */ "Stop HTTP Analyzer",
    /*28 */ "Stop HTTP Analyzer Instance",
    /*29 */ "Save Packet Data",
    /*30 */ "Clear Selected History (Delete)",
    /*31 */ "Switch Layout",
    /*32 */ "Previous Request/Response Pair",
    /*33 */ "Next Request/Response Pair",
    /*34 */ "Send Request",
    /*35 */ "WS-I Analyze",
    /*36 */ "Save As",
    /*37 */ "Copy Request",
    /*38 */ "Select All (Ctrl-A)",
    /*39 */ "Deselect All",
    /*40 */ "Find in History View",
    /*41 */ "Start all configured listeners",
    /*42 */ "Stop all running listeners",
    /*43 */ "Open in Existing Window",
    /*44 */ "Open In New Window",
    /*45 */ "Open In New Windows",
    /*46 */ "Create New Request",
    /*47 */ "Open WS-I Log File",
    /*48 */ "--- Request ---",
    /*49 */ "--- Response ---",
    /*50 */ "Request Data",
    /*51 */ "HTTP Analyzer : {0}",
    /*52 */ "Unsent Message",
    /*53 */ "Proxy",
    /*54 */ "A port conflict has been detected, and the affected port has " +
    "been automatically reassigned to an available port.  If you select " +
    "\"Yes\", the HTTP Analyzer will be started up with this new port " +
    "assignment.  Select \"No\" to revert the port assignment to its " +
    "original value.  Do you want to continue?",
    /*55 */ "The HTTP Analyzer port will be reassigned to port ",
    /*56 */ "Port Conflict Detected",
    /*57 */ "Overwrite WS-I log file not specified",
    /*58 */ "The analyzer cannot start. The WS-I log file specified is not "+
    "valid, check the given path and whether the file is writable.",   
    /*59 */ "Invalid WS-I Log File Location Specified",
    /*60 */ "Analyzer Preferences",
    /*61 */ "&Target URL",
    /*62 */ "Hos&t",
    /*63 */ "Override Outgoing &Proxy (Replace IDE Settings)",
    /*64 */ "&Configure Proxy",
    /*65 */ "Con&figure Rules",
    /*66 */ "&Default Proxy For JDeveloper And New Processes",
    /*67 */ "&Forward All Requests",
    /*68 */ "<HTML>Here you can specify the settings for each configured " +
    "proxy item. The behavior of each listener is dependent on the rules " +
    "and filters attached to it. Outgoing HTTP proxy details can be given " +
    "for each configured proxy item or you can simply chose to go with the " +
    "default IDE settings.</HTML>",
    /*69 */ "You have specified a port number which is already chosen in " +
    "another proxy configuration",
    /*70 */ "You have specified a port number which is invalid. Please " +
    "specify a port number between 1 to 65535 inclusive.",
    /*71 */ "A host has not been specified. Please add the missing host " +
    "information.",
    /*72 */ "The name {0} is not a valid hostname.",
    /*73 */ "You have specified an invalid URL filter, it must be a valid " + 
    "regular expression.\n\nError returned by java.util.regex.Pattern is:\n" +
    "{0}",
    /*74 */ "The Target URL is empty.\n\nPlease specify a valid target URL " +
    "for this missing value.",
    /*75 */ "You have specified an invalid target URL for a checked Forward " + 
    "All Requests option.\n\nTarget URL's must begin with http:// or " +
    "https:// and be a valid URL.",
    /*76 */ "The Tape path is empty.\n\nPlease specify a valid file path " + 
    "for this missing value.",
    /*77 */ "You have specified an invalid Tape path.",
    /*78 */ "You have checked a Use HTTP Proxy Server checkbox, but the " +
    "proxy host field is empty.\n\nPlease specify the missing proxy host.",
    /*79 */ "You have checked a Use HTTP Proxy Server checkbox, but the " +
    "proxy port number is invalid.\n\nPlease specify a port number between " +
    "1 to 65535 inclusive.",
    /*80 */ "&Add",
    /*81 */ "&Remove",
    /*82 */ "&String To Replace:",
    /*83 */ "String To Replace Is Regular E&xpression",
    /*84 */ "The regular expression {0} is invalid.",
    /*85 */ "R&eplacement String:",
    /*86 */ "A string to replace must be supplied.",
    /*87 */ "&Insert",
    /*88 */ "&Delete",
    /*89 */ "No content to display",
    /*90 */ "Loading Image...",
    /*91 */ "Cannot Display Content",
    /*92 */ "Problem creating server socket",
    /*93 */ "Unable to bind analyzer to port :",
    /*94 */ "Please try a different port number for your HTTP Analyzer, " +
    "or terminate the process listening on that port",
    /*95 */ "Exception occurred starting HTTP Analyzer on port :",
    /*96 */ "There was an error setting the socket timeout for the HTTP " +
    "Analyzer on port :",
    /*97 */ "An error occurred when trying to stop the HTTP Analyzer on " +
    "port :",
    /*98 */ "A WS-I Analyzer Wizard Error Occurred",
    /*99 */ "Stop HTTP Analyzer Result",
    /*100 */ "Unable to stop HTTP Analyzer at this time please try again",
    /*101 */ "Could not save packet contents an error occurred",
    /*102 */ "Proxy Exceptions Warning",
    /*103 */ "Proxy exceptions have been detected which will cause packets " +
    "not to be captured for a program running within JDeveloper. They can " +
    "be removed from the IDE Web Browser / Proxy Settings preferences : ",
    /*104 */ "Request HTTP Headers",
    /*105 */ "Response HTTP Headers",
    /*106 */ "&View",
    /*107 */ "Vie&w",
    /*108 */ "&Encoding",
    /*109 */ "En&coding",
    /*110 */ "Header",
    /*111 */ "Value",
    /*112 */ "Name",
    /*113 */ "Value",
    /*114 */ "Add header",
    /*115 */ "Remove header",
    /*116 */ "Invalid Value - Should be of the form " +
    "\"Basic username:password\"",
    /*117 */ "Base64 Encoding: {0}",
    /*118 */ "Username: {0}  Password: {1} ",
    /*119 */ "Select Element",
    /*120 */ "Packet Content ",    
    /*121 */ "Proxy Settings",
    /*122 */ "Rule Settings",
    /*123 */ "Rules:",
    /*124 */ "&Browse",
    /*125 */ "Select Tape File",
    /*126 */ "Reference &URL",
    /*127 */ "This field allows a user to test the filters that have entered." +
      " This value is not persised against the rule.",
    /*128 */ "Matches",    
    /*129 */ "No match",
    /*130 */ "<html><p>Invalid Filter:</p> <pre>{0}</pre> </html>",    
    /*131 */ "Select WS-I Log File to Save",
    /*132 */ "Select WS-I Log File to Load",
    /*133 */ "Existing Log File Found",
    /*134 */ "The file {0} already contains WS-I log entries.",
    /*135 */ "The file {0} already exists. Do you want to overwrite this file?",
    /*136 */ "&Append new entries to the existing log file",
    /*137 */ "O&verwrite the existing log file",
    /*138 */ "OK",    
    /*139 */ "Cancel",
    /*140 */ "Log Append Failed",
    /*141 */ "The following exception occured while attempting to append " + 
      "to log file {0}.",    
    /*142 */ "Log Creation Error",
    /*143 */ "Log entries could not be created for some of the selected " + 
      "messages, due to encoding errors.",
    /*144 */ "Log Output Error",    
    /*145 */ "The log file {0} could not be saved successfully.",   
    /*146 */ "Confirm Save WS-I Log",
    /*147 */ "When you save messages in a WS-I log file, any security " + 
      "data and headers which are part of those messages will be saved " + 
      "in the log file.\n\nDo you want to save the selected messages? ",
    /*148 */ "WS-I Content Not Found",
    /*149 */ "The content of {0} is not a valid WS-I log file.",    
    /*150 */ "Unexpected Log File Content",
    /*151 */ "Not all message entries in log file {0} could be read.\n\n" + 
      "The entries which could be read have been added to the History pane.",
    /*152 */ "Some of the messages in log file {0} could not be paired " + 
      "with matching requests or responses.\n\nThe entries which were " + 
      "paired have been added to the History pane.",
    /*153 */ "Message Content Warning",    
    /*154 */ "The body of the request message you are about to send is " + 
      "not valid XML.\n\nDo you wish to continue?",
    /*155 */ "The root element of the request message you are about to send " + 
      "is not a SOAP Envelope.\n\nDo you wish to continue?",
    /*156 */ "The configuration of Analyzer instance required to send this " + 
      "message has been removed.",
    /*157 */ "Required Analyzer Instance Not Found",
    /*158 */ "The message cannot be sent because no Analyzer instances exist.",    
    /*159 */ "No Analyzer Instances Found",    
    /*160 */ "URL:",    
    /*161 */ "Method :",   
    /*162 */ "&WSDL URL:",
    /*163 */ "Show WSDL",
    /*164 */ "&Service:",
    /*165 */ "&Port:",
    /*166 */ "O&perations:",
    /*167 */ "&Credentials:",
    /*168 */ "&New ...",
    /*169 */ "&Open WSDL ...",
    /*170 */ "Enter the location of the WSDL document describing the " + 
      "service that you wish to invoke.",
    /*171 */ "<No Services>",
    /*172 */ "<No Ports>",
    /*173 */ "<No Operations>",
    /*174 */ "{0} : {1}",
    /*175 */ "Choice",
    /*176 */ "The value {0} is not valid for a field of type {1}",
    /*177 */ "A value must be specified for a field of type {0}",
    /*178 */ "This value may only be changed in the HTTP Content tab.",
    /*179 */ "Attributes",
    /*180 */ "Remove from Array : {0}",
    /*181 */ "Add to Array : {0}",
    /*182 */ "{0} : Array",
    /*183 */ "Content",
    /*184 */ "This body of this message is too large to be shown in the editor.",
    /*185 */ "There is no editor avaliable to edit this SOAP message.",
    /*186 */ "Request is being edited",
    /*187 */ "There are errors in the SOAP message which mean its structure " + 
      "cannot be displayed.\n\nClick the Clear button below to clear the " + 
      "content of the message.",
    /*188 */ "There are errors in the SOAP message which mean its structure " + 
      "cannot be displayed.",
    /*189 */ "&Clear",
    /*190 */ "The selected message is not a SOAP message.",
    /*191 */ "The WSDL document that describes this message is not available. " + 
      "The SOAP Envelope cannot be displayed.",
    /*192 */ "The selected message contains a SOAP structure that cannot " + 
      "be displayed.<br>For example messages that contain certain schema " + 
      "elements or messages that are encrypted.",
    /*193 */ "The WSDL document {0} cannot be read. Please select another " + 
      "WSDL document.",
    /*194 */ "{0}:{1}: Header",
    /*195 */ "No request URL has been specified.",
    /*196 */ "Invalid Encoding {0} in HTTP Content-Type header will default " + 
      "back to UTF-8.",
    /*197 */ "The request URL {0} is not a valid URL.",
    /*198 */ "Cannot Send Request",
    /*199 */ "Include",
    /*200 */ "Remove",
    /*201 */ "<html><head><title>{0}</title></head><body><p>JDeveloper " +
    	"HTTP Analyzer encountered an error retrieving:</p><blockquote><pre>" +
    	"{1}</pre></blockquote><p>{2}</p>{5}</body></html>",
    /*202 */ "<?xml version =\"1.0\" encoding = \"UTF-8\"?>" +
      "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">" + 
      "<S:Body><S:Fault><faultcode>S:Server</faultcode><faultstring>{0} " + 
      "{4}</faultstring><detail>{5}</detail></S:Fault></S:Body></S:Envelope>",
    /*203 */ "<?xml version =\"1.0\" encoding = \"UTF-8\"?>" +
      "<S:Envelope xmlns:S=\"http://www.w3.org/2003/05/soap-envelope\">" + 
      "<S:Body><S:Fault><S:Code><S:Value>S:Receiver</S:Value></S:Code>" + 
      "<S:Reason><S:Text xml:lang=\"en\">{0} {4}</S:Text></S:Reason>" + 
      "<S:Detail>{5}</S:Detail></S:Fault></S:Body></S:Envelope>",
    /*204 */ "",
    /*205 */ "<blockquote><pre>{5}</pre></blockquote>",
    /*206 */ "<message>{2}</message>",
    /*207 */ "<ns2:exception xmlns:ns2=\"http://jax-ws.dev.java.net/\" " + 
      "class=\"{3}\" note=\"{2}\">{5}</ns2:exception>",
    /*208 */ "An exception occurred while retrieving the response for {0}.",
    /*209 */ "An exception occured while connecting to {0}.",
    /*210 */ "Instance {1}:{2} does not have any rules defined.",
    /*211 */ "The request URL {0} handled by instance {1}:{2} did not match " + 
      "the URL filter of any of the instance''s rules.",
    /*212 */ "The request URL {0} handled by the HTTP Analyzer has " +
      "resulted in a network loop.",
    /*213 */ "HTTP Analyzer Conflict",
    /*214 */ "HTTP Analyzer Server Error",
    /*215 */ "HTTP Analyzer Bad Gateway",
    /*216 */ "JDeveloper HTTP Analyzer",
    /*217 */ "No server certificate keystore has been configured. An SSL connection with " +
      "the client cannot be established.",
    /*218 */ "No trust certificate keystore has been configured. An SSL connection with " +		
      "the server cannot be established.",
    /*219 */ "HTTP Analyzer sending request message ...",
    /*220 */ "HTTP Analyzer sending request message ... response received",
    /*221 */ "Invalid SOAP Request",
    /*222 */ "The following invalid value has caused a {0}:" +
      "\n\n{1}\n\nThe operation cannot proceed.",
    /*223 */ "Invalid URL",
    /*224 */ "The service endpoint URL is invalid.",
    /*225 */ "WSDLs have incompatible structures",
    /*226 */ "Warning: The current and new WSDL structures are not identical. "+ 
      "Changing the WSDL structure will clear all entered values. Do you still wish to continue?",
    /*227 */ "The change of WSDL has been ignored as this message has already been sent " + 
      "and the WSDL structures are not identical. Changing the structure would require all " + 
      "entered values to be cleared.",
    /*228 */ "HTTP Analyzer",
    /*229 */ "The following error was encountered while trying to open the tape at {0}:",
    /*230 */ "The prescribed total of {0} messages have been read from the tape " +
      "at {1}. The tape must be rewound, or its settings changed to allow more responses " + 
      "to be read, or to automatically rewind the tape.",
    /*231 */ "The end of tape {0} has been reached. The tape must be rewound, or " + 
      "its settings changed to automatically rewind the tape.",
    /*232 */ "No response messages were found on the tape at {0}.",
    /*233 */ "The following error was encountered while trying to read response " + 
      "{0} from the tape at {1}:",
    /*234 */ "No tape was found at location {0}.",
    /*235 */ "HTTP Analyzer Instances",
    /*236 */ "I",
    /*237 */ "Name", 
    /*238 */ "Status",
    /*239 */ "Command",
    /*240 */ "Activity",
    /*241 */ "Running",
    /*242 */ "Stopped",
    /*243 */ "Click to sort; Control-Click for secondary sort",
    /*244 */ "ID",
    /*245 */ "Date",
    /*246 */ "Call Time",
    /*247 */ "Method",
    /*248 */ "Url",
    /*249 */ "Query",
    /*250 */ "Cookie / Key",
    /*251 */ "Status",
    /*252 */ "Set-Cookie",
    /*253 */ "Type",
    /*254 */ "Size",
    /*255 */ "Sequence",
    /*256 */ "Correlation",
    /*257 */ "Cookies",
    /*258 */ "Endpoint",
    /*259 */ "Resource",
    /*260 */ "WS-Addressing",
    /*261 */ "WS-ReliableMessaging",
    /*262 */ "WS-I Testing Tools",
    /*263 */ "WS-I Log Files",
    /*264 */ "&Log messages",
    /*265 */ "URL &filter",
    /*266 */ "Ta&pe path",
    /*267 */ "&Skip to matching URL and method",
    /*268 */ "&Loop tape",
    /*269 */ "Correct header &date",
    /*270 */ "Correct content &size",
    /*271 */ "&Rewind Tape to Start",
    /*272 */ "Tape rule",
    /*273 */ "Tape : {0} for {1}",
    /*274 */ "This rules defines a set of prepared responses provided in " +
      "the form of a WS-I Log file.",
    /*275 */ "At postion {0}",
    /*276 */ "At end of tape",
    /*277 */ "Pass through rule",
    /*278 */ "Pass through : {0}",
    /*279 */ "This rule defines the case where the analyzer should pass " + 
      "on requests without any processing.",
    /*280 */ "Forward rule",
    /*281 */ "Forward : {0} to {1}",
    /*282 */ "This rule defines the case where all requests are directed " + 
      "to a specific URL.",
    /*283 */ "URL substitution rule",
    /*284 */ "Substitute : {0} to {1} in {2}",
    /*285 */ "This rule allows part of a request URL to be modified.",
    /*286 */ "Replacing the string \"{0}\" with \"{1}\" in the URL \"{2}\" " +
      "yields \"{3}\", which is not a valid URL.",
    /*287 */ "No rules are currently defined.",
    /*288 */ "In order to handle HTTPS traffic, the HTTP Analyzer must be configured with certificates to allow authentication." + 
      " These settings will be used by all Analyzer Instances.",
    /*289 */ "HTTP&S Setup...",
    /*290 */ "HTTPS Keystore Setup",
    /*291 */ "Specify the keystores that JDeveloper and the HTTP Analyzer should use when handling HTTPS traffic." + 
      " Two keystores are required: one containing the certificates of all the hosts to be trusted by JDeveloper and" + 
      " the Analyzer when it makes onward connections,one containing a key that the Analyzer can use to authenticate" + 
      " itself to calling clients (server keystore).",
    /*292 */ "Server &Keystore:",
    /*293 */ "Server Keystore &Password:",
    /*294 */ "Server Private Key Pass&word:",
    /*295 */ "Client Trusted Certificate K&eystore:",
    /*296 */ "Client Trusted Keystore P&assword:",
    /*297 */ "Default",
    /*298 */ "Default using the DemoTrust and DemoIdentity store from weblogic.",
    /*299 */ "Appen&d default CA certificates",
    /*300 */ "Unable to open keystore at {0}. Ensure that the correct location and password have been specified.",
    /*301 */ "Can open keystore at {0}; but not able to access the private key within. Ensure that the correct key password have been specified.",
    /*302 */ "&Browse",
    /*303 */ "Select Server Certificate Keystore File.",
    /*304 */ "Select Client Trusted Certificate Keystore File.",
    /*305 */ "B&rowse"
   };

  /**
   * Fills the pattern at the given index from an argument array, where params[N] supplies {N}.
   * Templates that refer to positions 4 or 5, such as indexes 201 to 207 and 286, can only be
   * filled this way.
   */
  public static String format (int index, Object[] params)
  {
    return (resources.formatImpl (index, params));
  }

  /**
   * One-argument form for patterns that use only {0}, such as index 51 or 234.
   */
  public static String format (int index, Object param1)
  {
    return (resources.formatImpl (index, param1));
  }

  /**
   * Two-argument form. param1 fills {0} and param2 fills {1}, as in index 118's username and
   * password.
   */
  public static String format (int index, Object param1, Object param2)
  {
    return (resources.formatImpl (index, param1, param2));
  }

  /**
   * Three-argument form for patterns reaching {2}, such as index 284 or 210. Arguments bind by
   * position, so 210 still needs a value in first position even though its text never shows {0}.
   */
  public static String format (int index, Object param1, Object param2, Object param3)
  {
    return (resources.formatImpl (index, param1, param2, param3));
  }

  /**
   * Forwards the key to the shared bundle's icon lookup. Every element of contents is text, so
   * what comes back is decided entirely by the bundle's implementation.
   */
  public static Icon getIcon (int key)
  {
    return (resources.getIconImpl (key));
  }

  /**
   * Forwards the key to the shared bundle's image lookup, in the same way as getIcon.
   */
  public static Image getImage (int key)
  {
    return (resources.getImageImpl (key));
  }

  /**
   * Forwards the key to the shared bundle's accelerator lookup, which returns a Swing KeyStroke.
   */
  public static KeyStroke getAccelerator (int key)
  {
    return (resources.getAcceleratorImpl (key));
  }

  /**
   * Forwards the key to the shared bundle's mnemonic lookup. The one-letter entries (1 and 236)
   * sit right after the titles they pair with.
   */
  public static char getMnemonic (int key)
  {
    return (resources.getMnemonicImpl (key));
  }
}
