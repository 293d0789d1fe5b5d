/*
 * Maps a given name to an auto SEI name, with implementations deciding how.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

public interface AutoSEINameProvider
{
  public String getAutoSeiName(String name);
}
