/*
 * Maps English message texts, default name patterns, short labels and icon resource paths to fixed
 * integer keys for the web service model. The strings sit in one static array, and each public int
 * constant is the position of its entry in that array. A caller passes a constant as the key, and
 * the inherited ArrayResourceBundle behaviour gets the table through getContents. Many texts hold
 * numbered placeholders such as {0}, {1} and {2}, which the caller fills with arguments in that
 * order. Entries and constants must change together: adding, removing or reordering one string
 * shifts every later position, and every later constant then names the wrong text.
 */
package oracle.jdeveloper.webservices.model.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Resource bundle for the Web Services model.
 */
public final class ModelArb_en extends ArrayResourceBundle {

  /**
   * Overrides the inherited hook that supplies the table. Every call returns the same static
   * array, so the order of its entries fixes which text each constant selects.
   */
  protected Object[] getContents()
  {
    // Hands back the shared field itself, not a copy. If a caller wrote into the returned array,
    // every later lookup in the same class loader would see the changed text.
    return contents;
  }

  /**
   * Entry k must be the text for the constant whose value is k, counting from 0. Most lines carry
   * a trailing comment with their position, but some do not, such as position 1 and the run from
   * 229 to 231. Count from a numbered neighbour before inserting anything. Every element is a
   * String literal even though the element type is Object. The field is static and final, so it is
   * built once when the class initialises and the reference can't be reassigned, but its slots are
   * still writable.
   */
  private static final Object[] contents = {
     "No WSDL document has been specified.",                                                              //000 CMN_WSDL_NOT_AVAILABLE
     "The WSDL document at {0} does not contain sufficient information to create a proxy. At least one port type and a binding of the port type are required.",
     "No file was found at URL {0}. If this is an HTTP URL, please ensure that your proxy settings allow access to the remote system.", //002
     "The WSDL document is invalid for the following reason:\n\n {0}",                                                                 //003
     "The mapping file at {0} contains errors.",                                                                                       //004
     "The name {0} contains Unicode characters which are not supported during creation of a web service. Only characters in the Basic Latin and Latin 1 Supplement Unicode blocks may be used.", //005
     "A web service cannot be created from this object. Please consult the log window for details.",                                   //006
     "One or more of the component files of the service is not writable. The service cannot be edited until all of its component files are writable.", //007
     "An operation with the name {0} already exists on the port type.",                                                                //008
     "No operation named {0} exists on the port type.",                                                                                //009
     "Cannot Invoke Wizard",                                                                                                           //010
     "No service named {0} exists in the WSDL document.",                                                                              //011
     "No port named {0} exists in the service {1}.",                                                                                   //012
     "A URI cannot be assigned to a service if its WSDL document has already been specified.",                                         //013
     "A WSDL document cannot be specified if a URI has already been assigned to a service.",                                           //014
     "A WSDL document cannot be specified for services that already exist.",                                                           //015
     "A port type cannot be added to or removed from a service if its WSDL document has already been specified.",                      //016
     "A port cannot be added to or removed from a service if its WSDL document has already been specified.",                          //017
     "A binding cannot be added to or removed from a service if its WSDL document has already been specified.",                       //018
     "A port type with the name {0} already exists on the service.",                                                                   //019
     "A binding with the name {0} already exists on the service.",                                                                     //020
     "A port with the name {0} already exists on the service.",                                                                        //021
     "A binding cannot be created for the port type {0}, which is not part of a service.",                                             //022
     "A binding cannot be added for the port type {0}, which is on a different service to the binding.",                               //023
     "Port {0} cannot expose binding {1}, which is on a different service.",                                                           //024
     "Model is not being edited",                                                                                                      //025
     "You must specify a target namespace.",                                                                                           //026
     "You must specify a type namespace.",                                                                                             //027
     "Provide a unique name for the web service.",                                                                                     //028
     "The web service name contains invalid characters.",                                                                              //029
     "The web service name must contain at least one character that is capable of being used to start a Java identifier.", //030
     "The target namespace contains invalid characters.",                                                                              //031
     "The type namespace contains invalid characters.",                                                                                //032
     "The namespace URI {0} contains invalid characters.",                                                                             //033
     "The string {0} is not a valid path.",                                                                                            //034
     "The name of this web service is already used by another web service in this project.",                                           //035
     "The file at URL {0} cannot be modified.",                                                                                        //036
     "Files at the following URLs cannot be modified:\n\n{0}",                                                                         //037
     "The file at URL {0} contains errors and cannot be updated.",                                                                     //038
     "Files at the following URLs contain errors and cannot be updated:\n\n{0}",                                                       //039
     "Generation aborted.",                                                                                                            //040
     "{0}Binding",          // 041 WS_DEFAULT_BINDING_NAME
     "{0}Port",             // 042 WS_DEFAULT_PORT_NAME
     "PortType",            // 043 WS_DEFAULT_PORT_TYPE_NAME
     "{0}Service",          // 044 WS_DEFAULT_SERVICE_NAME
     "All port types on a web service must be of the same type.",                                                                                         //045
     "Port type {0} already belongs to a service, and cannot be added to another service.",                                                               //046
     "No port type named {0} exists on the service.",                                                                                                     //047
     "Binding {0} already belongs to a service, and cannot be added to another service.",                                                                 //048
     "No binding named {0} exists on the service.",                                                                                                       //049
     "Port {0} already belongs to a service, and cannot be added to another service.",                                                                    //050
     "Service {0} contains no SOAP ports and cannot be used.",                                                                                            //051
     "JDeveloper is running under Java version {0}, but the target project of the service uses Java version {1}.\n\nFor a J2EE 1.4 (JAX-RPC) service to be created, JDeveloper must not be running with a version of Java earlier than that used by the target project.", //052

     "The WSDL document at {0} does not contain sufficient information from which to create a web service. At least one port type and a binding of the port type are required.", //053
     "The given wsdl location {0} is not in the current project source path. Please choose a location that is contained in the current project source.", //054

     "A service based on Java source cannot be created or modified while the file is read-only.",     //055
     "The service endpoint interface {0} has been found in compiled form only, and cannot be updated.", //056
     "The service class {0} has been found in compiled form only, and cannot be updated.",      //057
     "A class has not been selected for this web service to expose.",                           //058
     "The class {0} could not be found.",                                                       //059
     "The set of methods exposed by an EJB web service cannot be modified.",                    //060
     "Only services created from Java source can have operations modified.",                    //061
     "The class {0} must be in a package before it can be published as a web service.",         //062
     "The class {0} contains syntax errors.",                                                   //063
     "The class name {0} is invalid.",                                                          //064
     "The class {0} could not be found.",                                                       //065
     "The class {0} must be public.",                                                           //066
     "The service endpoint interface {0} must be public.",                                      //067
     "The class {0} does not contain any methods.",                                             //068
     "Oracle JDeveloper currently does not provide facilities for publishing:\n\n   Business Components for Java Application Modules\n\ndirectly as web services. You can however, publish Java classes and EJBs as web services using this wizard.\n\nApplication Modules can be published as Service Interface from the corresponding tab of the Application Module editor.", //069
     "Only stateless session EJBs can be published.",                                           //070
     "The EJB exposed by the service could not be found in the target project.",                //071
     "Interfaces cannot be directly published as web services.",                                //072
     "The service class {0} does not implement all methods on the endpoint interface {1}.",     //073
     "No methods were selected. Select one or more methods to publish as a web service.",      //074
     "Method {0}: Overloaded methods cannot be published in a web service.",                    //075
     "None of the public methods in this class that contain annotations can be published in a web service.", //076
     "Class {0} does not contain any public methods publishable in a web service.",             //077
     "Method {0}: No matching method can be found on class {1}, and a new method cannot be added because the class is not available in source form.", //078
     "The syntax of annotation {0} is incorrect.",                                              //079
     "A parameter named {1} is not applicable to annotation {0}.",                              //080
     "The value of parameter {1} on annotation {0} is invalid: {2}",                            //081
     "The annotation {0} can appear at most once in a comment block.",                          //082
     "Parameter {1} on annotation {0} is invalid: {2}",                                         //083
     "Annotation {0} is invalid: {1}",                                                          //084
     "The value of the style attribute must be DOCUMENT or RPC.",                               //085
     "The value of the style attribute for an operation con only be DOCUMENT in JAX-WS.",    //086
     "The value of the use attribute must be ENCODED or LITERAL.",                              //087
     "The use ENCODED is not available with the style DOCUMENT.",                               //088
     "The use ENCODED is not available with any style in JAX-WS.",                              //089
     "The parameterStyle attribute can only be used when style = \"document\" and use = \"literal\".", //090
     "The value of the parameterStyle attribute must be \"wrapped\" or \"bare\".",              //091
     "The DocumentWrapper annotation can only be used when style = \"document\", use = \"literal\" and documentWrapped = \"true\".", //092
     "Only document-literal operations can be of wrapped style.",                               //093
     "The service interface {0} declares no methods.",                                          //094
     "The service interface {0} must be declared in a package.",                                //095
     "Select a Java class or Stateless Session EJB to be exposed.",                             //096
     "The name {0} is not a valid Java class name.",                                            //097
     "The class {0} contains compilation errors which mean the validity of methods could not be determined.", //098
     "A web service interface must be created for the stateless session EJB {0} before it can be exposed as a web service.",               //099
     "The operation {0} is not document-wrapped bound in binding {1}.",                                     //100
     "The service endpoint interface name is not a valid, package-qualified class name.",                   //101
     "The port name {0} is not a valid identifier.",                                                        //102
     "Exclude cannot appear on a WebMethod annotation on a service endpoint interface method.",             //103
     "Exclude cannot appear alongside operationName or action on a WebMethod annotation.",                  //104
     "The portName parameter cannot be specified on a WebService annotation and a Deployment annotation at the same time.", //105
     "The mapping file at {0} contains syntax errors.",                                                     //106
     "The mapping file {0} does not exist.",                                                                //107
     "Service Interface Synchronization",                    // 108
     "Constants must not be defined on the service endpoint interface.",             //109
     "The service endpoint interface must implement java.rmi.Remote.",                   //110
     "The service endpoint interface must be declared as an interface and not a class.",    //111
     "The implementation class {0} of port type {1} contains parse errors.",                //112
     "The service endpoint interface {0} of port type {1} contains parse errors.",          //113
     "The WSDL document contains the following errors:{0}",                                 //114
     "The annotation {0} is being incorrectly used alongside mutually-exclusive annotations.", //115
     "The file path {0} of the handler chain does not point to a file.",                    //116
     "The file path {0} of the handler chain does not point to a valid XML file.",           //117
     "A handler chain named {0} does not exist in the handler chain file.",                   //118
     "The name {0} is not a valid name for a handler.",                                       //119
     "The name {0} is not a valid class name.",                                               //120
     "Handler class {0} could not be found.",                                                 //121
     "The initParams value list is not in the correct format.",                           //122
     "The headers value list is not in the correct format.",                              //123
     "The roles value list is not in the correct format.",                                    //124
     "The name {0} is used by more than one handler.",                                        //125
     "The class {0} must be a public outer class in order to be annotated.",                  //126
     "Class {0} could not be found.\n\nPlease check the validity of this class and in particular check that the package declaration matches the directory hierarchy of the actual location of this class.", //127
     "The class {0} must be a public outer class in order to be publishable as a web service.", // 128
     "The class {0} must have a public default constructor in order to be annotated.",       //129
     "The class {0} contains a default constructor which is not public.\n\nIf the default constructor is explicitly declared in a class, it must be public in order for the class to be publishable as a web service.", //130
     "The class {0} must not have a finalizer in order to be annotated.",                    //131
     "The endpoint interface {0} must be a public outer interface in order to be annotated.", //132
     "The annotation {0} should not appear on the service implementation class.",             //133
     "The annotation {0} should not appear on the service endpoint interface.",               //134
     "The annotation {0} should appear on the service implementation class.",                 //135
     "The annotation {0} should appear on the service endpoint interface.",                   //136
     "Add the annotation {0} to the service endpoint interface.",                             //137
     "The class {0} is already used as the implementation of port type {1} of service {2}.", //138
     "Annotations Will Be Ignored",                          //139
     "The service is described by annotations which use Java version 1.5 syntax. JDeveloper is currently running under Java version {0}. Annotations will be ignored. Do you wish to continue?", //140
     "The class {0} is unsuitable for use as a value type in a web service.",                 //141
     "The classes below are unsuitable for use as value types in a web service:\n\n{0}",      //142
     "Not allowed on service end point interface.",          // 143
     "Not allowed on service implementation class.",         // 144
     "The value of the {0} parameter must be \"true\" or \"false\".",                         //145
     "A part name is not required for a document-wrapped service.",                           //146
     "The value {1} of {0} is not a valid XML name.",                                         //147
     "The required parameter {0} is missing.",                                                //148

     "Operation {0}:",   // 149 BASEOP_OPERATION_LABEL
     "result",           // 150 BASEOP_RETURN_PART_NAME
     "{0}Response",      // 151 BASEOP_RESPONSE_MESSAGE
     "The name {0} is not valid as an operation name.",                                                                                // 152
     "A header of type {0} is already associated with the operation binding.",                                                         // 153
     "More than one operation on the port type has the name {0}.",                                                                     // 154
     "The method name {0} is invalid.",                                                                                                // 155
     "The symbol {0} appears in the signature at an unexpected location.",                                                             // 156
     "The type {0} of parameter {1} does not exist.",                                                                                  // 157
     "The parameter type {0} is invalid.",                                                                                             // 158
     "The parameter name {0} is invalid.",                                                                                             // 159
     "The return type {0} does not exist.",                                                                                            // 160
     "The return type {0} is invalid.",                                                                                                // 161
     "The exception class {0} does not exist.",                                                                                        // 162
     "Service methods must not throw java.lang.RuntimeException.",                                                                     // 163
     "The exception {0} is a subclass of java.lang.RuntimeException, which must not be thrown by service methods.",                     // 164
     "The signature is not complete.",                                                                                                 // 165
     "The annotation {0} contains syntax errors.",                                                                                     // 166
     "The parameter {1} is not recognized on annotation {0}.",                                                                         // 167
     "The annotation {0} appears more than once.",                                                                                     // 168
     "The value of the one-way option must be \"true\" or \"false\".",                                                                 // 169
     "The one-way option can only be specified if the return type of the method is void.",                                              // 170
     "The web result annotation can only be specified if the return type of the method is not void.",                                  // 171
     "The return type {1} of method {0} cannot be serialized into XML, and no custom serializer has been defined for it.",             // 172
     "The parameter {0} of type {1} cannot be serialized into XML, and no custom serializer has been defined for it.",                 // 173
     "The type {0} cannot be serialized into XML, and no custom serializer has been defined for it.",                                  // 174
     "The parameter {0} of type {1} is a non static inner class which cannot be seralized into XML, and no customer serializer has been defined for it. ", // 175
     "The type {0} represents data passed as an attachment, and cannot be used in generation or regeneration from source files.",      // 176
     "Multiple dimension arrays can only be published in an RPC-encoded web service.",                                                 // 177
     "Method {0} in the service endpoint interface must throw java.rmi.RemoteException.",                                               // 178
     "The exception class {1} thrown by method {0} cannot be serialized into XML, and no custom serializer has been defined for it.",   // 179
     "An exception thrown by method {0} contains a member of type {1}, which cannot be used in a web service.",                        // 180
     "The class {0} cannot be found in the project's classpath.",                                                                      // 181
     "The exception {1} is a runtime exception, and must not be thrown by method {0} in a service endpoint interface.",                // 182
     "Method {0} must have exactly one input parameter to be exposed in a document-literal service without parameter wrapping.",       // 183
     "Another Java type maps to the same type as {0}.",                                                                                       // 184
     "The holder type {0} cannot be used for a parameter that maps to a SOAP body part in a document-literal service.",                       // 185
     "Parameter {0} maps to a WSDL part that is OUT or IN/OUT, which must be mapped to a holder type.",                                       // 186
     "The type {0} implements more than one interface, and hence cannot be used as a parameter.",                                             // 187
     "The type {0} cannot be used as a parameter, because it implements java.rmi.Remote.",                                                    // 188
     "The non-public method {0} cannot be published in a web service.",                                                                      // 189
     "The static method {0} cannot be published in a web service.",                                                                           // 190
     "A ParamPart annotation has been found which has no position parameter.",                                                                // 191
     "No parameter exists at position {0} in the method, as is specified in a ParamPart annotation defined on the method.",              // 192
     "Parameter modes can be only IN, OUT or INOUT.",                                                                                            // 193
     "Method {0}: ",                                                                                                                             // 194
     "Operation {0} is created from a method {1} that is overloaded on class {2}. Only one overloaded method can be published in a web service described by annotations.", //195
     "Operation {0} [ {1} ]",                                                                                                                  // 196
     "Parameter mode OUT can only be used in an RPC-style binding, or where the parameter has been mapped to a header.",                       // 197
     "Parameter mode INOUT can only be used in an RPC-style binding, or where the parameter has been mapped to a header.",                     // 198
     "Operation {0} must have exactly one parameter as part of the SOAP body when used with a document-bare binding. All other parameters must be mapped to headers.", // 199
     "Method {0} is not implemented in service class {1}."    ,                                                                                   // 200
     "The library defining annotation {0} has not been included in the target project's library list.",                                        // 201
     "Method {0} cannot be published as it is marked as infrastructure method",											       // 202
     "The type \"{0}\" is not supported by WLS.\n\nWLS cannot support types that implement either java.util.Collection or java.util.Map.",    // 0203
     "The PropertyGroup has already been applied to one PropertyGroupOwner.",																 // 0204
     "A PropertyGroup has already been associated with the name {0}.",                                                                        // 0205
     "WebServiceProxy is not being edited",                                                                                                    // 0206
     "Generation aborted.",                                                                                                                   // 0207
     "The given location for the SDO schema file does not exist.\n\nPlease enter a existing location for the SDO schema file or a WSDL file that embeds the SDO schema. Note: a null value will indicate that the service wsdl will be used for this value.", //0208
     "Parameters can only be unwrapped when generation of a data binding has also been selected.",                                                                  //0209
     "A default package name has not been specified.",                                                                                                               //0210
     "The default package name {0} is not valid.",                                                                                                                   //0211
     "A default value types package name has not been specified.",                                                                                                   //0212
     "The default value types package name {0} is not valid.",                                                                                                       //0213
     "JAXB",                                                                                                                                                         //0214
     "TopLink",                                                                                                                                                      //0215
     "SDO",                                                                                                                                                          //0216
     "{0}Element",         // 0217 SOAPBD_REQUEST_ELEMENT_SUFFIX
     "{0}ResponseElement", // 0218 SOAPBD_RESPONSE_ELEMENT_SUFFIX
     "{0}Response",        // 0219 SOAPBD_RESPONSE_TYPE_SUFFIX
     "parameters",         // 0220 SOAPBD_PARAMETERS
     "Only services exposing a single SOAP 1.1 binding can be annotated.",           //0221
     "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",                        //0222
     "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",                        //0223
     "/oracle/jdevimpl/icons/images/j2ee/JMSWebServiceIcon.gif",                     //0224
     "/oracle/jdevimpl/icons/images/j2ee/PLSQLWebServiceIcon.gif",                   // 0225
     "No java package is specified. Provide a java package name.",       //0226 JMSWS_PACKAGE_VALIDATION_ERROR
     "The Java package name is invalid. User must provide a valid Java package identifier.", //0227 JMSWS_PACKAGE_INVALID_ERROR
     "User must provide a JMS send connection factory",                  //0228 JMSWS_SEND_CONNECTION_FACTORY_VALIDATION_ERROR
     "User must provide a JMS send destination",
     "User must provide a JMS receive connection factory",
     "User must provide a JMS recieve destination",
     "User must provide a JMS reply connection factory",                 //0232 JMSWS_REPLY_TO_CONNECTION_FACTORY_VALIDATION_ERROR
     "User must provide a JMS reply destination",
     "JMS reply connection factory cannot be the same as the send connection factory.",                         //0234
     "JMS reply destination cannot be the same as the send destination.",
     "The JMS web service cannot be generated.\n\nThere must be at least either a Send or a Receive operation defined for the service to be publishable.",  // 0236
     "The topic durable subscription name contains one or more illegal characters.\n\nThe following characters cannot be used in a topic durable subscription name:\n\n'&' '<'",  //0237
     "The Expiration field is out of range. The value must fall between 0 and 2147483647 inclusive.",  //0238
     "No program units were selected. Select one or more program units to publish as a web service.",  // 0239 PLSQL_NO_PROGRAM_UNITS_SELECTED
     "No Java package is specified. Provide a java package name for generated Java files.",              //0240 PLSQL_NO_JAVA_PACKAGE_SPECIFIED
     "The Java package name is invalid. User must provide a valid Java package identifier.",             //0241 PLSQL_PACKAGE_INVALID_ERROR
     "No database package has been chosen to publish. Choose a database package from a database connection to publish as a web service.", //0242 PLSQL_NO_DB_PACKAGE_CHOSEN
     "The package you have chosen is listed as being invalid. Recompile the package in the database, correct any compilation errors, and then try again.", //0243  PLSQL_DB_PACKAGE_INVALID
     "An error occurred while accessing a database connection.",         //0244 PLSQL_CONNECTION_ERROR
     "A database connection was not specified.",                         //0245 PLSQL_NO_CONNECTION_SUPPLIED
     "The database connection \"{0}\" could not be found.\n\nCheck that a connection named \"{0}\" is open in the Database Connections node of the navigator.",           //0246 PLSQL_CONNECTION_NOT_FOUND
     "The SQL and PL/SQL Datatype to Java Mappings field is invalid. It must begin with 'addtypemap=' and end with a value in the format: <sql opaque type>:<java wrapper class>.", //0247 PLSQL_JAVA_TYPE_MAP_STRING_START_INVALID
     "The SQL and PL/SQL User Type Map Options field is invalid. It must begin with 'addtypemap=' and end with a value in the format: <plsql type>:<java>:<sql type>:<sql2plsql>:<plsql2sql>." ,//0248 PLSQL_USER_TYPE_MAP_STRING_START_INVALID
     "The acknowledgement interval must be a positive number.",          // WSRM_ACK_INTERVAL_POSITIVE                     249
     "The maximum message store age must be a positive number.",         // WSRM_MAX_AGE_POSITIVE                          250
     "The ordering interval must be a positive number.",                 // WSRM_ORDERING_INTERVAL_POSITIVE                251
     "The cleanup interval must be a positive number.",                  // WSRM_CLEANUP_INTERVAL_POSITIVE                 252
     "The acknowledgement limit value must be set to -1 or greater.",    // WSRM_ACK_LIMIT_NOT_NEGATIVE                    253
     "No location has been given for the message repository.",           // WSRM_MESSAGE_STORE_NOT_DEFINED                 254
     "The standalone listener port number must be positive.",            // WSRM_LISTENER_PORT_POSITIVE                    255
     "The poll interval must be a positive number.",                     // WSRM_POLL_INTERVAL_POSITIVE                    256
     "The retry interval must be a positive number.",                    // WSRM_RETRY_INTERVAL_POSITIVE                   257
     "The retry limit must be a non-negative number.",                   // WSRM_RETRY_LIMIT_NOT_NEGATIVE                  258
     "No client repository details have be supplied.",                   // WSRM_NO_REPOSITORY                             259
     "A client repository name is not needed when the repository type is JDBC.", // WSRM_REPOS_NAME_NOT_NEEDED_FOR_JDBC            260
     "No other connection properties should be supplied when a data source name is given.", // WSRM_DATASOURCE_IS_ENOUGH                      261
     "A connection driver class has not been specified for the client repository.", // WSRM_NO_CONNECTION_DRIVER                      262
     "A connection password has not been specified for the client repository.", // WSRM_NO_CONNECTION_PASSWORD                    263
     "A JDBC connection URL has not been specified for the client repository.", // WSRM_NO_CONNECTION_URL                         264
     "A connection username has not been specified for the client repository.", // WSRM_NO_CONNECTION_USERNAME                    265
     "The expiry time must be a positive number.",                       // WSRM_EXPIRY_POSITIVE                           266
     "At least one of group maximum idle time and group expiry time must be set to a positive number.", // WSRM_NEED_ONE_GROUP_PROPERTY          267
     "A reply-to URL is required when the reply pattern is callback.",   // WSRM_CALLBACK_NEEDS_VALID_URL                   268
     "The callback reply-to URL {0} is invalid.",                        // WSRM_INVALID_REPLY_URL           269
     "Logging attribute name {0} is used more than once on operation {1}.",                                                                            // WSM_LOG_DUPLICATE_ATTR_NAME   270
     "One or more logging attributes on operation {0} have not been given names.",                                                                     // WSM_LOG_UNNAMED_ATTRIBUTES    271
     "Namespace prefix {0} is not a valid XML name.",                                                                                                  // WSM_LOG_INVALID_NS_PREFIX     272
     "Namespace {0} has been declared without a prefix.",                                                                                              // WSM_LOG_NS_WITHOUT_PREFIX     273
     "Namespace prefix {0} does not refer to a namespace.",                                                                                            // WSM_LOG_PREFIX_WITHOUT_NS     274
     "{0} is not a valid URI.",                                                                                                                        // WSM_LOG_INVALID_NS_URI        275
     "The list of namespace declarations contains a blank entry.",                                                                                     // WSM_LOG_BLANK_NS              276
     "Logging attribute {0} on operation {1} has no XPath defined.",                                                                                   // WSM_LOG_ATTR_WITH_NO_XPATH    277

     "Confirm Update WSDL",     // 278
     "Confirm Update WSDL and Mapping File",  // 279
     "The annotations on the source class of the service will be used to update the mapping file and WSDL document. This may result in the contract defined by the WSDL being changed.\n\nDo you want to continue?", // 280
     "The annotations on the source class of the service will be used to update the WSDL document. This may result in the contract defined by the WSDL being changed.\n\nDo you want to continue?",                       // 281
     "The source class and mapping file of the service will be used to update the WSDL document. This may result in the contract defined by the WSDL being changed.\n\nDo you want to continue?",            // 282
     "The source class of the service will be used to update the WSDL document. This may result in the contract defined by the WSDL being changed.\n\nDo you want to continue?",                                 // 283
     "Confirm Ignore ContextPath", // 284
     "The contextPath component of the Deployment annotation will be ignored by JDeveloper, and the context root giving access to the service will be that of the project. You can modify the context root after generation by editing the WebServices.deploy deployment profile.\n\nDo you want to continue?", // 285
     "The contextPath component of the WLHttpTransport annotation will update weblogic.xml; but only one context path per war file is supported so other paths will be removed. It will also be override by deployment profiles in JDeveloper and will only apply for bare .war deployments.\n\nDo you want to continue?", // 286
     "Confirm Overwrite WSDL",  // 287
    "A WSDL document already exists at the location that the WSDL document of the new service will be copied to.\n\nDo you want to continue?", // 288
    "Confirm Overwrite Mapping File", // 289
    "A mapping file already exists at the location that the mapping file of the new service will be copied to.\n\nDo you want to continue?", // 290
    "Confirm Overwrite Service Endpoint Interface",  // 291
    "An interface named {0} already exists and will be overwritten by the service endpoint interface for the new service.\n\nDo you want to continue?", // 292
    "Confirm Regenerate Source File", // 293
    "The source file of the service contains web service annotations. By regenerating the service from a WSDL document and mapping file, the annotations will no longer be relevant and will be removed.\n\nDo you want to continue?", // 294
    "The source file of the service contains policy annotations. By regenerating the service from a WSDL document and mapping file, these annotations will be removed.\n\nDo you want to continue?", 	//295
    "Service Renamed in WSDL ", //296
       "Since the service {1} was last generated, its name in the WSDL document has changed to {0}. This change will be reflected in the navigator once generation is complete.\n\nDo you want to continue?", //297
       "Since the service {0} was last generated, its name in the WSDL document has changed. The following service names were found in the WSDL document. Please select the correct new name of the service. This change will be reflected in the navigator once generation is complete.", //298
       "&Service Name:", // 299
    "Regenerate Proxy", //300
    "A proxy already exists for {0} in the project, and continuing with generation will overwrite files generated previously.\n\nDo you wish to continue?", //301
    "Shared Service Endpoint Interface", // 302
    "The service endpoint interface {0} will be shared by the proxy and the web service {1}, which is part of the same project. Subsequent changes to the service may change the endpoint interface and cause compilation errors in the proxy.\n\nTo avoid this problem, you are recommended to create the proxy in a different project from the service.\n\nDo you wish to continue?", // 303
    "Existing Java File in Client SEI Location", // 304
    "JDeveloper has detected that a Java file already exists the location {0}. This is where the SEI for the client will be generated and the generator will attempt to overwrite the existing file should you continue with the client generation.\n\nYou can avoid this situation by cancelling the generation and either, go back to the 'Target Project' page of the wizard and select a different project for the client generation, or, move to the 'Specify Default Mapping Options' page and explicitly specify a 'Package Name' into which the client artifacts will be generated.\n\nDo you wish to continue with the generation and overwrite the existing Java class?" ,  // 305
    "A port of class {0} cannot expose a binding of class {1}.", //0306
   "An EJB port can only expose an EJB port type.",   //0307
   "A Java port can only expose a Java port type.",   //0308
   "A PL/SQL port can only expose a PL/SQL port type.",  //0309
   "The class loader property of a Java port must be a valid class name.", //0310
   "The initial context factory property of an EJB port must be a valid class name.", //0311
   "The JNDI name of the EJB must be supplied on an EJB port.", //0312
   "The JNDI provider URL must be supplied for an EJB port.", // 0313
     "{0}.proxy", // 0314
    "{0}.types",   // 0315
    "Annotations cannot be written to {0}.",  // 0316
    "A selected port should at least have one security configuration set!",  // 317
    "{0}-CallbackService",  // 0318
    "{0}-Client" // 319
  };

  /**
   * Positions 0 to 5 are general texts. Position 0 takes no argument. Position 2 takes the URL as
   * {0}. Position 3 puts {0} after a blank line and one space, so the argument "no binding" shows
   * as the lead sentence, a blank line, then " no binding".
   */
  public static final int CMN_WSDL_NOT_AVAILABLE                    = 0;
  /**
   * Refuses a WSDL document that has no port type together with a binding of it, in the wording
   * used when building a proxy. Position 53 gives the same rule in the wording for building a web
   * service, so choose the key by which artefact is being produced.
   */
  public static final int CMN_WSDL_WITH_NO_CONTENTS                 = 1;
  public static final int CMN_NO_FILE_AT_URL                        = 2;
  public static final int CMN_WSDL_ERROR                            = 3;
  public static final int CMN_MAPPING_FILE_ERROR                    = 4;
  /**
   * Takes the offending name as {0}. The text limits names to the Basic Latin and Latin-1
   * Supplement Unicode blocks, which are code points U+0000 to U+00FF. For example, any name
   * containing a character above U+00FF is refused.
   */
  public static final int CMN_NAME_CONTAINS_INVALID_CHARACTERS      = 5;
  /**
   * Keys with the WS_ prefix run from 6 to 54. They cover building and editing a service: its
   * operations, port types, bindings, ports, namespaces, names and files. Position 6 points the
   * user to the log window instead of carrying the details in {0}.
   */
  public static final int WS_CANNOT_FAST_CREATE                     = 6;
  /**
   * Editing is blocked while any component file of the service is read-only. The text takes no
   * argument, so it can't name the files. Positions 36 and 37 are the forms that name the URLs.
   */
  public static final int WS_SERVICE_NOT_EDITABLE                   = 7;
  /**
   * Positions 8 and 9 both take the operation name as {0}. Position 8 reports a name already on
   * the port type, and position 9 reports a name that is absent. With {0}="getQuote", position 8
   * reads "An operation with the name getQuote already exists on the port type."
   */
  public static final int WS_DUPLICATE_OP_NAME                      = 8;
  public static final int WS_OPERATION_NOT_FOUND                    = 9;
  /**
   * A short title with no placeholder and no closing period, unlike the sentence messages around
   * it. That suggests it labels a window rather than describing an error.
   */
  public static final int WS_CANNOT_INVOKE_WIZARD                   = 10;
  public static final int WS_SERVICE_NOT_FOUND                      = 11;
  /**
   * Takes two arguments in order: {0} is the port name and {1} is the service name. For port
   * "QuotePort" in service "QuoteService" it reads "No port named QuotePort exists in the service
   * QuoteService."
   */
  public static final int WS_PORT_NOT_FOUND                         = 12;
  /**
   * Positions 13 to 18 state ordering rules for a service. Once a WSDL document is set, no URI can
   * be assigned, and no port type, port or binding can be added or removed. Once a URI is set, no
   * WSDL document can be specified. Position 15 also forbids a WSDL document for services that
   * already exist.
   */
  public static final int WS_NO_URI_AFTER_WSDL                      = 13;
  public static final int WS_NO_WSDL_AFTER_URI                      = 14;
  public static final int WS_NO_WSDL_ON_OLD_SERVICES                = 15;
  public static final int WS_NO_PORT_TYPE_AFTER_WSDL                = 16;
  public static final int WS_NO_PORT_AFTER_WSDL                     = 17;
  public static final int WS_NO_BINDING_AFTER_WSDL                  = 18;
  /**
   * The duplicate-name texts at 19, 20 and 21 each take the clashing name as {0}, for port types,
   * bindings and ports in turn. Position 8 is the matching text for operations on a port type.
   */
  public static final int WS_DUPLICATE_PORT_TYPE_NAME               = 19;
  public static final int WS_DUPLICATE_BINDING_NAME                 = 20;
  public static final int WS_DUPLICATE_PORT_NAME                    = 21;
  /**
   * Cross-ownership checks. Positions 22 and 23 take a port type name as {0}: 22 covers a port
   * type not on any service, and 23 covers one on a service other than the binding's. Position 24
   * takes the port as {0} and the binding as {1}.
   */
  public static final int WS_CANNOT_BIND_UNOWNED_PORT_TYPE          = 22;
  public static final int WS_PORT_TYPE_ON_DIFFERENT_SERVICE         = 23;
  public static final int WS_PORT_AND_BINDING_ON_DIFFERENT_SERVICES = 24;
  /**
   * A plain state text with no argument, reporting that the model is not open for edits. Position
   * 206 is the same notice for the proxy model.
   */
  public static final int WS_MODEL_NOT_EDITED                       = 25;
  /**
   * Positions 26 to 35 validate the service name, namespaces and paths. Only 33 and 34 take an
   * argument: the namespace URI and the path string as {0}. The other texts in this run name the
   * field but not its value.
   */
  public static final int WS_TARGET_NAMESPACE_LEFT_EMPTY            = 26;
  public static final int WS_TYPE_NAMESPACE_LEFT_EMPTY              = 27;
  public static final int WS_NO_URI_SPECIFIED                       = 28;
  public static final int WS_INVALID_URI                            = 29;
  /**
   * The service name must contain at least one character that Java allows at the start of an
   * identifier. For example, "123-service" has none and is refused, while "1Quote" contains Q and
   * meets this rule.
   */
  public static final int WS_INVALID_URI_JAVA                       = 30;
  public static final int WS_INVALID_TNS                            = 31;
  public static final int WS_INVALID_TYPE_NS                        = 32;
  public static final int WS_INVALID_NS_URI                         = 33;
  public static final int WS_NOT_VALID_PATH                         = 34;
  public static final int WS_SERVICE_NAME_ALREADY_USED              = 35;
  /**
   * Singular and plural pairs: 36 and 37 cover files that can't be modified, and 38 and 39 cover
   * files with errors. Each plural form puts {0} after a blank line, so the caller passes the
   * whole list of URLs already joined into one string.
   */
  public static final int WS_READ_ONLY_FILE                         = 36;
  public static final int WS_READ_ONLY_FILES                        = 37;
  public static final int WS_UNWRITEABLE_FILE                       = 38;
  public static final int WS_UNWRITEABLE_FILES                      = 39;
  /**
   * Holds the same text as position 207. Both slots must stay, because each constant names its own
   * position. Merging them would shift every later key.
   */
  public static final int WS_GEN_ABORTED_MESSAGE                    = 40;
  /**
   * Positions 41 to 44 are name patterns, not messages. With {0}="Quote" they give "QuoteBinding",
   * "QuotePort" and "QuoteService". The port type pattern at 43 has no placeholder and is always
   * "PortType", whatever argument is passed.
   */
  public static final int WS_DEFAULT_BINDING_NAME                   = 41;
  public static final int WS_DEFAULT_PORT_NAME                      = 42;
  public static final int WS_DEFAULT_PORT_TYPE_NAME                 = 43;
  public static final int WS_DEFAULT_SERVICE_NAME                   = 44;
  /**
   * Positions 45 to 51 enforce membership. A port type, binding or port may belong to at most one
   * service: 46, 48 and 50 report a second attachment, each with the item's name as {0}. Positions
   * 47 and 49 report a lookup that found no match.
   */
  public static final int WS_NO_MIXING_OF_PORT_TYPES                = 45;
  public static final int WS_PORT_TYPE_ALREADY_ON_ANOTHER_SERVICE   = 46;
  public static final int WS_PORT_TYPE_NOT_FOUND                    = 47;
  public static final int WS_BINDING_ALREADY_ON_ANOTHER_SERVICE     = 48;
  public static final int WS_BINDING_NOT_FOUND                      = 49;
  public static final int WS_PORT_ALREADY_ON_ANOTHER_SERVICE        = 50;
  /**
   * Position 51 takes the service name and refuses a service with no SOAP ports. Position 52 takes
   * two Java versions: {0} is the running one and {1} is the target project's. It demands that the
   * running version not be earlier than the project's, for example 1.4 running against a 1.5
   * project.
   */
  public static final int WS_SERVICE_CONTAINS_NO_SOAP_BINDINGS      = 51;
  public static final int WS_JDEV_JAVA_VERSION_TOO_OLD              = 52;
  public static final int WS_WSDL_WITH_NO_CONTENTS                  = 53;
  /**
   * Takes the chosen WSDL location as {0}. The location must lie inside the current project's
   * source path, and the text asks the user to choose another.
   */
  public static final int WS_WSDL_LOCATION_OUTSIDE_PROJECT          = 54;
  /**
   * Keys with the JAVAWS_ prefix run from 55 to 148 and again from 278 to 299. They cover services
   * built from Java classes, EJBs, endpoint interfaces, annotations and handler chains.
   */
  public static final int JAVAWS_SOURCE_READ_ONLY                   = 55;
  public static final int JAVAWS_SEI_IS_IN_COMPILED_FORM            = 56;
  /**
   * Positions 56 and 57 each take a class name as {0}. They report that only a compiled form was
   * found, so the endpoint interface or the service class can't be updated from source.
   */
  public static final int JAVAWS_CLASS_IS_IN_COMPILED_FORM          = 57;
  public static final int JAVAWS_NO_CLASS_SELECTED                  = 58;
  /**
   * Positions 59 and 65 have identical text, each taking the class name as {0}. Position 127 is a
   * longer variant that adds advice: check that the package declaration matches the directory
   * layout of the class.
   */
  public static final int JAVAWS_CLASS_NOT_AVAILABLE                = 59;
  public static final int JAVAWS_CANNOT_MODIFY_EJB_METHODS          = 60;
  public static final int JAVAWS_ONLY_SOURCE_RENAMABLE              = 61;
  /**
   * Takes the class name as {0}. A class in the default package is refused for publishing.
   * Position 95 states the same rule for a service interface.
   */
  public static final int JAVAWS_CLASS_MUST_BE_IN_PACKAGE           = 62;
  public static final int JAVAWS_CLASS_CONTAINS_SYNTAX_ERRORS       = 63;
  public static final int JAVAWS_INVALID_CLASS_NAME                 = 64;
  public static final int JAVAWS_COULDNT_FIND_CLASS                 = 65;
  /**
   * Positions 66 and 67 take the class or interface name as {0} and require public visibility.
   * Position 126 and positions 128 to 132 add the outer-class, constructor and finalizer rules.
   */
  public static final int JAVAWS_CLASS_MUST_BE_PUBLIC               = 66;
  public static final int JAVAWS_SEI_MUST_BE_PUBLIC                 = 67;
  public static final int JAVAWS_NO_METHODS_ON_CLASS                = 68;
  /**
   * A multi-paragraph notice with embedded blank lines and an indented item line. It takes no
   * argument, so the caller shows it as it stands.
   */
  public static final int JAVAWS_CANT_PUBLISH_THIS                  = 69;
  /**
   * Publishing from an EJB is limited to stateless session beans. Position 99 adds that such a
   * bean needs a web service interface first, with the bean named in {0}.
   */
  public static final int JAVAWS_ONLY_STATELESS_EJBS                = 70;
  public static final int JAVAWS_EJB_NOT_FOUND_NAME_UNKNOWN         = 71;
  public static final int JAVAWS_CANT_PUBLISH_INTERFACES            = 72;
  /**
   * Takes two arguments: {0} is the service class and {1} is the endpoint interface it fails to
   * implement completely.
   */
  public static final int JAVAWS_CLASS_DOESNT_IMPLEMENT_ALL_METHODS = 73;
  public static final int JAVAWS_NO_METHODS_SELECTED                = 74;
  /**
   * Takes a method name as {0} at the front, in the form "Method {0}: ...". Overloaded methods are
   * refused, and position 195 gives the annotation-driven form of the same rule.
   */
  public static final int JAVAWS_OVERLOADED_METHOD                  = 75;
  public static final int JAVAWS_NO_TAGGED_METHODS_PUBLISHABLE      = 76;
  public static final int JAVAWS_NO_PUBLISHABLE_METHODS_ON_CLASS    = 77;
  /**
   * Takes {0} as the method and {1} as the class. A method can't be added because the class exists
   * only outside source form.
   */
  public static final int JAVAWS_METHOD_NOT_FOUND                   = 78;
  /**
   * Positions 79 to 84 report annotation problems using up to three arguments: {0} is the
   * annotation, {1} the parameter, {2} a detail. With {0}="WebMethod", {1}="action" and
   * {2}="empty", position 81 reads "The value of parameter action on annotation WebMethod is
   * invalid: empty".
   */
  public static final int JAVAWS_ANNOTATION_SYNTAX_ERROR            = 79;
  public static final int JAVAWS_ANNOTATION_UNKNOWN_PARAMETER       = 80;
  public static final int JAVAWS_INVALID_ANNOTATION_PARAMETER       = 81;
  /**
   * Takes the annotation name as {0}. The annotation may appear at most once per comment block.
   * Position 168 is the per-method counterpart with no mention of a comment block.
   */
  public static final int JAVAWS_DUPLICATE_ANNOTATION               = 82;
  public static final int JAVAWS_ANNOTATION_INVALID_PARAMETER_VALUE = 83;
  public static final int JAVAWS_ANNOTATION_INVALID                 = 84;
  /**
   * Positions 85 to 93 state which binding styles and uses may combine. Style must be DOCUMENT or
   * RPC, and use must be ENCODED or LITERAL. ENCODED is refused with DOCUMENT, and under JAX-WS it
   * is refused with any style, while the operation style there can only be DOCUMENT.
   */
  public static final int JAVAWS_INVALID_STYLE_ANNOTATION           = 85;
  public static final int JAVAWS_INVALID_JAXWS_STYLE_ANNOTATION     = 86;
  public static final int JAVAWS_INVALID_USE_ANNOTATION             = 87;
  public static final int JAVAWS_INVALID_STYLE_USE_COMBINATION      = 88;
  public static final int JAVAWS_INVALID_USE_IN_JAXWS               = 89;
  /**
   * Position 90 allows parameterStyle only for document style with literal use, and position 91
   * limits its value to "wrapped" or "bare". The doubled quotes are escaped in the literal and
   * show as plain quotation marks.
   */
  public static final int JAVAWS_NO_PARAMETER_STYLE_ATTRIBUTE_NEEDED= 90;
  public static final int JAVAWS_PARAMETER_STYLE_WRAPPED_OR_BARE    = 91;
  /**
   * The DocumentWrapper annotation needs three conditions together: document style, literal use
   * and documentWrapped set to "true". Position 93 adds that only document-literal operations may
   * be wrapped.
   */
  public static final int JAVAWS_NO_DOCUMENT_WRAPPER_ANNOTATION_NEEDED = 92;
  public static final int JAVAWS_WRAPPED_ONLY_FOR_DOC_LIT           = 93;
  /**
   * Positions 94 and 95 take the interface name as {0}. An interface with no methods, or one
   * declared outside a package, is refused.
   */
  public static final int JAVAWS_NO_METHODS_ON_SERVICE_INTERFACE    = 94;
  public static final int JAVAWS_SERVICE_INTERFACE_MUST_BE_IN_PACKAGE = 95;
  public static final int JAVAWS_NULL_CLASS_NOT_ALLOWED             = 96;
  public static final int JAVAWS_CLASS_NAME_INVALID                 = 97;
  public static final int JAVAWS_SEI_COMPILATION_ERROR              = 98;
  public static final int JAVAWS_EJB_BUT_NO_WS_INTERFACE            = 99;
  /**
   * Takes the operation name as {0} and the binding name as {1}. It reports an operation that is
   * not bound in document-wrapped form in that binding.
   */
  public static final int JAVAWS_OPERATION_NOT_DOC_LIT_WRAPPED_BOUND = 100;
  public static final int JAVAWS_INVALID_SEI_NAME                   = 101;
  /**
   * Takes the port name as {0}. The port name must be a valid identifier.
   */
  public static final int JAVAWS_INVALID_PORT_NAME                   = 102;
  /**
   * Positions 103 to 105 are exclusivity rules. Exclude is refused on a WebMethod annotation of an
   * endpoint interface method, and refused beside operationName or action. portName may not be
   * given on both the WebService and Deployment annotations.
   */
  public static final int JAVAWS_EXCLUDE_NOT_VALID_ON_SEI           = 103;
  public static final int JAVAWS_EXCLUDE_IS_MX_WITH_OTHERS          = 104;
  public static final int JAVAWS_PORTNAME_SPECIFIED_TWICE           = 105;
  /**
   * Positions 106 and 107 take the mapping file location as {0}. One reports syntax errors and one
   * a file that does not exist. Position 4 is the more general text that reports errors in a
   * mapping file.
   */
  public static final int JAVAWS_MAPPING_FILE_ERROR                 = 106;
  public static final int JAVAWS_MAPPING_FILE_DOESNT_EXIST          = 107;
  /**
   * A short title with no argument, for the endpoint interface synchronization step.
   */
  public static final int JAVAWS_SEI_SYNC                           = 108;
  /**
   * Positions 109 to 111 constrain the endpoint interface: it must declare no constants, it must
   * be an interface and not a class, and it must extend java.rmi.Remote, though the text says
   * "implement".
   */
  public static final int JAVAWS_CONSTANTS_NOT_ALLOWED_ON_SEI       = 109;
  public static final int JAVAWS_SEI_MUST_IMPLEMENT_REMOTE          = 110;
  public static final int JAVAWS_SEI_MUST_BE_INTERFACE              = 111;
  /**
   * Positions 112 and 113 each take two arguments: {0} is the implementation class or endpoint
   * interface with parse errors, and {1} is the port type it serves.
   */
  public static final int JAVAWS_CLASS_OF_PORT_TYPE_HAS_ERRORS      = 112;
  public static final int JAVAWS_SEI_OF_PORT_TYPE_HAS_ERRORS        = 113;
  /**
   * The placeholder follows the colon with no space or line break. Whatever is passed as {0} must
   * bring its own leading separator, for example a string that starts with a newline for each
   * listed error.
   */
  public static final int JAVAWS_CANNOT_USE_WSDL                    = 114;
  public static final int JAVAWS_INVALID_MX_ANNOTATION              = 115;
  /**
   * Positions 116 to 125 check handler chains. 116 and 117 take a file path, 118 a chain name, and
   * 119 to 121 a handler or class name. 122 to 124 report badly formatted initParams, headers and
   * roles value lists, and 125 a handler name used twice.
   */
  public static final int JAVAWS_HANDLER_CHAIN_FILE_POINTER_INVALID = 116;
  public static final int JAVAWS_HANDLER_CHAIN_FILE_NOT_VALID_XML   = 117;
  public static final int JAVAWS_HANDLER_CHAIN_NOT_FOUND            = 118;
  public static final int JAVAWS_HANDLER_INVALID_NAME               = 119;
  public static final int JAVAWS_HANDLER_INVALID_CLASS_NAME         = 120;
  public static final int JAVAWS_HANDLER_CLASS_NOT_FOUND            = 121;
  public static final int JAVAWS_HANDLER_PARAMS_IN_WRONG_FORMAT     = 122;
  public static final int JAVAWS_HANDLER_HEADERS_IN_WRONG_FORMAT    = 123;
  public static final int JAVAWS_HANDLER_ROLES_IN_WRONG_FORMAT      = 124;
  public static final int JAVAWS_HANDLER_NAME_USED_TWICE            = 125;
  /**
   * Takes the class name as {0}. An annotated class must be a public outer class. Position 128
   * states the same requirement for publishing instead of annotating.
   */
  public static final int JAVAWS_CLASS_NOT_OUTER_CLASS              = 126;
  public static final int JAVAWS_CLASS_NOT_FOUND                    = 127;
  public static final int JAVAWS_CLASS_NOT_OUTER_CLASS_CANT_PUBLISH = 128;
  /**
   * Default-constructor rules. Position 129 demands a public default constructor before
   * annotating. Position 130 explains that a default constructor declared explicitly must be
   * public for the class to be published.
   */
  public static final int JAVAWS_CLASS_MUST_HAVE_DEFAULT_CTR        = 129;
  public static final int JAVAWS_CLASS_HAS_NONPUBLIC_DEFAULT_CTR    = 130;
  public static final int JAVAWS_CLASS_MUST_NOT_HAVE_FINALIZER      = 131;
  public static final int JAVAWS_SEI_NOT_OUTER_SEI                  = 132;
  /**
   * Positions 133 to 137 report annotation placement, each with the annotation name as {0}. 133
   * and 134 report an annotation in the wrong place, and 135 and 136 one that is absent. 137 is
   * worded as an action for the user to take on the endpoint interface.
   */
  public static final int JAVAWS_MISPLACED_ANNOTATION_ON_IMPL       = 133;
  public static final int JAVAWS_MISPLACED_ANNOTATION_ON_SEI        = 134;
  public static final int JAVAWS_MISSING_ANNOTATION_ON_IMPL         = 135;
  public static final int JAVAWS_MISSING_ANNOTATION_ON_SEI          = 136;
  public static final int JAVAWS_FIX_MISSING_ANNOTATION_ON_SEI     = 137;
  /**
   * Takes three arguments: {0} is the class, {1} the port type and {2} the service that already
   * uses it as an implementation. A class may serve as the implementation of only one such port
   * type.
   */
  public static final int JAVAWS_CLASS_USED_IN_ANOTHER_SERVICE      = 138;
  /**
   * Positions 139 and 140 form a title and question pair. 140 takes the running Java version as
   * {0} and asks whether to continue even though annotations written in Java 1.5 syntax will be
   * ignored.
   */
  public static final int JAVAWS_WRONG_RUNTIME_VERSION_FOR_ANNOTATIONS_TITLE              = 139;
  public static final int JAVAWS_WRONG_RUNTIME_VERSION_FOR_ANNOTATIONS = 140;
  /**
   * Singular and plural pair. Position 141 takes one class name, while 142 puts {0} after a blank
   * line, so the caller joins all the unsuitable value type names into one string.
   */
  public static final int JAVAWS_INVALID_DEPENDENT_VALUE_TYPE       = 141;
  public static final int JAVAWS_INVALID_DEPENDENT_VALUE_TYPES      = 142;
  /**
   * Positions 143 and 144 are sentence fragments with no subject and no argument. They read as the
   * detail of another message, not as a message on their own.
   */
  public static final int JAVAWS_NOT_ON_SEI                         = 143;
  public static final int JAVAWS_NOT_ON_IMPL                        = 144;
  /**
   * Takes the parameter name as {0} and accepts only "true" or "false" as its value. Position 169
   * states the same two-value rule for the one-way option.
   */
  public static final int JAVAWS_PARAMETER_IS_BOOLEAN               = 145;
  public static final int JAVAWS_NO_PART_NAME_FOR_DOC_WRAPPED       = 146;
  /**
   * Arguments appear in reverse order in the text: {1}, the value, comes before {0}, the
   * attribute. With {0}="partName" and {1}="1abc", it reads "The value 1abc of partName is not a
   * valid XML name."
   */
  public static final int JAVAWS_PARAMETER_NAME_NOT_XML_NAME        = 147;
  public static final int JAVAWS_PARAMETER_MISSING                  = 148;
  /**
   * Positions 149 to 154 apply to operations of any kind. Position 149 is a label prefix, position
   * 150 is the literal part name "result" with no placeholder, and position 151 is a name pattern:
   * with {0}="getQuote" it gives "getQuoteResponse".
   */
  public static final int BASEOP_OPERATION_LABEL                    = 149;
  public static final int BASEOP_RETURN_PART_NAME                   = 150;
  public static final int BASEOP_RESPONSE_MESSAGE                   = 151;
  /**
   * Positions 152 to 154 each take a name as {0}: an operation name that is not valid, a header
   * type already bound to the operation, and an operation name shared by more than one operation
   * on the port type.
   */
  public static final int BASEOP_INVALID_NAME                       = 152;
  public static final int BASEOP_HEADER_ALREADY_USED                = 153;
  public static final int BASEOP_OPERATIONS_WITH_SAME_NAME          = 154;
  /**
   * Keys with the JAVAOP_ prefix run from 155 to 203 and check a Java method behind an operation:
   * its name, signature, parameters, return type, exceptions, XML serializability, holder types,
   * parameter modes and annotations.
   */
  public static final int JAVAOP_INVALID_METHOD_NAME                = 155;
  public static final int JAVAOP_SYNTAX_ERROR                       = 156;
  /**
   * Takes two arguments: {0} is the type and {1} the parameter. With {0}="Order" and {1}="o", it
   * reads "The type Order of parameter o does not exist."
   */
  public static final int JAVAOP_PARAMETER_TYPE_NOT_FOUND           = 157;
  public static final int JAVAOP_INVALID_PARAMETER_TYPE             = 158;
  public static final int JAVAOP_INVALID_PARAMETER_NAME             = 159;
  public static final int JAVAOP_RETURN_TYPE_NOT_FOUND              = 160;
  public static final int JAVAOP_INVALID_RETURN_TYPE                = 161;
  public static final int JAVAOP_EXCEPTION_CLASS_NOT_FOUND          = 162;
  /**
   * Runtime exception rules. Position 163 refuses java.lang.RuntimeException itself, and 164
   * refuses any subclass named in {0}. Position 182 repeats the rule for endpoint interface
   * methods, with {0} as the method and {1} as the exception.
   */
  public static final int JAVAOP_RUNTIME_EXCEPTION_NOT_ALLOWED      = 163;
  public static final int JAVAOP_RUNTIME_EXCEPTION_SUBCLASS_NOT_ALLOWED = 164;
  public static final int JAVAOP_SIGNATURE_NOT_COMPLETE             = 165;
  public static final int JAVAOP_ANNOTATION_SYNTAX_ERROR            = 166;
  public static final int JAVAOP_ANNOTATION_UNKNOWN_PARAMETER       = 167;
  public static final int JAVAOP_DUPLICATE_ANNOTATION               = 168;
  /**
   * Positions 169 to 171 tie options to the return type. The one-way option needs a void return,
   * and the web result annotation needs a non-void return, so no method can meet both.
   */
  public static final int JAVAOP_ONE_WAY_IS_BOOLEAN                 = 169;
  public static final int JAVAOP_RETURN_TYPE_NOT_VOID               = 170;
  public static final int JAVAOP_RETURN_TYPE_SHOULD_NOT_BE_VOID     = 171;
  /**
   * Argument order differs between neighbours. Position 172 takes {0} as the method and {1} as the
   * return type. Positions 173 and 175 take {0} as the parameter and {1} as its type. Position 174
   * takes the type alone.
   */
  public static final int JAVAOP_UNSERIALIZABLE_RETURN_TYPE         = 172;
  public static final int JAVAOP_UNSERIALIZABLE_PARAMETER           = 173;
  public static final int JAVAOP_UNSERIALIZABLE_TYPE                = 174;
  public static final int JAVAOP_STATIC_INNER_CLASS_PARAMETER       = 175;
  /**
   * Takes the type name as {0}. Types carried as attachments are refused when generating or
   * regenerating from source files.
   */
  public static final int JAVAOP_ATTACHMENT_TYPE_TOP_DOWN_ONLY      = 176;
  /**
   * Arrays with more than one dimension are allowed only in an RPC-encoded service. Since position
   * 89 refuses ENCODED under JAX-WS, such arrays have no accepted form there.
   */
  public static final int JAVAOP_MULTIPLE_DIMENSION_ARRAY           = 177;
  /**
   * Takes the method name as {0}. Every endpoint interface method must throw
   * java.rmi.RemoteException, in line with the java.rmi.Remote requirement at position 110.
   */
  public static final int JAVAOP_SEI_METHOD_MUST_THROW_REMOTE_EXCEPTION = 178;
  /**
   * Positions 179 and 180 both take the method as {0} and a type as {1}. In 179, {1} is the
   * exception class that can't be serialized. In 180, {1} is a member type inside a thrown
   * exception.
   */
  public static final int JAVAOP_EXCEPTION_NEEDS_CUSTOM_SERIALIZER  = 179;
  public static final int JAVAOP_SEI_METHOD_REFERENCES_BAD_TYPE     = 180;
  public static final int JAVAOP_NOT_IN_CLASS_PATH                  = 181;
  public static final int JAVAOP_SEI_METHOD_MUST_NOT_THROW_RUNTIME_EXCEPTION = 182;
  /**
   * Takes the method name as {0}. A document-literal method without parameter wrapping must have
   * exactly one input parameter. Position 199 states the same rule for an operation in a
   * document-bare binding, where every other parameter must map to a header.
   */
  public static final int JAVAOP_MULTIPLE_PARTS_IN_DOC_LITERAL      = 183;
  public static final int JAVAOP_DUPLICATE_TYPE_NAME                = 184;
  /**
   * Holder rules come in a pair. A holder type is refused for a parameter that maps to a SOAP body
   * part in a document-literal service. A parameter mapped to an OUT or IN/OUT part must be a
   * holder type.
   */
  public static final int JAVAOP_HOLDER_NOT_SUPPORTED               = 185;
  public static final int JAVAOP_HOLDER_REQUIRED                    = 186;
  /**
   * Positions 187 and 188 take the type as {0}. A parameter type may implement at most one
   * interface, and must not implement java.rmi.Remote.
   */
  public static final int JAVAOP_TYPE_MUST_IMPLEMENT_ONE_INTERFACE  = 187;
  public static final int JAVAOP_TYPE_MUST_NOT_IMPLEMENT_REMOTE     = 188;
  /**
   * Positions 189 and 190 take the method name. Non-public methods and static methods are both
   * refused for publishing.
   */
  public static final int JAVAOP_METHOD_NOT_PUBLIC                  = 189;
  public static final int JAVAOP_METHOD_IS_STATIC                   = 190;
  /**
   * ParamPart checks. An annotation without a position parameter is refused. A position with no
   * matching parameter is refused, with the position in {0}, so a two-parameter method given
   * position 5 fails. Mode values are limited to IN, OUT and INOUT.
   */
  public static final int JAVAOP_NO_POSITION_GIVEN_FOR_WEB_PARAM    = 191;
  public static final int JAVAOP_NO_PARAM_AT_POSITION               = 192;
  public static final int JAVAOP_MODE_NOT_RECOGNISED                = 193;
  /**
   * The text ends with a colon and a trailing space, which is part of the value. A message
   * appended directly after it reads naturally, for example "Method add: " followed by the
   * annotation error.
   */
  public static final int JAVAOP_ANNOTATION_ERROR_PREFIX            = 194;
  /**
   * Takes three arguments: {0} is the operation, {1} the method and {2} the class where that
   * method is overloaded. Only one overload may be published when annotations describe the
   * service.
   */
  public static final int JAVAOP_CREATED_FROM_OVERLOADED_METHOD     = 195;
  /**
   * A display pattern with spaces inside the brackets. With {0}="add" and {1}="x", it gives
   * "Operation add [ x ]".
   */
  public static final int JAVAOP_DISPLAY_FORMAT                     = 196;
  /**
   * Positions 197 and 198 limit the OUT and INOUT modes to RPC-style bindings or parameters mapped
   * to headers. In a document binding, a body parameter must therefore use IN.
   */
  public static final int JAVAOP_OUT_MODE_ONLY_FOR_RPC_AND_HEADERS  = 197;
  public static final int JAVAOP_INOUT_MODE_ONLY_FOR_RPC_AND_HEADERS= 198;
  public static final int JAVAOP_DOC_BARE_CAN_HAVE_ONLY_ONE_PARAM_IN_BODY = 199;
  /**
   * Takes the method as {0} and the service class as {1}, naming a method that the class does not
   * implement.
   */
  public static final int JAVAOP_UNIMPLEMENTED_METHOD               = 200;
  /**
   * Takes the annotation name as {0}. The annotation's library is absent from the target project's
   * library list.
   */
  public static final int JAVAOP_ANNOTATION_RECOGNISED_BUT_NOT_RESOLVABLE = 201;
  public static final int JAVAOP_METHOD_IS_INFRASTRUCUTURE          = 202;
  /**
   * Takes the type name as {0} inside escaped quotation marks. The second paragraph refuses types
   * that implement java.util.Collection or java.util.Map. The position comment is zero-padded as
   * 0203, but the position is still 203.
   */
  public static final int JAVAOP_METHOD_HAS_UNSUPPORTED_WLS_TYPES   = 203;
  /**
   * Position 204 refuses applying a PropertyGroup to a second owner. Position 205 refuses a second
   * group under a name already taken, passed as {0}.
   */
  public static final int PROPG_GROUP_ALREADY_APPLIED               = 204;
  public static final int PROPG_NAME_ALREADY_TAKEN                  = 205;
  /**
   * Keys with the PROXY_ prefix, 206 to 208. Position 207 repeats the text of position 40.
   * Position 208 adds that an empty value means the service WSDL supplies the SDO schema.
   */
  public static final int PROXY_MODEL_NOT_EDITED                    = 206;
  public static final int PROXY_GEN_ABORTED_MESSAGE                 = 207;
  public static final int PROXY_SDO_SCHEMA_DOES_NOT_EXIST           = 208;
  /**
   * Positions 209 to 213 cover WSDL-to-Java options. Unwrapping parameters requires data binding
   * generation to be selected too. The default package and the value types package must each be
   * given and valid, and 211 and 213 take the rejected name as {0}.
   */
  public static final int WSDL2JAVA_UNWRAP_ONLY_WHEN_DATA_BINDING   = 209;
  public static final int WSDL2JAVA_CLASS_PACKAGE_NOT_SPECIFIED     = 210;
  public static final int WSDL2JAVA_CLASS_PACKAGE_NAME_INVALID      = 211;
  public static final int WSDL2JAVA_VALUE_TYPE_PACKAGE_NOT_SPECIFIED= 212;
  public static final int WSDL2JAVA_VALUE_TYPE_PACKAGE_NAME_INVALID = 213;
  /**
   * Positions 214 to 216 are short labels with no placeholder, one for each data binding choice.
   */
  public static final int JAXB_BINDING                              = 214;
  public static final int TOPLINK_BINDING                           = 215;
  public static final int SDO_BINDING                               = 216;
  /**
   * Positions 217 to 220 are name patterns. With {0}="add", 217 to 219 give "addElement",
   * "addResponseElement" and "addResponse". Position 220 is the fixed name "parameters". Position
   * 219 matches the pattern at 151.
   */
  public static final int SOAPBD_REQUEST_ELEMENT_SUFFIX             = 217;
  public static final int SOAPBD_RESPONSE_ELEMENT_SUFFIX            = 218;
  public static final int SOAPBD_RESPONSE_TYPE_SUFFIX               = 219;
  public static final int SOAPBD_PARAMETERS                         = 220;
  /**
   * Annotations can be written only for a service that exposes a single SOAP 1.1 binding. A
   * service with two bindings, or one SOAP 1.2 binding, is refused.
   */
  public static final int SOAPBD_ANNOTATIONS_NEED_SOAP_1_1_BDG      = 221;
  /**
   * Positions 222 to 225 hold resource paths, not display text, each starting with a slash.
   * Positions 222 and 223 share the same path, so the service and proxy keys select the same
   * image.
   */
  public static final int SERVICE_ICON                              = 222;
  public static final int PROXY_ICON                                = 223;
  public static final int JMS_SERVICE_ICON                          = 224;
  public static final int PLSQL_SERVICE_ICON                        = 225;
  /**
   * Keys with the JMSWS_ prefix, 226 to 238, validate a JMS service: the Java package, the send,
   * receive and reply connection factories and destinations, and durable subscription names.
   */
  public static final int JMSWS_PACKAGE_VALIDATION_ERROR            = 226;
  public static final int JMSWS_PACKAGE_INVALID_ERROR               = 227;
  public static final int JMSWS_SEND_CONNECTION_FACTORY_VALIDATION_ERROR = 228;
  public static final int JMSWS_SEND_DESTINATION_ERROR              = 229;
  public static final int JMSWS_RECEIVE_CONNECTION_FACTORY_VALIDATION_ERROR = 230;
  public static final int JMSWS_RECEIVE_DESTINATION_ERROR           = 231;
  public static final int JMSWS_REPLY_TO_CONNECTION_FACTORY_VALIDATION_ERROR = 232;
  public static final int JMSWS_REPLY_TO_DESTINATION_ERROR          = 233;
  /**
   * Positions 234 and 235 require that the reply connection factory and the reply destination each
   * differ from their send counterparts. Position 236 requires at least one Send or Receive
   * operation.
   */
  public static final int JMSWS_REPLY_TO_DIFFERENT_CONNECTION_FACTORY_VALIDATION_ERROR = 234;
  public static final int JMSWS_REPLY_TO_DIFFERENT_DESTINATION_ERROR = 235;
  public static final int JMSWS_MUST_SPECIFY_JMS_SERVICE_ERROR      = 236;
  /**
   * The durable subscription name may not contain '&' or '<'. For example, "orders<eu" is refused,
   * while "orders-eu" passes this check.
   */
  public static final int JMSWS_DURABLE_SUBSCRIPTION_NAME_ILLEGAL_ERROR = 237;
  /**
   * The range is 0 to 2147483647 inclusive, and 2147483647 is Integer.MAX_VALUE, the largest Java
   * int. A value of -1 or 2147483648 is out of range.
   */
  public static final int JMSWS_EXPIRATION_OUT_OF_RANGE             = 238;
  /**
   * Keys with the PLSQL_ prefix, 239 to 248, validate publishing a database package: the program
   * units, the Java package, the chosen database package and the connection.
   */
  public static final int PLSQL_NO_PROGRAM_UNITS_SELECTED           = 239;
  public static final int PLSQL_NO_JAVA_PACKAGE_SPECIFIED           = 240;
  public static final int PLSQL_PACKAGE_INVALID_ERROR               = 241;
  public static final int PLSQL_NO_DB_PACKAGE_CHOSEN                = 242;
  public static final int PLSQL_DB_PACKAGE_INVALID                  = 243;
  public static final int PLSQL_CONNECTION_ERROR                    = 244;
  public static final int PLSQL_NO_CONNECTION_SUPPLIED              = 245;
  /**
   * Uses {0} twice. Both places show the same connection name, so one argument fills the whole
   * text.
   */
  public static final int PLSQL_CONNECTION_NOT_FOUND                = 246;
  /**
   * Both type-map fields must begin with "addtypemap=". Position 247 then expects two
   * colon-separated parts, and position 248 expects five. For example, "addtypemap=A:B" has the
   * shape that 247 describes.
   */
  public static final int PLSQL_JAVA_TYPE_MAP_STRING_START_INVALID  = 247;
  public static final int PLSQL_USER_TYPE_MAP_STRING_START_INVALID  = 248;
  /**
   * Keys with the WSRM_ prefix, 249 to 269, use three different bounds. "Positive" refuses 0.
   * "Non-negative", at 258, accepts 0. Position 253 accepts -1 or greater, so -1 passes there but
   * fails the positive checks at 249 to 252.
   */
  public static final int WSRM_ACK_INTERVAL_POSITIVE                = 249;
  public static final int WSRM_MAX_AGE_POSITIVE                     = 250;
  public static final int WSRM_ORDERING_INTERVAL_POSITIVE           = 251;
  public static final int WSRM_CLEANUP_INTERVAL_POSITIVE            = 252;
  public static final int WSRM_ACK_LIMIT_NOT_NEGATIVE               = 253;
  public static final int WSRM_MESSAGE_STORE_NOT_DEFINED            = 254;
  public static final int WSRM_LISTENER_PORT_POSITIVE               = 255;
  public static final int WSRM_POLL_INTERVAL_POSITIVE               = 256;
  public static final int WSRM_RETRY_INTERVAL_POSITIVE              = 257;
  public static final int WSRM_RETRY_LIMIT_NOT_NEGATIVE             = 258;
  /**
   * Positions 259 to 265 check the client repository. A repository name is not wanted for JDBC, a
   * data source name excludes other connection properties, and otherwise a driver class, password,
   * URL and username are each required.
   */
  public static final int WSRM_NO_REPOSITORY                        = 259;
  public static final int WSRM_REPOS_NAME_NOT_NEEDED_FOR_JDBC       = 260;
  public static final int WSRM_DATASOURCE_IS_ENOUGH                 = 261;
  public static final int WSRM_NO_CONNECTION_DRIVER                 = 262;
  public static final int WSRM_NO_CONNECTION_PASSWORD               = 263;
  public static final int WSRM_NO_CONNECTION_URL                    = 264;
  public static final int WSRM_NO_CONNECTION_USERNAME               = 265;
  /**
   * Position 267 needs at least one of group maximum idle time and group expiry time to be
   * positive, so 0 for both fails. A callback reply pattern needs a reply-to URL, and position 269
   * reports an invalid one as {0}.
   */
  public static final int WSRM_EXPIRY_POSITIVE                      = 266;
  public static final int WSRM_NEED_ONE_GROUP_PROPERTY              = 267;
  public static final int WSRM_CALLBACK_NEEDS_VALID_URL             = 268;
  public static final int WSRM_INVALID_REPLY_URL                    = 269;
  /**
   * Keys with the WSM_LOG_ prefix, 270 to 277, check logging attributes and namespaces. Position
   * 270 takes {0} as the attribute and {1} as the operation. A prefix and its namespace must come
   * as a pair, and a blank namespace entry is refused.
   */
  public static final int WSM_LOG_DUPLICATE_ATTR_NAME               = 270;
  public static final int WSM_LOG_UNNAMED_ATTRIBUTES                = 271;
  public static final int WSM_LOG_INVALID_NS_PREFIX                 = 272;
  public static final int WSM_LOG_NS_WITHOUT_PREFIX                 = 273;
  public static final int WSM_LOG_PREFIX_WITHOUT_NS                 = 274;
  public static final int WSM_LOG_INVALID_NS_URI                    = 275;
  public static final int WSM_LOG_BLANK_NS                          = 276;
  public static final int WSM_LOG_ATTR_WITH_NO_XPATH                = 277;
  /**
   * Positions 278 to 283 are two titles and four bodies. Position 280 pairs with title 279.
   * Positions 281 to 283 go with title 278 and differ by source: annotations only, the source
   * class with a mapping file, or the source class alone.
   */
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_TITLE     = 278;
  public static final int JAVAWS_MAPPING_AND_WSDL_WILL_BE_OVERWRITTEN_TITLE     = 279;
  public static final int JAVAWS_MAPPING_AND_WSDL_WILL_BE_OVERWRITTEN_FROM_ANNS = 280;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_FROM_ANNS = 281;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN           = 282;
  public static final int JAVAWS_WSDL_WILL_BE_OVERWRITTEN_NO_MAPPING = 283;
  /**
   * Position 284 is the title for the two bodies that follow. Each body warns that the contextPath
   * on the named annotation will not be used as given, and ends with a yes-or-no question.
   */
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_TITLE = 284;
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_OC4J = 285;
  public static final int JAVAWS_CUSTOM_CONTEXT_ROOT_WILL_BE_IGNORED_WLS = 286;
  /**
   * Positions 287 to 292 form title and body pairs for overwriting an existing WSDL document,
   * mapping file or endpoint interface. Only the interface body takes an argument, the interface
   * name as {0}.
   */
  public static final int JAVAWS_OLD_WSDL_WILL_BE_OVERWRITTEN_TITLE  = 287;
  public static final int JAVAWS_OLD_WSDL_WILL_BE_OVERWRITTEN       = 288;
  public static final int JAVAWS_OLD_MAPPING_FILE_WILL_BE_OVERWRITTEN_TITLE = 289;
  public static final int JAVAWS_OLD_MAPPING_FILE_WILL_BE_OVERWRITTEN = 290;
  public static final int JAVAWS_OLD_SEI_WILL_BE_OVERWRITTEN_TITLE  = 291;
  public static final int JAVAWS_OLD_SEI_WILL_BE_OVERWRITTEN        = 292;
  /**
   * Position 293 is the title for both 294 and 295. Regenerating from a WSDL document and mapping
   * file removes the web service annotations in one case and the policy annotations in the other.
   */
  public static final int JAVAWS_ANNOTATIONS_WILL_BE_REMOVED_TITLE  = 293;
  public static final int JAVAWS_ANNOTATIONS_WILL_BE_REMOVED        = 294;
  public static final int JAVAWS_WLS_ANNOTATIONS_WILL_BE_REMOVED    = 295;
  /**
   * The title keeps a trailing space. In position 297, {0} is the new name and {1} the old one, so
   * ("B", "A") reads "Since the service A was last generated, its name in the WSDL document has
   * changed to B."
   */
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_TITLE      = 296;
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_KNOWN_NAME = 297;
  public static final int JAVAWS_SERVICE_RENAMED_IN_WSDL_UNKNOWN_NAME = 298;
  /**
   * A field label with no placeholder. The ampersand is part of the stored text, placed before the
   * S.
   */
  public static final int JAVAWS_RENAMED_SERVICE_NAME_PROMPT        = 299;
  /**
   * Positions 300 to 305 are three title and body pairs: regenerating a proxy, sharing an endpoint
   * interface between a proxy and a service, and a Java file already at the client interface
   * location. Each body takes a location or name as {0}, and position 303 also takes the service
   * as {1}.
   */
  public static final int REGENERATE_PROXY_TITLE                    = 300;
  public static final int REGENERATE_PROXY_CHECK                    = 301;
  public static final int SHARED_SEI_TITLE                          = 302;
  public static final int SHARED_SEI_CHECK                          = 303;
  public static final int EXISTING_JAVA_TITLE                       = 304;
  public static final int EXISTING_JAVA_CHECK                       = 305;
  /**
   * Positions 306 to 313 check ports. Position 306 takes the port class as {0} and the binding
   * class as {1}. EJB, Java and PL/SQL ports may expose only a port type of their own kind, and an
   * EJB port needs a valid initial context factory class, a JNDI name and a provider URL.
   */
  public static final int PORT_CANNOT_EXPOSE_THIS_BINDING           = 306;
  public static final int PORT_WSIF_EJB_MUST_EXPOSE_EJB_PORT_TYPE   = 307;
  public static final int PORT_WSIF_JAVA_MUST_EXPOSE_JAVA_PORT_TYPE = 308;
  public static final int PORT_WSIF_PLSQL_MUST_EXPOSE_PLSQL_PORT_TYPE = 309;
  public static final int PORT_WSIF_CLASSLOADER_MUST_BE_VALID_CLASS_NAME = 310;
  public static final int PORT_WSIF_INIT_CTX_FAC_MUST_BE_VALID_CLASS_NAME = 311;
  public static final int PORT_WSIF_JNDI_NAME_MUST_BE_SUPPLIED      = 312;
  public static final int PORT_WSIF_JNDI_PROVIDER_URL_MUST_BE_SUPPLIED = 313;
  /**
   * Name patterns for packages. With {0}="demo", positions 314 and 315 give "demo.proxy" and
   * "demo.types".
   */
  public static final int DEFAULT_PROXY_PACKAGE                     = 314;
  public static final int DEFAULT_PROXY_TYPES_PACKAGE               = 315;
  /**
   * Position 316 takes a class name as {0}, into which annotations can't be written. Position 317
   * requires each selected port to have at least one security configuration set.
   */
  public static final int CANNOT_WRITE_ANNOTATIONS_TO_CLASS         = 316;
  public static final int NO_SECURITY_CONFIG_FOR_PORT               = 317;
  /**
   * Name patterns with a hyphen: with {0}="Quote", they give "Quote-CallbackService" and
   * "Quote-Client". Position 319 is the last entry, so a new text belongs at the end of the array
   * with a new constant of value 320, which keeps every existing key in place.
   */
  public static final int ASYNC_PROXY_DEPLOYMENT_CALLBACK           = 318;
  public static final int ASYNC_PROXY_DEPLOYMENT_CLIENT             = 319;
}
