package com.torderex.sharedcode.utils.Exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses an HLS playlist with ExoPlayer's parser. CastHelper reads the subtitle renditions of the
 * master playlist it returns; rendition URLs are resolved against the playlist's URI.
 */
public class CustomHlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    private final HlsPlaylistParser parser = new HlsPlaylistParser();

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        return parser.parse(uri, inputStream);
    }
}
