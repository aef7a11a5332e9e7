/*
 * Shows the GraphScript grammar for bipartite graphs as styled text in a bordered pane and lets a
 * click choose one of its rules. It differs from the plain grammar by the bold bipartite keyword
 * after FileHeader and the group groupID part of each node rule. The constructor removes inherited
 * listeners, adds a click handler, inserts the text and its seven selectable character ranges, and
 * then fills the inherited descr table. Each click picks a band by its y coordinate, calls
 * selectLine with that index or -1, calls setTopLevelPanel on panel 6 with {1}, and repaints.
 */
package evvoria.gui.parser.bnfpane;

import evvoria.gui.GraphAlgController;
import evvoria.gui.components.SyntaxPane;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.text.BadLocationException;

/**
 * Stellt die BNF-Syntax einer GraphScript-Datei fuer bipartite Graphen dar.
 * Ein Klick auf eine Zeile waehlt diese aus und zeigt die zugehoerige
 * Beschreibung an.
 */

@SuppressWarnings({"serial"})

public final class BipartitSyntax extends SyntaxPane{
	
	public BipartitSyntax (final GraphAlgController mainclass){
		super(mainclass);
		setBorder(BorderFactory.createEtchedBorder());
		setBounds(410,15, 365, 315);
		// Removal comes before the handler below is added, so only that handler is affected
		// afterwards.
		removeAllUselessListeners();
		addMouseListener(new MouseListener (){
			public void mouseExited(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseClicked(MouseEvent e) {
				// Only the vertical position is used; the x coordinate of the click is ignored.
				int yPos = e.getY();
				
				// untere y-Grenzen der anklickbaren Zeilen
				int [] yArray = new int[]{40,75,125,155,185,220,250};
				boolean send = false;
				// The loop stops at the first limit above the click. For example, y=160 passes 40,
				// 75, 125 and 155 and is below 185, so selectLine(4) runs.
				for (int i =0;i<yArray.length&&!send;i++){
					if (yPos<yArray[i]){
						send = true;
						selectLine(i);		
					}
				}
				// Any y of 250 or more matches no band and clears the choice with -1.
				if (!send){
					selectLine(-1);
				}
				// This is called after every click, including clicks outside all bands.
				mainclass.getPanel(6).setTopLevelPanel(new int[]{1});
				repaint();
			}
			
		});
		insertText();
		createDescriptions();
	}
	
	private void createDescriptions(){
		// Eight rows, each with a German entry at index 0 and an English one at index 1. The click
		// handler passes at most index 6.
		descr = new String[8][2];
		// erste Zeile
		descr[0][0] = "Klicken Sie auf die einzelnen Befehle um mehr Informationen zu erhalten.";
		descr[0][1] = "Click on the BNF Instructions to get more Informations.";
			
		// zweite Zeile
		descr[1][0] = "Jeder Graph wird als GraphScriptFile (.gsf) gespeichert. Das Schluesselwort bipartite sagt aus,\n"+
						"dass es sich bei dem gespeicherten Graphen um einen bipartiten Graphen handelt.\n" +
						"Bitte beachten Sie, dass jedes Kommando in einer eigenen Zeile stehen muss.";
		// Unlike the German text above it, this English text does not mention the bipartite
		// keyword.
		descr[1][1] = "Every Graph will be saved as a GraphScript File (.gsf)\n" +
						"Please notice that every instruction must appear in a single line.";
		
		// dritte Zeile
		descr[2][0] = "Dieser Header sagt dem Parser, dass es sich um ein GraphScriptFile handelt.";
		descr[2][1] = "This header guarantees that the file is a GraphScriptFile";
		
		// vierte Zeile
		descr[3][0] = "Es gibt zwei M\u02c6glichkeiten eine GraphScriptDatei aufzubauen.\n" +
						"graph	-> Man kann den Graph beschreiben, indem man seine Knoten und Kanten angibt,\n"+
						"matrix	-> oder man beschreibt den Graphen durch seine Knoten und seine Adjazenzmatrix.";
		descr[3][1] = "There are two possibilties to build a GraphScriptFile.\n" +
						"graph	-> A graph can be described by his nodes and edges\n"+
						"matrix	-> or by his nodes and his adjacencymatrix\n";
		
		// fuenfte Zeile
		descr[4][0] = "Beschreibt den Graphen:\n"+
		"nrNodes	-> Anzahl der Knoten. M\u02c6glich sind Integerwerte aus dem Intervall [1, 17]\n"+
		"\t     Bitte beachten Sie, dass im Folgenden die Anzahl der Knoten durch diese Zahl beschr\u2030nkt wurde.\n"+
		"[directed]	-> Der Graph kann gerichtet (directed) oder ungerichtet (keine Angabe) sein,\n"+
		"[weighted]	-> Ebenso kann er gewichtet (weighted) oder ungewichtet (keine Angabe) sein.\n";
		// These texts are shown as help only; this class enforces none of the ranges they name.
		descr[4][1] = "Describes the graph:\n"+
		"nrNodes	-> Number of nodes. Only integers from the interval of [1,18] may be used.\n"+
		"\t     Please notice that this value limiteds the number of nodes in the following instructions.\n"+
		"[directed]	-> A graph could be directed or not.\n"+
		"[weighted]	-> A graph could be weighted or not.\n";
		
		// sechste ZEile
		descr[5][0] = "Dieser Befehl beschreibt einen Knoten:\n" +
				"nodeID	-> Die Kennzeichnung des Knotens. M\u02c6glich sind Elemente aus [A-Z]. Jede Kennzeichnung muss eindeutig sein.\n"+
				"group	-> In einem bipartiten Graphen gibt es zwei Gruppen von Knoten [0|1].\n"+
				"\t     Kanten k\u02c6nnen nur zwischen Knoten unterschiedlicher Gruppen verlaufen.\n"+
				"xPos	-> Beschreibt die Position des Knotens auf der x-Achse. Nur Integerzahlen aus dem Intervall [30, 420] sind m\u02c6glich.\n"+
				"yPos	-> Beschreibt die Position des Knotens auf der y-Achse. Nur Integerzahlen aus dem Intervall [30, 420] sind m\u02c6glich.";
		// The German node text above also explains group; this English one covers nodeID, xPos and
		// yPos only.
		descr[5][1] = "This instruction describes a node:\n" +
				"nodeID	-> Tag of the node. Elements from [A-Z] may be used. Each tag must be unique.\n"+
				"xPos	-> Describes the position of the node on the x axis. Only integers from the interval [30, 420] may be used.\n"+
				"yPos	-> Describes the position of the node on the y axis. Only integers from the interval [30, 420] may be used.";
		// siebte Zeile
		descr[6][0] = "Dieser Befehl beschreibt eine Kante:\n" +
		"nodeA	-> Dies mu\ufb02 die Kennzeichnung eines vorher definierten Knotens sein.\n" +
		"\t     Im Gerichteten Graphen ist dies der Ausgangspunkt der Kante.\n"+
		"nodeB	-> Dies mu\ufb02 die Kennzeichnung eines vorher definierten Knotens sein.\n" +
		"\t     Im Gerichteten Graphen ist dies der Zielpunkt der Kante.\n"+
		"Weight	-> Falls der Graph gewichtet ist, beschreibt dieser Wert das Gewicht der Kante.\n"+
		"\t     M\u02c6glich sind Werte aus dem Intervall [1, 99].";
		descr[6][1] = "This instruction describes an edge\n" +
		"nodeA	-> This must be the marking of a already defined node.\n" +
		"\t     In the directed graph this is the starting point of the edge.\n"+
		"nodeB	-> This must be the marking of a already defined node.\n" +
		"\t     In the directed graph this is the target point of the edge.\n"+
		"Weight	-> If the graph is weighted this value represents the weight of the edge.\n"+
		"\t     Only integers from the interval [1,99] may be used.";
		// achte Zeile
		descr[7][0] = "Dieser Befehl beschreibt eine Reihe der Adjazenz Matrix.\n" +
						"Jede Reihe beginnt mit einem `[` und endet mit einem `]`. Dazwischen stehen die  Gewichte der Kanten, die\n"+
						"mit einem `|` voneinander getrennt werden m\u00b8ssen. M\u02c6glich sind Werte aus dem Intervall [0, 99].\n\n"+
						
						"Falls es sich um einen ungewichteten Graphen handelt, ist hier die Anzahl der Verbindungen einzutragen.\n"+
						"M\u02c6glich sind nur die Werte 0 (keine Verbindung) und 1 (eine Verbindung).\n\n" +
						
						"Bitte beachten Sie, dass in jedem Fall eine vollst\u2030ndige Matrix der Gr\u02c6\ufb02e nrNodes * nrNodes angegeben werden sollte.\n"+
						"Weiterhin zu beachten ist, dass die Matrix die Knoten des Graphens in alphabetisch sortierter Reihenfolge beschreibt.";
		// The matrix text describes rows in alphabetical node order, bracketed and separated by
		// '|'.
		descr[7][1] = "This instruction describes the adjacencymatrix of the graph.\n" +
						"Each row has to begin with`[` and ends with `]`. The different weights of the edges has to stay between these brackets\n"+
						"and has to be seperated with '|'. Only integers from the interval [0, 99] may be used.\n\n"+

						"If the graph is not weighted a matrix value describes the number of connections between two nodes.\n"+
						"Only the values 0 (no connection) and 1 (a connection) should be used.\n\n" +

						"Please notice, that the matrix should have a size of nrNodes * nrNodes.\n"+
						"Notice also that the matrix describes the nodes in alphabetic order.";
	}
	
	
	private void insertText(){

		try{
			insertRegularString("GraphScriptFile:\t\t\t                       \n\tFileHeader");
			// The keyword adds characters to the first line, which is why every registered offset
			// in this pane is larger than in the plain grammar pane.
			insertBoldString(" bipartite ");
			insertRegularString("GraphData\t                       \n\n" +
								"FileHeader:");
			insertBoldString("\t%GraphScript\t\t                       \n\n");
			insertRegularString("GraphData:");
			insertBoldString("\tgraph");
			insertRegularString(" GraphInfo Nodes {Nodes} {Edges}                    ");
			// The leading newline puts the matrix alternative on its own line under graph.
			insertBoldString("\n\t| matrix");
			insertRegularString(" GraphInfo Nodes {Nodes} {MatrixRow}          \n\nGraphInfo:");
			insertItalicString("\tnrNodes");
			insertRegularString(" [");
			insertBoldString("directed");
			insertRegularString("] [");
			insertBoldString("weighted");
			insertRegularString("]\t                       \n\nNodes:");
			
			insertBoldString("\tnode");
			insertItalicString(" nodeID");
			// The group keyword and its groupID placeholder lengthen the node line, so the later
			// ranges move further.
			insertBoldString(" group");
			insertItalicString(" groupID");
			insertRegularString(" [");
			insertBoldString(" at ");
			insertItalicString(" xPos yPos ");
			// This line ends in plain spaces rather than a tab; these count in the offsets like
			// any other character.
			insertRegularString("]             \n\nEdges:");
			insertBoldString("\tedge ");
			insertItalicString("nodeA nodeB ");
			insertRegularString(" [");
			insertBoldString("weight ");
			insertItalicString("Weight");
			insertRegularString("]\t                       \n\nMatrixRow:");
			insertBoldString("\t'['");
			insertItalicString(" Weight ");
			insertRegularString(" { ");
			insertBoldString("'|'");
			insertItalicString("Weight");
			insertRegularString(" } ");
			// The regions registered next must match the exact characters inserted above, seven
			// pairs for the seven click bands. Editing any string here means recounting every
			// range that follows it.
			insertBoldString("']'\t\t                       ");
			// Textbereiche (Start, Ende) der auswaehlbaren Zeilen
			addSelectableRegions(new int[][] {{0,98}, {99,149}, {150,275},{276,341},{342, 406},{407, 472},{473, 542}});
			
		}catch(BadLocationException ble){
			// When an insert fails, the rest of the text and all regions are skipped and only a
			// console message reports it.
			System.out.println("Internal Error at BipartitSyntax.insertText\n-> Bad Location Exception "+ble.getMessage());
		}
	}
	
	
}
