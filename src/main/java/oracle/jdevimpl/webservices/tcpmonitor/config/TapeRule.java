/*
 * Replays recorded HTTP responses from a tape log as answers to incoming requests. openTape parses
 * the tape with a SAX state machine that pairs each recorded request's method and URL with the
 * response entry that follows it, giving an ordered list of TapeEntry. getTape caches that list
 * and drops it when the file's modification time changes. execute walks the list from a position
 * counter, optionally accepting only entries whose URL and method match the request, and it stops
 * or rewinds according to the play count and rewind settings. Settings live in the rule's
 * HashStructure, while the position and cached tape are held only on the object.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.xml.namespace.QName;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Predefined response packets are read from a &quot;tape&quot; (a log file in the WS-I
 * format). If multiple packets are read from a single tape, they are played back in the
 * order in which the requests were originally handled.
 */
public class TapeRule extends Rule {

  /**
   * Parser states. Inside each messageEntry, the expected order is messageContent, then
   * receiverHostAndPort, then httpHeaders, then the entry's end tag, which returns the parser to
   * DOCUMENT_ROOT.
   */
  private enum Position {
    DOCUMENT_START,
    DOCUMENT_ROOT,
    DOCUMENT_END,
    AWAITING_BODY,
    PROCESSING_BODY,
    AWAITING_RECEIVER_HOST_AND_PORT,
    PROCESSING_RECEIVER_HOST_AND_PORT,
    AWAITING_HEADERS,
    PROCESSING_HEADERS,
    PROCESSED_MESSAGE
  }

  public static final String NAME = AnalyzerArb.getString(272);
  public static final String DESCRIPTION = AnalyzerArb.getString(274);
  public static final Icon ICON = OracleIcons.getIcon("bullist.png");

  private static final String TAPE_FILE = "m_tapeFile";
  private static final String PLAY_COUNT = "m_playCount";
  private static final String REWIND = "m_rewind";
  private static final String CORRECT_CONTENT_LENGTH = "m_correctContentLength";
  private static final String CORRECT_DATE = "m_correctDate";
  /**
   * Stored values are read by this exact key string, which differs from the constant's name.
   */
  private static final String MATCH_URL = "matchPath";

  /**
   * Pattern of the HTTP Date header, formatted in the JVM's default locale and time zone.
   */
  private static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");

  /**
   * Value for PlayCount that indicates that messages should be played continuously until disabled.
   */
  public static final int PLAY_ALL = -1;

  /*
   *  Valid elements when reading the tape.
   */
  private static final QName LOG_FILE_QNAME = new QName("http://www.ws-i.org/testing/2003/03/log/", "log");
  private static final QName MESSAGE_ENTRY_QNAME = new QName("http://www.ws-i.org/testing/2003/03/log/", "messageEntry");
  private static final QName MESSAGE_CONTENT_QNAME = new QName("http://www.ws-i.org/testing/2003/03/log/", "messageContent");
  private static final QName HTTP_HEADERS_QNAME = new QName("http://www.ws-i.org/testing/2003/03/log/", "httpHeaders");
  /**
   * Text of this element supplies the host and port used to complete relative request targets.
   */
  private static final QName RECEIVER_HOST_AND_PORT_QNAME = new QName("http://www.ws-i.org/testing/2003/03/log/", "receiverHostAndPort");

  /**
   * Index of the next tape entry to examine. Every entry examined advances it, including
   * non-matching entries that are skipped, and execute compares it with the play count.
   */
  private int m_position;
  private List<TapeEntry> m_tape; //cached tape.
  /**
   * -1 means no tape has been loaded since the cache was last cleared.
   */
  private long m_tapeLastModified = -1;

  public TapeRule() {
    this((String) null);
  }

  public TapeRule(HashStructure hash) {
    super(hash, NAME, DESCRIPTION, ICON);
  }

  public TapeRule(String urlFilter) {
    super(urlFilter, NAME, DESCRIPTION, ICON);
  }

  public void setTapeFile(URL tapeFile) {
    // Only an actual change of URL drops the cache; the play position is left as it is.
    if (ModelUtil.areDifferent(getTapeFile(), tapeFile)) {
      // tape file has changed, discard current tape
      m_tape = null;
    }
    _hash.putURL(TAPE_FILE, tapeFile, true);
  }

  public URL getTapeFile() {
    return _hash.getURL(TAPE_FILE);
  }

  public void setPlayCount(int playCount) {
    _hash.putInt(PLAY_COUNT, playCount);
  }

  public int getPlayCount() {
    // Default PLAY_ALL is -1, which the position never equals because the position starts at zero
    // and only grows or resets to zero, so playback is unlimited.
    return _hash.getInt(PLAY_COUNT, PLAY_ALL);
  }

  public int getPosition() {
    return m_position;
  }

  public void setRewind(boolean rewind) {
    _hash.putBoolean(REWIND, rewind);
  }

  public boolean getRewind() {
    return _hash.getBoolean(REWIND, false);
  }

  public void setCorrectContentLength(boolean correctContentLength) {
    _hash.putBoolean(CORRECT_CONTENT_LENGTH, correctContentLength);
  }

  public boolean getCorrectContentLength() {
    return _hash.getBoolean(CORRECT_CONTENT_LENGTH, true);
  }

  public void setCorrectDate(boolean correctDate) {
    _hash.putBoolean(CORRECT_DATE, correctDate);
  }

  public boolean getCorrectDate() {
    return _hash.getBoolean(CORRECT_DATE, true);
  }

  public void setMatchURL(boolean matchURL) {
    _hash.putBoolean(MATCH_URL, matchURL);
  }

  public boolean getMatchURL() {
    return _hash.getBoolean(MATCH_URL, false);
  }

  /**
   * Get the tape file and playback, respecting playcount and rewind.
   */
  protected synchronized HttpResponse execute(HttpRequest request) {

    URL tapeFile = getTapeFile();

    //Check if tape needs to be opened first time
    List<TapeEntry> tape = getTape();

    //First check if tape is available
    if (tape == null) {
      if (!URLFileSystem.exists(tapeFile)) {
        return HttpResponse.errorResponse(request,
                                          HttpResponse.HTTP_CONFLICT_STATUS,
                                          AnalyzerArb.getString(213),
                                          AnalyzerArb.format(234,
                                                             tapeFile.toExternalForm()), null);
      }

      //We (try to) open the tape.
      try {
        // Parse failures, including a tape whose root element never closes, become a conflict
        // error that carries the exception.
        tape = openTape();
      }
      catch (Exception e) {
        return HttpResponse.errorResponse(request,
                                          HttpResponse.HTTP_CONFLICT_STATUS,
                                          AnalyzerArb.getString(213),
                                          AnalyzerArb.format(229,
                                                             tapeFile.toExternalForm()), e);
      }
    }

    //If tape is exhausted return error.
    int playCount = getPlayCount();
    // With a play count of 3, the fourth request either rewinds to the start or gets a conflict
    // error, depending on the rewind setting.
    if (m_position == playCount) {
      if (getRewind()) {
        rewind();
      }
      else {
        return HttpResponse.errorResponse(request, HttpResponse.HTTP_CONFLICT_STATUS,
                                          AnalyzerArb.getString(213),
                                          AnalyzerArb.format(230,
                                                             playCount,
                                                             tapeFile.toExternalForm()), null);
      }
    }

    //Respond with next entry
    try {

      //in a loop until we find a right url where to respond from
      for (boolean rewoundOnce = false; true;) {
        if (tape.size() > m_position) {
          // The post-increment consumes the entry even when it turns out not to match.
          TapeEntry next = tape.get(m_position++);

          if (getMatchURL()) {
            URL requestURL = request.getURLWithParameters();
            // A request URL without an explicit port gets 80 or 443, so it can equal tape URLs,
            // which the handler fills in the same way.
            requestURL = requestURL.getPort() != -1 ? requestURL : enforcePort(requestURL);

            // Compares the full external form, including the query, ignoring case.
            boolean matchURL = requestURL.toExternalForm().
            toLowerCase().equals(next.getUrl().toExternalForm().toLowerCase());
            // The method must match the recorded request line exactly, for example GET against
            // GET.
            boolean matchMethod =
              request.getMethod().toString().equals(next.getMethod());

            //if either doesn't match, we try the next entry
            if (matchURL && matchMethod) {
              HttpResponse response = new HttpResponse();
              boolean correctContentLength = getCorrectContentLength();
              // The same flag is passed to the response before reading and decides below whether
              // Content-Length is rewritten to the byte count actually read.
              response.setIgnoreContentLengthHeader(correctContentLength);
              ByteArrayInputStream bis =
                new ByteArrayInputStream(next.getMessage().getBytes(response.getEncoding()));
              response.read(bis);
              if (correctContentLength) {
                response.setHeader("Content-Length", String.valueOf(response.getContent().length));
              }
              if (getCorrectDate()) {
                // Replaces the recorded Date with the current time.
                response.setHeader("Date", HTTP_DATE_FORMAT.format(new Date()));
              }
              return response;
            }
          } else {
            // Without URL matching, entries play strictly in tape order, whatever the request is.
            HttpResponse response = new HttpResponse();
            boolean correctContentLength = getCorrectContentLength();
            response.setIgnoreContentLengthHeader(correctContentLength);
            ByteArrayInputStream bis =
              new ByteArrayInputStream(next.getMessage().getBytes(response.getEncoding()));
            response.read(bis);
            if (correctContentLength) {
              response.setHeader("Content-Length", String.valueOf(response.getContent().length));
            }
            if (getCorrectDate()) {
              response.setHeader("Date", HTTP_DATE_FORMAT.format(new Date()));
            }
            return response;
          }
        } else {
          // is the tape "exhausted"?
          if (getRewind()) {
            // rewind once per response
            if (rewoundOnce) {
              //We have rewound already, so error
              return HttpResponse.errorResponse(request, HttpResponse.HTTP_CONFLICT_STATUS,
                                            AnalyzerArb.getString(213),
                                            AnalyzerArb.format(232,
                                                               tapeFile.toExternalForm()),
                                                               null);
            }

            rewoundOnce = true;
            rewind();
          }
          else {

            // Without rewind, reaching the end of the list ends playback with a conflict error.
            return HttpResponse.errorResponse(request, HttpResponse.HTTP_CONFLICT_STATUS,
                                              AnalyzerArb.getString(213),
                                              AnalyzerArb.format(231,
                                                                 tapeFile.toExternalForm()),
                                                                 null);
          }
        }
      }
    }
    catch (Exception e) {

      // Any exception while encoding or parsing an entry becomes a conflict error naming the tape;
      // the entry stays consumed.
      return HttpResponse.errorResponse(request, HttpResponse.HTTP_CONFLICT_STATUS,
                                        AnalyzerArb.getString(213),
                                        AnalyzerArb.format(233,
                                                           (m_position + 1),
                                                           tapeFile.toExternalForm()), null);
    }

  }

  /**
   * Set the current playback position to the start of the tape.
   */
  public void rewind() {
    // Only the position is reset; the cached tape is kept.
    m_position = 0;
  }

  /**
   * When a tape is cached but the file's current modification time differs from the one recorded
   * at load, the cache and timestamp are cleared and null is returned, so execute reparses the
   * file.
   */
  public List<TapeEntry> getTape() {
    //Check whether tape has changed
    if (m_tape != null) {
      //If tape is not the most recent then delete it.
      long currentLastModified = URLFileSystem.lastModified(getTapeFile());
      if (currentLastModified != m_tapeLastModified) {
        //Tape has changed, delete the cache
        m_tape = null;
        m_tapeLastModified = -1;
      }
    }

    return m_tape;
  }

  /**
   * Open the tape file.
   *
   * @return the entries read from the tape file.
   */
  public List<TapeEntry> openTape() throws SAXException, IOException {

    // A fresh handler is used on each call, so no parse state carries over between loads.
    SAXParser sp = new SAXParser();
    TapeContentHandler handler = new TapeContentHandler();
    sp.setContentHandler(handler);
    sp.parse(getTapeFile());
    m_tape = handler.getTape();
    // take the last modified time stamp so we can track changes
    // the purpose is to get the latest tape content in memory
    m_tapeLastModified = URLFileSystem.lastModified(getTapeFile());
    // The handler reaches DOCUMENT_END only after the closing log element.
    if (handler.m_position != Position.DOCUMENT_END) {
      throw new IOException("Tape file incorrect");
    }
    return m_tape;
  }

  public String getDisplayName() {
    String urlFilter = getUrlFilter();
    return AnalyzerArb.format(273,
                              URLFileSystem.getFileName(getTapeFile()),
                              urlFilter != null ? urlFilter : "");
  }

  /**
   * @return a status message with a more verbose description of that returned by getDisplayName()
   */
  public String getStatus() {

    // Within the cached tape the next index is shown, and when no tape is cached any index is
    // shown. Past the end the result is 0 if rewind is on, else -2, which selects the exhausted
    // message. For example, a 5-entry tape at position 5 with rewind off gives -2.
    int position = 
      m_position < (m_tape != null ? m_tape.size() : Integer.MAX_VALUE) ? 
      m_position : getRewind() ? 0 : -2;

    return position == -2 ? AnalyzerArb.getString(276) :
           AnalyzerArb.format(275, position);
  }

  /**
   * Its own m_position field shadows the rule's play counter, so inside this class it means the
   * parser state. Elements in the wrong order throw SAXException and abort the parse.
   */
  private class TapeContentHandler implements ContentHandler {

      /*
          * Get the tape content - a list of messages.
          */
      private List<TapeEntry> getTape() {
        return m_tapeToRecord;
      }

      ///////////////////////////////////////////////////////////////////////////
      //Implementation of org.xml.sax.ContentHandler interface
      ///////////////////////////////////////////////////////////////////////////

      public void setDocumentLocator(Locator locator) {
      }

      public void endDocument() {
      }

      public void processingInstruction(String target,
                                        String data) {
      }

      public void skippedEntity(String name) {
      }

      public void startDocument() {
      }

      public void startPrefixMapping(String prefix,
                                     String uri) {
      }

      public void endPrefixMapping(String prefix) {
      }

      //////////////////////////////////////////////////////////////////////////
      //Implementation of org.xml.sax.ContentHandler
      //////////////////////////////////////////////////////////////////////////

      public void startElement(String uri, String localName,
                               String qName, Attributes atts) throws SAXException {

        // Elements are compared by namespace and local name, so the prefix used in the file does
        // not matter.
        QName qname = new QName(uri, localName);

        switch (m_position) {

          //DOCUMENT_START means that we have not had any element yet,
          //so check for the root, move position to DOCUMENT_ROOT
          case DOCUMENT_START:
            if (LOG_FILE_QNAME.equals(qname)) {
              m_position = Position.DOCUMENT_ROOT;
            } else {
              throw new SAXException();
            }
            break;

          //DOCUMENT_ROOT means that we may have log/messageEntry, move
          //position to AWAITING_BODY
          case DOCUMENT_ROOT:
            if (MESSAGE_ENTRY_QNAME.equals(qname)) {
              // The unqualified type attribute is checked at the entry's end tag for "request" or
              // "response".
              messageType = atts.getValue("", "type");
              m_position = Position.AWAITING_BODY;
            }
            // Other children of log are ignored and leave the state unchanged.
            break;

          // Unexpected elements while awaiting a section are ignored, not rejected.
          case AWAITING_BODY:
            if (MESSAGE_CONTENT_QNAME.equals(qname)) {
              m_position = Position.PROCESSING_BODY;
            }
            break;

          // we can skip RECEIVER_HOST+PORT ...
          case AWAITING_RECEIVER_HOST_AND_PORT:
            if (RECEIVER_HOST_AND_PORT_QNAME.equals(qname)) {
              m_position = Position.PROCESSING_RECEIVER_HOST_AND_PORT;
            }
            break;

          case AWAITING_HEADERS:
            if (HTTP_HEADERS_QNAME.equals(qname)) {
              m_position = Position.PROCESSING_HEADERS;
            }
            break;

          //Illegal START
          case PROCESSING_BODY:
          case PROCESSING_RECEIVER_HOST_AND_PORT:
          case PROCESSING_HEADERS:
          case PROCESSED_MESSAGE:
          case DOCUMENT_END:
            // A start tag nested inside a section being read, after an entry's headers, or after
            // the root has closed aborts the parse.
            throw new SAXException();

          default:
            break;
        }
      }

      public void endElement(String uri, String localName,
                             String qName) throws SAXException {
        QName qname = new QName(uri, localName);
        switch (m_position) {
          case DOCUMENT_START:
          case DOCUMENT_END: //ends don't happen before starts
            throw new SAXException();

          case DOCUMENT_ROOT: {
            // Other end tags at this level belong to ignored children and leave the state
            // unchanged.
            if (LOG_FILE_QNAME.equals(qname)) {
              m_position = Position.DOCUMENT_END;
            }
            break;
          }

          // Closing a messageEntry before its content or its headers were seen aborts the parse.
          case AWAITING_BODY:
          case AWAITING_HEADERS:
            if (MESSAGE_ENTRY_QNAME.equals(qname)) {
              throw new SAXException();
            }
            break;


          case PROCESSING_BODY: {
            // Any child start tag has already thrown, so only messageContent's own end tag is
            // expected here.
            if (MESSAGE_CONTENT_QNAME.equals(qname)) {
              m_position = Position.AWAITING_RECEIVER_HOST_AND_PORT;
            }
            else {
              throw new SAXException();
            }

            break;
          }

          case PROCESSING_RECEIVER_HOST_AND_PORT: {
            if (RECEIVER_HOST_AND_PORT_QNAME.equals(qname)) {
              m_position = Position.AWAITING_HEADERS;
            }
            else {
              throw new SAXException();
            }

            break;
          }

          case PROCESSING_HEADERS: {
            if (HTTP_HEADERS_QNAME.equals(qname)) {
              m_position = Position.PROCESSED_MESSAGE;
            }
            else {
              throw new SAXException();
            }

            break;
          }

          case PROCESSED_MESSAGE: {
            if (MESSAGE_ENTRY_QNAME.equals(qname)) {

              // A response entry joins headers and body with a newline and is paired with the
              // method and URL of the preceding request. Those are then cleared, so the next
              // response does not reuse them.
              if ("response".equals(messageType)) {
                m_header.append('\n');
                m_header.append(m_body);
                m_tapeToRecord.add(new TapeEntry(requestURL,
                                                 requestMethod,
                                                 m_header.toString()));

                requestMethod = null;
                requestURL = null;
              }
              else if ("request".equals(messageType)) {

                // A request without receiver host and port text leaves the pairing values
                // unchanged.
                if (m_receiverHostAndPort.length() > 0) {

                  //Go through the request's headers and pull out info about
                  //the URL
                  String[] headers = m_header.toString().split("[\n\r]");

                  String[] request = headers[0].split(" ");
                  requestMethod = request[0];
                  if (request[1].startsWith("http")) {
                    requestURL = URLFactory.newURL(request[1]);
                  }
                  if (requestURL == null && !request[1].startsWith("http")) {
                    requestURL = URLFactory.newURL("http://" +
                                                   m_receiverHostAndPort +
                                                   request[1]);
                  }

                  // Filled in the same way as in execute, so the comparisons there line up.
                  if (requestURL.getPort() == -1) {
                    requestURL = enforcePort(requestURL);
                  }
                }
              }

              // Clears the buffers and returns to DOCUMENT_ROOT so the next messageEntry starts
              // clean.
              m_position = Position.DOCUMENT_ROOT;
              m_header.setLength(0);
              m_body.setLength(0);
              m_receiverHostAndPort.setLength(0);
            }
            else {
              throw new SAXException();
            }

            break;
          }
        }
      }

      /**
       * SAX may deliver one element's text in several calls, so text is appended, and it is kept
       * only in the three reading states.
       */
      public void characters(char[] ch, int start,
                             int length) {

        // Position has been moved: save it in the correct buffer
        if (m_position == Position.PROCESSING_HEADERS) {
          m_header.append(ch, start, length);
        }
        else if (m_position == Position.PROCESSING_BODY) {
          m_body.append(ch, start, length);
        }
        else if (m_position == Position.PROCESSING_RECEIVER_HOST_AND_PORT) {
          m_receiverHostAndPort.append(ch, start, length);
        }
      }

      // Whitespace (ignore)
      public void ignorableWhitespace(char[] ch, int start,
                                      int length) {
      }

      /**
       * The list of message entries to record.
       */
      private List<TapeEntry> m_tapeToRecord = new ArrayList<TapeEntry>();

      /**
       * Position of parser in tape / document that is being parsed.
       */
      private Position  m_position = Position.DOCUMENT_START;

      /**
       * The type of the current message entry. This is read from the XML markup whilst parsing.
       */
      private String messageType;

      /**
       * Accumulated header data for the current message entry.
       */
      private StringBuilder m_header = new StringBuilder();

      private StringBuilder m_receiverHostAndPort = new StringBuilder();

      /**
       * The request method to be run.
       */
      private String requestMethod;


      /**
       * The request URL.
       */
      private URL requestURL;

      /**
       * Accumulated body data for the current message entry.
       */
      private StringBuffer m_body = new StringBuffer();
    }


  /**
   * One playable response: the recorded response text (headers, a newline, then the body) together
   * with the method and URL of the request that preceded it.
   */
  private static class TapeEntry {
    private String message;
    private String method;
    private URL url;

    public TapeEntry(URL url,
                     String method,
                     String message) {
      this.message = message;
      this.url = url;
      this.method = method;
    }

    public String getMessage() {
      return message;
    }

    public String getMethod() {
      return method;
    }

    public URL getUrl() {
      return url;
    }
  }

  private static URL enforcePort(URL url) {
    return URLFactory.newURL(url.getProtocol(), url.getUserInfo(),
                             url.getHost(), 
                             "http".equals(url.getProtocol()) ? 80 : 443,
                             url.getPath(), url.getQuery(), url.getRef());
  }

}
