package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wizard add-in registrar
 */
public class WizardAddinRegister
{     
  /**
   * Maps each wizard key to an ArrayList of RegisterableStep in registration order. It is static,
   * so registrations last for the whole process.
   */
  private static Map m_wizardCustomPages = new HashMap();
  
  /**
   * Register more than one step
   * @param wizardKey wizard name
   * @param steps custom steps
   */
  public static void registerStepsForWizard(String wizardKey, RegisterableStep[]
    steps) {
    for (int i = 0; i < steps.length; i++) {
      registerStepForWizard(wizardKey, steps[i]);
    }
  }
  
  /**
   * Register one step
   * @param wizardKey wizard name
   * @param step custom step
   */  
  public static void registerStepForWizard(String wizardKey, RegisterableStep
    step) {
    // The returned list is the stored one, so adding to it updates the map. The first step for a
    // key creates the list.
    List wizardPages = getCustomPagesForWizard(wizardKey);
    if (wizardPages != null)
    {
      wizardPages.add(step);
    }
    else
    {
      ArrayList list = new ArrayList();
      list.add(step);  
      m_wizardCustomPages.put(wizardKey,list);
    }
  }
  
  /**
   * Main entrance point for registering a custom step.
   * 
   * @param wizardKey wizard name
   * @param name custom name
   * @param className custom class
   * @param helpID custom help ID - important to get it in the HELPSET...
   * @param targetID target step
   */
  public static void registerPageForWizard(
    String wizardKey, String name, Class className, String helpID,  String
    targetID) {
    RegisterableStep newStep = new RegisterableStep(name,className,helpID,targetID);
    registerStepForWizard(wizardKey,newStep);
  }
  
  /**
   * Get the custom pages for a wizard.
   * @param wizardKey wizard name
   * @return list of RegisterableStep
   */
  public static List getCustomPagesForWizard(String wizardKey) {
    // Returns null for a key never registered, and the live stored list otherwise.
    return (List)m_wizardCustomPages.get(wizardKey);
  }
}
