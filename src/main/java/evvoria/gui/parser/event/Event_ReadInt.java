/*
 * Stores the current numeric token, refused unless whole, in value[index]; index 0 by default, 1
 * for a second number.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.text.ParseException;

/**
 * Keeps a whole number at value[index].
 */
public class Event_ReadInt extends Event
{
	private final int index;

	public Event_ReadInt()
	{
		this(0);
	}

	public Event_ReadInt(int index)
	{
		this.index = index;
	}

	public void execute(GraphParser p) throws ParseException
	{
		p.value[index] = readNumber(p);
	}
}
