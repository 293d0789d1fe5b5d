/*
 * A form that collects one category's display name, key name, key value and key id, stacked in a
 * single column under a hint label. The hosting dialog registers the panel as a vetoable change
 * listener. When the dialog's "closed" property turns true, vetoableChange runs doValidation and
 * stops the close on the first empty key field. getCategoryDetails then packs the four values into
 * a map, using the key name when the display name is blank.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class DefineCategoryPanelV2 extends CategoryPanel {
	
	/**
	 * One outcome per required field, checked in the order listed, so vetoableChange can pick a
	 * separate error message for each failure.
	 */
	private enum ValidationStatus { SUCCESS, KEY_NAME_FAILED, KEY_VALUE_FAILED, KEY_ID_FAILED };

	private JLabel m_hintText = new JLabel();
	private JLabel m_displayNameLabel = new JLabel();
	private JLabel m_keyNameLabel = new JLabel();
	private JLabel m_keyValueLabel = new JLabel();
	private JLabel m_keyIdLabel = new JLabel();
	private JTextField m_displayName = new JTextField();
	private JTextField m_keyName = new JTextField();
	private JTextField m_keyValue = new JTextField();
	private JTextField m_keyId = new JTextField();
	
	public DefineCategoryPanelV2() {
		init();
	}
	
	/**
	 * Builds the same layout as the no-argument form, then fills the four fields with the given
	 * values.
	 */
	public DefineCategoryPanelV2(String displayName, String keyName, String keyValue, String keyId) {
		init();
		m_displayName.setText(displayName);
		m_keyName.setText(keyName);
		m_keyValue.setText(keyValue);
		m_keyId.setText(keyId);
	}

	private void init() {
		doResources();
		buildLayout();
	}
	
	/**
	 * resLabel ties each label to its text field and gives it the resource text. Wrapping the hint
	 * in HTML tags makes the JLabel render it as HTML instead of plain text.
	 */
	private void doResources() {
		m_hintText.setText("<HTML>" + UDDIArb.getString( 327 ) + "</HTML>");
		ResourceUtils.resLabel(m_displayNameLabel, m_displayName, UDDIArb.getString( 329 ));
		ResourceUtils.resLabel(m_keyNameLabel, m_keyName, UDDIArb.getString( 331 ));
		ResourceUtils.resLabel(m_keyValueLabel, m_keyValue, UDDIArb.getString( 333 ));
		ResourceUtils.resLabel(m_keyIdLabel, m_keyId, UDDIArb.getString( 335 ));
	}

	/**
	 * Every label and field sits on its own row at full width, so the order of these add calls is
	 * the top-to-bottom order on screen. The hint row is separated from the fields by a vertical
	 * gap of 15, and a vertical filler closes the column.
	 */
	private void buildLayout() {
		LayoutBuilder lb = new LayoutBuilder();
		
		lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
		lb.nl();
		lb.addVGap( 15 );
		lb.nl();
		// the display name is optional
		lb.add(m_displayNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_displayName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyValueLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyValue, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyIdLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.add(m_keyId, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.nl();
		lb.addVFiller();		
		lb.addToPanel(this);
	}

	
	public String getHelpTopic() {
		return "";
	}

	/**
	 * Focus starts on the display name field, which is the first input row even though it is
	 * optional.
	 */
	@Override
	public Component getInitialFocus() {
		return m_displayName;
	}

	/**
	 * Only the first empty field is reported, in the order key name, key value, key id. The
	 * display name is not checked because getCategoryDetails falls back to the key name. Text made
	 * only of spaces passes, since only the length is tested.
	 */
	private ValidationStatus doValidation( ) {
		if ( m_keyName.getText() == null || m_keyName.getText().length() == 0 ) {
			return ValidationStatus.KEY_NAME_FAILED;
		}
		
		if ( m_keyValue.getText() == null || m_keyValue.getText().length() == 0 ) {
			return ValidationStatus.KEY_VALUE_FAILED;
		}
		
		if ( m_keyId.getText() == null || m_keyId.getText().length() == 0 ) {
			return ValidationStatus.KEY_ID_FAILED;
		}
		
		return ValidationStatus.SUCCESS;
	}

	/**
	 * Builds a new map on each call under four fixed string keys. For example, an empty display
	 * name with key name "k" stores "k" under category_display_name.
	 */
	@Override
	public Map getCategoryDetails() {
		Map map = new HashMap();
		String displayName = m_displayName.getText() != null && m_displayName.getText().length() != 0 ? m_displayName.getText() : m_keyName.getText();
		map.put( "category_display_name", displayName );
		map.put( "category_key_name", m_keyName.getText() );
		map.put( "category_key_value", m_keyValue.getText() );
		map.put( "category_key_id", m_keyId.getText() );
		return map;
	}

	@Override
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {		
		String title, mess;
		Object obj = evt.getNewValue();
		// Only a "closed" event whose new value is a Boolean is examined; other properties and
		// other value types pass without a veto.
		if (evt.getPropertyName().equals("closed") && (obj instanceof Boolean)) {
			// A new value of false passes without checks, so the dialog can close without
			// validation in that case.
			if (((Boolean) obj).booleanValue()) {
				ValidationStatus validationStatus = doValidation();
				// Each failure case shows the error dialog first and then throws a veto carrying
				// the same message, which keeps the dialog open for correction. Because every
				// failure case throws, none of them falls through to the next.
				switch ( validationStatus ) {
					case SUCCESS:
						break;
					case KEY_NAME_FAILED:
						title = UDDIArb.getString( 369 );
						mess = UDDIArb.getString( 337 );
						MessageDialog.error( Ide.getMainWindow(), mess, title, null );
						throw new PropertyVetoException(mess, evt);
					case KEY_VALUE_FAILED:
						title = UDDIArb.getString( 369 );
						mess = UDDIArb.getString( 338 );
						MessageDialog.error( Ide.getMainWindow(), mess, title, null );
						throw new PropertyVetoException(mess, evt);
					case KEY_ID_FAILED:
						title = UDDIArb.getString( 369 );
						mess = UDDIArb.getString( 339 );
						MessageDialog.error( Ide.getMainWindow(), mess, title, null );
						throw new PropertyVetoException(mess, evt);
					}
			}
		}
	}

}
