package oracle.jdeveloper.webservices.model;

import oracle.javatools.data.HashStructure;

/**
 * A node whose content is a model kept in a HashStructure.
 */
public interface HashStructureNode {

  /**
   * Returns the storage of the model, or null if the node holds none.
   */
  public HashStructure getHashStructureDataModel();

  /**
   * Tells the node that its model has changed.
   */
  public void notifyModelUpdated();
}
