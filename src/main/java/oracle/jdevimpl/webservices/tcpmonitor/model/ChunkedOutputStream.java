package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data in the "Transfer-Encoding: chunked" framing: each write becomes one chunk.
 * <code>writeTrailer</code> ends the body with the zero sized chunk; closing this stream does
 * not close the underlying one.
 */
public class ChunkedOutputStream extends FilterOutputStream
{
  private static final byte[] CRLF = { '\r', '\n' };

  public ChunkedOutputStream(OutputStream os)
  {
    super(os);
  }

  @Override
  public void write(int b) throws IOException
  {
    write(new byte[] { (byte)b }, 0, 1);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    // An empty chunk would end the body, so nothing is written for it.
    if (len == 0)
    {
      return;
    }
    out.write(Integer.toHexString(len).getBytes("US-ASCII"));
    out.write(CRLF);
    out.write(b, off, len);
    out.write(CRLF);
  }

  /**
   * Writes the last chunk and the empty trailer, then flushes.
   */
  public void writeTrailer() throws IOException
  {
    out.write('0');
    out.write(CRLF);
    out.write(CRLF);
    out.flush();
  }

  @Override
  public void close() throws IOException
  {
    flush();
  }
}
