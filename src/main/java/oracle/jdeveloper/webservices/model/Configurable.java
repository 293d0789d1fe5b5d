package oracle.jdeveloper.webservices.model;

import java.util.List;

import oracle.bali.xml.share.TransactionToken;

/**
 * A property group that writes its settings into configuration files during generation.
 */
public interface Configurable {

  /**
   * Writes the configuration of this group.
   * @param configFiles the configuration files written so far; files written are added to it.
   * @param callbacks the {@link PostGenerationCallback}s to run after generation; may be added to.
   * @param txnToken the transaction the files are changed in.
   */
  public void writeConfiguration(List configFiles, List callbacks, TransactionToken txnToken);
}
