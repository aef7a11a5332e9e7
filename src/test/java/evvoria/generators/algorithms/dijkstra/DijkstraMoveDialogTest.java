/*
 * Generates the example graph once, opens the controller's dialog from its first button, types new
 * integers into it and applies them. It then checks the stored creation points, the outdated state
 * and label, and that a second generation puts the view table at the new point.
 */
package evvoria.generators.algorithms.dijkstra;

import static evvoria.TestSupport.click;
import static evvoria.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.TestSupport;
import evvoria.gui.GraphAlgController;
import evvoria.gui.components.IntegerTextFieldEx;

import java.awt.Point;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DijkstraMoveDialogTest
{
	@Test
	void applyStoresThePointsAndOutdatesTheAnimation() throws Exception
	{
		GraphAlgController gui = TestSupport.load(TestSupport.EXAMPLE);
		DijkstraController cont = (DijkstraController) gui.getPanel(1);
		click(find(cont, JCheckBox.class, 0));
		cont.generate(TestSupport.output());
		// Queued with invokeLater so that this thread can poll for the dialog instead of running
		// the click itself. The poll checks every window up to 100 times, 50 ms apart.
		SwingUtilities.invokeLater(find(cont, JButton.class, 0)::doClick);
		JDialog dialog = null;
		for(int i = 0; i < 100 && dialog == null; i++, Thread.sleep(50))
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		JDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			// Field 0 is emptied, and points[0].x is then expected to be 0. Fields 6 and 7 become
			// x and y of points[3], so the fields come in pairs: 2 * 3 and 2 * 3 + 1.
			find(shown.getContentPane(), IntegerTextFieldEx.class, 0).setText("");
			find(shown.getContentPane(), IntegerTextFieldEx.class, 6).setText("600");
			find(shown.getContentPane(), IntegerTextFieldEx.class, 7).setText("100");
			find(shown.getContentPane(), JButton.class, 0).doClick();
		});
		Point[] points = cont.getCreationPoints();
		assertEquals(new Point(600, 100), points[3]);
		assertEquals(0, points[0].x);
		// State 2 goes with the outdated label, while DijkstraTest expects 1 after a finished
		// generation.
		assertEquals(2, cont.getAlgorithmComponentState());
		assertEquals("Animation veraltet", find(cont, JLabel.class, 2).getText());
		SwingUtilities.invokeAndWait(() -> find(shown.getContentPane(), JButton.class, 1).doClick());
		assertFalse(shown.isShowing());
		File out = TestSupport.output();
		cont.generate(out);
		assertTrue(TestSupport.read(out).contains("codegroup \"ViewTable\" at (600, 100)"));
		gui.dispose();
	}
}
