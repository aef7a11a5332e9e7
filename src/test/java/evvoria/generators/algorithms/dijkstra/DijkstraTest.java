/*
 * Drives the Dijkstra controller on panel 1 through one helper. The helper loads graph text, picks
 * a timing radio button, sets the table check box and, if asked, the target, then writes the
 * animation to a file and returns its text. The tests read that script for the final Output text,
 * the green edges, the distance table lines and the order of the pseudocode and table parts. A
 * GenerationThread subclass checks that talktable entries need exactly their number of arguments.
 */
package evvoria.generators.algorithms.dijkstra;

import static evvoria.TestSupport.EXAMPLE;
import static evvoria.TestSupport.click;
import static evvoria.TestSupport.find;
import static evvoria.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.TestSupport;
import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.gui.GraphAlgController;
import evvoria.gui.exceptions.InvalidTalktableContentException;

import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DijkstraTest
{
	/**
	 * Assigned by every test and closed after it. Tests that load twice dispose the old window
	 * before the helper replaces it.
	 */
	private GraphAlgController gui;

	@AfterEach
	void close()
	{
		gui.dispose();
	}

	/**
	 * timing is the index of the radio button. A negative target keeps the default selection of
	 * the second combo box; otherwise it is the index to select.
	 */
	private String generate(String graph, int timing, boolean table, int target) throws Exception
	{
		gui = TestSupport.load(graph);
		DijkstraController cont = (DijkstraController) gui.getPanel(1);
		click(find(cont, JRadioButton.class, timing));
		// Clicks only on a mismatch, so the box ends in the requested state whatever its default.
		if(table != find(cont, JCheckBox.class, 0).isSelected())
			click(find(cont, JCheckBox.class, 0));
		if(target >= 0)
			find(cont, JComboBox.class, 1).setSelectedIndex(target);
		File out = TestSupport.output();
		cont.generate(out);
		return read(out);
	}

	@Test
	void generatesTheShortestPathWithItsTable() throws Exception
	{
		String a = generate(EXAMPLE, 0, true, -1);
		List<String> outputs = TestSupport.texts(a, "Output");
		assertEquals("Der k\u00fcrzeste Weg von S nach T hat die L\u00e4nge 6.", outputs.get(outputs.size() - 1));
		for(String edge : new String[] {"SU", "VU", "TV"})
			assertTrue(a.contains("color \"Edge" + edge + "\" green"), edge);
		// SX leads to X but is not on the shortest path, so it is never colored green.
		assertFalse(a.contains("color \"EdgeSX\" green"));
		// Columns S U V X T; X is reached with 4, T with 8 and then 6.
		assertTrue(a.contains("addCodeLine \"4\" to \"DistanceTable3\""));
		assertTrue(a.contains("addCodeLine \"8\" to \"DistanceTable4\"\n"));
		assertTrue(a.contains("addCodeLine \"6\" to \"DistanceTable4\""));
		assertTrue(a.contains("label \"Knoten T\""));
		assertTrue(TestSupport.info(gui, 0).startsWith("Animation geschrieben"));
		assertEquals(1, ((DijkstraController) gui.getPanel(1)).getAlgorithmComponentState());
	}

	@Test
	void timingModesRunPseudocodeAndTableOneAfterTheOther() throws Exception
	{
		String a = generate(EXAMPLE, 1, false, -1);
		// Timing 1 was requested with the table off, yet the box ends selected. In this mode the
		// pseudocode part runs and is hidden before the table appears.
		assertTrue(find(gui.getPanel(1), JCheckBox.class, 0).isSelected());
		assertTrue(a.indexOf("label \"Pseudocode Animation - Knoten S\"") < a.indexOf("hide \"Pseudocode\""));
		assertTrue(a.indexOf("hide \"Pseudocode\"") < a.indexOf("codegroup \"ViewTable\""));
		assertTrue(a.contains("label \"Tabellen Animation - Knoten T\""));
		// Each part ends with its own result line, so the length message appears twice.
		assertEquals(2, TestSupport.texts(a, "Output").stream().filter(t -> t.endsWith("L\u00e4nge 6.")).count());
		gui.dispose();
		a = generate(EXAMPLE, 2, true, -1);
		assertTrue(a.indexOf("label \"Tabellen Animation - Knoten S\"") < a.indexOf("hide \"ViewTable\""));
		assertTrue(a.indexOf("hide \"TableLine5\"") < a.indexOf("codegroup \"Pseudocode\""));
		assertTrue(a.contains("label \"Pseudocode Animation - Knoten T\""));
	}

	@Test
	void withoutTargetOrPathAndDirected() throws Exception
	{
		// Target index 0 gives a run without a target that ends once all reachable nodes are done.
		String a = generate(EXAMPLE, 0, false, 0);
		assertTrue(a.contains("Die k\u00fcrzesten Distanzen zu allen erreichbaren Knoten sind berechnet."));
		assertTrue(a.contains("label \"Alle Knoten besucht\""));
		assertFalse(a.contains("Ziel erreicht"));
		gui.dispose();
		String directed = EXAMPLE.replace("weighted", "directed weighted");
		a = generate(directed, 0, false, -1);
		assertTrue(a.contains("von S nach T hat die L\u00e4nge 8."));
		gui.dispose();
		// T reaches only V and U; S can not be reached.
		a = generate(directed.replace("node S\n", "node S\nnode Z\n").replace("graph 5", "graph 6"), 0, true, 2);
		assertTrue(a.contains("Es gibt keinen Weg von S nach Z."));
		assertTrue(a.contains("label \"Ziel nicht erreichbar\""));
	}

	@Test
	void generatingWithoutAGraphTellsTheUser() throws Exception
	{
		gui = TestSupport.start();
		File out = TestSupport.output();
		((DijkstraController) gui.getPanel(1)).generate(out);
		assertEquals("Bitte laden Sie zuerst einen Graphen.", TestSupport.info(gui, 0));
		// Nothing is written to the file when no graph is loaded.
		assertEquals(0, out.length());
	}

	private static final class Probe extends GenerationThread
	{
		/**
		 * Builds a generator on the package path with a DataSynch and a Dijkstra on the same
		 * controller, so the protected output steps can be called directly.
		 */
		Probe(DijkstraController cont) throws Exception
		{
			super("/evvoria/generators/algorithms/dijkstra/", new DataSynch(cont), new Dijkstra(cont));
		}

		void output(int i, String... arguments) throws InvalidTalktableContentException
		{
			initializeGraphAlgo();
			animateOutputText(i, arguments);
		}
	}

	@Test
	void talktableEntriesMustMatchTheirArguments() throws Exception
	{
		gui = TestSupport.load(EXAMPLE);
		Probe probe = new Probe((DijkstraController) gui.getPanel(1));
		// Entry 0 accepts two arguments. One argument, or index 99, throws.
		probe.output(0, "S", "T");
		assertThrows(InvalidTalktableContentException.class, () -> probe.output(0, "S"));
		assertThrows(InvalidTalktableContentException.class, () -> probe.output(99));
	}
}
