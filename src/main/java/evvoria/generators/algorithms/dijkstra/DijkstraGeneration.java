/*
 * Builds the animation commands for Dijkstra's shortest-path algorithm on the controller's graph
 * and appends them to animalOrders at the current time step. run() drives the whole process: it
 * loads the graph, start and target, then runs generateCode once with table and pseudocode
 * together, or twice with one view per pass, resetting the graph and hiding the first view between
 * passes. generateCode keeps a heap of tentative labels and a node-to-heap-element map. The table
 * helpers read that map, together with the indexMap, indexStep and step counters, to give every
 * distance column one new row after each settled node. The outcome is reported through state: 0
 * when finished, -1 when interrupted, 2 when the talktable is invalid.
 */
package evvoria.generators.algorithms.dijkstra;

import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;
import evvoria.generators.animalstructures.animalscriptobjects.Codegroup;
import evvoria.generators.animalstructures.animalscriptobjects.Line;
import evvoria.generators.animalstructures.animalscriptoperations.AddCodeLine;
import evvoria.generators.animalstructures.animalscriptoperations.Hide;
import evvoria.generators.utilities.Heap;
import evvoria.generators.utilities.HeapElement;
import evvoria.gui.exceptions.InvalidTalktableContentException;
import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.AbstractNode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * This is the generation of Dijkstra's algorithm.
 *
 */
public class DijkstraGeneration extends GenerationThread
{
	private DijkstraController cont;
	private AbstractGraph g;
	private AbstractNode start, target;
	
	//INDEXMAP WILL ASSIGN TO EACH NODE ITS INDEX IN THE ARRAY
	private HashMap indexMap;
	//STEP IS INCREASED EVERY TIME THE TABLE UPDATES
	//INDEXSTEP WILL GET THE SAME VALUE AS STEP IF AT THIS POINT CHANGES ARE WRITTEN TO TABLE
	private int step;
	/**
	 * One entry per node index, counting the rows written to that node's column after its header;
	 * it is compared with step so that a column already written this round is skipped.
	 */
	private int[] indexStep;
	//LABELID IS EMPTY, "PSEUDOCODE ANIMATION - " OR "TABLE ANIMATION - "
	private String labelId;
	/**
	 * Names of animation objects: the column that lists extracted nodes, and the prefixes to which
	 * a node index (distance columns) or a rule number (table lines) is appended.
	 */
	private static final String viewTable = "ViewTable";
	private static final String distanceTable = "DistanceTable";
	private static final String tableLine = "TableLine";
	/**
	 * Maps every node reached so far to its heap element, including nodes already removed from the
	 * heap; each generateCode call creates it anew, and updateTableValues reads it.
	 */
	private HashMap map;
	
	/**
	 * The constructor initilizes the superclass and stores the controller.
	 * 
	 * @throws InvalidTalktableContentException if the talktable is invalid
	 * @throws IOException if the talktable or the pseudocode can not be read
	 * @throws FileNotFoundException if the pseudocode can not be loaded
	 */
	public DijkstraGeneration(String path, DataSynch ds, Dijkstra algo, DijkstraController cont) throws InvalidTalktableContentException, IOException, FileNotFoundException
	{
		super(path, ds, algo);
		this.cont = cont;
	}
	
	/**
	 * Initializes the needed graph and the algorithm dependent stuff like
	 * start and endnote.
	 */
	protected void initializeGraphAlgo()
	{
		super.initializeGraphAlgo();
		this.g = cont.getGraph();
		this.start = g.getNode(cont.getStartTag());
		this.target = g.getNode(cont.getTargetTag());
		// The index map and the counters are built only when the table is requested, but
		// updateTableValue and updateTableValues use them whenever the table is enabled.
		if(cont.getTableAnimationFlag())
		{
			// Node i of the graph owns column i, so distanceTable+i always belongs to
			// g.getNode(i).
			this.indexMap = new HashMap();
			int size = g.getNumberOfNodes();
			for(int i = 0; i < size; i++)
			{
				indexMap.put(g.getNode(i), new Integer(i));
			}
			this.indexStep = new int[size];
			// step starts at 1 while every indexStep entry is 0, so the first updateTableValues
			// call writes a row to every column.
			this.step = 1;
		}
	}

	/**
	 * This method calls all methods to animate and generate the whole
	 * animation including the header, content and an appropriate form
	 * for the animation using the languagehints.
	 */
	public void run()
	{
		try
		{
			initializeGraphAlgo();
			animateHeader();
			generateIntroDescription();
			int languageId = cont.getLanguageSettings();
			int timing = cont.getTimingModus();
			// Timing 0 shows table and pseudocode in one pass; modes 1 and 2 run the algorithm
			// twice, one view per pass.
			if(timing == 0)//CASE PARALLEL ANIMATION
			{
				this.labelId = new String();
				generateTable();
				generatePseudocode();
				generateCode();
			}
			else if(timing == 1)//CASE ANIMATE PSEUDOCODE FIRST
			{
				// The table is off for the first pass; indexStep and step are never reset, so in
				// modes 1 and 2 they count at most one table pass.
				ds.setTableEnabled(false);
				generatePseudocode();
				// Language setting 0 selects the German texts.
				if(languageId == 0)
				{
					this.labelId = new String("Pseudocode Animation - ");
				}
				else
				{
					this.labelId = new String("Pseudocode animation - ");
				}
				createLabel(4);
				generateCode();
				// The first pass leaves nodes and edges highlighted, so they are cleared and the
				// pseudocode is hidden before the table pass reruns on the same graph.
				resetGraph();
				hidePseudocode();
				ds.setPseudocodeEnabled(false);
				if(languageId == 0)
				{
					this.labelId = new String("Tabellen Animation - ");
				}
				else
				{
					this.labelId = new String("Table animation - ");
				}
				ds.setTableEnabled(true);
				generateTable();
				createLabel(5);
				generateCode();
			}
			else if(timing == 2)//CASE ANIMATE TABLE FIRST
			{
				ds.setPseudocodeEnabled(false);
				generateTable();
				if(languageId == 0)
				{
					this.labelId = new String("Tabellen Animation - ");
				}
				else
				{
					this.labelId = new String("Table animation - ");
				}
				createLabel(5);
				generateCode();
				resetGraph();
				hideTable();
				ds.setTableEnabled(false);
				ds.setPseudocodeEnabled(true);
				generatePseudocode();
				if(languageId == 0)
				{
					this.labelId = new String("Pseudocode Animation - ");
				}
				else
				{
					this.labelId = new String("Pseudocode animation - ");
				}
				createLabel(4);
				generateCode();
			}
			else
			{
				// Any other mode ends the whole JVM with exit code -1.
				System.err.println("INVALID TIMING MODE STATUS: " + cont.getTimingModus());
				System.exit(-1);
			}
			state = 0;
		} catch (InterruptedException ie)
		{
			state = -1;
		} catch (InvalidTalktableContentException itce)
		{
			itce.printStackTrace();
			state = 2;
		}
	}

	/**
	 * Unhighlights all nodes and edges.
	 * 
	 */
	private void resetGraph()
	{
		if(ds.isGraphEnabled())
		{
			// generateCode returns at the target without clearing its border, so the border is
			// cleared here.
			if(target != null)
				unhighlightNodeBorder(target);
			int size = g.getNumberOfNodes();
			for(int i = 0; i < size; i++)
			{
				AbstractNode n = g.getNode(i);
				unhighlightNodeBackground(n);
				int deg = n.getNumberOfEdges();
				// Only outgoing edges are visited, and each edge is outgoing at exactly one node,
				// so each edge is cleared once.
				for(int j = 0; j < deg; j++)
				{
					unhighlightEdge(n.getEdge(j));
				}
			}
		}
	}
	
	private void hideTable()
	{
		if(ds.isTableEnabled())
		{
			animalOrders.add(new Hide(time.t, viewTable));
			int size = g.getNumberOfNodes();
			for(int i = 0; i < size; i++)
			{
				animalOrders.add(new Hide(time.t, distanceTable + i));
				animalOrders.add(new Hide(time.t, tableLine + i));
			}
			// generateTable draws size+1 rules, tableLine0 to tableLine+size, one more than there
			// are columns, so the last rule is hidden separately.
			animalOrders.add(new Hide(time.t, tableLine + size));
		}
	}

	/**
	 * Animates the table.
	 */
	private void generateTable()
	{
		if(cont.getTableAnimationFlag())
		{
			int size = g.getNumberOfNodes();
			// The left column, to which each node's tag is appended when it leaves the heap.
			Codegroup viewNode = new Codegroup(viewTable, new NodeDefinition(ds.getTablePoint().x, ds.getTablePoint().y), new Color(ds.getTableColor()), new Color(ds.getTableHighlightColor()), 25);
			viewNode.setZyklus(time.t);
			animalOrders.add(viewNode);
			// Three blank rows: two match each column's tag and blank header rows, and the third
			// matches the initial row written before the first extraction, so each extracted tag
			// lines up with the distances written after that node is processed.
			animalOrders.add(new AddCodeLine(time.t, "", viewTable));
			animalOrders.add(new AddCodeLine(time.t, "", viewTable));
			animalOrders.add(new AddCodeLine(time.t, "", viewTable));
			// Horizontal rule 30 below the table point, from 10 left of it to past the last
			// column; with 3 nodes it ends at x+200.
			Line l = new Line(tableLine + 0, new NodeDefinition(ds.getTablePoint().x-10, ds.getTablePoint().y+30), new NodeDefinition(ds.getTablePoint().x+(size+1)*50, ds.getTablePoint().y+30), new Color(ds.getTableColor()), 25, false);
			l.setZyklus(time.t);
			animalOrders.add(l);
			Codegroup[] distance = new Codegroup[size];
			for(int i = 0; i < size; i++)
			{
				// Vertical rule 5 left of column i; with 3 nodes the rules sit at x+45, x+95 and
				// x+145 and are (3+1)*24 = 96 high.
				l = new Line(tableLine + (i+1), new NodeDefinition(ds.getTablePoint().x+(i+1)*50-5, ds.getTablePoint().y), new NodeDefinition(ds.getTablePoint().x+(i+1)*50-5, ds.getTablePoint().y+(size+1)*24), new Color(ds.getTableColor()), 25, false);
				l.setZyklus(time.t);
				animalOrders.add(l);
				// Column i starts 50*(i+1) right of the table point and shows node i's tag above a
				// blank row.
				distance[i] = new Codegroup(distanceTable + i, new NodeDefinition(ds.getTablePoint().x+(i+1)*50, ds.getTablePoint().y), new Color(ds.getTableColor()), new Color(ds.getTableHighlightColor()), 25);
				distance[i].setZyklus(time.t);
				animalOrders.add(distance[i]);
				AbstractNode node = g.getNode(i);
				animalOrders.add(new AddCodeLine(time.t, node.getTag()+"", distanceTable+i));
				animalOrders.add(new AddCodeLine(time.t, "", distanceTable+i));
			}
		}
	}
	
	private void updateTableValue(HeapElement n)
	{
		if(ds.isTableEnabled())
		{
			// Writes the new label at once and raises the column's counter to equal step, so the
			// next updateTableValues skips this column.
			int index = ((Integer)indexMap.get(n.getNode())).intValue(); 
			animalOrders.add(new AddCodeLine(time.t, n.getKey()+"", distanceTable+index));
			indexStep[index]++;
		}
	}
	
	private void updateTableValues()
	{
		if(ds.isTableEnabled())
		{
			int size = g.getNumberOfNodes();
			for(int i = 0; i < size; i++)
			{
				// Columns not yet written this round get '*' for a node not reached yet, otherwise
				// its current heap key; on the first call only the start is in map, so it gets 0
				// and all others get '*'.
				if(indexStep[i] != step)
				{
					HeapElement next = (HeapElement) map.get(g.getNode(i));
					if(next == null)
						animalOrders.add(new AddCodeLine(time.t, "*", distanceTable+i));
					else
						animalOrders.add(new AddCodeLine(time.t, next.getKey()+"", distanceTable+i));
					indexStep[i]++;
				}
			}
			// Every column now has as many rows as the old step, so advancing step marks all of
			// them as due in the next round.
			step++;
		}
	}
	
	/**
	 * Animates the algorithm like it is described in the iteratively implemented version
	 * of Dijkstra's sp-algorithm.
	 */
	private void generateCode() throws InterruptedException, InvalidTalktableContentException
	{
		if(target == null)
		{
			animateOutputText(1, (start.getTag()+""));
		}
		else
		{
			animateOutputText(0, new String[] {(start.getTag()+""), (target.getTag()+"")});
		}
		time.next();
		AbstractEdge edge;
		AbstractNode nNode, cNode;
		int labelCurrent, labelTemp;
		HeapElement next;
		HeapElement current;
		Heap queue = new Heap();
		this.map = new HashMap();
		// ONLY THE START-NODE IS IN THE HEAP, ALL OTHER NODES ARE INFINITE.
		map.put(start, queue.add(start, 0, null));
		highlightPseudoCode(1);
		animateOutputText(2);
		updateTableValues();
		time.next();
		highlightPseudoCode(2);
		animateOutputText(3);
		time.next();
		highlightPseudoCode(3);
		time.next();
		do
		{
			// Checked once per extracted node; the exception ends run with state -1.
			if(isInterrupted()) throw new InterruptedException();
			// The heap is never empty here: the start is in it before the first round, and the
			// while condition guards every later round.
			current = queue.deleteMin();
			cNode = current.getNode();
			labelCurrent = current.getKey();
			highlightNodeBackground(cNode, cont.getColorSettings()[6]);
			if(ds.isTableEnabled())
			{
				animalOrders.add(new AddCodeLine(time.t, ""+cNode.getTag(), viewTable));
			}
			createLabel(1, new String[] {labelId, Character.toString(cNode.getTag())});
			highlightPseudoCode(4);
			animateOutputText(4, Character.toString(cNode.getTag()));
			highlightNodeBorder(cNode);
			time.next();
			highlightPseudoCode(5);
			animateOutputText(5);
			time.next();
			// Reaching the target ends generation early and skips the closing highlight and labels
			// at the end of the method.
			if(cNode == target)
			{
				highlightPseudoCode(6);
				animateOutputText(6);
				time.next();
				animateOutputText(7, new String[] {Character.toString(start.getTag()), Character.toString(target.getTag()), Integer.toString(labelCurrent)});
				// Walks the path backwards: each heap element holds the edge through which its
				// label was last set, and getOtherEnd steps to the predecessor until the start's
				// null edge stops the loop.
				edge = current.getEdge();
				while(edge != null)
				{
					highlightEdge(edge, cont.getColorSettings()[4]);
					cNode = edge.getOtherEnd(cNode);
					current = (HeapElement) map.get(cNode);
					edge = current.getEdge();
				}
				createLabel(2, new String[] {labelId});
				time.next();
				return;
			}
			highlightPseudoCode(8);
			animateOutputText(8);
			time.next();
			int size = cNode.getNumberOfEdges();
			for(int i = 0; i < size; i++)
			{
				edge = cNode.getEdge(i);
				// Tentative label through cNode; for a current label of 4 and an edge weight of 3,
				// the neighbour is offered 7.
				labelTemp = labelCurrent+edge.getWeight();
				nNode = edge.getTarget();
				highlightPseudoCode(9);
				highlightPseudoCode(10);
				highlightEdge(edge);
				animateOutputText(9, nNode.getTag()+"");
				time.next();
				next = (HeapElement) map.get(nNode);
				// First time reached: the node enters the heap with this edge as predecessor, and
				// its label goes straight into the table.
				if(next == null)
				{//nNode hasn't been visited till now
					highlightNodeBackground(nNode, cont.getColorSettings()[5]);
					highlightPseudoCode(11);
					animateOutputText(10, nNode.getTag()+"");
					time.next();
					highlightPseudoCode(12);
					animateOutputText(11, labelTemp+"");
					next = queue.add(nNode, labelTemp, edge);
					map.put(nNode, next);
					updateTableValue(next);
				}
				else
				if(next.getKey() > labelTemp)
				{//nNode is visited, old label is larger than new calculated
					highlightPseudoCode(13);
					animateOutputText(12, nNode.getTag()+"");
					time.next();
					highlightPseudoCode(14);
					animateOutputText(13, labelTemp+"");
					queue.decreaseKey(next, labelTemp, edge);
					updateTableValue(next);
				}
				else
				{
					highlightPseudoCode(13);
					animateOutputText(12, nNode.getTag()+"");
				}
				unhighlightEdge(edge);
				time.next();
			}
			// In an undirected graph each edge is stored once with a direction, so incoming edges
			// are relaxed too, with their source as the neighbour.
			if(!g.isDirected())
			{
			size = cNode.getNumberOfAgainstEdges();
			for(int i = 0; i < size; i++)
			{
				
				edge = cNode.getAgainstEdge(i);
				labelTemp = labelCurrent+edge.getWeight();
				nNode = edge.getSource();
				highlightPseudoCode(9);
				highlightPseudoCode(10);
				animateOutputText(9, nNode.getTag()+"");
				highlightEdge(edge);
				time.next();
				next = (HeapElement) map.get(nNode);
				if(next == null)
				{//nNode hasn't been visited till now
					highlightNodeBackground(nNode, cont.getColorSettings()[5]);
					highlightPseudoCode(11);
					animateOutputText(10, nNode.getTag()+"");
					time.next();
					highlightPseudoCode(12);
					animateOutputText(11, labelTemp+"");
					next = queue.add(nNode, labelTemp, edge);
					map.put(nNode, next);
					updateTableValue(next);
				}
				else
				if(next.getKey() > labelTemp)
				{//nNode is visited, old label is larger than new calculated
					highlightPseudoCode(13);
					animateOutputText(12, nNode.getTag()+"");
					time.next();
					highlightPseudoCode(14);
					animateOutputText(13, labelTemp+"");
					queue.decreaseKey(next, labelTemp, edge);
					updateTableValue(next);
				}
				else
				{
					highlightPseudoCode(13);
					animateOutputText(12, nNode.getTag()+"");
				}
				unhighlightEdge(edge);
				time.next();
			}
			}
			// Border and table row are updated only after every edge of cNode has been relaxed.
			unhighlightNodeBorder(cNode);
			highlightPseudoCode(3);
			time.next();
			updateTableValues();
		}
		while(!(queue.isEmpty()));
		// Reached only when the heap runs empty, which means there is no target or the start
		// cannot reach it.
		highlightPseudoCode(18);
		if(target == null)
		{
			createLabel(3, new String[] {labelId});
			animateOutputText(15);
		}
		else
		{
			createLabel(6, new String[] {labelId});
			animateOutputText(14, new String[] {(start.getTag()+""), target.getTag()+""});
		}
		time.next();
	}
}
