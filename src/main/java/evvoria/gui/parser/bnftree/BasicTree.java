/*
 * Builds the grammar graph for basic graph files. The header names graph or matrix, a node count,
 * and optional directed and weighted flags; node lines follow, then either edge lines or matrix
 * rows. Each BNFNode matches one token type and may carry an Event, and x.newInstance(y) links x
 * as a token that may follow y. The count passed to each node's constructor equals the number of
 * nodes linked after it here. A node linked after itself, such as an EOL, lets blank lines repeat.
 * The EOF node is linked after every token a file may end on and runs the final event.
 */
package evvoria.gui.parser.bnftree;

import evvoria.gui.parser.BNFNode;
import evvoria.gui.parser.ParserTreeInterface;
import evvoria.gui.parser.event.Event_DirectedGraph;
import evvoria.gui.parser.event.Event_EdgeAction;
import evvoria.gui.parser.event.Event_NodeAction;
import evvoria.gui.parser.event.Event_NodeTagCheck;
import evvoria.gui.parser.event.Event_NodesRangeCheck;
import evvoria.gui.parser.event.Event_ReadInt;
import evvoria.gui.parser.event.Event_ReadMatrixRow;
import evvoria.gui.parser.event.Event_ReadRowElement;
import evvoria.gui.parser.event.Event_WeightedGraph;
import evvoria.gui.parser.event.basic.Event_Basic_CreateEdge;
import evvoria.gui.parser.event.basic.Event_Basic_CreateGraph;
import evvoria.gui.parser.event.basic.Event_Basic_CreateNode;
import evvoria.gui.parser.event.basic.Event_Basic_LastEvent;

import java.io.StreamTokenizer;

/**
 * This is the BNF Structure for basic Graph Files, as BasicSyntax shows it. It has the layout of
 * BipartiteTree without the node group.
 */

public class BasicTree implements ParserTreeInterface {

	private BNFNode root;
	
	public BasicTree(){
		BNFNode tmpNode, tmpChild, EOLNode, child2;
		
		// The root stands for the end of the header line; a basic file names no kind there.
		root = new BNFNode(StreamTokenizer.TT_EOL, 2, "EOL");
		
		// BNF Rules for the `graph` and `matrix` keywords
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "graph", new Event_Basic_CreateGraph(1));
		tmpNode.newInstance(root);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "matrix", new Event_Basic_CreateGraph(2));
		child2.newInstance(root);
		
		// Header line: graph|matrix int [directed] [weighted] EOL.
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 3, "int", new Event_NodesRangeCheck());
		// One int node follows both keywords, so both header forms share the rest of the header.
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 2, "directed", new Event_DirectedGraph());
		tmpNode.newInstance(tmpChild);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "weighted", new Event_WeightedGraph());
		// Weighted is linked after both directed and the count, so it may stand alone or follow
		// directed, but never come before it.
		child2.newInstance(tmpNode);
		child2.newInstance(tmpChild);
		
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 2, "EOL");
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(tmpNode);
		EOLNode.newInstance(child2);
		// Blank lines after the header are skipped, and only a node line may come next, so edges
		// and rows never precede the nodes.
		EOLNode.newInstance(EOLNode);
		
		// Node line: node tag [at xPos yPos] EOL.
		BNFNode nodeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "node", new Event_NodeAction());
		nodeRule.newInstance(EOLNode);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 3, "char", new Event_NodeTagCheck());
		tmpNode.newInstance(nodeRule);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "at");
		tmpChild.newInstance(tmpNode);
		
		child2 = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_ReadInt());
		child2.newInstance(tmpChild);
		
		// The x position goes to value[0] and y to value[1], where Event_Basic_CreateNode reads
		// them; both stay null when the line gives none.
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		tmpChild.newInstance(child2);
		
		// The node is created only at the end of its line, once its tag and optional position are
		// in; its five successors are itself, the node rule, EOF, the edge rule and '['.
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 5, "EOL", new Event_Basic_CreateNode());
		EOLNode.newInstance(tmpNode);
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(EOLNode);
		nodeRule.newInstance(EOLNode);
		
		// EOF has no successors, and it is linked after the tag, the y position and the node EOL,
		// so a last node line may lack its newline.
		BNFNode lastEvent = new BNFNode(StreamTokenizer.TT_EOF, 0, "EOF", new Event_Basic_LastEvent());
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(EOLNode);
		
		// Edge line: edge tag tag [weight int] EOL.
		BNFNode edgeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "edge", new Event_EdgeAction());
		edgeRule.newInstance(EOLNode);
		
		// The first end goes to tag[0] and the second to tag[1]; both must name nodes defined
		// earlier.
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck(true));
		tmpChild.newInstance(edgeRule);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 3, "char", new Event_NodeTagCheck(1, true));
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "weight");
		tmpChild.newInstance(tmpNode);
		
		// The weight lands in value[0], which Event_Basic_CreateEdge checks against 1-99.
		child2 = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt());
		child2.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL", new Event_Basic_CreateEdge());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		// After an edge line only edge lines, blank lines or EOF may follow, so node lines and
		// matrix rows cannot come after edges.
		tmpChild.newInstance(tmpChild);
		
		edgeRule.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(child2);
		lastEvent.newInstance(tmpChild);
		
		// Matrix row: '[' int {'|' int} ']' EOL.
		child2 = new BNFNode('[', 1, "[", new Event_ReadMatrixRow());
		child2.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadRowElement());
		tmpChild.newInstance(child2);
		
		tmpNode = new BNFNode('|', 1, "|");
		tmpNode.newInstance(tmpChild);
		// The int and '|' nodes link to each other, so a row is an int followed by any number of
		// '|' int pairs before ']'.
		tmpChild.newInstance(tmpNode);
		
		tmpNode = new BNFNode(']', 2, "]");
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL");
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(tmpChild);
		
		// The row EOL leads back only to '[', so once rows start, the rest of the file holds only
		// rows.
		child2.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(tmpNode);
	}
	
	public BNFNode getRoot(){
		return root;
	}
}
