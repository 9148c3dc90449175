/*
 * Loads help categories and topics from the database into read-only lookups and hands them out by
 * id or as whole collections. reload fills fresh local maps and lists, links each topic into its
 * parent category and sorts it into the important or known-issue list by its type column, then
 * assigns all four fields. Until reload first runs, every getter sees empty collections, so
 * callers must reload before expecting data.
 */
package ixlevan.game.help;

import ixlevan.game.GameComponent;
import ixlevan.game.GameManager;
import ixlevan.storage.DatabaseResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpTool extends GameComponent
{
    /**
     * These start as empty immutable collections, so the getters return empty results rather than
     * null before the first reload.
     */
    private Map<Integer, HelpTopic> topics = Collections.emptyMap();
    private Map<Integer, HelpCategory> categories = Collections.emptyMap();
    
    private List<HelpTopic> importantTopics = Collections.emptyList();
    private List<HelpTopic> knownIssues = Collections.emptyList();
    
    public HelpTool(GameManager gameMgr)
    {
        super(gameMgr);
    }
    
    public void reload()
    {       
        Map<Integer, HelpTopic> tmpTopics = new HashMap<Integer, HelpTopic>();
        Map<Integer, HelpCategory> tmpCategories = new HashMap<Integer, HelpCategory>();
        List<HelpTopic> tmpImportantTopics = new ArrayList<HelpTopic>();
        List<HelpTopic> tmpKnownIssues = new ArrayList<HelpTopic>();
        
        // Categories load first so that each topic row below can find its parent in tmpCategories.
        DatabaseResult result = getDb().query("SELECT * FROM help_categories");
        while (result.row())
        {
            HelpCategory category = new HelpCategory();
            
            category.id = result.getInt("id");
            category.name = result.getString("name");
            category.topics = new ArrayList<HelpTopic>();
            
            tmpCategories.put(category.id, category);
        }
        
        // The same result object runs the second query and is released once, after the topics are
        // read.
        result.query("SELECT * FROM help_topics");
        while (result.row())
        {
            HelpTopic topic = new HelpTopic();
            
            topic.id = result.getInt("id");
            topic.categoryId = result.getInt("category_id");
            topic.title = result.getString("title");
            topic.text = result.getString("text");
            
            tmpTopics.put(topic.id, topic);
            
            HelpCategory parent = tmpCategories.get(topic.categoryId);
            // A topic whose category_id matches no loaded category stays in tmpTopics but joins no
            // category's list.
            if (parent != null)
                parent.topics.add(topic);
            
            String type = result.getString("type");
            // The match is case-sensitive, and any other type value leaves the topic only in the
            // id map.
            if (type.equals("important"))
                tmpImportantTopics.add(topic);
            else if (type.equals("knownissue"))
                tmpKnownIssues.add(topic);
        }
        result.release();
        
        // The fields are assigned only after both queries finish, so a reload never exposes partly
        // filled maps; the per-category topic lists are not wrapped and stay modifiable.
        this.topics = Collections.unmodifiableMap(tmpTopics);
        this.categories = Collections.unmodifiableMap(tmpCategories);
        this.importantTopics = Collections.unmodifiableList(tmpImportantTopics);
        this.knownIssues = Collections.unmodifiableList(tmpKnownIssues);
    }

    /**
     * Returns null when no topic has this id.
     */
    public HelpTopic getTopic(int topicId)
    {
        return this.topics.get(topicId);
    }

    /**
     * Returns a read-only view of the current map; reload assigns a new map, so a view taken
     * earlier keeps showing the old topics.
     */
    public Collection<HelpTopic> getAllTopics()
    {
        return this.topics.values();
    }
    
    public HelpCategory getCategory(int categoryId)
    {
        return this.categories.get(categoryId);
    }
    
    public Collection<HelpCategory> getAllCategories()
    {
        return this.categories.values();
    }

    public List<HelpTopic> getImportantTopics()
    {
        return this.importantTopics;
    }
    
    public List<HelpTopic> getKnownIssues()
    {
        return this.knownIssues;
    }
}
