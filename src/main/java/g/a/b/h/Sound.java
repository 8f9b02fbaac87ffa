/*
 * A mutable pair of an asset path and a SoundPool id; soundId stays null until it is set, so a
 * null id means the sound is not loaded yet.
 */
package g.a.b.h;

/**
 * A sound of SoundPlayer: its asset path and, once loaded, its SoundPool id.
 */
public class Sound {
    private final String assetPath;
    private Integer soundId;

    public Sound(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public Integer getSoundId() {
        return soundId;
    }

    public void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }
}
