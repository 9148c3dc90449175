package ixlevan.game.rooms.pathfinding;

/**
 * A tile visited by the pathfinder, with its parent tile and its costs.
 */
public class PathfinderNode
{
	public int x;
	public int y;
	public int parentX;
	public int parentY;
	public int f;
	public int g;
	public int h;
}
