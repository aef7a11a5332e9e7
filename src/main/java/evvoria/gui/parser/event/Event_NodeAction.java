/*
 * Sets action 1 and clears value, so an absent position later reads as null.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.util.Arrays;

/**
 * Starts a node line.
 */
public class Event_NodeAction extends Event
{
	public void execute(GraphParser p)
	{
		p.action = 1;
		Arrays.fill(p.value, null);
	}
}
