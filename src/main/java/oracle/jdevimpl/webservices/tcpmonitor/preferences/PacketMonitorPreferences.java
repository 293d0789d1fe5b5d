/*
 * Holds a list of TCPMonitorOptions and exposes it to Swing through MonitorListModel, an inner
 * model that reads and edits that same list directly. Edits made through the model fire list
 * events, while addMonitorOptions and setPacketMonitorOptions change the list without firing any.
 * copyTo gives the target a new list filled by ModelUtil.deepCopy, then fires a change event on
 * the target.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import oracle.ide.config.ChangeEventSource;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.ModelUtil;

public class PacketMonitorPreferences extends ChangeEventSource implements Copyable
{
    public static final String PACKET_MONITOR_PREFS = "packet-monitor-prefs";
    /**
     * Shared with m_listModel, which reads whatever list this field holds at the time, including
     * one set by setPacketMonitorOptions.
     */
    private List m_monitorOptions = new ArrayList();
    private MonitorListModel m_listModel = new MonitorListModel();

    public PacketMonitorPreferences()
    {
        this(false);
    }
    
    /**
     * With init true the list starts with one default entry: tunnel port 8099 on localhost, an
     * empty forwarded URL and the configured proxy off. Otherwise the list starts empty.
     */
    public PacketMonitorPreferences(boolean init)
    {
        if (init)
        {
            TCPMonitorOptions tcpDefaultOptions = new TCPMonitorOptions();
            tcpDefaultOptions.setIsDefault(Boolean.TRUE);
            tcpDefaultOptions.setTunnelPort("8099");
            tcpDefaultOptions.setHost("localhost");
            tcpDefaultOptions.setForwardedURL("");
            tcpDefaultOptions.setUseConfiguredProxy(Boolean.FALSE);
            
            m_monitorOptions.add(tcpDefaultOptions);
        }
    }
    
    public List getPacketMonitorOptions()
    {
        return m_monitorOptions;
    }

    public void setPacketMonitorOptions(List packetMonitorOptions)
    {
        this.m_monitorOptions = packetMonitorOptions;
    }

    public TCPMonitorOptions getMonitorOptions(int monitorId) throws TransientMarker
    {
        return (TCPMonitorOptions)m_monitorOptions.get(monitorId);
    }

    public void addMonitorOptions(TCPMonitorOptions options) throws TransientMarker
    {
        m_monitorOptions.add(options);
    }

    public MonitorListModel getListModel() throws TransientMarker
    {
        return this.m_listModel;
    }
    
    public class MonitorListModel extends AbstractListModel
    {
        public int getSize()
        {
            return m_monitorOptions.size();
        }

        public Object getElementAt(int index)
        {
            return m_monitorOptions.get(index);
        }

        public void add(TCPMonitorOptions tcpOptions)
        {
            m_monitorOptions.add(tcpOptions);
            // The new item goes at the end, so the added interval is just the last index; for
            // example, a size of 3 after the add gives 2..2.
            fireIntervalAdded(this, getSize() - 1, getSize() - 1);
        }

        public void remove(int index)
        {
            m_monitorOptions.remove(index);
            fireIntervalRemoved(this, index, index);
        }

        public int getNewPortNumber()
        {
            // Returns one more than the highest numeric tunnel port, skipping entries whose port
            // does not parse. For example, ports "8099", "abc" and "8100" give 8101, and an empty
            // list gives 1.
            int highestPort = 0;
            for (int i = 0; i < m_monitorOptions.size(); i++)
            {
                TCPMonitorOptions options = (TCPMonitorOptions)m_monitorOptions.get(i);
                try
                {
                    int currentPort = Integer.parseInt(options.getTunnelPort());
                    if (currentPort > highestPort)
                    {
                        highestPort = currentPort;
                    }
                }
                catch (NumberFormatException nfex)
                {
                }
            }
            highestPort++;
            return highestPort;
        }
    }

    public Object copyTo(Object target)
    {
        // A null target gets a new instance made without the default entry.
        PacketMonitorPreferences copy = (target != null) ? (PacketMonitorPreferences) target : 
            new PacketMonitorPreferences();
        copyToImpl(copy);
        return copy;
    }

    protected final void copyToImpl(PacketMonitorPreferences copy)
    {        
        // A fresh list means the copy never shares the source's list object.
        copy.m_monitorOptions = new ArrayList();
        ModelUtil.deepCopy(m_monitorOptions, copy.m_monitorOptions);
        
        // Tells listeners on the copy that its contents were replaced.
        copy.fireChangeEvent();
    }
}
