package vn.dranelia.framework;

/**
 * One screen of the game. The game loop calls update and then paint once a frame, with
 * deltaTime in hundredths of a second since the last frame (about 1.6 at 60 frames a second).
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
