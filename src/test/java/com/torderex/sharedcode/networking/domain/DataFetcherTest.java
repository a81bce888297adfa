/*
 * Drives DataFetcher through a recording callback against the stub server. A page of channels
 * comes from the network, the caching service saves it in the background, and the same page
 * requested with the last flag set comes back from the database with the same ids in the same
 * order. An id for which the server answers 404 gives only a failure. Each result is found by the
 * label DataFetcher puts in ViceResponse's URL, such as "network-data" or "cache-data".
 */
package com.torderex.sharedcode.networking.domain;

import com.torderex.sharedcode.AppTestSupport;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerApplication.class)
public class DataFetcherTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void pagedListIsSavedAndReadBack() {
        Recorder<ArrayList<Channel>> network = new Recorder<>("network-data");
        // Page 1 with two items per page; the later call differs only in the last flag, with which
        // the answer is expected from the cache.
        DataFetcher.getInstance().getRecordListAtPage(Channel.class, 1, 2, false, false, network);
        Response<ArrayList<Channel>> page = StubServerApplication.awaitValue(network::data);
        assertEquals(2, page.body().size());
        // The header counts all the records, 3, while the page holds only 2.
        assertEquals("3", page.headers().get("X-Total-Count"));

        // the caching service saves the page in the background
        StubServerApplication.awaitValue(() -> SQLite.select().from(Channel.class).queryList().size() == 2 ? Boolean.TRUE : null);
        Recorder<ArrayList<Channel>> cache = new Recorder<>("cache-data");
        DataFetcher.getInstance().getRecordListAtPage(Channel.class, 1, 2, false, true, cache);
        List<String> saved = ids(StubServerApplication.awaitValue(cache::data).body());
        assertEquals(ids(page.body()), saved);
    }

    @Test
    public void unknownIdReportsNotFound() {
        Recorder<Video> video = new Recorder<>("network-data");
        // An id for which the test expects the server to answer 404.
        DataFetcher.getInstance().getRecordById(Video.class, "000000000000000000000000", false, false, video);

        // Polls until a failure labelled "network-fail" arrives, for at most 15 s.
        ViceResponse failure = StubServerApplication.awaitValue(() -> video.failure("network-fail"));

        assertEquals(404, failure.code);
        // The not-found id produces no success of any kind.
        assertTrue(video.successes.isEmpty());
    }

    private static List<String> ids(List<Channel> channels) {
        List<String> ids = new ArrayList<>();
        for (Channel c : channels) {
            ids.add(c.id);
        }
        return ids;
    }

    /** Keeps what DataFetcher reports; data() is the first success from the given source. */
    private static class Recorder<T> implements ViceCallback<Response<T>> {
        final String source;
        final List<Object[]> successes = new CopyOnWriteArrayList<>();
        final List<ViceResponse> failures = new CopyOnWriteArrayList<>();

        Recorder(String source) {
            this.source = source;
        }

        @Override
        public void success(Response<T> data, ViceResponse response) {
            successes.add(new Object[]{data, response});
        }

        @Override
        public void failure(ViceResponse response) {
            failures.add(response);
        }

        @SuppressWarnings("unchecked")
        Response<T> data() {
            for (Object[] s : successes) {
                // getUrl() holds the label of where the result came from, and it is matched here
                // with the recorder's source.
                if (((ViceResponse) s[1]).getUrl().equals(source)) {
                    return (Response<T>) s[0];
                }
            }
            // Null until a matching success arrives, which keeps awaitValue polling.
            return null;
        }

        ViceResponse failure(String kind) {
            for (ViceResponse f : failures) {
                if (f.getUrl().equals(kind)) {
                    return f;
                }
            }
            // Like data(), null until a failure with that label arrives.
            return null;
        }
    }
}
