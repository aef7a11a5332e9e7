package evvoria.generators.algorithms.dijkstra;

import evvoria.generators.algorithms.AlgorithmController;
import evvoria.gui.GraphAlgController;

import javax.swing.JButton;

/**
 * The Dijkstra panel; its target may be none, and its animation can be aligned.
 */
@SuppressWarnings("serial")
public class DijkstraController extends AlgorithmController
{
	public DijkstraController(GraphAlgController gui)
	{
		super(gui, true, true);
		algo = new Dijkstra(this);
		JButton align = new JButton();
		align.addActionListener(e -> new DijkstraMoveDialog(this));
		addRow(align, new String[] {"Animation ausrichten", "Align animation"}, null);
		addGenerateButton();
	}
}
