package evvoria.gui.parser.event.residual;

import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.Event;

/**
 * Marks the node of the current line as a source (1), which the super source feeds, or a sink
 * (2), which feeds the super sink.
 */
public class Event_Residual_Role extends Event
{
	private final int role;

	public Event_Residual_Role(int role)
	{
		this.role = role;
	}

	public void execute(GraphParser p)
	{
		p.mark[p.tag[0] - 'A'] = role;
	}
}
