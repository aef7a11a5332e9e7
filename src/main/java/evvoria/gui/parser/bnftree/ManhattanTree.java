/*
 * Builds the token grammar for Manhattan graph script files as a linked set of BNFNode objects and
 * exposes its entry point through getRoot. A file starts with the manhattan keyword, then graph or
 * matrix, a node count and an optional directed flag. Node lines follow, each made of node, a tag,
 * at, x and y. After the node lines come edge lines naming two tags, or bracketed matrix rows with
 * bar-separated values. Event objects are attached to the nodes, and the end-of-file node carries
 * Event_Manhattan_LastEvent.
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
import evvoria.gui.parser.event.manhattan.Event_Manhattan_CreateEdge;
import evvoria.gui.parser.event.manhattan.Event_Manhattan_CreateGraph;
import evvoria.gui.parser.event.manhattan.Event_Manhattan_CreateNode;
import evvoria.gui.parser.event.manhattan.Event_Manhattan_LastEvent;

import java.io.StreamTokenizer;

/**
 * This is the BNF Structure for Manhattan Graph Files.
 * 
 *
 */

public class ManhattanTree implements ParserTreeInterface {

	private BNFNode root;
	
	/**
	 * Each x.newInstance(y) makes x a permitted successor of y. The temporaries are reused for
	 * different nodes, so each call links whatever node the variable holds at that moment, and
	 * statements cannot be reordered.
	 */
	public ManhattanTree(){
		BNFNode tmpNode, tmpChild, EOLNode, child2;
		
		// BNF Rules for `manhattan` Files
		root = new BNFNode(StreamTokenizer.TT_WORD, 2, "manhattan");
		
		// BNF Rules for the `graph` and `matrix` keywords
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "graph", new Event_Manhattan_CreateGraph(1));
		tmpNode.newInstance(root);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "matrix", new Event_Manhattan_CreateGraph(2));
		child2.newInstance(root);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_NodesRangeCheck());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		// BNF Rules for graph
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "directed", new Event_DirectedGraph());
		tmpNode.newInstance(tmpChild);
		
		// BNF Rules for each EOL
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 2, "EOL");
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(tmpNode);
		EOLNode.newInstance(EOLNode);
		
		// BNF Rules for `node` Commands
		BNFNode nodeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "node", new Event_NodeAction());
		nodeRule.newInstance(EOLNode);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck());
		tmpNode.newInstance(nodeRule);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "at");
		tmpChild.newInstance(tmpNode);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_ReadInt());
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		tmpChild.newInstance(tmpNode);
		
		// The EOL of a node line. Its self link allows blank lines, and nodeRule, edgeRule and the
		// matrix '[' are all linked to follow it.
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 5, "EOL", new Event_Manhattan_CreateNode());
		EOLNode.newInstance(tmpChild); // Node finished
		
		EOLNode.newInstance(EOLNode);
		nodeRule.newInstance(EOLNode);
		
		BNFNode lastEvent = new BNFNode(StreamTokenizer.TT_EOF, 0, "EOF", new Event_Manhattan_LastEvent());
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(EOLNode);
		
		// BNF Rules for `edge` Commands
		BNFNode edgeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "edge", new Event_EdgeAction());
		edgeRule.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck(true));
		tmpChild.newInstance(edgeRule);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 2, "char", new Event_NodeTagCheck(1, true));
		tmpNode.newInstance(tmpChild);
		
		// Edge lines carry no weight, so the second tag leads straight to EOL. No node line is
		// linked after this EOL, so once an edge appears only further edges can follow.
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL", new Event_Manhattan_CreateEdge());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(tmpChild);
		
		edgeRule.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(tmpChild);
		
		// BNF Rules for `matrix rows`
		child2 = new BNFNode('[', 1, "[", new Event_ReadMatrixRow());
		child2.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadRowElement());
		tmpChild.newInstance(child2);
		
		tmpNode = new BNFNode('|', 1, "|");
		tmpNode.newInstance(tmpChild);
		tmpChild.newInstance(tmpNode);
		
		tmpNode = new BNFNode(']', 2, "]");
		tmpNode.newInstance(tmpChild);
		
		// The EOL of a matrix row loops back to '[' for the next row. No node or edge line is
		// linked after it.
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL");
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(tmpChild);
		
		child2.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(tmpNode);
	}
	
	public BNFNode getRoot(){
		return root;
	}
}
