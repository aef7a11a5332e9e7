/*
 * Checks a matrix entry and adds it to the row the last '[' opened. A row holds at most one entry
 * per defined node; entries left out stay 0 in the final matrix.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adds a value 0-99 to the current matrix row.
 */
public class Event_ReadRowElement extends Event
{
	public void execute(GraphParser p) throws ParseException
	{
		int v = readNumber(p);
		checkRange("a matrix value", v, 0, 99);
		ArrayList<Integer> row = p.rows.get(p.rows.size() - 1);
		if(row.size() >= p.definedNodes())
			throw new ParseException("more matrix values in a row than nodes", 0);
		row.add(v);
	}
}
