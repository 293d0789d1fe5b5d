package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.awt.Color;
import java.awt.Image;

import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Various wizard constants that are used across different wizards.
 */
public interface WizardConstants
{
  /**
   * Wizard header gradient colors
   */
  Color [] HEADER_GRADIENT = {
	  new Color(255,255,255), new Color(206,223,230)

  };
  
  /**
   * Wizard header image
   */
  Image HEADER_IMAGE = WebServicesArb.getImage(0);
}
