/*
 * Edits xsd:date, xsd:time and xsd:dateTime values as text, with a calendar popup button when
 * editable. A Mode, chosen from the prototype's type name, sets the field width, which calendar
 * parts are shown, and which schema type the text must parse to. Every edit of the text is
 * revalidated by parsing it into an XMLGregorianCalendar. Opening the popup parses the text into
 * the calendar panel; closing it formats the panel's date back into the text. The listener's
 * inputDate and fractionalSeconds carry state from opening to closing.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import oracle.javatools.ui.calendar.CalendarPanel;
import oracle.javatools.ui.calendar.CalendarPopupButton;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.AtomicPrototype;

/**
 * This class represents date/time/dateTime value editor.
 */
public class DateTimeValueEditor
       extends SimpleTypeValueEditor<JComponent> {

  /**
   * Created on first use by getDatatypeFactory and shared by all instances.
   */
  private static DatatypeFactory datatypeFactory;
  
  /**
   * Fixed at construction; forType throws IllegalArgumentException for any type other than date,
   * dateTime or time.
   */
  private Mode mode;
  
  public DateTimeValueEditor(AtomicPrototype atomicPrototype, String parentPathKey, String displayName,
                             boolean isMandatory, boolean displayOnly, AbstractHTTPEditor.ExtensibilityElementsInfo extensibilityElementsInfo) {
    // The components come from a static helper because instance state can't be used before super.
    // The text field comes first and the calendar button second, matching indexes 0 and 1 read by
    // getTextComponent and getCalendarComponent.
    super(atomicPrototype, parentPathKey, displayName, isMandatory, displayOnly, extensibilityElementsInfo, getDisplayFields(atomicPrototype, displayOnly)); 
    mode = Mode.forType(atomicPrototype.getType());
    // Display-only editors get a read-only field, no validation listener and no calendar button.
    if (displayOnly) {
      getTextComponent().setEditable(false);
    } else {
      getTextComponent().setColumns(mode.getPreferredJTextFieldColumns());
      // Any insert, removal or attribute change in the text triggers validateField.
      getTextComponent().getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          validateField();
        }

        public void removeUpdate(DocumentEvent e) {
          validateField();
        }

        public void changedUpdate(DocumentEvent e) {
          validateField();
        }                                     
      });
      CalendarPopupButton calendarButton = getCalendarComponent();
      final CalendarPanel calendarPanel = calendarButton.getCalendarPanel();
      calendarButton.addPropertyChangeListener(new PropertyChangeListener() {
        /**
         * Information that helps to support XML date/time schema types.
         */
        private Date inputDate;
        // The fraction of a second parsed from the text on opening; restored on closing only if
        // the chosen second is unchanged.
        private BigDecimal fractionalSeconds;
        /**
         * Event handler for calendar's popup.
         */
        public void propertyChange(PropertyChangeEvent evt) {
          // Only the popup-visibility property matters: true means the popup is opening, false
          // means it is closing.
          if (evt.getPropertyName().equals("PROPERTY_CALENDAR_POPUP_VISIBLE")) {
            if (((Boolean)evt.getNewValue()).booleanValue()) {
              setValueInCalendarPanel();
            } else {
              getValueFromCalendarPanel();
            }
          }
        }
        /**
         * Copy value from text component to calendar panel.
         */                                           
        private void setValueInCalendarPanel() {
          //======================================================
          // NB Always use valid fields when setting values into 
          // calendar, otherwise actual calendar behavior 
          // cannot be predicted (especially in case of NPE)
          //======================================================
                        
          // keep context info (used for the support of dates/times via XMLGregorianCalendar)
          inputDate = null;
          // Cleared first so values from an earlier popup never carry over.
          TimeZone timeZone = null;
          fractionalSeconds = null;
          String dateText = DateTimeValueEditor.this.getText();
          if (dateText != null && dateText.length() > 0) {
            try {
              XMLGregorianCalendar xmlGC = DateTimeValueEditor.toXMLGregorianCalendar(dateText, mode);
              if (xmlGC != null) {
                GregorianCalendar gc = xmlGC.toGregorianCalendar();
                timeZone = gc.getTimeZone();
                fractionalSeconds = xmlGC.getFractionalSecond();
                // A time-only value gets today's year, month and day, so the calendar does not
                // show an unrelated date.
                if (!mode.includesDate()) {
                  // use now() date in order not to show false calendar value
                  GregorianCalendar now = new GregorianCalendar(timeZone);
                  gc.set(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH), now.get(GregorianCalendar.DAY_OF_MONTH));
                }
                inputDate = gc.getTime();
              }
            } catch (ParseException pexc) {
              // invalid text: fall back to the current date below
            }
          }
          // For empty or unparsable text, fall back to now, truncated to whole seconds, e.g.
          // 12:00:05.789 becomes 12:00:05.000.
          if (inputDate == null) {
            inputDate = new Date();
            inputDate.setTime((inputDate.getTime() / 1000) * 1000);
            timeZone = TimeZone.getDefault();
            int offset = timeZone.getRawOffset()/60000;
            // Turns the raw offset in minutes into a fixed GMT id: -210 gives -210/60 = -3 and
            // |−210%60| = 30, so "GMT-03:30"; 330 gives "GMT+05:30".
            String gmtId = String.format("GMT%+03d:%02d", offset/60, Math.abs(offset%60));
            timeZone = TimeZone.getTimeZone(gmtId);
          }
          // The panel can only show zones from its own list, so the zone is mapped onto one of
          // them first.
          timeZone = getBestTimeZone(calendarPanel, timeZone);

          // set the values into calendar panel
          calendarPanel.setSelectedDate(inputDate);
          calendarPanel.setTimeZone(timeZone);
        }
        /**
         * Copy value from calendar panel to text component.
         */              
        private void getValueFromCalendarPanel() {
          Date outputDate = calendarPanel.getSelectedDates()[0];
          TimeZone timeZone = calendarPanel.getTimeZone();
          // Compares whole seconds. For example, if the text was 10:15:30.25 and the user kept
          // 10:15:30, the .25 is kept; picking another second drops it.
          if ((inputDate.getTime()/1000) != (outputDate.getTime()/1000)) {
            fractionalSeconds = null;
          }
          String dateText = DateTimeValueEditor.toText(outputDate, timeZone, fractionalSeconds, mode);
          DateTimeValueEditor.this.setText(dateText);
        }
        /**
         * Returns best-fit timezone from the available ones.
         * @param calendarPanel calendar panel
         * @param tz timezone value to get best-fit value for
         * @return best-fit timezone
         */
        private TimeZone getBestTimeZone(CalendarPanel calendarPanel, TimeZone tz) {
          TimeZone timeZone = null;
          int offset = tz.getRawOffset()/60000;
          String gmtId = String.format("GMT%+03d:%02d", offset/60, Math.abs(offset%60));
          TimeZone gmtTz = TimeZone.getTimeZone(gmtId);
          // An exact match on the GMT-offset id is preferred; otherwise the panel's nearest zone
          // is used.
          timeZone = calendarPanel.getTimeZoneInList(gmtTz);
          if (timeZone == null) {
            timeZone = calendarPanel.getNearestTimeZone(tz);
          }
          return timeZone;
        }
      });       
    }
  }
  
  /**
   * Display-only gets a single text field. Otherwise a text field and a borderless calendar button
   * are returned, with time editing on and the date, time and zone parts shown as the mode
   * requires.
   */
  private static JComponent[] getDisplayFields(AtomicPrototype atomicPrototype, boolean displayOnly) {
    if (displayOnly) {
      return new JComponent[]{new JTextField()};
    } else {
      Mode mode = Mode.forType(atomicPrototype.getType());
      
      JTextField dateField = new JTextField();
      
      CalendarPopupButton calendarButton = new CalendarPopupButton();
      calendarButton.setBorder(new EmptyBorder(0, 0, 0, 0));
      CalendarPanel calendarPanel = calendarButton.getCalendarPanel();
      calendarPanel.setEditTime(true);
      calendarPanel.setVisibleDate(mode.includesDate());
      calendarPanel.setVisibleTime(mode.includesTime());
      calendarPanel.setVisibleTimeZone(mode.includesTimeZone());

      return new JComponent[] {dateField, calendarButton};
    }
  }

  @Override
  public void setEditable(boolean editable) {
    // The calendar button is toggled too; it is null in display-only mode.
    super.setEditable(editable);
    CalendarPopupButton calendarButton = getCalendarComponent();
    if (calendarButton != null) {
      calendarButton.setEnabled(editable);
    }
  }
  
  @Override
  protected void performValidation(String value, String errorMsg) throws Exception {
    // Validation is just parsing, so a ParseException for malformed text or a wrong schema type
    // propagates to the caller.
    toXMLGregorianCalendar(value, mode);
  }

  @Override
  protected String getText() {
    return getTextComponent().getText();
  }

  @Override
  protected void setText(String text) {
    getTextComponent().setText(text);
  }
  
  private JTextField getTextComponent() {
    return (JTextField) m_components[0];
  }

  private CalendarPopupButton getCalendarComponent() {
    // The array has length 1 in display-only mode, so there is no button.
    if (m_components.length>1) {
      return (CalendarPopupButton) m_components[1];
    } else {
      return null;
    }
  }
    
  private static DatatypeFactory getDatatypeFactory() throws DatatypeConfigurationException {
    if (datatypeFactory == null) {
      datatypeFactory = DatatypeFactory.newInstance();
    }
    return datatypeFactory;
  }
  
  /**
   * Copies the calendar's fields in the given zone into an XMLGregorianCalendar and formats it.
   * Months get +1 because GregorianCalendar months start at 0 and XML months at 1. Zone minutes
   * come from ZONE_OFFSET alone, so daylight saving is not included. If the factory can't be
   * created, the empty string is returned.
   */
  private static String toText(Date date, TimeZone timeZone, BigDecimal fractionalSeconds, DateTimeValueEditor.Mode mode) {
    String text = "";
    try {
      GregorianCalendar gc = new GregorianCalendar(timeZone);
      gc.setTime(date);
      int timeZoneMinutes = gc.get(GregorianCalendar.ZONE_OFFSET)/60000;
      // dateTime is built with millisecond 0, date with no time fields, and time takes the
      // fractional seconds directly.
      XMLGregorianCalendar xmlGC = 
        mode==Mode.DATETIME?getDatatypeFactory().newXMLGregorianCalendar(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH)+1, 
                                                                         gc.get(GregorianCalendar.DATE), gc.get(GregorianCalendar.HOUR_OF_DAY), 
                                                                         gc.get(GregorianCalendar.MINUTE), gc.get(GregorianCalendar.SECOND), 
                                                                         0, timeZoneMinutes)
                           :mode==Mode.DATE?getDatatypeFactory().newXMLGregorianCalendarDate(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH)+1, 
                                                                                             gc.get(GregorianCalendar.DATE), timeZoneMinutes)
                                            :mode==Mode.TIME?getDatatypeFactory().newXMLGregorianCalendarTime(gc.get(GregorianCalendar.HOUR_OF_DAY), gc.get(GregorianCalendar.MINUTE),
                                                                                                              gc.get(GregorianCalendar.SECOND), fractionalSeconds, timeZoneMinutes)
                                             :null;
      // A non-zero fraction is set without trailing zeros, e.g. 0.250 prints as ".25". A zero or
      // absent fraction is set undefined, so no ".000" appears.
      if (mode.includesTime()) {
        if (fractionalSeconds != null && BigDecimal.ZERO.compareTo(fractionalSeconds) != 0) {
          xmlGC.setFractionalSecond(fractionalSeconds.stripTrailingZeros());
        } else {
          xmlGC.setMillisecond(DatatypeConstants.FIELD_UNDEFINED);
        }
      }
      text = xmlGC.toXMLFormat();
    } catch (DatatypeConfigurationException dte) {
    }
    return text;
  }
  
  /**
   * Parses lexical XML text. Text the factory rejects, and text of another schema type (e.g. a
   * date-only string in TIME mode), both become a ParseException with offset -1. If the factory
   * itself can't be created, null is returned without an exception.
   */
  private static XMLGregorianCalendar toXMLGregorianCalendar(String text, Mode mode) throws ParseException {
    XMLGregorianCalendar xmlGC;
    try {
      QName type = null;
      try {
        xmlGC = getDatatypeFactory().newXMLGregorianCalendar(text);
        type = xmlGC.getXMLSchemaType();
      } catch (IllegalArgumentException iae) {
        xmlGC = null;
      }
      if (xmlGC == null || !mode.sameXmlSchemaType(type)) {
        throw new ParseException("Value format is invalid.", -1);
      }
    } catch (DatatypeConfigurationException dte) {
      xmlGC = null;
    }
    return xmlGC;
  }  
  

  /**
   * Each constant carries its schema QName, whether it shows date, time and zone, and the text
   * field's column count.
   */
  public static enum Mode {
    /**
     * Mode for xsd:dateTime.
     */
    DATETIME(DatatypeConstants.DATETIME, true, true, true, 20), 
    /**
     * Mode for xsd:date.
     */
    DATE(DatatypeConstants.DATE, true, false, true, 10),
    /**
     * Mode for xsd:time.
     */
    TIME(DatatypeConstants.TIME, false, true, true, 15);

    private QName qName;

    private boolean includesDate;
    
    private boolean includesTime;
    
    private boolean includesTimeZone;
    
    private int preferredJTextFieldColumns;
    
    Mode(QName qName, boolean includesDate, boolean includesTime, boolean includesTimeZone, int preferredJTextFieldColumns) {
      this.qName = qName;
      this.includesDate = includesDate;
      this.includesTime = includesTime;
      this.includesTimeZone = includesTimeZone;
      this.preferredJTextFieldColumns = preferredJTextFieldColumns;
    }

    /**
     * Factory method for the mode.
     * @param type simple type localpart
     * @return mode
     * @throw {@link IllegalArgumentException} thrown if type is not supported
     */
    public static Mode forType(String type) {
      // The type is compared with each constant's QName local part; no match throws.
      Mode mode = 
        DATETIME.qName.getLocalPart().equals(type) ? DATETIME :
          DATE.qName.getLocalPart().equals(type) ? DATE :
            TIME.qName.getLocalPart().equals(type) ? TIME :
              null;
      if (mode == null) {
        throw new IllegalArgumentException("Unsupported type "+type);
      }
      return mode;
    }
    
    public boolean sameXmlSchemaType(QName qName) {
      // Compared by reference, which works because getXMLSchemaType returns the DatatypeConstants
      // instances themselves; a null argument gives false.
      return this.qName == qName;
    }

    public boolean includesDate() {
      return includesDate;
    }

    public boolean includesTime() {
      return includesTime;
    }

    public boolean includesTimeZone() {
      return includesTimeZone;
    }

    public int getPreferredJTextFieldColumns() {
      return preferredJTextFieldColumns;
    }
  }
}
