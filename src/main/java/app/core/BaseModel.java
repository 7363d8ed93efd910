package app.core;

/** The base of the model classes. */
public abstract class BaseModel {
}
