/*
 * Holds one help topic: its id, owning category id, title and text.
 */
package ixlevan.game.help;

public class HelpTopic
{

    public int id;
    public int categoryId;

    public String title;
    public String text;

    public HelpTopic()
    {
    }
}
