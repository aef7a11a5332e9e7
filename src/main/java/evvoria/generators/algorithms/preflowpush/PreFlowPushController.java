/*
 * Builds the preflow-push panel without node or timing rows, adds a flow/capacity option, and
 * refuses to generate unless the loaded graph is a residual graph.
 */
package evvoria.generators.algorithms.preflowpush;

import evvoria.generators.algorithms.AlgorithmController;
import evvoria.gui.GraphAlgController;
import evvoria.gui.graphs.residual.ResidualGraph;

import javax.swing.JCheckBox;

/**
 * The preflow-push panel; it needs a residual graph.
 */
@SuppressWarnings("serial")
public class PreFlowPushController extends AlgorithmController
{
	private final JCheckBox transfer = new JCheckBox();

	public PreFlowPushController(GraphAlgController gui)
	{
		// false, false: no start, target or timing rows, so the timing buttons stay null and
		// getTimingModus returns 0.
		super(gui, false, false);
		algo = new PreFlowPush(this);
		addRow(transfer, new String[] {"Am Ende Fluss/Kapazit\u00e4t zeigen", "Show flow/capacity at the end"}, null);
		addGenerateButton();
	}

	/**
	 * Shows at most one message: the base reports a missing graph, and only when a graph is loaded
	 * does this add the residual-graph message; a null graph fails instanceof, so the result is
	 * false.
	 */
	protected boolean canGenerate()
	{
		if(super.canGenerate() && !(getGraph() instanceof ResidualGraph))
			getGUI().showMessage("Preflow-Push braucht einen Residualgraphen.", "Preflow-push needs a residual graph.");
		return getGraph() instanceof ResidualGraph;
	}

	/**
	 * @return whether the edges are shown as flow/capacity at the end
	 */
	public boolean isTransferEnabled()
	{
		return transfer.isSelected();
	}
}
