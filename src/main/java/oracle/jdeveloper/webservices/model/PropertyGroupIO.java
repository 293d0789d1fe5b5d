package oracle.jdeveloper.webservices.model;

import java.util.List;

import oracle.bali.xml.share.TransactionToken;

/**
 * An interface that extenders of PropertyGroups must implement so that the model may load and save
 * them
 */
public interface PropertyGroupIO {
 
  /**
   * Given a list of owners, populate those owners with the PropertyGroups this IO understands.
   * @param propertyOwners
   * @param propertyGroups
   */
  public void load(List propertyOwners, List propertyGroups);

  /**
   * Save the given property groups using the given transaction token.
   * @param propertyGroups
   * @param token
   */
  public void save(List propertyGroups, TransactionToken token);
  
  /**
   * Get the Class of the PropertyGroup(s) this IO deals with
   * @return Class
   */
  public Class[] getSupportedGroups();
  
}
