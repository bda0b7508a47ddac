/*
 * Plays a loaded short sound at a given volume.
 */
package vn.dranelia.framework;

public interface Sound {
    public void play(float volume);
}
