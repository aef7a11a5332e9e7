package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Starts a matrix row; rows belong to matrix files, one per node at most.
 */
public class Event_ReadMatrixRow extends Event
{
	public void execute(GraphParser p) throws ParseException
	{
		if(p.form != 2)
			throw new ParseException("matrix rows belong to matrix files, not to graph files", 0);
		if(p.rows.size() >= p.definedNodes())
			throw new ParseException("more matrix rows than nodes", 0);
		p.rows.add(new ArrayList<Integer>());
	}
}
