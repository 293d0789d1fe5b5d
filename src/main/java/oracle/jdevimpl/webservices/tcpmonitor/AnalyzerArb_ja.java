/*
 * Holds the user-facing text of the HTTP analyzer in this package as one static array of strings,
 * which getContents hands to the ArrayResourceBundle superclass, under the _ja class-name suffix
 * that resource bundles use for a locale variant. Each public int constant gives the position of
 * one entry in that array, matching the name marker written beside the entry. The constants and
 * the array must therefore stay in the same order, with values 0 to 305 matching 306 entries. Many
 * entries are patterns with numbered {n} placeholders, HTML pages or SOAP fault envelopes that
 * callers fill in, and most of the text is written as Unicode escapes.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final and holding no instance state, so every instance serves the same static table;
 * the class adds text only through getContents, and the int constants are its whole public
 * surface.
 */
public final class AnalyzerArb_ja extends ArrayResourceBundle {

  /**
   * The constants run from 0 to 305 with no gap and no repeat, each naming one position in
   * contents. Adding a string means appending it to the array and giving it the next value, 306;
   * inserting one in the middle shifts every later entry and forces every later constant to be
   * renumbered. Because these are compile-time constants, Java copies their values into the
   * classes that use them, so a renumbered constant takes effect there only after those classes
   * are recompiled.
   */
  public static final int TCP_PACKET_MON = 0;
  /**
   * Position 1 is a one-character ASCII string, Z, written without escapes; ANALYZER_INSTANCE_MNEM
   * at 236 is likewise a single ASCII letter, I.
   */
  public static final int TCP_PACKET_MON_MNEM = 1;
  public static final int TCPPM_DONE = 2;
  public static final int TCPPM_UNKNOWN = 3;
  /**
   * Positions 4 to 10 are plain ASCII, each the lowercase HTTP method name after the prefix http-,
   * so the constant valued 4 selects "http-get" and the one valued 10 selects "http-trace".
   */
  public static final int TCPPM_GET= 4;
  public static final int TCPPM_POST= 5;
  public static final int TCPPM_PUT= 6;
  public static final int TCPPM_DELETE= 7;
  public static final int TCPPM_HEAD= 8;
  public static final int TCPPM_OPTIONS= 9;
  public static final int TCPPM_TRACE= 10;
  /**
   * Positions 11 and 12 are the ASCII words soap and webdav in parentheses, the only entries in
   * this group that wrap their text that way.
   */
  public static final int TCPPM_SOAP= 11;
  public static final int TCPPM_WEBDAV = 12;  
  /**
   * The entry ends in three ASCII dots after the escaped text; TCPPM_LOADING_IMAGE at 90 and
   * TCPPM_SENDING_REQUEST_MESSAGE at 219 end the same way.
   */
  public static final int TCPPM_WAITING= 13;
  /**
   * The escaped text is followed by the ASCII suffix (&O): with an ampersand before a letter, the
   * form most label entries in this table use; an edit to the escaped part should leave that
   * suffix as it is so the marker and the colon survive.
   */
  public static final int TCPPM_PORT_NO_LABEL= 14;
  public static final int TCPPM_FORMAT_XML= 15;
  /**
   * The entry ends with "(&U) " including a trailing space, and TCPPM_LOG_FILE_LOC_LABEL at 17
   * ends with a colon and a space; trimming either string changes the spacing wherever it is shown
   * next to other text.
   */
  public static final int TCPPM_USE_WSI_LOG= 16;
  public static final int TCPPM_LOG_FILE_LOC_LABEL= 17;
  public static final int TCPPM_OVERWRITE_LOG_LABEL= 18;
  /**
   * Positions 19 and 20 hold the same two escape sequences, so the label and its tooltip show
   * identical text while each can still be replaced on its own.
   */
  public static final int TCPPM_HISTORY= 19;
  public static final int TCPPM_HISTORY_TOOLTIP= 20;
  /**
   * Position 22 starts with the same ASCII HTTP and escapes as position 0 and then continues, so
   * it is a longer form of that name rather than a copy.
   */
  public static final int TCPPM_DATA= 21;
  public static final int TCPPM_DATA_TOOLTIP= 22;

  /**
   * Positions 23 to 28 all begin with the escaped name used at position 0; only the _MENU variants
   * at 25 and 26 carry markers, (&T) and (&P), while 23, 24, 27 and 28 have none.
   */
  public static final int TCPPM_START= 23;
  public static final int TCPPM_START_INSTANCE= 24;
  public static final int TCPPM_START_MENU= 25;
  public static final int TCPPM_STOP_MENU= 26;
  public static final int TCPPM_STOP= 27;
  public static final int TCPPM_STOP_INSTANCE= 28;
  public static final int TCPPM_SAVE= 29;
  public static final int TCPPM_CLEAR = 30;
  /**
   * Positions 29 to 47 are action names with no placeholders and no ampersand markers;
   * TCPPM_SELECT_ALL at 38 instead embeds the ASCII hint (Ctrl-A) in its text.
   */
  public static final int TCPPM_SWITCH= 31;
  public static final int TCPPM_PREVIOUS= 32;
  public static final int TCPPM_NEXT= 33;
  public static final int TCPPM_RESEND = 34;
  public static final int TCPPM_WSI_ANALYZE= 35;
  public static final int TCPPM_SAVE_AS= 36;
  public static final int TCPPM_COPY_REQUEST= 37;
  public static final int TCPPM_SELECT_ALL= 38;
  public static final int TCPPM_DESELECT_ALL= 39;
  public static final int TCPPM_FIND_IN_HISTORY= 40;
  public static final int TCPPM_START_LISTENERS = 41;
  public static final int TCPPM_STOP_LISTENERS = 42;
  /**
   * Positions 44 and 45 hold the same escape sequence, so the singular and plural window constants
   * currently display alike, while 43 differs from both.
   */
  public static final int TCPPM_OPEN_IN_EXISTING_WINDOW = 43;
  public static final int TCPPM_OPEN_IN_NEW_WINDOW = 44;
  public static final int TCPPM_OPEN_IN_NEW_WINDOWS = 45;
  public static final int TCPPM_NEW_REQ = 46;
  public static final int TCPPM_OPEN_WSI = 47;
  
  /**
   * Position 48 wraps escaped text in ASCII "--- " and " ---", and position 49 uses the same
   * framing around different text.
   */
  public static final int TCPPM_REQUEST_TEXT= 48;
  public static final int TCPPM_RESPONSE_TEXT= 49;
  public static final int TCPPM_REQ_DATA= 50;
  /**
   * The pattern has one placeholder, {0}, after ASCII HTTP, escaped text and a colon with a space;
   * filled with java.text.MessageFormat and the argument A, the result ends in ": A".
   */
  public static final int TCPPM_HTTP_NODE_LABEL= 51;
  public static final int TCPPM_UNSENT_MESSAGE= 52;
  
  public static final int TCPPM_PROXY_INSTANCE= 53;
      
  /**
   * Position 54 contains two quoted words written with the Java escape for a double quote, so the
   * quotes appear in the displayed text, and it has no placeholder. Position 55 ends with a
   * trailing space and also has no placeholder, so any value meant to follow it can only be joined
   * on, not substituted.
   */
  public static final int TCPPM_PORT_CONFLICT= 54;
  public static final int TCPPM_PORT_CONFLICT_2= 55;
  public static final int TCPPM_PORT_CONF_TITLE= 56;
  /**
   * A _TITLE entry is often paired with a message entry of the same stem, as at 58 and 59; none of
   * the _TITLE entries in this table has a placeholder, so any variable detail goes into the
   * message half of the pair.
   */
  public static final int TCPPM_OVERWRITE_LOG_TITLE = 57;
    
  public static final int TCPPM_LOG_FILE_INVALID = 58;
  public static final int TCPPM_LOG_FILE_INVALID_TITLE = 59;
    
  /**
   * Positions 60 to 86 hold preference labels and validation messages. Entries 73, 74, 75, 76, 78
   * and 79 split their text into paragraphs with \n\n, so their layout depends on the display
   * keeping newlines.
   */
  public static final int TCPPM_PREFS = 60;
  public static final int TCPPM_PREFS_TARGET_URL = 61;
  public static final int TCPPM_PREFS_HOST= 62;
  public static final int TCPPM_PREFS_OVERRIDE_IDE_PROXY = 63;
  public static final int TCPPM_PREFS_CONFIGURE_OVERRIDE_PROXY = 64;
  public static final int TCPPM_PREFS_CONFIGURE_RULES = 65;
  public static final int TCPPM_PREFS_SET_AS_DEFAULT_PROXY = 66;
  public static final int TCPPM_PREFS_FORWARD_ALL_REQUESTS = 67;
  /**
   * Position 68 is wrapped in uppercase HTML start and end tags and has no placeholder;
   * TESTER_PATTERN_ERROR at 130 uses lowercase html tags instead.
   */
  public static final int TCPPM_PREFS_HINT = 68;
  public static final int TCPPM_PREFS_DUPLICATE_PORT = 69;
  /**
   * The message quotes the accepted port range as ASCII digits, 1 to 65535, the span of a 16-bit
   * port number without 0. In the source, an escape followed by 1 reads as the escape and then the
   * digit, because a Unicode escape takes exactly four hex digits; the same holds for the escape
   * before 65535. Position 79 quotes the same range, so both need editing if the accepted range
   * changes.
   */
  public static final int TCPPM_PREFS_INVALID_PORT_NO = 70;
  public static final int TCPPM_PREFS_EMPTY_HOST = 71;
  /**
   * Position 72 has one placeholder, {0}, between escaped text on both sides; with the argument h,
   * MessageFormat places h inside the sentence.
   */
  public static final int TCPPM_PREFS_INVALID_HOST = 72;
  /**
   * Position 73 names java.util.regex.Pattern in ASCII, has a \n\n paragraph break, and puts its
   * only placeholder, {0}, on its own line after a final newline, so the argument shows below the
   * explanation.
   */
  public static final int TCPPM_PREFS_URL_FILTER = 73;
  public static final int TCPPM_PREFS_EMPTY_FORWARD_URL = 74;
  public static final int TCPPM_PREFS_INVALID_FORWARD_URL = 75;
  public static final int TCPPM_PREFS_EMPTY_TAPE_PATH = 76;
  public static final int TCPPM_PREFS_INVALID_TAPE_PATH = 77;
  public static final int TCPPM_PREFS_EMPTY_PROXY_HOST = 78;
  public static final int TCPPM_PREFS_INVALID_PROXY_PORT_NO = 79;
  public static final int TCPPM_PREFS_ADD= 80;
  public static final int TCPPM_PREFS_REMOVE= 81;
  public static final int TCPPM_PREFS_STRING_TO_REPLACE = 82;
  public static final int TCPPM_PREFS_PATTERN_IS_REGEXP = 83;
  /**
   * Position 84 has a single placeholder, {0}, placed inside the sentence.
   */
  public static final int TCPPM_PREFS_REGEXP_IS_INVALID = 84;
  public static final int TCPPM_PREFS_REPLACEMENT_STRING = 85;
  public static final int TCPPM_PREFS_EMPTY_STRING_TO_REPLACE = 86;  
  
  /**
   * Position 88 uses the same escaped word as TCPPM_PREFS_REMOVE at 81 but carries the marker (&D)
   * instead of (&R); position 87 carries (&I).
   */
  public static final int TCPPM_INSERT_HEADER = 87;
  public static final int TCPPM_REMOVE_HEADER = 88;  
  
  /**
   * Positions 89 to 91 are plain escaped sentences without placeholders; 90 ends with three ASCII
   * dots.
   */
  public static final int TCPPM_NO_CONTENT = 89;
  public static final int TCPPM_LOADING_IMAGE = 90;
  public static final int TCPPM_CANNOT_DISPLAY = 91;  

  /**
   * Positions 93, 95, 96 and 97 end with an ASCII colon and contain no placeholder, so any detail
   * shown with them is joined after the colon rather than substituted; 92 and 94 end without a
   * colon.
   */
  public static final int TCPPM_CANNOT_BIND_TO_PORT = 92;
  public static final int TCPPM_CANNOT_BIND_TO_PORT_DETAIL = 93;
  public static final int TCPPM_CANNOT_BIND_TO_PORT_HINT = 94;
  public static final int TCPPM_EXCEPTION_ON_STARTUP = 95;
  public static final int TCPPM_EXCEPTION_SETTING_TIMEOUT = 96;
  public static final int TCPPM_EXCEPTION_ON_SHUTDOWN = 97;
  
  public static final int TCPPM_EXCEPTION_INVOKING_WSI = 98;  
  
  /**
   * Positions 98 to 101 are plain sentences with no placeholders.
   */
  public static final int TCPPM_STOP_MONITOR_RESULT = 99;
  public static final int TCPPM_STOP_MONITOR_HINT = 100;
  
  public static final int TCPPM_COULD_NOT_SAVE_PACKET = 101;
  
  public static final int TCPPM_EXCEPTIONS_WARNING_TITLE = 102;
  /**
   * Position 103 ends with a colon and a space and has no placeholder, so the detail that follows
   * it is appended after the space.
   */
  public static final int TCPPM_EXCEPTIONS_WARNING_HINT = 103;
  
  public static final int TCPPM_REQ_HTTP_HEADERS = 104;
  public static final int TCPPM_RESP_HTTP_HEADERS = 105;

  /**
   * Positions 106 and 107 share one escaped word with markers (&V) and (&W), and positions 108 and
   * 109 share another with (&E) and (&C), so the request and response sides use the same wording
   * with different marker letters.
   */
  public static final int TCPPM_REQ_VIEW_LABEL = 106;
  public static final int TCPPM_RESP_VIEW_LABEL = 107;
  public static final int TCPPM_REQ_HEX_ENCODING_LABEL = 108;
  public static final int TCPPM_RESP_HEX_ENCODING_LABEL = 109;
  public static final int TCPPM_HEADER_NAME = 110;
  public static final int TCPPM_HEADER_VALUE = 111;
  /**
   * Positions 111 and 113 hold the same single escape, and position 112 holds the same text as
   * ANALYZER_INSTANCE_HEADING_NAME at 237; each constant can still be changed on its own.
   */
  public static final int TCPPM_HEADER_NAME_DEFAULT = 112;
  public static final int TCPPM_HEADER_VALUE_DEFAULT = 113;
  public static final int TCPPM_ADD_HEADER_TOOLTIP = 114;
  public static final int TCPPM_DELETE_HEADER_TOOLTIP = 115;
  
  /**
   * Position 116 quotes, in ASCII inside escaped double quotes, the form Basic username:password,
   * the shape of an HTTP Basic Authorization value. Position 117 puts {0} after the ASCII word
   * Base64 and a colon; for example, the credentials user:pw encode in Base64 to dXNlcjpwdw==.
   * Position 118 has two placeholders, {0} and {1}, and a trailing space.
   */
  public static final int TCPPM_BASIC_AUTH_INVALID_TOOLTIP = 116;
  public static final int TCPPM_BASIC_AUTH_ENCODED_TOOLTIP = 117;
  public static final int TCPPM_BASIC_AUTH_DECODED_TOOLTIP = 118;
  
  public static final int COMPLEX_VALUE_EDITOR_NAME = 119;
  /**
   * Position 120 ends with a trailing space, unlike its neighbours at 119, 121 and 122.
   */
  public static final int PACKET_CONTENT = 120;
  public static final int PROXY_SETTINGS = 121;
  public static final int RULE_SETTINGS = 122;
  
  /**
   * Position 123 ends with an ASCII colon and has no placeholder.
   */
  public static final int RULES_HEADER = 123;
  
  /**
   * Position 124 holds the same escaped word and marker, (&B), as HTTPS_SERVER_BROWSE_BUTTON at
   * 302.
   */
  public static final int BROWSE_TAPE = 124;
  public static final int BROWSE_TAPE_PROMPT = 125;
      
  /**
   * Position 126 carries the marker (&U); position 127 is a plain sentence with no placeholder.
   */
  public static final int TESTER = 126;
  public static final int TESTER_TOOLTIP = 127;
  public static final int TESTER_MATCHES = 128;
  public static final int TESTER_NOMATCH = 129;
  /**
   * Position 130 is an HTML fragment that puts its only argument, {0}, inside a pre element, so
   * the argument keeps its line breaks and spacing when rendered as HTML.
   */
  public static final int TESTER_PATTERN_ERROR = 130;
  
  public static final int TCPPM_SELECT_WSI_LOG_DESTINATION = 131;
  /**
   * Positions 131 and 132 are prompt texts with no placeholders.
   */
  public static final int TCPPM_SELECT_WSI_LOG_SOURCE =132;

  public static final int TCPPM_APPEND_OR_OVERWRITE_LOG_TITLE = 133;
  /**
   * Positions 134 and 135 each have one placeholder, {0}, and positions 136 and 137 carry the
   * markers (&A) and (&V).
   */
  public static final int TCPPM_APPEND_OR_OVERWRITE_LOG = 134;
  public static final int TCPPM_OVERWRITE_LOG = 135;
  public static final int TCPPM_APPEND_LOG_OPTION = 136;
  public static final int TCPPM_OVERWRITE_LOG_OPTION = 137;

  /**
   * Position 138 is the plain ASCII text OK; position 139 is escaped text.
   */
  public static final int TCPPM_APPEND_OK = 138;
  public static final int TCPPM_APPEND_CANCEL = 139;

  public static final int TCPPM_LOG_APPEND_FAILED_TITLE = 140;
  /**
   * Positions 141 and 145 each take one argument in {0}; position 143 takes none.
   */
  public static final int TCPPM_LOG_APPEND_FAILED= 141;
  public static final int TCPPM_WRITING_LOG_ENTRY_FAILED_TITLE = 142;
  public static final int TCPPM_WRITING_LOG_ENTRY_FAILED = 143;
  public static final int TCPPM_WRITING_LOG_FAILED_TITLE = 144;
  public static final int TCPPM_WRITING_LOG_FAILED = 145;
  
  public static final int TCPPM_LOG_WRITING_WARNING_TITLE = 146;
  /**
   * Position 147 has a \n\n paragraph break and ends with a trailing space after its final
   * sentence.
   */
  public static final int TCPPM_LOG_WRITING_WARNING = 147;

  public static final int TCPPM_NOT_A_WSI_LOG_TITLE = 148;
  /**
   * Position 149 starts with its only placeholder, {0}, so the argument comes first in the
   * rendered text.
   */
  public static final int TCPPM_NOT_A_WSI_LOG = 149;

  public static final int TCPPM_PARTIAL_ERROR_READING_LOG_TITLE = 150;
  /**
   * Positions 151 and 152 each put {0} in the first paragraph and then break with \n\n before a
   * second paragraph.
   */
  public static final int TCPPM_PARTIAL_ERROR_READING_LOG = 151;
  public static final int TCPPM_UNPAIRED_MESSAGES_IN_LOG = 152;

  public static final int TCPPM_MESSAGE_NOT_VALID_XML_TITLE = 153;
  /**
   * Positions 154 and 155 both end with \n\n followed by the same escaped closing sentence, which
   * position 54 also ends with.
   */
  public static final int TCPPM_MESSAGE_NOT_VALID_XML = 154;
  
  public static final int TCPPM_MESSAGE_NOT_SOAP_ENVELOPE = 155;
  
  public static final int TCPPM_ANALYZER_INSTANCE_STOPPED = 156;
  /**
   * Positions 156 to 159 are plain sentences and titles with no placeholders.
   */
  public static final int TCPPM_ANALYZER_INSTANCE_STOPPED_TITLE = 157;
  
  public static final int TCPPM_NO_ANALYZER_INSTANCES = 158;
  public static final int TCPPM_NO_ANALYZER_INSTANCES_TITLE = 159;
    
  /**
   * Positions 160 and 161 end with an ASCII colon; 160 is entirely ASCII.
   */
  public static final int TCPPM_URL = 160;
  public static final int TCPPM_METHOD = 161;
  
  /**
   * Position 162 puts the ampersand at the very start, before the first letter of the ASCII text,
   * rather than in parentheses after the text as most labels here do.
   */
  public static final int TCPPM_WSDL_URL = 162;
  public static final int TCCPM_WSDL_SHOW = 163;
  
  public static final int TCPPM_SERVICE = 164;
  public static final int TCPPM_PORT = 165;
  public static final int TCPPM_OPERATION = 166;
  public static final int TCPPM_CREDENTIALS = 167;
  
  /**
   * Positions 168 and 169 end with a marker in parentheses followed by three ASCII dots;
   * HTTPS_CONFIG at 289 ends the same way.
   */
  public static final int TCPPM_CREDENTIALS_CREATE_NEW = 168;
  
  public static final int TCPPM_OPEN_WSDL_DIALOG = 169;
  public static final int TCPPM_WSDL_DIALOG_HINT_TEXT = 170;
  
  /**
   * Positions 171 to 173 wrap escaped words in ASCII angle brackets, which are part of the
   * displayed text.
   */
  public static final int TCPPM_NO_SERVICES = 171;
  public static final int TCPPM_NO_PORTS = 172;
  public static final int TCPPM_NO_OPERATIONS = 173;

  /**
   * Position 174 is made only of placeholders and punctuation; with the arguments count and int,
   * MessageFormat yields "count : int".
   */
  public static final int TCPPM_NAME_TYPE_LABEL = 174;
  public static final int TCPPM_NAME_TYPE_LABEL_CHOICE = 175;
    
  /**
   * In position 176, {1} comes before {0} in the text, so each argument is matched by its index,
   * not by where it appears; position 177 takes one argument in {0}.
   */
  public static final int TCPPM_INVALID_VALUE_FOR_TYPE = 176;
  public static final int TCPPM_NULL_VALUE_NOT_ALLOWED_FOR_TYPE = 177;
  
  public static final int TCPPM_EDIT_VIA_HTTP_CONTENT = 178;
  
  public static final int TCPPM_VALUE_EDITOR_ATTRIBUTES = 179;
  /**
   * Positions 180 and 181 put " : {0}" after the escaped text, while position 182 puts "{0}: "
   * before it.
   */
  public static final int TCPPM_ARRAY_ELEMENT_REMOVE = 180;
  public static final int TCPPM_ARRAY_ELEMENT_ADD = 181;
  public static final int TCPPM_ARRAY_HEADING = 182;
  public static final int TCPPM_CONTENT_EDITOR = 183;
  public static final int TCPPM_MESSAGE_TOO_BIG_TO_DISPLAY = 184;
  
  public static final int TCPPM_NO_EDITOR_FROM_SOAP_MESSAGE = 185;
  
  public static final int TCPPM_CURRENTLY_EDITING = 186;
  /**
   * Position 187 has a \n\n break between its two paragraphs; position 188 is the first paragraph
   * alone, as the same escape sequence.
   */
  public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID_CORRECT = 187;
  
  public static final int TCPPM_REQUEST_SOAP_ENVELOPE_INVALID = 188;
  public static final int TCPPM_RESET_SOAP_REQUEST = 189;

  public static final int TCPPM_REQUEST_IS_NOT_SOAP = 190;
  
  public static final int TCPPM_NO_WSDL_INFO_AVAILABLE = 191;
  /**
   * Position 192 contains an ASCII br tag between two sentences and has no enclosing html element.
   */
  public static final int TCPPM_STRANGE_SOAP_STRUCTURE = 192;
  public static final int TCPPM_WSDL_DOCUMENT_UNREADABLE = 193;

  /**
   * Position 194 begins with "{0}:{1}: "; with the arguments a and b, MessageFormat gives "a:b: "
   * followed by the escaped word.
   */
  public static final int TCPPM_HEADER_LABEL = 194;

  public static final int TCPPM_NO_REQUEST_URL_SPECIFIED = 195;

  /**
   * Position 196 puts {0} inside the sentence and names UTF-8 in ASCII.
   */
  public static final int TCPPM_INVALID_ENCODING = 196;

  /**
   * Position 197 takes one argument in {0}; positions 198 to 200 are short texts with no
   * placeholders.
   */
  public static final int TCPPM_INVALID_REQUEST_URL_SPECIFIED = 197;
  public static final int TCPPM_UNABLE_TO_SEND_REQUEST_TITLE = 198;
  public static final int TCPPM_INCLUDE_VALUE_IN_MSG = 199;
  public static final int TCPPM_REMOVE_VALUE_FROM_MSG = 200;
  /**
   * Position 201 is a full HTML page: {0} fills the title, {1} goes inside blockquote and pre, {2}
   * fills a paragraph, and {5} is inserted raw before the closing body tag. Indices 3 and 4 are
   * not used here, yet with MessageFormat the argument array must have six elements for {5} to be
   * filled; with only five, the literal text {5} stays in the output.
   */
  public static final int TCPPM_ERROR_HTML = 201;  
  /**
   * Position 202 is a SOAP 1.1 fault envelope with faultcode S:Server, faultstring "{0} {4}" and
   * detail {5}; it uses the indices 0, 4 and 5 that the SOAP 1.2 form also uses, so one argument
   * array fills either. The pattern has no apostrophe; adding one would, under MessageFormat,
   * start a quoted section and stop later placeholders from being replaced.
   */
  public static final int TCPPM_ERROR_SOAP_11 = 202;
  
  /**
   * Position 203 is the SOAP 1.2 form: Code and Value S:Receiver, the 1.2 counterpart of the 1.1
   * Server code, a Reason Text marked xml:lang en holding "{0} {4}", and Detail {5}.
   */
  public static final int TCPPM_ERROR_SOAP_12 = 203;
  public static final int TCPPM_ERROR_HTML_DETAIL_NO_STACK = 204;
  /**
   * Position 205 wraps {5} in the same blockquote and pre markup that position 201 uses for {1}.
   */
  public static final int TCPPM_ERROR_HTML_DETAIL_STACK = 205;
  
  /**
   * Position 206 wraps {2} in a message element; position 207 puts {3} in a class attribute, {2}
   * in a note attribute and {5} in the element body. The patterns insert their arguments as they
   * are, so characters such as a less-than sign or a double quote in an argument must be escaped
   * before formatting for the XML to stay well formed.
   */
  public static final int TCPPM_ERROR_SOAP_DETAIL_NO_STACK = 206;
  public static final int TCPPM_ERROR_SOAP_DETAIL_STACK = 207;
  
  /**
   * Positions 208 and 209 each take one argument in {0} at the start of the sentence.
   */
  public static final int TCPPM_ERROR_RETRIEVING_RESPONSE = 208;
  
  public static final int TCCPM_ERROR_CONNECTING = 209;
  
  /**
   * Position 210 uses only {1}:{2}, while position 211 uses {0} and then {1}:{2}; with the
   * arguments x, y and z, the first shows y:z and the second shows x and y:z, so one three-element
   * array can fill both.
   */
  public static final int TCPPM_NO_RULES_TO_FIRE = 210;
  public static final int TCPPM_NO_RULES_FIRED = 211;
  
  /**
   * Position 212 takes one argument in {0}, preceded by ASCII HTTP, escaped text and ASCII URL.
   */
  public static final int TCPPM_LOOP_ERROR = 212;

  public static final int HTTP_CONFLICT_MESSAGE = 213;
  public static final int HTTP_ERROR_MESSAGE = 214;
  /**
   * Positions 213 to 216 begin with ASCII HTTP or with the IDE name and contain no placeholders.
   */
  public static final int HTTP_CONNECTION_ERROR_MESSAGE = 215;
  
  public static final int HTTP_SERVER_NAME = 216;

  public static final int TCPPM_NO_SSL_SERVER_KEYSTORE_DEFINED = 217;
  /**
   * Positions 217 and 218 are sentences naming the server side and the trust side respectively,
   * with no placeholders.
   */
  public static final int TCPPM_NO_SSL_TRUST_STORE_DEFINED = 218;

  public static final int TCPPM_SENDING_REQUEST_MESSAGE = 219;
  /**
   * Position 220 begins with exactly the same escapes and three dots as position 219 and then
   * continues, so the received text extends the sending text.
   */
  public static final int TCPPM_RECEIVED_RESPONSE_MESSAGE = 220;
  
  public static final int TCPPM_REQUEST_INVALID_VALUES_TITLE = 221;
  /**
   * Position 222 has {0} in the first sentence and {1} set apart by \n\n on both sides, so the
   * second argument sits in its own paragraph; position 221 is its title.
   */
  public static final int TCPPM_REQUEST_INVALID_VALUES = 222;

  public static final int TCPPM_INVALID_URL_ERROR_TITLE = 223;
  public static final int TCPPM_INVALID_URL_ERROR_MSG = 224;
  
  public static final int TCPPM_INCOMPATIBLE_WSDLS_TITLE = 225;
  public static final int TCPPM_INCOMPATIBLE_WSDLS = 226;
  /**
   * Positions 225 to 227 have no placeholders; 226 and 227 are longer warnings without paragraph
   * breaks.
   */
  public static final int TCPPM_WSDLS_CHANGE_INGORED = 227;
  
  /**
   * Position 228 holds exactly the same text as position 0, kept under a separate constant so it
   * can change on its own.
   */
  public static final int ACCELERATOR_CATAGORY = 228;
  
  public static final int INVALID_TAPE_FILE = 229;
  /**
   * Position 230 uses {1} before {0}, and position 233 does the same, so each argument is tied to
   * its index; positions 229 and 233 end with a colon, and 231, 232 and 234 take one argument in
   * {0}.
   */
  public static final int MAX_RESPONSES_READ = 230;
  public static final int END_OF_TAPE = 231;
  public static final int EMPTY_TAPE = 232;
  public static final int TAPE_ACCESS_ERROR = 233;
  public static final int TAPE_NOT_FOUND = 234;

  public static final int ANALYZER_INSTANCE = 235;
  /**
   * Position 236 is the single ASCII letter I; positions 237 to 242 are short headings and status
   * words.
   */
  public static final int ANALYZER_INSTANCE_MNEM = 236;
  public static final int ANALYZER_INSTANCE_HEADING_NAME = 237;
  public static final int ANALYZER_INSTANCE_HEADING_STATUS = 238;
  public static final int ANALYZER_INSTANCE_HEADING_COMMAND = 239;
  public static final int ANALYZER_INSTANCE_HEADING_ACTIVITY = 240;
  public static final int ANALYZER_INSTANCE_STATUS_RUNNING = 241;
  public static final int ANALYZER_INSTANCE_STATUS_STOPPED = 242;

  /**
   * Position 243 embeds the ASCII word Control inside the escaped sentence.
   */
  public static final int ANALYZER_HIST_SORT_HINT = 243;
  
  public static final int ANALYZER_HIST_HEADING_ID = 244;
  public static final int ANALYZER_HIST_HEADING_DATE = 245;
  public static final int ANALYZER_HIST_HEADING_CALL_TIME = 246;
  public static final int ANALYZER_HIST_HEADING_METHOD = 247;
  public static final int ANALYZER_HIST_HEADING_URL = 248;
  public static final int ANALYZER_HIST_HEADING_QUERY = 249;
  /**
   * Column headings at 244 to 255 mix ASCII and escapes: 244 ID and 248 URL are pure ASCII, 250
   * starts with Cookie and a slash, and 252 ends with -Cookie.
   */
  public static final int ANALYZER_HIST_HEADING_COOKIE = 250;
  public static final int ANALYZER_HIST_HEADING_STATUS = 251;
  public static final int ANALYZER_HIST_HEADING_SET_COOKIE = 252;
  public static final int ANALYZER_HIST_HEADING_TYPE = 253;
  public static final int ANALYZER_HIST_HEADING_SIZE = 254;
  public static final int ANALYZER_HIST_TIME = 255;

  public static final int ANALYZER_HIST_CORREL = 256;
  
  /**
   * Position 257 is the ASCII word Cookie, and positions 260 and 261 start with ASCII WS- before
   * escaped text.
   */
  public static final int ANALYZER_CORREL_COOKIE = 257;
  public static final int ANALYZER_CORREL_ENDPOINT = 258;
  public static final int ANALYZER_CORREL_URL = 259;
  public static final int ANALYZER_CORREL_WS_A = 260;
  public static final int ANALYZER_CORREL_WS_RM = 261;
  
  public static final int WSI_ANALYZER_SETTINGS = 262;
  
  public static final int WSI_LOG_FILTER_TEXT = 263;
  
  public static final int LOGGING_ENABLED = 264;
  /**
   * Positions 264 to 266 carry the markers (&L), (&F) and (&P); positions 262 and 263 carry none.
   */
  public static final int URL_FILTER = 265;
  public static final int TAPE_PATH = 266;
  
  /**
   * Positions 267 to 271 carry the markers (&S), (&L), (&D), (&S) and (&R).
   */
  public static final int TAPE_MATCH = 267;
  public static final int TAPE_LOOP_PATH = 268;
  
  public static final int TAPE_CORRECT_DATE = 269;
  public static final int TAPE_CORRECT_CONTENT = 270;
  public static final int TAPE_RESET = 271;

  public static final int TAPE_NAME = 272;
  /**
   * Position 273 uses {1} before {0} after an ASCII colon and space; position 275 takes one
   * argument in {0}.
   */
  public static final int TAPE_NAME_PATTERN = 273;
  public static final int TAPE_DESCRIPTION = 274;
  public static final int TAPE_STATUS = 275;
  public static final int TAPE_STATUS_END = 276;
  
  public static final int PASSTHROUGH_NAME = 277;
  /**
   * Position 278 puts {0} after a colon and a space and takes only that one argument.
   */
  public static final int PASSTHROUGH_NAME_PATTERN = 278;
  public static final int PASSTHROUGH_DESCRIPTION = 279;

  public static final int DIRECT_FORWARD_NAME = 280;
  /**
   * Position 281 puts {0} and then {1}, both after a colon and a space.
   */
  public static final int DIRECT_FORWARD_NAME_PATTERN = 281;
  public static final int DIRECT_FORWARD_DESCRIPTION = 282;

  public static final int URL_SUBSTITUTION_NAME = 283;
  /**
   * Position 284 puts its arguments in the order {0}, {2}, {1}, so the second and third arguments
   * appear in reverse of their index order.
   */
  public static final int URL_SUBSTITUTION_PATTERN = 284;
  public static final int URL_SUBSTITUTION_DESCRIPTION = 285;

  /**
   * Position 286 takes four arguments, each shown in escaped double quotes, in the text order {2},
   * {0}, {1}, {3}; with the arguments a, b, c and d, c appears first and d last.
   */
  public static final int SUBSTITUTION_GIVES_INVALID_URL = 286;
  /**
   * Position 287 is a plain sentence with no placeholder.
   */
  public static final int NO_RULE = 287;

  public static final int HTTPS_CONFIG_PROMPT = 288;
  /**
   * Position 288 has no placeholder; position 289 ends with (&S) and three dots; positions 290 and
   * 291 are a title and a long hint with no placeholders.
   */
  public static final int HTTPS_CONFIG = 289;
  public static final int HTTPS_CONFIG_TITLE = 290;
  public static final int HTTPS_CONFIG_HINT_TEXT = 291;
  
  public static final int HTTPS_SERVER_KEYSTORE = 292;
  public static final int HTTPS_SERVER_PASSWORD = 293;
  /**
   * Positions 292 to 296 are field labels ending in a marker and a colon: (&K), (&P), (&W), (&E)
   * and (&A).
   */
  public static final int HTTPS_SERVER_KEY_PASSWORD = 294;

  public static final int HTTPS_CLIENT_KEYSTORE = 295;
  public static final int HTTPS_CLIENT_PASSWORD = 296;

  public static final int HTTPS_DEFAULT = 297;
  /**
   * Position 298 names two keystores in ASCII inside the escaped sentence; position 297 is a
   * single escaped word.
   */
  public static final int HTTPS_DEFAULT_WEBLOGIC = 298;
  public static final int HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE = 299;
  /**
   * Positions 300 and 301 each start with {0}, so the argument leads the sentence; 299 carries the
   * marker (&D).
   */
  public static final int HTTPS_CANT_OPEN_KEYSTORE = 300;
  public static final int HTTPS_CANT_OPEN_KEY = 301;
  public static final int HTTPS_SERVER_BROWSE_BUTTON = 302;
  public static final int HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE = 303;
  /**
   * Positions 302 and 305 share one escaped word with the markers (&B) and (&R); positions 303 and
   * 304 are chooser titles with no placeholders.
   */
  public static final int HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE = 304;  
  public static final int HTTPS_CLIENT_BROWSE_BUTTON = 305;

  /**
   * Returns the shared static array itself, not a copy, so a write into the returned array would
   * change the text for every instance and every later lookup; since the field is never
   * reassigned, each call returns the same reference.
   */
  protected Object[] getContents()
  {
      return contents;
  }

  /**
   * The final modifier fixes only the array reference, not its elements. The element at index i is
   * the text for the constant whose value is i, and the name markers beside the entries are
   * ordinary comments that this file never checks against the constants, so the order is kept by
   * hand. Unicode escapes are turned into characters before the source is parsed, even inside
   * comments, so a comment written here that contains a malformed escape would stop compilation.
   */
  static private final Object[] contents =
    {
      /*" TCP_PACKET_MON "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6",
      /*" TCP_PACKET_MON_MNEM "*/ "Z", 
      /*" TCPPM_DONE "*/ "\u7d42\u4e86", 
      /*" TCPPM_UNKNOWN "*/ "\u4e0d\u660e",
      /*" TCPPM_GET "*/ "http-get",
      /*" TCPPM_POST "*/ "http-post",
      /*" TCPPM_PUT "*/ "http-put",
      /*" TCPPM_DELETE "*/ "http-delete",
      /*" TCPPM_HEAD "*/ "http-head",
      /*" TCPPM_OPTIONS "*/ "http-options",
      /*" TCPPM_TRACE "*/ "http-trace",
      /*" TCPPM_SOAP "*/ "(soap)",
      /*" TCPPM_WEBDAV "*/ "(webdav)",
      /*" TCPPM_WAITING "*/ "\u5f85\u6a5f\u4e2d...",
      /*" TCPPM_PORT_NO_LABEL "*/ "\u30ea\u30b9\u30cb\u30f3\u30b0\u30fb\u30dd\u30fc\u30c8(&O):",
      /*" TCPPM_FORMAT_XML "*/ "XML\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u304a\u3088\u3073\u5206\u6790(&F)",
      /*" TCPPM_USE_WSI_LOG "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u3092\u4f7f\u7528\u3057\u3066WS-I\u30ed\u30b0\u3092\u8a18\u9332(&U) ", 
      /*" TCPPM_LOG_FILE_LOC_LABEL "*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u540d(&G): ",
      /*" TCPPM_OVERWRITE_LOG_LABEL "*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u4e0a\u66f8\u304d(&F)",
      /*" TCPPM_HISTORY "*/ "\u5c65\u6b74", 
      /*" TCPPM_HISTORY_TOOLTIP "*/ "\u5c65\u6b74",
      /*" TCPPM_DATA "*/ "\u30c7\u30fc\u30bf", 
      /*" TCPPM_DATA_TOOLTIP "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30c7\u30fc\u30bf",
      /*" TCPPM_START "*/"HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u8d77\u52d5",
      /*" TCPPM_START_INSTANCE "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u8d77\u52d5",
      /*" TCPPM_START_MENU "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u8d77\u52d5(&T)", 
      /*" TCPPM_STOP_MENU "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u505c\u6b62(&P)", 
      /*" TCPPM_STOP "*/"HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u505c\u6b62",
      /*" TCPPM_STOP_INSTANCE "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u505c\u6b62",
      /*" TCPPM_SAVE "*/ "\u30d1\u30b1\u30c3\u30c8\u30fb\u30c7\u30fc\u30bf\u306e\u4fdd\u5b58",
      /*" TCPPM_CLEAR "*/ "\u9078\u629e\u3057\u305f\u5c65\u6b74\u306e\u30af\u30ea\u30a2(\u524a\u9664)",
      /*" TCPPM_SWITCH "*/ "\u30ec\u30a4\u30a2\u30a6\u30c8\u306e\u5207\u66ff\u3048",
      /*" TCPPM_PREVIOUS "*/ "\u524d\u306e\u30ea\u30af\u30a8\u30b9\u30c8/\u30ec\u30b9\u30dd\u30f3\u30b9", 
      /*" TCPPM_NEXT "*/ "\u6b21\u306e\u30ea\u30af\u30a8\u30b9\u30c8/\u30ec\u30b9\u30dd\u30f3\u30b9",
      /*" TCPPM_RESEND "*/ "\u30ea\u30af\u30a8\u30b9\u30c8\u306e\u9001\u4fe1", 
      /*" TCPPM_WSI_ANALYZE "*/ "WS-I\u5206\u6790", 
      /*" TCPPM_SAVE_AS "*/ "\u5225\u540d\u4fdd\u5b58",
      /*" TCPPM_COPY_REQUEST "*/ "\u30b3\u30d4\u30fc\u30fb\u30ea\u30af\u30a8\u30b9\u30c8", 
      /*" TCPPM_SELECT_ALL "*/ "\u3059\u3079\u3066\u9078\u629e(Ctrl-A)",
      /*" TCPPM_DESELECT_ALL "*/ "\u3059\u3079\u3066\u9078\u629e\u89e3\u9664",
      /*" TCPPM_FIND_IN_HISTORY "*/ "\u5c65\u6b74\u30d3\u30e5\u30fc\u5185\u306e\u691c\u7d22",
      /*" TCPPM_START_LISTENERS "*/ "\u69cb\u6210\u6e08\u30ea\u30b9\u30ca\u30fc\u3092\u3059\u3079\u3066\u8d77\u52d5",
      /*" TCPPM_STOP_LISTENERS "*/ "\u5b9f\u884c\u4e2d\u30ea\u30b9\u30ca\u30fc\u3092\u3059\u3079\u3066\u505c\u6b62",
      /*" TCPPM_OPEN_IN_EXISTING_WINDOW"*/"\u65e2\u5b58\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u958b\u304f",
      /*" TCPPM_OPEN_IN_NEW_WINDOW"*/"\u65b0\u898f\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u958b\u304f",
      /*" TCPPM_OPEN_IN_NEW_WINDOWS"*/"\u65b0\u898f\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u958b\u304f",
      /*" TCPPM_NEW_REQ"*/"\u65b0\u898f\u30ea\u30af\u30a8\u30b9\u30c8\u306e\u4f5c\u6210",
      /*" TCPPM_OPEN_WSI"*/"WS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u304f",
      /*" TCPPM_REQUEST_TEXT "*/ "--- \u30ea\u30af\u30a8\u30b9\u30c8 ---", 
      /*" TCPPM_RESPONSE_TEXT "*/ "--- \u30ec\u30b9\u30dd\u30f3\u30b9 ---",
      /*" TCPPM_REQ_DATA "*/ "\u30ea\u30af\u30a8\u30b9\u30c8\u30fb\u30c7\u30fc\u30bf",
      /*" TCPPM_HTTP_NODE_LABEL "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6: {0}",
      /*" TCPPM_UNSENT_MESSAGE "*/ "\u672a\u9001\u4fe1\u30e1\u30c3\u30bb\u30fc\u30b8",
      /*" TCPPM_PROXY_INSTANCE "*/ "\u30d7\u30ed\u30ad\u30b7",
      /*" TCPPM_PORT_CONFLICT "*/ "\u30dd\u30fc\u30c8\u306e\u7af6\u5408\u304c\u691c\u51fa\u3055\u308c\u3001\u5f71\u97ff\u306e\u3042\u308b\u30dd\u30fc\u30c8\u304c\u81ea\u52d5\u7684\u306b\u4f7f\u7528\u53ef\u80fd\u306a\u30dd\u30fc\u30c8\u306b\u518d\u5272\u5f53\u3066\u3055\u308c\u307e\u3057\u305f\u3002\"\u306f\u3044\"\u3092\u9078\u629e\u3059\u308b\u3068\u3001HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306f\u3001\u3053\u306e\u65b0\u3057\u3044\u30dd\u30fc\u30c8\u5272\u5f53\u3066\u3092\u4f7f\u7528\u3057\u3066\u8d77\u52d5\u3057\u307e\u3059\u3002\"\u3044\u3044\u3048\"\u3092\u9078\u629e\u3059\u308b\u3068\u3001\u30dd\u30fc\u30c8\u5272\u5f53\u3066\u306f\u5143\u306e\u5024\u306b\u623b\u308a\u307e\u3059\u3002\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002",
      /*" TCPPM_PORT_CONFLICT_2 "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30dd\u30fc\u30c8\u306f\u30dd\u30fc\u30c8\u306b\u518d\u5272\u5f53\u3066\u3055\u308c\u307e\u3059 ",
      /*" TCPPM_PORT_CONF_TITLE "*/ "\u30dd\u30fc\u30c8\u306e\u7af6\u5408\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f",
      /*" TCPPM_OVERWRITE_LOG_TITLE "*/ "WS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u4e0a\u66f8\u304d\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093",
      /*" TCPPM_LOG_FILE_INVALID "*/ "\u30a2\u30ca\u30e9\u30a4\u30b6\u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093\u3002\u6307\u5b9a\u3057\u305fWS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u7121\u52b9\u3067\u3059\u3002\u6307\u5b9a\u3055\u308c\u305f\u30d1\u30b9\u3068\u3001\u30d5\u30a1\u30a4\u30eb\u304c\u66f8\u8fbc\u307f\u53ef\u80fd\u304b\u3069\u3046\u304b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_LOG_FILE_INVALID_TITLE"*/ "\u6307\u5b9a\u3057\u305fWS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u5834\u6240\u304c\u7121\u52b9\u3067\u3059",
      /*" TCPPM_PREFS"*/ "\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30d7\u30ea\u30d5\u30a1\u30ec\u30f3\u30b9",
      /*" TCPPM_PREFS_TARGET_URL"*/ "\u30bf\u30fc\u30b2\u30c3\u30c8URL(&T)",
      /*" TCPPM_PREFS_HOST"*/ "\u30db\u30b9\u30c8(&T)",
      /*" TCPPM_PREFS_OVERRIDE_IDE_PROXY"*/ "\u9001\u4fe1\u30d7\u30ed\u30ad\u30b7\u306e\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9(IDE\u8a2d\u5b9a\u3092\u7f6e\u63db)(&P)",
      /*" TCPPM_PREFS_CONFIGURE_OVERRIDE_PROXY"*/ "\u30d7\u30ed\u30ad\u30b7\u306e\u69cb\u6210(&C)",
      /*" TCPPM_PREFS_CONFIGURE_RULES"*/ "\u30eb\u30fc\u30eb\u306e\u8a2d\u5b9a(&F)",
      /*" TCPPM_PREFS_SET_AS_DEFAULT_PROXY"*/ "JDeveloper\u304a\u3088\u3073\u65b0\u898f\u30d7\u30ed\u30bb\u30b9\u306e\u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30d7\u30ed\u30ad\u30b7(&D)",
      /*" TCPPM_PREFS_FORWARD_ALL_REQUESTS"*/ "\u3059\u3079\u3066\u306e\u30ea\u30af\u30a8\u30b9\u30c8\u3092\u8ee2\u9001(&F)",
      /*" TCPPM_PREFS_HINT"*/ "<HTML>\u3053\u3053\u3067\u306f\u3001\u8a2d\u5b9a\u3055\u308c\u305f\u5404\u30d7\u30ed\u30ad\u30b7\u30fb\u30a2\u30a4\u30c6\u30e0\u306e\u8a2d\u5b9a\u3092\u6307\u5b9a\u3067\u304d\u307e\u3059\u3002\u5404\u30ea\u30b9\u30ca\u30fc\u306e\u52d5\u4f5c\u306f\u3001\u30ea\u30b9\u30ca\u30fc\u306b\u30a2\u30bf\u30c3\u30c1\u3055\u308c\u305f\u30eb\u30fc\u30eb\u3068\u30d5\u30a3\u30eb\u30bf\u306b\u4f9d\u5b58\u3057\u307e\u3059\u3002\u8a2d\u5b9a\u3055\u308c\u305f\u5404\u30d7\u30ed\u30ad\u30b7\u30fb\u30a2\u30a4\u30c6\u30e0\u306b\u9001\u4fe1HTTP\u30d7\u30ed\u30ad\u30b7\u8a73\u7d30\u3092\u6307\u5b9a\u3059\u308b\u304b\u3001\u30c7\u30d5\u30a9\u30eb\u30c8IDE\u8a2d\u5b9a\u306e\u307e\u307e\u306b\u3057\u3066\u304a\u304f\u304b\u3092\u9078\u629e\u3067\u304d\u307e\u3059\u3002</HTML>",
      /*" TCPPM_PREFS_DUPLICATE_PORT"*/ "\u5225\u306e\u30d7\u30ed\u30ad\u30b7\u69cb\u6210\u3067\u3059\u3067\u306b\u9078\u629e\u3055\u308c\u3066\u3044\u308b\u30dd\u30fc\u30c8\u756a\u53f7\u3092\u6307\u5b9a\u3057\u307e\u3057\u305f",
      /*" TCPPM_PREFS_INVALID_PORT_NO"*/ "\u7121\u52b9\u306a\u30dd\u30fc\u30c8\u756a\u53f7\u3092\u6307\u5b9a\u3057\u307e\u3057\u305f\u3002\u30dd\u30fc\u30c8\u756a\u53f7\u30921\u304b\u308965535\u306e\u7bc4\u56f2\u3067\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_EMPTY_HOST"*/ "\u30db\u30b9\u30c8\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u6b20\u843d\u3057\u3066\u3044\u308b\u30db\u30b9\u30c8\u60c5\u5831\u3092\u8ffd\u52a0\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_INVALID_HOST"*/ "\u540d\u524d{0}\u306f\u6709\u52b9\u306a\u30db\u30b9\u30c8\u540d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002",
      /*" TCPPM_PREFS_URL_FILTER"*/ "\u7121\u52b9\u306aURL\u30d5\u30a3\u30eb\u30bf\u3092\u6307\u5b9a\u3057\u307e\u3057\u305f\u3002\u6709\u52b9\u306a\u6b63\u898f\u8868\u73fe\u306b\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\n\njava.util.regex.Pattern\u306b\u3088\u3063\u3066\u8fd4\u3055\u308c\u305f\u30a8\u30e9\u30fc:\n{0}",
      /*" TCPPM_PREFS_EMPTY_FORWARD_URL "*/ "\u300c\u30bf\u30fc\u30b2\u30c3\u30c8URL\u300d\u304c\u7a7a\u3067\u3059\u3002\n\n\u6709\u52b9\u306a\u30bf\u30fc\u30b2\u30c3\u30c8URL\u3092\u3053\u306e\u6b20\u843d\u3057\u305f\u5024\u306b\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_INVALID_FORWARD_URL"*/ "\u30c1\u30a7\u30c3\u30af\u3057\u305f\u300c\u3059\u3079\u3066\u306e\u30ea\u30af\u30a8\u30b9\u30c8\u3092\u8ee2\u9001\u300d\u30aa\u30d7\u30b7\u30e7\u30f3\u306b\u7121\u52b9\u306a\u30bf\u30fc\u30b2\u30c3\u30c8URL\u304c\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f\u3002\n\n\u30bf\u30fc\u30b2\u30c3\u30c8URL\u306fhttp://\u307e\u305f\u306fhttps://\u3067\u59cb\u307e\u308a\u3001\u6709\u52b9\u306aURL\u3067\u3042\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",
      /*" TCPPM_PREFS_EMPTY_TAPE_PATH"*/ "\u300c\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d1\u30b9\u300d\u304c\u7a7a\u3067\u3059\u3002\n\n\u6709\u52b9\u306a\u30d5\u30a1\u30a4\u30eb\u30fb\u30d1\u30b9\u3092\u3053\u306e\u6b20\u843d\u3057\u305f\u5024\u306b\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_INVALID_TAPE_PATH"*/ "\u6307\u5b9a\u3057\u305f\u30c6\u30fc\u30d7\u30fb\u30d1\u30b9\u304c\u7121\u52b9\u3067\u3059\u3002",
      /*" TCPPM_PREFS_EMPTY_PROXY_HOST"*/ "\u300cHTTP\u30d7\u30ed\u30ad\u30b7\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u4f7f\u7528\u300d\u30c1\u30a7\u30c3\u30af\u30dc\u30c3\u30af\u30b9\u304c\u30c1\u30a7\u30c3\u30af\u3055\u308c\u307e\u3057\u305f\u304c\u3001\u30d7\u30ed\u30ad\u30b7\u30fb\u30db\u30b9\u30c8\u30fb\u30d5\u30a3\u30fc\u30eb\u30c9\u304c\u7a7a\u3067\u3059\u3002\n\n\u6b20\u843d\u3057\u3066\u3044\u308b\u30d7\u30ed\u30ad\u30b7\u30fb\u30db\u30b9\u30c8\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_INVALID_PROXY_PORT_NO"*/ "\u300cHTTP\u30d7\u30ed\u30ad\u30b7\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u4f7f\u7528\u300d\u30c1\u30a7\u30c3\u30af\u30dc\u30c3\u30af\u30b9\u304c\u30c1\u30a7\u30c3\u30af\u3055\u308c\u307e\u3057\u305f\u304c\u3001\u30d7\u30ed\u30ad\u30b7\u30fb\u30dd\u30fc\u30c8\u756a\u53f7\u304c\u7121\u52b9\u3067\u3059\u3002\n\n\u30dd\u30fc\u30c8\u756a\u53f7\u30921\u304b\u308965535\u306e\u7bc4\u56f2\u3067\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_PREFS_ADD"*/ "\u8ffd\u52a0(&A)",
      /*" TCPPM_PREFS_REMOVE"*/ "\u524a\u9664(&R)",
      /*" TCPPM_PREFS_STRING_TO_REPLACE"*/ "\u7f6e\u63db\u3059\u308b\u6587\u5b57\u5217(&S):",
      /*" TCPPM_PREFS_PATTERN_IS_REGEXP"*/ "\u7f6e\u63db\u3059\u308b\u6587\u5b57\u5217\u306f\u6b63\u898f\u8868\u73fe\u3067\u3059(&X)",
      /*" TCPPM_PREFS_REGEXP_IS_INVALID"*/ "\u6b63\u898f\u8868\u73fe{0}\u306f\u7121\u52b9\u3067\u3059\u3002",
      /*" TCPPM_PREFS_REPLACEMENT_STRING"*/ "\u7f6e\u63db\u6587\u5b57\u5217(&E):",
      /*" TCPPM_PREFS_EMPTY_STRING_TO_REPLACE "*/ "\u7f6e\u63db\u3059\u308b\u6587\u5b57\u5217\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",  
      /*" TCPPM_INSERT_HEADER"*/ "\u633f\u5165(&I)", 
      /*" TCPPM_REMOVE_HEADER"*/ "\u524a\u9664(&D)",  
      /*" TCPPM_NO_CONTENT"*/ "\u8868\u793a\u3059\u308b\u30b3\u30f3\u30c6\u30f3\u30c4\u304c\u3042\u308a\u307e\u305b\u3093",
      /*" TCPPM_LOADING_IMAGE"*/ "\u30a4\u30e1\u30fc\u30b8\u306e\u30ed\u30fc\u30c9\u4e2d...",
      /*" TCPPM_CANNOT_DISPLAY"*/ "\u30b3\u30f3\u30c6\u30f3\u30c4\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093",  
      /*" TCPPM_CANNOT_BIND_TO_PORT"*/ "\u30b5\u30fc\u30d0\u30fc\u30fb\u30bd\u30b1\u30c3\u30c8\u306e\u4f5c\u6210\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f",
      /*" TCPPM_CANNOT_BIND_TO_PORT_DETAIL"*/ "\u30a2\u30ca\u30e9\u30a4\u30b6\u3092\u30dd\u30fc\u30c8\u306b\u30d0\u30a4\u30f3\u30c9\u3067\u304d\u307e\u305b\u3093:",
      /*" TCPPM_CANNOT_BIND_TO_PORT_HINT"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u5225\u306e\u30dd\u30fc\u30c8\u756a\u53f7\u3092\u8a66\u884c\u3059\u308b\u304b\u3001\u305d\u306e\u30dd\u30fc\u30c8\u3067\u30ea\u30b9\u30cb\u30f3\u30b0\u3057\u3066\u3044\u308b\u30d7\u30ed\u30bb\u30b9\u3092\u7d42\u4e86\u3057\u3066\u304f\u3060\u3055\u3044",
      /*" TCPPM_EXCEPTION_ON_STARTUP"*/ "\u30dd\u30fc\u30c8\u306eHTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u8d77\u52d5\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f:",
      /*" TCPPM_EXCEPTION_SETTING_TIMEOUT"*/ "\u30dd\u30fc\u30c8\u306eHTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u30bd\u30b1\u30c3\u30c8\u30fb\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u306e\u8a2d\u5b9a\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u3042\u308a\u307e\u3057\u305f:",
      /*" TCPPM_EXCEPTION_ON_SHUTDOWN"*/ "\u30dd\u30fc\u30c8\u306eHTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u505c\u6b62\u8a66\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f:",  
      /*" TCPPM_EXCEPTION_INVOKING_WSI"*/ "WS-I\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a6\u30a3\u30b6\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f",  
      /*" TCPPM_STOP_MONITOR_RESULT"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u7d50\u679c\u306e\u505c\u6b62",  
      /*" TCPPM_STOP_MONITOR_HINT"*/ "\u73fe\u5728\u3001HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u3092\u505c\u6b62\u3067\u304d\u307e\u305b\u3093\u3002\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044",  
      /*" TCPPM_COULD_NOT_SAVE_PACKET"*/ "\u30d1\u30b1\u30c3\u30c8\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f",  
      /*" TCPPM_EXCEPTIONS_WARNING_TITLE"*/ "\u30d7\u30ed\u30ad\u30b7\u4f8b\u5916\u306e\u8b66\u544a",
      /*" TCPPM_EXCEPTIONS_WARNING_HINT"*/ "\u30d7\u30ed\u30ad\u30b7\u4f8b\u5916\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002\u3053\u306e\u305f\u3081JDeveloper\u5185\u3067\u5b9f\u884c\u4e2d\u306e\u30d7\u30ed\u30b0\u30e9\u30e0\u306b\u30d1\u30b1\u30c3\u30c8\u304c\u53d6\u308a\u8fbc\u307e\u308c\u307e\u305b\u3093\u3002\u3053\u308c\u3089\u306e\u4f8b\u5916\u306f\u3001IDE Web\u30d6\u30e9\u30a6\u30b6/\u30d7\u30ed\u30ad\u30b7\u8a2d\u5b9a\u30d7\u30ea\u30d5\u30a1\u30ec\u30f3\u30b9\u304b\u3089\u53d6\u308a\u9664\u304f\u3053\u3068\u304c\u3067\u304d\u307e\u3059: ",
      /*" TCPPM_REQ_HTTP_HEADERS"*/ "\u30ea\u30af\u30a8\u30b9\u30c8HTTP\u30d8\u30c3\u30c0\u30fc",  
      /*" TCPPM_RESP_HTTP_HEADERS"*/ "\u30ec\u30b9\u30dd\u30f3\u30b9HTTP\u30d8\u30c3\u30c0\u30fc",  
      /*" TCPPM_REQ_VIEW_LABEL"*/ "\u30d3\u30e5\u30fc(&V)",  
      /*" TCPPM_RESP_VIEW_LABEL"*/ "\u30d3\u30e5\u30fc(&W)",  
      /*" TCPPM_REQ_HEX_ENCODING_LABEL"*/ "\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0(&E)",  
      /*" TCPPM_RESP_HEX_ENCODING_LABEL"*/ "\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0(&C)",  
      /*" TCPPM_HEADER_NAME"*/ "\u30d8\u30c3\u30c0\u30fc",  
      /*" TCPPM_HEADER_VALUE"*/ "\u5024",  
      /*" TCPPM_HEADER_NAME_DEFAULT"*/ "\u540d\u524d",  
      /*" TCPPM_HEADER_VALUE_DEFAULT"*/ "\u5024",  
      /*" TCPPM_ADD_HEADER_TOOLTIP"*/ "\u30d8\u30c3\u30c0\u30fc\u306e\u8ffd\u52a0",
      /*" TCPPM_DELETE_HEADER_TOOLTIP"*/ "\u30d8\u30c3\u30c0\u30fc\u306e\u524a\u9664",
      /*" TCPPM_BASIC_AUTH_INVALID_TOOLTIP"*/ "\u7121\u52b9\u306a\u5024 - \"Basic username:password\"\u306e\u5f62\u5f0f\u3067\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059", 
      /*" TCPPM_BASIC_AUTH_ENCODED_TOOLTIP"*/ "Base64\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0: {0}",
      /*" TCPPM_BASIC_AUTH_DECODED_TOOLTIP"*/ "\u30e6\u30fc\u30b6\u30fc\u540d: {0} \u30d1\u30b9\u30ef\u30fc\u30c9: {1} ",
      /*" COMPLEX_VALUE_EDITOR_NAME"*/ "\u8981\u7d20\u306e\u9078\u629e",  
      /*" PACKET_CONTENT"*/ "\u30d1\u30b1\u30c3\u30c8\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4 ",  
      /*" PROXY_SETTINGS"*/ "\u30d7\u30ed\u30ad\u30b7\u8a2d\u5b9a",  
      /*" RULE_SETTINGS"*/ "\u30eb\u30fc\u30eb\u8a2d\u5b9a",  
      /*" RULES_HEADER"*/ "\u30eb\u30fc\u30eb:", 
      
      /*" BROWSE_TAPE"*/ "\u53c2\u7167(&B)",  
      /*" BROWSE_TAPE_PROMPT"*/ "\u30c6\u30fc\u30d7\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u9078\u629e",  
      /*" TESTER"*/ "\u53c2\u7167URL(&U)",  
      /*" TESTER_TOOLTIP"*/ "\u3053\u306e\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3001\u5165\u529b\u3055\u308c\u305f\u30d5\u30a3\u30eb\u30bf\u3092\u30e6\u30fc\u30b6\u30fc\u304c\u30c6\u30b9\u30c8\u3067\u304d\u307e\u3059\u3002\u3053\u306e\u5024\u306f\u30eb\u30fc\u30eb\u306b\u5bfe\u3057\u3066\u6c38\u7d9a\u5316\u3055\u308c\u307e\u305b\u3093\u3002",
      /*" TESTER_MATCHES"*/ "\u4e00\u81f4",  
      /*" TESTER_NOMATCH"*/ "\u4e00\u81f4\u306a\u3057",
      /*" TESTER_PATTERN_ERROR"*/ "<html><p>\u7121\u52b9\u306a\u30d5\u30a3\u30eb\u30bf:</p> <pre>{0}</pre> </html>",
      /*" TCPPM_SELECT_WSI_LOG_DESTINATION "*/ "\u4fdd\u5b58\u3059\u308bWS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u9078\u629e",
      /*" TCPPM_SELECT_WSI_LOG_SOURCE "*/ "\u30ed\u30fc\u30c9\u3059\u308bWS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u9078\u629e",
      /*" TCPPM_APPEND_OR_OVERWRITE_LOG_TITLE "*/ "\u65e2\u5b58\u306e\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f",
      /*" TCPPM_APPEND_OR_OVERWRITE_LOG"*/ "\u30d5\u30a1\u30a4\u30eb{0}\u306b\u306fWS-I\u30ed\u30b0\u30fb\u30a8\u30f3\u30c8\u30ea\u304c\u3059\u3067\u306b\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002",
      /*" TCPPM_OVERWRITE_LOG"*/ "\u30d5\u30a1\u30a4\u30eb{0}\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\u3002",
      /*" TCPPM_APPEND_LOG_OPTION"*/ "\u65e2\u5b58\u306e\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306b\u65b0\u898f\u30a8\u30f3\u30c8\u30ea\u306e\u8ffd\u52a0(&A)",
      /*" TCPPM_OVERWRITE_LOG_OPTION"*/ "\u65e2\u5b58\u306e\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u4e0a\u66f8\u304d(&V)",
      /*" TCPPM_APPEND_OK"*/ "OK",
      /*" TCPPM_APPEND_CANCEL"*/ "\u53d6\u6d88",
      /*" TCPPM_LOG_APPEND_FAILED_TITLE"*/ "\u30ed\u30b0\u306e\u8ffd\u52a0\u306b\u5931\u6557\u3057\u307e\u3057\u305f",
      /*" TCPPM_LOG_APPEND_FAILED"*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u306b\u8ffd\u52a0\u8a66\u884c\u4e2d\u306b\u6b21\u306e\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002",
      /*" TCPPM_WRITING_LOG_ENTRY_FAILED_TITLE"*/ "\u30ed\u30b0\u4f5c\u6210\u30a8\u30e9\u30fc",
      /*" TCPPM_WRITING_LOG_ENTRY_FAILED"*/ "\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0\u30fb\u30a8\u30e9\u30fc\u306e\u305f\u3081\u3001\u9078\u629e\u3057\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u4e00\u90e8\u306b\u5bfe\u3057\u3066\u30ed\u30b0\u30fb\u30a8\u30f3\u30c8\u30ea\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
      /*" TCPPM_WRITING_LOG_FAILED_TITLE"*/ "\u30ed\u30b0\u51fa\u529b\u30a8\u30e9\u30fc",
      /*" TCPPM_WRITING_LOG_FAILED"*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u3092\u6b63\u5e38\u306b\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
      /*" TCPPM_LOG_WRITING_WARNING_TITLE"*/ "WS-I\u30ed\u30b0\u4fdd\u5b58\u306e\u78ba\u8a8d",
      /*" TCPPM_LOG_WRITING_WARNING"*/ "\u30e1\u30c3\u30bb\u30fc\u30b8\u3092WS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306b\u4fdd\u5b58\u3059\u308b\u3068\u3001\u305d\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u4e00\u90e8\u3067\u3042\u308b\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fb\u30c7\u30fc\u30bf\u304a\u3088\u3073\u30d8\u30c3\u30c0\u30fc\u3082\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306b\u4fdd\u5b58\u3055\u308c\u307e\u3059\u3002\n\n\u9078\u629e\u3057\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u4fdd\u5b58\u3057\u307e\u3059\u304b\u3002 ",
      /*" TCPPM_NOT_A_WSI_LOG_TITLE"*/ "WS-I\u30b3\u30f3\u30c6\u30f3\u30c4\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",
      /*" TCPPM_NOT_A_WSI_LOG"*/ "{0}\u306e\u30b3\u30f3\u30c6\u30f3\u30c4\u306f\u6709\u52b9\u306aWS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002",
      /*" TCPPM_PARTIAL_ERROR_READING_LOG_TITLE"*/ "\u4e88\u671f\u3057\u306a\u3044\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u30b3\u30f3\u30c6\u30f3\u30c4",
      /*" TCPPM_PARTIAL_ERROR_READING_LOG"*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u5185\u306e\u4e00\u90e8\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u30fb\u30a8\u30f3\u30c8\u30ea\u3092\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n\n\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u306a\u304b\u3063\u305f\u30a8\u30f3\u30c8\u30ea\u306f\u3001\u5c65\u6b74\u30da\u30a4\u30f3\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f\u3002",
      /*" TCPPM_UNPAIRED_MESSAGES_IN_LOG"*/ "\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u5185\u306e\u4e00\u90e8\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u3001\u4e00\u81f4\u3059\u308b\u30ea\u30af\u30a8\u30b9\u30c8\u307e\u305f\u306f\u30ec\u30b9\u30dd\u30f3\u30b9\u3068\u7d44\u307f\u5408\u305b\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n\n\u7d44\u307f\u5408\u305b\u3089\u308c\u305f\u30a8\u30f3\u30c8\u30ea\u306f\u3001\u5c65\u6b74\u30da\u30a4\u30f3\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f\u3002",
      /*" TCPPM_MESSAGE_NOT_VALID_XML_TITLE "*/ "\u30e1\u30c3\u30bb\u30fc\u30b8\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4\u8b66\u544a",
      /*" TCPPM_MESSAGE_NOT_VALID_XML "*/ "\u9001\u4fe1\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u308b\u30ea\u30af\u30a8\u30b9\u30c8\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u672c\u4f53\u306f\u6709\u52b9\u306aXML\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\n\n\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002",      
      /*" TCPPM_MESSAGE_NOT_SOAP_ENVELOPE "*/ "\u9001\u4fe1\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u308b\u30ea\u30af\u30a8\u30b9\u30c8\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u30eb\u30fc\u30c8\u8981\u7d20\u306f\u3001SOAP\u30a8\u30f3\u30d9\u30ed\u30fc\u30d7\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\n\n\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002",      
      /*" TCPPM_ANALYZER_INSTANCE_STOPPED "*/ "\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u9001\u4fe1\u306b\u5fc5\u8981\u306a\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u69cb\u6210\u304c\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002",
      /*" TCPPM_ANALYZER_INSTANCE_STOPPED_TITLE "*/ "\u5fc5\u8981\u306a\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",
      /*" TCPPM_NO_ANALYZER_INSTANCES"*/ "\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u5b58\u5728\u3057\u306a\u3044\u305f\u3081\u3001\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u9001\u4fe1\u3067\u304d\u307e\u305b\u3093\u3002",
      /*" TCPPM_NO_ANALYZER_INSTANCES_TITLE "*/ "\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",
      /*" TCPPM_URL"*/ "URL:",
      /*" TCPPM_METHOD"*/ "\u30e1\u30bd\u30c3\u30c9:",
      /*" TCPPM_WSDL_URL "*/ "&WSDL URL:",
      /*" TCCPM_WSDL_SHOW "*/ "WSDL\u306e\u8868\u793a",
      /*" TCPPM_SERVICE "*/ "\u30b5\u30fc\u30d3\u30b9(&S):",
      /*" TCPPM_PORT "*/ "\u30dd\u30fc\u30c8(&P):",
      /*" TCPPM_OPERATION "*/ "\u64cd\u4f5c(&P):",
      /*" TCPPM_CREDENTIALS "*/ "\u8cc7\u683c\u8a3c\u660e(&C):",
      /*" TCPPM_CREDENTIALS_CREATE_NEW "*/ "\u65b0\u898f(&N)...",
      /*" TCPPM_OPEN_WSDL_DIALOG "*/ "WSDL\u3092\u958b\u304f(&O)...",
      /*" TCPPM_WSDL_DIALOG_HINT_TEXT "*/ "\u958b\u59cb\u3059\u308b\u30b5\u30fc\u30d3\u30b9\u3092\u8aac\u660e\u3059\u308bWSDL\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u5834\u6240\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
      /*" TCPPM_NO_SERVICES "*/ "<\u30b5\u30fc\u30d3\u30b9\u306a\u3057>",
      /*" TCPPM_NO_PORTS "*/ "<\u30dd\u30fc\u30c8\u306a\u3057>",
      /*" TCPPM_NO_OPERATIONS "*/ "<\u64cd\u4f5c\u306a\u3057>",
      /*" TCPPM_NAME_TYPE_LABEL "*/ "{0} : {1}", 
      /*" TCPPM_NAME_TYPE_LABEL_CHOICE "*/ "\u9078\u629e", 
      /*" TCPPM_INVALID_VALUE_FOR_TYPE "*/ "\u30bf\u30a4\u30d7{1}\u306e\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u306f\u3001\u5024{0}\u306f\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093",
      /*" TCPPM_NULL_VALUE_NOT_ALLOWED_FOR_TYPE "*/ "\u30bf\u30a4\u30d7{0}\u306e\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u5024\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059",
      /*" TCPPM_EDIT_VIA_HTTP_CONTENT "*/ "\u3053\u306e\u5024\u306fHTTP\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30bf\u30d6\u3067\u306e\u307f\u5909\u66f4\u3067\u304d\u307e\u3059\u3002", 
      /*" TCPPM_VALUE_EDITOR_ATTRIBUTES "*/ "\u5c5e\u6027",
      /*" TCPPM_ARRAY_ELEMENT_REMOVE "*/ "\u914d\u5217\u304b\u3089\u524a\u9664 : {0}",
      /*" TCPPM_ARRAY_ELEMENT_ADD "*/ "\u914d\u5217\u306b\u8ffd\u52a0 : {0}",
      /*" TCPPM_ARRAY_HEADING "*/ "{0}: \u914d\u5217",
      /*" TCPPM_CONTENT_EDITOR "*/ "\u30b3\u30f3\u30c6\u30f3\u30c4",      
      /*" TCPPM_MESSAGE_TOO_BIG_TO_DISPLAY "*/ "\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u3053\u306e\u672c\u4f53\u306f\u3001\u30a8\u30c7\u30a3\u30bf\u3067\u8868\u793a\u3059\u308b\u306b\u306f\u5927\u304d\u3059\u304e\u307e\u3059\u3002",
      /*" TCPPM_NO_EDITOR_FROM_SOAP_MESSAGE "*/ "\u3053\u306eSOAP\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7de8\u96c6\u306b\u4f7f\u7528\u3067\u304d\u308b\u30a8\u30c7\u30a3\u30bf\u304c\u3042\u308a\u307e\u305b\u3093\u3002",
      /*" TCPPM_CURRENTLY_EDITING "*/ "\u30ea\u30af\u30a8\u30b9\u30c8\u3092\u7de8\u96c6\u3057\u3066\u3044\u307e\u3059", 
      /*" TCPPM_REQUEST_SOAP_ENVELOPE_INVALID_CORRECT "*/ "\u69cb\u9020\u3092\u8868\u793a\u3067\u304d\u306a\u3044\u3053\u3068\u3092\u793a\u3059\u30a8\u30e9\u30fc\u304cSOAP\u30e1\u30c3\u30bb\u30fc\u30b8\u5185\u306b\u3042\u308a\u307e\u3059\u3002\n\n\u4e0b\u306e\u300c\u30af\u30ea\u30a2\u300d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u6b21\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u30b3\u30f3\u30c6\u30f3\u30c4\u3092\u30af\u30ea\u30a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002", 
      /*" TCPPM_REQUEST_SOAP_ENVELOPE_INVALID "*/ "\u69cb\u9020\u3092\u8868\u793a\u3067\u304d\u306a\u3044\u3053\u3068\u3092\u793a\u3059\u30a8\u30e9\u30fc\u304cSOAP\u30e1\u30c3\u30bb\u30fc\u30b8\u5185\u306b\u3042\u308a\u307e\u3059\u3002", 
      /*" TCPPM_RESET_SOAP_REQUEST "*/ "\u30af\u30ea\u30a2(&C)",
    /*" TCPPM_REQUEST_IS_NOT_SOAP "*/ "\u9078\u629e\u3057\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u306fSOAP\u30e1\u30c3\u30bb\u30fc\u30b8\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002", 
    /*" TCPPM_NO_WSDL_INFO_AVAILABLE "*/ "\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u8aac\u660e\u3059\u308bWSDL\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002SOAP\u30a8\u30f3\u30d9\u30ed\u30fc\u30d7\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002", 
    /*" TCPPM_STRANGE_SOAP_STRUCTURE "*/ "\u9078\u629e\u3057\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u306f\u8868\u793a\u3067\u304d\u306a\u3044SOAP\u69cb\u9020\u304c\u542b\u307e\u308c\u307e\u3059\u3002<br>\u305f\u3068\u3048\u3070\u3001\u7279\u5b9a\u306e\u30b9\u30ad\u30fc\u30de\u8981\u7d20\u304c\u542b\u307e\u308c\u308b\u30e1\u30c3\u30bb\u30fc\u30b8\u3084\u6697\u53f7\u5316\u3055\u308c\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u306a\u3069\u3067\u3059\u3002",
    /*" TCPPM_WSDL_DOCUMENT_UNREADABLE "*/ "WSDL\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8{0}\u3092\u8aad\u307f\u53d6\u308c\u307e\u305b\u3093\u3002\u5225\u306eWSDL\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*" TCPPM_HEADER_LABEL "*/ "{0}:{1}: \u30d8\u30c3\u30c0\u30fc",
    /*" TCPPM_NO_REQUEST_URL_SPECIFIED "*/ "\u30ea\u30af\u30a8\u30b9\u30c8URL\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
    /*" TCPPM_INVALID_ENCODING "*/ "HTTP\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30bf\u30a4\u30d7\u30fb\u30d8\u30c3\u30c0\u30fc\u306e\u7121\u52b9\u306a\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0{0}\u306f\u3001\u30c7\u30d5\u30a9\u30eb\u30c8\u3067UTF-8\u306b\u623b\u3055\u308c\u307e\u3059\u3002",
    /*" TCPPM_INVALID_REQUEST_URL_SPECIFIED "*/ "\u30ea\u30af\u30a8\u30b9\u30c8URL {0}\u306f\u6709\u52b9\u306aURL\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002",
    /*" TCPPM_UNABLE_TO_SEND_REQUEST_TITLE"*/ "\u30ea\u30af\u30a8\u30b9\u30c8\u3092\u9001\u4fe1\u3067\u304d\u307e\u305b\u3093",
    /*" TCPPM_INCLUDE_VALUE_IN_MSG "*/ "\u542b\u3081\u308b",
    /*" TCPPM_REMOVE_VALUE_FROM_MSG "*/ "\u524a\u9664",
    /*" TCPPM_ERROR_HTML "*/ "<html><head><title>{0}</title></head><body><p>JDeveloper HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u3067\u53d6\u5f97\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f:</p><blockquote><pre>{1}</pre></blockquote><p>{2}</p>{5}</body></html>",  
    /*" TCPPM_ERROR_SOAP_11 "*/ "<?xml version =\"1.0\" encoding = \"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><S:Fault><faultcode>S:Server</faultcode><faultstring>{0} {4}</faultstring><detail>{5}</detail></S:Fault></S:Body></S:Envelope>", 
    /*" TCPPM_ERROR_SOAP_12 "*/ "<?xml version =\"1.0\" encoding = \"UTF-8\"?><S:Envelope xmlns:S=\"http://www.w3.org/2003/05/soap-envelope\"><S:Body><S:Fault><S:Code><S:Value>S:Receiver</S:Value></S:Code><S:Reason><S:Text xml:lang=\"en\">{0} {4}</S:Text></S:Reason><S:Detail>{5}</S:Detail></S:Fault></S:Body></S:Envelope>",  
    /*" TCPPM_ERROR_HTML_DETAIL_NO_STACK "*/ "",
    /*" TCPPM_ERROR_HTML_DETAIL_STACK "*/ "<blockquote><pre>{5}</pre></blockquote>",  
    /*" TCPPM_ERROR_SOAP_DETAIL_NO_STACK "*/ "<message>{2}</message>",
    /*" TCPPM_ERROR_SOAP_DETAIL_STACK "*/ "<ns2:exception xmlns:ns2=\"http://jax-ws.dev.java.net/\" class=\"{3}\" note=\"{2}\">{5}</ns2:exception>",
    /*" TCPPM_ERROR_RETRIEVING_RESPONSE "*/ "{0}\u306e\u30ec\u30b9\u30dd\u30f3\u30b9\u306e\u53d6\u5f97\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002",
    /*" TCCPM_ERROR_CONNECTING "*/ "{0}\u3078\u306e\u63a5\u7d9a\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002",
    /*" TCPPM_NO_RULES_TO_FIRE"*/ "\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9{1}:{2}\u306b\u306f\u30eb\u30fc\u30eb\u304c\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
    /*" TCPPM_NO_RULES_FIRED"*/ "\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9{1}:{2}\u3067\u51e6\u7406\u3055\u308c\u308b\u30ea\u30af\u30a8\u30b9\u30c8URL {0}\u304c\u3001\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u30eb\u30fc\u30eb\u306eURL\u30d5\u30a3\u30eb\u30bf\u3068\u4e00\u81f4\u3057\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
    /*" TCPPM_LOOP_ERROR"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u3067\u51e6\u7406\u3055\u308c\u305f\u30ea\u30af\u30a8\u30b9\u30c8URL {0}\u306b\u3088\u308a\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30fb\u30eb\u30fc\u30d7\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002",
    /*" HTTP_CONFLICT_MESSAGE"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u304c\u7af6\u5408\u3057\u3066\u3044\u307e\u3059",
    /*" HTTP_ERROR_MESSAGE"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u30a8\u30e9\u30fc\u3067\u3059",
    /*" HTTP_CONNECTION_ERROR_MESSAGE"*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306e\u30b2\u30fc\u30c8\u30a6\u30a7\u30a4\u304c\u4e0d\u6b63\u3067\u3059",
    /*" HTTP_SERVER_NAME "*/ "JDeveloper HTTP\u30a2\u30ca\u30e9\u30a4\u30b6",
    /*" TCPPM_NO_SSL_SERVER_KEYSTORE_DEFINED "*/ "\u30b5\u30fc\u30d0\u30fc\u8a3c\u660e\u66f8\u30ad\u30fc\u30b9\u30c8\u30a2\u304c\u69cb\u6210\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3068\u306eSSL\u63a5\u7d9a\u3092\u78ba\u7acb\u3067\u304d\u307e\u305b\u3093\u3002",
    /*" TCPPM_NO_SSL_TRUST_STORE_DEFINED "*/ "\u4fe1\u983c\u3059\u308b\u8a3c\u660e\u66f8\u30ad\u30fc\u30b9\u30c8\u30a2\u304c\u69cb\u6210\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u30b5\u30fc\u30d0\u30fc\u3068\u306eSSL\u63a5\u7d9a\u3092\u78ba\u7acb\u3067\u304d\u307e\u305b\u3093\u3002",
    /*" TCPPM_SENDING_REQUEST_MESSAGE "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306f\u30ea\u30af\u30a8\u30b9\u30c8\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u9001\u4fe1\u4e2d...",
    /*" TCPPM_RECEIVED_RESPONSE_MESSAGE "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u306f\u30ea\u30af\u30a8\u30b9\u30c8\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u9001\u4fe1\u4e2d...\u30ec\u30b9\u30dd\u30f3\u30b9\u3092\u53d7\u3051\u53d6\u308a\u307e\u3057\u305f",
    /*" TCPPM_REQUEST_INVALID_VALUES_TITLE "*/ "\u7121\u52b9\u306aSOAP\u30ea\u30af\u30a8\u30b9\u30c8",
    /*" TCPPM_REQUEST_INVALID_VALUES "*/ "\u6b21\u306e\u7121\u52b9\u306a\u5024\u304c\u539f\u56e0\u3067{0}\u304c\u767a\u751f\u3057\u307e\u3057\u305f:\n\n{1}\n\n\u64cd\u4f5c\u306f\u7d9a\u884c\u3067\u304d\u307e\u305b\u3093\u3002",
    /*" TCPPM_INVALID_URL_ERROR_TITLE "*/ "\u7121\u52b9\u306aURL",
    /*" TCPPM_INVALID_URL_ERROR_MSG "*/ "\u30b5\u30fc\u30d3\u30b9\u30fb\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8URL\u304c\u7121\u52b9\u3067\u3059\u3002",
    /*" TCPPM_INCOMPATIBLE_WSDLS_TITLE "*/ "WSDL\u306b\u4e92\u63db\u6027\u304c\u306a\u3044\u69cb\u9020\u304c\u3042\u308a\u307e\u3059",
    /*" TCPPM_INCOMPATIBLE_WSDLS "*/ "\u8b66\u544a: \u73fe\u884c\u3068\u65b0\u898f\u306eWSDL\u69cb\u9020\u304c\u540c\u4e00\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002WSDL\u69cb\u9020\u3092\u5909\u66f4\u3059\u308b\u3068\u3001\u5165\u529b\u3057\u305f\u5024\u304c\u3059\u3079\u3066\u6d88\u53bb\u3055\u308c\u307e\u3059\u3002\u305d\u308c\u3067\u3082\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002",
    /*" TCPPM_WSDLS_CHANGE_INGORED "*/ "\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u304c\u3059\u3067\u306b\u9001\u4fe1\u3055\u308cWSDL\u69cb\u9020\u304c\u540c\u4e00\u3067\u306f\u306a\u3044\u305f\u3081\u3001WSDL\u306e\u5909\u66f4\u306f\u7121\u8996\u3055\u308c\u307e\u3057\u305f\u3002\u69cb\u9020\u306e\u5909\u66f4\u306b\u306f\u3001\u5165\u529b\u3055\u308c\u305f\u3059\u3079\u3066\u306e\u5024\u306e\u6d88\u53bb\u304c\u5fc5\u8981\u306b\u306a\u308a\u307e\u3059\u3002",
    /*"ACCELERATOR_CATAGORY "*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6",
    /*"INVALID_TAPE_FILE"*/ "{0}\u306e\u30c6\u30fc\u30d7\u3092\u958b\u3053\u3046\u3068\u3057\u305f\u3068\u304d\u306b\u6b21\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f:",
    /*"MAX_RESPONSES_READ"*/ "{1}\u306e\u30c6\u30fc\u30d7\u304b\u3089{0}\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u898f\u5b9a\u306e\u5408\u8a08\u304c\u8aad\u307f\u53d6\u3089\u308c\u307e\u3057\u305f\u3002\u30c6\u30fc\u30d7\u3092\u5dfb\u304d\u623b\u3059\u304b\u3001\u8aad\u307f\u53d6\u308b\u30ec\u30b9\u30dd\u30f3\u30b9\u306e\u6570\u3092\u5897\u3084\u3059\u3088\u3046\u306b\u8a2d\u5b9a\u3092\u5909\u66f4\u3059\u308b\u304b\u3001\u30c6\u30fc\u30d7\u3092\u81ea\u52d5\u7684\u306b\u5dfb\u304d\u623b\u3059\u3088\u3046\u306b\u8a2d\u5b9a\u3092\u5909\u66f4\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",
    /*"END_OF_TAPE"*/ "\u30c6\u30fc\u30d7{0}\u306e\u6700\u5f8c\u307e\u3067\u9054\u3057\u307e\u3057\u305f\u3002\u30c6\u30fc\u30d7\u3092\u5dfb\u304d\u623b\u3059\u304b\u3001\u30c6\u30fc\u30d7\u3092\u81ea\u52d5\u7684\u306b\u5dfb\u304d\u623b\u3059\u3088\u3046\u306b\u8a2d\u5b9a\u3092\u5909\u66f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*"EMPTY_TAPE"*/ "{0}\u306e\u30c6\u30fc\u30d7\u3067\u30ec\u30b9\u30dd\u30f3\u30b9\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
    /*"TAPE_ACCESS_ERROR"*/ "{1}\u306e\u30c6\u30fc\u30d7\u304b\u3089\u30ec\u30b9\u30dd\u30f3\u30b9{0}\u306e\u8aad\u53d6\u308a\u8a66\u884c\u4e2d\u306b\u6b21\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f:",
    /*"TAPE_NOT_FOUND"*/ "\u5834\u6240{0}\u3067\u30c6\u30fc\u30d7\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
    /*ANALYZER_INSTANCE*/ "HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9",
    /*ANALYZER_INSTANCE_MNEM*/ "I",
    /*ANALYZER_INSTANCE_HEADING_NAME*/ "\u540d\u524d",
    /*ANALYZER_INSTANCE_HEADING_STATUS*/ "\u30b9\u30c6\u30fc\u30bf\u30b9",
    /*ANALYZER_INSTANCE_HEADING_COMMAND*/ "\u30b3\u30de\u30f3\u30c9",
    /*ANALYZER_INSTANCE_HEADING_ACTIVITY*/ "\u30a2\u30af\u30c6\u30a3\u30d3\u30c6\u30a3",
    /*ANALYZER_INSTANCE_STATUS_RUNNING*/ "\u5b9f\u884c\u4e2d",
    /*ANALYZER_INSTANCE_STATUS_STOPPED*/ "\u505c\u6b62",
    /*ANALYZER_HIST_SORT_HINT*/ "\u30bd\u30fc\u30c8\u3059\u308b\u5834\u5408\u306f\u30af\u30ea\u30c3\u30af\u3001\u4e8c\u6b21\u30bd\u30fc\u30c8\u306e\u5834\u5408\u306fControl\u3092\u62bc\u3057\u306a\u304c\u3089\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059",
    /*ANALYZER_HIST_HEADING_ID*/ "ID",
    /*ANALYZER_HIST_HEADING_DATE*/ "\u65e5\u4ed8",
    /*ANALYZER_HIST_HEADING_CALL_TIME*/ "\u30b3\u30fc\u30eb\u6642",    
    /*ANALYZER_HIST_HEADING_METHOD*/ "\u30e1\u30bd\u30c3\u30c9",
    /*ANALYZER_HIST_HEADING_URL*/ "URL",
    /*ANALYZER_HIST_HEADING_QUERY*/ "\u554f\u5408\u305b",
    /*ANALYZER_HIST_HEADING_COOKIE*/ "Cookie/\u30ad\u30fc",
    /*ANALYZER_HIST_HEADING_STATUS*/ "\u30b9\u30c6\u30fc\u30bf\u30b9",
    /*ANALYZER_HIST_HEADING_SET_COOKIE*/ "\u8a2d\u5b9a-Cookie",
    /*ANALYZER_HIST_HEADING_TYPE*/ "\u30bf\u30a4\u30d7",
    /*ANALYZER_HIST_HEADING_SIZE*/ "\u30b5\u30a4\u30ba",
    /*ANALYZER_HIST_TIME*/ "\u30b7\u30fc\u30b1\u30f3\u30b9",
    /*ANALYZER_HIST_CORREL*/ "\u76f8\u95a2",
    /*ANALYZER_CORREL_COOKIE*/ "Cookie",
    /*ANALYZER_CORREL_ENDPOINT*/ "\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8",
    /*ANALYZER_CORREL_URL*/ "\u30ea\u30bd\u30fc\u30b9",
    /*ANALYZER_CORREL_WS_A*/ "WS-\u30a2\u30c9\u30ec\u30b9",
    /*ANALYZER_CORREL_WS_RM*/ "WS-\u4fe1\u983c\u3067\u304d\u308b\u30e1\u30c3\u30bb\u30fc\u30b8\u30f3\u30b0",
    /*WSI_ANALYZER_SETTINGS*/ "WS-I\u30c6\u30b9\u30c8\u30fb\u30c4\u30fc\u30eb",
    /*WSI_LOG_FILTER_TEXT*/ "WS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb",
    /* LOGGING_ENABLED*/ "\u30ed\u30b0\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8(&L)",
    /*URL_FILTER*/"URL\u30d5\u30a3\u30eb\u30bf(&F)",
    /*TAPE_PATH*/"\u30c6\u30fc\u30d7\u30fb\u30d1\u30b9(&P)",
    /*TAPE_MATCH*/"\u4e00\u81f4\u3059\u308bURL\u304a\u3088\u3073\u30e1\u30bd\u30c3\u30c9\u306b\u30b9\u30ad\u30c3\u30d7(&S)",
    /*TAPE_LOOP_PATH*/"\u30eb\u30fc\u30d7\u30fb\u30c6\u30fc\u30d7(&L)",
    /*TAPE_CORRECT_DATE*/"\u30d8\u30c3\u30c0\u30fc\u65e5\u4ed8\u306e\u4fee\u6b63(&D)",
    /*TAPE_CORRECT_CONTENT*/"\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30b5\u30a4\u30ba\u306e\u4fee\u6b63(&S)",
    /*TAPE_RESET*/"\u30c6\u30fc\u30d7\u3092\u5dfb\u304d\u623b\u3057\u3066\u958b\u59cb(&R)",
    /*TAPE_NAME*/"\u30c6\u30fc\u30d7\u30fb\u30eb\u30fc\u30eb",
    /*TAPE_NAME_PATTERN*/"\u30c6\u30fc\u30d7: {1}\u306e{0}",
    /*TAPE_DESCRIPTION*/"\u3053\u306e\u30eb\u30fc\u30eb\u306f\u3001WS-I\u30ed\u30b0\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u5f62\u5f0f\u3067\u63d0\u4f9b\u3055\u308c\u308b\u6e96\u5099\u6e08\u30ec\u30b9\u30dd\u30f3\u30b9\u306e\u30bb\u30c3\u30c8\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002",
    /*TAPE_STATUS*/"\u4f4d\u7f6e{0}",
    /*TAPE_STATUS_END*/"\u30c6\u30fc\u30d7\u306e\u6700\u5f8c",
    /*PASSTHROUGH_NAME*/"\u30d1\u30b9\u30fb\u30b9\u30eb\u30fc\u30fb\u30eb\u30fc\u30eb",
    /*PASSTHROUGH_NAME_PATTERN*/"\u30d1\u30b9\u30fb\u30b9\u30eb\u30fc: {0}",
    /*PASSTHROUGH_DESCRIPTION*/"\u3053\u306e\u30eb\u30fc\u30eb\u306f\u3001\u30a2\u30ca\u30e9\u30a4\u30b6\u304c\u51e6\u7406\u3092\u884c\u308f\u305a\u306b\u30ea\u30af\u30a8\u30b9\u30c8\u3092\u6e21\u3059\u5834\u5408\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002",
    /*DIRECT_FORWARD_NAME*/"\u8ee2\u9001\u30eb\u30fc\u30eb",
    /*DIRECT_FORWARD_NAME_PATTERN*/"\u8ee2\u9001: {0}\u304b\u3089{1}",
    /*DIRECT_FORWARD_DESCRIPTION*/"\u3053\u306e\u30eb\u30fc\u30eb\u306f\u3001\u3059\u3079\u3066\u306e\u30ea\u30af\u30a8\u30b9\u30c8\u304c\u7279\u5b9a\u306eURL\u306b\u9001\u4fe1\u3055\u308c\u308b\u5834\u5408\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002",
    /*URL_SUBSTITUTION_NAME*/"URL\u7f6e\u63db\u30eb\u30fc\u30eb",
    /*URL_SUBSTITUTION_PATTERN*/"\u7f6e\u63db: {0}\u304b\u3089{2}\u306e{1}",
    /*URL_SUBSTITUTION_DESCRIPTION*/"\u3053\u306e\u30eb\u30fc\u30eb\u306b\u3088\u308a\u3001\u30ea\u30af\u30a8\u30b9\u30c8URL\u306e\u4e00\u90e8\u304c\u5909\u66f4\u53ef\u80fd\u306b\u306a\u308a\u307e\u3059\u3002",
    /*SUBSTITUTION_GIVES_INVALID_URL*/"URL \"{2}\"\u3067\u6587\u5b57\u5217\"{0}\"\u3092\"{1}\"\u3068\u7f6e\u63db\u3057\u3066\u3067\u304d\u308b\"{3}\"\u306f\u3001\u6709\u52b9\u306aURL\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002",
    /*NO_RULE*/"\u30eb\u30fc\u30eb\u304c\u73fe\u5728\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
    /*HTTPS_CONFIG_PROMPT*/"HTTPS\u901a\u4fe1\u91cf\u3092\u51e6\u7406\u3059\u308b\u305f\u3081\u306b\u3001\u8a8d\u8a3c\u3092\u8a31\u53ef\u3059\u308b\u8a3c\u660e\u66f8\u3067HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u3092\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u308c\u3089\u306e\u8a2d\u5b9a\u306f\u3001\u3059\u3079\u3066\u306e\u30a2\u30ca\u30e9\u30a4\u30b6\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3067\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002",
    /*HTTPS_CONFIG*/ "HTTPS\u8a2d\u5b9a(&S)...",
    /*HTTPS_CONFIG_TITLE*/ "HTTPS\u30ad\u30fc\u30b9\u30c8\u30a2\u8a2d\u5b9a",
    /*HTTPS_CONFIG_HINT_TEXT*/"HTTPS\u901a\u4fe1\u91cf\u3092\u51e6\u7406\u3059\u308b\u3068\u304d\u306bJDeveloper\u304a\u3088\u3073HTTP\u30a2\u30ca\u30e9\u30a4\u30b6\u304c\u4f7f\u7528\u3059\u308b\u30ad\u30fc\u30b9\u30c8\u30a2\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002\u4eca\u5f8c\u306e\u63a5\u7d9a\u6642\u306bJDeveloper\u304a\u3088\u3073\u30a2\u30ca\u30e9\u30a4\u30b6\u3067\u4fe1\u983c\u3055\u308c\u308b\u3059\u3079\u3066\u306e\u30db\u30b9\u30c8\u306e\u8a3c\u660e\u66f8\u3092\u542b\u3080\u30ad\u30fc\u30b9\u30c8\u30a2\u3001\u304a\u3088\u3073\u30a2\u30ca\u30e9\u30a4\u30b6\u304c\u30b3\u30fc\u30eb\u5074\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3078\u306e\u8a8d\u8a3c\u306b\u4f7f\u7528\u3059\u308b\u30ad\u30fc\u3092\u542b\u3080\u30ad\u30fc\u30b9\u30c8\u30a2(\u30b5\u30fc\u30d0\u30fc\u30fb\u30ad\u30fc\u30b9\u30c8\u30a2)\u306e2\u3064\u306e\u30ad\u30fc\u30b9\u30c8\u30a2\u304c\u5fc5\u8981\u3067\u3059\u3002",
    /*HTTPS_SERVER_KEYSTORE*/"\u30b5\u30fc\u30d0\u30fc\u30fb\u30ad\u30fc\u30b9\u30c8\u30a2(&K):",
    /*HTTPS_SERVER_PASSWORD*/"\u30b5\u30fc\u30d0\u30fc\u30fb\u30ad\u30fc\u30b9\u30c8\u30a2\u306e\u30d1\u30b9\u30ef\u30fc\u30c9(&P):",
    /*HTTPS_SERVER_KEY_PASSWORD*/"\u30b5\u30fc\u30d0\u30fc\u79d8\u5bc6\u9375\u306e\u30d1\u30b9\u30ef\u30fc\u30c9(&W):",
    /*HTTPS_CLIENT_KEYSTORE*/"\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306e\u4fe1\u983c\u3059\u308b\u8a3c\u660e\u66f8\u30ad\u30fc\u30b9\u30c8\u30a2(&E):",
    /*HTTPS_CLIENT_PASSWORD*/"\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306e\u4fe1\u983c\u3059\u308b\u30ad\u30fc\u30b9\u30c8\u30a2\u306e\u30d1\u30b9\u30ef\u30fc\u30c9(&A):",
    /*HTTPS_DEFAULT*/"\u30c7\u30d5\u30a9\u30eb\u30c8",
    /*HTTPS_DEFAULT_WEBLOGIC*/"Weblogic\u304b\u3089DemoTrust\u304a\u3088\u3073DemoIdentity\u30b9\u30c8\u30a2\u3092\u4f7f\u7528\u3059\u308b\u30c7\u30d5\u30a9\u30eb\u30c8\u3002",
    /*HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_KEYSTORE*/ "\u30c7\u30d5\u30a9\u30eb\u30c8CA\u8a3c\u660e\u66f8\u306e\u8ffd\u52a0(&D)",
    /*HTTPS_CANT_OPEN_KEYSTORE*/"{0}\u306e\u30ad\u30fc\u30b9\u30c8\u30a2\u3092\u958b\u3051\u307e\u305b\u3093\u3002\u6b63\u3057\u3044\u5834\u6240\u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*HTTPS_CANT_OPEN_KEY*/"{0}\u3067\u30ad\u30fc\u30b9\u30c8\u30a2\u3092\u958b\u304f\u3053\u3068\u306f\u3067\u304d\u307e\u3059\u304c\u3001\u305d\u306e\u4e2d\u306e\u79d8\u5bc6\u9375\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002\u6b63\u3057\u3044\u30ad\u30fc\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*HTTPS_SERVER_BROWSE_BUTTON*/"\u53c2\u7167(&B)",
    /*HTTPS_SERVER_KEYSTORE_LOOKUP_TITLE*/"\u30b5\u30fc\u30d0\u30fc\u8a3c\u660e\u66f8\u30ad\u30fc\u30b9\u30c8\u30a2\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*HTTPS_CLIENT_KEYSTORE_LOOKUP_TITLE*/"\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306e\u4fe1\u983c\u3059\u308b\u8a3c\u660e\u66f8\u30ad\u30fc\u30b9\u30c8\u30a2\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /*HTTPS_CLIENT_BROWSE_BUTTON*/"\u53c2\u7167(&R)"
    };
}
