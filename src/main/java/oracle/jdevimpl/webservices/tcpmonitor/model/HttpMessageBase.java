/*
 * Models one HTTP message, either request or response, as an ordered header list plus a body.
 * Headers come from a raw stream (read), a text buffer (parse) or direct calls, and each stored
 * header also updates the chunked, gzip and length flags. After read, the body waits in
 * m_contentStream, wrapped for chunked or fixed-length decoding. It is copied into m_content the
 * first time getContent, setContent, write or flushContentStream drains it, and the stream is then
 * dropped. m_content keeps the bytes as sent, still compressed when gzip applies, and getContent
 * decompresses them. The message type comes from Content-Type and, failing that, from a scan of
 * the body.
 */
package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import oracle.javatools.codeex.Base64;

public class HttpMessageBase {
  public static final String SOAP_MESSAGE_TYPE = "SOAP";
  public static final String IMAGE_MESSAGE_TYPE = "IMAGE";
  public static final String BINARY_MESSAGE_TYPE = "BINARY";
  public static final String HTML_MESSAGE_TYPE = "HTML";
  public static final String MULTIPART_MESSAGE_TYPE = "MULTIPART";
  public static final String OTHER_MESSAGE_TYPE = "OTHER";

  /**
   * Rows of {name, value}, kept in insertion order. The list stays null until the first header
   * arrives, and addHeader may store the same name more than once.
   */
  private List<String[]> m_headers=null;
  private static final byte[] NO_CONTENT = new byte[0];
  /**
   * When true, Content-length headers no longer change m_length, so read() does not limit the body
   * to that length.
   */
  private boolean m_ignoreContentLengthHeader;
  /**
   * Body bytes not yet read, set by read(). It becomes null once a flush has drained it.
   */
  InputStream m_contentStream=null;
  /**
   * Body as stored on the wire. When m_gzipped is true these are compressed bytes.
   */
  ByteArrayOutputStream m_content=null;
  boolean m_chunked=false;
  boolean m_gzipped=false;
  /**
   * -1 means no usable Content-length has been seen. read() then passes the raw stream on, to be
   * read until end of stream.
   */
  int m_length=-1;
  private Date m_timestamp;
  private String m_messageType=OTHER_MESSAGE_TYPE;

  protected Logger _logger = Logger.getLogger(getClass().getName());

  protected HttpMessageBase() {
    super();
  }
  /**
   * Only the message type is copied. Headers, flags, content and timestamp start empty.
   */
  protected HttpMessageBase(HttpMessageBase src) {
    super();
    m_messageType = src.m_messageType;
  }

  public void setIgnoreContentLengthHeader(boolean ignoreContentLengthHeader) {
    m_ignoreContentLengthHeader = ignoreContentLengthHeader;
  }

  /**
   * Replaces the value of the first row whose name matches, ignoring case, and keeps that row's
   * original name spelling. With no match it appends a row. Flags are updated before the value is
   * stored, so a Content-length that fails to parse is only logged and is still stored.
   */
  public void setHeader(String name,String value) {
    updateFlagsForHeader(name,value);
    if (m_headers == null) {
      m_headers=new ArrayList<String[]>(1);
    } else {
      for (int i=0; i < m_headers.size(); i++) {
        String[] row = m_headers.get(i);
        if (row[0].equalsIgnoreCase(name)) {
          row[1] = value.trim();
          m_headers.set(i,row);
          return;
        }
      }
    }
    String[] row = new String[] {name,value.trim()};
    m_headers.add(row);
  }

  public String[] getHeaderNames() {
    if (m_headers == null || m_headers.size() == 0)
      return new String[] {};
    String[] names = new String[m_headers.size()];

    for (int i=0; i < m_headers.size(); i++) {
      String[] row = m_headers.get(i);
      names[i] = row[0];
    }
    return names;
  }

  public String getHeader(String name) {
    if (m_headers == null) {
      return null;
    }
    for (int i=0; i < m_headers.size(); i++) {
      String[] row = m_headers.get(i);
      if (row[0].equalsIgnoreCase(name)) {
        return row[1];
      }
    }
    return null;
  }

  /**
   * Builds fresh arrays, so editing the returned table does not change the message.
   */
  public String[][] getHeaders() {
    if (m_headers == null || m_headers.size() == 0)
      return new String[0][2];
    String[][] table = new String[m_headers.size()][2];

    for (int i=0; i < m_headers.size(); i++) {
      String[] row = m_headers.get(i);
      table[i][0] = row[0];
      table[i][1] = row[1];
    }
    return table;
  }

  public String getHeadersAsString() {
    return getHeadersAsString("\r\n");
  }
  public String getHeadersAsString(String crlf) {
    StringBuffer buff = new StringBuffer();
    if (m_headers != null) {
      for (int i=0; i < m_headers.size(); i++) {
        String[] row = m_headers.get(i);
        // Names are matched case-sensitively here. A matching header is shown with an X- prefix,
        // for example "X-Transfer-Encoding: chunked", because the body that toString prints is
        // already dechunked and decompressed.
        if (row[0].equals("Transfer-Encoding") &&
            row[1].indexOf("chunked") > -1) {
          buff.append("X-"+row[0]+": "+row[1]+crlf);
        }
        else if (row[0].equals("Content-Encoding") &&
                 row[1].indexOf("gzip") > -1) {
          buff.append("X-"+row[0]+": "+row[1]+crlf);
        }
        else {
          buff.append(row[0]+": "+row[1]+crlf);
        }
      }
    }
    return buff.toString();
  }

  /**
   * Clears the list and rebuilds it through addHeader, so duplicate names survive. Flags set by
   * earlier headers stay as they were unless a new row sets them again. A row whose length is not
   * 2 is logged and skipped.
   */
  public void setHeaders(String[][] table) {
    if (m_headers == null) {
      m_headers=new ArrayList<String[]>();
    } else {
      m_headers.clear();
    }
    for (int i=0; i < table.length; i++) {
      if (table[i].length == 2) {
        addHeader(table[i][0],table[i][1]);
      } else {
        _logger.severe("Malformed header table in setHeaders! row "+i);
      }
    }
  }

  public void setTimeStamp(Date timestamp) {
    m_timestamp=timestamp;
  }

  public Date getTimeStamp() {
    return m_timestamp;
  }

  @Override
  public String toString() {
    return toString("\r\n");
  }

  /**
   * getContent drains any pending stream and returns decompressed bytes, which are decoded with
   * getEncoding(). If that charset is unsupported, only the headers and the blank line appear.
   */
  public String toString(String crlf) {
    StringBuffer buff = new StringBuffer();
    byte[] content;
    buff.append(getHeadersAsString(crlf));
    content = getContent();
    // The chunk framing is gone from the stored body, so a length is added. For example, chunks of
    // 5 and 3 bytes give "Content-Length: 8".
    if (m_chunked && content != null) {
      buff.append("Content-Length: "+Integer.toString(content.length)+
                  crlf);
    }
    buff.append(crlf);
    if (content != null) {
      try {
        buff.append(new String(content,getEncoding()));
      } catch (UnsupportedEncodingException uee) {
      }
    }
    return buff.toString();
  }

  /**
   * Chunked and gzip are found by a case-sensitive substring test on the value, and any other
   * value turns the flag off. A Content-length that is not a number leaves m_length at its earlier
   * value. deleteHeader passes "" here, which clears either flag but cannot change m_length.
   */
  private void updateFlagsForHeader(String name,String value) {
    if (name.equalsIgnoreCase("Transfer-Encoding")) {
      if (value.indexOf("chunked") > -1) {
        m_chunked = true;
      } else {
        m_chunked = false;
      }
    } else if (name.equalsIgnoreCase("Content-Encoding")) {
      if (value.indexOf("gzip") > -1) {
        m_gzipped = true;
      } else {
        m_gzipped = false;
      }
    } else if (name.equalsIgnoreCase("Content-length") && !m_ignoreContentLengthHeader) {
      try {
        m_length = Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        _logger.warning("Error parsing the content-length '"+
                                 value+"' : "+nfe);
      }
    }
  }

  /**
   * Drops both the buffered and the unread body. Headers, including Content-Length, are left as
   * they are.
   */
  public void setNoBody() {
    m_content = null;
    m_contentStream = null;
  }
  /**
   * Any pending stream is drained first. The buffer it fills is then replaced, so the old body is
   * discarded. In the gzip branch the new bytes are compressed, Content-Length gets the compressed
   * size, and the message type is not recomputed.
   */
  public void setContent(byte[] bytes) {
    try {
      flushContentStream(null);
    } catch (IOException ioe) {
      _logger.fine("IOException flushing the contentStream "+ioe);
    }

    if (m_gzipped) {
      try {
        m_content = new ByteArrayOutputStream();
        GZIPOutputStream gzos = new GZIPOutputStream(m_content);
        gzos.write(bytes);
        gzos.close();
        setHeader("Content-Length",Integer.toString(m_content.size()));
      } catch (IOException ioe) {
        _logger.fine("IOException gzipping content : "+ioe);
      }
    } else {
      m_content = new ByteArrayOutputStream();
      try {
        m_content.write(bytes);
        setHeader("Content-Length",Integer.toString(bytes.length));
        assignMessageType();
      } catch (IOException ioe) {
      }
    }
  }

  /**
   * Unlike parse, this does not reset the chunked, gzip or length flags before reading headers.
   * Header lines are read until a blank line or the end of the stream, and the body is not read
   * yet.
   */
  protected void read(InputStream is) throws IOException {
    String line;

    m_headers=null;
    for (line=readLine(is);
         line != null && !line.equals("");
         line=readLine(is)) {
      // The limit of 2 keeps later colons in the value: "Host:  a:80" gives {"Host", "a:80"}. A
      // line with no colon yields one element and is skipped.
      String[] pair = line.split(": *",2);
      if (pair.length == 2) {
        addHeader(pair[0],pair[1]);
      }
    }

    m_contentStream = is;
    // Flags set by the headers just read choose the wrapper. Chunked wins over a known length.
    if (m_chunked) {
      m_contentStream = new ChunkedInputStream(m_contentStream);
    } else if (m_length > -1) {
      m_contentStream = new FixedLengthInputStream(m_contentStream,m_length);
    }
    // For many content types this reads the body through getContent, so the stream may be drained
    // here, right after the headers.
    assignMessageType();
  }

  protected void write(OutputStream os) throws IOException {
    write(os, "\r\n");
  }

  /**
   * Headers are written as stored, with no X- prefix, using the platform default charset. A
   * pending stream is copied to os while it is being buffered; otherwise the stored bytes, still
   * compressed if gzipped, are written.
   */
  protected void write(OutputStream os, String crlf) throws IOException {
    if (m_headers != null) {
      for (int i=0; i < m_headers.size(); i++) {
        String[] row = m_headers.get(i);
        os.write(new String(row[0]+": "+row[1]+crlf).getBytes());
      }
    }
    os.write(crlf.getBytes());
    _logger.finest("wrote headers");
    // The stored body has no chunk framing, so it is framed again on output, and the trailer is
    // written after the body.
    if (m_chunked) {
      os = new ChunkedOutputStream(os);
    }

    if (m_contentStream != null) {
      _logger.finest("Flushing contentStream");
      flushContentStream(os);
      _logger.finest("Done flushing contentStream");
    } else if (m_content != null) {
      _logger.finest("Writing content bytes");
      os.write(m_content.toByteArray());
      _logger.finest("Done writing content bytes");
    }
    if (m_chunked) {
      ((ChunkedOutputStream)os).writeTrailer();
    }
  }

  /**
   * Parses header lines up to the first empty line and takes the rest
   * of the buffer as the content.
   **/
  public void parse(StringBuffer buffer) throws ParseException {
    parse(buffer, false);
  }
  
  /**
   * Resets chunked and gzip but not m_length. The buffer's remaining text becomes the body. It is
   * Base64-decoded when checkForBase64 is set and the type is not textual, otherwise encoded with
   * the message charset. If Content-Encoding says gzip, getContent will later try to decompress
   * these bytes.
   */
  public void parse(StringBuffer buffer, boolean checkForBase64) throws ParseException {
    String line;
    byte[] contentBytes;

    m_headers=null;
    m_chunked=false;
    m_gzipped=false;
    for (line=getLine(buffer);
         line != null && !line.equals("");
         line=getLine(buffer)) {
      String[] pair = line.split(": *",2);
      if (pair.length == 2) {
        addHeader(pair[0],pair[1]);
      }
    }

    try {
      // isStringType() treats a missing Content-Type as textual, so Base64 decoding then never
      // happens.
      contentBytes = checkForBase64 && !isStringType() ? Base64.base64Decode(buffer.toString()) : buffer.toString().getBytes(getEncoding());
    } catch (UnsupportedEncodingException e) {
      contentBytes = buffer.toString().getBytes();
    }

    m_content = new ByteArrayOutputStream();
    try {
      m_content.write(contentBytes);
    } catch (IOException ioe) {
    }
    // Rewrites the length to the actual byte count. This goes through setHeader, so m_length
    // follows unless lengths are ignored.
    setHeader("Content-length",Integer.toString(m_content.size()));
    assignMessageType();
  }

  /**
   * Encodes s with the platform default charset and compresses it when m_gzipped is true. Closing
   * the GZIP stream writes its trailer before the size is taken. The pending stream and the
   * message type are left unchanged.
   */
  public void updateContents(String s)
  {
      m_content = new ByteArrayOutputStream();
      try {
         OutputStream out = m_gzipped ? new GZIPOutputStream(m_content) : m_content;
         out.write(s.getBytes());
         out.close();
      } catch (IOException ioe) {
      }
      setHeader("Content-length",Integer.toString(m_content.size()));
  }
  
  /**
   * Always appends, even when a header of the same name already exists.
   */
  public void addHeader(String name,String value) {
    updateFlagsForHeader(name,value);
    if (m_headers == null) {
      m_headers=new ArrayList<String[]>(1);
    }
    String[] row = new String[] {name,value.trim()};
    m_headers.add(row);
  }

  // Return the value of the first header deleted, or null if none matched
  public String deleteHeader(String name) {
    if (m_headers == null) {
      return null;
    }

    for (int i=0; i < m_headers.size(); i++) {
      String[] row = m_headers.get(i);
      if (row[0].equalsIgnoreCase(name)) {
        m_headers.remove(i);
        // Passing "" turns the chunked or gzip flag off for that header name. m_length stays as it
        // was.
        updateFlagsForHeader(name,"");
        return row[1];
      }
    }
    return null;
  }

  /**
   * Each byte becomes a char from its low 8 bits, and zero bytes are dropped. A line ends at LF or
   * CR; after a CR one more byte is consumed as the expected LF. Null comes back only when the
   * first byte read is end of stream. End of stream in mid-line returns the partial line.
   */
  protected String readLine(InputStream is) throws IOException {
    if (is == null) {
      NullPointerException npe = new NullPointerException("InputStream may not be null!");
      npe.printStackTrace();
      throw npe;
    }
    StringBuffer line = new StringBuffer();
    char c=0;
    int i=is.read();

    // End of stream
    if (i == -1) {
      return null;
    }

    while (i > -1 && i != '\n' && i != '\r') {
      if (i > 0) {
        c = (char)(i & 0xff);
        line = line.append(c);
      }
      i = is.read();
    }
    if (i == '\r') {
      i=is.read();
    }

    _logger.finest(line.toString());
    return line.toString();
  }

  /**
   * Takes the first line off the front of the buffer. For "A: 1\r\nB", lf is 5 and cr is 4, so the
   * line is "A: 1" and "B" remains. A CR found after the LF is ignored, and the text up to and
   * including the LF is always removed.
   */
  protected String getLine(StringBuffer buffer) {
    int lf = buffer.indexOf("\n");
    int cr;
    String line;

    // Finds a newline ending, and there is a line
    if (lf > -1) {
      cr=buffer.indexOf("\r"); // Do we have a CR?
      if (cr == -1 || cr > lf) {// No, or the CR comes after the LF
        cr=lf;
      }
      line = buffer.substring(0,cr);
      buffer.delete(0,lf+1);
      _logger.finest("line is '"+line+"'");
      return line;
    }

    // Doesn't. If there are left over chars, assume it's a line
    if (buffer.length() > 0) {
      line = buffer.toString();
      buffer.setLength(0);
      _logger.finest("line is '"+line+"'");
      return line;
    }
    
    // Otherwise there is nothing to parse
    return null;
  }

  /**
   * Never returns null. Gzipped content is decompressed again on every call, and a decompression
   * error gives an empty array.
   */
  public byte[] getContent() {
    try {
      flushContentStream(null);
    } catch (IOException ioe) {
      _logger.fine("IOException flushing the contentStream: "+ioe);
    }

    if (m_content != null && m_gzipped) {
      try {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(m_content.toByteArray()));
        try {
          byte buff[] = new byte[1024];
          int got;

          while ((got = gzis.read(buff)) > -1) {
            baos.write(buff,0,got);
          }
          return baos.toByteArray();
        } finally {
          gzis.close();
        }
      } catch (IOException ioe) {
        _logger.fine("IOException unzipping content : "+ioe);
        return NO_CONTENT;
      }
    } else if (m_content != null) {
      return m_content.toByteArray();
    } else {
      return NO_CONTENT;
    }
  }
  
  /**
   * Returns at most 2048 bytes. In the gzip case a single read is made, so fewer bytes may come
   * back even when more exist.
   */
  public byte[] getPartialContent() {
    byte[] buffer = new byte[2048];
    try {
      flushContentStream(null);
    } catch (IOException ioe) {
      _logger.fine("IOException flushing the contentStream: " + ioe);
    }

    if (m_content != null && m_gzipped) {
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(m_content.toByteArray()));
        try {
          int got = gzis.read(buffer);

          if (got > 0) {
            baos.write(buffer, 0, got);
          }
          return baos.toByteArray();
        } finally {
          gzis.close();
        }
      } catch (IOException ioe) {
        _logger.fine("IOException unzipping content : " + ioe);
        return NO_CONTENT;
      }
    } else if (m_content != null) {
      byte[] bytes = m_content.toByteArray();
      return Arrays.copyOf(bytes, Math.min(bytes.length, buffer.length));
    } else {
      return NO_CONTENT;
    }
  }

  /**
   * Rules are tried in order, with case-sensitive matches: image, text/html, multipart,
   * application/soap+xml, then other application types as binary. Any other type falls back to a
   * body scan. For example, "text/xml" with a body "<env:Envelope…" gives SOAP. With no
   * Content-Type the type is OTHER.
   */
  private void assignMessageType()
  {
    String messageType = OTHER_MESSAGE_TYPE;
    String contentType = getHeader("Content-Type");

    if(contentType == null)
      contentType = getHeader("Content-type");

    if(contentType != null)
    {
      if (contentType.matches("image/.*"))
        messageType = IMAGE_MESSAGE_TYPE;
      else if (contentType.matches("text/html.*"))  // may also contain a charset param
        messageType = HTML_MESSAGE_TYPE;
      else if (contentType.matches("multipart/.*"))
        messageType = MULTIPART_MESSAGE_TYPE;

      else if (contentType.startsWith("application/soap+xml"))
        messageType = SOAP_MESSAGE_TYPE;
      else if (contentType.matches("application/.*"))
        messageType = BINARY_MESSAGE_TYPE;

      // Look for SOAP explicitly if there was nothing else compelling
      else if (getContent() != null)
      {
        String messageContent;
        try
        {
          messageContent = new String(getContent(),getEncoding());
        }
        catch (UnsupportedEncodingException e)
        {
          messageContent = new String(getContent());
        }

        // Requires at least one character before ":Envelope", so a prefixed tag such as
        // "soap:Envelope" matches.
        if (messageContent.indexOf(":Envelope") > 0)
        {
          messageType = SOAP_MESSAGE_TYPE;
        }
      }
    }
    m_messageType = messageType;
  }

  /**
   * Only the part before the first ';' is tested, with a case-sensitive prefix.
   */
  public boolean isStringType()
  {
    String contentType = getHeader("Content-Type");

    if (contentType != null)
    {
      String[] params = contentType.split(";");

      return ( params[0].startsWith("text/") || params[0].startsWith("application/soap+xml"));
    }
    return true;
  }

  public String getEncoding()
  {
    return getEncoding(false);
  }
  
  /**
   * For "text/xml; charset=ISO-8859-1" this returns "ISO-8859-1". The first non-empty charset
   * parameter wins. A quoted "\"utf-8\"" maps to UTF-8. Any name Charset.forName rejects gives
   * UTF-8, or is rethrown when reportError is set.
   */
  public String getEncoding(boolean reportError)
  {
      String cs = null;
     String contentType = getHeader("Content-Type");

    if (contentType != null)
    {
      String[] params = contentType.split(";");

      for (String param : params)
      {
        param = param.trim();

        if (param.startsWith("charset"))
        {
          String[] nvPair = param.split("=");
          if (nvPair.length == 2)
          {
            String charset = nvPair[1].trim();
            if (charset.length() > 0)
            {
              cs = charset;
              break;
            }
          }
        }
      }
    }

    if (cs == null || cs.equalsIgnoreCase("\"utf-8\"")) 
    {
        return "UTF-8";
    }
    try {
        Charset.forName(cs);
      } catch (IllegalArgumentException uce) {
        if (reportError) {
          throw uce; 
        }      //Return UTF-8 in all other cases.
        return "UTF-8";
      }
      return cs;
    }
 
  public String getMessageType()
  {
    return m_messageType;
  }
  
  /**
   * The same as the private form with no output, but errors are only logged.
   */
  public void flushContentStream()
  {
    try {
      flushContentStream(null);
    } catch (IOException ioe) {
      _logger.fine("Exception flushing the contentStream "+ioe);
    }
  }
  /**
   * Returns early, keeping the stream, when there is no stream, when Content-Length is "0", or
   * when both length and type headers are missing. Otherwise it reads 1 KB blocks and appends them
   * to m_content, copying each block to os when one is given. A read that returns 0 also ends the
   * loop. A read error propagates at once and leaves the stream set.
   */
  private void flushContentStream(OutputStream os) throws IOException {
    IOException ioe = null;

    String contentLength = getHeader("content-length");
    String contentType = getHeader("content-type");
    if (m_contentStream == null ||
        "0".equals(contentLength) ||
        (contentLength == null && contentType == null)
        ) {
      return;
    }

    if (m_content == null) {
      m_content = new ByteArrayOutputStream();
    }

    byte buf[] = new byte[1024];
    _logger.finest("Reading initial bytes from contentStream "+m_contentStream);
    int got=m_contentStream.read(buf);
    _logger.finest("Got "+got+" bytes");
    while (got > 0) {
      m_content.write(buf,0,got);
      if (os != null) {
        try {
          os.write(buf,0,got);
        } catch (IOException ioe1) {
          _logger.fine("IOException ioe writing to output stream "+ioe1);
          ioe = ioe1;
          // Dropping os lets the stream be drained fully into m_content. The saved error is thrown
          // once draining has finished.
          os = null;
          // If the output stream fails, keep emptying the contentStream
        }
      }
      got=m_contentStream.read(buf);
      _logger.finest("Got "+got+" bytes");
    }

    // Since ChunkedInputStream (or some other contentStream) may be relying
    // on a return of -1 to continue reading correctly, we cannot allow any
    // future operations to access the underlying contentStream, since a -1
    // coming back could cause premature EOF
    m_contentStream=null;

    if (ioe != null) {
      throw ioe;
    }
  }

  /**
   * Headers must match in order, with case-sensitive names and values. Bodies are compared after
   * decompression. Both messages' pending streams are drained as a side effect.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof HttpMessageBase)) {
      return false;
    }

    HttpMessageBase mess = (HttpMessageBase)obj;
    String[][] myHeaders = getHeaders();
    String[][] thoseHeaders = mess.getHeaders();
    if (myHeaders.length != thoseHeaders.length) {
      return false;
    }

    for (int i=0; i < myHeaders.length; i++) {
      if (!(myHeaders[i][0].equals(thoseHeaders[i][0]))) {
        return false;
      }
      if (!(myHeaders[i][1].equals(thoseHeaders[i][1]))) {
        return false;
      }
    }

    byte[] myContent = getContent();
    byte[] thatContent = mess.getContent();
    return Arrays.equals(myContent,thatContent);
  }

}
