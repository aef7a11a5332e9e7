package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;

/**
 * Highlights or unhighlights a line of a code group; lines count from 0.
 */
public class HighlightCode extends AnimalOrder
{
	private final String group;
	private final int line;
	private final boolean on;

	public HighlightCode(int t, String group, int line, boolean on)
	{
		setZyklus(t);
		this.group = group;
		this.line = line;
		this.on = on;
	}

	public String toString()
	{
		return (on ? "highlightCode on " : "unhighlightCode on ") + quote(group) + " line " + line;
	}
}
