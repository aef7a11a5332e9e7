/*
 * Keeps HeapElements in a binary min-heap held in a list and ordered by key. Each element stores
 * its own list index in position, so decreaseKey can re-sift an element without searching for it.
 * add appends and sifts up, and deleteMin moves the last element to the root and sifts down. After
 * insertion, swap is the only place where positions change.
 */
package evvoria.generators.utilities;

import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractNode;

import java.util.ArrayList;

/**
 * A binary min-heap of HeapElements.
 */
public class Heap
{
	private final ArrayList<HeapElement> heap = new ArrayList<HeapElement>();

	public HeapElement add(AbstractNode node, int key, AbstractEdge edge)
	{
		HeapElement e = new HeapElement(node, key, edge);
		e.position = heap.size();
		heap.add(e);
		siftUp(e);
		return e;
	}

	/**
	 * The heap must not be empty, since get(0) throws on an empty list. Removing the last slot
	 * first keeps the list dense; when that slot was the root itself, which happens with one
	 * element, nothing is left to re-seat.
	 */
	public HeapElement deleteMin()
	{
		HeapElement min = heap.get(0);
		HeapElement last = heap.remove(heap.size() - 1);
		if(last != min)
		{
			heap.set(0, last);
			last.position = 0;
			siftDown(last);
		}
		return min;
	}

	/**
	 * Lowers the element's key and records the edge that lowered it.
	 */
	public void decreaseKey(HeapElement e, int key, AbstractEdge edge)
	{
		// It only sifts up, so the new key must not exceed the old one; a larger key would leave
		// the element above children with smaller keys.
		e.key = key;
		e.edge = edge;
		siftUp(e);
	}

	public boolean isEmpty()
	{
		return heap.isEmpty();
	}

	private void siftUp(HeapElement e)
	{
		// The parent of index p is (p - 1) / 2, so indices 5 and 6 both map to 2. The loop stops
		// at the root or at a parent whose key is not larger, so equal keys don't move.
		while(e.position > 0 && heap.get((e.position - 1) / 2).key > e.key)
			swap(e.position, (e.position - 1) / 2);
	}

	private void siftDown(HeapElement e)
	{
		while(true)
		{
			int c = 2 * e.position + 1;
			if(c >= heap.size())
				return;
			// Picks the smaller of the two children; when their keys are equal, the left child
			// wins.
			if(c + 1 < heap.size() && heap.get(c + 1).key < heap.get(c).key)
				c++;
			// Stops once the smaller child's key is not below e's, so a tie also ends the walk.
			if(heap.get(c).key >= e.key)
				return;
			swap(e.position, c);
		}
	}

	private void swap(int i, int j)
	{
		// Both elements' position fields are updated together with the list, which keeps
		// decreaseKey and the sift loops working on the right index.
		HeapElement a = heap.get(i), b = heap.get(j);
		heap.set(i, b);
		heap.set(j, a);
		a.position = j;
		b.position = i;
	}
}
