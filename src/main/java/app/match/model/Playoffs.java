package app.match.model;

/** The knockout part of a tournament. */
public class Playoffs {
}
