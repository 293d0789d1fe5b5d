package oracle.jdevimpl.webservices.uddi.util;

import javax.swing.table.TableModel;

/**
 * A table model that tells FlatTableHeaderRenderer how to align each column's header.
 */
public interface AlignableTableModel extends TableModel
{
    /**
     * @param col the column index
     * @return a SwingConstants horizontal alignment (LEFT, CENTER, RIGHT...)
     */
    int getAlignment(int col);
}
