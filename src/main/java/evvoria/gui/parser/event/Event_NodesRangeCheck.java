/*
 * Reads the header's node count as a whole number and refuses it outside [min, max]. The range is
 * 1 to 18 unless the grammar passes its own bounds.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.text.ParseException;

/**
 * Reads nrNodes, the most nodes the file may define.
 */
public class Event_NodesRangeCheck extends Event
{
	private final int min, max;

	public Event_NodesRangeCheck()
	{
		this(1, 18);
	}

	public Event_NodesRangeCheck(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	public void execute(GraphParser p) throws ParseException
	{
		p.nrNodes = readNumber(p);
		checkRange("nrNodes", p.nrNodes, min, max);
	}
}
