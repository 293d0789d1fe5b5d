// Stand-in for the host's Java source model: a list of elements that edits the source when changed.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.AbstractList;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;

class JpLiveList<T> extends AbstractList<T>
{
    private final JpFile file;
    private final NodeList nodes;

    JpLiveList(JpFile file, NodeList<? extends Node> nodes)
    {
        this.file = file;
        this.nodes = nodes;
    }

    public T get(int i) { return (T)JpElement.wrap(file, nodes.get(i)); }
    public int size() { return nodes.size(); }
    public void add(int i, T e)
    {
        JpElement j = (JpElement)e;
        if (j.file == null) j.file = file;
        if (j.file != null) j.file.elements.put(j.node(), j);
        nodes.add(i, j.node());
    }
    public T remove(int i)
    {
        T r = get(i);
        nodes.remove(i);
        return r;
    }
    public T set(int i, T e)
    {
        T r = get(i);
        nodes.set(i, ((JpElement)e).node());
        return r;
    }
}
