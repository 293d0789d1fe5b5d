/*
 * Renders a byte array as a read-only text dump, one row per 16 bytes: a zero-padded index range,
 * each byte as two uppercase hex digits, then the same bytes decoded with the encoding chosen in
 * the combo box. The constructor and setData store the bytes and call updateTextArea. That method
 * has the inner MakeString rebuild the whole dump from m_data and the current combo selection,
 * then puts the result in the text area. A change of encoding rebuilds the dump through
 * itemStateChanged. MakeString keeps the layout numbers of the last dump, and the static helpers
 * write digits through shared tables and buffers that MakeString's constructor fills first.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.DefaultCaret;

import oracle.ide.Ide;
import oracle.ide.controls.NonNullableComboBoxModel;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.editor.EditorProperties;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;

/**
 * A panel that displays binary data as a hex dump and also as a string
 * according to user-chosen encoding.
 */
public class HexPanel extends JPanel implements ItemListener, ActionListener,CaretListener {

  /**
   * When true, row index ranges are printed in hex instead of decimal, and their width comes from
   * the hex form of the last index.
   */
  private static boolean HEX_INDEXES = false;

  private MakeString makeString;
  /**
   * With a null array, building the dump throws and the result is discarded, so the text area
   * shows nothing.
   */
  private byte[] m_data;
  private JLabel encodingsLabel;
  private JComboBox encodingsComboBox;
  private JTextArea textArea;
  private JButton modifyButton;
  private Font font;
  private NonNullableComboBoxModel m_encodingsModel = new NonNullableComboBoxModel();
  
  public HexPanel() {
    // Passes no data, so the text area starts empty until setData supplies bytes.
    this("byte[]",AnalyzerArb.getString(120),null);
  }
  
  public HexPanel(String typeName, String oidDisplayName, byte[] data) {
    
    super(new GridBagLayout());
    
    setBackground(UIManager.getColor("Tree.textBackground"));
    setOpaque(true);
    m_data = data;
    makeString = new MakeString();

    int y = 0;
    
    JLabel label = new JLabel(typeName + " "+ oidDisplayName);

    // encodings drop-down list of common encodings, plus the IDE default encoding
    encodingsLabel = new JLabel();
    encodingsComboBox = new JComboBox();
    String defaultEncoding = Ide.getEnvironOptions().getEncoding();
    m_encodingsModel.addElement("UTF-8");
    m_encodingsModel.addElement("cp1252");
    // The IDE default encoding is added only if it is not already one of the two fixed entries, so
    // the list holds no duplicate.
    if (m_encodingsModel.getIndexOf(defaultEncoding) < 0) {
        m_encodingsModel.addElement(defaultEncoding);
    }    
    encodingsComboBox.setModel(m_encodingsModel);
    encodingsComboBox.setSelectedItem("UTF-8");

    // panel and flow layout for the drop-down list
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
    panel.setBackground(UIManager.getColor("Tree.textBackground"));
    panel.setOpaque(true);
    panel.add(encodingsLabel);
    panel.add(encodingsComboBox);

    textArea = new JTextArea();
    font = EditorProperties.getProperties().getBaseFont();
    // This caret ignores focus loss, so the caret and any selection stay visible when focus moves
    // elsewhere.
    textArea.setCaret(new DefaultCaret() {
      public void focusLost(FocusEvent e) {}
    });
    textArea.setFont(font);
    textArea.setEditable(false);
    textArea.setLineWrap(false);
    textArea.setBorder(BorderFactory.createEmptyBorder());

    // Rows are placed top to bottom with y: the label at 0, the encodings panel at 1 and the text
    // area at 2. Only the text area has nonzero weights, so it takes all extra space.
    add(label, // 
        new GridBagConstraints(0, y++, // grid x, y
                               GridBagConstraints.REMAINDER, 1, // width, height
                               0, 0, // weight x, y
                               GridBagConstraints.WEST,// anchor
                               GridBagConstraints.NONE, // fill
                               new Insets(0, // top
                                          5, // left
                                          0, // bottom
                                          5), 0, 0)); // right,ipad x,y

    
    // 
    if (panel != null) {
      add(panel, //
          new GridBagConstraints(0, y++, // grid x, y
                                 GridBagConstraints.REMAINDER, 1, // width, height
                                 0, 0, // weight x, y
                                 GridBagConstraints.WEST,// anchor
                                 GridBagConstraints.NONE, // fill
                                 new Insets(5, // top
                                            5, // left
                                            0, // bottom
                                            5), 0, 0)); // right,ipad x,y
    }

    //
    add(textArea, //
        new GridBagConstraints(0, y, // grid x, y
                               1, 1, // width, height
                               1.0, 1.0, // weight x, y
                               GridBagConstraints.WEST,// anchor
                               GridBagConstraints.BOTH, // fill
                               new Insets(10, // top
                                          5, // left
                                          0, // bottom
                                          5), 0, 0)); // right,ipad x,y

    if (modifyButton != null) {
      add(modifyButton, // 
          new GridBagConstraints(1, y, // grid x, y
                                 1, 1, // width, height
                                 0, 0, // weight x, y
                                 GridBagConstraints.WEST,// anchor
                                 GridBagConstraints.NONE, // fill
                                 new Insets(10, // top
                                            5, // left
                                            0, // bottom
                                            5), 0, 0)); // right,ipad x,y
    }
    if (encodingsLabel != null) {
      // The listener is attached after UTF-8 has been selected, so setting up the panel builds the
      // dump only once, through the updateTextArea call below.
      encodingsComboBox.addItemListener(this);
    }
    
    if (modifyButton != null) {
      textArea.addCaretListener(this);
      modifyButton.addActionListener(this);
    }
    updateTextArea();
  }

  public void setEncodingsLabel(String text) {
    // The encodings label is created without text, so it stays blank until this is called.
    ResourceUtils.resLabel(encodingsLabel, encodingsComboBox, text);
  }

  public void itemStateChanged(ItemEvent e) {
    // Swing sends one event for the deselected item and one for the newly selected item, so one
    // change rebuilds the dump twice. Each rebuild reads the current selection, so both give the
    // same text.
    updateTextArea();
  }

  public void caretUpdate(CaretEvent e) {
    modifyButton.setEnabled(canModify());
  }
 
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == modifyButton) {
        modify();
    }
  }

  private void updateTextArea() {
    makeString.makeString();
    textArea.setText(makeString.getResult());
    // Collapsing the selection to offset 0 puts the caret at the start of the new dump.
    textArea.setSelectionStart(0);
    textArea.setSelectionEnd(0);
  }

  private boolean canModify() {
    return true;
  }

  private void modify() {
    return;
  }

  /**
   * The new bytes are stored before the combo box is touched, because selecting a newly added
   * encoding fires itemStateChanged, which already rebuilds from m_data. An encoding that is
   * already listed is not selected, so the user's choice stays; for example, setData(bytes,
   * "UTF-8") keeps cp1252 if that is selected.
   */
  public void setData(byte[] newData, String enc) {
    m_data = newData;
    
    if (m_encodingsModel.getIndexOf(enc) < 0) {
       m_encodingsModel.addElement(enc);
       encodingsComboBox.setSelectedItem(enc);
    }
    updateTextArea();
  }
  
  // --- class MakeString -------------------------------------------------------

  class MakeString {

    /**
     * The fields below describe the dump built last by makeBytes; clear resets them at the start
     * of each build.
     */
    private String encoding;

    private int count;

    private int hexLength;

    private int itemsPerRow;

    private int indexLength;

    private int indexRangeLength;

    private int itemLength;

    private int rowCount;

    /**
     * Column where the first hex cell starts in every row; it is measured on the first row and
     * equals indexRangeLength.
     */
    private int beforeFirstHex;

    private int beforeFirstChar;

    /**
     * Length of one row, newline included; all rows have this length, so dividing a text offset by
     * it gives the row.
     */
    private int perRow;

    private String result;

    MakeString() {
      // Fills the shared digit tables and buffers, which appendHex and appendDec read without
      // checking them.
      initHexStuff();
      initDecStuff();
    }

    boolean isModifyableNow() {
      return false;
    }

    void makeString() {
      try {
        String encoding = (String) encodingsComboBox.getSelectedItem();
        this.encoding = encoding;
        makeBytes(m_data);
      } catch (Exception e) {
        result = null;
      }
    }

    String getResult() {
      return (result == null) ? "" : result;
    }

    
    // Return -1 if can't calculate offset. The endOffsets must also be an offset
    // for a selected cell, or the same offset as beginOffset if there are no
    // selected cells. The returned array index will be for the first selected cell.
    int getArrayIndexFromStringOffsets(int beginOffset, int endOffset) {
      
      // Normalises the range, so a selection made right to left gives the same answer.
      if (beginOffset > endOffset) {
        int temp = beginOffset;
        beginOffset = endOffset;
        endOffset = temp;
      }

      // Relies on perRow from the last makeBytes. After an empty or failed build perRow is 0, and
      // the division below throws ArithmeticException.
      int retVal = -1;
      int remainder;

      // Row of the offset; each row holds itemsPerRow array items
      int integerDiv = beginOffset / perRow;
                         
      // Index of the first array item in that row; remainder is the column within the row.
      int val = itemsPerRow * integerDiv;
      remainder = beginOffset % perRow;

      // Example for 100 bytes (perRow 77, beforeFirstHex 9, itemLength 3): begin 92 and end 94
      // give row 1 and column 15. That is cell (15 - 9) / 3 = 2, so the index is 16 + 2 = 18.
      if ((beforeFirstHex <= remainder) &&  // 
          (remainder < beforeFirstHex + (itemsPerRow * itemLength))) {
          
        // Maybe it's from hex index table?
        remainder -= beforeFirstHex;
        // Only the first hex digit of a cell maps to an item; an offset on the second digit or on
        // the trailing space yields -1.
        if (remainder % itemLength == 0) {
          
          // It's from the hex table. Check it and continue on.
          retVal = val + (remainder / itemLength);
          // The selection must cover exactly the hexLength digits of that one cell.
          if (endOffset == (beginOffset + hexLength)) {
            return retVal;
          }
        }
      } else if (((beforeFirstChar != 0)) && // 
                 (beforeFirstChar <= remainder) && // 
                 (remainder < beforeFirstChar + (itemsPerRow))) {
                 
        // Has to be from char table
        // What's the offset of the end char?
        retVal = val + (remainder - beforeFirstChar);
        if (endOffset == (beginOffset + 1)) {
          return retVal;
        }
      }
      return -1;
    }

    void clear() {
      // Resets every layout number, so no value from the previous dump survives into a new build.
      count = 0;
      hexLength = 0;
      itemsPerRow = 0;
      indexLength = 0;
      indexRangeLength = 0;
      itemLength = 0;
      rowCount = 0;
      beforeFirstHex = 0;
      beforeFirstChar = 0;
      perRow = 0;
      result = null;
    }

    /**
     * Example for 100 bytes with hexLength 2: itemsPerRow 16, indexLength 2 ("99"),
     * indexRangeLength 9, itemLength 3 and rowCount 7.
     */
    private void setup(int arrayLength, int hexLength) {
      count = arrayLength;
      this.hexLength = hexLength;
      itemsPerRow = 32 / hexLength;
      if (HEX_INDEXES) {
        // The width comes from the largest index, count - 1, so every index is zero-padded to the
        // same width and all rows line up. An empty array gives "-1" and width 2, but no rows are
        // written.
        indexLength = Integer.toHexString(count - 1).length();
      } else {
          indexLength = Integer.toString(count - 1).length();
      }
      indexRangeLength = 2 * indexLength + 5; // appendIndexRange()
      // uses 5 extra
      //
      itemLength = hexLength + 1; // appendHex() uses 1 extra
      // rowCount only sizes the buffer; it is one too many when count is a multiple of itemsPerRow
      // (32 bytes gives 3).
      rowCount = (count / itemsPerRow) + 1;
    }

    private void makeBytes(byte[] type) {
      clear();
      setup(type.length, 2);
      StringBuffer sb = new StringBuffer(rowCount * indexRangeLength + count * itemLength);
      for (int i = 0; i < count;) {
        appendIndexRange(i, itemsPerRow, count, indexLength, sb);
        // Set once, after the first index range; it holds for every row because the range has a
        // fixed width.
        if (beforeFirstHex == 0) {
          beforeFirstHex = sb.length();
        }
        // The first byte of the row, kept so the same bytes can be decoded for the character
        // column.
        int offset = i;
        for (int j = 0; j < itemsPerRow; j++) {
          if (i < count) {
            appendHex(type[i++], hexLength, sb);
            sb.append(' ');
          } else {
            // Missing cells on the last row are padded to three spaces each, so its character
            // column starts where the other rows' do.
            sb.append("   ");
          }
        }
        sb.append("   ");

        /*
         * Add the decoded characters to the string. Characters the font can't
         * display and control characters are shown as whitespace, since
         * control characters would mess up formatting.
         */
        StringBuffer chars = new StringBuffer();
        try {
          // Each row is decoded on its own, so a multi-byte character split across two rows is not
          // decoded as one character. In such encodings the characters need not line up with their
          // bytes either.
          String s = new String(type, offset, i - offset, encoding);
          int len = s.length();
          for (int j = 0; j < len; j++) {
            char c = s.charAt(j);
            // Unprintable and control characters become spaces; a 0x0A byte, for example, cannot
            // break the row with a newline.
            if (font.canDisplay(c) && !Character.isISOControl(c)) {
                chars.append(c);
            } else {
                chars.append(' ');
            }
          }
        } catch (Exception ee) {
          // If decoding fails, the hex table is still okay
        }
        // Padding to itemsPerRow keeps the rows the same length even when decoding fails or gives
        // fewer characters than bytes.
        int max = itemsPerRow;
        while (chars.length() < max) {
            chars.append(' ');
        }
        sb.append(chars.toString());

        // Newline to terminate line
        sb.append('\n');

        // For funny parsing of cell indexes, gotta know how long one row is.
        // How long a row is in string terms, in other words.
        if (perRow == 0) {
          // Measured after the first row; for 100 bytes that is 9 + 16 * 3 + 3 + 16 + 1 = 77.
          perRow = sb.length();
        }
      }
      result = sb.toString();
    }
  } // end of class MakeString

  // --- Helpers supporting class MakeString -----------------------------------

  private static char[] hexDigits = null;

  /**
   * Scratch buffer sized to the 16 hex digits of Long.MAX_VALUE and shared by every appendHex
   * call.
   */
  private static char[] hexBuf = null;

  private static void initHexStuff() {
    // The tables are built on the first call only; later calls leave them as they are.
    if (hexDigits == null) {
      hexDigits = new char[16];
      hexDigits[0] = '0';
      hexDigits[1] = '1';
      hexDigits[2] = '2';
      hexDigits[3] = '3';
      hexDigits[4] = '4';
      hexDigits[5] = '5';
      hexDigits[6] = '6';
      hexDigits[7] = '7';
      hexDigits[8] = '8';
      hexDigits[9] = '9';
      hexDigits[10] = 'A';
      hexDigits[11] = 'B';
      hexDigits[12] = 'C';
      hexDigits[13] = 'D';
      hexDigits[14] = 'E';
      hexDigits[15] = 'F';
    }
    if (hexBuf == null) {
      String s = Long.toHexString(Long.MAX_VALUE);
      hexBuf = new char[s.length()];
    }
  }

  /**
   * Fills the buffer from the right with the low hexLength nibbles. A byte arrives sign-extended,
   * but with hexLength 2 only its low 8 bits print, so (byte) -1 gives "FF".
   */
  private static void appendHex(int i, int hexLength, 
                                StringBuffer sb) {
    int nl = hexLength;
    while (--nl >= 0) {
      hexBuf[nl] = hexDigits[i & 0xF];
      i >>= 4;
    }
    sb.append(hexBuf, 0, hexLength);
  }

  private static void appendHex(long l, int hexLength, 
                                StringBuffer sb) {
    int nl = hexLength;
    while (--nl >= 0) {
      hexBuf[nl] = hexDigits[((int) l) & 0xF];
      l >>= 4;
    }
    sb.append(hexBuf, 0, hexLength);
  }

  private static char[] decDigits = null;

  /**
   * Scratch buffer sized to the 19 decimal digits of Long.MAX_VALUE.
   */
  private static char[] decBuf = null;

  private static void initDecStuff() {
    if (decDigits == null) {
      decDigits = new char[10];
      decDigits[0] = '0';
      decDigits[1] = '1';
      decDigits[2] = '2';
      decDigits[3] = '3';
      decDigits[4] = '4';
      decDigits[5] = '5';
      decDigits[6] = '6';
      decDigits[7] = '7';
      decDigits[8] = '8';
      decDigits[9] = '9';
    }
    if (decBuf == null) {
      String s = Long.toString(Long.MAX_VALUE);
      decBuf = new char[s.length()];
    }
  }

  /**
   * Writes the value right-aligned in decLength digits, padded with leading zeros; for example, 7
   * with width 2 gives "07".
   */
  private static void appendDec(int i, int decLength, 
                                StringBuffer sb) {
    int nl = decLength;
    while (--nl >= 0) {
      if (i > 0) {
        decBuf[nl] = decDigits[i % 10];
        i /= 10;
      } else {
        decBuf[nl] = '0';
      }
    }
    sb.append(decBuf, 0, decLength);
  }

  private static void appendDec(long l, int decLength, 
      StringBuffer sb) {
    int nl = decLength;
    while (--nl >= 0) {
      if (l > 0) {
        decBuf[nl] = decDigits[((int) l) % 10];
        l /= 10;
      } else {
        decBuf[nl] = '0';
      }
    }
    sb.append(decBuf, 0, decLength);
  }

  /**
   * Writes "[first..last] " with last clamped to count - 1; for 100 bytes the final row gets
   * "[96..99] ". That is 2 * indexLength + 5 characters, as setup assumes.
   */
  private static void appendIndexRange(int i, // start index
      int itemsPerRow, // items per row
      int count, // array length
      int indexLength, // length of index display string
      StringBuffer sb) {
    sb.append('[');
    int firstIndex = i;
    if (HEX_INDEXES) {
      appendHex(firstIndex, indexLength, sb);
    } else {
      appendDec(firstIndex, indexLength, sb);
    }
    sb.append("..");
    int lastIndex = i + (itemsPerRow - 1);
    if (lastIndex > (count - 1)) {
      lastIndex = count - 1;
    }
    if (HEX_INDEXES) {
      appendHex(lastIndex, indexLength, sb);
    } else {
      appendDec(lastIndex, indexLength, sb);
    }
    sb.append("] ");
  }
}
