package presenter;

/** The base of the classes that supply a screen with its tournament. */
public abstract class Presenter {
}
