/*
 * Shows a CategoryPanel in a resizable dialog with default and help buttons. runDialog returns the
 * result of WizardLauncher.runDialog. The panel listens for vetoable changes on the dialog for the
 * whole run, which lets it block closing. The finally block removes it again. Dlg raises the
 * dialog's preferred size to at least 700 by 500.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Dimension;
import java.awt.Frame;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class IncludeCategoryDlg
{
	public static final boolean runDialog( CategoryPanel panel )
	{
	  JEWTDialog dlg = null;
	  boolean ok = false;
	  
	  try
	  {
				  
		  dlg = new Dlg( Ide.getMainWindow(), UDDIArb.getString(326), JEWTDialog.BUTTON_DEFAULT | JEWTDialog.BUTTON_HELP );
		  dlg.setContent( panel );
	      dlg.addVetoableChangeListener( panel );
		  dlg.setInitialFocus( panel.getInitialFocus() );
		  dlg.setResizable( true );
	      ok = WizardLauncher.runDialog(dlg);

	  }
	  finally
	  {
	    // Any error from removing the listener is ignored, so it cannot replace the result or an
	    // exception already being thrown.
	    if ((panel != null) && (dlg != null))
	    {
	      try
	      {
	        dlg.removeVetoableChangeListener(panel);
	      }
	      catch (Exception ex)
	      {
	      }
	    }
	    dlg = null;
	  }
			    
	  return ok;	
	}
	
	private static class Dlg extends JEWTDialog
	{
	  private static final int MIN_INITIAL_WIDTH = 700;
	  private static final int MIN_INITIAL_HEIGHT = 500;
	  private Dlg( Frame parent, String title, int buttonMask )
	  {
	  	super( parent, title, buttonMask);
	  }
	  
	  /**
	   * The Dimension from the superclass is changed in place. For example, 400 by 600 becomes 700
	   * by 600, and a size already at least 700 by 500 is returned unchanged.
	   */
	  public Dimension getPreferredSize()
	  {
	    Dimension dim = super.getPreferredSize();
	    if ((dim.width < MIN_INITIAL_WIDTH) || (dim.height < MIN_INITIAL_HEIGHT))
	    {
	      dim.setSize(Math.max(dim.width, MIN_INITIAL_WIDTH),
	                  Math.max(dim.height, MIN_INITIAL_HEIGHT));
	    }
	    return dim;
	  }	  
	}
}
