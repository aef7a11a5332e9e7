package evvoria.gui.parser;

import evvoria.gui.parser.event.Event;

import java.io.StreamTokenizer;
import java.text.ParseException;

/**
 * One token of a grammar. type is the StreamTokenizer token type it matches, or the character of
 * a literal. A word must equal name, except for the name "char", which takes a node tag.
 */
public class BNFNode
{
	private final int type;
	private final String name;
	private final Event event;
	private final BNFNode[] successors;
	private int count;

	public BNFNode(int type, int children, String name)
	{
		this(type, children, name, null);
	}

	public BNFNode(int type, int children, String name, Event event)
	{
		this.type = type;
		this.name = name;
		this.event = event;
		this.successors = new BNFNode[children];
	}

	/**
	 * Makes this node a successor of the given node.
	 */
	public void newInstance(BNFNode predecessor)
	{
		predecessor.successors[predecessor.count++] = this;
	}

	/**
	 * @return the successor that matches the current token, or null
	 */
	BNFNode next(StreamTokenizer st)
	{
		for(int i = 0; i < count; i++)
		{
			BNFNode n = successors[i];
			if(n.type == st.ttype && (n.type != StreamTokenizer.TT_WORD || n.name.equals("char") || n.name.equals(st.sval)))
				return n;
		}
		return null;
	}

	void execute(GraphParser parser) throws ParseException
	{
		if(event != null)
			event.execute(parser);
	}
}
