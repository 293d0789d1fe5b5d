package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.xml.gui.swing.controls.HeadingContainer;

/**
 * A title row stacked above its content. The title is a bold label, or a checkbox when optional,
 * with an arrow in front when collapsible.
 */
class TitledPanel extends JPanel {
   private static Icon s_expandedIcon;
   private static Icon s_collapsedIcon;
   
   private JPanel m_titlePanel = new JPanel(new BorderLayout(5, 5));
   private Component m_contentComponent;
   private Component m_titleComponent;
   private JLabel m_collapseIcon;
   private boolean m_isCollapsed;
   private List<CollapseListener> m_collapseListeners = new ArrayList<CollapseListener>();

   static {
      // Loaded once for all panels from resources next to HeadingContainer.
      Image i = ImageUtils.getImageResource(HeadingContainer.class, "icons/downArrow.gif");
      s_expandedIcon = new ImageIcon(i);
      i = ImageUtils.getImageResource(HeadingContainer.class, "icons/rightArrow.gif");
      s_collapsedIcon = new ImageIcon(i);
   }
   
   /**
    * Constructor.
    * 
    * @param title The title of the panel.
    * @param content The content component in the panel.
    * @param optional true if display checkbox instead of label as the title.
    * @param collapsible true if the TitledPanel is collapsible.
    * @param border customized border, or null for none.
    */
   TitledPanel(String title, Component content, boolean optional, boolean collapsible, Border border) {
      super();
      
      if (border != null) {
         setBorder(border);
      }
      
      Font normalFont = getFont();
      // Bold and two points larger than the default font, e.g. 12 gives 14 bold.
      Font bigFont = new Font(normalFont.getName(), normalFont.getStyle() | Font.BOLD, normalFont.getSize() + 2);
       
      JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 5));
         
      m_contentComponent = content;
      
      if (collapsible) {
         // Collapsible panels start collapsed, with the content hidden and the right arrow shown.
         m_collapseIcon = new JLabel(s_collapsedIcon);
         
         m_isCollapsed = true;
         m_contentComponent.setVisible(false);

         m_collapseIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
               setCollapsed(!m_isCollapsed);
            }
         });
         
         leftPanel.add(m_collapseIcon);
      }

      if (optional) {
         JCheckBox cb = new JCheckBox(title);
         cb.setFont(bigFont);
         // Starts checked. This class never reads it, so callers use getCheckBox to react to it.
         cb.setSelected(true);
         leftPanel.add(cb);
         
         m_titleComponent = cb;
      } else {
         JLabel lb = new JLabel(title);
         lb.setFont(bigFont);
         leftPanel.add(lb);
         
         m_titleComponent = lb;
      }

      // Only the west slot is filled; callers can add more through getTitlePanel.
      m_titlePanel.add(leftPanel, BorderLayout.WEST);
      
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(m_titlePanel);
      add(m_contentComponent);
   }

   /**
    * Get the title panel.
    * 
    * @return The title panel.
    */
   public JPanel getTitlePanel() {
      return m_titlePanel;
   } 
   
   /**
    * Get the title panel component (Label or JCheckBox).
    * 
    * @return Get the title component.
    */
   public Component getTitleComponent() {
      return m_titleComponent;
   }
   
   /**
    * Get the content panel.
    * @return
    */
   public Component getContentComponent() {
      return m_contentComponent;
   }
   
   /**
    * Return the checkbox if it is a proper component.
    * 
    * @return
    */
   public JCheckBox getCheckBox() {
      // Null when the panel is not optional.
      if (m_titleComponent instanceof JCheckBox) {
         return (JCheckBox) m_titleComponent;
      }
      
      return null;
   }
   
   /**
    * Add CollapseListener to the TitledPane.
    * 
    * @param listener the collapse listener
    */
   public void addCollapseListener(CollapseListener listener) {
      // A listener equal to one already added is ignored.
      if (!m_collapseListeners.contains(listener)) {
         m_collapseListeners.add(listener);
      }
   }
   
   /**
    * Set the TitledPanel collapsed or expanded, depending
    * on the value of parameter collapsed.
    * 
    * @param collapsed true if collapsed; false if expanded
    */
   public void setCollapsed(boolean collapsed) {
      // Only for collapsible panels; otherwise m_collapseIcon is null. Listeners are told after
      // the content and arrow change, even if the state did not change.
      m_isCollapsed = collapsed;
      m_contentComponent.setVisible(!collapsed);
      
      if (m_isCollapsed) {
         m_collapseIcon.setIcon(s_collapsedIcon);
      } else {
         m_collapseIcon.setIcon(s_expandedIcon);
      }
      
      for (CollapseListener cl : m_collapseListeners) {
         if (m_isCollapsed) {
            cl.collapsed(this);
         } else {
            cl.expanded(this);
         }
      }
   }
}
