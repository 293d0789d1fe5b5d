/*
 * A Swing panel edits a handler's init parameters as name/value pairs and runs in one of two
 * modes. As an editor it shows a list with Add/Remove buttons above name and value fields; as a
 * dialog it shows only the fields and adds one pair to a parent editor's list. In the editor,
 * m_selectedIndex marks the row whose values the fields hold, and moving the selection or pressing
 * Add first writes those fields back through savePanelDetails, which rejects empty or duplicate
 * entries. populateDetails loads pairs from a Handler sorted by name, and saveDetails writes the
 * list back as Properties.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Ide;
import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * The Init Param Details wizard panel
 */
public class InitParamPanel extends JPanel implements ActionListener, Traversable {

	private JButton m_addParamButton;

	private JButton m_removeParamButton;

	private JList m_params;

	private JLabel m_paramsLabel;

	// Labels for the Name and Value texfields
	private JLabel m_nameLabel;

	private JLabel m_valueLabel;

	private NullableJTextField m_name;

	private NullableJTextField m_value;

	private DefaultListModel m_listModel;

	/**
	 * The row whose values the name and value fields show, or -1. It is kept apart from the JList
	 * selection so the previously shown row can be saved once the selection has already moved.
	 */
	private int m_selectedIndex;

	private boolean m_invokeAsDialog = false;

	// Used to add a new param directly to the list Model
	private InitParamPanel m_parentPanel = null;

	public InitParamPanel(boolean asDialog) {
		m_addParamButton = new JButton();
		m_removeParamButton = new JButton();
		m_params = new JList();
		m_paramsLabel = new JLabel();
		m_nameLabel = new JLabel();
		m_valueLabel = new JLabel();
		m_name = new NullableJTextField();
		m_value = new NullableJTextField();
		m_listModel = new DefaultListModel();
		m_selectedIndex = -1;
		m_invokeAsDialog = asDialog;

		initUI();
	}

	public void onEntry(TraversableContext ctx) {
		ctx.get(WebService.class.getName());
	}

	public Component getComponent() {
		return this;
	}

	/**
	 * Only the dialog-mode instance uses this, and m_parentPanel must already be set through
	 * setParentPanel.
	 */
	public void onExit(TraversableContext ctx) throws TraversalException {

		validateName(m_name.getText());
		validateParameter(m_value.getText());

		// If it's all good, create a new name value pair and add it to the list
		NameValuePair nv = new NameValuePair(m_name.getText(), m_value.getText());

		// Selecting the new last row fires the parent's selection listener, which copies the new
		// pair into the parent's name and value fields.
		m_parentPanel.m_listModel.addElement(nv);
		int size = m_parentPanel.m_listModel.getSize();
		m_parentPanel.m_params.setSelectedIndex(size - 1);
		m_parentPanel.m_params.ensureIndexIsVisible(size - 1);
	}

	/**
	 * Null and "" are rejected; whitespace is not trimmed.
	 */
	public void validateParameter(String parameter) throws TraversalException {
		if (parameter == null || parameter.equals("")) {
			throw new TraversalException(WebServicesArb
					.getString(1413));
		}

	}

	public void validateName(String name) throws TraversalException {

		// If switching between parameters, then hitting next,
		// presence of parent panel will not exist - use local list then, not parent

		DefaultListModel lm = null;

		// With a parent list the new pair is not yet in that list, so counting starts at 1 and any
		// existing match fails. In the local list the row being edited is itself present, so one
		// match is allowed and a second fails: for [a, a], the name "a" fails at the second row. A
		// rename clash such as "b" typed over row 0 of [a, b] passes here and is caught by
		// savePanelDetails' own loop.
		int matchCount = 0;
		if (m_parentPanel != null) {
			lm = m_parentPanel.m_listModel;
			matchCount = 1;
		} else {
			lm = m_listModel;
		}

		if (name == null || name.equals("")) {
			throw new TraversalException(WebServicesArb.getString(1412));
		}
		for (int i = 0; i < lm.size(); i++) {
			NameValuePair nv = (NameValuePair) lm.get(i);
			if (name.equals(nv.getName())) {
				if (++matchCount > 1) {
					throw new TraversalException(WebServicesArb
							.getString(1418));
				}
			}
		}
	}

	public Object getExitTransition() {
		return null;
	}

	public String getHelpID() {
		return "f1_newInitParam_html";
	}

	public int getSelectedIndex() {
		return m_selectedIndex;
	}

	public void setSelectedIndex(int index) {
		m_selectedIndex = index;
	}

	/**
	 * Gated on m_selectedIndex but reads the JList's current selection, so it returns null until a
	 * row has been tracked.
	 */
	public NameValuePair getSelectedValue() {
		NameValuePair value = null;
		if (m_selectedIndex >= 0) {
			value = (NameValuePair) m_params.getSelectedValue();
		}
		return value;
	}

	public void setSelectedValue(NameValuePair value) {
		if (value != null && m_params != null) {
			// JList.setSelectedValue finds the element through NameValuePair.equals, so it matches
			// on name and value, not identity.
			m_params.setSelectedValue(value, true);
		}
	}

	/**
	 * Initializes the user interface.
	 */
	private void initUI() {
		doResources();
		LayoutBuilder lb = new LayoutBuilder();
		// Dialog mode gets only the name and value rows, with no list or buttons.
		if (!m_invokeAsDialog) {
			buildLayout(lb);
		} else { // Using as a dialog - display parameter names and values only, along with OK, Cancel btns
			layoutNameValueComponents(lb);
		}
		lb.addToPanel(this);
		addActionListeners();
		m_params.setModel(m_listModel);
	}

	public void setParentPanel(InitParamPanel panel) {
		m_parentPanel = panel;
	}

	/**
	 * The dialog instance gets the caller as its parent so that its onExit appends there; it opens
	 * at 350x150.
	 */
	public static void invokeAsDialog(InitParamPanel parentPanel, Component parent, Namespace data) {
		InitParamPanel initParamDetails = new InitParamPanel(true);
		initParamDetails.setParentPanel(parentPanel);
		TDialogLauncher launcher = new TDialogLauncher(parent, WebServicesArb
				.getString(1402), initParamDetails,
				data);
		launcher.setInitialSize(350, 150);
		launcher.showDialog();
	}

	/**
	 * Assigns resources to the UI elements.
	 */
	private void doResources() {
		ResourceUtils.resButton(m_addParamButton, WebServicesArb
				.getString(1387));
		ResourceUtils.resButton(m_removeParamButton, WebServicesArb
				.getString(1388));
		ResourceUtils.resLabel(m_paramsLabel, m_params, WebServicesArb
				.getString(1389));
		ResourceUtils.resLabel(m_nameLabel, m_name, WebServicesArb
				.getString(1385));
		ResourceUtils.resLabel(m_valueLabel, m_value, WebServicesArb
				.getString(1386));
	}

	private void addActionListeners() {
		m_addParamButton.addActionListener(this);
		m_removeParamButton.addActionListener(this);
		m_params.getSelectionModel().addListSelectionListener(new NVPairListSelectionListener());
		if (!m_invokeAsDialog) {
		}
	}

	public void setUIState(boolean state) {
		// The fields and Remove need a row to work on, so they are enabled only when state is
		// true, the list is non-empty and a row is selected; the list and Add follow state alone.
		boolean enabled = state && m_listModel.getSize() != 0 && m_params.getSelectedIndex() != -1;
		m_nameLabel.setEnabled(enabled);
		m_paramsLabel.setEnabled(state);
		m_valueLabel.setEnabled(enabled);
		m_name.setEnabled(enabled);
		m_params.setEnabled(state);
		m_value.setEnabled(enabled);

		if (!state) {
			m_listModel.clear();
			m_name.setText("");
			m_value.setText("");
		}

		m_addParamButton.setEnabled(state);
		m_removeParamButton.setEnabled(enabled);
	}

	private void buildLayout(LayoutBuilder lb) {
		m_name.setColumns(20);
		m_value.setColumns(20);
		m_params.setVisibleRowCount(5);
		m_params.setAutoscrolls(true);

		JScrollPane listScroller = new JScrollPane(m_params);

		lb.addVGap(5);
		lb.nl();
		JPanel listPanel = new JPanel();
		LayoutBuilder listLayoutBuilder = new LayoutBuilder();
		listLayoutBuilder.add(listScroller, LayoutBuilder.CONTROL_INSETS, 1, true, true);

		JPanel buttonPanel = new JPanel();
		LayoutBuilder buttonLb = new LayoutBuilder();
		buttonLb.add(m_addParamButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		buttonLb.nl();
		buttonLb.add(m_removeParamButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		buttonLb.addToPanel(buttonPanel);

		listLayoutBuilder.addHGap(15);
		listLayoutBuilder.add(buttonPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		listLayoutBuilder.addToPanel(listPanel); // add buttonPanel to listPanel

		lb.add(listPanel, LayoutBuilder.CONTROL_INSETS, 3, true, true); // add listPanel to container LayoutBuilder
		lb.nl();
		lb.addVGap(5);
		lb.nl();

		layoutNameValueComponents(lb);
	}

	private void layoutNameValueComponents(LayoutBuilder lb) {
		lb.add(m_nameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		lb.addHGap();
		lb.add(m_name, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_valueLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		lb.addHGap();
		lb.add(m_value, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
	}

	/**
	 * Builds the result from the list, not from the text fields, so edits still pending in the
	 * fields are left out unless savePanelDetails ran first. Pairs with a null name or value are
	 * skipped, a later pair with a repeated name replaces an earlier one, and h's init params are
	 * replaced with the new Properties.
	 */
	public void saveDetails(Handler h) throws TraversalException {
		
		Properties initParams = new Properties();

		Object[] listContents = m_listModel.toArray();
		NameValuePair[] params = new NameValuePair[listContents.length];

		for (int i = 0; i < listContents.length; i++) {
			params[i] = (NameValuePair) listContents[i];
			if ((params[i] != null) && (params[i].getName() != null)
					&& (params[i].getValue() != null)) {
				initParams.setProperty(params[i].getName(), params[i].getValue());
			}
		}
		h.setInitParams(initParams);
	}
	
	public void populateDetails(Handler h) {
		m_listModel.clear();
		Properties initParams = h.getInitParams();
		// Every key must be a String, or the cast fails. Keys are sorted, so keys "b" and "a" list
		// as a, b.
		Enumeration keysEnum = initParams.keys();
		Vector keyList = new Vector();
		while (keysEnum.hasMoreElements()) {
			keyList.add((String) keysEnum.nextElement());
		}
		Collections.sort(keyList);
		Enumeration keys = keyList.elements();
		
		while (keys.hasMoreElements()) {
			String name = (String) keys.nextElement();
			String value = (String) initParams.get(name);
			NameValuePair nv = new NameValuePair(name, value);
			m_listModel.addElement(nv);
		}
		
		// The selection tracker is reset and the fields are disabled and cleared, so nothing
		// counts as pending until the user picks a row.
		setSelectedIndex(-1);
		m_name.setEnabled(false);
		m_nameLabel.setEnabled(false);
		m_name.setText("");
		m_value.setEnabled(false);
		m_valueLabel.setEnabled(false);
		m_value.setText("");
	}

	private void addItemToList(NameValuePair nvPair) {
		m_listModel.addElement(nvPair);
		int size = m_listModel.getSize();
		m_params.setSelectedIndex(size - 1);
		m_params.ensureIndexIsVisible(size - 1);
		m_name.setEnabled(true);
		m_nameLabel.setEnabled(true);
		m_value.setEnabled(true);
		m_valueLabel.setEnabled(true);

	}

	private void removeItemFromList() {
		// Does nothing when no row is selected.
		int index = m_params.getSelectedIndex();
		// m_selectedIndex is left unchanged here; the selection listener updates it when the new
		// selection differs.
		if (index == -1) {
			return;
		}

		m_listModel.remove(index);

		int size = m_listModel.getSize();

		// Nothing is left, disable delete button and text field
		if (size == 0) {
			m_name.setEnabled(false);
			m_nameLabel.setEnabled(false);
			m_name.setText("");
			m_value.setEnabled(false);
			m_valueLabel.setEnabled(false);
			m_value.setText("");
			index = -1;
		} else {
			// Select an index.
			if (index == m_listModel.getSize()) { // removed item in last position
				index--;
			}

		}

		m_params.setSelectedIndex(index);
		m_params.ensureIndexIsVisible(index);
	}

	/**
	 * Any source other than the Add button is treated as Remove.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == m_addParamButton) {

			// Save the current parameter first
			if ((getSelectedIndex() < m_listModel.getSize()) && getSelectedIndex() != -1) {
				try {

					savePanelDetails();

				} catch (TraversalException te) {
					MessageDialog.error(Ide.getMainWindow(), te.getMessage(), WebServicesArb
							.getString(16), null);
					return; //Can't store properties - don't move to new param panel
				}

			}
			//invoke as dialog and add to model
			invokeAsDialog(this, getComponent(), null);
		} else {
			removeItemFromList();
		}

	}

	public void savePanelDetails() throws TraversalException {

		// Runs only when both the tracker and the JList have a selection.
		if (getSelectedIndex() != -1 && m_params.getSelectedIndex() != -1) {
			String name = m_name.getText();
			String value = m_value.getText();

			// This loop skips the edited row and rejects a name that any other row already has.
			// validateName then checks the local list, because an editor instance has no parent.
			for (int i = 0; i < m_listModel.getSize(); i++) {
				NameValuePair nvPair = (NameValuePair) m_listModel.getElementAt(i);
				if (i != getSelectedIndex() && name != null && name.equals(nvPair.getName())) {
					throw new TraversalException(WebServicesArb
							.getString(1418));
				}
			}

			validateName(name);
			validateParameter(value);

			NameValuePair nv = new NameValuePair(name, value);
			// The row is replaced with a new pair object, not mutated in place.
			m_listModel.set(getSelectedIndex(), nv);

		}
	}

	/**
	 * On each non-empty selection, the pending row is saved before the fields load the newly
	 * selected row.
	 */
	class NVPairListSelectionListener implements ListSelectionListener {
		
		public void valueChanged(ListSelectionEvent e) {
			if (e == null) {
			} else { // Check for an empty list

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (!lsm.isSelectionEmpty()) {
					// Find out which indexes are selected.

					int newIndex = lsm.getMaxSelectionIndex();

					// The max index is used if several rows are selected. If the selection moved,
					// the old row is saved first.
					if (getSelectedIndex() != newIndex) {

						// try to first save any changes to the previously selected item
						if (getSelectedIndex() < m_listModel.getSize() && getSelectedIndex() != -1) {
							try {
								savePanelDetails();
							} catch (TraversalException te) {
								MessageDialog.error(Ide.getMainWindow(), te.getMessage(),
										WebServicesArb.getString(16), null);
								// Restoring the old selection fires this listener again, but the
								// tracker then equals the new index, so no second save runs.
								m_params.setSelectedIndex(getSelectedIndex());
								return; //Error in index value - do not change it					
							}
						}
						// At the point reset selected index to represent new selection
						setSelectedIndex(newIndex);
					}

					NameValuePair nv = ((NameValuePair) m_listModel.getElementAt(newIndex));
					m_name.setText(nv.getName());
					m_value.setText(nv.getValue());
				}

				// These controls are enabled whenever the list has rows, even if nothing is
				// selected.
				m_removeParamButton.setEnabled(m_listModel.getSize() > 0);
				m_name.setEnabled(m_listModel.getSize() > 0);
				m_nameLabel.setEnabled(m_listModel.getSize() > 0);
				m_value.setEnabled(m_listModel.getSize() > 0);
				m_valueLabel.setEnabled(m_listModel.getSize() > 0);

			}

		}
	}

	/**
	 * An inner, non-static class, so each pair belongs to a panel instance.
	 */
	public class NameValuePair {
		String m_name;

		String m_value;

		public NameValuePair(String name, String value) {
			m_name = name;
			m_value = value;
		}

		public String getName() {
			return m_name;
		}

		public String getValue() {
			return m_value;
		}

		public void setName(String name) {
			m_name = name;
		}

		public void setValue(String value) {
			m_value = value;
		}

		/**
		 * The JList renders elements with toString, so the list shows only names.
		 */
		public String toString() {
			return m_name;
		}

		/**
		 * Equal only when both name and value match.
		 */
		public boolean equals(Object value) {
			boolean equals = false;

			if (value != null && value instanceof NameValuePair) {

				NameValuePair compare = (NameValuePair) value;
				equals = getName().equals(compare.getName())
						&& getValue().equals(compare.getValue());

			}

			return equals;
		}
	}

}
