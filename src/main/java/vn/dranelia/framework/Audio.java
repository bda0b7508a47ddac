/*
 * Creates music and short sounds from named files.
 */
package vn.dranelia.framework;

public interface Audio {
    public Music createMusic(String file);

    public Sound createSound(String file);
}
