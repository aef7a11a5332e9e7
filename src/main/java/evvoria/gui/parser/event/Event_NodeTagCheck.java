package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.io.StreamTokenizer;
import java.text.ParseException;

/**
 * Reads a node tag A-Z into tag[index]. A new node's tag must be unused; an edge's ends must be
 * defined nodes.
 */
public class Event_NodeTagCheck extends Event
{
	private final int index;
	private final boolean mustExist;

	public Event_NodeTagCheck()
	{
		this(0, false);
	}

	public Event_NodeTagCheck(boolean mustExist)
	{
		this(0, mustExist);
	}

	public Event_NodeTagCheck(int index, boolean mustExist)
	{
		this.index = index;
		this.mustExist = mustExist;
	}

	public void execute(GraphParser p) throws ParseException
	{
		String s = p.st.ttype == StreamTokenizer.TT_WORD ? p.st.sval : String.valueOf((char) p.st.ttype);
		char c = s.charAt(0);
		boolean exists = p.graph.getNode(c) != null;
		// '+' and '-' name the super source and sink, which a residual graph already holds.
		if(s.length() != 1 || (c < 'A' || c > 'Z') && !exists)
			throw new ParseException("a node tag is one letter A-Z: " + s, 0);
		if(exists != mustExist)
			throw new ParseException(mustExist ? "undefined node " + c : "node " + c + " is defined twice", 0);
		p.tag[index] = c;
	}
}
