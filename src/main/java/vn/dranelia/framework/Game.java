package vn.dranelia.framework;

/**
 * What a screen sees of the running game: its graphics, touches and audio, and the current screen.
 */
public interface Game {

    public Audio getAudio();

    public Input getInput();

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getInitScreen();
}
