/*
 * Runs the preflow-push controller on panel 3 over small residual networks written inline, with
 * two check boxes set by the helper, and reads the animation script it writes. The tests check the
 * final flow value, table cells and transfer labels. They also check that the loaded graph keeps
 * its flow, that a rerun gives the same text, and the message for a graph that is not residual.
 */
package evvoria.generators.algorithms.preflowpush;

import static evvoria.TestSupport.click;
import static evvoria.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.TestSupport;
import evvoria.gui.GraphAlgController;
import evvoria.gui.graphs.residual.ResidualEdge;

import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PreFlowPushTest
{
	/**
	 * Two sources A and B feed C, whose single edge to D has capacity 7, so the maximum flow is 7.
	 * The super source's edges carry 5 and 4, which is why its excess becomes -9.
	 */
	private static final String NETWORK = "%GraphScript residual\ngraph 4\nnode + at 30 200\nnode - at 420 200\nnode A source at 100 100\n"
			+ "node B source at 100 300\nnode C at 250 200\nnode D sink at 350 200\nedge A C capacity 5\nedge B C capacity 4 flow 1\nedge C D capacity 7\n";

	private GraphAlgController gui;

	@AfterEach
	void close()
	{
		gui.dispose();
	}

	/**
	 * Expects gui to be loaded already. Each box is clicked only when it differs from the
	 * requested state.
	 */
	private String generate(boolean table, boolean transfer) throws Exception
	{
		PreFlowPushController cont = (PreFlowPushController) gui.getPanel(3);
		if(find(cont, JCheckBox.class, 0).isSelected() != table)
			click(find(cont, JCheckBox.class, 0));
		if(find(cont, JCheckBox.class, 1).isSelected() != transfer)
			click(find(cont, JCheckBox.class, 1));
		File out = TestSupport.output();
		cont.generate(out);
		return TestSupport.read(out);
	}

	@Test
	void computesTheMaximumFlowAndLeavesTheGraphUnchanged() throws Exception
	{
		gui = TestSupport.load(NETWORK);
		String a = generate(true, false);
		List<String> outputs = TestSupport.texts(a, "Output");
		assertEquals("Der maximale Fluss hat den Wert 7.", outputs.get(outputs.size() - 1));
		assertTrue(a.contains("arrayPut \"7\" on \"EdgeTable1\" position 5"));
		// Both ends of a push show their excess: the sink's ends at the flow value, the super source's
		// is -9 once its edges are saturated.
		assertTrue(a.contains("arrayPut \"7\" on \"NodeTable2\" position 2"));
		assertTrue(a.contains("arrayPut \"-9\" on \"NodeTable1\" position 2"));
		assertTrue(a.contains("array \"EdgeTable0\""));
		// After generating, B's edge still holds the flow 1 from the file, and a second run gives
		// identical text, so generation leaves the loaded graph as it was.
		assertEquals(1, ((ResidualEdge) gui.getGraph().getNode('B').getEdge(0)).getFlow());
		assertEquals(a, generate(true, false));
	}

	/**
	 * B gets 5 units but passes on only 2; it is relabelled and pushes 3 back to A, which gives
	 * them back to the super source. A flow given in the file reaches the super sink.
	 */
	@Test
	void excessFlowsBackToTheSource() throws Exception
	{
		gui = TestSupport.load("%GraphScript residual\nmatrix 3\nnode A source\nnode B\nnode C sink\n[0|5|0]\n[0|0|2]\n[0|0|0]\n");
		String a = generate(false, true);
		List<String> outputs = TestSupport.texts(a, "Output");
		assertTrue(outputs.contains("Die Distanzmarke des Knotens wird erh\u00f6ht."));
		assertTrue(outputs.contains("Schiebe 3 Einheiten \u00fcber (A,B)."));
		assertTrue(outputs.contains("Schiebe 3 Einheiten \u00fcber (+,A)."));
		assertTrue(outputs.contains("Der maximale Fluss hat den Wert 2."));
		// The super edges take A's capacity 5 and C's incoming 2, so +A and AB show 2/5, and BC
		// and C- show 2/2.
		assertEquals(List.of("2/2", "2/2", "2/5", "2/5"), TestSupport.texts(a, "Transfer").stream().sorted().toList());
		assertFalse(a.contains("NodeTable"));
		gui.dispose();
		// The flow of 5 already given in the file shows on the edge from B to the super sink.
		gui = TestSupport.load("%GraphScript residual\ngraph 2\nnode A source\nnode B sink\nedge A B capacity 5 flow 5\n");
		a = generate(false, true);
		assertTrue(TestSupport.texts(a, "Output").contains("Der maximale Fluss hat den Wert 5."));
		assertEquals(List.of("5/5"), TestSupport.texts(a, "TransferB-"));
	}

	@Test
	void needsAResidualGraph() throws Exception
	{
		gui = TestSupport.load(TestSupport.EXAMPLE);
		generate(false, false);
		assertEquals("Preflow-Push braucht einen Residualgraphen.", TestSupport.info(gui, 0));
	}
}
