package oracle.jdevimpl.webservices.wizard.jaxrpc.management.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReplyPatterns;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientModel;
import oracle.jdeveloper.webservices.model.reliability.ReliableClientOperation;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

/**
 * Panel of the Reliability section in the client wizard. It displays the
 * WSRM specific properties of the web service ports and operations.
 *
 */
public class ReliabilityOperationPanel extends JPanel implements Traversable {
	/*=======================================================================
	  Constants
	  ======================================================================*/

	/**
	 * The static name used when passing this panel to the wizard.
	 */
	public static final String NAME = "RELIABILITY_PROXY_OP_PANEL";

	/*=======================================================================
	  Instance Fields
	  ======================================================================*/

	/** The JTree of operations */
	private OperationTreePanel m_opTree = new OperationTreePanel();

	/** Duplicate elimination check box */
	private JCheckBox m_dupElimintation = new JCheckBox();

	/** Guaranteed delivery check box */
	private JCheckBox m_deliveryGuarantee = new JCheckBox();

	/** Group max idle time text field */
	private JTextField m_groupMaxIdleTime = new JTextField();

	/** Group expiry text field */
	private JTextField m_groupExpiry = new JTextField();

	/** Expiry text field */
	private JTextField m_expiry = new JTextField();

	/** Reply pattern combo box */
	private JComboBox m_replyPattern = new JComboBox();

	/** Reply URL text field */
	private JTextField m_replyURL = new JTextField();

	/** The web service proxy model */
	private WebServiceProxy m_model;

	/** The wizard callbacks implementation */
	private WizardCallbacks m_wizardCallbacks;

	/** The reliable operation properties of the currently selected node */
	private ReliableClientOperation m_currentRop = null;

    private JLabel m_hintTextLabel;
    private JLabel m_expiryLabel = new JLabel();
    private JLabel m_groupExpiryLabel = new JLabel();
    private JLabel m_groupMaxIdleTimeLabel = new JLabel();
    private JLabel m_replyPatternLabel = new JLabel();
    private JLabel m_replyURLLabel = new JLabel();

	/*=======================================================================
	  Constructors
	  ======================================================================*/

	/**
	 * Creates a new ReliabilityOperationPanel.
	 */
	public ReliabilityOperationPanel() {
		// delegate frame construction to an initialization method
		initUI();
	}

	/*=======================================================================
	  Traversable implementation
	  ======================================================================*/

	/**
	 * Initializes the panel from the proxy model held by the context.
	 *
	 * @param context
	 *            the TraverseContext that is managing the traversal
	 */
	@Override
	public void onEntry(TraversableContext context) {
		// retrieve the configured data
		m_model = (WebServiceProxy) context
				.get(WebServiceProxy.class.getName());

		// retrieve the wizard callbacks
		m_wizardCallbacks = context.getWizardCallbacks();

		// initialize the operation tree
		m_opTree.populateJTree(m_model);

		// enable and disable controls based on whether reliability is enabled
		enableOrDisableControls();

		// populate the controls with the reliability properties
		populateControlsFromModel();

		// initialize the buttons of the frame
		if (m_wizardCallbacks != null) {
			// set focus on the operation tree
			m_wizardCallbacks.wizardSetInitialFocus(m_opTree);

			// enable buttons
			m_wizardCallbacks.wizardEnableButtons(null, null, Boolean.TRUE);
		}
	}

	/**
	 * Returns the component that should be displayed by this
	 * <code>Traversable</code>.
	 *
	 * @return Component the component that should be displayed by this
	 *         <code>Traversable</code>
	 */
	@Override
	public Component getComponent() {
		return this;
	}

	/**
	 * Updates the model from the controls and validates the reliability
	 * properties of every node in the operation tree.
	 *
	 * @param context
	 *            the <code>TraverseContext</code> that is managing the traversal
	 */
	@Override
	public void onExit(TraversableContext context) throws TraversalException {
		// do we need to run the panel?
		ReliabilityClientModel rm = (ReliabilityClientModel) m_model.getPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES");
		// Nothing is written back or validated unless the reliability group exists and is enabled,
		// so a disabled configuration never blocks leaving the page. This relies on onEntry having
		// set m_model first.
		if ((rm != null) && (rm.isEnabled())) {
			// update the model
			populateModelFromControls();

			// don't proceed validation if we're moving backwards
			if ((context.getWizardCallbacks() != null) && (context.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)) {
				// The edits have already been stored at this point. Only validation is skipped
				// when the wizard callbacks exist and the direction is BACKWARD_TRAVERSAL, so that case never stops
				// on invalid values.
				return;
			}

			// validate the model update
			TreeModel tm = m_opTree.getTree().getModel();
			// The iterator lists every node of the tree at this moment, the root first and each
			// parent before its children. So the first failing node in that order is the one
			// reported.
			Iterator tmi = new TreeModelIterator(tm);
			while (tmi.hasNext()) {
				JMutableTreeNode node = (JMutableTreeNode) tmi.next();

				// find the tree cell data
				JTreeCellData jtcd = (JTreeCellData) node.getUserObject();
				Object userObj = jtcd.getUserObject();
				// Nodes whose cell data carries no user object have no properties to check. Every
				// other user object must implement PropertyGroupOwner, or the cast below throws
				// ClassCastException.
				if (userObj == null) {
					continue;
				}

				// validate the reliability property group
				try {
					((PropertyGroupOwner) userObj).validate(new String[]{
							"WSRM_CLNT_DUP_ELIMINATION",
							"WSRM_CLNT_EXPIRY",
							"WSRM_CLNT_GRP_EXPIRE_TIME",
							"WSRM_CLNT_GUAR_MSG_DELIV",
							"WSRM_CLNT_MAX_GRP_IDLE_TIME",
							"WSRM_CLNT_REPLY_PATTERN",
							"WSRM_CLNT_REPLY_TO_URL" },
							false);
				} catch (WebServiceException ex) {
					// The failing node is selected before throwing so the user sees which port or
					// operation is invalid. The selection listener then stores the current
					// controls and loads that node's values into the controls.
					m_opTree.getTree().setSelectionPath(new TreePath(node.getPath()));
					// The first invalid node ends the loop. The exception's message becomes the
					// error text, and resource 511 supplies the second argument.
					throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
				}
			}
		}
	}

	/**
	 * Returns the event that should be used to trigger the exit.
	 *
	 * @return Object the exit transition
	 */
	public Object getExitTransition() {
		return null;
	}

	/**
	 * Returns the object used as a help ID for this wizard page.
	 *
	 * @return Object help ID
	 */
	@Override
	public String getHelpID() {
		return "f1_wsrelproxywizard3_html";
	}

	/*=======================================================================
	  Private Methods
	  ======================================================================*/

	/**
	 * Initialize the panel's user interface.
	 */
	private void initUI() {
		// create the GUI controls
        m_hintTextLabel = new JLabel("<HTML>"+WebServicesArb.getString(1219)+"</HTML>");
		ResourceUtils.resButton(m_deliveryGuarantee, WebServicesArb.getString(1154));
		ResourceUtils.resButton(m_dupElimintation, WebServicesArb.getString(1153));
		ResourceUtils.resLabel(m_expiryLabel, m_expiry, WebServicesArb.getString(1220));
		ResourceUtils.resLabel(m_groupExpiryLabel, m_groupExpiry, WebServicesArb.getString(1221));
		ResourceUtils.resLabel(m_groupMaxIdleTimeLabel, m_groupMaxIdleTime, WebServicesArb.getString(1222));
		ResourceUtils.resLabel(m_replyPatternLabel, m_replyPattern, WebServicesArb.getString(1223));
		// The order of these three items is a contract. Index 0 is CALLBACK, 1 is RESPONSE and 2
		// is POLLING in both populate methods, and index 0 alone enables the reply URL field.
		// Reordering them swaps the stored reply patterns.
		m_replyPattern.addItem(WebServicesArb.getString(1225));
		m_replyPattern.addItem(WebServicesArb.getString(1226));
		m_replyPattern.addItem(WebServicesArb.getString(1227));
		ResourceUtils.resLabel(m_replyURLLabel, m_replyURL, WebServicesArb.getString(1224));

		// configure the text fields
		m_expiry.setDocument(new LimitedNumericDocument(19));
		m_groupExpiry.setDocument(new LimitedNumericDocument(19));
		m_groupMaxIdleTime.setDocument(new LimitedNumericDocument(19));

		// create the layout builder used to hold the panels
		LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
        lb.nl();
		lb.addVGap(10);
		lb.nl();
		lb.add(m_opTree, LayoutBuilder.CONTROL_INSETS, 1, true, true);
		lb.addHGap();
		lb.pushPanel();
		lb.addVGap();
		lb.nl();
		lb.add(m_dupElimintation, LayoutBuilder.LABEL_INSETS, 1, false, false, 10, 1);
		lb.add(m_deliveryGuarantee, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.add(m_groupMaxIdleTimeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
		lb.add(m_groupMaxIdleTime, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.add(m_groupExpiryLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
		lb.add(m_groupExpiry, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.add(m_expiryLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
		lb.add(m_expiry, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.add(m_replyPatternLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
		lb.add(m_replyPattern, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.add(m_replyURLLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
		lb.add(m_replyURL, LayoutBuilder.CONTROL_INSETS, 1, false, false, 10, 1);
		lb.nl();
		lb.addVGap();
		lb.nl();
		lb.addVFiller();

		// pop off the panel and add it to the frame
		lb.popPanel();
		lb.nl();
		lb.addToPanel(this);

		// add the tree selection listener
		m_opTree.addTreeSelectionListener(new TreeSelectionListener() {
			// The edits are saved into the previously selected port or operation before
			// m_currentRop is replaced. Without this step, changing the selection would discard
			// what was typed.
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				// update the model
				if (m_currentRop != null) {
					// update the model based on the values entered
					populateModelFromControls();
				}

				// find the selected node
				JMutableTreeNode node = (JMutableTreeNode) e.getPath().getLastPathComponent();
				// find the tree cell data
				JTreeCellData jtcd = (JTreeCellData) node.getUserObject();
				Object o = jtcd.getUserObject();

				// Selecting a node that is neither a port nor an operation leaves m_currentRop and
				// the controls as they were. Later edits still go to the last port or operation
				// selected.
				if (o instanceof ProxyPort) {
					// get the reliable operation property group
					ProxyPort port = (ProxyPort) o;
					// Ports and operations share the same property group name, so the same
					// controls edit either one.
					m_currentRop = (ReliableClientOperation) port
							.getPropertyGroup("WS_CLNT_RELIABLE_OPERATION");
				} else if (o instanceof ProxyOperation) {
					// get the reliable operation property group
					ProxyOperation op = (ProxyOperation) o;
					m_currentRop = (ReliableClientOperation) op
							.getPropertyGroup("WS_CLNT_RELIABLE_OPERATION");
				} else {
					// ignore the selection
					return;
				}

				// update the GUI based on the selected node
				populateControlsFromModel();
			}
		});

		// add the reply pattern listener
		m_replyPattern.addActionListener(new ActionListener() {
			// Only the callback pattern (index 0) uses a reply-to URL. The field is disabled for
			// the other patterns, but its text is kept.
			@Override
			public void actionPerformed(ActionEvent e) {
				// update the enabled state of the reply to url field
				m_replyURL.setEnabled(m_replyPattern.getSelectedIndex() == 0);
			}
		});
	}

	/**
	 * Populates the controls with the values from the current model.
	 */
	private void populateControlsFromModel() {
		// check if we have any model to get the data from
		if (m_currentRop == null) {
			return;
		}

		// get the ws reliable properties of the currently selected operation
		m_dupElimintation.setSelected(m_currentRop.getDuplicateElimination());

		// get the expiry values; unset values leave the fields empty
		if (m_currentRop.getExpiry() > 0) {
			m_expiry.setText(String.valueOf(m_currentRop.getExpiry()));
		} else {
			m_expiry.setText(null);
		}
		if (m_currentRop.getGroupExpiryTime() >= 0) {
			m_groupExpiry.setText(String.valueOf(m_currentRop.getGroupExpiryTime()));
		} else {
			m_groupExpiry.setText(null);
		}
		if (m_currentRop.getGroupMaxIdleTime() >= 0) {
			m_groupMaxIdleTime.setText(String.valueOf(m_currentRop.getGroupMaxIdleTime()));
		} else {
			m_groupMaxIdleTime.setText(null);
		}

		// get the dialog data based on the web service guaranteed
		// delivery flag
		m_deliveryGuarantee.setSelected(m_currentRop.getGuaranteedDelivery());

		// get the dialog data based on the web service reply pattern property
		ReplyPatterns replyPattern = m_currentRop.getReplyPattern();

		// getReplyPattern must not return null here. A pattern other than these three leaves the
		// combo box and the URL field's enabled state as they were for the previous node.
		if (replyPattern.equals(ReplyPatterns.CALLBACK)) {
			m_replyPattern.setSelectedIndex(0);
			m_replyURL.setEnabled(true);
		} else if (replyPattern.equals(ReplyPatterns.RESPONSE)) {
			m_replyPattern.setSelectedIndex(1);
			m_replyURL.setEnabled(false);
		} else if (replyPattern.equals(ReplyPatterns.POLLING)) {
			m_replyPattern.setSelectedIndex(2);
			m_replyURL.setEnabled(false);
		}

		// The URL is loaded whatever the pattern is, so switching back to callback restores it.
		m_replyURL.setText(m_currentRop.getReplyToURL());
	}

	/**
	 * Updates the current reliable operation properties with the values of
	 * the controls.
	 */
	private void populateModelFromControls() {
		// check if we have any model to get the data from
		if (m_currentRop == null) {
			return;
		}

		// set the duplicate elimination flag
		m_currentRop.setDuplicateElimination(m_dupElimintation.isSelected());

		// set the dialog data based on the web service expiry flag
		try {
			// An empty field parses as a NumberFormatException. Empty or unparsable text is
			// therefore stored as -1, which populateControlsFromModel shows as an empty field
			// again.
			m_currentRop.setExpiry(Long.parseLong(m_expiry.getText()));
		} catch (NumberFormatException nfe) {
			m_currentRop.setExpiry(-1);
		}

		// set the dialog data based on the web service group expiry flag
		try {
			m_currentRop.setGroupExpiryTime(Long.parseLong(m_groupExpiry.getText()));
		} catch (NumberFormatException nfe) {
			m_currentRop.setGroupExpiryTime(-1);
		}

		// set the dialog data based on the web service max idle time flag
		try {
			m_currentRop.setGroupMaxIdleTime(Long.parseLong(m_groupMaxIdleTime
					.getText()));
		} catch (NumberFormatException nfe) {
			m_currentRop.setGroupMaxIdleTime(-1);
		}

		// set the dialog data based on the web service guaranteed
		// delivery flag
		m_currentRop.setGuaranteedDelivery(m_deliveryGuarantee.isSelected());

		// A selected index of -1, meaning no selection, leaves the stored reply pattern unchanged.
		switch (m_replyPattern.getSelectedIndex()) {
		case 0:
			m_currentRop.setReplyPattern(ReplyPatterns.CALLBACK);
			break;
		case 1:
			m_currentRop.setReplyPattern(ReplyPatterns.RESPONSE);
			break;
		case 2:
			m_currentRop.setReplyPattern(ReplyPatterns.POLLING);
			break;
		}

		// The URL is stored even when the field is disabled, so a non-callback operation keeps any
		// URL entered earlier.
		m_currentRop.setReplyToURL(m_replyURL.getText());
	}

	/**
	 * Enables or disables controls based on whether reliability is enabled
	 * in the model.
	 */
	private void enableOrDisableControls() {
		// assess if we will run the wsrm panel at all
		ReliabilityClientModel rm = (ReliabilityClientModel) m_model.getPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES");
		// A missing reliability group is treated the same as a disabled one.
		boolean enabled = (rm != null) && (rm.isEnabled());

		// enable or disable all controls of the panel
		m_hintTextLabel.setEnabled(enabled);
		m_opTree.setEnabled(enabled);
		m_dupElimintation.setEnabled(enabled);
		m_deliveryGuarantee.setEnabled(enabled);
		m_groupMaxIdleTimeLabel.setEnabled(enabled);
		m_groupMaxIdleTime.setEnabled(enabled);
		m_groupExpiryLabel.setEnabled(enabled);
		m_groupExpiry.setEnabled(enabled);
		m_expiryLabel.setEnabled(enabled);
		m_expiry.setEnabled(enabled);
		m_replyPatternLabel.setEnabled(enabled);
		m_replyPattern.setEnabled(enabled);
		m_replyURLLabel.setEnabled(enabled);
		m_replyURL.setEnabled(enabled);
	}

	/*=======================================================================
	  Private Classes
	  ======================================================================*/

	/**
	 * The tree model iterator used to traverse the tree model and validate the
	 * webservice properties.
	 */
	private class TreeModelIterator implements Iterator {

		/*===================================================================
		  Instance Fields
		  ==================================================================*/

		/** The actual iterator implementation */
		private Iterator m_realIterator;

		/*===================================================================
		  Constructors
		  ==================================================================*/

		/**
		 * Creates a new TreeModelIterator.
		 *
		 * @param tm
		 *            the tree model to iterate on
		 */
		public TreeModelIterator(TreeModel tm) {
			// build a list of nodes
			List treeList = new ArrayList();
			// The tree is flattened once when the iterator is built. Nodes added or removed
			// afterwards are not seen by this iteration.
			buildList(tm, tm.getRoot(), treeList);

			// get the real iterator
			m_realIterator = treeList.iterator();
		}

		/*===================================================================
		  Private Methods
		  ==================================================================*/

		/**
		 * Helper method that builds up a list iterating on the tree model
		 * depth first, each node before its children.
		 *
		 * @param tm
		 *            the tree model to iterate on
		 * @param node
		 *            the current node to process
		 * @param treeList
		 *            the working list
		 */
		private void buildList(TreeModel tm, Object node, List treeList) {
			// add the current node
			treeList.add(node);

			// process all the child nodes
			int children = tm.getChildCount(node);
			// Visiting children in index order after their parent gives a pre-order walk. A parent
			// port is therefore validated before its operations.
			for (int i = 0; i < children; i++) {
				buildList(tm, tm.getChild(node, i), treeList);
			}
		}

		/*===================================================================
		  Iterator Implementation
		  ==================================================================*/

		/**
		 * Removal is not supported.
		 */
		@Override
		public void remove() {
			// The iterator walks a private snapshot list, so removing from it could not change the
			// tree model.
			throw new UnsupportedOperationException();
		}

		/**
		 * Returns true if the iteration has more elements.
		 *
		 * @return boolean true if the iteration has more elements
		 */
		@Override
		public boolean hasNext() {
			return m_realIterator.hasNext();
		}

		/**
		 * Returns the next element in the iteration.
		 *
		 * @return Object the next element in the iteration
		 */
		@Override
		public Object next() {
			return m_realIterator.next();
		}
	}
}
