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
import evvoria.gui.parser.event.bipartite.Event_Bipartite_CreateEdge;
import evvoria.gui.parser.event.bipartite.Event_Bipartite_CreateGraph;
import evvoria.gui.parser.event.bipartite.Event_Bipartite_CreateNode;
import evvoria.gui.parser.event.bipartite.Event_Bipartite_LastEvent;

import java.io.StreamTokenizer;

/**
 * This is the BNF Structure for Bipartite Graph Files.
 * 
 *
 */

public class BipartiteTree implements ParserTreeInterface {

	private BNFNode root;
	
	/**
	 * Builds the grammar as a graph: a.newInstance(b) lets token a follow token b. Several calls
	 * give alternatives and a self link allows repetition. The first argument is the token kind:
	 * a StreamTokenizer token type, or else the character of the literal. The temporaries are
	 * reassigned often, and each call uses the node the variable holds at that moment, so
	 * statements cannot be reordered.
	 */
	public BipartiteTree(){
		BNFNode tmpNode, tmpChild, EOLNode, child2;
		
		// BNF Rules for `bipartite` Files
		root = new BNFNode(StreamTokenizer.TT_WORD, 2, "bipartite");
		
		// BNF Rules for the `graph` and `matrix` keywords
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "graph", new Event_Bipartite_CreateGraph(1));
		tmpNode.newInstance(root);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "matrix", new Event_Bipartite_CreateGraph(2));
		child2.newInstance(root);
		
		// Header line: graph|matrix int [directed] [weighted] EOL. The same int node serves both
		// keywords.
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 3, "int", new Event_NodesRangeCheck());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		// BNF Rules for graph
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 2, "directed", new Event_DirectedGraph());
		tmpNode.newInstance(tmpChild);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "weighted", new Event_WeightedGraph());
		child2.newInstance(tmpNode);
		// weighted may follow directed or come straight after the node count.
		child2.newInstance(tmpChild);
		
		// BNF Rules for each EOL
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 2, "EOL");
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(tmpNode);
		EOLNode.newInstance(child2);
		// The self link lets blank lines repeat.
		EOLNode.newInstance(EOLNode);
		
		// BNF Rules for `node` Commands
		BNFNode nodeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "node", new Event_NodeAction());
		nodeRule.newInstance(EOLNode);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck());
		tmpNode.newInstance(nodeRule);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "group");
		tmpChild.newInstance(tmpNode);
		
		// Node line: node tag group int [at xPos yPos] EOL. The position is optional, so the line
		// may end right after the group value.
		tmpNode = new BNFNode(StreamTokenizer.TT_NUMBER, 3, "int", new Event_ReadInt(2));
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "at");
		tmpChild.newInstance(tmpNode);
		
		child2 = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_ReadInt());
		child2.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		tmpChild.newInstance(child2);
		
		// From here on, EOLNode is the end of a node line. Edges, matrix rows and EOF below all
		// hang off it, so they can only come after at least one node line.
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 5, "EOL", new Event_Bipartite_CreateNode());
		EOLNode.newInstance(tmpNode); // Node finished
		EOLNode.newInstance(tmpChild);
		
		EOLNode.newInstance(EOLNode);
		nodeRule.newInstance(EOLNode);
		
		BNFNode lastEvent = new BNFNode(StreamTokenizer.TT_EOF, 0, "EOF", new Event_Bipartite_LastEvent());
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(EOLNode);
		
		// BNF Rules for `edge` Commands
		BNFNode edgeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "edge", new Event_EdgeAction());
		edgeRule.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck(true));
		tmpChild.newInstance(edgeRule);
		
		// Edge line: edge tag tag [weight int] EOL. EOF is also accepted right after the second
		// tag or after the weight.
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 3, "char", new Event_NodeTagCheck(1, true));
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "weight");
		tmpChild.newInstance(tmpNode);
		
		child2 = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt());
		child2.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL", new Event_Bipartite_CreateEdge());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		tmpChild.newInstance(tmpChild);
		
		// After an edge line, only another edge, blank lines or EOF may follow. Node lines cannot
		// come back.
		edgeRule.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(child2);
		lastEvent.newInstance(tmpChild);
		
		// BNF Rules for `matrix rows`
		child2 = new BNFNode('[', 1, "[", new Event_ReadMatrixRow());
		// Matrix row: '[' int {'|' int} ']' EOL. The tree lets edges or rows follow node lines
		// whichever header keyword was used.
		child2.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadRowElement());
		tmpChild.newInstance(child2);
		
		tmpNode = new BNFNode('|', 1, "|");
		tmpNode.newInstance(tmpChild);
		// The mutual links between int and '|' allow any number of further elements in a row.
		tmpChild.newInstance(tmpNode);
		
		tmpNode = new BNFNode(']', 2, "]");
		tmpNode.newInstance(tmpChild);
		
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
