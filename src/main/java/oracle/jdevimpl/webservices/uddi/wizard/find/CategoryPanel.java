package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.beans.VetoableChangeListener;
import java.util.Map;

import javax.swing.JPanel;

/** A panel that is used to add a category.
 */
public abstract class CategoryPanel extends JPanel implements VetoableChangeListener
{
    /**
     * Component that should receive focus first when the panel is shown.
     */
    public abstract Component getInitialFocus();


    /**  Gets a Map of the categories details
     */
    public abstract Map getCategoryDetails();

}
