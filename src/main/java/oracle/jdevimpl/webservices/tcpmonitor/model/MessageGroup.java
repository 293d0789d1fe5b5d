/*
 * Collects message pairs that share one correlation key and keeps running totals of their call
 * time and size, updated on every add and remove. Equality and hashing rest on the key alone. A
 * display id is assigned from a static counter the first time it is requested.
 */
package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class MessageGroup 
{
    public MessageGroup(String key, String type)
    {
        _key = key;
        _type = type;
    }

    /**
     * Returns the position found by indexOf, which is the new entry unless an equal pair was
     * already in the list. A missing CALL_TIME or SIZE property leaves that total unchanged. A
     * malformed value throws NumberFormatException after the pair has already been appended.
     */
    public int addMessagePair(MessagePair pair)
    {
        _messagePairs.add(pair);
        
        String callTime = pair.getProperty("CALL_TIME");
        if (callTime != null)
        {
            // The last two characters are dropped as a suffix before parsing, so "125" followed by
            // a two-character suffix adds 125; a value shorter than two characters throws.
            long time = Long.parseLong(callTime.substring(0, callTime.length() - 2));
            _aggregateCallTime += time;
        }
        
        callTime = pair.getProperty("SIZE");
        if (callTime != null)
        {
            long size = Long.parseLong(callTime);
            _aggregateSize += size;
        }
           
        return getMessagePairIndex(pair);
    }
    
    public int getMessagePairIndex(MessagePair pair)
    {
        return _messagePairs.indexOf(pair);
    }
    
    /**
     * Reverses the totals that addMessagePair added; an out-of-range index throws from get before
     * the list or the totals change.
     */
    public void removeMessagePair(int index)    
    {
        MessagePair pair = _messagePairs.get(index);
        _messagePairs.remove(index);
         
        String callTime = pair.getProperty("CALL_TIME");
        if (callTime != null)
        {
            long time = Long.parseLong(callTime.substring(0, callTime.length() - 2));
            _aggregateCallTime -= time;
        }
        
        callTime = pair.getProperty("SIZE");
        if (callTime != null)
        {
            long size = Long.parseLong(callTime);
            _aggregateSize -= size;
        }
    }
    
    public MessagePair getMessagePair(int index)
    {
        return _messagePairs.get(index);
    }
    
    public int getMessagePairCount()
    {
        return _messagePairs.size();
    }
    
    public String getKey()
    {
        return _key;
    }
    
    public String getType()
    {
        return _type;
    }
    
    /**
     * Ids are numbered in the order groups first call getId, not in creation order, and stay fixed
     * afterwards.
     */
    public String getId()
    {
        if (_id == null)
            _id = Integer.toString(ID_COUNTER++);
            
        return _id;
    }
    
    public long getAggregateSize()
    {
        return _aggregateSize;
    }
    
    public long getAggregateCallTime()
    {
        return _aggregateCallTime;
    }    
 
    /**
     * Groups with the same key are equal whatever their type or pairs, and two null keys also
     * count as equal.
     */
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
    
        // instanceof returns false when object is null    
        if (!(object instanceof MessageGroup))
            return false;
    
        MessageGroup other = (MessageGroup)object;

        if (_key == null ? other._key != null : !_key.equals(other._key))
            return false;

        return true;   
    }
    
    /**
     * Depends only on the key, matching equals: the result is 37 for a null key and 37 plus the
     * key's hash otherwise.
     */
    public int hashCode()
    {
        int PRIME = 37;
        int result = 1;
        result = PRIME * result + (_key == null ? 0 : _key.hashCode());        
        return result;
    }
    
    //////////////////////////////
    // Internal Stuff           //
    //////////////////////////////
    private List<MessagePair> _messagePairs = new ArrayList();
    private String _key;
    private String _type;
    private String _id;
    private long _aggregateSize;
    private long _aggregateCallTime;
    
    private static int ID_COUNTER = 1;
}
