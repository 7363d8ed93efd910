package ads;

/** The kind of ad a load asks for. */
public class AdType {
}
