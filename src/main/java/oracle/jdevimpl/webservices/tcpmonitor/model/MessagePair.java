package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.util.Pair;

/**
 * One entry of the analyzer history: a request and the response it got. The pair carries
 * string properties that the history, the editors and the WS-I logger read:
 * <ul>
 * <li>ID - assigned by the history model when the pair is added</li>
 * <li>FROM - who sent the request, VIA_MONITOR - the instance that carried it</li>
 * <li>URL - the request URL, STATUS and METHOD - from the request line and status line</li>
 * <li>CALL_TIME - time from request to response with an "ms" suffix, e.g. "12ms"</li>
 * <li>SIZE - the byte count of the response content</li>
 * </ul>
 * and the correlation keys found by the MessageCorrelators, by correlator display name.
 */
public class MessagePair
{
  private Map<String, String> m_properties = new HashMap<String, String>();
  private Map<String, List<Pair<String, Boolean>>> m_correlationKeys =
    Collections.emptyMap();

  /**
   * Takes the URL, method, status, call time and size from the messages; either may be null.
   */
  public MessagePair(HttpRequest request, HttpResponse response)
  {
    if (request != null)
    {
      if (request.getURL() != null)
      {
        setProperty("URL", request.getURL().toExternalForm());
      }
      if (request.getMethod() != null)
      {
        setProperty("METHOD", request.getMethod().toString());
      }
    }
    if (response != null)
    {
      setProperty("STATUS", response.getStatus());
      setProperty("SIZE", Integer.toString(response.getContent().length));
    }
    Date sent = request != null ? request.getTimeStamp() : null;
    Date received = response != null ? response.getTimeStamp() : null;
    if (sent != null)
    {
      setProperty("TIME", Long.toString(sent.getTime()));
      if (received != null)
      {
        setProperty("CALL_TIME", Long.toString(received.getTime() - sent.getTime()) + "ms");
      }
    }
  }

  /**
   * @return the property value, or null when it is not set
   */
  public String getProperty(String name)
  {
    return m_properties.get(name);
  }

  /**
   * A null value removes the property.
   */
  public void setProperty(String name, String value)
  {
    if (value == null)
    {
      m_properties.remove(name);
    }
    else
    {
      m_properties.put(name, value);
    }
  }

  public Map<String, List<Pair<String, Boolean>>> getCorrelationKeys()
  {
    return m_correlationKeys;
  }

  public void setCorrelationKeys(Map<String, List<Pair<String, Boolean>>> correlationKeys)
  {
    m_correlationKeys = correlationKeys != null ? correlationKeys :
      Collections.<String, List<Pair<String, Boolean>>>emptyMap();
  }

  @Override
  public String toString()
  {
    return getProperty("ID") + " " + getProperty("URL");
  }
}
