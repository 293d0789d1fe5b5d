package oracle.jdevimpl.webservices.wizard.jaxrpc.jms;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Sets up the combo boxes the JMS send, reply-to and receive pages share.
 */
public class JMSCommonFunctionality
{
  /** Destination type item for a topic (stored in the model as destination type 0). */
  public static final String TOPIC = "Topic";

  /** Destination type item for a queue (stored in the model as destination type 1). */
  public static final String QUEUE = "Queue";

  /**
   * The connection factory is typed by the user: an editable combo with no preset entries.
   */
  public void createConnectionFactoryModel(JComboBox combo)
  {
    combo.setModel(new DefaultComboBoxModel());
    combo.setEditable(true);
  }

  /**
   * The destination is typed by the user: an editable combo with no preset entries.
   */
  public void createDestinationModel(JComboBox combo)
  {
    combo.setModel(new DefaultComboBoxModel());
    combo.setEditable(true);
  }

  /**
   * The destination type is chosen from QUEUE and TOPIC; QUEUE is selected first.
   */
  public void createDestinationTypeModel(JComboBox combo)
  {
    combo.setModel(new DefaultComboBoxModel(new Object[] { QUEUE, TOPIC }));
    combo.setEditable(false);
    combo.setSelectedItem(QUEUE);
  }
}
