package oracle.jdevimpl.webservices.uddi.util;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * A class to wrap an Iterator as an Enumeration.
 */
public final class IteratorEnumeration implements Enumeration
{

  /** The Iterator to forward calls to. */
  private final Iterator m_iterator;

  /**
   * A constructor that wraps an Iterator as an Enumeration.
   * 
   * @param i
   *          The Iterator to call on hasMoreElements() & nextElement().
   */
  public IteratorEnumeration(Iterator i)
  {
    // The Iterator is not checked; a null one fails on the first call, not here.
    m_iterator = i;
  }

  /**
   * Forwards the call to the Iterator.
   * 
   * @see java.util.Iterator#hasNext()
   */
  @Override
  public boolean hasMoreElements()
  {
    return m_iterator.hasNext();
  }

  /**
   * Forwards the call to the Iterator.
   * 
   * @see java.util.Iterator#next()
   */
  @Override
  public Object nextElement()
  {
    // Past the end this throws whatever the Iterator throws, normally NoSuchElementException.
    return m_iterator.next();
  }
}
