package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;

/**
 * <code>HttpResponse</code> representing the HTTP response.
 */
public class HttpResponse extends HttpMessageBase
{

  public static final String HTTP_CONFLICT_STATUS = "409";

  public static final String HTTP_ERROR_STATUS = "500";

  public static final String HTTP_CONNECTION_ERROR_STATUS = "502";

  private static final SimpleDateFormat HTTP_DATE_FORMAT =
    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

  static
  {
    HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  private String m_version = null;
  private String m_status = null;
  private String m_message = null;
  
  /* Request to which this HttpResponse is related */
  private HttpRequest m_request = null;
          
  /**
   * Constructs an empty HttpResponse.
   */
  public HttpResponse() {}
        
  /** 
   * Constructs a copy.
   * @param resp HttpResponse to copy from.
   */
  public HttpResponse(HttpResponse resp)
  {
    // The related request is not copied.
    super(resp);
    m_version = resp.getVersion();
    m_status = resp.getStatus();
    m_message = resp.getMessage();
    setHeaders(resp.getHeaders());
    setContent(resp.getContent());
  }
        
  /**
   * Sets the HTTP protocol version.
   * @param version Protocol version.
   */
  public void setVersion(String version)
  {
    m_version = version;
  }
        
  /**
   * Returns the HTTP protocol version.
   * @return Protocol version.
   */
  public String getVersion()
  {
    return m_version;
  }
  
  /**
   * Sets the HTTP status.
   * @param status HTTP status.
   */
  public void setStatus(String status)
  {
    m_status = status;
  }
        
  /**
   * Returns the HTTP status.
   * @return HTTP status.
   */
  public String getStatus()
  {
    return m_status;
  }
  
  /**
   * Sets the HTTP status message.
   * @param message HTTP status message.
   */
  public void setMessage(String message)
  {
    m_message = message;
  }

  /**
   * Returns the HTTP message.
   * @return HTTP message.
   */
  public String getMessage()
  {
    return m_message;
  }
	  
  /**
   * Returns the HTTP status line.
   * @return HTTP status line.
   */
  public String getStatusLine()
  {
    // This holds status and message only, without the version, e.g. "404 Not Found"; an empty
    // message leaves a trailing space.
    return m_status + " " + m_message;
  }
        
  /**
   * Transforms the status line and headers into a string.
   * This uses \r\n as end of lines.
   * @return String HTTP response as a string.
   */
  @Override
  public String toString() 
  {
    return toString("\r\n");
  }
  
  /**
   * Transforms the status line and headers into a string.
   * @param crlf Charactes to use as end of lines.
   * @return String HTTP response as a string.
   */
  @Override
  public String toString(String crlf)
  {
    StringBuffer buff = new StringBuffer();
    buff.append(m_version + " " + getStatusLine() + crlf);
    buff.append(super.toString(crlf));
    return buff.toString();
  }

  /**
   * Sets the request to which the response is related.
   * @param request Related request.
   */
  public void setRequest(HttpRequest request)
  {
    m_request = request;
  }

  /**
   * Returns the request to which the response is related.
   * @return Related request.
   */
  public HttpRequest getRequest()
  {
    return m_request;
  }
        
  /**
   * Checks if another object is a <code>HttpResponse</code> and equal to this <code>HttpResponse</code>.
   * @param obj The object to compare with.
   * @return boolean <code>true</code> if other object is <code>HttpResponse</code>
   *                 and its HTTP version, HTTP status line, headers and content match
   *                 as well, <code>false</code> otherwise.
   */
  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof HttpResponse))
    {
      return false;
    }
    HttpResponse resp = (HttpResponse)obj;
        
    if(!getVersion().equals(resp.getVersion()))
    {
      return false;
    }
    if(!getStatusLine().equals(resp.getStatusLine()))
    {
      return false;
    }
    return super.equals(obj);
  }
        
  /**
   * Reads and parses a response from an input stream.
   * For a 304 or a 204 response no reading of input beyond the headers takes place.
   * @param is Input stream to read the response from.
   * @throws IOException If reading or parsing fails.
   */
  @Override
  public void read(InputStream is) throws IOException
  {
    String line = readLine(is);
    if (line == null) {
      throw new IOException("No data received from the server");
    }
    // A limit of 3 keeps spaces in the reason phrase: "HTTP/1.1 404 Not Found" gives "HTTP/1.1",
    // "404" and "Not Found".
    String[] parts = line.split(" ", 3);

    if (parts.length >= 2)
    {
      setVersion(parts[0]);
      setStatus(parts[1]);
        
      if(parts.length == 3)
      {
        setMessage(parts[2]);
      }
      else
      {
        // A status line without a reason phrase gets an empty message.
        setMessage("");
      }
        
      super.read(is);
        
      // 304 and 204 responses carry no body, so nothing after the headers is read.
      if(m_status.equals("304") || m_status.equals("204"))
      {
        setNoBody();	
      }
      return;
    }
    throw new IOException("Invalid response line read from the server: \"" + line + "\"");
  }

  /**
   * Parses a response from a StringBuffer.
   * After successful completion the parsed characters are removed from the buffer.
   * @param buff Buffer to parse from.
   * @param checkBase64Encoding - (boolean) checks the headers to see if the content is base64, and if its binary, then dont try to turn it into a String
   * @throws ParseException If parsing fails.
   */
  @Override
  public void parse(StringBuffer buff, boolean checkBase64Encoding) throws ParseException
  {
    String line = getLine(buff);
    String[] parts = line.split(" ", 3);
    // With fewer than two tokens, version and status keep their earlier values; only the message
    // is reset.
    if (parts.length >= 2)
    {
      setVersion(parts[0]);
      setStatus(parts[1]);
    }
    if(parts.length == 3)
    {
      setMessage(parts[2]);
    }
    else
    {
      setMessage("");
    }
    super.parse(buff, checkBase64Encoding);
    if("304".equals(m_status) || "204".equals(m_status))
    {
      setNoBody();	
    }
  }
        
  /**
   * Writes the response as a HTTP response onto an output stream.
   * This uses \r\n as end of line for the response and headers.
   * @param os Stream to which to write the response.
   * @throws IOException
   */
  @Override
  public void write(OutputStream os) throws IOException
  {
    write(os, "\r\n");
  }
        
  /**
   * Writes the response as a HTTP response onto an output stream.
   * @param os Stream to which to write the response.
   * @param crlf Charactes to use as end of lines.
   * @throws IOException
   */
  @Override
  public void write(OutputStream os, String crlf) throws IOException
  {
    os= new BufferedOutputStream(os);
    os.write((m_version + " " + getStatusLine() + crlf ).getBytes());
    super.write(os, crlf);
    os.flush();
  }
  
  public StringBuffer getResponseString(String crlf)
  {
    StringBuffer requestString = new StringBuffer();
    requestString.append(m_version + " " + getStatusLine() + crlf);
    
    return requestString;
  }
  
  /**
   * Get the HTTP HEADERS AS STRING
   */
  @Override
  public String getHeadersAsString()
  {
    StringBuffer requestHeaders = getResponseString("\r\n");
    requestHeaders.append(super.getHeadersAsString());
        
    return requestHeaders.toString();
  }
  
  /**
   * Creates a default error response describing the error, as a SOAP fault for SOAP requests
   * and as html otherwise. For non-SOAP requests html escaped request info is included.
   *
   * @param request The failed request (required)
   * @param statusCode The HTTP error (required) eg. HTTP_ERROR_STATUS
   * @param messageTitle The default status message for the error (required)
   * @param messageBody The detailed description for the error (optional)
   * @param throwable The exception to include in the stack trace (optional)
   */
  public static HttpResponse errorResponse(HttpRequest request, String statusCode,
                          String messageTitle, String messageBody, Throwable throwable)
  {
    String requestContentType = request.getHeader("Content-Type");
    if (requestContentType == null)
      requestContentType = request.getHeader("Content-type");
    
    boolean soap = (request.getMessageType() == "SOAP");
    // SOAP 1.2 is recognised only by an application/soap+xml content type; any other SOAP request
    // is answered as SOAP 1.1.
    boolean soap12 = soap && requestContentType != null && requestContentType.startsWith("application/soap+xml");
    boolean soap11 = soap && !soap12;

    String requestDetails;
    String version = "HTTP/1.0";
    String contentType;

    HttpResponse response = new HttpResponse();
    response.setRequest(request);
    // HTTP/1.0 together with Connection: Close ends the connection after this response.
    response.setVersion(version);
    response.setStatus(statusCode);
    response.setMessage(messageTitle);
    response.setHeader("Connection", "Close");
    response.setHeader("Server", AnalyzerArb.getString(216));
    String date;
    synchronized (HTTP_DATE_FORMAT)
    {
      date = HTTP_DATE_FORMAT.format(new java.util.Date());
    }
    response.setHeader("Date", date);

    // The echoed request goes only into HTML responses, escaped so its text cannot form markup.
    requestDetails = soap ? "" : htmlEscapeString(request.toString(), false);
    if (soap && messageBody != null)
      messageBody = stripOutHtml(messageBody);
  
    String throwableClass = "";
    String throwableMessage = "";
    String stack = "";
    if (throwable != null)
    {
      throwableClass = throwable.getClass().getName();
      throwableMessage = throwable.getMessage();

      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      if (soap)
      {
        // For SOAP the trace is emitted as XML elements instead of the plain printStackTrace text.
        HttpResponse.printSoapStackTrace(throwable, pw, 0);
        stack = sw.toString();
      }
      else
      {
        throwable.printStackTrace(pw);
        stack = htmlEscapeString(sw.toString(), false);
      }
      pw.close();
    }
            
    Object[] parameters = { response.getStatusLine(), requestDetails, messageBody, 
                            throwableClass, throwableMessage, stack };

    // The inner detail key is 206 or 207 for SOAP and 204 or 205 otherwise, the second of each
    // when a throwable is given.
    int messageKey = soap ? (throwable == null ? 206 : 207) :
                                (throwable == null ? 204 : 205);

    // error detail, with the stack trace only if a throwable was supplied
    String detail = AnalyzerArb.format(messageKey, parameters);

    // The formatted detail replaces the stack trace in the last slot, so the outer template's
    // index 5 receives the whole detail rather than the raw stack.
    parameters[parameters.length-1] = detail;

    // The outer template key is 202 for SOAP 1.1, 203 for SOAP 1.2 and 201 for everything else.
    messageKey = soap11 ? 202 : (soap12 ? 203 : 201);

    String template = AnalyzerArb.format(messageKey, parameters);
    
    if (soap)
      template = indentXmlString(template);

    // The body uses the request's encoding. If Java does not support it, the body falls back to
    // the platform default charset with a plain text/html type.
    String encoding = request.getEncoding();

    try
    {
      contentType = (soap11 ? "text/xml;charset=" : (soap12 ? "application/soap+xml;charset=" : "text/html; charset=")) + encoding;
      response.setHeader("Content-Type", contentType);
      response.setContent(template.getBytes(encoding));
    }
    catch (UnsupportedEncodingException e)
    {
      response.setHeader("Content-Type", "text/html");
      response.setContent(template.getBytes());
    }
    
    long endTime = System.currentTimeMillis();
    response.setTimeStamp(new java.util.Date(endTime));
    

    return response;
  }

  private static void printSoapStackTrace(Throwable throwable, PrintWriter printWriter, int nesting)
  {
    // Only causes get a wrapping element; the top-level throwable starts directly with its
    // message.
    if (nesting > 0)
    {
      String name = throwable.getClass().getSimpleName();
      printWriter.printf("<ns2:cause class=\"" + name + "\">");
    }
      
    String message = throwable.getMessage();
    if (message == null)
      message = "";
    printWriter.printf("<message>%s</message><ns2:stackTrace>", htmlEscapeString(message, false));
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    for (StackTraceElement e : stackTrace)
    {
      printWriter.printf("<ns2:frame class=\"%s\" file=\"%s\" line=\"%d\" method=\"%s\"/>",
                          htmlEscapeString(e.getClassName(), true),
                          htmlEscapeString(e.getFileName(), true),
                          e.getLineNumber(),
                          htmlEscapeString(e.getMethodName(), true));
    }
    
    throwable = throwable.getCause();

    // Each cause is printed inside the enclosing stackTrace element, so causes nest one level
    // deeper per link in the chain.
    if (throwable != null)
      printSoapStackTrace(throwable, printWriter, nesting+1);
      
    printWriter.printf("</ns2:stackTrace>");
    
    if (nesting > 0)
    {
      printWriter.printf("</ns2:cause>");
    }

}

  //
  // Escapes any html chars thus: < becomes &lt;   > becomes &gt;  & becomes &amp;
  // If escapeAttributes == true, also " becomes &quot; and ' becomes &apos;
  //
  private static String htmlEscapeString(String string, boolean escapeAttributes)
  {
    // Empty input returns an empty string.
    if (! ModelUtil.hasLength(string))
        return "";
    
    StringBuffer sb = new StringBuffer();
    
    for(char ch: string.toCharArray())
    {
      if (ch == '<')
      {
        sb.append("&lt;");
      }
      else if (ch == '>')
      {
        sb.append("&gt;");
      }
      else if(ch == '&')
      {
        sb.append("&amp;");
      }
      else if (escapeAttributes && (ch == '\"'))
      {
        // Quotes are escaped only for attribute values, when escapeAttributes is true.
        sb.append("&quot;");
      }
      else if (escapeAttributes && (ch == '\''))
      {
        sb.append("&apos;");
      }
      else
      {
        sb.append(ch);
      }
    }
    return sb.toString();
  }
    
  //
  // Strip out the common html tags in a SOAP resource generating response
  //
  private static String stripOutHtml(String string)
  {
    String stripped;
    // "." matches any one character, so <h1> to <h6> and also <hr> are removed. For example,
    // "<h1>Err</h1>a<br>b" becomes "Erra\nb".
    stripped = string.replaceAll("<[Hh].>", "");
    stripped = stripped.replaceAll("</[Hh].>", "");
    stripped = stripped.replaceAll("<[Bb][Rr]>", "\n");
    stripped = stripped.replaceAll("&nbsp;", "");
    return stripped;
  }
  
  //
  // Try to pretty print the XML with indenting - bit of a hack
  //
  private static String indentXmlString(String xml)
  {
    // This is a character scan, not a parser. Each '<' is held back and written with the next
    // character, so a line break and indent can go before it. Breaks go only between a '>' and an
    // immediately following '<', and each open tag adds two spaces. For example, "<a><b/></a>"
    // becomes "<a>\n  <b/>\n</a>".
    StringBuffer sb = new StringBuffer();
    StringBuffer indent = new StringBuffer("");
    
    char previous = ' ';
    boolean newline = false;
    
    for(char ch : xml.toCharArray())
    {
      if (previous == '<')
      {
        // An end tag drops the indent before its line is started, so it lines up with its start
        // tag.
        if (ch == '/')
        {
          // end tag, reduce indent
          indent.delete(0,2);
        }
        if (newline)
        {
          newline = false;
          sb.append('\n');
          sb.append(indent);
        }
      }
      
      // Declarations and comments, starting with "<?" or "<!", do not change the indent.
      if (previous == '<' &&
          ch != '/' &&
          ch != '?' &&
          ch != '!')
      {
        // start tag, increase indent
        indent.append("  ");
      }
      else if (ch == '>' && previous == '/')
      {
        // self closing tag, reduce indent
        indent.delete(0,2);
      }
      else if (previous == '>' && ch == '<')
      {
        newline = true;
      }

      if (previous == '<')
        sb.append(previous);
      if (ch != '<')
        sb.append(ch);
      previous = ch;
    }

    return sb.toString();    
  }
}
