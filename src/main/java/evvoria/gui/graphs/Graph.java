package evvoria.gui.graphs;

/**
 * The plain graph of basic, bipartite and Manhattan files.
 */
public class Graph extends AbstractGraph
{
}
