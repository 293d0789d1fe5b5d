/*
 * Callback pair that a TitledPanel's listeners receive when it collapses or expands.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

interface CollapseListener {
  public void collapsed(TitledPanel panel);

  public void expanded(TitledPanel panel);
}
