package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.webservices.model.Operation;

/**
 * <code>Request</code> representing the HTTP request.
 */
public class HttpRequest extends HttpMessageBase
{
  public enum Method
  {
                   OPTIONS, GET, HEAD, POST, PUT, DELETE, TRACE, CONNECT, MERGE, PATCH
  }
          
  /* Default version to use for request lines. */
  static public final String DEFAULT_HTTP_VERSION = "HTTP/1.1";
        
  private Method      m_method = null;
  private URL           m_url = null;
  private String        m_version = null;
  private URL           m_base = null;

  /* List of parameters to be appended to query part of the URL */
  private List<String[]> m_parameters = new ArrayList<String[]>();

  private Operation m_mddsOperation;

  private String _credential;
    
  /**
   * Constructs a Request with default attributes.
   */
  public HttpRequest() {}
        
  /** 
   * Constructs a copy.
   * @param req Request to copy from.
   */
  public HttpRequest(HttpRequest req)
  {
    super(req);
    
    m_method = req.getMethod();
    // Parameters are not copied directly; setURL rebuilds them from the URL's query. It also sets
    // Host before the copied headers are applied.
    setURL(req.getURL());
    m_version = req.getVersion();
    setHeaders(req.getHeaders());
    setContent(req.getContent());
    setMDDSOperation(req.getMDDSOperation());
    setCredential(req.getCredential());
  }
        
  /**
   * Sets the HTTP method.
   * @param method HTTP method.
   */
  public void setMethod(Method method)
  {
    m_method = method;
  }
      
  /**
   * Returns the HTTP method.
   * @return HTTP method.
   */
  public Method getMethod()
  {
    return m_method;
  }
        
  /**
   * Sets the base URL.
   * @param base Base URL as a string.
   * @throws MalformedURLException
   */
  public void setBaseURL(String base) throws MalformedURLException
  {
    m_base = new URL(base);
  }
       
  /**
   * Sets the URL from the request line of a HTTP request.
   * The Host: header is set accoridingly.
   * @param url URL as a string.
   * @throws MalformedURLException
   */
  public void setURL(String url) throws MalformedURLException
  {
    if (m_base != null) {
      setURL(new URL(m_base, url));
    } else {
      setURL(new URL(url));
    }
  }
        
  /**
   * Sets the URL.
   * The Host: header is set accoridingly.
   * @param url URL as a URL object.
   */
  public void setURL(URL url)
  {
    // Parameters are rebuilt from the new URL on every call, so those added with addParameter are
    // lost. A null URL leaves none.
    m_url = url;
              
    // Update parameters and clear values from previously loaded URL 
    m_parameters.clear();
    if (m_url != null) {
      // Update the parameters from the new URL
      String query = url.getQuery();
      if (query != null) {
        String[] params = query.split("&");
        for (String param : params) {
          // Each part is split at its first '=': "a=1" and "a=b=c" keep their values, "a=" keeps an
          // empty value, and "a" is kept as a flag with a null value. Values are decoded as UTF-8.
          String[] nameValue = param.split("=", 2);
          addParameter(nameValue[0], nameValue.length == 2 ? decodeValue(nameValue[1]) : null);
        }
      }          
      
      // Update the host header, if port is not specified then use the scheme's default port
      int port = m_url.getPort() > 0 ? m_url.getPort() : m_url.getDefaultPort();
      setHeader("Host", m_url.getHost() + ":" + port);
    } else {
      // No URL, so no host header
      deleteHeader("Host");
    }
  }
          
  /**
   * Returns the URL.
   * @return URL.
   */
  public URL getURL()
  {
    return m_url;
  }

  private static String decodeValue(String value)
  {
    try {
      return URLDecoder.decode(value, "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException ex) {
      return value;
    }
  }
        
  /**
   * Sets the HTTP protocol version.
   * @param version HTTP protcol version.
   */
  public void setVersion(String version)
  {
    m_version = version;
  }
      
  /**
   * Returns the HTTP version.
   * @return HTTP version.
   */
  public String getVersion()
  {
    return m_version;
  }
  
  /**
   * Adds a parameter to the request
   * 
   * @param name Parameter name
   * @param value Parameter value
   */
  public void addParameter(String name, String value) {
    m_parameters.add(new String[] { name, value });
  }
  
  /**
   * @return Returns the list of parameters for the request.
   */
  public List<String[]> getParameters() {
    // This is the live list, so changes made through it alter the request and what
    // getURLWithParameters builds.
    return m_parameters;
  }
  
 
  /**
   * Removes the specified parameter from the list of parameters in this request
   * @param name The name of the parameter
   */
  public void removeParameter(String name) {
    // The iterator's remove lets every entry with the name be dropped while walking the list.
    Iterator<String[]> params = m_parameters.iterator();
    while (params.hasNext()) {
      String[] next = params.next();
      if (next[0].equals(name))
        params.remove();
    }
  }

  /**
   * Get the Operation metadata from the (optional) endpoint
   * 
   * @return the operation metadata from the endpoint
   */
  public Operation getMDDSOperation() {
    return m_mddsOperation;
  }

  /**
   * Set the Operation metadata from the optional endpoint
   */
  public void setMDDSOperation(Operation mddsOperation) {
    m_mddsOperation = mddsOperation;
  }

  public void setCredential(String credential)
  {
    _credential = credential;
  }

  public String getCredential()
  {
    return _credential;
  }
  
  /**
   * Get the HTTP headers as a String
   */
  @Override
  public String getHeadersAsString()
  {
    StringBuffer requestHeaders = getRequestString("\r\n");
	requestHeaders.append(super.getHeadersAsString());
	
	return requestHeaders.toString();
  }

  /**
   * Reads and parses a request from an input stream.
   * For a GET, HEAD, TRACE or CONNECT request no reading of input beyond the headers takes place.
   * @param is Input stream to read the response from.
   * @throws IOException
   */
  public void read(InputStream is, URL sslTunnelURL, String instanceHost, int instancePort) throws IOException
  {
    String line = null;
    
    try
    {
	  line = readLine(is);
    }
    catch (SocketTimeoutException ste)
    {
	  // A read timeout before the request line returns with this request unchanged.
	  return; // No Request waiting to be routed
    }
    
    // A null or empty first line also returns without setting anything.
    if (line != null && !line.equals(""))
    {
      String[] parts = line.split(" ");
      if (parts.length != 2 && parts.length != 3)
      {
        throw new IOException("Invalid request line reading from the InputStream '" + line + "'");
      }
      // Method.valueOf throws IllegalArgumentException for a method name outside the enum.
      setMethod(Method.valueOf(parts[0]));
		
      URL checkURL = null;
      
      if (m_method == Method.CONNECT) { // append https url line for CONNECT so it fits format
        // A CONNECT target is only host and port, e.g. "h:443", so a scheme is added to make it a
        // URL.
        checkURL = URLFactory.newURL("https://" + parts[1]);
      }
      else {
        try
        {
          checkURL = new URL(parts[1]);
        }
        catch (MalformedURLException mue) // If this is a non-proxy, or Reverse Proxy request then parts[1]='/somepath/somefile' instead of 'http://somehost:someport/somepath/somefile'
        {
          if (sslTunnelURL != null) // If url was pre-SSL then just append the path to that url
          {
            checkURL = URLFactory.newURL(sslTunnelURL + parts[1]);
          }
          else
          {
            String hostPort = instanceHost;
            if (instancePort > 0)
            {
 			  hostPort += ":";
			  hostPort += String.valueOf(instancePort);
            }
            checkURL = URLFactory.newURL("http://" + hostPort + parts[1]);
          }
        }
      }

      setURL(checkURL);	
		
      if (parts.length == 3)  // the request line may lack the version
      {
        setVersion(parts[2]);
      }
      else
      {
        setVersion(DEFAULT_HTTP_VERSION);
      }
      
      super.read(is);
      
      if (m_method == Method.CONNECT || m_method == Method.GET || m_method == Method.HEAD  
          || m_method == Method.TRACE)  // Don't read beyond the headers for CONNECT, GET, HEAD, TRACE
      {
        // These methods are treated as having no body, so nothing after the headers is consumed
        // for them.
        setNoBody();	
      }
    } // this is readLine != null
  }

  /**
   * Parses a request from a StringBuffer.
   * After successful completion the parsed characters are removed from the buffer.
   * @param buff Buffer to parse from
   * @param checkBase64Encoding - (boolean) checks the headers to see if the content is base64, and if its binary, then dont try to turn it into a String
   * @throws ParseException If parsing fails.
   */
  @Override
  public void parse(StringBuffer buff, boolean checkBase64Encoding) throws ParseException
  {
    String line = null;
    
    line = getLine(buff);
      
    String[] parts = line.split(" ");
    if (parts.length != 2 && parts.length != 3)
    {
	  throw new ParseException("Invalid request line '" + line + "'", 0);
    }
    setMethod(Method.valueOf(parts[0]));
		
    try {
      if (getMethod() == Method.CONNECT) { // A CONNECT line carries only host and port
        setURL("https://" + parts[1] +"/");
      } else {
        // This is resolved against the base URL when one was set with setBaseURL.
        setURL(parts[1]);
      }
    }
    catch (MalformedURLException mue) 
    {
      // The error offset points at the URL within the line, e.g. 4 for "GET x".
      throw new ParseException("Malformed URL '" + parts[1] + "' : " + mue, parts[0].length() + 1);
    }
	
    if (parts.length == 3)
    {
	  setVersion(parts[2]);
    }
    else
    {
	  setVersion(DEFAULT_HTTP_VERSION);
    }

    super.parse(buff, checkBase64Encoding);
    
    if (m_method == Method.CONNECT || m_method == Method.GET || m_method == Method.HEAD  
        || m_method == Method.TRACE)  // Don't parse beyond the headers for CONNECT, GET, HEAD, TRACE
      {
      setNoBody();	
      }
  }          

  /**
   * Writes the request as a HTTP request onto an output stream.
   * This uses \r\n as end of line for the request and headers.
   * @param os Stream to which to write the request.
   * @throws IOException
   */
  @Override
  public void write(OutputStream os) throws IOException
  {
    write(os, "\r\n");
  }
        
  /**
   * Writes the request as a HTTP request onto an output stream.
   * @param os Stream to which to write the request.
   * @param crlf Charactes to use as end of lines.
   * @throws IOException
   */
  @Override
  public void write(OutputStream os, String crlf) throws IOException
  {
    /* Sanity check */
    if(m_method == null || m_url == null || m_version == null)
    {
      // An uninitialised request writes nothing to the stream.
      System.err.println("Uninitialised Request!");
      return;
    }
    
    // The wrapper buffers the request line and headers; the flush at the end pushes them to os,
    // which is left open.
    os= new BufferedOutputStream(os);
    os.write(new String(m_method + " " + (m_url == null ? "null" : m_url.getProtocol())
                                       +"://"+(m_url == null ? "null" : m_url.getHost())).getBytes());
    os.write(new String(":" + (m_url == null ? "null" : String.valueOf((m_url.getPort() == -1 ? m_url.getDefaultPort() :
                                                                                            m_url.getPort())))).getBytes());
    os.write(new String(m_url == null ? "null" : m_url.getPath() == null ? "/" : m_url.getPath()).getBytes());
    os.write(new String(m_url == null ? "null" : m_url.getQuery() == null ? "" : "?" + m_url.getQuery()).getBytes());
    os.write(new String(" " + m_version + crlf).getBytes());
    super.write(os, crlf);
    os.flush();
  }
  
  /**
   * Writes the request as a HTTP request onto an output stream.
   * Unlike <code>write</code>, the request line carries only the path and query of the URL.
   * This uses \r\n as end of line for the request and headers.
   * @param os Stream to which to write the request.
   * @throws IOException
   */
  public void writeDirect(OutputStream os) throws IOException
  {
    writeDirect(os, "\r\n");
  }
        
  /**
   * Writes the request as a HTTP request onto an output stream.
   * Unlike <code>write</code>, the request line carries only the path and query of the URL.
   * @param os Stream to which to write the request.
   * @param crlf Charactes to use as end of lines.
   * @throws IOException
   */
  public void writeDirect(OutputStream os, String crlf) throws IOException
  {
    /* Sanity check */
    if(m_method == null || m_url == null || m_version == null)
    {
      System.err.println("Uninitialised Request!");
      return;
    }
        
    os= new BufferedOutputStream(os);
    // Origin form: the same URL gives "GET /p?q HTTP/1.1".
    os.write((m_method + " " ).getBytes());
    os.write(new String(m_url == null ? "null" : m_url.getPath() == null ? "/" : m_url.getPath()).getBytes());
    os.write(new String(m_url == null ? "null" : m_url.getQuery() == null ? "" : "?" + m_url.getQuery()).getBytes());
    os.write(new String(" " + m_version + crlf).getBytes());
    super.write(os, crlf);
    os.flush();
  }

  /**
   * Transforms the request line and headers into a string.
   * This uses CRLFs as end of lines.
   * @return String  request uri and headers as a string.
   */
  @Override
  public String toString()
  {
    return toString("\r\n");
  }
  
  public StringBuffer getRequestString(String crlf)
  {
    // Unlike toString, there is no null check here; a null URL or method yields "null" in the
    // line. The result holds only the request line, ending in crlf.
    StringBuffer requestString = new StringBuffer();
    requestString.append(new String(m_method + " " + (m_url == null ? "null" : m_url.getProtocol())
                                     +"://"+(m_url == null ? "null" : m_url.getHost())));
    requestString.append(new String(":" + (m_url == null ? "null" : String.valueOf((m_url.getPort() == -1 ? m_url.getDefaultPort() :
                                                                                            m_url.getPort())))));
    requestString.append(new String(m_url == null ? "null" : m_url.getPath() == null ? "/" : m_url.getPath()));
    requestString.append(new String(m_url == null ? "null" : m_url.getQuery() == null ? "" : "?" + m_url.getQuery()));
    requestString.append(new String(" " + m_version + crlf));
    
    return requestString;
  }
  
  /**
   * Transforms the request line and headers into a string.
   * @param crlf Charactes to use as end of lines.
   * @return String request uri and headers as a string.
   */
  @Override
  public String toString(String crlf)
  {
    /* Sanity check */
    if(m_method == null || m_url == null || m_version == null)
    {
      return "Unitialised Request!";
    }
        
    StringBuffer buff = new StringBuffer();
    buff.append(m_method + " " + (m_url == null ? "null" : m_url.getProtocol())
                                             +"://"+(m_url == null ? "null" : m_url.getHost()));
    buff.append(":" + (m_url == null ? "null" : String.valueOf((m_url.getPort() == -1 ? m_url.getDefaultPort() :
                                                                                            m_url.getPort()))));
    buff.append(m_url == null ? "null" : m_url.getPath());
    buff.append(m_url == null ? "null" : m_url.getQuery() == null ? "" : "?" + m_url.getQuery());
    
    buff.append(" " + m_version + crlf);
    buff.append(super.toString(crlf));
    return buff.toString();
  }

  /**
   * Checks if another Object is equal to this Request.
   * @param obj Object to check against.
   * @return boolean <code>true</code> if equal, <code>false</code> otherwise.
   */
  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof HttpRequest))
    {
      return false;
    }
    HttpRequest req = (HttpRequest)obj;
        
    // Method, URL and version of this request must be non-null. URL.equals compares hosts by
    // resolved address, which can involve a name lookup.
    if(!getMethod().equals(req.getMethod()))
    {
      return false;
    }
    if(!getURL().equals(req.getURL()))
    {
      return false;
    }
    if(!getVersion().equals(req.getVersion()))
    {
      return false;
    }
    return super.equals(req);
  }

  /** Returns the URL of this request with parameters added as part of the query segmenet. */
  public URL getURLWithParameters() {
    // With no parameters the URL is returned as is, including any query it already had.
    if (m_parameters.isEmpty())
      return m_url;
    
    StringBuffer query = new StringBuffer();
    for (int i = 0; i < m_parameters.size(); i++) {
      String[] param = m_parameters.get(i);
      try {
        if (i > 0)
          query.append('&');
        // Names are written as stored, while values are URL-encoded as UTF-8, e.g. ("a","x y") and
        // ("b","1") give "a=x+y&b=1". A null value writes the name alone.
        query.append(param[0]);
        if (param[1] != null) {
          query.append('=');
          query.append(URLEncoder.encode(param[1], "UTF-8"));
        }
      }catch(UnsupportedEncodingException ex) {
        // do nothing, continue next parameter
      }
    }
    
    // The built query replaces the URL's existing query rather than being appended to it.
    return URLFactory.replaceQueryPart(m_url, query.toString());
  }

}
