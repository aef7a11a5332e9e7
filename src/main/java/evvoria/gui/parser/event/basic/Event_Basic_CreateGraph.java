/*
 * On the graph or matrix keyword, records the form (1 or 2), which later events check before
 * accepting edge lines or rows. It also stores a new graph from createGraph, which subclasses
 * override.
 */
package evvoria.gui.parser.event.basic;

import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.Graph;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.Event;

/**
 * Starts the graph on the keyword graph (1) or matrix (2).
 */
public class Event_Basic_CreateGraph extends Event
{
	private final int form;

	public Event_Basic_CreateGraph(int form)
	{
		this.form = form;
	}

	public void execute(GraphParser p)
	{
		p.form = form;
		p.graph = createGraph();
	}

	protected AbstractGraph createGraph()
	{
		return new Graph();
	}
}
