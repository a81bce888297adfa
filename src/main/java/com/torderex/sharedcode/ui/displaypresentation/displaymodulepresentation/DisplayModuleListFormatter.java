/*
 * Turns database and network models into flat, ordered lists of DisplayModule rows for list
 * screens, each row tagged with a module_type string such as carousel, header, single_item or
 * ad_item and a running position. formatListFromDisplayModules flattens server-defined modules.
 * The shows formatters group shows into per-channel or per-topic carousels through helpers such as
 * getShowsForChannel. formatListForContentFeed builds a video feed with ad rows mixed in, and
 * addVideosToListForContentFeed extends that list with later pages. The handleScreen and
 * fallbackFormat methods build CollectionItem and DisplayModule objects from raw responses; all
 * methods are static and keep no state, but several write module_type or indexPosition into the
 * models passed to them.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import android.net.Uri;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.ScreensResponse;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.networking.models.PopularArticle;
import com.torderex.sharedcode.networking.models.PopularVideo;
import com.torderex.sharedcode.networking.models.Trending;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class DisplayModuleListFormatter {
    /**
     * Fixed English title for the popular-articles fallback grid, while the other fallback titles
     * come from string resources.
     */
    private static final String POPULAR_ARTICLES_TITLE = "Popular Articles";
    private static final String EPISODES_TITLE = "Episodes";

    /**
     * Flattens server modules into the rows the list shows, giving every row a position and
     * numbering the records inside collections through indexPosition. Returns a new list; the
     * input modules and their records are changed in place.
     */
    public static ArrayList<DisplayModule> formatListFromDisplayModules(ArrayList<DisplayModule> displayModules){
        ArrayList<DisplayModule> items = new ArrayList<>();
        // Increases once for every row added, so positions run 0, 1, 2, ... across the returned
        // list; e.g. a hero followed by a grid of three items gives hero 0, header 1 and items 2,
        // 3, 4.
        int positionCounter = 0;
        for(int i = 0; i < displayModules.size(); i++){
            DisplayModule dm = displayModules.get(i);
            switch (dm.module_type){
                case "hero":
                    dm.position = positionCounter;
                    positionCounter++;
                    if(dm.getRecord() instanceof Collection) {
                        int modelPositionCounter = 0;
                        // Numbers each record in the hero's collection from 0 in list order; here
                        // every item must have a record, because, unlike the carousel case, nulls
                        // are not skipped.
                        for (CollectionItem ci :dm.collection.getCollectionItems()) {
                            ci.getRecord().indexPosition = modelPositionCounter;
                            modelPositionCounter++;
                        }
                    }
                    items.add(dm);
                    break;
                // A live hero gets exactly the same position and record numbering as a hero.
                case "live-hero":
                    dm.position = positionCounter;
                    positionCounter++;
                    if(dm.getRecord() instanceof Collection) {
                        int modelPositionCounter = 0;
                        for (CollectionItem ci : dm.collection.getCollectionItems()) {
                            ci.getRecord().indexPosition = modelPositionCounter;
                            modelPositionCounter++;
                        }
                    }
                    items.add(dm);
                    break;
                case "carousel":
                    if(dm.getRecord() instanceof Collection){
                        int modelPositionCounter = 0;
                        // Leaf records share modelPositionCounter across all nested collections,
                        // while nested collections get their own count; e.g. nested collections A
                        // with 2 items and B with 3 items become collections 0 and 1, with A's
                        // items numbered 0, 1 and B's 2, 3, 4.
                        int collectionPositionCounter = 0;
                        for (CollectionItem ci :dm.collection.getCollectionItems()) {
                            if(ci.getRecord() != null){
                                if(ci.getRecord() instanceof Collection){
                                    ((Collection) ci.getRecord()).module_type = "carousel";
                                    ((Collection) ci.getRecord()).indexPosition = collectionPositionCounter;
                                    for (CollectionItem item :((Collection) ci.getRecord()).getCollectionItems()) {
                                        if(item.getRecord() != null){
                                            item.getRecord().indexPosition = modelPositionCounter;
                                            modelPositionCounter++;
                                        }
                                    }
                                    collectionPositionCounter++;
                                } else {
                                    ((BaseViceModel) ci.getRecord()).module_type = "carousel";
                                    ci.getRecord().indexPosition = modelPositionCounter;
                                    modelPositionCounter++;
                                }
                            }
                        }
                    }
                    // The carousel row is added whether or not its record is a Collection.
                    dm.position = positionCounter;
                    positionCounter++;
                    items.add(dm);
                    break;
                case "grid":
                    // A grid becomes a header row that carries the title and subtitle, followed by
                    // the grid's own rows.
                    DisplayModule title = new DisplayModule();
                    title.title = dm.title;
                    title.subtitle = dm.subtitle;
                    title.module_type = "header";
                    title.position = positionCounter;
                    positionCounter++;
                    items.add(title);

                    // This is an exact class match, so a subclass of Collection takes the
                    // single-row path below. getRecord() must be non-null here.
                    if (dm.getRecord().getClass().equals(Collection.class)) {
                        ArrayList<CollectionItem> cItems = (ArrayList<CollectionItem>) dm.getCollection().getCollectionItems();
                        int modelPositionCounter = 0;
                        for (int j = 0; j < cItems.size(); j++) {
                            DisplayModule d = new DisplayModule();
                            // Copies the item's record into the matching field of a new module. An
                            // unknown model type leaves that module without a record, and it is
                            // still added.
                            switch (cItems.get(j).getRecord().getModelType()){
                                case ModelTypeProvider.ARTICLE: // article
                                    d.article = cItems.get(j).getArticle();
                                    break;
                                case ModelTypeProvider.COLLECTION: // collection
                                    d.collection = cItems.get(j).getCollection();
                                    break;
                                case ModelTypeProvider.EPISODE: // episode
                                    d.episode = cItems.get(j).getEpisode();
                                    break;
                                case ModelTypeProvider.SHOW: // show
                                    d.show =  cItems.get(j).getShow();
                                    break;
                                case ModelTypeProvider.TOPIC: // topic
                                    d.topic = cItems.get(j).getTopic();
                                    break;
                                case ModelTypeProvider.VIDEO: // video
                                    d.video = cItems.get(j).getVideo();
                                    break;
                                default:
                                    break;
                            }

                            if(d.getRecord() != null){
                                d.getRecord().indexPosition = modelPositionCounter;
                            }
                            // The counter also advances for items without a record, so the index
                            // is the item's place in the grid, not a count of records.
                            modelPositionCounter++;
                            d.module_type = "single_item";
                            d.position = positionCounter;
                            items.add(d);
                            positionCounter++;
                        }
                        // This break leaves the switch, so the single-row path below is skipped.
                        break;
                    }
                    // A grid whose record is not exactly a Collection is shown as one single_item
                    // row after its header.
                    dm.module_type = "single_item";
                    dm.position = positionCounter;
                    positionCounter++;
                    items.add(dm);
                    break;
                // Any other module_type is dropped and takes no position.
                default:
                    break;
            }
        }
        return items;
    }

    /**
     * Builds the shows grid: a sort-control row at position 0, then one single_item row per
     * non-null show.
     */
    public static ArrayList<DisplayModule> formatListFromShowsForGrid(ArrayList<Show> shows){
        ArrayList<DisplayModule> items = new ArrayList<>();
        DisplayModule d = new DisplayModule();
        d.module_type = "show_sort";
        d.actionType = "shows_sort";
        d.position = 0;
        items.add(d);

        // The counter only advances when a show is added, so skipped nulls leave no gap; e.g.
        // shows [A, null, B] give A at 1 and B at 2.
        int positionCounter = 1;
        for(int i = 0; i < shows.size(); i++){
            DisplayModule gridd = new DisplayModule();
            if(shows.get(i) != null){
                gridd.show = shows.get(i);
                gridd.position = positionCounter;
                gridd.module_type = "single_item";
                items.add(gridd);
                positionCounter++;
            }
        }
        return items;
    }



    /**
     * Gathers, in allShows order, the shows whose primary topic slug equals the topic's slug into
     * a new Collection. Every show must have a primary topic with a non-null slug.
     */
    public static Collection getShowsForTopic(ArrayList<Show> allShows, Topic topic){
        Timber.d("getShowsForTopic");
        ArrayList<CollectionItem> items = new ArrayList<>();
        for(Show s : allShows){
            if(s.getPrimaryTopic().slug.equals(topic.slug)){
                CollectionItem item = new CollectionItem();
                item.show = s;
                items.add(item);
                Timber.d("add : "+s.getTitle()+" to: "+topic.name );
            }
        }
        Collection col = new Collection();
        col.collection_items = items;
        return col;
    }

    /**
     * Builds the by-channel shows screen: a sort row at 0, then one carousel for each channel that
     * passes the filters and owns at least one show. Dropped channels are removed through the
     * iterator, so the caller's channels list is changed by this call.
     */
    public static ArrayList<DisplayModule> formatListFromShowsWithChannels(ArrayList<Show> allShows, ArrayList<Channel> channels){
        long time = System.currentTimeMillis();
        ArrayList<DisplayModule> items = new ArrayList<>();

        DisplayModule sortModule = new DisplayModule();
        sortModule.module_type = "show_sort";
        sortModule.actionType = "shows_sort";

        sortModule.position = 0;
        items.add(sortModule);

        Timber.d("formatListFromShowsWithTopics");
        int positionCounter = 1;

        Iterator<Channel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            Channel c = iterator.next();
            // Matching uses the lowercased name, so the case used in the data makes no difference.
            String channelName = c.name.toLowerCase();
            // Hard-coded channel names that are dropped, some only in certain countries.
            if((channelName.equals("viceland") || channelName.equals("vice on tv") || channelName.equals("vice tv") || channelName.equals("garage") || channelName.equals("amuse")) && LocaleHelper.getInstance().getApiLocale().getCountry().equals("CA")){
                iterator.remove();
            } else if((channelName.equals("viceland") || channelName.equals("vice on tv") || channelName.equals("vice tv")) && LocaleHelper.getInstance().getApiLocale().getCountry().equals("UK")){
                iterator.remove();
            } else if(channelName.equals("free") || channelName.equals("broadly") || channelName.equals("impact") || channelName.equals("motherboard") || channelName.equals("munchies") || channelName.equals("noisey") || channelName.equals("sports") || channelName.equals("waypoint") || channelName.equals("tonic") || channelName.equals("vice news")) {
                iterator.remove();
            } else {
                DisplayModule topicModule = new DisplayModule();
                // The shown name takes the original name with hyphens turned into spaces and
                // uppercases it below, giving "VICE NEWS".
                if(channelName.equals("vice-news")){
                    channelName = c.name.replaceAll("-", " ");
                }

                topicModule.title = channelName.toUpperCase();
                topicModule.module_type = "carousel";
                // The position advances before the emptiness check, so a channel with no shows
                // leaves a gap in the position numbers.
                topicModule.position = positionCounter;
                positionCounter++;
                // Shows are matched to the channel by exact name through getShowsForChannel.
                Collection col =  getShowsForChannel(allShows, c);
                topicModule.collection = col;

                if(topicModule.collection.collection_items.size() >= 1){
                    items.add(topicModule);
                }
            }
        }
        // Logs how long the grouping took, in milliseconds.
        Timber.d("formatListFromShowsWithTopics time: "+(System.currentTimeMillis() - time ));

        return items;
    }

    /**
     * Collects the shows whose channel name equals the given channel's name, case-sensitively.
     * Null shows, shows without a channel or channel name, and a null channel never match, so a
     * null channel yields an empty Collection.
     */
    public static Collection getShowsForChannel(ArrayList<Show> allShows, Channel channel){
        ArrayList<CollectionItem> items = new ArrayList<>();

        for(Show s : allShows){
            if(s != null && s.getChannel() != null && channel != null && s.getChannel().name != null && s.getChannel().name.equals(channel.name)){
                CollectionItem item = new CollectionItem();
                item.show = s;
                items.add(item);
            }
        }
        Collection col = new Collection();
        col.collection_items = items;
        return col;
    }

    /**
     * Builds one carousel per topic holding that topic's shows. Empty topics are left out, but
     * each position is fixed at t+1 by topic index, so gaps can appear and position 0 is never
     * used.
     */
    public static ArrayList<DisplayModule> formatListFromShowsWithTopics(ArrayList<Show> allShows, ArrayList<Topic> topics){
        ArrayList<CollectionItem> items;
        ArrayList<DisplayModule> showsPerTopic = new ArrayList<>();
        for(int t = 0; t < topics.size(); t++){
            Collection col = new Collection();
            items = new ArrayList<>();

            DisplayModule topicModule = new DisplayModule();
            topicModule.title = topics.get(t).name.toUpperCase();
            topicModule.module_type = "carousel";
            topicModule.position = t+1;
            // Stored in the module's displayData bundle and set to false for every topic carousel.
            topicModule.displayData.putBoolean("shouldShowCarouselActionable", false);
            Timber.d(topicModule.title +" at position: "+topicModule.position);
            for(Show s : allShows){
                if(s != null){
                    // A show with a primary topic is matched on that topic alone. Only when
                    // primary_topic is null is the first entry of its topics list used; e.g. a
                    // show with no primary topic and topics [News, Music] lands in the News
                    // carousel only.
                    if(s.primary_topic != null){
                        if(s.primary_topic.name.equals(topics.get(t).name)){
                            CollectionItem item = new CollectionItem();
                            item.show = s;
                            items.add(item);
                        }
                    } else if(s.topics != null && s.topics.size() > 0 && s.topics.get(0) != null && s.topics.get(0).name.equals(topics.get(t).name)){
                        CollectionItem item = new CollectionItem();
                        item.show = s;
                        items.add(item);
                    }
                }
            }
            col.collection_items = items;
            topicModule.collection = col;
            if(topicModule.collection.collection_items.size() > 0){
                showsPerTopic.add(topicModule);
            }
        }

        return showsPerTopic;
    }


    /**
     * Builds the first page of a channel or topic feed: an optional spacer and shows carousel, a
     * latest-videos header, then video rows with ad rows mixed in. parentModel is used only to
     * label the ads.
     */
    public static ArrayList<DisplayModule> formatListForContentFeed(ArrayList<Show> shows, ArrayList<Video> videos, BaseViceModel parentModel){
        ArrayList<DisplayModule> items = new ArrayList<>();
        int positionCounter = 0;

        // The spacer and carousel are added only when there are shows, so the header lands at
        // position 2 or at position 0.
        if(shows.size() > 0){
            DisplayModule spacer = new DisplayModule();
            spacer.module_type = "empty_space";
            spacer.position = positionCounter;
            positionCounter++;
            items.add(spacer);

            DisplayModule dm = new DisplayModule();
            dm.module_type = "carousel";
            dm.title = ViceApplication.getContext().getString(R.string.shows).toUpperCase();
            dm.position = positionCounter;
            positionCounter++;

            Collection showsCol = new Collection();
            ArrayList<CollectionItem> showsColItems = new ArrayList<>();
            for(Show show : shows){
                CollectionItem i = new CollectionItem();
                i.show = show;
                showsColItems.add(i);
            }
            showsCol.collection_items = showsColItems;
            dm.collection = showsCol;
            items.add(dm);
        }

        // Videos "header"
        DisplayModule title = new DisplayModule();
        title.title = ViceApplication.getContext().getString(R.string.latest_videos).toUpperCase();
        title.module_type = "date_header";
        title.position = positionCounter;
        positionCounter++;
        items.add(title);


        // Ad spacing depends on the device: phones and portrait tablets place the first ad after
        // video 2, landscape tablets after video 3.
        int videosPerRow;
        int offset;
        if(ViewHelper.isTablet()){
            if(ViewHelper.isPortrait()){
                videosPerRow = 6;
                offset = 2;
            } else {
                videosPerRow = 8;
                offset = 3;
            }
        } else {
            videosPerRow = 4;
            offset = 2;
        }
        // Videos, with an ad after the offset-th video and then every videosPerRow videos.
        int videoCounter = 1;
        for(Video video : videos){
            DisplayModule d = new DisplayModule();
            d.module_type ="single_item";
            d.position = positionCounter;
            positionCounter++;
            d.video = video;
            items.add(d);

            // With phone values (offset 2, 4 per row), ads follow videos 2, 6, 10, ...; with
            // landscape-tablet values (3, 8), they follow videos 3, 11, 19. Before the offset, the
            // difference is negative and smaller in size than videosPerRow, so no ad is added.
            if(videoCounter == offset || (videoCounter - offset) % videosPerRow == 0){
                DisplayModule ad = new DisplayModule();
                ad.module_type = "ad_item";
                ad.position = positionCounter;
                positionCounter++;
                // "pos" is the 1-based count of videos so far. The channel or topic name is added
                // only when parentModel is one of those two types.
                ad.displayData.putInt("pos", videoCounter);

                if(parentModel != null){
                    if(parentModel instanceof Channel){
                        ad.displayData.putString("channel", ((Channel) parentModel).name);
                    } else if(parentModel instanceof Topic){
                        ad.displayData.putString("topic", ((Topic) parentModel).name);
                    }
                }

                items.add(ad);
            }
            videoCounter++;
        }
        return items;
    }

    /**
     * Appends a further page of videos to a list built by formatListForContentFeed, continuing the
     * positions and the ad spacing. The same list is modified and returned.
     */
    public static ArrayList<DisplayModule> addVideosToListForContentFeed(ArrayList<DisplayModule> items, ArrayList<Video> videos, BaseViceModel parentModel){
        // items must not be empty; new positions continue from the last row's position.
        int positionCounter = items.get(items.size() - 1).position + 1;
        Timber.d("positionCounter: "+positionCounter);
        // Scans backwards for the most recent ad row that holds no record; items must contain one,
        // or the index runs below zero. offset becomes the distance from that ad to the end of the
        // list; e.g. an ad at index 9 in a 12-row list gives 3.
        int adCounter = items.size() - 1;
        int offset = -1;
        while(offset == -1){
            DisplayModule d = items.get(adCounter);
            if(d.module_type.equals("ad_item") && d.getRecord() == null){
                offset = items.size() - adCounter;
            }
            adCounter--;
        }
        Timber.d("adCounter: "+offset);
        if(videos != null){
            for(Video video : videos){

                // videosPerRow is recomputed for every video, and unlike the first page there is
                // no separate first-ad offset here.
                int videosPerRow = 4;

                if(ViewHelper.isTablet()){
                    if(ViewHelper.isPortrait()){
                        videosPerRow = 6;
                    } else {
                        videosPerRow = 8;
                    }
                }
                DisplayModule d = new DisplayModule();
                d.module_type ="single_item";
                d.position = positionCounter;
                positionCounter++;
                d.video = video;
                items.add(d);

                // Continuing the phone example: the first new video has offset 3, so no ad
                // follows. The second has offset 4 and is followed by an ad; since offset counts
                // only videos, the next ad comes at offset 8, four videos later.
                if(offset % videosPerRow == 0){
                    DisplayModule ad = new DisplayModule();
                    ad.module_type = "ad_item";
                    ad.position = positionCounter;
                    positionCounter++;
                    // Here pos holds the distance from the earlier ad, not the running video count
                    // used in formatListForContentFeed.
                    ad.displayData.putInt("pos", offset);

                    if(parentModel != null){
                        if(parentModel instanceof Channel){
                            ad.displayData.putString("channel", ((Channel) parentModel).name);
                        } else if(parentModel instanceof Topic){
                            ad.displayData.putString("topic", ((Topic) parentModel).name);
                        }
                    }

                    items.add(ad);
                }
                offset++;
            }
        }
        return items;
    }

    /**
     * Sorts the shows newest first by latest_video_publish_date and wraps the first 30 in a new
     * Collection. The caller's list is sorted in place, and every date must be a string that
     * parses as a long, or parseLong throws.
     */
    public static Collection getLatestShows(ArrayList<Show> shows){
        Collection col = new Collection();
        Collections.sort(shows, new Comparator<Show>() {
            @Override
            public int compare(Show o, Show t1) {
                Long l1 = Long.parseLong(o.latest_video_publish_date);
                Long l2 = Long.parseLong(t1.latest_video_publish_date);
                // The comparison is reversed for descending order: o at 200 and t1 at 100 gives a
                // negative result, so the 200 show comes first.
                int comp = l2.compareTo(l1);
                return comp;
            }
        });

        List<Show> showList = shows.subList(0, Math.min(30, shows.size()));  // get the most recent 30 shows

        // Copied into a new list because subList is a view backed by shows.
        ArrayList<Show> showSubList = new ArrayList<>(showList);

        ArrayList<CollectionItem> items = new ArrayList<>();
        for(int i= 0; i < showSubList.size(); i++){
            CollectionItem item = new CollectionItem();
            item.show = showSubList.get(i);
            items.add(item);
        }
        col.collection_items = items;
        return col;
    }

    /**
     * Wraps each non-null record of a screen response in a CollectionItem, choosing the item field
     * by responseType. Returns null for a null list and otherwise a list that may be empty.
     */
    public static <T extends BaseViceModel> ArrayList<CollectionItem> handleScreenCollectionItems(ArrayList<T> screenResponse,  Class<T> responseType, String moduleType){
        if(screenResponse == null){
            return null;
        }

        ArrayList<CollectionItem> collectionItems = new ArrayList<>();
        for(int j = 0; j < screenResponse.size(); j++){

            BaseViceModel responseRecord = screenResponse.get(j);
            if(responseRecord != null){
                CollectionItem ci = new CollectionItem();
                // A non-null moduleType is written to both the new item and the caller's record.
                if(moduleType != null){
                    ci.module_type = moduleType;
                    responseRecord.module_type = moduleType;
                }

                // responseType is compared by exact class. The wrapper types LatestVideo,
                // Trending, PopularArticle and PopularVideo contribute their data field, not
                // themselves.
                if(responseType.equals(HomepageCarouselItem.class)) {
                    HomepageCarouselItem i = (HomepageCarouselItem) responseRecord; // cast

                    if (i.video != null) {
                        ci.video = i.video;
                    }
                } else if(responseType.equals(Show.class)){
                    Show s = (Show) responseRecord;
                    ci.show = s;
                } else if(responseType.equals(Video.class)){
                    Video v = (Video) responseRecord;
                    ci.video = v;
                } else if(responseType.equals(Article.class)){
                    Article a = (Article) responseRecord;
                    ci.article = a;
                } else if(responseType.equals(Episode.class)){
                    Episode e = (Episode) responseRecord;
                    ci.episode = e;
                } else if(responseType.equals(Topic.class)){
                    Topic t = (Topic) responseRecord;
                    ci.topic = t;
                } else if(responseType.equals(Collection.class)){
                    Collection col = (Collection) responseRecord;
                    // A collection also passes its title to the item's display_title.
                    ci.display_title = col.title;
                    ci.collection = col;
                } else if(responseType.equals(LatestVideo.class)){
                    LatestVideo lv = (LatestVideo) responseRecord;
                    if(lv.data != null){
                        ci.video = lv.data;
                    }
                } else if(responseType.equals(Trending.class)){
                    Trending t = (Trending) responseRecord;
                    if(t.data != null){
                        ci.video = t.data;
                    }
                } else if(responseType.equals(PopularArticle.class)){
                    PopularArticle a = (PopularArticle) responseRecord;
                    if(a.data != null){
                        ci.article = a.data;
                    }
                } else if(responseType.equals(PopularVideo.class)){
                    PopularVideo v = (PopularVideo) responseRecord;
                    if(v.data != null){
                        ci.video = v.data;
                    }
                }

                // Only items whose getRecord() is non-null are kept; e.g. a Trending row with null
                // data, or a responseType that no branch handles, adds nothing.
                if(ci.getRecord() != null){
                    collectionItems.add(ci);
                }
            }
        }
        return collectionItems;
    }


    /**
     * Builds a DisplayModule from one module entry of a screens response, with no collection
     * filled in.
     */
    public static DisplayModule handleScreenDisplayModule(ScreensResponse.ModuleItem moduleItem, String action, String title){
        DisplayModule dm = new DisplayModule();
        // The id joins module_id and the lowercased API locale; e.g. module 12 under locale en_US
        // gives "12_en_us".
        dm.id = (moduleItem.module_id+"_"+ LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        // A non-null title argument takes priority over the entry's own title.
        dm.title = (title != null) ? title : moduleItem.title;
        dm.slug = action;
        dm.position = Integer.valueOf(moduleItem.position);
        dm.module_type = moduleItem.module_type;

        return dm;
    }

    /**
     * Builds one DisplayModule from a raw Retrofit response, choosing layout, title and a fixed
     * position by the type of the body's first element. Returns null for a null body, an empty
     * list, an empty Collection or any other body type.
     */
    public static DisplayModule fallbackFormatViceDisplayModule(Response<?> response, String action) {

        if(response.body() instanceof ArrayList){
            ArrayList<?> responseList = (ArrayList<?>) response.body();
            if(responseList.size() < 1){
                return null;
            }

            DisplayModule moduleItem;
            Collection col;
            ArrayList<CollectionItem> cItems;

            // Only element 0 decides the branch, and every element is then cast to that element's
            // type.
            if(responseList.get(0) instanceof HomepageCarouselItem){
                col = new Collection();
                moduleItem = new DisplayModule();
                cItems = new ArrayList<>();

                moduleItem.title = (null);
                moduleItem.slug = (action);
                // Positions are fixed per branch: hero 0, shows carousel 1, playlists carousel 2,
                // popular-video grids 3 and popular-articles grid 0.
                moduleItem.position = (0);
                moduleItem.module_type = ("hero");

                for(int j = 0; j < responseList.size(); j++){
                    HomepageCarouselItem i = (HomepageCarouselItem) responseList.get(j);
                    CollectionItem ci = new CollectionItem();
                    // Carousel entries without a video are skipped.
                    if(i.video != null){
                        ci.video = i.video;
                        cItems.add(ci);
                    }
                }

                col.collection_items = cItems;
                moduleItem.collection = col;
                return moduleItem;
            } else if(responseList.get(0) instanceof Show){
                col = new Collection();
                moduleItem = new DisplayModule();
                cItems = new ArrayList<>();

                moduleItem.title = (ViceApplication.getContext().getString(R.string.recommended_shows));
                moduleItem.slug = (action);
                moduleItem.position = 1;
                moduleItem.module_type = ("carousel");

                for(int j = 0; j < responseList.size(); j++){
                    Show show = (Show) responseList.get(j);
                    CollectionItem ci = new CollectionItem();
                    // The show itself is tagged as a carousel item as well.
                    show.module_type = "carousel";
                    ci.show = show;
                    cItems.add(ci);
                }
                col.collection_items = cItems;
                moduleItem.collection = col;
                return moduleItem;
            } else if(responseList.get(0) instanceof Trending){
                col = new Collection();
                moduleItem = new DisplayModule();
                cItems = new ArrayList<>();

                moduleItem.title = (ViceApplication.getContext().getString(R.string.popular_videos));
                moduleItem.slug = (action);
                moduleItem.position = 3;
                moduleItem.module_type = ("grid");

                for(int j = 0; j < responseList.size(); j++){
                    Trending i = (Trending) responseList.get(j);
                    CollectionItem ci = new CollectionItem();
                    // Trending rows are added even when data is null, unlike the carousel entries
                    // above; the popular-video and popular-article branches do the same.
                    ci.video = i.data;
                    cItems.add(ci);
                }

                col.collection_items = cItems;
                moduleItem.collection = col;
                return moduleItem;
            } else if(responseList.get(0) instanceof PopularVideo){
                col = new Collection();
                moduleItem = new DisplayModule();
                cItems = new ArrayList<>();

                moduleItem.title = (ViceApplication.getContext().getString(R.string.popular_videos));
                moduleItem.slug = (action);
                moduleItem.position = 3;
                moduleItem.module_type = ("grid");

                for(int j = 0; j < responseList.size(); j++){
                    PopularVideo i = (PopularVideo) responseList.get(j);
                    CollectionItem ci = new CollectionItem();
                    ci.video = i.data;
                    cItems.add(ci);
                }

                col.collection_items = cItems;
                moduleItem.collection = col;
                return moduleItem;
            } else if(responseList.get(0) instanceof PopularArticle){
                col = new Collection();
                moduleItem = new DisplayModule();
                cItems = new ArrayList<>();

                moduleItem.title = (POPULAR_ARTICLES_TITLE);
                moduleItem.slug = (action);
                moduleItem.position = 0;
                moduleItem.module_type = ("grid");

                for(int j = 0; j < responseList.size(); j++){
                    PopularArticle a = (PopularArticle) responseList.get(j);
                    CollectionItem ci = new CollectionItem();
                    ci.article = a.data;
                    cItems.add(ci);
                }

                col.collection_items = cItems;
                moduleItem.collection = col;
                return moduleItem;
            }
        } else if(response.body() instanceof Collection){
            Collection col = (Collection) response.body();
            // A non-empty Collection body is used directly as the playlists carousel, with its
            // title overwritten in place. collection_items must be non-null.
            if(col != null && col.collection_items.size() >= 1){
                DisplayModule moduleItem = new DisplayModule();
                moduleItem.title = (ViceApplication.getContext().getString(R.string.playlists));
                moduleItem.slug = (action);
                moduleItem.module_type = ("carousel");
                moduleItem.position = 2;
                col.title = (ViceApplication.getContext().getString(R.string.playlists));
                moduleItem.collection = col;
                return moduleItem;
            } else {
                return null;
            }


        }

        return null;
    }



    /**
     * Builds one DisplayModule from a raw Retrofit response: a shows carousel at position 1, or a
     * latest-videos module whose layout depends on the request URL. Returns null for a null or
     * empty body or any other element type.
     */
    public static DisplayModule fallbackFormatVicelandDisplayModule(Response<?> response, String action) {

        if(response.body() instanceof ArrayList){


            ArrayList<?> responseList = (ArrayList<?>) response.body();
            if(responseList.size() < 1){
                return null;
            }

            ArrayList<CollectionItem> cItems;
            Collection col;
            DisplayModule moduleItem;

            // Carousel Show Recs
            for(int i = 0; i < responseList.size(); i++){
                // Each pass tests element 0, so the loop either returns on its first pass or, when
                // element 0 matches neither type, runs to the end and null is returned.
                if(responseList.get(0) instanceof Show){
                    col = new Collection();
                    moduleItem = new DisplayModule();
                    cItems = new ArrayList<>();

                    moduleItem.title = (ViceApplication.getContext().getString(R.string.shows));
                    col.title = (ViceApplication.getContext().getString(R.string.shows));
                    moduleItem.slug = (action);
                    moduleItem.position = 1;
                    moduleItem.module_type = ("carousel");

                    for(int j = 0; j < responseList.size(); j++){
                        Show show = (Show) responseList.get(j);
                        CollectionItem ci = new CollectionItem();
                        // Both the item and the show are tagged as carousel.
                        ci.module_type = "carousel";
                        show.module_type = "carousel";
                        ci.show = show;
                        cItems.add(ci);
                    }

                    col.collection_items = cItems;
                    moduleItem.collection = col;
                    return moduleItem;
                } else if(responseList.get(0) instanceof LatestVideo){
                    col = new Collection();
                    moduleItem = new DisplayModule();
                    cItems = new ArrayList<>();

                    moduleItem.slug = (action);

                    // Reads the "locked" query parameter from the request that produced this
                    // response.
                    String locked = Uri.parse(response.raw().request().url().toString()).getQueryParameter("locked");

                    // Only the exact value "false" gives an untitled hero at position 0; a missing
                    // parameter or any other value gives a titled grid at position 2.
                    if(locked != null && locked.equals("false")){
                        moduleItem.position = 0;
                        moduleItem.module_type = ("hero");
                    } else {
                        moduleItem.position = 2;
                        moduleItem.module_type = ("grid");
                        // The chained assignment puts the same title on the module and its
                        // collection.
                        moduleItem.title = (col.title = ViceApplication.getContext().getString(R.string.the_latest));
                    }


                    for(int j = 0; j < responseList.size(); j++){
                        LatestVideo latestVideo = (LatestVideo) responseList.get(j);
                        CollectionItem ci = new CollectionItem();
                        ci.video = latestVideo.data;
                        cItems.add(ci);
                    }

                    // The collection's thumbnail comes from the first video with the THUMBNAIL_2_3
                    // crop, so element 0's data must be non-null.
                    col.thumbnail_url = ((LatestVideo) responseList.get(0)).data.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                    col.collection_items = cItems;
                    moduleItem.collection = col;
                    return moduleItem;
                }
            }
        }
        return null;
    }

}
