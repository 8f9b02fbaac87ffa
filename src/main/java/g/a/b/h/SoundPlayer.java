/*
 * Loads every file in the assets sounds folder into one SoundPool when the player is built, then
 * plays them on request. Each loaded file becomes a Sound in mSounds that carries its pool id,
 * play needs that id, and release frees the pool.
 */
package g.a.b.h;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundPlayer {

  public static final int MAX_SOUNDS = 5;
  public static final String SOUNDS_FOLDER = "sounds";
  public AssetManager mAssets;
  public SoundPool mSoundPool;
  public List<Sound> mSounds = new ArrayList<Sound>();


  public SoundPlayer(Context context) {
    mAssets = context.getAssets();
    // At most MAX_SOUNDS streams play at once, on the music stream; the last argument is the
    // source quality, 0.
    mSoundPool = new SoundPool(MAX_SOUNDS, AudioManager.STREAM_MUSIC, 0);

    loadSounds();
  }

  private void load(Sound sound) throws IOException {
    AssetFileDescriptor afd = mAssets.openFd(sound.getAssetPath());
    int soundId = mSoundPool.load(afd, 1);
    // SoundPool keeps its own copy of the descriptor.
    afd.close();
    sound.setSoundId(soundId);
  }

  private void loadSounds() {
    String[] soundNames;
    try {
      // If the folder can't be listed, no sound is loaded and mSounds stays empty.
      soundNames = mAssets.list(SOUNDS_FOLDER);
    } catch (IOException ioe) {
      return;
    }

    for (String filename : soundNames) {
      try {
        String assetPath = SOUNDS_FOLDER + "/" + filename;
        Sound sound = new Sound(assetPath);
        load(sound);
        mSounds.add(sound);
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
  }


  public List<Sound> getSounds() {
    return mSounds;
  }

  public void play(Sound sound) {
    Integer soundId = sound.getSoundId();
    // A Sound with no id was never loaded into the pool, so nothing plays.
    if (soundId == null) {
      return;
    }
    // Full volume on both channels, priority 1, loop count 0 (play once), normal rate 1.0.
    mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
  }

  public void release() {
    mSoundPool.release();
  }
}
