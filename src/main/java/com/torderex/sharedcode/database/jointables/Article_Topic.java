/*
 * Represents one link between an Article and a Topic. It is stored as a row whose foreign keys
 * come from the two held models, and it can be passed between Android components as a Parcelable.
 * Article_Topic_Table maps the fields to columns, and Article_TopicParcelablePlease writes and
 * reads them in a fixed order. The inherited save and update stamp last_updated.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Article_Topic extends BaseViceJoinModel implements Parcelable {
    public static final Parcelable.Creator<Article_Topic> CREATOR = new Parcelable.Creator<Article_Topic>() {
        @Override
        public Article_Topic createFromParcel(Parcel source) {
            // An empty instance is built first because the helper fills fields on an existing
            // object.
            Article_Topic target = new Article_Topic();
            Article_TopicParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Article_Topic[] newArray(int size) {
            return new Article_Topic[size];
        }
    };

    public Article article;
    public Topic topic;

    public Article_Topic(){}

    //getters and setters
    public void setArticle(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public  BaseViceModel getModelByClass(Class cls){
        // Exact class match via equals: a subclass of Article or Topic, or any other class,
        // returns null.
        if(cls.equals(Article.class)){
            return article;
        }
        if(cls.equals(Topic.class)){
            return topic;
        }
        return null;
    }

    @Override
    public void fillData(BaseViceModel parent, BaseViceModel child, Class parentClass, Class childClass){
        // Either orientation of the Article/Topic pair fills both fields, and other pairs change
        // nothing. A class argument that does not match its object throws ClassCastException.
        if(parentClass.equals(Article.class)&&childClass.equals(Topic.class)){
            setArticle((Article) parent);
            setTopic((Topic) child);
        }else if(childClass.equals(Article.class)&&parentClass.equals(Topic.class)){
            setArticle((Article) child);
            setTopic((Topic) parent);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Article_TopicParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.ARTICLE_TOPIC;
    }

    @Override
    public Class getModelClass() {
        return Article_Topic.class;
    }
}
