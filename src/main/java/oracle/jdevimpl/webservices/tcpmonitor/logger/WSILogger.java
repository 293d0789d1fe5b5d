/*
 * Writes captured HTTP request and response pairs from an AnalyzerHistoryModel into WS-I monitor
 * log XML documents, and reads such logs back into the model. On the write path, the interactive
 * writeWSILog shows a compliance warning and asks for a target through getLogFileURLToSave. The
 * worker writeWSILog then either builds a fresh document with createLogHeader or parses the
 * existing file, adds two messageEntry elements per pair through writeHTTPEntry, and prints the
 * whole document to the target. On the read path, getLogFile accepts only documents whose root
 * element is in the WS-I log namespace, and a cached XQuery flattens every entry into seven
 * strings that createNewMessage turns back into a message. Requests are then matched to responses
 * by conversation ID. Problems go to a WSIErrorHandler, and DefaultHandler turns each one into an
 * IDE dialog.
 */
package oracle.jdevimpl.webservices.tcpmonitor.logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.WildcardURLFilter;
import oracle.ide.util.GuidGen;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.codeex.Base64;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Pair;
import oracle.jdevimpl.webservices.analyzer.WSIAnalyzerUtils;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;
import oracle.jdevimpl.webservices.tcpmonitor.util.WSIURLFilter;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLText;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.xqxp.datamodel.XMLItem;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * This class provides code to write wsi log files (using the monitorTraffic schema
 * from the standard) and to read wsi log files.
 */
public final class WSILogger
{
  /**
   * Key under which MessageDialog stores the remembered answer to the compliance warning;
   * writeWSILog clears a remembered refusal before asking again.
   */
  private static final String WARNING_MSG_ID = WSILogger.class.getName() + ".warning";

  /**
   * Shared formatter for messageEntry timestamps, used by writeHTTPEntry to write them and by
   * createNewMessage to parse them back, so a written value round-trips. For example, 09:05:03 and
   * 7 ms formats with the time part "T09:05:03.007Z".
   */
  private static final DateFormat TIME_STAMP = 
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
  static {
    // The Z in the pattern is only literal text, so this zone setting is what makes the formatted
    // time really UTC.
    TIME_STAMP.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * The precompiled XQuery used to read the messages
   */  
  private static PreparedXQuery s_query;
  
  /**
   * Design-time cache key for the last chosen save location; getLogFileURLToSave preselects it in
   * the chooser and overwrites it after each approved choice.
   */
  private static final String WSI_LAST_SAVED =
    "oracle.jdevimpl.webservices.tcpmonitor.WSILocation";

  /**
   * Namespace of the extension attribute that marks a messageContent element whose text is Base64
   * encoded binary; writeHTTPEntry adds it and readWSILog looks it up by this namespace and the
   * key below.
   */
  private static final String WS_I_LOG_EXTENSION =
    "http://jdeveloper.oracle.com/namespace/ws-i-log-extension";
  private static final String WS_I_LOG_EXTENSION_BASE64_KEY = "base64";
  /**
   * Prefix bound to the extension namespace on the root log element, and given to every base64
   * marker attribute so the printed file declares it.
   */
  private static final String WS_I_LOG_EXTENSION_TAG = "jdeveloper-wsi-ext";


  /**
   * Shows the standard warning about compliance with the WSI specifications
   * and, if confirmed, asks for the target FileURL and displays a message 
   * if the log file exists. If Yes, it adds the selected messages to associated WSI log file. 
   * 
   * @param model an AnalyzerHistoryModel instance
   * @param messagePairs a list of MessagePair instances to log
   * @return the log file URL or null if could not create or load the log file
   */
  public static URL writeWSILog(AnalyzerHistoryModel model, 
                                List<MessagePair> messagePairs) {

    // Only a stored FALSE is cleared, so an earlier refusal never suppresses the warning for later
    // calls; a null or TRUE entry is left as it is.
    Boolean confirmed = MessageDialog.getPersistence().getConfirmed(WARNING_MSG_ID);
    if (confirmed != null && !confirmed) {
      MessageDialog.getPersistence().setConfirmed(WARNING_MSG_ID, null);
    }

    // A declined warning ends the call before any file is chosen or written.
    boolean ok = MessageDialog.optionalConfirm(
                                  WARNING_MSG_ID, Ide.getMainWindow(), 
                                  AnalyzerArb.getString(147),
                                  AnalyzerArb.getString(146), null);

    if (!ok)
    {
      return null;
    }
    
    // A null result means the user cancelled the chooser or one of the confirmation dialogs that
    // follow it.
    Pair<URL, Boolean> fileDetails = getLogFileURLToSave();
    
    if (fileDetails == null)
    {
      return null;
    }
    
    // The Boolean in the pair means overwrite, so it is negated into the append flag: TRUE (a new
    // file or overwrite chosen) builds a fresh header, FALSE appends to the parsed existing
    // document.
    if (writeWSILog(model, messagePairs, fileDetails.getFirst(),
                    !fileDetails.getSecond(), new DefaultHandler()) )
    {
      return fileDetails.getFirst();
    }
    else
    {
      return null;
    }
  }

  /**
   * Adds the selected messages to the associated WSI log file.
   * An error dialog will be shown on any error, you can customise the behaviour of
   * the method by passing in your own WSIErrorHandler.
   * 
   * @param model         an AnalyzerHistoryModel instance
   * @param messagePairs  a list of MessagePair instances to log
   * @param target        URL pointing to the log file to log to
   * @param append        boolean indicating if to append to an existing file, or overwrite
   * @param eh            a WSIErrorHandler to handle errors
   * @return true if operation succeeded
   */
  public static boolean writeWSILog(AnalyzerHistoryModel model, 
                                    List<MessagePair> messagePairs,
                                    URL target, boolean append, 
                                    WSIErrorHandler eh) {

    // Holds either a fresh document from createLogHeader or the parsed contents of the target; in
    // both cases it is printed in full to the target below.
    XMLDocument wsiLogDoc;

    // Stays 0 for a new file; when appending it starts at the highest conversation ID already in
    // the file and is incremented once per pair.
    int highestConvID = 0;

    if (!append) {
      // The header records the target location and a replace value of true.
      wsiLogDoc = createLogHeader(target.toString(), Boolean.TRUE);
    }
    else {
      try {
        // Any failure here, including a parser whose document is not an XMLDocument, is reported
        // through the handler and returns false before the target is touched.
        DocumentBuilder db = 
          DocumentBuilderFactory.newInstance().newDocumentBuilder();
        wsiLogDoc = (XMLDocument)db.parse(URLFileSystem.openInputStream(target));

        // For example, existing IDs 1, 2 and 5 give 5, so the next two appended pairs get
        // conversation IDs 6 and 7.
        highestConvID = getHighestConversationID(wsiLogDoc);
      }
      catch (Exception ex) {
        eh.handleThrowable(ex, AnalyzerArb.getString(140), 
                           AnalyzerArb.format(141, 
                                              URLFileSystem.getFileName(target)), null);
        return false;
      }
    }

    XMLElement logElem = (XMLElement)wsiLogDoc.getDocumentElement();
    // The prefix is declared only if missing, so repeated appends to the same file add no
    // duplicate declaration.
    if (!logElem.hasAttribute("xmlns:" + WS_I_LOG_EXTENSION_TAG)) {
      logElem.setAttribute("xmlns:" + WS_I_LOG_EXTENSION_TAG, WS_I_LOG_EXTENSION);
    }

    // An encoding failure on one pair does not stop the others; it is reported only after the file
    // is written.
    boolean pairsFailed = false;
    for (MessagePair mp : messagePairs) {
      // The pair's ID property is the key under which the model holds that pair's request and
      // response.
      String id = mp.getProperty("ID");
      HttpRequest req = model.getRequest(id);
      HttpResponse resp = model.getResponse(id);
      URL targetUrl;
      // The receiver host:port comes from the pair's URL property. A URL without an explicit port
      // reports -1 and is given the protocol default, so an http URL without a port is logged as
      // host:80.
      targetUrl = URLFactory.newURL(mp.getProperty("URL"));
      String targetHost = targetUrl.getHost();
      String targetPort = Integer.toString(targetUrl.getPort());
      if (targetPort.equals("-1"))
        targetPort = Integer.toString(targetUrl.getDefaultPort());

      // In a new file the model ID is used directly as the conversation ID; when appending, fresh
      // numbers above the existing highest keep new entries from sharing an ID with old ones.
      String convID = id;
      if (append) {
        highestConvID++;
        convID = String.valueOf(highestConvID);
      }

      try {
        // Non-string bodies are passed Base64 encoded with their binary flag set; an unknown
        // charset on a string body raises UnsupportedEncodingException, which marks the run as
        // partly failed and skips only this pair.
        writeHTTPEntry(wsiLogDoc, mp.getProperty("FROM"), req.getTimeStamp(), convertMessageContentToString(req), !req.isStringType(), 
                       req.getHeadersAsString(), targetHost + ":" + targetPort,
                       resp.getTimeStamp(), convertMessageContentToString(resp), !resp.isStringType(), 
                       resp.getHeadersAsString(), convID);
      } catch (UnsupportedEncodingException e) {
        pairsFailed = true;
      }
    }

    // write the file to the URL
    try {
      // The whole document, old entries included, replaces the target's contents, so appending
      // also means rewriting the file.
      OutputStream fos = URLFileSystem.openOutputStream(target);
      try {
        wsiLogDoc.print(fos);
        fos.flush();
      } finally {
        fos.close();
      }
    } 
    catch (Exception e) {
      eh.handleThrowable(e, AnalyzerArb.format(145, 
                                               URLFileSystem.getFileName(target)),
                         AnalyzerArb.getString(144), null);
      return false;
    }

    // The file is already saved at this point with every pair that could be encoded, yet the
    // method reports failure so the caller knows some pairs are missing.
    if (pairsFailed) {
      eh.handleError(AnalyzerArb.getString(143), 
                     AnalyzerArb.getString(142), null);
      return false;
    }

    return true;
  }

  /**
   * String messages decode their bytes with their own charset. Other content is Base64 encoded so
   * arbitrary bytes can sit in XML text, and the caller flags such content so the reader decodes
   * it again.
   */
  private static String convertMessageContentToString(HttpMessageBase message) throws UnsupportedEncodingException {
    if (message.isStringType()) {
      return new String(message.getContent(), message.getEncoding());
    }
    else {
      return Base64.base64Encode(message.getContent());
    }
  }

  /**
   * Shows a dialog for selecting a log file to import, then reads the log file
   */
  public static void readWSILog(AnalyzerHistoryModel model) {
    URLChooser urlChooser = DialogUtil.newURLChooser();
    urlChooser.setURLFilter(new WSIURLFilter());

    int res =
      urlChooser.showOpenDialog(Ide.getMainWindow(), AnalyzerArb.getString(132));
    // Only an approved result goes on to load the file. A file that no longer exists is ignored without
    // a message.
    if (res == URLChooser.APPROVE_OPTION)
    {
      // The chooser's filter is WSIURLFilter; the file's content is still checked later by
      // getLogFile.
      URL url = urlChooser.getSelectedURL();

      if (!URLFileSystem.exists(url)) {
        return;
      }
      // The interactive path always reports problems through dialogs via DefaultHandler.
      readWSILog(model, new DefaultHandler(), url);
    }
  }

  /**
   * Load the log into the model. An error dialog will be shown on any error, you can customise the
   * behaviour of the method by passing in your own error handler.
   *
   * @param model
   * @param eh - error message handler
   * @param url - the url to load the log from
   * @return true if operation succeeded
   */
  public static boolean readWSILog(AnalyzerHistoryModel model, WSIErrorHandler eh, URL url) {

    // A null document here means the file could not be parsed or its root element is not in the
    // WS-I log namespace.
    XMLDocument logFile = getLogFile(url);

    if (logFile != null) {
      try {
        // The query is compiled once and cached; binding it to this document as the variable this
        // is what makes it read the chosen file.
        PreparedXQuery pq = createXQuery();
        // Set the context variable
        pq.setNode(new QName("this"), logFile);
        // execute the query
        XMLSequence seq = pq.executeQuery();

        // Requests and responses are keyed by conversation ID from slot 0; a later entry with the
        // same ID replaces an earlier one in each map.
        Map<String, HttpRequest> requests = new HashMap<>();
        // map that links each request to its sender host: <request, senderHost>
        Map<HttpRequest, String> requestsToFrom = new HashMap<>();

        Map<String, HttpResponse> responses = new HashMap<>();
        // The query returns a flat sequence, seven items per message entry. Slot 0 is the key that
        // pairs a request with its response, 1 the type, 2 the content, 3 the headers, 4 the
        // sender host, 5 the timestamp and 6 the receiver host, as createNewMessage reads them.
        String[] msgData = new String[7];

        // Set again at every group's slot 2, so one message's base64 marker never carries over to
        // the next message.
        boolean forceBase64Enconding = false;

        // Position within the current group of seven items, from 0 to 6.
        int i = 0;
        boolean unreadableMessages = false;
        while (seq.next()) {

          XMLItem next = seq.getCurrentItem();
          XMLNode node = next.getNode();

          // Slot 2 holds the messageContent node itself, and its base64 marker attribute decides
          // how createNewMessage parses the content.
          if (i == 2) {

            forceBase64Enconding = false;
            if (node == null || node.getAttributes() == null) {

              int k = 0;
            }

            if (node != null && node.getAttributes() != null && node.getAttributes().getNamedItemNS(WS_I_LOG_EXTENSION, WS_I_LOG_EXTENSION_BASE64_KEY) != null) {
              forceBase64Enconding = true;
            }
          }

          // An absent node stores null, so the slot from the previous group is never left behind.
          msgData[i++] = (node != null ? node.getText() : null);

          // timestamp may be absent
          if ((i - 1) != 5 && msgData[i - 1] == null) {
            // Any null slot other than the timestamp marks the file as partly unreadable, but the
            // group is still handed to createNewMessage.
            unreadableMessages = true;
          }


          // A full group of seven items makes one message. The index is then reset so the next item
          // starts a new group.
          if (i == msgData.length) {
            // Create the message object (Request or Response)
            HttpMessageBase msg = createNewMessage(msgData, forceBase64Enconding);

            // createNewMessage returns null for a missing type, a bad base URL or a failed parse,
            // and such entries fall to the else branch.
            if (msg instanceof HttpRequest) {
              requests.put(msgData[0], (HttpRequest)msg);
              // The sender host is kept per request so it can be set as the FROM property once the
              // pair exists in the model.
              requestsToFrom.put((HttpRequest)msg, msgData[4]);
            }
            else if (msg instanceof HttpResponse) {
              responses.put(msgData[0], (HttpResponse)msg);
            }
            else {
              unreadableMessages = true;
            }

            i = 0;
          }
        }
        
        // A nonzero index means the sequence ended inside a group, so that last partial entry is
        // dropped. Both this case and unreadable entries give a single information message, and
        // reading goes on.
        if (i != 0 || unreadableMessages) {
          eh.handleInformation(AnalyzerArb.format(151, 
                                                  URLFileSystem.getFileName(url)), 
                               AnalyzerArb.getString(150), null);
        }

        // send the requests to model and createMessagePairs
        // sort requests by their convID
        boolean unpairedMessages = false;
        // Orders by numeric conversation ID where keys parse as integers, puts numeric keys before
        // any others, and compares the rest as strings. For example, keys 10, 2 and abc are
        // processed as 2, 10, abc, where a plain string sort would put 10 before 2. A null key
        // fails to parse and is compared as the text null.
        Set<Map.Entry<String, HttpRequest>> reqsByID = new TreeSet<>(new Comparator<Map.Entry<String, HttpRequest>>() {
            @Override
            public int compare(Map.Entry<String, HttpRequest> o1, Map.Entry<String, HttpRequest> o2) {
              Integer n1 = null;
              Integer n2 = null;
              try {
                n1 = Integer.valueOf(o1.getKey());
              } catch (Exception ex) {}
              try {
                n2 = Integer.valueOf(o2.getKey());
              } catch (Exception ex) {}
              if (n1 != null && n2 != null) {
                return n1.compareTo(n2);
              }
              // Exactly one key parsed here; the numeric one sorts first.
              if (n1 != null || n2 != null) {
                return n1 != null ? -1 : 1;
              }
              return String.valueOf(o1.getKey()).compareTo(String.valueOf(o2.getKey()));
            }
          });
        // Pairs therefore enter the model in ascending conversation order rather than in HashMap
        // order.
        reqsByID.addAll(requests.entrySet());

        for (Iterator<Map.Entry<String, HttpRequest>> it = reqsByID.iterator();it.hasNext();) {
          Map.Entry<String, HttpRequest> reqEntry = it.next();
          String convId = reqEntry.getKey();
          HttpRequest req = reqEntry.getValue();          
          // A request is paired only with the response that has the same conversation ID.
          HttpResponse resp = responses.get(convId);
          if (resp != null) {
            try {
              // An exception from the model is swallowed, so that pair is silently left out, but
              // its response is still removed below and not counted as unpaired.
              String id = model.addMessagePair(req, resp);
              MessagePair mp = model.getMessagePair(id);
              String from = requestsToFrom.get(req);
              if (from != null) {
                mp.setProperty("FROM", from);
              }
            }
            catch (Exception ex) {
            }
            // Removing each matched response leaves only responses without a request in the map,
            // which is checked after the loop.
            responses.remove(convId);
          }
          else {
            unpairedMessages = true;
          }
          // Removal through the iterator drains the sorted set as it is walked.
          it.remove();
        }
        // we missed some responses before...
        unpairedMessages = unpairedMessages || !responses.isEmpty();
        // One information message covers both requests without a response and responses without a
        // request; the pairs that did match stay in the model.
        if (unpairedMessages) {
          eh.handleInformation(AnalyzerArb.format(152, 
                                                  URLFileSystem.getFileName(url)), 
                               AnalyzerArb.getString(150), null);
        }
      } catch (IOException ex) {
        // Any IOException in this block, such as failing to read the query resource, is reported
        // like an unreadable file and returns false.
        eh.handleError(AnalyzerArb.format(149, 
                                          URLFileSystem.getFileName(url)), 
                       AnalyzerArb.getString(148), null);
        return false;
      }
    }
    else {
      // Reached when getLogFile returned null: the file is missing, cannot be parsed, or is not a
      // WS-I log.
      eh.handleError(AnalyzerArb.format(149, 
                                        URLFileSystem.getFileName(url)), 
                     AnalyzerArb.getString(148), null);
      return false;
    }

    return true;
  }

  /**
   * Compiles the bundled LogReader.xquery resource on the first call and keeps it in s_query;
   * later calls return the same prepared query, which readWSILog binds to each document in turn.
   */
  private static PreparedXQuery createXQuery() throws IOException {
    if (s_query == null) { 
      XQueryContext xqc = new XQueryContext();
      StringBuilder sb = new StringBuilder();
      Reader r = 
        new InputStreamReader(new BufferedInputStream(WSILogger.class.getResourceAsStream("/oracle/jdevimpl/webservices/tcpmonitor/logger/LogReader.xquery")));

      // The resource is read in 255-character chunks, and only count characters are appended each
      // time because the last read may fill the buffer only partly.
      char[] buffer = new char[255];
      int count = 0;
      try {
        while ((count = r.read(buffer)) != -1) {
          sb.append(buffer, 0, count);
        }
      } finally {
        // The reader is closed even when a read fails; the IOException then goes on to readWSILog.
        r.close();
      }

      String query = sb.toString();
      s_query = xqc.prepareXQuery(query);
    }
    return s_query;
  }

  
  /**
   * Creates two XML elements, one for the request and one for the response and 
   * appends them to the XML document.
   */
  private static synchronized void writeHTTPEntry(XMLDocument xmlDoc, String senderHostIP,
                                                  Date requestTimestamp, String requestMessage,
                                                  boolean requestBinary,
                                                  String requestHTTPHeaders, String targetHostIP,
                                                  Date responseTimestamp, String reponseMessage,
                                                  boolean responseBinary, 
                                                  String responseHTTPHeaders, 
                                                  String conversationId) {


    // These are the elements to be appended to their respective parents
    // Element hierarchy
    XMLElement rootElem = (XMLElement)xmlDoc.getDocumentElement();
    // Request Part
    XMLElement requestElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "messageEntry");
    // The xsi prefix is one of the prefixes that createLogHeader declares on the root element.
    requestElem.setAttribute("xsi:type", "httpMessageEntry");
    if (requestTimestamp != null) {
      // The timestamp attribute is left out when there is no timestamp; the reader treats that
      // slot as optional.
      requestElem.setAttribute("timestamp", TIME_STAMP.format(requestTimestamp));
    }
    // Request and response share the conversation ID, which the reader uses to pair them, while
    // each entry gets its own fresh GUID as its ID.
    requestElem.setAttribute("conversationID", conversationId);
    requestElem.setAttribute("ID", GuidGen.toString(GuidGen.uuidCreate()));
    requestElem.setAttribute("type", "request");

    XMLElement reqMessageElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "messageContent");
    // The marker is added only for binary bodies; when the reader finds it, it parses the content
    // as Base64.
    if (requestBinary) {
      XMLAttr tag = 
        (XMLAttr)xmlDoc.createAttributeNS(WS_I_LOG_EXTENSION,
                                           WS_I_LOG_EXTENSION_BASE64_KEY);
      tag.setPrefix(WS_I_LOG_EXTENSION_TAG);
      tag.setValue("true");
      reqMessageElem.setAttributeNodeNS(tag);
    }
    XMLText reqMessageText = (XMLText)xmlDoc.createTextNode(requestMessage);
    reqMessageElem.appendChild(reqMessageText);

    XMLElement reqSenderIPElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "senderHostAndPort");
    // The request goes from the client host to the target host; the response part below swaps the
    // two.
    XMLText reqSendText = (XMLText)xmlDoc.createTextNode(senderHostIP);
    reqSenderIPElem.appendChild(reqSendText);

    XMLElement reqReceiverIPElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "receiverHostAndPort");
    XMLText reqReceiveText = (XMLText)xmlDoc.createTextNode(targetHostIP);
    reqReceiverIPElem.appendChild(reqReceiveText);

    StringBuffer requestHTTPHeadersBuffer = new StringBuffer(requestHTTPHeaders);
    int postRequestContainsHostIndex = requestHTTPHeadersBuffer.indexOf("http://");

    if (postRequestContainsHostIndex > -1) {
      int postRequestStartIndex = 
        requestHTTPHeadersBuffer.indexOf("/", postRequestContainsHostIndex + "http://".length());
      requestHTTPHeadersBuffer.replace(postRequestContainsHostIndex, postRequestStartIndex, 
                                       "");
      requestHTTPHeaders = requestHTTPHeadersBuffer.toString();
    }

    XMLElement reqTransportElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "httpHeaders");
    XMLText reqTransportText = (XMLText)xmlDoc.createTextNode(requestHTTPHeaders);
    reqTransportElem.appendChild(reqTransportText);

    // Now that all the request elements are populated, let's attach them to
    // the request element
    requestElem.appendChild(reqMessageElem);
    requestElem.appendChild(reqSenderIPElem);
    requestElem.appendChild(reqReceiverIPElem);
    requestElem.appendChild(reqTransportElem);

    // Response Part
    XMLElement responseElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "messageEntry");
    responseElem.setAttribute("xsi:type", "httpMessageEntry");
    if (responseTimestamp != null) {
      responseElem.setAttribute("timestamp", TIME_STAMP.format(responseTimestamp));
    }
    responseElem.setAttribute("conversationID", conversationId);
    responseElem.setAttribute("ID", GuidGen.toString(GuidGen.uuidCreate()));
    responseElem.setAttribute("type", "response");

    StringBuffer tmpResponseMessage = new StringBuffer(reponseMessage);

    XMLElement respMessageElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "messageContent");
    if (responseBinary) {
      XMLAttr tag = 
        (XMLAttr)xmlDoc.createAttributeNS(WS_I_LOG_EXTENSION,
                                           WS_I_LOG_EXTENSION_BASE64_KEY);
      tag.setPrefix(WS_I_LOG_EXTENSION_TAG);
      tag.setValue("true");
      respMessageElem.setAttributeNodeNS(tag);
    }
    XMLText respMessageText = (XMLText)xmlDoc.createTextNode(tmpResponseMessage.toString());
    respMessageElem.appendChild(respMessageText);

    XMLElement respSenderIPElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "senderHostAndPort");
    // The response reverses the endpoints: the target host is the sender and the original client
    // is the receiver.
    XMLText respSendText = (XMLText)xmlDoc.createTextNode(targetHostIP);
    respSenderIPElem.appendChild(respSendText);

    XMLElement respReceiverIPElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "receiverHostAndPort");
    XMLText respReceiveText = (XMLText)xmlDoc.createTextNode(senderHostIP);
    respReceiverIPElem.appendChild(respReceiveText);

    XMLElement respTransportElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "httpHeaders");
    XMLText respTransportText = (XMLText)xmlDoc.createTextNode(responseHTTPHeaders);
    respTransportElem.appendChild(respTransportText);

    // Now that all the response elements are populated, let's attach them to
    // the response element
    responseElem.appendChild(respMessageElem);
    responseElem.appendChild(respSenderIPElem);
    responseElem.appendChild(respReceiverIPElem);
    responseElem.appendChild(respTransportElem);

    // finally we need to attach the performed request-response
    // to the "log" or the root node. This is the Document Element
    rootElem.appendChild(requestElem);
    // Request and response are added at the end of the root, after the monitor element and any
    // entries already in an appended file, so a pair always sits next to itself in the log.
    rootElem.appendChild(responseElem);

  }


  /**
   * Creates DOM document for the new WSI log file with the configuration part
   * and a monitor part containing implementer and environment subparts
   *
   * @param logURL - location of the log file
   * @param overwrite - indicates replace or append property
   */
  private static XMLDocument createLogHeader(String logURL, Boolean overwrite) {
    // The root element is log in the WS-I log namespace, which is the namespace
    // WSIDetectionContentHandler later checks for.
    XMLDOMImplementation domImpl = new XMLDOMImplementation();
    XMLDocument xmlDoc = 
      (XMLDocument)domImpl.createDocument("http://www.ws-i.org/testing/2003/03/log/", "log", null);
    xmlDoc.setVersion("1.0");
    xmlDoc.setEncoding("UTF-8");

    // A configured log stylesheet is referenced twice: by this processing instruction placed ahead
    // of the root element, and by an addStyleSheet element inside the logFile configuration below.
    if (WSIAnalyzerUtils.getLogStyleSheetURL() != null) {
      String styleSheetLocation = WSIAnalyzerUtils.getLogStyleSheetURL().toExternalForm();
      ProcessingInstruction xslRef = 
        xmlDoc.createProcessingInstruction("xml-stylesheet", 
                                           " href=\"" + styleSheetLocation + 
                                           "\" type=\"text/xsl\"");
      Node rootElement = xmlDoc.getDocumentElement();
      xmlDoc.insertBefore(xslRef, rootElement);
    }

    XMLElement logElem = (XMLElement)xmlDoc.getDocumentElement();
    // These declarations cover the prefixed configuration elements created below and the xsi:type
    // attributes that writeHTTPEntry adds to each entry.
    logElem.setAttribute("xmlns:wsi-monConfig", 
                         "http://www.ws-i.org/testing/2003/03/monitorConfig/");
    logElem.setAttribute("xmlns:wsi-common", "http://www.ws-i.org/testing/2003/03/common/");
    logElem.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    SimpleDateFormat m_sdf = new SimpleDateFormat(pattern);
    logElem.setAttribute("timestamp", m_sdf.format(new Date()));

    //implementer, environment, configuration
    XMLElement monitorElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "monitor");
    monitorElem.setAttribute("version", "1.0");
    monitorElem.setAttribute("releaseDate", "2003-05-01");

    XMLElement implElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "implementer");
    implElem.setAttribute("name", "Oracle Corporation");
    implElem.setAttribute("location", "http://technet.oracle.com/");

    XMLElement envElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "environment");

    XMLElement langElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "runtime");
    langElem.setAttribute("name", "Java");
    // The runtime version comes from the java.version system property, while the operating system
    // and parser versions are written as empty strings.
    langElem.setAttribute("version", System.getProperty("java.version"));

    XMLElement opSysElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "operatingSystem");
    opSysElem.setAttribute("name", System.getProperty("os.name"));
    opSysElem.setAttribute("version", "");

    XMLElement parserElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", "xmlParser");
    parserElem.setAttribute("name", "Oracle XML Parser");
    parserElem.setAttribute("version", "");

    XMLElement configElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "wsi-monConfig:configuration");
    XMLElement logFileElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "wsi-monConfig:logFile");
    // Records the overwrite flag as true or false; writeWSILog always passes TRUE here.
    logFileElem.setAttribute("replace", overwrite.toString());

    // Records the target location with its first six characters removed, which is the length of
    // the file:/ prefix.
    logFileElem.setAttribute("location", logURL.substring("file:/".length()));

    if (WSIAnalyzerUtils.getLogStyleSheetURL() != null) {
      XMLElement styleSheetElem = 
        (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/common/", 
                                           "wsi-common:addStyleSheet");
      styleSheetElem.setAttribute("href", 
                                  WSIAnalyzerUtils.getLogStyleSheetURL().toExternalForm());
      styleSheetElem.setAttribute("type", "text/xsl");
      logFileElem.appendChild(styleSheetElem);
    }

    XMLElement logDurationElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "wsi-monConfig:logDuration");
    // Both the log duration and the cleanup timeout are written as the fixed value 30.
    XMLText logDurationText = (XMLText)xmlDoc.createTextNode("30");
    logDurationElem.appendChild(logDurationText);

    XMLElement cleanupTimeoutElem = 
      (XMLElement)xmlDoc.createElementNS("http://www.ws-i.org/testing/2003/03/log/", 
                                         "wsi-monConfig:cleanupTimeoutSeconds");
    XMLText cleanupTimeoutText = (XMLText)xmlDoc.createTextNode("30");
    cleanupTimeoutElem.appendChild(cleanupTimeoutText);

    envElem.appendChild(langElem);
    envElem.appendChild(opSysElem);
    envElem.appendChild(parserElem);

    configElem.appendChild(logFileElem);
    configElem.appendChild(logDurationElem);
    configElem.appendChild(cleanupTimeoutElem);

    monitorElem.appendChild(implElem);
    monitorElem.appendChild(envElem);
    monitorElem.appendChild(configElem);

    // The monitor element becomes the first child of log, holding implementer, environment and
    // configuration, so every messageEntry added later follows it.
    logElem.appendChild(monitorElem);

    return xmlDoc;

  }


  /**
   *
   * @return a Pair containing the selected WSI log file URL and a Boolean 
   * indicating if the file should be overwritten (self-exclusive with respect
   * to confirmed new file creation), or null if no file was selected.
   */
  private static Pair<URL, Boolean> getLogFileURLToSave() {
    URLChooser urlChooser = DialogUtil.newURLChooser();
    // Offers an *.xml filter next to the all-files filter.
    WildcardURLFilter filter = new WildcardURLFilter("*.xml", false);
    urlChooser.addChooseableURLFilter(filter);
    urlChooser.addChooseableURLFilter(URLChooser.ALL_FILES_FILTER);

    URL lastSaved =
      Ide.getDTCache().getURL(WSI_LAST_SAVED);
    
    if (lastSaved != null)
    {
      urlChooser.setSelectedURL(lastSaved);
    }
    
    int res =
      urlChooser.showSaveDialog(Ide.getMainWindow(), AnalyzerArb.getString(131));
    // Any result other than 0 skips to the final return of null.
    if (res == 0) {
      URL url = urlChooser.getSelectedURL();

      // The location is remembered as soon as it is approved, even if a later confirmation is
      // cancelled.
      Ide.getDTCache().putURL(WSI_LAST_SAVED, url);

      // A target that does not exist needs no question and is treated as a new file to be created.
      if (!URLFileSystem.exists(url)) {
        return new Pair(url, Boolean.TRUE);
      }
      // Parse errors are ignored on purpose: the handler keeps whatever it saw, so a file that is
      // not XML counts as not a WS-I log, while one that fails after a WS-I root element still
      // counts as one.
      WSIDetectionContentHandler handler = new WSIDetectionContentHandler();
      SAXParser sp = new SAXParser();
      sp.setContentHandler(handler);
      try {
        sp.parse(url);
      } catch (Exception ex) {
      }
      if (handler.isWSILog()) {

        // For an existing WS-I log the user picks overwrite, the default, or append.
        final JPanel message = new JPanel();
        JLabel text = new JLabel(AnalyzerArb.format(134, 
                                                    URLFileSystem.getFileName(url)));
        ButtonGroup group = new ButtonGroup();
        final JRadioButton overwriteButton = new JRadioButton();
        JRadioButton appendButton = new JRadioButton();
        group.add(appendButton);
        group.add(overwriteButton);

        overwriteButton.setSelected(true);

        ResourceUtils.resButton(overwriteButton, AnalyzerArb.getString(137));
        ResourceUtils.resButton(appendButton, AnalyzerArb.getString(136));

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(text, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(overwriteButton, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(appendButton, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addToPanel(message);

        // Cancelling this dialog falls through to the final return of null.
        boolean ok =
          MessageDialog.confirm(Ide.getMainWindow(), message, AnalyzerArb.getString(133),
                                null, false, AnalyzerArb.getString(138),
                                AnalyzerArb.getString(139));


        if (ok) {
          // The selected button becomes the overwrite flag: TRUE to overwrite, FALSE to append.
          return new Pair(url, overwriteButton.isSelected());
        }
      } else {
        // Other existing files can only be overwritten, and only after this confirmation.
        boolean ok =
          MessageDialog.confirm(Ide.getMainWindow(), 
                                AnalyzerArb.format(135,
                                                   URLFileSystem.getFileName(url)), 
                                AnalyzerArb.getString(133),
                                null);
        if (ok) {
          return new Pair(url, Boolean.TRUE);
        }
      }
    }
    return null;
  }

  private static int getHighestConversationID(XMLDocument wsiLogDoc) {
    // Starts at 1, so the result is never below 1, even for a log without entries. For example,
    // IDs 3, x and 7 give 7; the non-numeric x is skipped.
    int highest = 1;
    try {
      NodeList convNodes = 
        wsiLogDoc.selectNodes("/wsi:log/wsi:messageEntry/@conversationID", 
                              new WSINSResolver(wsiLogDoc));
      for (int i = 0; i < convNodes.getLength(); i++) {
        Attr attr = (Attr)convNodes.item(i);
        try {
          int id = Integer.parseInt(attr.getValue());
          if (id > highest) {
            highest = id;
          }
        }
        catch (NumberFormatException nfe) {
          // ignore
        }
      }
    } catch (XSLException ex) {
      // On an XPath failure the highest value found so far, at least 1, is returned.
      ex.printStackTrace();
    }
    return highest;
  }

  /**
   * @param url
   * @return null if file either doesn't exist or is not of WSILog type
   */
  private static XMLDocument getLogFile(URL url) {
    // Parses the file twice: once into a DOM to return, and once with SAX so
    // WSIDetectionContentHandler can check the root namespace. Any exception from either parse
    // gives null.
    boolean isWsiLog = false;
    XMLDocument doc = null;
    try {
      DOMParser parser = new DOMParser();
      parser.parse(url);
      doc = parser.getDocument();

      WSIDetectionContentHandler handler = new WSIDetectionContentHandler();
      SAXParser sp = new SAXParser();
      sp.setContentHandler(handler);
      
      sp.parse(url);
      
      isWsiLog = handler.isWSILog();
    } catch (Exception e) {
      isWsiLog = false;
    }

    if (isWsiLog) {
      return doc;
    }

    return null;
  }

  /**
   * Rebuilds a message by joining the headers (slot 3), a newline and the content (slot 2) into
   * one text and handing it to the message's own parser, with the base64 flag telling it how to
   * treat the content.
   */
  private static HttpMessageBase createNewMessage(String[] msgData, boolean forceBase64Enconding) {
    HttpMessageBase msg;
    // A missing type makes the message unreadable; any type other than "request" is treated as
    // a response.
    if (msgData[1] == null) {
      return null;
    }
    if (msgData[1].equals("request")) {
      msg = new HttpRequest();
      try {
        ((HttpRequest)msg).setBaseURL("http://" + msgData[6]);
      } catch (MalformedURLException e) {
        return null;
      }
    }
    else {
      msg = new HttpResponse();
    }
    StringBuffer sb = new StringBuffer();
    sb.append(msgData[3]);
    sb.append('\n');
    sb.append(msgData[2]);
    try {
      msg.parse(sb, forceBase64Enconding);
    } catch (Exception ex) {
      return null;
    }
    // The timestamp is optional; a value that does not match TIME_STAMP leaves the message without
    // one rather than rejecting it.
    if (msgData[5] != null) {
      try {
        Date date = TIME_STAMP.parse(msgData[5]);
        msg.setTimeStamp(date);
      } catch (ParseException e) {
      }
    }
    return msg;
  }

  /**
   * SAX handler that records only whether the document's first element is in the WS-I log
   * namespace; every other callback does nothing.
   */
  private static class WSIDetectionContentHandler implements ContentHandler {
    
    private boolean m_isWSILog;
    /**
     * True only between startDocument and the first startElement, so nested elements never change
     * the result.
     */
    private boolean m_lookingForRootElement;
    
    @Override
    public void setDocumentLocator(Locator locator) {
    }
    
    public boolean isWSILog() {
      return m_isWSILog;
    }
    
    @Override
    public void startDocument() {
      m_lookingForRootElement = true;
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
    }
    
    @Override
    public void endPrefixMapping(String prefix) {
    }

    @Override
    public void startElement(String uri, String localName, String qName, 
                             Attributes atts) {
      if (m_lookingForRootElement) {
        m_lookingForRootElement = false;
        // SAX passes an empty string for an element with no namespace, which compares unequal, so
        // such a root gives false.
        m_isWSILog = uri.equals("http://www.ws-i.org/testing/2003/03/log/");
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    @Override
    public void processingInstruction(String target, String data) {
    }

    @Override
    public void skippedEntity(String name) {
    }
  }
  
  /**
   * Resolves the wsi and xsd prefixes to fixed namespaces for XPath queries, and hands any other
   * prefix to the document's own declarations.
   */
  private static class WSINSResolver implements NSResolver {
    
    private XMLDocument m_wsiLogDoc;
    
    private WSINSResolver(XMLDocument wsiLogDoc) {
      m_wsiLogDoc = wsiLogDoc;
    }
    
    @Override
    public String resolveNamespacePrefix(String string) {
      if (string.equals("wsi")) {
        return "http://www.ws-i.org/testing/2003/03/log/";
      } else if (string.equals("xsd")) {
        return "http://www.w3.org/2001/XMLSchema";
      } else {
        return m_wsiLogDoc.resolveNamespacePrefix(string);
      }
    }
  }
  
  /**
   * Shows every report as a dialog on the IDE main window; this is what both interactive entry
   * points use.
   */
  private static class DefaultHandler implements WSIErrorHandler {
  
    boolean faultReported = false;
  
    @Override
    public void handleError(Object message, String title, String helpID) {
      MessageDialog.error(Ide.getMainWindow(), message, title, helpID);
      faultReported = true;
    }
  
    @Override
    public void handleInformation(Object message, String title, String helpID) {
      MessageDialog.information(Ide.getMainWindow(), message, title, helpID);
      faultReported = true;
    }
  
    @Override
    public void handleThrowable(Throwable th, Object message, String title, String helpID) {
      // The message is turned into text with toString before it is shown, so this path needs a
      // non-null message.
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), th, title, 
                  message.toString(), helpID);
      faultReported = true;
    }
  }
  
  
  
  
  /**
   * Receives the problems found by writeWSILog and readWSILog, so a caller can report them
   * differently from the default dialogs. Errors and throwables go with a false result, while
   * information reports describe partial reads that still load the entries that could be read.
   */
  public static interface WSIErrorHandler {
  
    public void handleError(Object message, String title, String helpID);
  
    /**
     * Used when an exception is the cause, such as failing to parse an existing log or to write
     * the target.
     */
    public void handleThrowable(Throwable th, Object message, String title, String helpID);
  
    /**
     * Used for partly read logs: incomplete, unreadable or unpaired entries.
     */
    public void handleInformation(Object message, String title, String helpID);
  }

}
