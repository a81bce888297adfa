/*
 * Represents one link between an Article and a Contributor. It is stored as a row whose foreign
 * keys come from the two held models, and it can be passed between Android components as a
 * Parcelable. Article_Contributor_Table maps the fields to columns, and
 * Article_ContributorParcelablePlease writes and reads them in a fixed order. The inherited save
 * and update stamp last_updated before writing.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Article_Contributor extends BaseViceJoinModel implements Parcelable {
    public static final Parcelable.Creator<Article_Contributor> CREATOR = new Parcelable.Creator<Article_Contributor>() {
        @Override
        public Article_Contributor createFromParcel(Parcel source) {
            // Parcel reading needs an existing object, so an empty instance is built first and the
            // helper then fills id, last_updated and both models.
            Article_Contributor target = new Article_Contributor();
            Article_ContributorParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Article_Contributor[] newArray(int size) {
            return new Article_Contributor[size];
        }
    };

    public Article article;
    public Contributor contributor;

    public Article_Contributor(){}

    //getters and setters
    public void setArticle(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public void setContributor(Contributor contributor) {
        this.contributor = contributor;
    }

    public Contributor getContributor() {
        return contributor;
    }

    @Override
    public  BaseViceModel getModelByClass(Class cls){
        // Classes are compared with equals, so only exactly Article or Contributor match; a
        // subclass or any other class gives null.
        if(cls.equals(Article.class)){
            return article;
        }
        if(cls.equals(Contributor.class)){
            return contributor;
        }
        return null;
    }

    @Override
    public void fillData(BaseViceModel parent, BaseViceModel child, Class parentClass, Class childClass){
        // Accepts the pair in either order; any other combination leaves both fields untouched.
        // The casts trust the class arguments, so a class that does not match its object throws
        // ClassCastException.
        if(parentClass.equals(Article.class)&&childClass.equals(Contributor.class)){
            setArticle((Article) parent);
            setContributor((Contributor) child);
        }else if(childClass.equals(Article.class)&&parentClass.equals(Contributor.class)){
            setArticle((Article) child);
            setContributor((Contributor) parent);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Article_ContributorParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.ARTICLE_CONTRIBUTOR;
    }

    @Override
    public Class getModelClass() {
        return Article_Contributor.class;
    }
}
