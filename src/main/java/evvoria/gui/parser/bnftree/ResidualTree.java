/*
 * Builds the grammar graph for residual files. They start with the word residual, then graph or
 * matrix with a node count. Node lines follow; they may mark a node as source or sink, or place
 * the super source and sink. Then come either edge lines, which carry a capacity and an optional
 * flow, or matrix rows. Nodes are linked as in the basic grammar, each after the tokens it may
 * follow, and each constructor count equals that node's successors. The EOF node is linked after
 * every token a file may end on.
 */
package evvoria.gui.parser.bnftree;

import evvoria.gui.parser.BNFNode;
import evvoria.gui.parser.ParserTreeInterface;
import evvoria.gui.parser.event.Event_EdgeAction;
import evvoria.gui.parser.event.Event_NodeAction;
import evvoria.gui.parser.event.Event_NodeTagCheck;
import evvoria.gui.parser.event.Event_NodesRangeCheck;
import evvoria.gui.parser.event.Event_ReadInt;
import evvoria.gui.parser.event.Event_ReadMatrixRow;
import evvoria.gui.parser.event.Event_ReadRowElement;
import evvoria.gui.parser.event.residual.Event_Residual_CreateEdge;
import evvoria.gui.parser.event.residual.Event_Residual_CreateGraph;
import evvoria.gui.parser.event.residual.Event_Residual_CreateNode;
import evvoria.gui.parser.event.residual.Event_Residual_LastEvent;
import evvoria.gui.parser.event.residual.Event_Residual_Role;

import java.io.StreamTokenizer;

/**
 * This is the BNF Structure for Residual Graph Files, as ResidualSyntax shows it. The lines that
 * place the super source (node +) and sink (node -) share the node keyword with the other node
 * lines.
 */

public class ResidualTree implements ParserTreeInterface {

	private BNFNode root;
	
	public ResidualTree(){
		BNFNode tmpNode, tmpChild, EOLNode, child2;
		
		// The walk starts at the word residual, which the two keywords follow.
		root = new BNFNode(StreamTokenizer.TT_WORD, 2, "residual");
		
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "graph", new Event_Residual_CreateGraph(1));
		tmpNode.newInstance(root);
		
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 1, "matrix", new Event_Residual_CreateGraph(2));
		child2.newInstance(root);
		
		// Header line: graph|matrix nrNodes EOL.
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_NodesRangeCheck(2, 17));
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 2, "EOL");
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(EOLNode);
		
		// Three ways lead on from the keyword: '+', '-' or an ordinary tag.
		BNFNode nodeRule = new BNFNode(StreamTokenizer.TT_WORD, 3, "node", new Event_NodeAction());
		nodeRule.newInstance(EOLNode);
		
		// Special: node +|- at xPos yPos EOL.
		tmpNode = new BNFNode('+', 1, "+", new Event_NodeTagCheck(true));
		tmpNode.newInstance(nodeRule);
		child2 = new BNFNode('-', 1, "-", new Event_NodeTagCheck(true));
		child2.newInstance(nodeRule);
		
		// The special nodes must give a position, because 'at' is the only way on after '+' or
		// '-'.
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "at");
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		tmpNode = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_ReadInt());
		tmpNode.newInstance(tmpChild);
		
		// specialY leads to the shared node EOL, whose Event_Residual_CreateNode moves the
		// existing node instead of adding one.
		BNFNode specialY = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		specialY.newInstance(tmpNode);
		
		// Node line: node tag [source|sink] [at xPos yPos] EOL.
		BNFNode tag = new BNFNode(StreamTokenizer.TT_WORD, 5, "char", new Event_NodeTagCheck());
		tag.newInstance(nodeRule);
		
		// source and sink set the tag's mark to 1 or 2, which Event_Residual_LastEvent reads.
		// Either is optional and may be followed by a position.
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 3, "source", new Event_Residual_Role(1));
		tmpNode.newInstance(tag);
		child2 = new BNFNode(StreamTokenizer.TT_WORD, 3, "sink", new Event_Residual_Role(2));
		child2.newInstance(tag);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "at");
		tmpChild.newInstance(tag);
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
		
		BNFNode xPos = new BNFNode(StreamTokenizer.TT_NUMBER, 1, "int", new Event_ReadInt());
		xPos.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		tmpChild.newInstance(xPos);
		
		// The node EOL is reached from the special y, the tag, source, sink or the ordinary y. Its
		// five successors are itself, the node rule, EOF, the edge rule and '['.
		EOLNode = new BNFNode(StreamTokenizer.TT_EOL, 5, "EOL", new Event_Residual_CreateNode());
		EOLNode.newInstance(specialY);
		EOLNode.newInstance(tag);
		EOLNode.newInstance(tmpNode);
		EOLNode.newInstance(child2);
		EOLNode.newInstance(tmpChild);
		EOLNode.newInstance(EOLNode);
		nodeRule.newInstance(EOLNode);
		
		// EOF follows every token a node line may end on, so the last line may lack a newline.
		BNFNode lastEvent = new BNFNode(StreamTokenizer.TT_EOF, 0, "EOF", new Event_Residual_LastEvent());
		lastEvent.newInstance(specialY);
		lastEvent.newInstance(tag);
		lastEvent.newInstance(tmpNode);
		lastEvent.newInstance(child2);
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(EOLNode);
		
		// Edge line: edge tag tag capacity int [flow int] EOL.
		BNFNode edgeRule = new BNFNode(StreamTokenizer.TT_WORD, 1, "edge", new Event_EdgeAction());
		edgeRule.newInstance(EOLNode);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck(true));
		tmpChild.newInstance(edgeRule);
		
		// Unlike the basic edge line, the second tag leads only to capacity, so every edge must
		// give one.
		tmpNode = new BNFNode(StreamTokenizer.TT_WORD, 1, "char", new Event_NodeTagCheck(1, true));
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "capacity");
		tmpChild.newInstance(tmpNode);
		
		// The capacity goes to value[0] and the optional flow to value[1].
		// Event_Residual_CreateEdge reads a missing flow as 0, checks the capacity against 1-99
		// and the flow against 0 to the capacity.
		tmpNode = new BNFNode(StreamTokenizer.TT_NUMBER, 3, "int", new Event_ReadInt());
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_WORD, 1, "flow");
		tmpChild.newInstance(tmpNode);
		
		child2 = new BNFNode(StreamTokenizer.TT_NUMBER, 2, "int", new Event_ReadInt(1));
		child2.newInstance(tmpChild);
		
		// After an edge line only edge lines, blank lines or EOF may follow.
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL", new Event_Residual_CreateEdge());
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(child2);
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
		tmpChild.newInstance(tmpNode);
		
		tmpNode = new BNFNode(']', 2, "]");
		tmpNode.newInstance(tmpChild);
		
		tmpChild = new BNFNode(StreamTokenizer.TT_EOL, 3, "EOL");
		tmpChild.newInstance(tmpNode);
		tmpChild.newInstance(tmpChild);
		
		// The row EOL leads back only to '[', so after the first row only rows may follow.
		child2.newInstance(tmpChild);
		
		lastEvent.newInstance(tmpChild);
		lastEvent.newInstance(tmpNode);
	}
	
	public BNFNode getRoot(){
		return root;
	}
}
