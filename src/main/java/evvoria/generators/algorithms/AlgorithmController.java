package evvoria.generators.algorithms;

import evvoria.gui.GraphAlgController;
import evvoria.gui.components.SComponent;
import evvoria.gui.components.SPanel;
import evvoria.gui.exceptions.InvalidTalktableContentException;
import evvoria.gui.graphs.AbstractGraph;

import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * The settings panel of an algorithm: start and target node and timing mode where the algorithm
 * has them, table animation, the points where the parts of the animation are created, and the
 * button that generates the animation file.
 */
@SuppressWarnings("serial")
public abstract class AlgorithmController extends SPanel
{
	/** Table, table highlight, table background, -, shortest path, discovered, current, backward discovered tag, backward current tag. */
	private static final String[] COLORS = {"black", "red", "white", "red", "green", "yellow", "orange", "blue", "magenta"};

	private final GraphAlgController gui;
	protected Algorithm algo;
	/** Intro, header, pseudocode, table and output. */
	private Point[] creationPoints = {new Point(480, 60), new Point(480, 20), new Point(480, 60), new Point(480, 330), new Point(20, 480)};
	private final JComboBox<String> start = new JComboBox<String>(), target = new JComboBox<String>();
	private final JRadioButton[] timing = new JRadioButton[3];
	private final JCheckBox table = new JCheckBox();
	private final JLabel status = new JLabel();
	private final boolean targetOptional;
	private int y = 10;

	/**
	 * @param nodeChoice whether the algorithm takes a start, a target and a timing mode
	 * @param targetOptional whether the target may be none
	 */
	protected AlgorithmController(GraphAlgController gui, boolean nodeChoice, boolean targetOptional)
	{
		this.gui = gui;
		this.targetOptional = targetOptional;
		setLayout(null);
		if(nodeChoice)
		{
			addNodeRow(new JLabel(), new String[] {"Startknoten", "Start node"}, start);
			addNodeRow(new JLabel(), new String[] {"Zielknoten", "Target node"}, target);
			if(targetOptional)
				target.setToolTipText("leer = kein Ziel / blank = no target");
			String[][] modes = {{"Parallel", "Parallel"}, {"Erst Pseudocode, dann Tabelle", "Pseudocode first, then table"}, {"Erst Tabelle, dann Pseudocode", "Table first, then pseudocode"}};
			ButtonGroup group = new ButtonGroup();
			for(int i = 0; i < 3; i++)
			{
				timing[i] = new JRadioButton();
				group.add(timing[i]);
				addRow(timing[i], modes[i], null);
				// Modes 1 and 2 run a table pass, so they need the table.
				timing[i].addActionListener(e -> {
					table.setEnabled(timing[0].isSelected());
					table.setSelected(table.isSelected() || !timing[0].isSelected());
				});
			}
			timing[0].setSelected(true);
		}
		addRow(table, new String[] {"Tabelle animieren", "Animate table"}, null);
	}

	/**
	 * Adds a row with the component and its texts.
	 */
	protected void addRow(JComponent c, String[] texts, String[] tooltips)
	{
		c.setBounds(10, y, 330, 25);
		add(c);
		add(new SComponent(c, texts, tooltips));
		y += 30;
	}

	private void addNodeRow(JLabel label, String[] texts, JComboBox<String> box)
	{
		addRow(label, texts, null);
		label.setSize(150, 25);
		box.setBounds(170, y - 30, 60, 25);
		add(box);
	}

	/**
	 * Adds the generate button and the state of the animation; subclasses call it last.
	 */
	protected void addGenerateButton()
	{
		JButton generate = new JButton();
		generate.addActionListener(e -> {
			if(canGenerate())
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setSelectedFile(new File(algo.getClass().getSimpleName() + ".asu"));
				if(chooser.showSaveDialog(gui) == JFileChooser.APPROVE_OPTION)
					generate(chooser.getSelectedFile());
			}
		});
		addRow(generate, new String[] {"Animation erzeugen", "Generate animation"}, new String[] {"Schreibt die AnimalScript-Datei (.asu).", "Writes the AnimalScript file (.asu)."});
		status.setBounds(10, y, 330, 25);
		add(status);
		showState();
	}

	/**
	 * @return whether a graph the algorithm can run on is loaded; if not, the user is told
	 */
	protected boolean canGenerate()
	{
		if(getGraph() == null)
			gui.showMessage("Bitte laden Sie zuerst einen Graphen.", "Please load a graph first.");
		return getGraph() != null;
	}

	/**
	 * Generates the animation into the file and tells the user the outcome.
	 */
	public void generate(File file)
	{
		if(!canGenerate())
			return;
		try
		{
			if(algo.generate(file) == 0)
				gui.showMessage("Animation geschrieben: " + file, "Animation written: " + file);
			else
				gui.showMessage("Die Animation konnte nicht erzeugt werden.", "The animation could not be generated.");
		} catch (InvalidTalktableContentException | IOException | InterruptedException e)
		{
			gui.showMessage("Fehler: " + e.getMessage(), "Error: " + e.getMessage());
		}
		showState();
	}

	private void showState()
	{
		String[][] texts = {{"Noch keine Animation erzeugt", "No animation generated yet"}, {"Animation erzeugt", "Animation generated"},
				{"Animation veraltet", "Animation outdated"}};
		status.setText(texts[algo.getState()][getLanguageSettings()]);
	}

	public void changeLanguageSettings(int language)
	{
		super.changeLanguageSettings(language);
		showState();
	}

	/**
	 * Offers the loaded graph's nodes as start and target.
	 */
	public void refreshPanelComponents()
	{
		start.removeAllItems();
		target.removeAllItems();
		if(targetOptional)
			target.addItem(" ");
		AbstractGraph g = getGraph();
		for(int i = 0; g != null && i < g.getNumberOfNodes(); i++)
		{
			start.addItem(g.getNode(i).getTag() + "");
			target.addItem(g.getNode(i).getTag() + "");
		}
		target.setSelectedIndex(target.getItemCount() - 1);
	}

	public AbstractGraph getGraph()
	{
		return gui.getGraph();
	}

	public int getLanguageSettings()
	{
		return gui.getLanguage();
	}

	public GraphAlgController getGUI()
	{
		return gui;
	}

	public String[] getColorSettings()
	{
		return COLORS.clone();
	}

	/**
	 * @return 0 parallel, 1 pseudocode first, 2 table first
	 */
	public int getTimingModus()
	{
		return timing[1] != null && timing[1].isSelected() ? 1 : timing[2] != null && timing[2].isSelected() ? 2 : 0;
	}

	public boolean getTableAnimationFlag()
	{
		return table.isSelected();
	}

	public char getStartTag()
	{
		return ((String) start.getSelectedItem()).charAt(0);
	}

	/**
	 * @return the target's tag; ' ', which no node has, for none
	 */
	public char getTargetTag()
	{
		return ((String) target.getSelectedItem()).charAt(0);
	}

	public Point[] getCreationPoints()
	{
		return creationPoints;
	}

	public void setCreationPoints(Point[] points)
	{
		creationPoints = points;
	}

	/**
	 * @return 0 nothing generated, 1 generated, 2 outdated
	 */
	public int getAlgorithmComponentState()
	{
		return algo.getState();
	}

	public void setAlgorithmComponentOutdated()
	{
		algo.setOutdated();
		showState();
	}
}
