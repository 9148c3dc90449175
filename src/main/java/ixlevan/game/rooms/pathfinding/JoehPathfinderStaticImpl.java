package ixlevan.game.rooms.pathfinding;

import ixlevan.game.rooms.instances.RoomMap;
import ixlevan.game.rooms.instances.RoomTile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A* search on the room grid with four-way moves. Each step costs 1, and open nodes are ordered by
 * f = g + h.
 */
public final class JoehPathfinderStaticImpl {
	
	private static final int HEURISTIC_ESTIMATE = 2;
	private static final int MAX_CYCLE_LIMIT = 2500;
	
	/**
	 * Only orthogonal offsets exist, so a path never steps diagonally.
	 */
	private static final byte[][] DIRECTION = new byte[][]{
		{0, -1},
		{1, 0},
		{0, 1},
		{-1, 0},
	};
	
	/**
	 * Finds the shortest path between two tiles in a room.
	 */
	public static List<PathfinderNode> findPath(int x1, int y1, int x2, int y2, RoomMap roomMap, float maxAscend, float maxDescend, byte allowedTileStates) {
		
		PathfinderNode start = new PathfinderNode();
		start.x = x1;
		start.y = y1;
		start.parentX = x1;
		start.parentY = y1;
		start.h = HEURISTIC_ESTIMATE;
		start.f = HEURISTIC_ESTIMATE;
		start.g = 0;

		List<PathfinderNode> listClosed = new ArrayList<PathfinderNode>();
		NodeQueue listOpen = new NodeQueue();

		listOpen.push(start);
		boolean pathFound = false;

		while (listOpen.size() > 0) {

			PathfinderNode parent = listOpen.pop();

			if (parent.x == x2 && parent.y == y2) {

				pathFound = true;

				listClosed.add(parent);
				break;
			}

			// infinite loop: for some reason theres no solution, stop the calculation before it takes too many cycles
			if (listClosed.size() > MAX_CYCLE_LIMIT) {
				// Leaving here keeps pathFound false, so more than 2500 closed nodes without
				// reaching the goal yields an empty list.
				break;
			}

			for (int i = 0; i < 4; i++) {

				PathfinderNode node = new PathfinderNode();
				node.x = parent.x + DIRECTION[i][0];
				node.y = parent.y + DIRECTION[i][1];

				// check if the node's tile is blocked
				RoomTile tile = roomMap.getTile(node.x, node.y);
				// A tile passes only when every bit of its state is also set in allowedTileStates.
				// Missing tiles and tiles holding an avatar are skipped, including the goal tile.
				if (tile == null || tile.hasAvatar || (allowedTileStates & tile.state) != tile.state) {
					continue;
				}
				
				// charactar can't climb/descend too high
				RoomTile parentTile = roomMap.getTile(parent.x, parent.y);
				// Example: from height 1.0 with maxAscend 1.5 and maxDescend 0.5, only neighbours
				// between 0.5 and 2.5 are reachable.
				if ((parentTile.height - maxDescend) > tile.height || (parentTile.height + maxAscend) < tile.height) {
					continue;
				}

				int newG = parent.g + 1;

				// check if the new tile is already in the open list
				int listIndex = -1;
				for (int j = 0; j < listOpen.size(); j++) {

					PathfinderNode nodeOpen = listOpen.get(j);
					if (nodeOpen.x == node.x && nodeOpen.y == node.y) {
						listIndex = j;
						break;
					}
				}

				// tile is in the open list
				if (listIndex != -1) {

					PathfinderNode nodeOpen = listOpen.get(listIndex);

					// A cheaper route adds the tile again as a new node. The costlier open entry
					// stays queued.
					if (nodeOpen.g > newG) {
						listIndex = -1;
					}
				}
				
				// if not in the open list
				if (listIndex == -1) {
					
					// check if the new tile is in the closed list
					listIndex = -1;
					for (int j = 0; j < listClosed.size(); j++) {

						PathfinderNode nodeClosed = listClosed.get(j);
						if (nodeClosed.x == node.x && nodeClosed.y == node.y) {
							listIndex = j;
							break;
						}
					}

					// tile is in the closed list
					if (listIndex != -1) {
						
						PathfinderNode nodeClosed = listClosed.get(listIndex);
						if (nodeClosed.g <= newG) {
							continue;
						}
					}
					
					node.parentX = parent.x;
					node.parentY = parent.y;
					node.g = newG;

					int xD1 = parent.x - x2;
					int xD2 = x1 - x2;
					int yD1 = parent.y - y2;
					int yD2 = y1 - y2;
					
					// Twice the Chebyshev distance to the goal. For example, 3 across and 5 down
					// gives h = 10.
					node.h = HEURISTIC_ESTIMATE * Math.max(Math.abs(node.x - x2), Math.abs(node.y - y2));
					// Cross product of the parent-to-goal and start-to-goal vectors, scaled by
					// 0.001. The += truncates to int, so this term changes h only once the product
					// reaches 1000.
					node.h += Math.abs(xD1 * yD2 - xD2 * yD1) * 0.001;
					node.f = node.g + node.h;

					listOpen.push(node);
				}
			}
			listClosed.add(parent);
		}

		if (pathFound) {
			
			// The goal is the last closed node. Walking backwards keeps each node that is the
			// parent of the last kept one and removes the rest, leaving the route ordered from the
			// start node to the goal.
			PathfinderNode topNode = listClosed.get(listClosed.size() - 1);
			
			for (int i = listClosed.size() - 1; i >= 0; i--) {
				
				PathfinderNode pNode = listClosed.get(i);
				
				// The i check keeps the goal node itself on the first pass.
				if (topNode.parentX == pNode.x && topNode.parentY == pNode.y || i == listClosed.size() - 1) {
					topNode = pNode;
				}
				else {
					listClosed.remove(i);
				}
			}
			
			return listClosed;
		}
		else {
			return Collections.emptyList();
		}
	}
}
