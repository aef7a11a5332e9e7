package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

import java.io.StreamTokenizer;
import java.text.ParseException;

/**
 * An action that runs when the parser matches its BNFNode. A ParseException refuses the file;
 * the parser adds the line.
 */
public abstract class Event
{
	public abstract void execute(GraphParser p) throws ParseException;

	/**
	 * @return the current token as a whole number
	 */
	protected static int readNumber(GraphParser p) throws ParseException
	{
		StreamTokenizer st = p.st;
		if(st.nval != (int) st.nval)
			throw new ParseException("whole number expected: " + st.nval, 0);
		return (int) st.nval;
	}

	protected static void checkRange(String what, int value, int min, int max) throws ParseException
	{
		if(value < min || value > max)
			throw new ParseException(what + " must lie in [" + min + ", " + max + "]: " + value, 0);
	}
}
