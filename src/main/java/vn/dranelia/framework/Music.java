/*
 * Controls one piece of music: starting, looping and volume.
 */
package vn.dranelia.framework;

public interface Music {
    public void play();

    public void setLooping(boolean looping);

    public void setVolume(float volume);
}
