package evvoria.generators.algorithms;

import evvoria.generators.utilities.WeightLabelSet;

import java.awt.Point;
import java.util.HashMap;

/**
 * The settings one generation run reads, taken from its controller when the run starts, and the
 * parts of the animation the run switches on and off.
 */
public class DataSynch
{
	private final Point[] points;
	private final String[] colors;
	private boolean pseudocodeEnabled = true;
	private boolean tableEnabled;
	private final HashMap<String, WeightLabelSet> weightLabelSet = new HashMap<String, WeightLabelSet>();

	public DataSynch(AlgorithmController cont)
	{
		points = cont.getCreationPoints().clone();
		colors = cont.getColorSettings();
		tableEnabled = cont.getTableAnimationFlag();
	}

	public Point getIntroPoint()
	{
		return points[0];
	}

	public Point getHeaderPoint()
	{
		return points[1];
	}

	public Point getPseudocodePoint()
	{
		return points[2];
	}

	public Point getTablePoint()
	{
		return points[3];
	}

	public Point getOutputPoint()
	{
		return points[4];
	}

	public String getTableColor()
	{
		return colors[0];
	}

	public String getTableHighlightColor()
	{
		return colors[1];
	}

	public String getTableBackgroundColor()
	{
		return colors[2];
	}

	/**
	 * The graph is drawn and animated in every run.
	 */
	public boolean isGraphEnabled()
	{
		return true;
	}

	public boolean isPseudocodeEnabled()
	{
		return pseudocodeEnabled;
	}

	public void setPseudocodeEnabled(boolean enabled)
	{
		pseudocodeEnabled = enabled;
	}

	public boolean isTableEnabled()
	{
		return tableEnabled;
	}

	public void setTableEnabled(boolean enabled)
	{
		tableEnabled = enabled;
	}

	/**
	 * @return the label sets of the residual edges, keyed by edge tag
	 */
	public HashMap<String, WeightLabelSet> getWeightLabelSet()
	{
		return weightLabelSet;
	}
}
