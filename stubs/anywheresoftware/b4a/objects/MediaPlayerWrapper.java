// Stand-in for the B4A runtime's MediaPlayerWrapper (anywheresoftware.b4a.objects): plays a sound file with android.media.MediaPlayer, raises <event>_complete.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    /** A player without events. */
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /** A player that raises eventName_complete (Sender = this wrapper) when playback ends. */
    public void Initialize2(final BA ba, String eventName) {
        Initialize();
        final String event = eventName.toLowerCase(BA.cul) + "_complete";
        getObject().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                ba.raiseEvent(MediaPlayerWrapper.this, event);
            }
        });
    }

    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (File.getDirAssets().equals(dir)) {
            AssetFileDescriptor fd;
            try {
                fd = BA.applicationContext.getAssets().openFd(fileName);
            } catch (java.io.FileNotFoundException e) {
                fd = BA.applicationContext.getAssets().openFd(fileName.toLowerCase(BA.cul)); // assets are stored in lower case
            }
            try {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
        }
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }
}
