/*
 * Shows a modal dialog in which the user edits the positions of the five animation parts (intro,
 * header, pseudocode, table and output) that the controller holds as creation points. The inner
 * panel builds one row per part: a label plus an x and a y field, filled from
 * getCreationPoints()[i] and stored in xpos[i] and ypos[i] under the same index. Apply writes all
 * five fields back as a new Point array and may flag the algorithm component outdated, while Close
 * hides and disposes the dialog. Texts come in German and English pairs, chosen by the
 * controller's language setting.
 */
package evvoria.generators.algorithms.dijkstra;

import evvoria.gui.components.IntegerTextFieldEx;
import evvoria.gui.components.SComponent;
import evvoria.gui.components.SPanel;
import evvoria.gui.others.LanguageInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Dialog for aligning the animation.
 * 
 *
 */
final class DijkstraMoveDialog extends JDialog implements LanguageInterface
{
    /**
     * Supplies the parent window, the language and the current points, and receives the edited
     * points.
     */
    private DijkstraController dijkstra;

    public DijkstraMoveDialog(DijkstraController dijkstra)
    {
        // The dialog is modal, so the setVisible(true) at the end blocks this constructor until
        // the dialog is closed.
        super(dijkstra.getGUI(), true);
        this.dijkstra = dijkstra;
        if (dijkstra.getLanguageSettings() == 0)
            setTitle("Animation ausrichten");
        else
            setTitle("Align animation");
        setSize(205, 260);
        setResizable(false);
        // Centres the fixed 205x260 dialog; on a 1920x1080 screen it is placed at (857, 410).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
        setContentPane(new DijkstraMovePanel());
        setVisible(true);
    }

    /**
     * Closes the dialog.
     */
    private void close()
    {
        // Hiding the dialog ends the modal wait, and dispose then releases its window resources.
        setVisible(false);
        dispose();
    }

    /**
     * The move-panel with the position fields for each part of the
     * animation.
     */
    private final class DijkstraMovePanel extends SPanel
    {
        /**
         * Index i of both arrays holds the x and the y of creation point i, and apply depends on
         * this order.
         */
        private IntegerTextFieldEx[] xpos, ypos;

        public DijkstraMovePanel()
        {
            // With no layout manager, every component is placed by its own setBounds call, and the
            // rows are 30 pixels apart.
            setLayout(null);
            xpos = new IntegerTextFieldEx[5];
            ypos = new IntegerTextFieldEx[5];
            createMoveIntroAnim();
            createMoveHeader();
            createMovePseudocode();
            createMoveTable();
            createMoveOutput();
            add(createApplyButton());
            add(createReturnButton());
            // Called last, after every row and button is added; every label except the intro label
            // is created without text and wrapped in an SComponent that carries its German and
            // English captions.
            changeLanguageSettings(dijkstra.getLanguageSettings());
        }

        /**
         * Creates and returns the apply-button which will take the changes and
         * saves them into the controller.
         * 
         * @return the button for taking the changes
         */
        private JButton createApplyButton()
        {
            JButton apply = new JButton();
            apply.setBounds(10, 170, 180, 25);
            apply.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {
                    // Reads the fields in row order, so each array index matches
                    // getCreationPoints(); applying does not close the dialog.
                    dijkstra.setCreationPoints(new Point[]
                    {
                            new Point(xpos[0].getValue().intValue(), ypos[0].getValue().intValue()),
                            new Point(xpos[1].getValue().intValue(), ypos[1].getValue().intValue()),
                            new Point(xpos[2].getValue().intValue(), ypos[2].getValue().intValue()),
                            new Point(xpos[3].getValue().intValue(), ypos[3].getValue().intValue()),
                            new Point(xpos[4].getValue().intValue(), ypos[4].getValue().intValue()) });
                    // Only a component state of 1 gets flagged outdated; any other state is left
                    // as it is.
                    if (dijkstra.getAlgorithmComponentState() == 1)
                        dijkstra.setAlgorithmComponentOutdated();
                }
            });
            // The first array is the caption pair and the second the description pair, German
            // first in both.
            add(new SComponent(apply, new String[]
            { "Anpassen", "Apply" }, new String[]
            { "Speichert die \u0192nderungen.", "Saves the changes." }));
            return apply;
        }

        /**
         * Creates the components for setting the intro-animation-point.
         */
        private void createMoveIntroAnim()
        {
            // Unlike the other rows, this label gets fixed text and no SComponent, so its caption
            // has no language pair.
            JLabel introLab = new JLabel("Intro Animation");
            introLab.setBounds(10, 10, 100, 25);
            add(introLab);
            // Row 0 holds the intro point, with the x field at 110 and the y field at 150 on the
            // same line as the label.
            Point p = dijkstra.getCreationPoints()[0];
            xpos[0] = new IntegerTextFieldEx(0, 2000);
            xpos[0].setBounds(110, 10, 35, 25);
            xpos[0].setText(p.x + "");
            add(xpos[0]);
            ypos[0] = new IntegerTextFieldEx(0, 2000);
            ypos[0].setBounds(150, 10, 35, 25);
            ypos[0].setText(p.y + "");
            add(ypos[0]);
        }

        /**
         * Creates the components for setting the header-animation-point.
         */
        private void createMoveHeader()
        {
            JLabel headerLab = new JLabel();
            headerLab.setBounds(10, 40, 100, 25);
            add(headerLab);
            add(new SComponent(headerLab, new String[]
            { "\u2039berschrift", "Headline" }));
            // The header is index 1, both in the controller's array and in xpos and ypos.
            Point p = dijkstra.getCreationPoints()[1];
            xpos[1] = new IntegerTextFieldEx(0, 2000);
            xpos[1].setBounds(110, 40, 35, 25);
            xpos[1].setText(p.x + "");
            add(xpos[1]);
            ypos[1] = new IntegerTextFieldEx(0, 2000);
            ypos[1].setBounds(150, 40, 35, 25);
            ypos[1].setText(p.y + "");
            add(ypos[1]);
        }

        /**
         * Creates the components for setting the pseudocode-animation-point.
         */
        private void createMovePseudocode()
        {
            JLabel pseudoLab = new JLabel();
            pseudoLab.setBounds(10, 70, 100, 25);
            add(pseudoLab);
            add(new SComponent(pseudoLab, new String[]
            { "Pseudocode", "Pseudocode" }));
            Point p = dijkstra.getCreationPoints()[2];
            xpos[2] = new IntegerTextFieldEx(0, 2000);
            xpos[2].setBounds(110, 70, 35, 25);
            xpos[2].setText(p.x + "");
            add(xpos[2]);
            ypos[2] = new IntegerTextFieldEx(0, 2000);
            ypos[2].setBounds(150, 70, 35, 25);
            ypos[2].setText(p.y + "");
            add(ypos[2]);
        }

        /**
         * Creates the components for setting the table-animation-point.
         */
        private void createMoveTable()
        {
            JLabel tableLab = new JLabel();
            tableLab.setBounds(10, 100, 100, 25);
            add(tableLab);
            add(new SComponent(tableLab, new String[]
            { "Tabelle", "Table" }));
            Point p = dijkstra.getCreationPoints()[3];
            xpos[3] = new IntegerTextFieldEx(0, 2000);
            xpos[3].setBounds(110, 100, 35, 25);
            xpos[3].setText(p.x + "");
            add(xpos[3]);
            ypos[3] = new IntegerTextFieldEx(0, 2000);
            ypos[3].setBounds(150, 100, 35, 25);
            ypos[3].setText(p.y + "");
            add(ypos[3]);
        }

        /**
         * Creates the components for setting the output-animation-point.
         */
        private void createMoveOutput()
        {
            JLabel outputLab = new JLabel();
            outputLab.setBounds(10, 130, 100, 25);
            add(outputLab);
            add(new SComponent(outputLab, new String[]
            { "Ausgaben", "Output" }));
            // The output is the last index, 4; the arrays are sized 5 to hold exactly these rows.
            Point p = dijkstra.getCreationPoints()[4];
            xpos[4] = new IntegerTextFieldEx(0, 2000);
            xpos[4].setBounds(110, 130, 35, 25);
            xpos[4].setText(p.x + "");
            add(xpos[4]);
            ypos[4] = new IntegerTextFieldEx(0, 2000);
            ypos[4].setBounds(150, 130, 35, 25);
            ypos[4].setText(p.y + "");
            add(ypos[4]);
        }

        /**
         * Creates and returns the return-button which closes this dialog.
         * 
         * @return the exit-button
         */
        private JButton createReturnButton()
        {
            JButton exit = new JButton();
            // Placed 30 pixels below the apply button, at the bottom of the panel.
            exit.setBounds(10, 200, 180, 25);
            exit.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {
                    close();
                }
            });
            add(new SComponent(exit, new String[]
            { "Schlie\ufb02en", "Close" }, new String[]
            { "Schlie\ufb02t das Fenster.", "Closes this dialog." }));
            return exit;
        }

        public void refreshPanelComponents()
        {
        }
    }
}
