package evvoria.gui.graphs;

/**
 * An edge from source to target. Creating it adds it to the source's edges and to the target's
 * against-edges.
 */
public abstract class AbstractEdge
{
	private final AbstractNode source, target;
	private int weight = 1;

	protected AbstractEdge(AbstractNode source, AbstractNode target)
	{
		this.source = source;
		this.target = target;
		source.edges.add(this);
		target.againstEdges.add(this);
	}

	public AbstractNode getSource()
	{
		return source;
	}

	public AbstractNode getTarget()
	{
		return target;
	}

	public AbstractNode getOtherEnd(AbstractNode node)
	{
		return node == source ? target : source;
	}

	public int getWeight()
	{
		return weight;
	}

	public void setWeight(int weight)
	{
		this.weight = weight;
	}

	/**
	 * @return the source tag followed by the target tag, e.g. "AB"
	 */
	public String getTag()
	{
		return "" + source.getTag() + target.getTag();
	}
}
