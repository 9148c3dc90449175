/*
 * A role loaded by AccessControl, with its name, level and rights.
 */
package ixlevan.game.access;

import java.util.ArrayList;
import java.util.List;

public class UserRole
{
	public String name;
	public int level;
	public List<String> rights = new ArrayList<>();
}
