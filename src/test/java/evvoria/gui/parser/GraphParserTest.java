/*
 * Parses GraphScript texts from strings and checks the resulting graphs through a compact edge
 * listing, node positions and direction. The cases cover list and matrix files and the bipartite,
 * manhattan and residual variants, where super source and sink edges are added. A table of faulty
 * files checks that each ParseException carries the line number, counted from 1, as its error
 * offset and names the mistake in its message.
 */
package evvoria.gui.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualEdge;
import evvoria.gui.graphs.residual.ResidualGraph;

import java.io.StringReader;
import java.text.ParseException;

import org.junit.jupiter.api.Test;

class GraphParserTest
{
	static AbstractGraph parse(String text) throws Exception
	{
		return GraphParser.parse(new StringReader(text));
	}

	/** @return "AB3" for each edge, in node and edge order */
	static String edges(AbstractGraph g)
	{
		// Appends each edge's tag, its weight and, for a residual edge, a slash and its flow,
		// separated by spaces. For example, edge A B with capacity 5 and flow 2 gives AB5/2.
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < g.getNumberOfNodes(); i++)
			for(int j = 0; j < g.getNode(i).getNumberOfEdges(); j++)
			{
				AbstractEdge e = g.getNode(i).getEdge(j);
				sb.append(e.getTag()).append(e.getWeight()).append(e instanceof ResidualEdge ? "/" + ((ResidualEdge) e).getFlow() : "").append(' ');
			}
		return sb.toString().trim();
	}

	@Test
	void basicGraphAndMatrixFiles() throws Exception
	{
		AbstractGraph g = parse("%GraphScript\ngraph 3 directed weighted\nnode A at 40 50\nnode B\nnode C at 400 400\nedge A B weight 7\nedge C A");
		assertTrue(g.isDirected());
		// edge C A gives no weight and gets 1.
		assertEquals("AB7 CA1", edges(g));
		AbstractNode a = g.getNode('A');
		assertEquals(40, a.getXPos());
		assertEquals(50, a.getYPos());
		// The directed edge A B is also counted at B, as its one against edge.
		assertEquals(1, g.getNode('B').getNumberOfAgainstEdges());
		assertNull(g.getNode('D'));
		// Rows and columns follow the alphabetical order, not the order of the node lines.
		g = parse("%GraphScript\n\nmatrix 3 weighted\nnode C\nnode A\nnode B\n[0|2|0]\n[2|0|5]\n[0|9|0]\n");
		assertFalse(g.isDirected());
		// B and C carry 5 one way and 9 the other, and the undirected graph keeps one edge of
		// weight 9.
		assertEquals("AB2 BC9", edges(g));
		// Without weighted, the entry 1 becomes weight 1, and the file needs no final newline.
		g = parse("%GraphScript\nmatrix 2\nnode A\nnode B\n[0|1]\n[0|0]");
		assertEquals("AB1", edges(g));
	}

	@Test
	void bipartiteFile() throws Exception
	{
		AbstractGraph g = parse("%GraphScript bipartite\ngraph 3 weighted\nnode A group 0 at 50 50\nnode B group 1\nnode C group 1\nedge A B weight 3\nedge C A weight 4\n");
		assertEquals("AB3 CA4", edges(g));
		// bipartite may also stand before matrix instead of in the header.
		g = parse("%GraphScript\nbipartite matrix 2 weighted\nnode A group 0\nnode B group 1\n[0|6]\n[0|0]\n");
		assertEquals("AB6", edges(g));
	}

	@Test
	void manhattanFileWeighsTheDistance() throws Exception
	{
		AbstractGraph g = parse("%GraphScript manhattan\ngraph 3 directed\nnode A at 50 50\nnode B at 200 100\nnode C at 60 60\nedge A B\nedge B C");
		assertTrue(g.isDirected());
		// Weights are the x plus y distance: A to B is 150 + 50 = 200, and B to C is 140 + 40 =
		// 180.
		assertEquals("AB200 BC180", edges(g));
	}

	@Test
	void residualFileJoinsSuperSourceAndSink() throws Exception
	{
		ResidualGraph g = (ResidualGraph) parse("%GraphScript residual\ngraph 3\nnode + at 40 40\nnode A source\nnode B\nnode C sink at 300 300\nnode - at 400 400\n"
				+ "edge A B capacity 5 flow 2\nedge A C capacity 4\nedge B C capacity 6\n");
		// The super source comes first and the super sink second, at the positions from their
		// lines. +A has capacity 5 + 4 = 9 and flow 2 + 0; C- has 4 + 6 = 10 and flow 0.
		assertEquals('+', g.getNode(0).getTag());
		assertEquals(40, g.getNode(0).getXPos());
		assertEquals(400, g.getNode(1).getYPos());
		assertEquals("+A9/2 AB5/2 AC4/0 BC6/0 C-10/0", edges(g));
		// The larger entry of a pair is the capacity and gives the direction, the smaller the flow.
		g = (ResidualGraph) parse("%GraphScript residual\nmatrix 2\nnode A source\nnode B sink\n[0|8]\n[1|0]");
		// 8 from A to B and 1 back give AB8/1, and with one source and one sink the super edges
		// take the same values.
		assertEquals("+A8/1 AB8/1 B-8/1", edges(g));
	}

	@Test
	void mistakesAreRefusedWithTheirLine()
	{
		// Each case holds the file text, the expected line of the error and part of the message.
		// For instance, 19 nodes and a residual graph of 1 node are both refused on the graph
		// line, and weights -1 and 100 on the edge line.
		String[][] cases = {
				{"%GraphScript bipartite\ngraph 2\nnode A group 0\nnode B group 0\nedge A B\n", "5", "same group"},
				{"%GraphScript\ngraph 2\nnode A\nedge A B\n", "4", "undefined node B"},
				{"%GraphScript\ngraph 2\nnode A at 10 50\n", "3", "xPos"},
				{"%GraphScript\ngraph 2 weighted\nnode A at -1 50\nnode B at 100 100\nedge A B weight -1\n", "3", "xPos"},
				{"%GraphScript\ngraph 2 weighted\nnode A\nnode B\nedge A B weight -1\n", "5", "weight"},
				{"%GraphScript residual\ngraph 2\nnode A\nnode B\nedge A B capacity 3 flow -1\n", "5", "flow"},
				{"%GraphScript bipartite\nmatrix 2\nnode A group 0\nnode B group 0\n[0|1]\n[0|0]\n\n", "6", "same group"},
				{"%GraphScript\ngraph 2\nnode A\nnode A\n", "4", "defined twice"},
				{"%GraphScript\ngraph 1\nnode A\nnode B\n", "4", "more nodes"},
				{"%GraphScript\ngraph 19\n", "2", "nrNodes"},
				{"%GraphScript residual\ngraph 1\n", "2", "nrNodes"},
				{"%GraphScript\nmatrix 2\nnode A\nnode B\nedge A B\n", "5", "edge lines belong"},
				{"%GraphScript\ngraph 2\nnode A\n[0]\n", "4", "rows belong"},
				{"%GraphScript\nmatrix 2\nnode A\nnode B\n[0|1|0]\n", "5", "more matrix values"},
				{"%GraphScript\ngraph 2 weighted\nnode A\nnode B\nedge A B weight 100", "5", "weight"},
				{"%GraphScript residual\ngraph 2\nnode A\nnode B\nedge A B capacity 3 flow 4\n", "5", "flow"},
				{"%GraphScript\ngraph 2\nnode a\n", "3", "A-Z"},
				{"%GraphScript\ngraph 2\nnode A at 50\n", "3", "end of line"},
				{"GraphScript\n", "1", "%GraphScript"}};
		for(String[] c : cases)
		{
			ParseException pe = assertThrows(ParseException.class, () -> parse(c[0]), c[0]);
			assertEquals(Integer.parseInt(c[1]), pe.getErrorOffset(), c[0]);
			assertTrue(pe.getMessage().contains(c[2]), pe.getMessage());
		}
	}
}
