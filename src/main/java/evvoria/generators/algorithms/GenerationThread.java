package evvoria.generators.algorithms;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.AnimalOrders;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;
import evvoria.generators.animalstructures.animalscriptobjects.Circle;
import evvoria.generators.animalstructures.animalscriptobjects.Codegroup;
import evvoria.generators.animalstructures.animalscriptobjects.Line;
import evvoria.generators.animalstructures.animalscriptobjects.Text;
import evvoria.generators.animalstructures.animalscriptoperations.AddCodeLine;
import evvoria.generators.animalstructures.animalscriptoperations.ColorChange;
import evvoria.generators.animalstructures.animalscriptoperations.HighlightCode;
import evvoria.generators.animalstructures.animalscriptoperations.Hide;
import evvoria.generators.animalstructures.animalscriptoperations.Label;
import evvoria.generators.utilities.WeightLabelSet;
import evvoria.gui.exceptions.InvalidTalktableContentException;
import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualEdge;
import evvoria.gui.others.LanguageInterface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The base of an algorithm's generation: it reads the talktable of the user's language, draws the
 * graph and offers the orders that show texts, pseudocode and highlights. The talktable holds the
 * title, the intro lines intro.i, the pseudocode lines code.i, the output texts output.i and the
 * step labels label.i; %s in an entry stands for one argument, filled in order.
 */
public abstract class GenerationThread extends Thread
{
	/**
	 * The animation's current time step.
	 */
	public static class Time
	{
		public int t;

		public void next()
		{
			t++;
		}
	}

	private static final String PSEUDOCODE = "Pseudocode";
	private static final int RADIUS = 15;

	protected DataSynch ds;
	protected AnimalOrders animalOrders;
	protected Time time;
	/** 0 finished, -1 interrupted or not finished, 2 invalid talktable. */
	protected int state = -1;
	private final Algorithm algo;
	private final Properties talktable = new Properties();
	private String outputId;
	private int outputCount;

	/**
	 * @param path the classpath folder that holds talktable_de.properties and
	 *            talktable_en.properties
	 * @throws FileNotFoundException if the talktable of the user's language does not exist
	 * @throws IOException if it can not be read
	 * @throws InvalidTalktableContentException if it has no title or pseudocode
	 */
	public GenerationThread(String path, DataSynch ds, Algorithm algo) throws InvalidTalktableContentException, IOException, FileNotFoundException
	{
		this.ds = ds;
		this.algo = algo;
		String name = path + "talktable_" + LanguageInterface.CODES[algo.getController().getLanguageSettings()] + ".properties";
		InputStream in = GenerationThread.class.getResourceAsStream(name);
		if(in == null)
			throw new FileNotFoundException(name);
		try(Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
		{
			talktable.load(reader);
		}
		if(getTitle() == null || talktable.getProperty("code.0") == null)
			throw new InvalidTalktableContentException(name + " has no title or pseudocode");
	}

	String getTitle()
	{
		return talktable.getProperty("title");
	}

	/**
	 * Starts fresh orders and time and draws the graph: a circle and a tag per node, a line per
	 * edge, with an arrow when the graph is directed, and the edge's weight. A residual edge shows
	 * its values through a WeightLabelSet, kept in ds by edge tag.
	 */
	protected void initializeGraphAlgo()
	{
		animalOrders = new AnimalOrders();
		time = new Time();
		outputId = null;
		AbstractGraph g = algo.getController().getGraph();
		for(int i = 0; i < g.getNumberOfNodes(); i++)
		{
			AbstractNode n = g.getNode(i);
			add(new Circle("Node" + n.getTag(), new NodeDefinition(n.getXPos(), n.getYPos()), RADIUS, new Color("black"), new Color("white"), 2));
			add(new Text("Tag" + n.getTag(), n.getTag() + "", new NodeDefinition(n.getXPos() - 4, n.getYPos() + 5), new Color("black"), 1));
			for(int j = 0; j < n.getNumberOfEdges(); j++)
			{
				AbstractEdge e = n.getEdge(j);
				AbstractNode m = e.getTarget();
				double length = Math.max(1, Math.hypot(m.getXPos() - n.getXPos(), m.getYPos() - n.getYPos()));
				int dx = (int) Math.round((m.getXPos() - n.getXPos()) * RADIUS / length);
				int dy = (int) Math.round((m.getYPos() - n.getYPos()) * RADIUS / length);
				add(new Line("Edge" + e.getTag(), new NodeDefinition(n.getXPos() + dx, n.getYPos() + dy),
						new NodeDefinition(m.getXPos() - dx, m.getYPos() - dy), new Color("black"), 3, g.isDirected()));
				if(e instanceof ResidualEdge)
				{
					WeightLabelSet wls = new WeightLabelSet((ResidualEdge) e);
					ds.getWeightLabelSet().put(e.getTag(), wls);
					animalOrders.combine(wls.animate(time.t));
				}
				else
					add(new Text("Weight" + e.getTag(), e.getWeight() + "", new NodeDefinition((n.getXPos() + m.getXPos()) / 2 + 4,
							(n.getYPos() + m.getYPos()) / 2 - 4), new Color("blue"), 1));
			}
		}
	}

	private void add(AnimalOrder order)
	{
		order.setZyklus(time.t);
		animalOrders.add(order);
	}

	protected void animateHeader()
	{
		add(new Text("Header", getTitle(), new NodeDefinition(ds.getHeaderPoint().x, ds.getHeaderPoint().y), new Color("black"), 1));
	}

	/**
	 * Shows the intro lines for one step.
	 */
	protected void generateIntroDescription()
	{
		int i;
		for(i = 0; talktable.getProperty("intro." + i) != null; i++)
			add(new Text("Intro" + i, talktable.getProperty("intro." + i), new NodeDefinition(ds.getIntroPoint().x, ds.getIntroPoint().y + 20 * i), new Color("black"), 1));
		time.next();
		while(i-- > 0)
			animalOrders.add(new Hide(time.t, "Intro" + i));
	}

	protected void generatePseudocode()
	{
		if(ds.isPseudocodeEnabled())
		{
			Codegroup code = new Codegroup(PSEUDOCODE, new NodeDefinition(ds.getPseudocodePoint().x, ds.getPseudocodePoint().y), new Color("black"), new Color("red"), 10);
			code.setZyklus(time.t);
			animalOrders.add(code);
			for(int i = 0; talktable.getProperty("code." + i) != null; i++)
				animalOrders.add(new AddCodeLine(time.t, talktable.getProperty("code." + i), PSEUDOCODE));
		}
	}

	protected void hidePseudocode()
	{
		if(ds.isPseudocodeEnabled())
			animalOrders.add(new Hide(time.t, PSEUDOCODE));
	}

	/**
	 * Highlights the pseudocode line for one step.
	 */
	protected void highlightPseudoCode(int line)
	{
		highlightPseudoCode(line, 1);
	}

	/**
	 * Highlights the pseudocode line now and unhighlights it the given number of steps later.
	 */
	protected void highlightPseudoCode(int line, int steps)
	{
		if(ds.isPseudocodeEnabled())
		{
			animalOrders.add(new HighlightCode(time.t, PSEUDOCODE, line, true));
			animalOrders.add(new HighlightCode(time.t + steps, PSEUDOCODE, line, false));
		}
	}

	protected void animateOutputText(int i) throws InvalidTalktableContentException
	{
		animateOutputText(i, new String[0]);
	}

	protected void animateOutputText(int i, String argument) throws InvalidTalktableContentException
	{
		animateOutputText(i, new String[] {argument});
	}

	/**
	 * Shows output text i, filled with the arguments, at the output point in place of the
	 * previous one.
	 */
	protected void animateOutputText(int i, String[] arguments) throws InvalidTalktableContentException
	{
		String text = entry("output." + i, arguments);
		if(outputId != null)
			animalOrders.add(new Hide(time.t, outputId));
		outputId = "Output" + outputCount++;
		add(new Text(outputId, text, new NodeDefinition(ds.getOutputPoint().x, ds.getOutputPoint().y), new Color("black"), 1));
	}

	protected void createLabel(int i) throws InvalidTalktableContentException
	{
		createLabel(i, new String[0]);
	}

	/**
	 * Adds label i, filled with the arguments, as a step label.
	 */
	protected void createLabel(int i, String[] arguments) throws InvalidTalktableContentException
	{
		animalOrders.add(new Label(time.t, entry("label." + i, arguments)));
	}

	private String entry(String key, String[] arguments) throws InvalidTalktableContentException
	{
		String text = talktable.getProperty(key);
		if(text == null)
			throw new InvalidTalktableContentException("the talktable has no entry " + key);
		String[] parts = text.split("%s", -1);
		if(parts.length - 1 != arguments.length)
			throw new InvalidTalktableContentException("talktable entry " + key + " has " + (parts.length - 1) + " placeholders for " + arguments.length + " arguments");
		StringBuilder sb = new StringBuilder(parts[0]);
		for(int i = 0; i < arguments.length; i++)
			sb.append(arguments[i]).append(parts[i + 1]);
		return sb.toString();
	}

	protected void highlightNodeBackground(AbstractNode node)
	{
		highlightNodeBackground(node, "orange");
	}

	protected void highlightNodeBackground(AbstractNode node, String color)
	{
		changeColor("Node" + node.getTag(), color, true);
	}

	protected void unhighlightNodeBackground(AbstractNode node)
	{
		changeColor("Node" + node.getTag(), "white", true);
	}

	protected void highlightNodeBorder(AbstractNode node)
	{
		changeColor("Node" + node.getTag(), "red", false);
	}

	protected void unhighlightNodeBorder(AbstractNode node)
	{
		changeColor("Node" + node.getTag(), "black", false);
	}

	protected void highlightNodeTag(AbstractNode node, String color)
	{
		changeColor("Tag" + node.getTag(), color, false);
	}

	protected void unhighlightNodeTag(AbstractNode node)
	{
		changeColor("Tag" + node.getTag(), "black", false);
	}

	protected void highlightEdge(AbstractEdge edge)
	{
		highlightEdge(edge, "red");
	}

	protected void highlightEdge(AbstractEdge edge, String color)
	{
		changeColor("Edge" + edge.getTag(), color, false);
	}

	protected void unhighlightEdge(AbstractEdge edge)
	{
		changeColor("Edge" + edge.getTag(), "black", false);
	}

	private void changeColor(String id, String color, boolean fill)
	{
		if(ds.isGraphEnabled())
			animalOrders.add(new ColorChange(time.t, id, new Color(color), fill));
	}

	/**
	 * @return the edge as "(source,target)"
	 */
	protected String edgeDescription(AbstractEdge edge)
	{
		return "(" + edge.getSource().getTag() + "," + edge.getTarget().getTag() + ")";
	}
}
