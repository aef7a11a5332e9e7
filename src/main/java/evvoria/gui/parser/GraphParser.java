package evvoria.gui.parser;

import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.residual.ResidualGraph;
import evvoria.gui.parser.bnftree.BasicTree;
import evvoria.gui.parser.bnftree.BipartiteTree;
import evvoria.gui.parser.bnftree.ManhattanTree;
import evvoria.gui.parser.bnftree.ResidualTree;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Reads a GraphScript file. After the header %GraphScript the word bipartite, manhattan or
 * residual picks its tree; without one the basic tree is used. The tree is walked token by token,
 * and the events of the matched nodes build the graph. The fields are the state the events share
 * while one file is read.
 */
public class GraphParser
{
	public final StreamTokenizer st;
	public AbstractGraph graph;
	/** 1 for a graph file with edge lines, 2 for a matrix file with rows. */
	public int form;
	public int nrNodes;
	public boolean weighted;
	/** 0 outside a line, 1 in a node line, 2 in an edge line. */
	public int action;
	/** The tags read in the current line. */
	public final char[] tag = new char[2];
	/** The numbers read in the current line; null where none was given. */
	public final Integer[] value = new Integer[3];
	/** Per tag A-Z: the group of a bipartite node, or the role of a residual node. */
	public final int[] mark = new int[26];
	public final ArrayList<ArrayList<Integer>> rows = new ArrayList<ArrayList<Integer>>();
	/** The line of the last token that was neither an end of line nor the end of file. */
	private int lastLine = 1;

	private GraphParser(Reader reader)
	{
		st = new StreamTokenizer(reader);
		st.eolIsSignificant(true);
	}

	/**
	 * @return the graph the file describes
	 * @throws ParseException with the line of the first token that fits no successor, or that an
	 *             event refused, as its error offset
	 */
	public static AbstractGraph parse(Reader reader) throws IOException, ParseException
	{
		GraphParser p = new GraphParser(reader);
		try
		{
			return p.walk();
		} catch (ParseException pe)
		{
			int line = p.st.ttype == StreamTokenizer.TT_EOL ? p.st.lineno() - 1 : p.st.ttype == StreamTokenizer.TT_EOF ? p.lastLine : p.st.lineno();
			throw new ParseException(pe.getMessage(), line);
		}
	}

	private AbstractGraph walk() throws IOException, ParseException
	{
		if(st.nextToken() != '%' || st.nextToken() != StreamTokenizer.TT_WORD || !st.sval.equals("GraphScript"))
			throw new ParseException("%GraphScript expected", 0);
		ParserTreeInterface tree;
		String kind = nextSkippingEOL() == StreamTokenizer.TT_WORD ? st.sval : "";
		if(kind.equals("bipartite"))
			tree = new BipartiteTree();
		else if(kind.equals("manhattan"))
			tree = new ManhattanTree();
		else if(kind.equals("residual"))
			tree = new ResidualTree();
		else
		{
			tree = new BasicTree();
			st.pushBack();
		}
		nextSkippingEOL();
		st.pushBack();
		BNFNode current = tree.getRoot();
		do
		{
			if(st.nextToken() != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF)
				lastLine = st.lineno();
			current = current.next(st);
			if(current == null)
				throw new ParseException("unexpected " + describeToken(), 0);
			current.execute(this);
		}
		while(st.ttype != StreamTokenizer.TT_EOF);
		return graph;
	}

	/**
	 * @return how many nodes the node lines defined so far (a residual graph's super source and
	 *         sink not counted)
	 */
	public int definedNodes()
	{
		return graph.getNumberOfNodes() - (graph instanceof ResidualGraph ? 2 : 0);
	}

	private int nextSkippingEOL() throws IOException
	{
		while(st.nextToken() == StreamTokenizer.TT_EOL);
		return st.ttype;
	}

	private String describeToken()
	{
		switch(st.ttype)
		{
		case StreamTokenizer.TT_WORD: return "word " + st.sval;
		case StreamTokenizer.TT_NUMBER: return "number " + st.nval;
		case StreamTokenizer.TT_EOL: return "end of line";
		case StreamTokenizer.TT_EOF: return "end of file";
		default: return "'" + (char) st.ttype + "'";
		}
	}
}
