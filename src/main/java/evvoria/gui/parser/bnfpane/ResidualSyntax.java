/*
 * Shows the BNF grammar of residual-graph script files as styled text in a bordered pane, and lets
 * the user pick a grammar line by clicking on it. The constructor fixes the pane's place and size
 * and registers a click handler. It then writes the grammar through insertText and fills the
 * inherited descr table through createDescriptions. insertText also passes hard-coded character
 * ranges to addSelectableRegions, so the text and those offsets must always be changed together.
 * The click handler turns the click's y coordinate into a line index using yArray and passes it to
 * selectLine.
 */
package evvoria.gui.parser.bnfpane;

import evvoria.gui.GraphAlgController;
import evvoria.gui.components.SyntaxPane;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.text.BadLocationException;

/**
 * Diese Klasse beschreibt die Syntax der GSF Dateien für die Residualgraphen (GUI)
 *
 */

public final class ResidualSyntax extends SyntaxPane {
	
	/**
	 * Exclusive bottom edges, in pixels, of the eight clickable bands. A click belongs to the
	 * first band whose edge is greater than its y, so the values must stay in ascending order.
	 * Band i is selected as index i, which gives indices 0 to 7.
	 */
	private final int[] yArray = {40,75,125,155,205,235,265,295};
	
	public ResidualSyntax(final GraphAlgController mainclass){
		super(mainclass);
		setBorder(BorderFactory.createEtchedBorder());
		// The height is 315 but the last band ends at 295, so a click between y 295 and 315 falls
		// outside every band and clears the selection.
		setBounds(410,15,365,315);
		// This runs before the click listener below is registered, so whatever it removes cannot
		// include that listener.
		removeAllUselessListeners();	
		
		addMouseListener(new MouseListener(){

			public void mouseExited(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {

				// For example, y = 100 fails 100 < 40 and 100 < 75, then passes 100 < 125, so the
				// loop stops with selectLine(2).
				int yPos = e.getY(); 
				boolean send = false;

				// Select the first line whose lower bound lies below the click
				for(int i=0; i<yArray.length && !send; i++){
					if(yPos<yArray[i]){
						send = true;
						selectLine(i);
					}
				}

				// No band matched because y is at least 295. The -1 is passed as the no-line
				// index.
				if(!send){
					selectLine(-1);
				}

				// This runs after every click, hit or miss, and the repaint that follows makes the
				// new selection visible.
				mainclass.getPanel(6).setTopLevelPanel(new int[]{1});				
				repaint();
			}

		});

		insertText();
		createDescriptions();
	}

	/**
	 * descr is inherited and sized 9 rows by 2 columns. Column 0 holds the German text and column
	 * 1 the English text of the same row. Row 0 is the general hint that asks the user to click a
	 * line. All eighteen slots are assigned below, so none of them is left null.
	 */
	private void createDescriptions(){

		/* Kommentarspalte
		 * 
		 * Bereich 1: Gibt beschreibt den gesamten Syntaxbereich.
		 * Bereich 2: Gibt eine Übersicht über das Parsen, lesen und schreiben einer GSF Datei
		 * Bereich 3: Gibt Information über den FileHeader, den Parser erkennt so, dass es sich um eine GSF Datei handelt.
		 * Bereich 4: Gibt Information über die GraphData, zunächst wird die Anzahl der Knoten beschrieben, nachfolgend die Knotenbeschreibung
		 * Bereich 5: Gibt Informationen zu der Beschreibung der Superquelle und Supersenke eines Graphen.
		 * Bereich 6: Gibt Informationen zur handelsüblichen Knotenbeschreibung.
		 * Bereich 7: Gibt Informationen zu der Beschreibung einer Kante des Graphen.
		 * Bereich 8: Gibt Informationen zu der Beschreibung einer Zeile der Adjazenz Matrix.
		 * */

		descr = new String[9][2];

		// Bereich 1
		descr[0][0] = "Klicken Sie auf die einzelnen Befehle um mehr Informationen zu erhalten.";
		descr[0][1] = "Click on the BNF Instructions to get more Informations.";

		// Bereich 2
		descr[1][0] = "Jeder Graph wird als GraphScriptFile (.gsf) gespeichert. Das Schl\u00b8sselwort residual sagt aus,\n" +
		"dass es sich bei dem gespeicherten Graphen um einen Residualgraphen handelt.\nBitte beachten Sie, dass jedes Kommando in einer eigenen Zeile stehen mu\ufb02.";
		descr[1][1] = "Every Graph will be saved as a GraphScript File (.gsf)\nPlease notice that every instruction must appear in a single line.";

		// Bereich 3
		descr[2][0] = "Dieser Header sagt dem Parser, dass es sich um ein GraphScriptFile handelt.";
		descr[2][1] = "This header guarantees that the file is a GraphScriptFile";

		// Bereich 4
		descr[3][0] = "Es gibt zwei M\u02c6glichkeiten eine GraphScriptDatei aufzubauen.\n" +
		"graph\t-> Man kann den Graph beschreiben, indem man seine Knoten und Kanten angibt,\n" +
		"matrix\t-> oder man beschreibt den Graphen durch seine Knoten und seine Adjazenzmatrix.\n\n" +
		"nrNodes beschreibt die Anzahl der Knoten. M\u02c6glich sind Integerwerte aus dem Intervall [2, 17].\n" +
		"Die Supersenke und Superquelle werden bei der Anzahl der Knoten nicht ber\u00b8cksichtigt.";
		descr[3][1] = "There are two possibilties to build a GraphScriptFile.\n" +
		"graph\t-> A graph can be described by his nodes and edges\n" +
		"matrix\t-> or by his nodes and his adjacencymatrix\n";

		// Bereich 5
		descr[4][0] = "Folgende Anweisung definiert alle Knoten des Residualgrapens.\n" +
		"Dabei kann optional die Position der Superquelle und Supersenke definiert werden.";
		descr[4][1] = "The following instruction define the nodes of the" +
		"residualgraph.\nThe positions of the supersource" +
		"and the supersink can be set optionally.";
		
		descr[5][0] = "Diese Anweisung definiert die Position der Superquelle und der Supersenke.\n" +
		"node + repr\u2030sentiert die Superquelle und node - repr\u2030sentiert die Supersenke.\n\n" + 
		"xPos\t-> Beschreibt die Position des Knotens auf der x-Achse. Nur Integerzahlen aus dem Intervall [30, 420] sind m\u02c6glich.\n" +
		"yPos\t-> Beschreibt die Position des Knotens auf der y-Achse. Nur Integerzahlen aus dem Intervall [30, 420] sind m\u02c6glich.";
		descr[5][1] = "The instructions define the positions of the supersource and the supersink.\n" +
		"node + represents the supersource and node - represents the supersink.\n\n" +
		"xPos\t-> Describes the position of the node on the x axis. Only integers from the interval [30, 420] may be used.\n" +
		"yPos\t-> Describes the position of the node on the y axis. Only integers from the interval [30, 420] may be used.";
		
		// Bereich 6
		descr[6][0] = "Dieser Befehl beschreibt einen Knoten:\n" +
		"nodeID\t-> Die Kennzeichnung des Knotens. Moeglich sind Elemente aus [A-Z]. Jede Kennzeichnung muss eindeutig sein.\n\n" +
		"Das darauf folgende Schl\u00b8sselwort beschreibt die Funktion des Knotens:\n" +
		"source\t-> Der Knoten dient als Quelle.\n" +
		"sink\t-> Der Knoten dient als Senke.\n" +
		"Sollte kein Schl\u00b8sselwort folgen ist die Funktion des Knotens die eines Leiters.\n\n" +
		"xPos\t-> Beschreibt die Position des Knotens auf der x-Achse. Nur Integerzahlen aus dem Intervall [30, 420] moeglich.\n" +
		"yPos\t-> Beschreibt die Position des Knotens auf der y-Achse. Nur Integerzahlen aus dem Intervall [30, 420] moeglich.";
		descr[6][1] = "This instruction describes a node:\n" +
		"nodeID\t-> Tag of the node. Elements from [A-Z] may be used. Each tag must be unique.\n" +
		"xPos\t-> Describes the position of the node on the x axis. Only integers from the interval [30, 420] may be used.\n" +	
		"yPos\t-> Describes the position of the node on the y axis. Only integers from the interval [30, 420] may be used.";

		// Bereich 7
		descr[7][0] = "Dieser Befehl beschreibt eine Kante:\n" +
		"nodeA\t-> Dies mu\ufb02 die Kennzeichnung eines vorher definierten Knotens sein.\n" +
		"\t     Dieser Knoten beschreibt den Ausgangspunkt des Flusses.\n" +
		"nodeB\t-> Dies mu\ufb02 die Kennzeichnung eines vorher definierten Knotens sein.\n" +
		"\t     Dieser Knoten beschreibt den Zielpunkt des Flusses.\n" +
		"Capacity\t-> Der folgende Wert beschreibt die maximal zu Verfuegung stehende Kapazitaet der Kante.\n" +
		"\t     Moeglich sind Werte aus dem Intervall [1, 99].\n" +
		"Flow\t-> Der folgende Wert beschreibt die bereits genutzte Kapazit\u2030t der Kante.\n" +
		"\t     Der Wert muss zwischen 0 und dem Wert der maximalen Kapazit\u2030t liegen.";
		descr[7][1] = "This instruction describes an edge\n" +
		"nodeA\t-> This must be the marking of a already defined node.\n" +
		"\t     In the directed graph this is the starting point of the edge.\n" +
		"nodeB\t-> This must be the marking of a already defined node.\n" +
		"\t     In the directed graph this is the target point of the edge.\n" +
		"Weight\t-> If the graph is weighted this value represents the weight of the edge.\n" +
		"\t     Only integers from the interval [1,99] may be used.";

		// Bereich 8
		descr[8][0] = "Dieser Befehl beschreibt eine Reihe der Adjazenz Matrix.\n" +
		"Jede Reihe beginnt mit einem `[` und endet mit einem `]`. Dazwischen stehen die  Gewichte der Kanten, die\n" +
		"mit einem `|` voneinander getrennt werden m\u00b8ssen. M\u02c6glich sind Werte aus dem Intervall [0, 99].\n\n" +
		"Um die Kanten Information zu bestimmen m\u00b8ssen beide Felder zweier Knoten miteinander verglichen werden.\n" +
		"Die gr\u02c6\ufb02ere Zahl beschreibt die Gesamt Kapazit\u2030t und somit auch die Richtung der Kante. Die andere Zahl\n" +
		"beschreibt den anliegenden Fluss (und damit die Gegenreichtung) der Kante.\n\n" +
		"Weiterhin zu beachten ist, dass die Matrix die Knoten des Graphens in alphabetisch sortierter Reihenfolge beschreibt.";
		descr[8][1] = "This instruction describes the adjacencymatrix of the graph.\n" +
		"Each row has to begin with`[` and ends with `]`. The different weights of the edges have to stay between these brackets\n" +
		"and have to be seperated with '|'. Only integers from the interval [0, 99] may be used.\n\n" +
		"Please notice, that the matrix should have a size of nrNodes * nrNodes.\n" +
		"Notice also that the matrix describes the nodes in alphabetic order.";		
	}

	/**
	 * Appends the grammar piece by piece in reading order, switching between the regular, bold and
	 * italic styles. The runs of spaces at the ends of many pieces are part of the text, so they
	 * count toward the character offsets in bereiche. If any insertion throws
	 * BadLocationException, the remaining text and the region registration are skipped, and only a
	 * message is printed.
	 */
	private void insertText(){		
	
		try {
			// Bereich 1
			insertRegularString("GraphScriptFile:\t\t\t                       \n\tFileHeader");
			insertBoldString(" residual ");
			insertRegularString("GraphData\t                       \n\nFileHeader:");
			insertBoldString("\t%GraphScript\t\t                       \n\n");
			insertRegularString("GraphData:");

			// Bereich 4
			insertBoldString("\tgraph");
			insertItalicString(" nrNodes");
			insertRegularString(" NodeDescr {Edges}\t                       ");

			insertBoldString("\n\t| matrix");
			insertItalicString(" nrNodes");
			insertRegularString(" NodeDescr {MatrixRow}                    \n\n");

			insertRegularString("NodeDescr:\t[Special] Nodes {Nodes}\t\t                       \n\n");
			
			// Bereich 5
			insertRegularString("Special:");
			insertBoldString("\tnode + at");
			insertItalicString(" xPos yPos\t\t                       \n");
			insertBoldString("\tnode - at");
			insertItalicString(" xPos yPos\t\t                       \n\n");
			
			insertRegularString("Nodes:");
			insertBoldString("\tnode");
			insertItalicString(" nodeID");
			insertRegularString(" [ ");

			insertBoldString("source");
			insertRegularString(" | ");
			insertBoldString("sink");
			insertRegularString(" ]");

			// Bereich 6
			insertRegularString(" [");
			insertBoldString(" at ");
			insertItalicString(" xPos yPos ");
			insertRegularString("]            \n\nEdges:");

			// Bereich 7
			insertBoldString("\tedge ");
			insertItalicString("nodeA nodeB ");
			insertBoldString("capacity ");
			insertItalicString("Capacity");
			insertRegularString(" [");
			insertBoldString(" flow ");
			insertItalicString(" Flow ");
			insertRegularString("]  \n\nMatrixRow:");

			// Bereich 8
			insertBoldString("\t'['");
			insertItalicString(" Weight ");
			insertRegularString(" { ");
			insertBoldString("'|'");
			insertItalicString("Weight");
			insertRegularString(" } ");
			insertBoldString("']'\t\t                       ");

			// Each entry is a start and an end character offset into the text written above, one
			// entry per selectable region. There are eight, the same count as the bands in yArray.
			// Editing any inserted string, including its padding spaces, shifts every later
			// offset.
			int[][] bereiche = new int[8][];

			bereiche[0] = new int[]{0, 97};
			bereiche[1] = new int[]{99, 149};
			bereiche[2] = new int[]{150, 277};
			bereiche[3] = new int[]{278, 338};
			bereiche[4] = new int[]{339, 439};
			bereiche[5] = new int[]{440, 507};
			bereiche[6] = new int[]{508, 567};
			bereiche[7] = new int[]{568, 633};

			// Reached only when every insertion above succeeded, so the regions are never
			// registered against partial text.
			addSelectableRegions(bereiche);
		} catch (BadLocationException ble){
			System.out.println("Internal Error at BasicSyntax.insertText\n-> Bad Location Exception " + ble.getMessage());
		}
	}
}
