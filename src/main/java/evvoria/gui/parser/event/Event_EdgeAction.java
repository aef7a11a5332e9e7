package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.text.ParseException;
import java.util.Arrays;

/**
 * Starts an edge line; edge lines belong to graph files.
 */
public class Event_EdgeAction extends Event
{
	public void execute(GraphParser p) throws ParseException
	{
		if(p.form != 1)
			throw new ParseException("edge lines belong to graph files, not to matrix files", 0);
		p.action = 2;
		Arrays.fill(p.value, null);
	}
}
