package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the body of a message sent with "Transfer-Encoding: chunked" and returns the
 * de-chunked bytes. After the last (zero sized) chunk and its trailer the stream reports
 * end of data without reading further from the underlying stream, so the next message on a
 * kept-alive connection stays unread.
 */
public class ChunkedInputStream extends FilterInputStream
{
  /** Bytes left in the current chunk. */
  private int m_remaining = 0;
  /** True once the last chunk and the trailer have been read. */
  private boolean m_eof = false;

  public ChunkedInputStream(InputStream is)
  {
    super(is);
  }

  @Override
  public int read() throws IOException
  {
    byte[] one = new byte[1];
    int got = read(one, 0, 1);
    return got == -1 ? -1 : (one[0] & 0xff);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
    {
      return 0;
    }
    if (m_remaining == 0 && !m_eof)
    {
      nextChunk();
    }
    if (m_eof)
    {
      return -1;
    }
    int got = in.read(b, off, Math.min(len, m_remaining));
    if (got == -1)
    {
      throw new IOException("Premature end of chunked data");
    }
    m_remaining -= got;
    if (m_remaining == 0)
    {
      // the CRLF that closes the chunk data
      readLine();
    }
    return got;
  }

  @Override
  public int available() throws IOException
  {
    return m_eof ? 0 : Math.min(m_remaining, in.available());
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

  /**
   * Reads the next chunk-size line. Chunk extensions after ';' are ignored. A size of 0 ends
   * the body; the trailer lines up to the empty line are then skipped.
   */
  private void nextChunk() throws IOException
  {
    String line = readLine();
    while (line != null && line.trim().length() == 0)
    {
      line = readLine();
    }
    if (line == null)
    {
      m_eof = true;
      return;
    }
    int semi = line.indexOf(';');
    String size = (semi > -1 ? line.substring(0, semi) : line).trim();
    try
    {
      m_remaining = Integer.parseInt(size, 16);
    }
    catch (NumberFormatException nfe)
    {
      throw new IOException("Bad chunk size '" + line + "'");
    }
    if (m_remaining == 0)
    {
      for (String trailer = readLine(); trailer != null && trailer.length() > 0; trailer = readLine())
      {
        // trailer headers are dropped
      }
      m_eof = true;
    }
  }

  /**
   * @return the line without its CRLF or LF, or null at end of stream
   */
  private String readLine() throws IOException
  {
    StringBuilder sb = new StringBuilder();
    int c = in.read();
    if (c == -1)
    {
      return null;
    }
    while (c != -1 && c != '\n')
    {
      if (c != '\r')
      {
        sb.append((char)(c & 0xff));
      }
      c = in.read();
    }
    return sb.toString();
  }
}
