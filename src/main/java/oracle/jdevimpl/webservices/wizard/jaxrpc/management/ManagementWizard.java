package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

/**
 * Holds layout constants shared by the management wizard panels.
 */
public class ManagementWizard
{
  /** Width of the port/operation trees in the management panels. */
  public final static int PREFERRED_TREE_WIDTH = 175;

  /**
   * Creates a new instance of Management Wizard.
   */
  public ManagementWizard()
  {
  }
}
