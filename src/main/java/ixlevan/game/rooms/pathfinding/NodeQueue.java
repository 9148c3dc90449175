package ixlevan.game.rooms.pathfinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The open list of the pathfinder, kept ordered by f, lowest first. Nodes of equal f keep the
 * order they were pushed in.
 */
public class NodeQueue
{
	private final List<PathfinderNode> nodes = new ArrayList<PathfinderNode>();
	
	public void push(PathfinderNode node)
	{
		int i = this.nodes.size();
		while (i > 0 && this.nodes.get(i - 1).f > node.f)
			i--;
		
		this.nodes.add(i, node);
	}
	
	public PathfinderNode pop()
	{
		return this.nodes.remove(0);
	}
	
	public PathfinderNode get(int index)
	{
		return this.nodes.get(index);
	}
	
	public int size()
	{
		return this.nodes.size();
	}
}
