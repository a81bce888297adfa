/*
 * Feeds CustomHlsPlaylistParser text held in memory. A master playlist must yield its subtitle
 * renditions with resolved URIs, and text that is not a playlist must end in IOException.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CustomHlsPlaylistParserTest {

    /**
     * Encodes the text as UTF-8 bytes, so the parser reads it as it would read a downloaded
     * playlist.
     */
    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheSubtitleRenditionsOfAMasterPlaylist() throws IOException {
        // Two subtitle renditions in group "subs", one with a relative URI and one with an
        // absolute URI, plus one variant stream that refers to that group.
        String master = "#EXTM3U\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",URI=\"subs/en.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"Deutsch\",LANGUAGE=\"de\",URI=\"http://127.0.0.1:8080/de.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1280000,SUBTITLES=\"subs\"\n"
                + "720p.m3u8\n";

        // This URI is the base for relative entries. Resolving "subs/en.m3u8" against
        // ".../v1.1/play/video1/master.m3u8" replaces the last segment and gives
        // ".../v1.1/play/video1/subs/en.m3u8".
        HlsPlaylist playlist = new CustomHlsPlaylistParser()
                .parse(Uri.parse("http://127.0.0.1:8080/v1.1/play/video1/master.m3u8"), stream(master));

        assertTrue(playlist instanceof HlsMasterPlaylist);
        HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) playlist;
        assertEquals(2, masterPlaylist.subtitles.size());
        HlsMasterPlaylist.Rendition english = masterPlaylist.subtitles.get(0);
        assertEquals("English", english.format.label);
        assertEquals("en", english.format.language);
        // relative URIs are resolved against the playlist's URI
        assertEquals("http://127.0.0.1:8080/v1.1/play/video1/subs/en.m3u8", english.url.toString());
        // An absolute rendition URI is kept as it is.
        assertEquals("http://127.0.0.1:8080/de.m3u8", masterPlaylist.subtitles.get(1).url.toString());
    }

    @Test
    public void textThatIsNoPlaylistThrowsIOException() {
        try {
            new CustomHlsPlaylistParser().parse(Uri.parse("http://127.0.0.1:8080/master.m3u8"), stream("<html>not found</html>"));
            // fail() throws AssertionError, which the IOException catch does not take, so the test
            // fails if parse returns normally.
            fail();
        } catch (IOException expected) {
            // CastHelper catches IOException and casts without subtitles
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
