package evvoria.generators.animalstructures;

/**
 * One AnimalScript command and the time step it belongs to.
 */
public abstract class AnimalOrder
{
	private int zyklus;

	public void setZyklus(int t)
	{
		zyklus = t;
	}

	public int getZyklus()
	{
		return zyklus;
	}

	/**
	 * @return the command, one line without its line break
	 */
	public abstract String toString();

	/**
	 * @return the text in quotes, with quotes and backslashes inside it escaped
	 */
	protected static String quote(String text)
	{
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
