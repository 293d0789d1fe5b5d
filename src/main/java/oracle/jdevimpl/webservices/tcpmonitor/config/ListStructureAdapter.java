/*
 * Presents a persisted ListStructure of hash structures as a typed List of adapter objects. Reads
 * come from a parallel ArrayList, and each add, set and remove is applied at the same index to
 * both lists, which keeps them aligned. Subclasses supply the conversions in both directions
 * through getInstance and getHashStructure.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

public abstract class ListStructureAdapter<E extends HashStructureAdapter> extends AbstractList<E>  {
    
    private ListStructure listStructure;
    private List<E> list;

    public ListStructureAdapter () {
        this.listStructure = ListStructure.newInstance();
        this.list = new ArrayList<E>();
    }
    
    /**
     * Use this constructor when creating an instance
     */
    public ListStructureAdapter(List<E> list, Object dummy) {
        this();
        // The dummy argument is not used. addAll goes through add(int, E), so each element's hash
        // is also appended to the fresh structure.
        this.addAll(list);
    }

    /** Use this constructor when retrieving from persistence */
    public ListStructureAdapter(ListStructure listStructure) {
        // The given structure is kept rather than copied, so later edits write straight into it.
        // One adapter is built for each stored hash.
        this.listStructure = listStructure;
        this.list = new ArrayList<E>(listStructure.size());
        for(Object hash : listStructure) {
            list.add(getInstance((HashStructure) hash));
        }
    }

    protected abstract E getInstance(HashStructure hash);
    protected abstract HashStructure getHashStructure(E e);

    public ListStructure getListStructure() {
        return this.listStructure;
    }

    @Override
    public E get(int index) {
        return this.list.get(index);
    }
    
    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public E set(int index, E element) {
        this.listStructure.set(index, getHashStructure(element));
        return this.list.set(index, element);
    }
    
    @Override
    public void add(int index, E element) {
        this.listStructure.add(index, getHashStructure(element));
        this.list.add(index, element);
    }

    @Override
    public E remove(int index) {
        this.listStructure.remove(index);
        return this.list.remove(index);
    }
}
