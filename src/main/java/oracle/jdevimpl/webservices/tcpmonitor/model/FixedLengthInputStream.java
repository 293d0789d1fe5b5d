package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most the given number of bytes (the Content-Length of a message) from the
 * underlying stream and then reports end of data, so the next message on a kept-alive
 * connection stays unread.
 */
public class FixedLengthInputStream extends FilterInputStream
{
  private int m_remaining;

  public FixedLengthInputStream(InputStream is, int length)
  {
    super(is);
    m_remaining = length;
  }

  @Override
  public int read() throws IOException
  {
    if (m_remaining <= 0)
    {
      return -1;
    }
    int c = in.read();
    if (c != -1)
    {
      m_remaining--;
    }
    return c;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (m_remaining <= 0)
    {
      return -1;
    }
    int got = in.read(b, off, Math.min(len, m_remaining));
    if (got > 0)
    {
      m_remaining -= got;
    }
    return got;
  }

  @Override
  public long skip(long n) throws IOException
  {
    long skipped = in.skip(Math.min(n, m_remaining));
    m_remaining -= (int)skipped;
    return skipped;
  }

  @Override
  public int available() throws IOException
  {
    return Math.min(m_remaining, in.available());
  }

  @Override
  public boolean markSupported()
  {
    return false;
  }

  @Override
  public void close() throws IOException
  {
    // The underlying stream belongs to the connection, which may carry further messages.
  }
}
