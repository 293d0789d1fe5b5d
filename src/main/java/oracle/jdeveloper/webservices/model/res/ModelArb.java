package oracle.jdeveloper.webservices.model.res;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Keys are int constants, and all text lives in one Object array indexed by them. Lookups go
 * through static methods, so callers never need an instance.
 */
public final class ModelArb extends ArrayResourceBundle
{
  /**
   * Loaded once, during class initialisation, using the class name and this class's loader. Every
   * static accessor below reads from this object, not from any other ModelArb instance. The cast
   * requires the loaded bundle to be an ArrayResourceBundle. If it is not, the ClassCastException
   * surfaces as an ExceptionInInitializerError on first use, and later uses fail with
   * NoClassDefFoundError. The int keys are compile-time constants and are inlined where they are
   * used, so referring to a key alone does not trigger this load.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle)BundleLoader.getBundle(ModelArb.class.getName(), ModelArb.class.getClassLoader());

  /**
   * Every key is an index into contents. Keys start at 0 and rise by one, with no gaps, up to 319.
   * The value selects the text, not the name, so two constants must never share a value.
   * Renumbering a constant means moving its entry in contents to the same index.
   */
  public static final int CMN_WSDL_NOT_AVAILABLE = 0;
  /**
   * {0} is the WSDL location. Entry 53 repeats the same rule (a port type plus a binding) for
   * services rather than proxies.
   */
  public static final int CMN_WSDL_WITH_NO_CONTENTS = 1;
  /**
   * {0} is the URL. The text goes beyond the bare fact and also asks the user to check proxy
   * settings for HTTP URLs.
   */
  public static final int CMN_NO_FILE_AT_URL = 2;
  /**
   * The reason is appended as {0} after a blank line, not on the same line as the sentence.
   */
  public static final int CMN_WSDL_ERROR = 3;
  public static final int CMN_MAPPING_FILE_ERROR = 4;
  /**
   * {0} is the rejected name. The text limits names to the Basic Latin and Latin 1 Supplement
   * blocks, which are code points up to U+00FF.
   */
  public static final int CMN_NAME_CONTAINS_INVALID_CHARACTERS = 5;
  public static final int WS_CANNOT_FAST_CREATE = 6;
  public static final int WS_SERVICE_NOT_EDITABLE = 7;
  public static final int WS_DUPLICATE_OP_NAME = 8;
  public static final int WS_OPERATION_NOT_FOUND = 9;
  public static final int WS_CANNOT_INVOKE_WIZARD = 10;
  public static final int WS_SERVICE_NOT_FOUND = 11;
  /**
   * {0} is the port and {1} the service.
   */
  public static final int WS_PORT_NOT_FOUND = 12;
  public static final int WS_NO_URI_AFTER_WSDL = 13;
  public static final int WS_NO_WSDL_AFTER_URI = 14;
  public static final int WS_NO_WSDL_ON_OLD_SERVICES = 15;
  public static final int WS_NO_PORT_TYPE_AFTER_WSDL = 16;
  public static final int WS_NO_PORT_AFTER_WSDL = 17;
  public static final int WS_NO_BINDING_AFTER_WSDL = 18;
  public static final int WS_DUPLICATE_PORT_TYPE_NAME = 19;
  public static final int WS_DUPLICATE_BINDING_NAME = 20;
  public static final int WS_DUPLICATE_PORT_NAME = 21;
  public static final int WS_CANNOT_BIND_UNOWNED_PORT_TYPE = 22;
  public static final int WS_PORT_TYPE_ON_DIFFERENT_SERVICE = 23;
  /**
   * {0} is the port and {1} the binding, although the translation note mentions them in the
   * reverse order.
   */
  public static final int WS_PORT_AND_BINDING_ON_DIFFERENT_SERVICES = 24;
  public static final int WS_MODEL_NOT_EDITED = 25;
  public static final int WS_TARGET_NAMESPACE_LEFT_EMPTY = 26;
  public static final int WS_TYPE_NAMESPACE_LEFT_EMPTY = 27;
  public static final int WS_NO_URI_SPECIFIED = 28;
  public static final int WS_INVALID_URI = 29;
  public static final int WS_INVALID_URI_JAVA = 30;
  public static final int WS_INVALID_TNS = 31;
  public static final int WS_INVALID_TYPE_NS = 32;
  public static final int WS_INVALID_NS_URI = 33;
  public static final int WS_NOT_VALID_PATH = 34;
  public static final int WS_SERVICE_NAME_ALREADY_USED = 35;
  /**
   * Singular message. It takes one URL as {0}; entry 37 is its plural.
   */
  public static final int WS_READ_ONLY_FILE = 36;
  /**
   * Plural form. The whole list arrives as one preformatted {0} after a blank line, so the caller
   * joins the URLs. Entries 38 and 39 follow the same single/plural pattern.
   */
  public static final int WS_READ_ONLY_FILES = 37;
  public static final int WS_UNWRITEABLE_FILE = 38;
  public static final int WS_UNWRITEABLE_FILES = 39;
  /**
   * Same text as PROXY_GEN_ABORTED_MESSAGE (207). The keys are separate, so editing one leaves the
   * other unchanged.
   */
  public static final int WS_GEN_ABORTED_MESSAGE = 40;
  /**
   * Keys 41 to 44 are name templates, not sentences. 41, 42 and 44 append a fixed suffix to {0},
   * so "Order" becomes "OrderBinding", "OrderPort" and "OrderService". 43 has no placeholder and
   * is always "PortType". Changing these strings changes the default names produced.
   */
  public static final int WS_DEFAULT_BINDING_NAME = 41;
  public static final int WS_DEFAULT_PORT_NAME = 42;
  public static final int WS_DEFAULT_PORT_TYPE_NAME = 43;
  public static final int WS_DEFAULT_SERVICE_NAME = 44;
  public static final int WS_NO_MIXING_OF_PORT_TYPES = 45;
  public static final int WS_PORT_TYPE_ALREADY_ON_ANOTHER_SERVICE = 46;
  public static final int WS_PORT_TYPE_NOT_FOUND = 47;
  public static final int WS_BINDING_ALREADY_ON_ANOTHER_SERVICE = 48;
  public static final int WS_BINDING_NOT_FOUND = 49;
  public static final int WS_PORT_ALREADY_ON_ANOTHER_SERVICE = 50;
  public static final int WS_SERVICE_CONTAINS_NO_SOAP_BINDINGS = 51;
  /**
   * Takes two arguments: {0} is the Java version JDeveloper runs under, {1} the target project's
   * version. The message adds a blank line before the explanation.
   */
  public static final int WS_JDEV_JAVA_VERSION_TOO_OLD = 52;
  public static final int WS_WSDL_WITH_NO_CONTENTS = 53;
  public static final int WS_WSDL_LOCATION_OUTSIDE_PROJECT = 54;
  /**
   * JAVAWS_ keys are not one contiguous block: they run from 55 to 148 and again from 278 to 299.
   * A prefix does not mark a range, so do not assume a group ends where its prefix first stops.
   */
  public static final int JAVAWS_SOURCE_READ_ONLY = 55;
  public static final int JAVAWS_SEI_IS_IN_COMPILED_FORM = 56;
  public static final int JAVAWS_CLASS_IS_IN_COMPILED_FORM = 57;
  public static final int JAVAWS_NO_CLASS_SELECTED = 58;
  /**
   * Same text as JAVAWS_COULDNT_FIND_CLASS (65). Entry 127 is a longer variant of the same
   * condition that also points at the package declaration.
   */
  public static final int JAVAWS_CLASS_NOT_AVAILABLE = 59;
  public static final int JAVAWS_CANNOT_MODIFY_EJB_METHODS = 60;
  public static final int JAVAWS_ONLY_SOURCE_RENAMABLE = 61;
  public static final int JAVAWS_CLASS_MUST_BE_IN_PACKAGE = 62;
  public static final int JAVAWS_CLASS_CONTAINS_SYNTAX_ERRORS = 63;
  public static final int JAVAWS_INVALID_CLASS_NAME = 64;
  public static final int JAVAWS_COULDNT_FIND_CLASS = 65;
  public static final int JAVAWS_CLASS_MUST_BE_PUBLIC = 66;
  public static final int JAVAWS_SEI_MUST_BE_PUBLIC = 67;
  public static final int JAVAWS_NO_METHODS_ON_CLASS = 68;
  /**
   * A fixed multi-line message with no placeholders; its blank lines are part of the text.
   */
  public static final int JAVAWS_CANT_PUBLISH_THIS = 69;
  public static final int JAVAWS_ONLY_STATELESS_EJBS = 70;
  public static final int JAVAWS_EJB_NOT_FOUND_NAME_UNKNOWN = 71;
  public static final int JAVAWS_CANT_PUBLISH_INTERFACES = 72;
  /**
   * {0} is the service class and {1} the endpoint interface.
   */
  public static final int JAVAWS_CLASS_DOESNT_IMPLEMENT_ALL_METHODS = 73;
  public static final int JAVAWS_NO_METHODS_SELECTED = 74;
  /**
   * {0} is the method name, placed before the colon.
   */
  public static final int JAVAWS_OVERLOADED_METHOD = 75;
  public static final int JAVAWS_NO_TAGGED_METHODS_PUBLISHABLE = 76;
  public static final int JAVAWS_NO_PUBLISHABLE_METHODS_ON_CLASS = 77;
  /**
   * {0} is the method and {1} the class.
   */
  public static final int JAVAWS_METHOD_NOT_FOUND = 78;
  public static final int JAVAWS_ANNOTATION_SYNTAX_ERROR = 79;
  public static final int JAVAWS_ANNOTATION_UNKNOWN_PARAMETER = 80;
  /**
   * Three arguments: {0} the annotation, {1} the parameter, {2} the reason, appended after the
   * colon. Entry 83 uses the same order.
   */
  public static final int JAVAWS_INVALID_ANNOTATION_PARAMETER = 81;
  public static final int JAVAWS_DUPLICATE_ANNOTATION = 82;
  public static final int JAVAWS_ANNOTATION_INVALID_PARAMETER_VALUE = 83;
  /**
   * {0} is the annotation and {1} the reason.
   */
  public static final int JAVAWS_ANNOTATION_INVALID = 84;
  public static final int JAVAWS_INVALID_STYLE_ANNOTATION = 85;
  public static final int JAVAWS_INVALID_JAXWS_STYLE_ANNOTATION = 86;
  public static final int JAVAWS_INVALID_USE_ANNOTATION = 87;
  public static final int JAVAWS_INVALID_STYLE_USE_COMBINATION = 88;
  public static final int JAVAWS_INVALID_USE_IN_JAXWS = 89;
  public static final int JAVAWS_NO_PARAMETER_STYLE_ATTRIBUTE_NEEDED = 90;
  public static final int JAVAWS_PARAMETER_STYLE_WRAPPED_OR_BARE = 91;
  public static final int JAVAWS_NO_DOCUMENT_WRAPPER_ANNOTATION_NEEDED = 92;
  public static final int JAVAWS_WRAPPED_ONLY_FOR_DOC_LIT = 93;
  public static final int JAVAWS_NO_METHODS_ON_SERVICE_INTERFACE = 94;
  public static final int JAVAWS_SERVICE_INTERFACE_MUST_BE_IN_PACKAGE = 95;
  public static final int JAVAWS_NULL_CLASS_NOT_ALLOWED = 96;
  public static final int JAVAWS_CLASS_NAME_INVALID = 97;
  public static final int JAVAWS_SEI_COMPILATION_ERROR = 98;
  public static final int JAVAWS_EJB_BUT_NO_WS_INTERFACE = 99;
  /**
   * {0} is the operation and {1} the binding.
   */
  public static final int JAVAWS_OPERATION_NOT_DOC_LIT_WRAPPED_BOUND = 100;
  public static final int JAVAWS_INVALID_SEI_NAME = 101;
  public static final int JAVAWS_INVALID_PORT_NAME = 102;
  public static final int JAVAWS_EXCLUDE_NOT_VALID_ON_SEI = 103;
  public static final int JAVAWS_EXCLUDE_IS_MX_WITH_OTHERS = 104;
  public static final int JAVAWS_PORTNAME_SPECIFIED_TWICE = 105;
  public static final int JAVAWS_MAPPING_FILE_ERROR = 106;
  public static final int JAVAWS_MAPPING_FILE_DOESNT_EXIST = 107;
  public static final int JAVAWS_SEI_SYNC = 108;
  public static final int JAVAWS_CONSTANTS_NOT_ALLOWED_ON_SEI = 109;
  public static final int JAVAWS_SEI_MUST_IMPLEMENT_REMOTE = 110;
  public static final int JAVAWS_SEI_MUST_BE_INTERFACE = 111;
  /**
   * {0} is the implementation class and {1} the port type. Entry 113 keeps the same order, with
   * the interface in {0}.
   */
  public static final int JAVAWS_CLASS_OF_PORT_TYPE_HAS_ERRORS = 112;
  public static final int JAVAWS_SEI_OF_PORT_TYPE_HAS_ERRORS = 113;
  /**
   * Nothing separates the colon from {0}, so the argument must carry its own leading space or line
   * break.
   */
  public static final int JAVAWS_CANNOT_USE_WSDL = 114;
  public static final int JAVAWS_INVALID_MX_ANNOTATION = 115;
  public static final int JAVAWS_HANDLER_CHAIN_FILE_POINTER_INVALID = 116;
  public static final int JAVAWS_HANDLER_CHAIN_FILE_NOT_VALID_XML = 117;
  public static final int JAVAWS_HANDLER_CHAIN_NOT_FOUND = 118;
  public static final int JAVAWS_HANDLER_INVALID_NAME = 119;
  public static final int JAVAWS_HANDLER_INVALID_CLASS_NAME = 120;
  public static final int JAVAWS_HANDLER_CLASS_NOT_FOUND = 121;
  public static final int JAVAWS_HANDLER_PARAMS_IN_WRONG_FORMAT = 122;
  public static final int JAVAWS_HANDLER_HEADERS_IN_WRONG_FORMAT = 123;
  public static final int JAVAWS_HANDLER_ROLES_IN_WRONG_FORMAT = 124;
  public static final int JAVAWS_HANDLER_NAME_USED_TWICE = 125;
  public static final int JAVAWS_CLASS_NOT_OUTER_CLASS = 126;
  public static final int JAVAWS_CLASS_NOT_FOUND = 127;
  public static final int JAVAWS_CLASS_NOT_OUTER_CLASS_CANT_PUBLISH = 128;
  public static final int JAVAWS_CLASS_MUST_HAVE_DEFAULT_CTR = 129;
  public static final int JAVAWS_CLASS_HAS_NONPUBLIC_DEFAULT_CTR = 130;
  public static final int JAVAWS_CLASS_MUST_NOT_HAVE_FINALIZER = 131;
  public static final int JAVAWS_SEI_NOT_OUTER_SEI = 132;
  public static final int JAVAWS_MISPLACED_ANNOTATION_ON_IMPL = 133;
  public static final int JAVAWS_MISPLACED_ANNOTATION_ON_SEI = 134;
  public static final int JAVAWS_MISSING_ANNOTATION_ON_IMPL = 135;
  public static final int JAVAWS_MISSING_ANNOTATION_ON_SEI = 136;
  public static final int JAVAWS_FIX_MISSING_ANNOTATION_ON_SEI = 137;
  /**
   * Three arguments: {0} the class, {1} the port type, {2} the service.
   */
  public static final int JAVAWS_CLASS_USED_IN_ANOTHER_SERVICE = 138;
  /**
   * Title paired with entry 140, which takes the running Java version as {0} and ends with a
   * yes/no question.
   */
  public static final int JAVAWS_WRONG_RUNTIME_VERSION_FOR_ANNOTATIONS_TITLE = 139;
  public static final int JAVAWS_WRONG_RUNTIME_VERSION_FOR_ANNOTATIONS = 140;
  public static final int JAVAWS_INVALID_DEPENDENT_VALUE_TYPE = 141;
  /**
   * A single {0} carries the whole list, placed after a blank line; 141 is the one-class form.
   */
  public static final int JAVAWS_INVALID_DEPENDENT_VALUE_TYPES = 142;
  public static final int JAVAWS_NOT_ON_SEI = 143;
  public static final int JAVAWS_NOT_ON_IMPL = 144;
  /**
   * {0} is the parameter name. Entry 147 takes the name as {0} and the rejected value as {1}.
   */
  public static final int JAVAWS_PARAMETER_IS_BOOLEAN = 145;
  public static final int JAVAWS_NO_PART_NAME_FOR_DOC_WRAPPED = 146;
  public static final int JAVAWS_PARAMETER_NAME_NOT_XML_NAME = 147;
  public static final int JAVAWS_PARAMETER_MISSING = 148;
  /**
   * "Operation {0}:" ends with a colon and carries no trailing text.
   */
  public static final int BASEOP_OPERATION_LABEL = 149;
  /**
   * Keys 150 and 151 seed generated names. A new operation's return part is literally "result",
   * and its response message is {0} plus "Response", so "getQuote" gives "getQuoteResponse".
   */
  public static final int BASEOP_RETURN_PART_NAME = 150;
  public static final int BASEOP_RESPONSE_MESSAGE = 151;
  public static final int BASEOP_INVALID_NAME = 152;
  public static final int BASEOP_HEADER_ALREADY_USED = 153;
  public static final int BASEOP_OPERATIONS_WITH_SAME_NAME = 154;
  public static final int JAVAOP_INVALID_METHOD_NAME = 155;
  public static final int JAVAOP_SYNTAX_ERROR = 156;
  /**
   * {0} is the type and {1} the parameter. This is the reverse of 173 and 175, where {0} is the
   * parameter and {1} its type.
   */
  public static final int JAVAOP_PARAMETER_TYPE_NOT_FOUND = 157;
  public static final int JAVAOP_INVALID_PARAMETER_TYPE = 158;
  public static final int JAVAOP_INVALID_PARAMETER_NAME = 159;
  public static final int JAVAOP_RETURN_TYPE_NOT_FOUND = 160;
  public static final int JAVAOP_INVALID_RETURN_TYPE = 161;
  public static final int JAVAOP_EXCEPTION_CLASS_NOT_FOUND = 162;
  public static final int JAVAOP_RUNTIME_EXCEPTION_NOT_ALLOWED = 163;
  public static final int JAVAOP_RUNTIME_EXCEPTION_SUBCLASS_NOT_ALLOWED = 164;
  public static final int JAVAOP_SIGNATURE_NOT_COMPLETE = 165;
  public static final int JAVAOP_ANNOTATION_SYNTAX_ERROR = 166;
  public static final int JAVAOP_ANNOTATION_UNKNOWN_PARAMETER = 167;
  public static final int JAVAOP_DUPLICATE_ANNOTATION = 168;
  public static final int JAVAOP_ONE_WAY_IS_BOOLEAN = 169;
  public static final int JAVAOP_RETURN_TYPE_NOT_VOID = 170;
  public static final int JAVAOP_RETURN_TYPE_SHOULD_NOT_BE_VOID = 171;
  /**
   * {0} is the method and {1} the return type, although the sentence names the type first.
   */
  public static final int JAVAOP_UNSERIALIZABLE_RETURN_TYPE = 172;
  public static final int JAVAOP_UNSERIALIZABLE_PARAMETER = 173;
  public static final int JAVAOP_UNSERIALIZABLE_TYPE = 174;
  public static final int JAVAOP_STATIC_INNER_CLASS_PARAMETER = 175;
  public static final int JAVAOP_ATTACHMENT_TYPE_TOP_DOWN_ONLY = 176;
  public static final int JAVAOP_MULTIPLE_DIMENSION_ARRAY = 177;
  public static final int JAVAOP_SEI_METHOD_MUST_THROW_REMOTE_EXCEPTION = 178;
  /**
   * {0} is the method and {1} the exception class. Entries 180 and 182 use the same order.
   */
  public static final int JAVAOP_EXCEPTION_NEEDS_CUSTOM_SERIALIZER = 179;
  public static final int JAVAOP_SEI_METHOD_REFERENCES_BAD_TYPE = 180;
  public static final int JAVAOP_NOT_IN_CLASS_PATH = 181;
  public static final int JAVAOP_SEI_METHOD_MUST_NOT_THROW_RUNTIME_EXCEPTION = 182;
  /**
   * {0} is the method. The rule is exactly one input parameter when parameter wrapping is off.
   */
  public static final int JAVAOP_MULTIPLE_PARTS_IN_DOC_LITERAL = 183;
  public static final int JAVAOP_DUPLICATE_TYPE_NAME = 184;
  public static final int JAVAOP_HOLDER_NOT_SUPPORTED = 185;
  public static final int JAVAOP_HOLDER_REQUIRED = 186;
  public static final int JAVAOP_TYPE_MUST_IMPLEMENT_ONE_INTERFACE = 187;
  public static final int JAVAOP_TYPE_MUST_NOT_IMPLEMENT_REMOTE = 188;
  public static final int JAVAOP_METHOD_NOT_PUBLIC = 189;
  public static final int JAVAOP_METHOD_IS_STATIC = 190;
  public static final int JAVAOP_NO_POSITION_GIVEN_FOR_WEB_PARAM = 191;
  /**
   * {0} is the position taken from the ParamPart annotation.
   */
  public static final int JAVAOP_NO_PARAM_AT_POSITION = 192;
  public static final int JAVAOP_MODE_NOT_RECOGNISED = 193;
  /**
   * "Method {0}: " ends with a space because it is placed in front of another message. Keep the
   * trailing space, or the two texts run together.
   */
  public static final int JAVAOP_ANNOTATION_ERROR_PREFIX = 194;
  /**
   * Three arguments: {0} the operation, {1} the method, {2} the class.
   */
  public static final int JAVAOP_CREATED_FROM_OVERLOADED_METHOD = 195;
  /**
   * {0} is the operation and {1} its package and type information, shown inside the brackets.
   */
  public static final int JAVAOP_DISPLAY_FORMAT = 196;
  public static final int JAVAOP_OUT_MODE_ONLY_FOR_RPC_AND_HEADERS = 197;
  public static final int JAVAOP_INOUT_MODE_ONLY_FOR_RPC_AND_HEADERS = 198;
  public static final int JAVAOP_DOC_BARE_CAN_HAVE_ONLY_ONE_PARAM_IN_BODY = 199;
  /**
   * {0} is the method and {1} the service class.
   */
  public static final int JAVAOP_UNIMPLEMENTED_METHOD = 200;
  public static final int JAVAOP_ANNOTATION_RECOGNISED_BUT_NOT_RESOLVABLE = 201;
  public static final int JAVAOP_METHOD_IS_INFRASTRUCUTURE = 202;
  /**
   * {0} is the type, wrapped in double quotes. The text names java.util.Collection and
   * java.util.Map as the unsupported supertypes.
   */
  public static final int JAVAOP_METHOD_HAS_UNSUPPORTED_WLS_TYPES = 203;
  public static final int PROPG_GROUP_ALREADY_APPLIED = 204;
  public static final int PROPG_NAME_ALREADY_TAKEN = 205;
  public static final int PROXY_MODEL_NOT_EDITED = 206;
  /**
   * Same text as WS_GEN_ABORTED_MESSAGE (40).
   */
  public static final int PROXY_GEN_ABORTED_MESSAGE = 207;
  /**
   * The text tells the user that a null location means the service WSDL is used instead.
   */
  public static final int PROXY_SDO_SCHEMA_DOES_NOT_EXIST = 208;
  public static final int WSDL2JAVA_UNWRAP_ONLY_WHEN_DATA_BINDING = 209;
  public static final int WSDL2JAVA_CLASS_PACKAGE_NOT_SPECIFIED = 210;
  public static final int WSDL2JAVA_CLASS_PACKAGE_NAME_INVALID = 211;
  public static final int WSDL2JAVA_VALUE_TYPE_PACKAGE_NOT_SPECIFIED = 212;
  public static final int WSDL2JAVA_VALUE_TYPE_PACKAGE_NAME_INVALID = 213;
  /**
   * Keys 214 to 216 are short labels, one for each of the three data binding choices.
   */
  public static final int JAXB_BINDING = 214;
  public static final int TOPLINK_BINDING = 215;
  public static final int SDO_BINDING = 216;
  /**
   * Keys 217 to 220 build XML names. For "getQuote" they give "getQuoteElement",
   * "getQuoteResponseElement" and "getQuoteResponse". 220 is the fixed part name "parameters". 219
   * has the same text as 151.
   */
  public static final int SOAPBD_REQUEST_ELEMENT_SUFFIX = 217;
  public static final int SOAPBD_RESPONSE_ELEMENT_SUFFIX = 218;
  public static final int SOAPBD_RESPONSE_TYPE_SUFFIX = 219;
  public static final int SOAPBD_PARAMETERS = 220;
  /**
   * The text requires a single SOAP 1.1 binding.
   */
  public static final int SOAPBD_ANNOTATIONS_NEED_SOAP_1_1_BDG = 221;
  /**
   * Keys 222 to 225 hold classpath-style resource paths, not text, and are read through getIcon
   * and getImage. 222 and 223 point to the same PNG file; 224 and 225 point to GIF files.
   */
  public static final int SERVICE_ICON = 222;
  public static final int PROXY_ICON = 223;
  public static final int JMS_SERVICE_ICON = 224;
  public static final int PLSQL_SERVICE_ICON = 225;
  public static final int JMSWS_PACKAGE_VALIDATION_ERROR = 226;
  public static final int JMSWS_PACKAGE_INVALID_ERROR = 227;
  public static final int JMSWS_SEND_CONNECTION_FACTORY_VALIDATION_ERROR = 228;
  public static final int JMSWS_SEND_DESTINATION_ERROR = 229;
  public static final int JMSWS_RECEIVE_CONNECTION_FACTORY_VALIDATION_ERROR = 230;
  public static final int JMSWS_RECEIVE_DESTINATION_ERROR = 231;
  public static final int JMSWS_REPLY_TO_CONNECTION_FACTORY_VALIDATION_ERROR = 232;
  public static final int JMSWS_REPLY_TO_DESTINATION_ERROR = 233;
  /**
   * The reply connection factory is checked against the send connection factory. Entry 235 makes
   * the same check for destinations.
   */
  public static final int JMSWS_REPLY_TO_DIFFERENT_CONNECTION_FACTORY_VALIDATION_ERROR = 234;
  public static final int JMSWS_REPLY_TO_DIFFERENT_DESTINATION_ERROR = 235;
  public static final int JMSWS_MUST_SPECIFY_JMS_SERVICE_ERROR = 236;
  /**
   * The text lists '&' and '<' as the forbidden characters, each inside single quotes.
   */
  public static final int JMSWS_DURABLE_SUBSCRIPTION_NAME_ILLEGAL_ERROR = 237;
  /**
   * The text's upper bound, 2147483647, equals Integer.MAX_VALUE (2^31 - 1). The accepted range is
   * therefore every non-negative int.
   */
  public static final int JMSWS_EXPIRATION_OUT_OF_RANGE = 238;
  public static final int PLSQL_NO_PROGRAM_UNITS_SELECTED = 239;
  public static final int PLSQL_NO_JAVA_PACKAGE_SPECIFIED = 240;
  public static final int PLSQL_PACKAGE_INVALID_ERROR = 241;
  public static final int PLSQL_NO_DB_PACKAGE_CHOSEN = 242;
  public static final int PLSQL_DB_PACKAGE_INVALID = 243;
  public static final int PLSQL_CONNECTION_ERROR = 244;
  public static final int PLSQL_NO_CONNECTION_SUPPLIED = 245;
  /**
   * {0} appears twice in the text, and a single argument fills both places.
   */
  public static final int PLSQL_CONNECTION_NOT_FOUND = 246;
  /**
   * Keys 247 and 248 require the field to begin with 'addtypemap='. The expected value shape
   * follows in angle brackets: two parts for 247, five parts for 248.
   */
  public static final int PLSQL_JAVA_TYPE_MAP_STRING_START_INVALID = 247;
  public static final int PLSQL_USER_TYPE_MAP_STRING_START_INVALID = 248;
  /**
   * Most WSRM_ checks require a strictly positive value. The exceptions are 253, which allows -1
   * or greater, and 258, which allows zero.
   */
  public static final int WSRM_ACK_INTERVAL_POSITIVE = 249;
  public static final int WSRM_MAX_AGE_POSITIVE = 250;
  public static final int WSRM_ORDERING_INTERVAL_POSITIVE = 251;
  public static final int WSRM_CLEANUP_INTERVAL_POSITIVE = 252;
  public static final int WSRM_ACK_LIMIT_NOT_NEGATIVE = 253;
  public static final int WSRM_MESSAGE_STORE_NOT_DEFINED = 254;
  public static final int WSRM_LISTENER_PORT_POSITIVE = 255;
  public static final int WSRM_POLL_INTERVAL_POSITIVE = 256;
  public static final int WSRM_RETRY_INTERVAL_POSITIVE = 257;
  public static final int WSRM_RETRY_LIMIT_NOT_NEGATIVE = 258;
  public static final int WSRM_NO_REPOSITORY = 259;
  public static final int WSRM_REPOS_NAME_NOT_NEEDED_FOR_JDBC = 260;
  public static final int WSRM_DATASOURCE_IS_ENOUGH = 261;
  public static final int WSRM_NO_CONNECTION_DRIVER = 262;
  public static final int WSRM_NO_CONNECTION_PASSWORD = 263;
  public static final int WSRM_NO_CONNECTION_URL = 264;
  public static final int WSRM_NO_CONNECTION_USERNAME = 265;
  public static final int WSRM_EXPIRY_POSITIVE = 266;
  /**
   * The rule is met if either the group maximum idle time or the group expiry time is positive;
   * both are not required.
   */
  public static final int WSRM_NEED_ONE_GROUP_PROPERTY = 267;
  public static final int WSRM_CALLBACK_NEEDS_VALID_URL = 268;
  public static final int WSRM_INVALID_REPLY_URL = 269;
  /**
   * {0} is the attribute name and {1} the operation. Entry 277 uses the same order.
   */
  public static final int WSM_LOG_DUPLICATE_ATTR_NAME = 270;
  public static final int WSM_LOG_UNNAMED_ATTRIBUTES = 271;
  public static final int WSM_LOG_INVALID_NS_PREFIX = 272;
  public static final int WSM_LOG_NS_WITHOUT_PREFIX = 273;
  public static final int WSM_LOG_PREFIX_WITHOUT_NS = 274;
  /**
   * {0} is the rejected value, reported as an invalid URI.
   */
  public static final int WSM_LOG_INVALID_NS_URI = 275;
  public static final int WSM_LOG_BLANK_NS = 276;
  public static final int WSM_LOG_ATTR_WITH_NO_XPATH = 277;
  /**
   * Titles 278 and 279 pair with messages 280 to 283. 280 and 282 name both the mapping file and
   * the WSDL; 281 and 283 name only the WSDL.
   */
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_TITLE = 278;
  public static final int JAVAWS_MAPPING_AND_WSDL_WILL_BE_OVERWRITTEN_TITLE = 279;
  public static final int JAVAWS_MAPPING_AND_WSDL_WILL_BE_OVERWRITTEN_FROM_ANNS = 280;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_FROM_ANNS = 281;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN = 282;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_NO_MAPPING = 283;
  /**
   * One title covers two alternative messages, 285 and 286, and both end with a yes/no question.
   */
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_TITLE = 284;
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_OC4J = 285;
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_WLS = 286;
  public static final int JAVAWS_OLD_WSDL_WILL_BE_OVERWRITTEN_TITLE = 287;
  public static final int JAVAWS_OLD_WSDL_WILL_BE_OVERWRITTEN = 288;
  public static final int JAVAWS_OLD_MAPPING_FILE_WILL_BE_OVERWRITTEN_TITLE = 289;
  public static final int JAVAWS_OLD_MAPPING_FILE_WILL_BE_OVERWRITTEN = 290;
  public static final int JAVAWS_OLD_SEI_WILL_BE_OVERWRITTEN_TITLE = 291;
  public static final int JAVAWS_OLD_SEI_WILL_BE_OVERWRITTEN = 292;
  public static final int JAVAWS_ANNOTATIONS_WILL_BE_REMOVED_TITLE = 293;
  public static final int JAVAWS_ANNOTATIONS_WILL_BE_REMOVED = 294;
  public static final int JAVAWS_WLS_ANNOTATIONS_WILL_BE_REMOVED = 295;
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_TITLE = 296;
  /**
   * {1} is the service's previous name and {0} its new name, although the sentence mentions {1}
   * first.
   */
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_KNOWN_NAME = 297;
  /**
   * Takes only the old name as {0}. The candidate names are not part of this text and are shown
   * separately under the label in entry 299.
   */
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_UNKNOWN_NAME = 298;
  public static final int JAVAWS_RENAMED_SERVICE_NAME_PROMPT = 299;
  public static final int REGENERATE_PROXY_TITLE = 300;
  /**
   * {0} is the target the existing proxy was generated for.
   */
  public static final int REGENERATE_PROXY_CHECK = 301;
  public static final int SHARED_SEI_TITLE = 302;
  /**
   * {0} is the endpoint interface and {1} the web service.
   */
  public static final int SHARED_SEI_CHECK = 303;
  public static final int EXISTING_JAVA_TITLE = 304;
  /**
   * {0} is the location of the existing Java file.
   */
  public static final int EXISTING_JAVA_CHECK = 305;
  /**
   * {0} is the port's class and {1} the binding's class.
   */
  public static final int PORT_CANNOT_EXPOSE_THIS_BINDING = 306;
  public static final int PORT_WSIF_EJB_MUST_EXPOSE_EJB_PORT_TYPE = 307;
  public static final int PORT_WSIF_JAVA_MUST_EXPOSE_JAVA_PORT_TYPE = 308;
  public static final int PORT_WSIF_PLSQL_MUST_EXPOSE_PLSQL_PORT_TYPE = 309;
  public static final int PORT_WSIF_CLASSLOADER_MUST_BE_VALID_CLASS_NAME = 310;
  public static final int PORT_WSIF_INIT_CTX_FAC_MUST_BE_VALID_CLASS_NAME = 311;
  public static final int PORT_WSIF_JNDI_NAME_MUST_BE_SUPPLIED = 312;
  public static final int PORT_WSIF_JNDI_PROVIDER_URL_MUST_BE_SUPPLIED = 313;
  /**
   * Package templates. With "a.b" as {0}, entry 314 gives "a.b.proxy" and entry 315 gives
   * "a.b.types".
   */
  public static final int DEFAULT_PROXY_PACKAGE = 314;
  public static final int DEFAULT_PROXY_TYPES_PACKAGE = 315;
  public static final int CANNOT_WRITE_ANNOTATIONS_TO_CLASS = 316;
  public static final int NO_SECURITY_CONFIG_FOR_PORT = 317;
  /**
   * Suffix templates. "Quote" becomes "Quote-CallbackService" through entry 318, or "Quote-Client"
   * through entry 319, and this is the last key.
   */
  public static final int ASYNC_PROXY_DEPLOYMENT_CALLBACK = 318;
  /**
   * This is the highest key, and contents holds exactly 320 entries. A new key would be 320, with
   * its text appended after entry 319.
   */
  public static final int ASYNC_PROXY_DEPLOYMENT_CLIENT = 319;

  /**
   * Returns the bundle loaded at line 13, the same object the static methods consult; no new
   * bundle is created per call.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * Returns the shared array itself, not a copy, so anything written into it changes the text that
   * every later lookup returns.
   */
  protected Object[] getContents()
  {
    return contents;
  }

    /** @return the string identified by key in the resource bundle. */
  public static String getString(final int key) {
        // Delegates to the loaded bundle rather than to this, so the call works with no instance
        // and reads the same data getInstance() exposes. The key must be an index into contents.
        return resources.getStringImpl(key);
  }

    /** @return the character identified by key in the resource bundle. */
  public static char getChar(final int key) {
        // Same delegation as getString, using the same index rule for the key.
        return resources.getCharImpl(key);
  }

    /** @return the Integer identified by key in the resource bundle. */
    public static Integer getInteger(final int key) {
        // Same delegation as getString, using the same index rule for the key.
        return resources.getIntegerImpl(key);
  }
  
  private static final Object[] contents =
    {
    /* 0 */
    /* @translate Oracle JDeveloper has determined that no WSDL document has been specified. */
    "No WSDL document has been specified.",

    /* 1 */
    /* @translate Oracle JDeveloper has determined that the WSDL document at {0} does not contain sufficient information to create a proxy. At least one port type and a binding of the port type are required. */
    "The WSDL document at {0} does not contain sufficient information to "+
    "create a proxy. At least one port type and a binding of the port type "+
    "are required.",

    /* 2 */
    /* @translate Oracle JDeveloper has determined that no File was found at URL {0}. */
    "No file was found at URL {0}. If this is an HTTP URL, please ensure "+
    "that your proxy settings allow access to the remote system.",

    /* 3 */
    /* @translate Oracle JDeveloper has detected that the WSDL document is invalid for the following reason: */
    "The WSDL document is invalid for the following reason:\n\n {0}",

    /* 4 */
    /* @translate The mapping file at {0} contains errors. */
    "The mapping file at {0} contains errors.",

    /* 5 */
    /* @translate Oracle JDeveloper has determined that the name {0} contains Unicode characters which are not supported during creation of a web service. Only characters in the Basic Latin and Latin 1 Supplement Unicode blocks may be used. */
    "The name {0} contains Unicode characters which are not supported during "+
    "creation of a web service. Only characters in the Basic Latin and "+
    "Latin 1 Supplement Unicode blocks may be used.",

    /* 6 */
    /* @translate Oracle JDeveloper has determined that a web service cannot be created from this object. Please consult the log window for details. */
    "A web service cannot be created from this object. Please consult the "+
    "log window for details.",

    /* 7 */
    /* @translate Oracle JDeveloper has determined that one or more of the component files of the service is not writable. The service cannot be edited until all of its component files are writable. */
    "One or more of the component files of the service is not writable. The "+
    "service cannot be edited until all of its component files are "+
    "writable.",

    /* 8 */
    /* @translate Oracle JDeveloper has determined that an operation with the name {0} already exists on the port type. */
    "An operation with the name {0} already exists on the port type.",

    /* 9 */
    /* @translate Oracle JDeveloper has determined that no operation named {0} exists on the port type. */
    "No operation named {0} exists on the port type.",

    /* 10 */
    /* @translate Cannot Invoke Wizard */
    "Cannot Invoke Wizard",

    /* 11 */
    /* @translate Oracle JDeveloper has determined that no service named {0} exists in the WSDL document. */
    "No service named {0} exists in the WSDL document.",

    /* 12 */
    /* @translate Oracle JDeveloper has determined that no port named {0} exists in the service {1}. */
    "No port named {0} exists in the service {1}.",

    /* 13 */
    /* @translate A URI cannot be assigned to a service if its WSDL document has already been specified. */
    "A URI cannot be assigned to a service if its WSDL document has already "+
    "been specified.",

    /* 14 */
    /* @translate A WSDL document cannot be specified if a URI has already been assigned to a service. */
    "A WSDL document cannot be specified if a URI has already been assigned "+
    "to a service.",

    /* 15 */
    /* @translate A WSDL document cannot be specified for services that already exist. */
    "A WSDL document cannot be specified for services that already exist.",

    /* 16 */
    /* @translate A port type cannot be added to or removed from a service if its WSDL document has already been specified. */
    "A port type cannot be added to or removed from a service if its WSDL "+
    "document has already been specified.",

    /* 17 */
    /* @translate A port cannot be added to or removed from a service if its WSDL document has already been specified. */
    "A port cannot be added to or removed from a service if its WSDL "+
    "document has already been specified.",

    /* 18 */
    /* @translate A binding cannot be added to or removed from a service if its WSDL document has already been specified. */
    "A binding cannot be added to or removed from a service if its WSDL "+
    "document has already been specified.",

    /* 19 */
    /* @translate A port type with the name {0} already exists on the service. */
    "A port type with the name {0} already exists on the service.",

    /* 20 */
    /* @translate A binding with the name {0} already exists on the service. */
    "A binding with the name {0} already exists on the service.",

    /* 21 */
    /* @translate A port with the name {0} already exists on the service. */
    "A port with the name {0} already exists on the service.",

    /* 22 */
    /* @translate A binding cannot be created for the port type {0}, which is not part of a service. */
    "A binding cannot be created for the port type {0}, which is not part "+
    "of a service.",

    /* 23 */
    /* @translate A binding cannot be created for port type {0}, which originates from a different service to the binding. */
    "A binding cannot be added for the port type {0}, which is on a "+
    "different service to the binding.",

    /* 24 */
    /* @translate A port cannot expose binding {1}, which belongs to a different service to the port {0}. */
    "Port {0} cannot expose binding {1}, which is on a different service.",

    /* 25 */
    /* @translate Model is not being edited */
    "Model is not being edited",

    /* 26 */
    /* @translate A target namespace has not been specified. */
    "You must specify a target namespace.",

    /* 27 */
    /* @translate A type namespace has not been specified. */
    "You must specify a type namespace.",

    /* 28 */
    /* @translate The service name was left blank. */
    "Provide a unique name for the web service.",

    /* 29 */
    /* @translate The service name contains invalid characters. */
    "The web service name contains invalid characters.",

    /* 30 */
    /* @translate The service name cannot be used as a Java identifier. */
    "The web service name must contain at least one character that is "+
    "capable of being used to start a Java identifier.",

    /* 31 */
    /* @translate The target namespace contains invalid characters. */
    "The target namespace contains invalid characters.",

    /* 32 */
    /* @translate The type namespace contains invalid characters. */
    "The type namespace contains invalid characters.",

    /* 33 */
    /* @translate Namespace URI {0} contains invalid characters. */
    "The namespace URI {0} contains invalid characters.",

    /* 34 */
    /* @translate The string {0} is not a valid path. */
    "The string {0} is not a valid path.",

    /* 35 */
    /* @translate The name of this web service is already used by another web service in this project. */
    "The name of this web service is already used by another web service in "+
    "this project.",

    /* 36 */
    /* @translate Oracle JDeveloper has determined that the file at URL {0} cannot be modified. */
    "The file at URL {0} cannot be modified.",

    /* 37 */
    /* @translate Oracle JDeveloper has determined that files at the following URLs cannot be modified: */
    "Files at the following URLs cannot be modified:\n\n{0}",

    /* 38 */
    /* @translate Oracle JDeveloper has detected that the file at URL {0} contains errors and cannot be updated. */
    "The file at URL {0} contains errors and cannot be updated.",

    /* 39 */
    /* @translate Oracle JDeveloper has detected that files at the following URLs contain errors and cannot be updated: */
    "Files at the following URLs contain errors and cannot be updated:\n\n{0}",

    /* 40 */
    /* @translate Generation aborted. */
    "Generation aborted.",

    /* 41 */
    /* @translate {0}Binding */
    "{0}Binding",

    /* 42 */
    /* @translate {0}Port */
    "{0}Port",

    /* 43 */
    /* @translate PortType */
    "PortType",

    /* 44 */
    /* @translate {0}Service */
    "{0}Service",

    /* 45 */
    /* @translate All port types on a web service must be of the same type. */
    "All port types on a web service must be of the same type.",

    /* 46 */
    /* @translate Port type {0} already belongs to a service, and cannot be added to another service. */
    "Port type {0} already belongs to a service, and cannot be added to "+
    "another service.",

    /* 47 */
    /* @translate No port type named {0} exists on the service. */
    "No port type named {0} exists on the service.",

    /* 48 */
    /* @translate Binding {0} already belongs to a service, and cannot be added to another service. */
    "Binding {0} already belongs to a service, and cannot be added to "+
    "another service.",

    /* 49 */
    /* @translate No binding named {0} exists on the service. */
    "No binding named {0} exists on the service.",

    /* 50 */
    /* @translate Port {0} already belongs to a service, and cannot be added to another service. */
    "Port {0} already belongs to a service, and cannot be added to another "+
    "service.",

    /* 51 */
    /* @translate Service {0} contains no SOAP ports and cannot be used. */
    "Service {0} contains no SOAP ports and cannot be used.",

    /* 52 */
    /* @translate The runtime version of Java running in JDeveloper does not match the target project of the service. */
    "JDeveloper is running under Java version {0}, but the target project "+
    "of the service uses Java version {1}.\n\nFor a J2EE 1.4 (JAX-RPC) "+
    "service to be created, JDeveloper must not be running with a version "+
    "of Java earlier than that used by the target project.",

    /* 53 */
    /* @translate Oracle JDeveloper has determined that the WSDL document at {0} does not contain sufficient information to create a service. At least one port type and a binding of the port type are required. */
    "The WSDL document at {0} does not contain sufficient information from "+
    "which to create a web service. At least one port type and a binding of "+
    "the port type are required.",

    /* 54 */
    /* @translate The given wsdl location {0} is not in the current project source path. */
    "The given wsdl location {0} is not in the current project source path. "+
    "Please choose a location that is contained in the current project "+
    "source.",

    /* 55 */
    /* @translate A service based on Java source cannot be created or modified while the file is read-only. */
    "A service based on Java source cannot be created or modified while the "+
    "file is read-only.",

    /* 56 */
    /* @translate The service endpoint interface {0} has been found in compiled form only, and cannot be updated */
    "The service endpoint interface {0} has been found in compiled form "+
    "only, and cannot be updated.",

    /* 57 */
    /* @translate The service class {0} has been found in compiled form only, and cannot be updated */
    "The service class {0} has been found in compiled form only, and cannot "+
    "be updated.",

    /* 58 */
    /* @translate A service class has not been selected */
    "A class has not been selected for this web service to expose.",

    /* 59 */
    /* @translate The class {0} could not be found. */
    "The class {0} could not be found.",

    /* 60 */
    /* @translate The set of methods exposed by an EJB web service cannot be modified. */
    "The set of methods exposed by an EJB web service cannot be modified.",

    /* 61 */
    /* @translate Only services based on Java source can have operations modified. */
    "Only services created from Java source can have operations modified.",

    /* 62 */
    /* @translate The class {0} resides in the default package, unsuitable for a service class. */
    "The class {0} must be in a package before it can be published as a web "+
    "service.",

    /* 63 */
    /* @translate The class {0} contains compilation errors. */
    "The class {0} contains syntax errors.",

    /* 64 */
    /* @translate The class name {0} is invalid. */
    "The class name {0} is invalid.",

    /* 65 */
    /* @translate The class {0} could not be found. */
    "The class {0} could not be found.",

    /* 66 */
    /* @translate The class {0} is not public, unsuitable for a service class. */
    "The class {0} must be public.",

    /* 67 */
    /* @translate The class {0} is not public, unsuitable for a service endpoint interface. */
    "The service endpoint interface {0} must be public.",

    /* 68 */
    /* @translate The class {0} contains no methods, unsuitable for a service class. */
    "The class {0} does not contain any methods.",

    /* 69 */
    /* @translate Oracle JDeveloper has determined that the selected object can not be published as a web service. */
    "Oracle JDeveloper currently does not provide facilities for publishing:"+
    "\n\n   Business Components for Java Application Modules\n\n"+
    "directly as web services. You can however, publish Java classes and "+
    "EJBs as web services using this wizard.\n\n"+
    "Application Modules can be published as Service Interface from "+
    "the corresponding tab of the Application Module editor.",

    /* 70 */
    /* @translate Oracle JDeveloper has determined that the specified class is not a stateless session EJB */
    "Only stateless session EJBs can be published.",

    /* 71 */
    /* @translate Oracle JDeveloper has determined that the given EJB could not be found. */
    "The EJB exposed by the service could not be found in the target project.",

    /* 72 */
    /* @translate Oracle JDeveloper has determined that interfaces cannot be directly published as web services. */
    "Interfaces cannot be directly published as web services.",

    /* 73 */
    /* @translate The service class {0} does not implement all methods on the endpoint interface {1}. */
    "The service class {0} does not implement all methods on the endpoint "+
    "interface {1}.",

    /* 74 */
    /* @translate Oracle JDeveloper has determined that no methods were selected for publishing. */
    "No methods were selected. Select one or more methods to publish as a "+
    "web service.",

    /* 75 */
    /* @translate Oracle JDeveloper has determined that the method {0} is overloaded in this class, and cannot be published in a web service. */
    "Method {0}: Overloaded methods cannot be published in a web service.",

    /* 76 */
    /* @translate Oracle JDeveloper has determined that none of the public methods in this class that contain annotations can be published in a web service. */
    "None of the public methods in this class that contain annotations can "+
    "be published in a web service.",

    /* 77 */
    /* @translate Oracle JDeveloper has determined that this class does not contain any public methods publishable in a web service. */
    "Class {0} does not contain any public methods publishable in a web "+
    "service.",

    /* 78 */
    /* @translate Oracle JDeveloper has determined that no matching method can be found on the class {1}, and hence no new method can be created. */
    "Method {0}: No matching method can be found on class {1}, and a new "+
    "method cannot be added because the class is not available in source "+
    "form.",

    /* 79 */
    /* @translate Oracle JDeveloper has determined that the annotation {0} has syntax errors. */
    "The syntax of annotation {0} is incorrect.",

    /* 80 */
    /* @translate Oracle JDeveloper has determined that the annotation {0} does not recognise the parameter {1}. */
    "A parameter named {1} is not applicable to annotation {0}.",

    /* 81 */
    /* @translate A parameter on an annotation has been determined to be invalid. */
    "The value of parameter {1} on annotation {0} is invalid: {2}",

    /* 82 */
    /* @translate Oracle JDeveloper has determined that the annotation {0} appears more than once. */
    "The annotation {0} can appear at most once in a comment block.",

    /* 83 */
    /* @translate A parameter on an annotation has been determined to be invalid. */
    "Parameter {1} on annotation {0} is invalid: {2}",

    /* 84 */
    /* @translate The annotation {0} is invalid. */
    "Annotation {0} is invalid: {1}",

    /* 85 */
    /* @translate The value of the style attribute must be DOCUMENT or RPC. */
    "The value of the style attribute must be DOCUMENT or RPC.",

    /* 86 */
    /* @translate The value of the style attribute for an operation con only be DOCUMENT in JAX-WS. */
    "The value of the style attribute for an operation con only be "+
    "DOCUMENT in JAX-WS.",

    /* 87 */
    /* @translate The value of the use attribute must be ENCODED or LITERAL. */
    "The value of the use attribute must be ENCODED or LITERAL.",

    /* 88 */
    /* @translate The use ENCODED is not available with the style DOCUMENT. */
    "The use ENCODED is not available with the style DOCUMENT.",

    /* 89 */
    /* @translate The use ENCODED is not available with any style in JAX-WS. */
    "The use ENCODED is not available with any style in JAX-WS.",

    /* 90 */
    /* @translate The parameterStyle attribute is only needed when style="document" and use="literal". */
    "The parameterStyle attribute can only be used when style = \"document\" "+
    "and use = \"literal\".",

    /* 91 */
    /* @translate The value of parameterStyle must be WRAPPED or BARE. */
    "The value of the parameterStyle attribute must be \"wrapped\" or "+
    "\"bare\".",

    /* 92 */
    /* @translate The DocumentWrapper annotation is only available when style="document", use="literal" and documentWrapped="true". */
    "The DocumentWrapper annotation can only be used when style = \"document\", "+
    "use = \"literal\" and documentWrapped = \"true\".",

    /* 93 */
    /* @translate Wrapped parameter style is only available for document-literal operations. */
    "Only document-literal operations can be of wrapped style.",

    /* 94 */
    /* @translate The service interface {0} declares no methods, unsuitable for publishing as a service or client. */
    "The service interface {0} declares no methods.",

    /* 95 */
    /* @translate The service interface {0} is not part of a Java package */
    "The service interface {0} must be declared in a package.",

    /* 96 */
    /* @translate No class or EJB was selected from which to construct a web service interface. */
    "Select a Java class or Stateless Session EJB to be exposed.",

    /* 97 */
    /* @translate The name {0} is not a valid Java class name. */
    "The name {0} is not a valid Java class name.",

    /* 98 */
    /* @translate The class {0} contains compilation errors. */
    "The class {0} contains compilation errors which mean the validity of "+
    "methods could not be determined.",

    /* 99 */
    /* @translate A web service interface must be created for the stateless session EJB {0} before it can be exposed as a web service. */
    "A web service interface must be created for the stateless session EJB "+
    "{0} before it can be exposed as a web service.",

    /* 100 */
    /* @translate Oracle JDeveloper has determined that the operation {0} is not document-wrapped bound in the binding {1}. */
    "The operation {0} is not document-wrapped bound in binding {1}.",

    /* 101 */
    /* @translate Oracle JDeveloper has determined that the service interface name is not a valid, package-qualified class name. */
    "The service endpoint interface name is not a valid, package-qualified "+
    "class name.",

    /* 102 */
    /* @translate Oracle JDeveloper has determined that the port name is not a valid identifier. */
    "The port name {0} is not a valid identifier.",

    /* 103 */
    /* @translate Oracle JDeveloper has determined that an "exclude" has been used illegally in an SEI. */
    "Exclude cannot appear on a WebMethod annotation on a service endpoint "+
    "interface method.",

    /* 104 */
    /* @translate Oracle JDeveloper has determined that "action" or "operationName" have been used illegally with exclude on a WebMethod annotation */
    "Exclude cannot appear alongside operationName or action on a WebMethod "+
    "annotation.",

    /* 105 */
    /* @translate Oracle JDeveloper has determined that portname cannot appear in both a Deployment and WebService annotation at the same time. */
    "The portName parameter cannot be specified on a WebService annotation "+
    "and a Deployment annotation at the same time.",

    /* 106 */
    /* @translate Oracle JDeveloper has detected that the mapping file contains errors. */
    "The mapping file at {0} contains syntax errors.",

    /* 107 */
    /* @translate Oracle JDeveloper has detected that the mapping file at {0} does not exist. */
    "The mapping file {0} does not exist.",

    /* 108 */
    /* @translate Title for the synchronization dialog between the SEI and a service class. */
    "Service Interface Synchronization",

    /* 109 */
    /* @translate Oracle JDeveloper has determined that compile-time constants exist on a service interface. */
    "Constants must not be defined on the service endpoint interface.",

    /* 110 */
    /* @translate Oracle JDeveloper has determined that the service interface should extend remote. */
    "The service endpoint interface must implement java.rmi.Remote.",

    /* 111 */
    /* @translate Oracle JDeveloper has determined that the service interface is not an interface. */
    "The service endpoint interface must be declared as an interface and not "+
    "a class.",

    /* 112 */
    /* @translate The implementation class contains errors. */
    "The implementation class {0} of port type {1} contains parse errors.",

    /* 113 */
    /* @translate The service endpoint interface contains errors. */
    "The service endpoint interface {0} of port type {1} contains parse "+
    "errors.",

    /* 114 */
    /* @translate The WSDL has errors. */
    "The WSDL document contains the following errors:{0}",

    /* 115 */
    /* @translate An annotation is used alongside annotations it is mutually exclusive with. */
    "The annotation {0} is being incorrectly used alongside mutually-"+
    "exclusive annotations.",

    /* 116 */
    /* @translate The handlerChain attribute has been set to a file that doesn't exist. */
    "The file path {0} of the handler chain does not point to a file.",

    /* 117 */
    /* @translate The handlerChain attribute has been set to a file that isn't a valid XML handler chain file. */
    "The file path {0} of the handler chain does not point to a valid XML "+
    "file.",

    /* 118 */
    /* @translate The handlerChain attribute has been set to a chain that doesn't exist in the file. */
    "A handler chain named {0} does not exist in the handler chain file.",

    /* 119 */
    /* @translate The given name for a handler contains invalid characters. */
    "The name {0} is not a valid name for a handler.",

    /* 120 */
    /* @translate The class name of a handler is not a valid fully-qualified class name. */
    "The name {0} is not a valid class name.",

    /* 121 */
    /* @translate The class name of a handler is not on the classpath. */
    "Handler class {0} could not be found.",

    /* 122 */
    /* @translate A handler is being described in annotations, but its initParams attriubte is not in the correct format. */
    "The initParams value list is not in the correct format.",

    /* 123 */
    /* @translate A handler is being described in annotations, but its headers attriubte is not in the correct format. */
    "The headers value list is not in the correct format.",

    /* 124 */
    /* @translate A handler is being described in annotations, but its roles attriubte is not in the correct format. */
    "The roles value list is not in the correct format.",

    /* 125 */
    /* @translate Two handlers share the same name, which is not allowed. */
    "The name {0} is used by more than one handler.",

    /* 126 */
    /* @translate Oracle JDeveloper has determined that the service class is not a public outer class. */
    "The class {0} must be a public outer class in order to be annotated.",

    /* 127 */
    /* @translate A class could not be found, and may have an invalid package declaration. */
    "Class {0} could not be found.\n\nPlease check the validity of this "+
    "class and in particular check that the package declaration matches the "+
    "directory hierarchy of the actual location of this class.",

    /* 128 */
    /* @translate Oracle JDeveloper has determined that the service class is not a public outer class. */
    "The class {0} must be a public outer class in order to be publishable "+
    "as a web service.",

    /* 129 */
    /* @translate Oracle JDeveloper has determined that the service class doesn't have a default constructor */
    "The class {0} must have a public default constructor in order to be "+
    "annotated.",

    /* 130 */
    /* @translate Oracle JDeveloper has determined that the service class doesn't have a public default constructor */
    "The class {0} contains a default constructor which is not public.\n\n"+
    "If the default constructor is explicitly declared in a class, it must "+
    "be public in order for the class to be publishable as a web service.",

    /* 131 */
    /* @translate Oracle JDeveloper has determined that the service class has a finalize() method */
    "The class {0} must not have a finalizer in order to be annotated.",

    /* 132 */
    /* @translate Oracle JDeveloper has determined that the service interface is not a public outer interface */
    "The endpoint interface {0} must be a public outer interface in order to "+
    "be annotated.",

    /* 133 */
    /* @translate A WebService annotation needed in the SEI was found on the service class. */
    "The annotation {0} should not appear on the service implementation "+
    "class.",

    /* 134 */
    /* @translate A WebService annotation needed in the service class was found on the service endpoint interface. */
    "The annotation {0} should not appear on the service endpoint interface.",

    /* 135 */
    /* @translate A WebService annotation needed in the service class is missing from the service implementation class. */
    "The annotation {0} should appear on the service implementation class.",

    /* 136 */
    /* @translate A WebService annotation needed in the SEI is missing from the service endpoint interface. */
    "The annotation {0} should appear on the service endpoint interface.",

    /* 137 */
    /* @translate Button to add an existing missing annotation to an SEI */
    "Add the annotation {0} to the service endpoint interface.",

    /* 138 */
    /* @translate The service class in source is already used by another service */
    "The class {0} is already used as the implementation of port type {1} of "+
    "service {2}.",

    /* 139 */
    /* @translate Title for prompt warning that annotations will not be used by the runtime. */
    "Annotations Will Be Ignored",

    /* 140 */
    /* @translate Message warnong that annotations will not be used by the runtime when generating web services artifacts. */
    "The service is described by annotations which use Java version 1.5 "+
    "syntax. JDeveloper is currently running under Java version {0}. "+
    "Annotations will be ignored. Do you wish to continue?",

    /* 141 */
    /* @translate Error when a service interface method has an invalid parameter. */
    "The class {0} is unsuitable for use as a value type in a web service.",

    /* 142 */
    /* @translate Error when one or more service interface methods have invalid parameters. */
    "The classes below are unsuitable for use as value types in a web "+
    "service:\n\n{0}",

    /* 143 */
    /* @translate Error when an item is not allowed on the service endpoint interface. */
    "Not allowed on service end point interface.",

    /* 144 */
    /* @translate Error when an item is not allowed on the service implementation class. */
    "Not allowed on service implementation class.",

    /* 145 */
    /* @translate An invalid parameter value. */
    "The value of the {0} parameter must be \"true\" or \"false\".",

    /* 146 */
    /* @translate An invalid parameter value. */
    "A part name is not required for a document-wrapped service.",

    /* 147 */
    /* @translate An invalid parameter value. */
    "The value {1} of {0} is not a valid XML name.",

    /* 148 */
    /* @translate A missing parameter value. */
    "The required parameter {0} is missing.",

    /* 149 */
    /* @translate Text below the operation name in the operation list. */
    "Operation {0}:",

    /* 150 */
    /* @translate Default name of the return part of an operation. */
    "result",

    /* 151 */
    /* @translate Default value for response-message of a new operation. */
    "{0}Response",

    /* 152 */
    /* @translate Oracle JDeveloper has determined that a name contains invalid characters for use in an operation name. */
    "The name {0} is not valid as an operation name.",

    /* 153 */
    /* @translate Oracle JDeveloper has determined that a header already exists on an operation. */
    "A header of type {0} is already associated with the operation binding.",

    /* 154 */
    /* @translate Oracle JDeveloper has determined that two operations share the same name. */
    "More than one operation on the port type has the name {0}.",

    /* 155 */
    /* @translate Error message indicating a method name was invalid Java. */
    "The method name {0} is invalid.",

    /* 156 */
    /* @translate A message from the compiler indicating that a method signature has syntax errors. */
    "The symbol {0} appears in the signature at an unexpected location.",

    /* 157 */
    /* @translate Error message when the method signature contains a parameter type which does not exist in the application. */
    "The type {0} of parameter {1} does not exist.",

    /* 158 */
    /* @translate Error message when the method signature contains an invalid type. */
    "The parameter type {0} is invalid.",

    /* 159 */
    /* @translate Error message when a paramater has an invalid name. */
    "The parameter name {0} is invalid.",

    /* 160 */
    /* @translate Error message when the return type does not exist. */
    "The return type {0} does not exist.",

    /* 161 */
    /* @translate Error message when the return type is invalid. */
    "The return type {0} is invalid.",

    /* 162 */
    /* @translate Error message when an exception thrown by a method does not exist. */
    "The exception class {0} does not exist.",

    /* 163 */
    /* @translate Error message when a service methods throws RuntimeException. */
    "Service methods must not throw java.lang.RuntimeException.",

    /* 164 */
    /* @translate Error message when a service methods throws a subclass of RuntimeException. */
    "The exception {0} is a subclass of java.lang.RuntimeException, which "+
    "must not be thrown by service methods.",

    /* 165 */
    /* @translate Error message when the method signature is not complete. */
    "The signature is not complete.",

    /* 166 */
    /* @translate Error message when an annotation has invalid syntax. */
    "The annotation {0} contains syntax errors.",

    /* 167 */
    /* @translate Error message when an annotation has an unknown parameter. */
    "The parameter {1} is not recognized on annotation {0}.",

    /* 168 */
    /* @translate Error message when an annotation appears twice. */
    "The annotation {0} appears more than once.",

    /* 169 */
    /* @translate Error message when the value of the one-way option is neither true nor false. */
    "The value of the one-way option must be \"true\" or \"false\".",

    /* 170 */
    /* @translate Error message when the one-way method annotation is applied to a method the return type of which is not void. */
    "The one-way option can only be specified if the return type of the "+
    "method is void.",

    /* 171 */
    /* @translate Error message when a web result parameter name annotation is defined on a method with a void return type. */
    "The web result annotation can only be specified if the return type of "+
    "the method is not void.",

    /* 172 */
    /* @translate Error message when a method return type cannot be seralized into XML. */
    "The return type {1} of method {0} cannot be serialized into XML, and no "+
    "custom serializer has been defined for it.",

    /* 173 */
    /* @translate Error message when a method parameter type cannot be seralized into XML. */
    "The parameter {0} of type {1} cannot be serialized into XML, and no "+
    "custom serializer has been defined for it.",

    /* 174 */
    /* @translate Error message when a service method references a type which cannot be seralized into XML. */
    "The type {0} cannot be serialized into XML, and no custom serializer has "+
    "been defined for it.",

    /* 175 */
    /* @translate Error message when a non static inner class is used as a method parameter. */
    "The parameter {0} of type {1} is a non static inner class which cannot be "+
    "seralized into XML, and no customer serializer has been defined for it. ",

    /* 176 */
    /* @translate Error message when types which are not suitable for generation or regeneration from source files are used. */
    "The type {0} represents data passed as an attachment, and cannot be used "+
    "in generation or regeneration from source files.",

    /* 177 */
    /* @translate Error message when multiple dimension arrays are used in a service that is not RPC-encoded. */
    "Multiple dimension arrays can only be published in an RPC-encoded web "+
    "service.",

    /* 178 */
    /* @translate Error message when a service endpoint interface method does not throw java.rmi.RemoteException. */
    "Method {0} in the service endpoint interface must throw "+
    "java.rmi.RemoteException.",

    /* 179 */
    /* @translate Error message when the exception thrown by a service method cannot be seralized into XML. */
    "The exception class {1} thrown by method {0} cannot be serialized into "+
    "XML, and no custom serializer has been defined for it.",

    /* 180 */
    /* @translate Error message when an exception thrown by a service method contains members which cannot be used in a web service. */
    "An exception thrown by method {0} contains a member of type {1}, which "+
    "cannot be used in a web service.",

    /* 181 */
    /* @translate Error message when a type used by a service method cannot be found in the project's classpath. */
    "The class {0} cannot be found in the project's classpath.",

    /* 182 */
    /* @translate Error message when an exception thrown by a service method is a runtime exception. */
    "The exception {1} is a runtime exception, and must not be thrown by "+
    "method {0} in a service endpoint interface.",

    /* 183 */
    /* @translate Error message when a non-wrapped service method does not have exactly one input parameter. */
    "Method {0} must have exactly one input parameter to be exposed in a "+
    "document-literal service without parameter wrapping.",

    /* 184 */
    /* @translate A Java type maps to the same type as the one being defined. */
    "Another Java type maps to the same type as {0}.",

    /* 185 */
    /* @translate Error message: a holder class cannot be used in a service document literal SOAP body part. */
    "The holder type {0} cannot be used for a parameter that maps to a "+
    "SOAP body part in a document-literal service.",

    /* 186 */
    /* @translate Error message: a method parameter maps to a WSDL OUT or IN/OUT part, and hence must be mapped to a holder type. */
    "Parameter {0} maps to a WSDL part that is OUT or IN/OUT, which must be "+
    "mapped to a holder type.",

    /* 187 */
    /* @translate Error message: a type implements more than one interface, which cannot be used as a parameter. */
    "The type {0} implements more than one interface, and hence cannot be "+
    "used as a parameter.",

    /* 188 */
    /* @translate Error message: a type cannot be used as a parameter, because it implements java.rmi.Remote. */
    "The type {0} cannot be used as a parameter, because it implements "+
    "java.rmi.Remote.",

    /* 189 */
    /* @translate Error message, a method is not public and cannot be published in a web service. */
    "The non-public method {0} cannot be published in a web service.",

    /* 190 */
    /* @translate Error message, a method is static and cannot be published in a web service. */
    "The static method {0} cannot be published in a web service.",

    /* 191 */
    /* @translate Error message: a parameter part annotation omits a position parameter. */
    "A ParamPart annotation has been found which has no position parameter.",

    /* 192 */
    /* @translate Error message: a parameter part annotation specifies a parameter which does not exist. */
    "No parameter exists at position {0} in the method, as is specified in a "+
    "ParamPart annotation defined on the method.",

    /* 193 */
    /* @translate Error message: a parameter part annotation defines a mode which is not IN, OUT or INOUT. */
    "Parameter modes can be only IN, OUT or INOUT.",

    /* 194 */
    /* @translate Prefix for any Javawsd JAX-WS method generation validation error. */
    "Method {0}: ",

    /* 195 */
    /* @translate An overloaded method is used to generate a new operation. */
    "Operation {0} is created from a method {1} that is overloaded on class "+
    "{2}. Only one overloaded method can be published in a web service "+
    "described by annotations.",

    /* 196 */
    /* @translate Message displayed at left of package and type information for parameter in javawsdl page. */
    "Operation {0} [ {1} ]",

    /* 197 */
    /* @translate Message displayed at right of javawsdl page to explain when OUT mode can be used. */
    "Parameter mode OUT can only be used in an RPC-style binding, or where "+
    "the parameter has been mapped to a header.",

    /* 198 */
    /* @translate Message displayed at right of javawsdl page to explain when INOUT mode can be used. */
    "Parameter mode INOUT can only be used in an RPC-style binding, or where "+
    "the parameter has been mapped to a header.",

    /* 199 */
    /* @translate Validation error when a doc-bare method has more than one parameter in the SOAP body. */
    "Operation {0} must have exactly one parameter as part of the SOAP body "+
    "when used with a document-bare binding. All other parameters must be "+
    "mapped to headers.",

    /* 200 */
    /* @translate Validation error displayed when a webservice method is not implemented by a corresponding method in the service implementation class. */
    "Method {0} is not implemented in service class {1}.",

    /* 201 */
    /* @translate When annotations library is not in list */
    "The library defining annotation {0} has not been included in the target "+
    "project's library list.",

    /* 202 */
    /* @translate Error when a method has infrasructure annotation. */
    "Method {0} cannot be published as it is marked as infrastructure method",

    /* 203 */
    /* @translate Error when a JAX-WS method contains types that can't be supported by WLS */
    "The type \"{0}\" is not supported by WLS.\n\nWLS cannot support types "+
    "that implement either java.util.Collection or java.util.Map.",

    /* 204 */
    /* @translate message that warns to user that a group has already been applied to another owner */
    "The PropertyGroup has already been applied to one PropertyGroupOwner.",

    /* 205 */
    /* @translate message that warns to user that a group has already been associated with a name */
    "A PropertyGroup has already been associated with the name {0}.",

    /* 206 */
    /* @translate Oracle JDeveloper has determined that model is not being edited. */
    "WebServiceProxy is not being edited",

    /* 207 */
    /* @translate Generation aborted. */
    "Generation aborted.",

    /* 208 */
    /* @translate Oracle JDeveloper has detected that the SDO schema file does not exist. */
    "The given location for the SDO schema file does not exist.\n\nPlease "+
    "enter a existing location for the SDO schema file or a WSDL file that "+
    "embeds the SDO schema. Note: a null value will indicate that the "+
    "service wsdl will be used for this value.",

    /* 209 */
    /* @translate Error that occurs when unwrapping is set, but no databinding is chosen. */
    "Parameters can only be unwrapped when generation of a data binding has "+
    "also been selected.",

    /* 210 */
    /* @translate Error message: a default package name is not specified. */
    "A default package name has not been specified.",

    /* 211 */
    /* @translate Error message: a default package name is invalid. */
    "The default package name {0} is not valid.",

    /* 212 */
    /* @translate Error message: a default value type package name is not specified. */
    "A default value types package name has not been specified.",

    /* 213 */
    /* @translate Error message: a default value type package name is invalid. */
    "The default value types package name {0} is not valid.",

    /* 214 */
    /* @translate JAXB binding. */
    "JAXB",

    /* 215 */
    /* @translate TopLink binding. */
    "TopLink",

    /* 216 */
    /* @translate SDO binding. */
    "SDO",

    /* 217 */
    /* @translate suffix for the name of a DOC/LIT request element. */
    "{0}Element",

    /* 218 */
    /* @translate suffix for the name of a DOC/LIT response element. */
    "{0}ResponseElement",

    /* 219 */
    /* @translate suffix for the name of a DOC/LIT response complexType. */
    "{0}Response",

    /* 220 */
    /* @translate name of the dummy part in a doc-lit service when request/response wrapping is turned off */
    "parameters",

    /* 221 */
    /* @translate Error when a service described by annotations does not have a port bound with the SOAP 1.1 binding. */
    "Only services exposing a single SOAP 1.1 binding can be annotated.",

    /* 222 */
    /* @translate Icon for web service WsdlDocument object */
    "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",

    /* 223 */
    /* @translate Icon for web service proxy */
    "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",

    /* 224 */
    /* @translate Icon for JMS web service */
    "/oracle/jdevimpl/icons/images/j2ee/JMSWebServiceIcon.gif",

    /* 225 */
    /* @translate Icon for PL/SQL web service */
    "/oracle/jdevimpl/icons/images/j2ee/PLSQLWebServiceIcon.gif",

    /* 226 */
    /* @translate Oracle JDeveloper has detected that the Java package name is blank. */
    "No java package is specified. Provide a java package name.",

    /* 227 */
    /* @translate Oracle JDeveloper has detected that the Java package name is invalid. */
    "The Java package name is invalid. User must provide a valid Java package identifier.",

    /* 228 */
    /* @translate Oracle JDeveloper has detected that the JMS send connection factory is blank */
    "User must provide a JMS send connection factory",

    /* 229 */
    /* @translate Oracle JDeveloper has detected that the JMS send destination is blank */
    "User must provide a JMS send destination",

    /* 230 */
    /* @translate Oracle JDeveloper has detected that the JMS receive connection factory is blank */
    "User must provide a JMS receive connection factory",

    /* 231 */
    /* @translate Oracle JDeveloper has detected that the JMS receive destination is blank */
    "User must provide a JMS recieve destination",

    /* 232 */
    /* @translate Oracle JDeveloper has detected that the JMS reply connection factory is blank */
    "User must provide a JMS reply connection factory",

    /* 233 */
    /* @translate Oracle JDeveloper has detected that the JMS reply destination is blank */
    "User must provide a JMS reply destination",

    /* 234 */
    /* @translate Oracle JDeveloper has detected that the JMS send connection factory and reply connection factory are equal */
    "JMS reply connection factory cannot be the same as the send connection "+
    "factory.",

    /* 235 */
    /* @translate Oracle JDeveloper has detected that the JMS send destination and reply destination are equal */
    "JMS reply destination cannot be the same as the send destination.",

    /* 236 */
    /* @translate	Oracle JDeveloper has detected that no JMS operation is defined. */
    "The JMS web service cannot be generated.\n\nThere must be at least "+
    "either a Send or a Receive operation defined for the service to be "+
    "publishable.",

    /* 237 */
    /* @translate Oracle JDeveloper has detected that a topic durable subscription name contains illegal characters. */
    "The topic durable subscription name contains one or more illegal "+
    "characters.\n\nThe following characters cannot be used in a topic "+
    "durable subscription name:\n\n'&' '<'",

    /* 238 */
    /* @translate Oracle JDeveloper has detected that the Expiration is not in range. */
    "The Expiration field is out of range. The value must fall between 0 and "+
    "2147483647 inclusive.",

    /* 239 */
    /* @translate Oracle JDeveloper has determined that no program units were selected for publishing. */
    "No program units were selected. Select one or more program units to "+
    "publish as a web service.",

    /* 240 */
    /* @translate Oracle JDeveloper has detected that the Java package name is blank. */
    "No Java package is specified. Provide a java package name for generated "+
    "Java files.",

    /* 241 */
    /* @translate Oracle JDeveloper has detected that the Java package name is invalid. */
    "The Java package name is invalid. User must provide a valid Java "+
    "package identifier.",

    /* 242 */
    /* @translate Oracle JDeveloper has detected that no database package was chosen to publish. */
    "No database package has been chosen to publish. Choose a database "+
    "package from a database connection to publish as a web service.",

    /* 243 */
    /* @translate Oracle JDeveloper has determined that the chosen database package is invalid. */
    "The package you have chosen is listed as being invalid. Recompile the "+
    "package in the database, correct any compilation errors, and then try "+
    "again.",

    /* 244 */
    /* @translate Error message when an error occurrs while accessing a database. */
    "An error occurred while accessing a database connection.",

    /* 245 */
    /* @translate Error message when no connection of a PL/SQL web service was specified. */
    "A database connection was not specified.",

    /* 246 */
    /* @translate Error message when a connection name of a PL/SQL web service does not exist. */
    "The database connection \"{0}\" could not be found.\n\nCheck that a "+
    "connection named \"{0}\" is open in the Database Connections node of "+
    "the navigator.",

    /* 247 */
    /* @translate Validation error when the addtype value for each datatype mapping row does not start with the right text. */
    "The SQL and PL/SQL Datatype to Java Mappings field is invalid. It must "+
    "begin with 'addtypemap=' and end with a value in the format: <sql opaque "+
    "type>:<java wrapper class>.",

    /* 248 */
    /* @translate Validation error when the addtype value for each user type map row does not start with the right text. */
    "The SQL and PL/SQL User Type Map Options field is invalid. It must "+
    "begin with 'addtypemap=' and end with a value in the format: <plsql "+
    "type>:<java>:<sql type>:<sql2plsql>:<plsql2sql>.",

    /* 249 */
    /* @translate Validation error for RM acknowledgement interval. */
    "The acknowledgement interval must be a positive number.",

    /* 250 */
    /* @translate Validation error for RM maximum age attribute. */
    "The maximum message store age must be a positive number.",

    /* 251 */
    /* @translate Validation error for RM ordering interval. */
    "The ordering interval must be a positive number.",

    /* 252 */
    /* @translate Validation error for RM cleanup interval. */
    "The cleanup interval must be a positive number.",

    /* 253 */
    /* @translate Validation error for RM acknowledgement message limit. */
    "The acknowledgement limit value must be set to -1 or greater.",

    /* 254 */
    /* @translate Validation error for RM message repository reference. */
    "No location has been given for the message repository.",

    /* 255 */
    /* @translate Validation error for RM listener port. */
    "The standalone listener port number must be positive.",

    /* 256 */
    /* @translate Validation error for the time interval between connecting to the authorative RM for dormant messages. */
    "The poll interval must be a positive number.",

    /* 257 */
    /* @translate Validation error for the time interval between retries in communicating with the remote RM. */
    "The retry interval must be a positive number.",

    /* 258 */
    /* @translate Validation error for the number of times a retry to communicate with a remote RM should be attempted. */
    "The retry limit must be a non-negative number.",

    /* 259 */
    /* @translate Validation error for no client properties. */
    "No client repository details have be supplied.",

    /* 260 */
    /* @translate Validation error for JDBC client repository name. */
    "A client repository name is not needed when the repository type is "+
    "JDBC.",

    /* 261 */
    /* @translate Validation error for data source. */
    "No other connection properties should be supplied when a data source "+
    "name is given.",

    /* 262 */
    /* @translate Validation error for client connection driver. */
    "A connection driver class has not been specified for the client "+
    "repository.",

    /* 263 */
    /* @translate Validation error for client password. */
    "A connection password has not been specified for the client repository.",

    /* 264 */
    /* @translate Validation error for client URL. */
    "A JDBC connection URL has not been specified for the client "+
    "repository.",

    /* 265 */
    /* @translate Validation error for client username. */
    "A connection username has not been specified for the client repository.",

    /* 266 */
    /* @translate Validation error for instance expiry. */
    "The expiry time must be a positive number.",

    /* 267 */
    /* @translate Validation error for group properties. */
    "At least one of group maximum idle time and group expiry time must be "+
    "set to a positive number.",

    /* 268 */
    /* @translate Validation error for callback receiver. */
    "A reply-to URL is required when the reply pattern is callback.",

    /* 269 */
    /* @translate Validation error for callback receiver. */
    "The callback reply-to URL {0} is invalid.",

    /* 270 */
    /* @translate Error when an operation has two logging attributes with the same name */
    "Logging attribute name {0} is used more than once on operation {1}.",

    /* 271 */
    /* @translate Error when an operation has logging attributes with no names */
    "One or more logging attributes on operation {0} have not been given "+
    "names.",

    /* 272 */
    /* @translate Error for invalid XML namespace prefix */
    "Namespace prefix {0} is not a valid XML name.",

    /* 273 */
    /* @translate Error for a namespace URI that is not associated with a prefix */
    "Namespace {0} has been declared without a prefix.",

    /* 274 */
    /* @translate Error for a namespace prefix that is not associated with a namespace URI */
    "Namespace prefix {0} does not refer to a namespace.",

    /* 275 */
    /* @translate Error for an invalid namespace URI */
    "{0} is not a valid URI.",

    /* 276 */
    /* @translate Error for when a namespace definition string contains a blank entry. */
    "The list of namespace declarations contains a blank entry.",

    /* 277 */
    /* @translate Error for when one or more attributes in the selected operation lack XPaths */
    "Logging attribute {0} on operation {1} has no XPath defined.",

    /* 278 */
    /* @translate Title for message confirming if user wished to overwrite wsdl */
    "Confirm Update WSDL",

    /* 279 */
    /* @translate Titlte for message confirming if user wished to overwrite mapping file and wsdl */
    "Confirm Update WSDL and Mapping File",

    /* 280 */
    /* @translate Message the confirming if user wished to overwrite mapping file and wsdl */
    "The annotations on the source class of the service will be used to "+
    "update the mapping file and WSDL document. This may result in the "+
    "contract defined by the WSDL being changed.\n\nDo you want to "+
    "continue?",

    /* 281 */
    /* @translate Message the confirming if user wished to overwrite wsdl */
    "The annotations on the source class of the service will be used to "+
    "update the WSDL document. This may result in the contract defined by "+
    "the WSDL being changed.\n\nDo you want to continue?",

    /* 282 */
    /* @translate Message the confirming if user wished to overwrite wsdl */
    "The source class and mapping file of the service will be used to update "+
    "the WSDL document. This may result in the contract defined by the WSDL "+
    "being changed.\n\nDo you want to continue?",

    /* 283 */
    /* @translate Message the confirming if user wished to overwrite wsdl */
    "The source class of the service will be used to update the WSDL "+
    "document. This may result in the contract defined by the WSDL being "+
    "changed.\n\nDo you want to continue?",

    /* 284 */
    /* @translate Title for message confirming whether to ignore a context path and continue */
    "Confirm Ignore ContextPath",

    /* 285 */
    /* @translate Message warning that JDeveloper does not support context paths */
    "The contextPath component of the Deployment annotation will be ignored "+
    "by JDeveloper, and the context root giving access to the service will be "+
    "that of the project. You can modify the context root after generation by "+
    "editing the WebServices.deploy deployment profile.\n\nDo you want to "+
    "continue?",

    /* 286 */
    /* @translate Message warning that JDeveloper will only support one context path and overwrite any custom deployment settings */
    "The contextPath component of the WLHttpTransport annotation will update "+
    "weblogic.xml; but only one context path per war file is supported so "+
    "other paths will be removed. It will also be override by deployment "+
    "profiles in JDeveloper and will only apply for bare .war deployments.\n\n"+
    "Do you want to continue?",

    /* 287 */
    /* @translate Title for prompt warning that a WSDL will be completely overwritten on generation. */
    "Confirm Overwrite WSDL",

    /* 288 */
    /* @translate Message warning that a WSDL will be completely overwritten on generation when updating a service that changes name. */
    "A WSDL document already exists at the location that the WSDL document "+
    "of the new service will be copied to.\n\nDo you want to continue?",

    /* 289 */
    /* @translate Title for prompt warning that a mapping file will be completely overwritten on generation. */
    "Confirm Overwrite Mapping File",

    /* 290 */
    /* @translate Message warning that a mapping file will be completely overwritten on generation when updating a service that changes name. */
    "A mapping file already exists at the location that the mapping file of "+
    "the new service will be copied to.\n\nDo you want to continue?",

    /* 291 */
    /* @translate Title for prompt warning that an SEI will be completely overwritten on generation. */
    "Confirm Overwrite Service Endpoint Interface",

    /* 292 */
    /* @translate Message warning that an SEI will be completely overwritten on generation when updating a service that changes name. */
    "An interface named {0} already exists and will be overwritten by the "+
    "service endpoint interface for the new service.\n\nDo you want to "+
    "continue?",

    /* 293 */
    /* @translate Title for prompt warning that a source file will be completely overwritten on generation. */
    "Confirm Regenerate Source File",

    /* 294 */
    /* @translate Message warning that web service annotations will be removed when regenerating a service that has a source file. */
    "The source file of the service contains web service annotations. By "+
    "regenerating the service from a WSDL document and mapping file, the "+
    "annotations will no longer be relevant and will be removed.\n\nDo you "+
    "want to continue?",

    /* 295 */
    /* @translate Message warning that policy annotations will be removed when regenerating a service that has a source file. */
    "The source file of the service contains policy annotations. By "+
    "regenerating the service from a WSDL document and mapping file, these "+
    "annotations will be removed.\n\nDo you want to continue?",

    /* 296 */
    /* @translate Text indicating that a service has been renamed in the wsdl document. */
    "Service Renamed in WSDL ",

    /* 297 */
    /* @translate Warning that a service has been renamed to a known name in its WSDL document. */
    "Since the service {1} was last generated, its name in the WSDL document "+
    "has changed to {0}. This change will be reflected in the navigator "+
    "once generation is complete.\n\nDo you want to continue?",

    /* 298 */
    /* @translate Warning that a service has a name unknown to JDeveloper in its WSDL document. */
    "Since the service {0} was last generated, its name in the WSDL document "+
	"has changed. The following service names were found in the WSDL document. "+
	"Please select the correct new name of the service. This change will be reflected "+
	"in the navigator once generation is complete.",

    /* 299 */
    /* @translate Label for choosing the new name of a service renamed in its WSDL document. */
    "&Service Name:",

    /* 300 */
    /* @translate Title of confirmation box. */
    "Regenerate Proxy",

    /* 301 */
    /* @translate Message warning that a proxy is already in a project and could be overwritten. */
    "A proxy already exists for {0} in the project, and continuing with "+
    "generation will overwrite files generated previously.\n\nDo you wish "+
    "to continue?",

    /* 302 */
    /* @translate Title of confirmation box. */
    "Shared Service Endpoint Interface",

    /* 303 */
    /* @translate Message warning that a SEI will be shared by a proxy and a service in the same project. */
    "The service endpoint interface {0} will be shared by the proxy and the "+
    "web service {1}, which is part of the same project. Subsequent changes "+
    "to the service may change the endpoint interface and cause compilation "+
    "errors in the proxy.\n\nTo avoid this problem, you are recommended to "+
    "create the proxy in a different project from the service.\n\nDo you wish "+
    "to continue?",

    /* 304 */
    /* @translate Title of confirmation box. */
    "Existing Java File in Client SEI Location",

    /* 305 */
    /* @translate Message indicating that if client generation is to continue with the current package settings, then an existing Java class or interface will be overwritten thus potentially causing damage to users code. */
    "JDeveloper has detected that a Java file already exists the location {0}."+
    " This is where the SEI for the client will be generated and the "+
    "generator will attempt to overwrite the existing file should you "+
    "continue with the client generation.\n\nYou can avoid this situation "+
    "by cancelling the generation and either, go back to the 'Target Project' "+
    "page of the wizard and select a different project for the client "+
    "generation, or, move to the 'Specify Default Mapping Options' page and "+
    "explicitly specify a 'Package Name' into which the client artifacts will "+
    "be generated.\n\nDo you wish to continue with the generation and overwrite "+
    "the existing Java class?",

    /* 306 */
    /* @translate Validation error when a port cannot expose the chosen binding. */
    "A port of class {0} cannot expose a binding of class {1}.",

    /* 307 */
    /* @translate Validation error when an EJB port does not expose an EJB port type. */
    "An EJB port can only expose an EJB port type.",

    /* 308 */
    /* @translate Validation error when a Java port does not expose a Java port type. */
    "A Java port can only expose a Java port type.",

    /* 309 */
    /* @translate Validation error when an PL/SQL port does not expose a PL/SQL port type. */
    "A PL/SQL port can only expose a PL/SQL port type.",

    /* 310 */
    /* @translate Validation error for class loader. */
    "The class loader property of a Java port must be a valid class name.",

    /* 311 */
    /* @translate Validation error for initial context factory. */
    "The initial context factory property of an EJB port must be a valid "+
    "class name.",

    /* 312 */
    /* @translate Validation error for missing JNDI name. */
    "The JNDI name of the EJB must be supplied on an EJB port.",

    /* 313 */
    /* @translate Validation error for missing JNDI provider URL for an EJB port. */
    "The JNDI provider URL must be supplied for an EJB port.",

    /* 314 */
    /* @translate default java package of the generated proxy files */
    "{0}.proxy",

    /* 315 */
    /* @translate default java package of the generated value type files */
    "{0}.types",

    /* 316 */
    /* @translate cannot write annotations error message */
    "Annotations cannot be written to {0}.",

    /* 317 */
    /* @translate security configuratio panel */
    "A selected port should at least have one security configuration set!",

    /* 318 */
    /* @translate callback suffix for default wsdl of proxy generated for web service supporting async call. */
	"{0}-CallbackService",

    /* 319 */
    /* @translate client suffix for client artififacts of proxy generated for web service supporting async call. */
    "{0}-Client"
  };

  /**
   * Fills the numbered {n} placeholders of entry key from args. The placeholder number is the
   * argument's position, wherever it appears in the sentence. Use this form when a message needs
   * more than three arguments.
   */
  public static String format(final int key, final Object[] args)
  {
    return resources.formatImpl(key, args);
  }

  /**
   * For entries with a single {0}. Entry 41 is "{0}Binding", so passing "Order" yields
   * "OrderBinding".
   */
  public static String format(final int key, Object a1)
  {
    return resources.formatImpl(key, a1);
  }

  /**
   * Arguments follow the placeholder numbers, not their order in the text. Entry 172 reads "The
   * return type {1} of method {0}", so a1 is the method and a2 the type.
   */
  public static String format(final int key, Object a1, Object a2)
  {
    return resources.formatImpl(key, a1, a2);
  }

  /**
   * For entries that go up to {2}, such as 81, 83, 138 and 195.
   */
  public static String format(final int key, Object a1, Object a2, Object a3)
  {
    return resources.formatImpl(key, a1, a2, a3);
  }

  /**
   * Intended for keys 222 to 225, whose entries are resource paths rather than sentences.
   */
  public static Icon getIcon(final int key)
  {
    return resources.getIconImpl(key);
  }

  /**
   * Takes the same path keys as getIcon and returns an Image instead of an Icon.
   */
  public static Image getImage(final int key)
  {
    return resources.getImageImpl(key);
  }
}
