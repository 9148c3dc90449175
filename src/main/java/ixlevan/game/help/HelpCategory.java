/*
 * Holds one help category's id, name and the topics filed under it.
 */
package ixlevan.game.help;

import java.util.List;

public class HelpCategory
{

    public int id;
    public String name;

    public List<HelpTopic> topics;
    
    public HelpCategory()
    {
        
    }
    
}
