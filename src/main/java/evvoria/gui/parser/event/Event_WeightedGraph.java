/*
 * Sets the weighted flag, so edge weights are kept instead of 1.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

public class Event_WeightedGraph extends Event
{
	public void execute(GraphParser p)
	{
		p.weighted = true;
	}
}
