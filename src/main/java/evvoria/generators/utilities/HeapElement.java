package evvoria.generators.utilities;

import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractNode;

/**
 * A node in the Heap with its key and the edge that last set the key (null for a root).
 */
public class HeapElement
{
	private final AbstractNode node;
	int key;
	AbstractEdge edge;
	int position;
	private boolean finished;

	HeapElement(AbstractNode node, int key, AbstractEdge edge)
	{
		this.node = node;
		this.key = key;
		this.edge = edge;
	}

	public AbstractNode getNode()
	{
		return node;
	}

	public int getKey()
	{
		return key;
	}

	public AbstractEdge getEdge()
	{
		return edge;
	}

	/**
	 * Marks the key as final, once the element has left the heap.
	 */
	public void setFinished()
	{
		finished = true;
	}

	public boolean isFinished()
	{
		return finished;
	}
}
