package oracle.jdevimpl.webservices.util;

import oracle.xml.parser.v2.NSResolver;

/**
 * Resolves a single namespace prefix, for XPath expressions that use one prefix. Any other prefix
 * yields null.
 */
public class SimpleNSResolver implements NSResolver
{
  private final String m_prefix;
  private final String m_namespace;

  public SimpleNSResolver( String prefix, String namespace )
  {
    m_prefix = prefix;
    m_namespace = namespace;
  }

  public String resolveNamespacePrefix( String prefix )
  {
    return m_prefix.equals( prefix ) ? m_namespace : null;
  }
}
